package com.google.android.gms.wearable;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Play services' WearableListenerService: a plain Service whose host (Play services,
 * or a test here) calls onDataChanged with data changes and onMessageReceived with each message
 * from a watch.
 */
public class WearableListenerService extends Service {

    public void onDataChanged(DataEventBuffer dataEvents) {
    }

    public void onMessageReceived(MessageEvent messageEvent) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
