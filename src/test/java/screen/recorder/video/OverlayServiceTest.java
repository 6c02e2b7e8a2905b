/*
 * These tests check the floating camera window that OverlayService creates: its size, set in dp
 * and converted with the display density, dragging it by touch, and which camera it opens. Each
 * test calls onDestroy so the window and camera are released before the next test starts.
 */
package screen.recorder.video;

import static org.junit.Assert.assertEquals;

import android.hardware.Camera;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
public class OverlayServiceTest {

    @Test
    public void cameraWindowIs120By140DpAndFollowsTheFinger() {
        OverlayService service = Robolectric.setupService(OverlayService.class);
        float density = service.getResources().getDisplayMetrics().density;
        // The int cast truncates: at density 1.5 the window is 180 by 210 px, and at 1.0 it is 120
        // by 140.
        assertEquals((int) (120 * density), service.layoutParams.width);
        assertEquals((int) (140 * density), service.layoutParams.height);

        // Child 1 of the root layout is the layer that takes the drag touches.
        View controls = service.rootLayout.getChildAt(1);
        int startX = service.layoutParams.x;
        long now = SystemClock.uptimeMillis();
        controls.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0));
        // Moving from (50,50) to (80,20) gives dx = +30 and dy = -30, so the window's x must grow
        // by exactly 30.
        controls.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 80, 20, 0));
        assertEquals(startX + 30, service.layoutParams.x);
        service.onDestroy();
    }

    @Test
    public void singleFrontCameraAtIndexZeroIsTheOneOpened() {
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // ShadowCamera's camera list is static, so the finally block clears it to keep it out of
        // other tests.
        ShadowCamera.addCameraInfo(0, front);
        try {
            OverlayService service = Robolectric.setupService(OverlayService.class);
            assertEquals(0, ShadowCamera.getLastOpenedCameraId());
            service.onDestroy();
        } finally {
            ShadowCamera.clearCameraInfo();
        }
    }
}
