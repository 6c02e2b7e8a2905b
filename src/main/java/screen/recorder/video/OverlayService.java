/*
 * Shows a small draggable floating window with a live camera preview, from the front camera or
 * else camera 0. onCreate adds a system-alert window containing a SurfaceView with a touch layer
 * on top, then opens the camera. SurfaceCallback calls configurePreview and then startPreview once
 * the surface has a size; startPreview does nothing until a preview size has been set. The touch
 * fields and layoutParams are shared with OverlayDragListener. onDestroy stops and releases the
 * camera and removes the window.
 */
package screen.recorder.video;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.IBinder;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import screen.recorder.video.util.DisplayUtils;

public class OverlayService extends Service {

    WindowManager windowManager;
    RelativeLayout rootLayout;
    private LinearLayout controlsLayout;
    WindowManager.LayoutParams layoutParams;
    /**
     * Drag state, written by OverlayDragListener on touch-down and read on each move.
     */
    int touchStartX;
    int touchStartY;
    float touchRawX;
    float touchRawY;

    private SurfaceView surfaceView = null;
    private SurfaceHolder surfaceHolder = null;
    private Camera camera = null;
    /**
     * Lets onDestroy call stopPreview only when a preview was actually started.
     */
    private boolean previewRunning = false;
    /**
     * Set once a preview size is applied; afterwards later surface changes keep that size, and
     * startPreview waits on it.
     */
    private boolean previewSizeSet = false;


    SurfaceHolder.Callback surfaceCallback = new SurfaceCallback(this);


