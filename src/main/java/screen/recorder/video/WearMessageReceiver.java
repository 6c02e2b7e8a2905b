/*
 * Broadcast receiver for watch commands: it stores the sending node as the activity's last action,
 * starts the countdown on "startRecord" when idle, and on "stopRecord" while recording stops and
 * saves, then reports "stopped" to that node.
 */
package screen.recorder.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class WearMessageReceiver extends BroadcastReceiver {
    final MainActivity activity;

    WearMessageReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String message = intent.getStringExtra("message");
        String nodeId = intent.getStringExtra("nodeId");
        activity.lastAction = nodeId;
        // Any other message only updates the stored node and is logged.
        if (message.equals("startRecord")) {
            if (!activity.recording) {
                activity.startCountdown();
            }
        } else if (message.equals("stopRecord")) {
            if (activity.recording) {
                activity.stopRecordingAndSave();
                activity.submitRequest(nodeId, "stopped");
            }
        }
        Log.v("WearMessage", "Got message: " + message);
    }
}
