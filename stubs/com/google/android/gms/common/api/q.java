package com.google.android.gms.common.api;

import java.util.concurrent.TimeUnit;

/**
 * Stand-in for Play services' GoogleApiClient under its obfuscated name: a(time, unit) connects,
 * blocking, and c() disconnects.
 */
public class q {
    private boolean connected;

    public void a(long time, TimeUnit unit) {
        connected = true;
    }

    public void c() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }
}
