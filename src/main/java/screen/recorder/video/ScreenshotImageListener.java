/*
 * Saves the latest frame from the projection's image reader as a PNG screenshot, then unhooks the
 * listener, stops the projection, notifies the user and returns to the home fragment. The frame is
 * copied into a bitmap wide enough to absorb row padding and compressed into the output folder
 * under a time-stamped name. The finally block clears the recording flag and releases the stream,
 * bitmap and image on every path.
 */
package screen.recorder.video;

import android.graphics.Bitmap;
import android.media.Image;
import android.media.ImageReader;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Date;

import screen.recorder.video.fragment.HomeFragment;

class ScreenshotImageListener implements ImageReader.OnImageAvailableListener {
    final MainActivity activity;

    ScreenshotImageListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageAvailable(ImageReader reader) {
        Log.v("Record", "in OnImageAvailable");
        FileOutputStream fos = null;
        Bitmap bitmap = null;
        Image image = null;
        try {
            image = reader.acquireLatestImage();
            if (image != null) {
                Image.Plane[] planes = image.getPlanes();
                // Without a pixel buffer the method returns early; the finally block still clears
                // the flag and closes the image.
                if (planes[0].getBuffer() == null) {
                    return;
                }
                int width = image.getWidth();
                int height = image.getHeight();
                int pixelStride = planes[0].getPixelStride();
                int rowStride = planes[0].getRowStride();
                // Rows may be longer than the visible pixels: with width 1080, 4 bytes per pixel
                // and a 4352 byte row stride, padding is 32 bytes.
                int rowPadding = rowStride - pixelStride * width;
                ByteBuffer buffer = planes[0].getBuffer();
                // Adding rowPadding / pixelStride columns lets copyPixelsFromBuffer take the
                // padded rows as they are; 32 / 4 adds 8 columns, so the bitmap is 1088 wide.
                bitmap = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888);
                bitmap.copyPixelsFromBuffer(buffer);
                String fileName = "screenshot_" + activity.dateFormat.format(new Date(System.currentTimeMillis())) + ".png";
                File saved = new File(MainActivity.outputFolder, fileName);
                activity.outputPath = MainActivity.outputFolder + fileName;
                fos = new FileOutputStream(saved);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                Log.v("Record", "image saved in " + MainActivity.outputFolder + fileName);
                image.close();
                activity.imageReader.setOnImageAvailableListener(null, null);
                activity.mediaProjection.stop();
                activity.showScreenshotNotification();
                activity.showFragment(HomeFragment.newInstance(), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            activity.recording = false;
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }
            }
            if (bitmap != null) {
                bitmap.recycle();
            }
            if (image != null) {
                image.close();
            }
        }
    }
}
