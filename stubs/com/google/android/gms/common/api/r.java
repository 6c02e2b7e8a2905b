package com.google.android.gms.common.api;

import android.content.Context;

/**
 * Stand-in for GoogleApiClient.Builder under its obfuscated name: a(api) adds an API, b() builds
 * the client.
 */
public class r {

    public r(Context context) {
    }

    public r a(String api) {
        return this;
    }

    public q b() {
        return new q();
    }
}
