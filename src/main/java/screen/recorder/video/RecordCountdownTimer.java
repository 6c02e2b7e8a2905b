/*
 * Countdown that toasts and logs the remaining whole seconds on each tick and calls the activity's
 * startRecording when it ends.
 */
package screen.recorder.video;

import android.os.CountDownTimer;
import android.util.Log;

class RecordCountdownTimer extends CountDownTimer {
    final MainActivity activity;

    RecordCountdownTimer(MainActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        Log.v("Record", "Start recording");
        activity.startRecording();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 4500 ms left shows 4.
        long timeLeft = millisUntilFinished / 1000;
        activity.showToast("" + timeLeft);
        Log.v("Record", "Wait a second... " + timeLeft);
    }
}
