/*
 * Connection is only a flag: blockingConnect sets it at once, reaching no Play services.
 */
package com.google.android.gms.common.api;

import android.content.Context;

import java.util.concurrent.TimeUnit;

/**
 * Stand-in for Play services' GoogleApiClient and its Builder: a client that connects and
 * disconnects.
 */
public class GoogleApiClient {
    private boolean connected;

    public void blockingConnect(long time, TimeUnit unit) {
        connected = true;
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public static class Builder {

        public Builder(Context context) {
        }

        public Builder addApi(String api) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient();
        }
    }
}