    /**
     * Returns the supported size with the largest area that fits within w by h in both dimensions,
     * or null if none fits; on equal area the earlier size stays. Example for 400 by 300 with
     * 640x480, 352x288 and 320x240: 640x480 is too big, and 352x288 (area 101376) beats 320x240
     * (76800).
     */
    private Camera.Size chooseOptimalPreviewSize(int w,
                                                 int h, Camera.Parameters parameters) {
        Camera.Size result = null;

        for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
            if (size.width <= w && size.height <= h) {
                if (result == null) {
                    result = size;
                } else {
                    int resultArea = result.width * result.height;
                    int newArea = size.width * size.height;

                    if (newArea > resultArea) {
                        result = size;
                    }
                }
            }
        }
        return result;
    }


    final void configurePreview(int width, int height) {
        // Does nothing until the camera is open and the holder has a surface.
        if (camera != null && surfaceHolder.getSurface() != null) {
            // Orientation and display target are set again on every surface change, so a rotation
            // is picked up.
            setCameraDisplayOrientation();
            try {
                camera.setPreviewDisplay(surfaceHolder);
            } catch (Throwable t) {
                t.printStackTrace();
                // A failure to attach the display is only shown as a toast, and the size step
                // still runs.
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
            }
            if (!previewSizeSet) {
                Camera.Parameters parameters = camera.getParameters();
                Camera.Size size = chooseOptimalPreviewSize(width, height,
                        parameters);

                // If no supported size fits, previewSizeSet stays false, so startPreview keeps
                // skipping and the next surfaceChanged tries again.
                if (size != null) {
                    parameters.setPreviewSize(size.width,
                            size.height);
                    camera.setParameters(parameters);
                    previewSizeSet = true;
                }
            }

        }
    }


    final void updateLayout() {
        // Pushes the current layoutParams to the window; OverlayDragListener calls it when a drag
        // ends.
        windowManager.updateViewLayout(rootLayout, layoutParams);
    }


    /**
     * Looks up cameras through reflection. cameraId is overwritten for each front camera, so the
     * last one found wins. The result is 0, the back camera, when none is found or when the lookup
     * throws.
     */
    private int findFrontCameraId() {
        int cameraId = -1;

        Class<?> CameraClass;
        Object cameraInfo = null;
        Method getCameraInfoMethod = null;
        Field facingField = null;

        Class<?> CameraInfoClass = null;
        try {
            CameraClass = Class.forName("android.hardware.Camera");
            Method getNumberOfCamerasMethod = CameraClass.getMethod("getNumberOfCameras");
            int numberOfCameras = 0;
            if (getNumberOfCamerasMethod != null) {
                // getNumberOfCameras is static, so it is invoked with a null receiver.
                numberOfCameras = (Integer) getNumberOfCamerasMethod.invoke(null, (Object[]) null);
            }

            CameraInfoClass = Class.forName("android.hardware.Camera$CameraInfo");
            if (CameraInfoClass != null) {
                // One CameraInfo instance is reused and refilled for every camera index.
                cameraInfo = CameraInfoClass.newInstance();
            }

            if (cameraInfo != null) {
                facingField = cameraInfo.getClass().getField("facing");
            }

            getCameraInfoMethod = CameraClass.getMethod("getCameraInfo", int.class, CameraInfoClass);

            if (getCameraInfoMethod != null && CameraInfoClass != null && facingField != null) {
                for (int i = 0; i < numberOfCameras; ++i) {
                    getCameraInfoMethod.invoke(null, i, cameraInfo);

                    int facing = facingField.getInt(cameraInfo);
                    if (facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                        try {
                            // This only checks that an open(int) method exists; no camera is
                            // opened here.
                            Method cameraOpenMethod = CameraClass.getMethod("open", int.class);
                            if (cameraOpenMethod != null) {
                                Log.d("TestLedActivity", "Id frontale trovato: " + i);
                                cameraId = i;
                            }
                        } catch (RuntimeException e) {
                            Log.e("TestLedActivity", "Camera failed to open: " + e.getLocalizedMessage());
                        }

                    }
                }
            }
        } catch (ClassNotFoundException e) {
            Log.e("TestLedActivity", "ClassNotFoundException" + e.getLocalizedMessage());
        } catch (NoSuchMethodException e) {
            Log.e("TestLedActivity", "NoSuchMethodException" + e.getLocalizedMessage());
        } catch (NoSuchFieldException e) {
            Log.e("TestLedActivity", "NoSuchFieldException" + e.getLocalizedMessage());
        } catch (IllegalAccessException e) {
            Log.e("TestLedActivity", "IllegalAccessException" + e.getLocalizedMessage());
        } catch (InvocationTargetException e) {
            Log.e("TestLedActivity", "InvocationTargetException" + e.getLocalizedMessage());
        } catch (InstantiationException e) {
            Log.e("TestLedActivity", "InstantiationException" + e.getLocalizedMessage());
        } catch (SecurityException e) {
            Log.e("TestLedActivity", "SecurityException" + e.getLocalizedMessage());
        }

        // Without a front camera, index 0 is returned.
        if (cameraId == -1) {
            Log.d("TestLedActivity", "Devo aprire la camera dietro");
            return 0;
        }

        return cameraId;
    }

    final void startPreview() {
        // Skipped until configurePreview has set a size; a start failure stops the whole service.
        if (previewSizeSet && camera != null) {
            try {
                camera.startPreview();
                previewRunning = true;
            } catch (Exception e) {
                e.printStackTrace();
                stopSelf();
            }
        }
    }

    public void setCameraDisplayOrientation() {
        // Looks the camera up again, and it gets the same id that onCreate opened.
        int cameraId = findFrontCameraId();
        android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
        android.hardware.Camera.getCameraInfo(cameraId, info);
        int rotation = windowManager.getDefaultDisplay().getRotation();
        int degrees = 0;
        // Maps the display rotation to degrees. ROTATION_0 and any other value stay at 0.
        switch (rotation) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        int result;
        // Example for a front camera mounted at 270 with the display at ROTATION_0: (270 + 0) %
        // 360 = 270, then (360 - 270) % 360 = 90.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360; // compensate the mirror
        } else { // back-facing
            // Adding 360 keeps the left side non-negative, since Java's % takes the sign of the
            // dividend; back camera at 90 with display at 270 gives (90 - 270 + 360) % 360 = 180.
            result = (info.orientation - degrees + 360) % 360;
        }
        // Relies on camera being non-null; configurePreview checks this before calling.
        camera.setDisplayOrientation(result);
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        rootLayout = new RelativeLayout(getApplicationContext());
        // The window is 120 by 140 dp, converted to pixels for this display.
        int width = (int) DisplayUtils.dpToPx(getApplicationContext(), 120);
        int height = (int) DisplayUtils.dpToPx(getApplicationContext(), 140);
        // A system-alert window floats over other apps. Not focusable, so key input stays with the
        // app beneath; not touch-modal, so touches outside the window pass through. Translucent
        // format allows transparency.
        layoutParams = new WindowManager.LayoutParams(width, height, WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                PixelFormat.TRANSLUCENT);
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(rootLayout, layoutParams);

        surfaceView = new SurfaceView(getApplicationContext());
        // Added before controlsLayout, so the preview sits underneath the touch layer.
        rootLayout.addView(surfaceView);

        controlsLayout = new LinearLayout(getApplicationContext());
        LinearLayout.LayoutParams relParams =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
        // The layer fills the root and lies on top of the preview, so it receives every touch used
        // for dragging.
        rootLayout.addView(controlsLayout, relParams);

        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(surfaceCallback);
        // Push buffers are needed for camera preview on older Android releases; newer ones set
        // this type themselves.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        try {
            // The same camera whose orientation setCameraDisplayOrientation reads.
            int cameraId = findFrontCameraId();
            camera = Camera.open(cameraId);
            // Does nothing yet because no preview size has been set; the preview really starts
            // from surfaceChanged.
            startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the service asks to stop; the window already added is removed in
            // onDestroy.
            stopSelf();
        }

        // The drag listener is attached even when the camera failed to open.
        controlsLayout.setOnTouchListener(new OverlayDragListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The preview is stopped before release, and the fields are reset so no later call reuses
        // a released camera.
        if (camera != null) {
            if (previewRunning) {
                camera.stopPreview();
            }

            camera.release();
        }
        camera = null;
        previewRunning = false;
        // Removes the window added in onCreate, which otherwise would stay on screen after the
        // service ends.
        if (rootLayout != null) {
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            wm.removeView(rootLayout);
        }
    }
}
