/*
 * Moves the floating overlay window with the finger, keeping drag state in OverlayService's
 * fields. On touch-down it records the window's position and the finger's raw screen position. On
 * each move it sets the window to that start plus the finger's offset, and on lift it calls
 * updateLayout.
 */
package screen.recorder.video;

import android.view.MotionEvent;
import android.view.View;

class OverlayDragListener implements View.OnTouchListener {
    final OverlayService service;

    OverlayDragListener(OverlayService service) {
        this.service = service;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                service.touchStartX = service.layoutParams.x;
                service.touchStartY = service.layoutParams.y;
                // Raw screen coordinates are used because the window moves under the finger, which
                // would shift view-relative coordinates.
                service.touchRawX = ev.getRawX();
                service.touchRawY = ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                service.updateLayout();
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: the window starts at x 100 and the finger goes down at raw x 300; a
                // move to raw x 350 gives x = 100 + 50 = 150.
                service.layoutParams.x = service.touchStartX
                        + ((int) (ev.getRawX() - service.touchRawX));
                service.layoutParams.y = service.touchStartY
                        + ((int) (ev.getRawY() - service.touchRawY));
                service.windowManager.updateViewLayout(service.rootLayout, service.layoutParams);
                break;
            default:

                break;
        }
        // Returns true for every action so this view keeps receiving the MOVE and UP events of the
        // gesture.
        return true;
    }
}
