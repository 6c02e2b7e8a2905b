package screen.recorder.video.util;

/**
 * Gets one number from ShakeDetector: how many shakes came in a row.
 */
public interface ShakeListener {
    void onResult(int result);
}
