/*
 * Countdown that toasts and logs the remaining whole seconds on each tick and calls the activity's
 * startRecording when it ends.
 */
package screen.recorder.video;

import android.os.CountDownTimer;
import android.util.Log;

class RootRecordCountdownTimer extends CountDownTimer {
    final MainActivity activity;

    RootRecordCountdownTimer(MainActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        Log.v("Record", "start root recording!");
        activity.startRecording();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 3999 ms left shows 3.
        long timeLeft = millisUntilFinished / 1000;
        activity.showToast("" + timeLeft);
        Log.v("Record", "Wait a second... " + timeLeft);
    }
}
