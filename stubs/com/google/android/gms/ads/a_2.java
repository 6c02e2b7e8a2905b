package com.google.android.gms.ads;

/**
 * Stand-in for Play services' AdListener under its obfuscated name: a() is called when an ad is
 * closed.
 */
public abstract class a_2 {

    public void a() {
    }
}
