/*
 * Relays each message from a paired Wear node to the rest of the app as a local broadcast with
 * action wearable-message. The message path goes under the extra message and the sender under
 * nodeId. Data changes are only passed to the superclass.
 */
package screen.recorder.video;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.WearableListenerService;

public class ListenerService extends WearableListenerService {
    public static final String TAG = ListenerService.class.getSimpleName();
    private String nodeId;

    @Override
    public void onDataChanged(DataEventBuffer dataEvents) {
        super.onDataChanged(dataEvents);

    }

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        super.onMessageReceived(messageEvent);
        // Kept in a field; within this class it is only written here.
        nodeId = messageEvent.getSourceNodeId();
        Intent messageIntent = new Intent("wearable-message");
        messageIntent.putExtra("message", messageEvent.getPath());
        messageIntent.putExtra("nodeId", messageEvent.getSourceNodeId());
        // LocalBroadcastManager delivers the intent only to receivers registered inside this app's
        // process.
        LocalBroadcastManager.getInstance(this).sendBroadcast(messageIntent);

        Log.v("WearMessage", "Message received on service");
    }
}
