/*
 * Timer that does nothing per tick and, when it runs out, stops and shares the recording if one is
 * still running.
 */
package screen.recorder.video;

import android.os.CountDownTimer;

class RecordStopTimer extends CountDownTimer {
    final MainActivity activity;

    RecordStopTimer(MainActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // If recording already ended, finishing the timer has no effect.
        if (activity.recording) {
            activity.stopRecordingAndShare();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }
}
