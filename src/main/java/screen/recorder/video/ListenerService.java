package screen.recorder.video;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

public class ListenerService extends com.google.android.gms.wearable.w {
    public static final String TAG = ListenerService.class.getSimpleName();
    private String nodeId;

    @Override
    public void a(com.google.android.gms.wearable.i dataEvents) {
        super.a(dataEvents);

    }

    @Override
    public void a(com.google.android.gms.wearable.o messageEvent) {
        super.a(messageEvent);
        // Holds only the sender of the most recent message. Each message overwrites it.
        nodeId = messageEvent.b();
        // Receivers must listen for the "wearable-message" action. They read the payload from
        // "message" and the sender from "nodeId".
        Intent messageIntent = new Intent("wearable-message");
        messageIntent.putExtra("message", messageEvent.a());
        messageIntent.putExtra("nodeId", messageEvent.b());
        LocalBroadcastManager.getInstance(this).sendBroadcast(messageIntent);

        Log.v("WearMessage", "Message received on service");
    }
}
