package com.google.android.gms.wearable;

/**
 * Stand-in for Play services' DataEventBuffer: the data items a watch
 * changed.
 */
public class DataEventBuffer {
}
