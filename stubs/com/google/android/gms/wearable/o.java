package com.google.android.gms.wearable;

/**
 * Stand-in for Play services' MessageEvent under its obfuscated name: a() is the message's path,
 * b() the node that sent it.
 */
public interface o {
    String a();

    String b();
}
