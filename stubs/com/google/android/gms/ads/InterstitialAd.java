package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Play services' interstitial ad: no ad service is reached here. Loading succeeds at
 * once; showing shows nothing and reports the ad closed to the listener.
 */
public class InterstitialAd {
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
