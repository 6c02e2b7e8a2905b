package com.google.android.gms.wearable;

/**
 * Stand-in for Play services' MessageEvent: the message's path and the node that sent it.
 */
public interface MessageEvent {
    String getPath();

    String getSourceNodeId();
}
