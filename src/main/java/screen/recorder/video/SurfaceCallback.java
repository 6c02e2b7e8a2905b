/*
 * Drives OverlayService's preview from surface events: each surfaceChanged configures the preview
 * for the new size and then starts it.
 */
package screen.recorder.video;

import android.view.SurfaceHolder;

class SurfaceCallback implements SurfaceHolder.Callback {
    final OverlayService service;

    SurfaceCallback(OverlayService service) {
        this.service = service;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format,
                               int width, int height) {
        // Configure must come first, since startPreview does nothing until a preview size is set.
        service.configurePreview(width, height);
        service.startPreview();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // no-op -- wait until surfaceChanged()
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // no-op
    }
}
