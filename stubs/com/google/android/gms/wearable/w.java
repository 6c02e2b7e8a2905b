package com.google.android.gms.wearable;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Play services' WearableListenerService under its obfuscated name: a plain Service
 * whose host (Play services, or a test here) calls a(i) with data changes and a(o) with each
 * message from a watch.
 */
public class w extends Service {

    public void a(i dataEvents) {
    }

    public void a(o messageEvent) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
