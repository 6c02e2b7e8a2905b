package screen.recorder.video.util;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Listens to the accelerometer and tells its listener the number of shakes in a row: a shake is a
 * force over 2.7 g, shakes closer than 500 ms count once, and a pause of 3 s starts the count again.
 */
public class ShakeDetector implements SensorEventListener {
    private static final float SHAKE_THRESHOLD_GRAVITY = 2.7f;
    private static final long SHAKE_SLOP_MS = 500;
    private static final long SHAKE_RESET_MS = 3000;

    private final ShakeListener listener;
    private long lastShakeTime;
    private int shakeCount;

    public ShakeDetector(ShakeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float gX = event.values[0] / SensorManager.GRAVITY_EARTH;
        float gY = event.values[1] / SensorManager.GRAVITY_EARTH;
        float gZ = event.values[2] / SensorManager.GRAVITY_EARTH;
        if (Math.sqrt(gX * gX + gY * gY + gZ * gZ) <= SHAKE_THRESHOLD_GRAVITY) {
            return;
        }
        long now = System.currentTimeMillis();
        if (lastShakeTime + SHAKE_SLOP_MS > now) {
            return;
        }
        if (lastShakeTime + SHAKE_RESET_MS < now) {
            shakeCount = 0;
        }
        lastShakeTime = now;
        shakeCount++;
        listener.onResult(shakeCount);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
