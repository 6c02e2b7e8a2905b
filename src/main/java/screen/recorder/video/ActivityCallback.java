package screen.recorder.video;

import screen.recorder.video.util.ItemSelectListener;

/**
 * Passes each result unchanged to MainActivity.handleShakeEvent.
 */
class ActivityCallback implements ItemSelectListener {
    final MainActivity activity;

    ActivityCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int result) {
        activity.handleShakeEvent(result);
    }
}
