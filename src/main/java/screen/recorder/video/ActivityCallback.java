/*
 * Passes each shake result it receives straight to its MainActivity's handleShakeEvent, unchanged.
 */
package screen.recorder.video;

import screen.recorder.video.util.ShakeListener;

class ActivityCallback implements ShakeListener {
    final MainActivity activity;

    ActivityCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int result) {
        activity.handleShakeEvent(result);
    }
}
