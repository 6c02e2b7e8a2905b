/*
 * Countdown that toasts the remaining seconds and then starts screen capture: on finish it reports
 * "recording" for the last action, gets a media projection from the stored permission result,
 * builds and sizes a virtual display, resets and starts the recorder, then switches the UI to its
 * recording state.
 */
package screen.recorder.video;

import android.content.Intent;
import android.os.CountDownTimer;

class ProjectionStartTimer extends CountDownTimer {
    final MainActivity activity;
    final Intent data;
    final int resultCode;

    ProjectionStartTimer(MainActivity activity, long millisInFuture, long countDownInterval, int resultCode, Intent data) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public void onFinish() {
        // "recording" is reported before the manager check, so it is sent even when the projection
        // manager is null and nothing starts.
        activity.submitRequest(activity.lastAction, "recording");
        if (activity.projectionManager != null) {
            activity.mediaProjection = activity.projectionManager.getMediaProjection(resultCode, data);
            activity.virtualDisplay = activity.createVirtualDisplay();
            activity.virtualDisplay.resize(activity.screenWidth, activity.screenHeight, activity.screenDensity);
            activity.resetRecorder();
            try {
                activity.mediaRecorder.start();
            } catch (Exception e) {
                // Nothing is captured: the projection is let go and the button is ready again.
                e.printStackTrace();
                activity.autoStart = true;
                activity.virtualDisplay.release();
                activity.mediaProjection.stop();
                activity.submitRequest(activity.lastAction, "stopped");
                activity.showToast("Recording could not start");
                return;
            }
            activity.autoStart = true;
            activity.setStopIcon();
            activity.showRecordingNotification();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 2999 ms left shows 2; at 1 or less the current toast is
        // cancelled right after being shown.
        long timeLeft = millisUntilFinished / 1000;
        activity.showToast("" + timeLeft);
        if (timeLeft <= 1) {
            if (activity.toast != null) {
                activity.toast.cancel();
            }
        }
    }
}
