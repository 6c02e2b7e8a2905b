package com.google.android.gms.ads;

/**
 * Stand-in for Play services' AdListener: onAdClosed() is called when an ad is closed.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }
}
