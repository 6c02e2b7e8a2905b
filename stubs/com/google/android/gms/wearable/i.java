package com.google.android.gms.wearable;

/**
 * Stand-in for Play services' DataEventBuffer under its obfuscated name: the data items a watch
 * changed.
 */
public class i {
}
