/*
 * Recorder info listener that stops and saves the recording when the recorder reports its maximum
 * duration was reached; every other info code is ignored.
 */
package screen.recorder.video;

import android.media.MediaRecorder;

class RecorderInfoListener implements MediaRecorder.OnInfoListener {
    final MainActivity activity;

    RecorderInfoListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInfo(MediaRecorder mr, int what, int extra) {
        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
            activity.stopRecordingAndSave();
        }
    }
}
