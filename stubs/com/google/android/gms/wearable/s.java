package com.google.android.gms.wearable;

import com.google.android.gms.common.api.q;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Play services' Wearable under its obfuscated name: l is the API to add to a client,
 * c the message API. No watch is linked here: each message sent through a connected client is
 * kept in c.sent, where a test can read it.
 */
public class s {
    public static final String l = "Wearable.API";
    public static final MessageApi c = new MessageApi();

    public static class MessageApi {
        /** Each message sent, as {node, path}. */
        public final List<String[]> sent = new CopyOnWriteArrayList<>();

        public void a(q client, String nodeId, String path, byte[] data) {
            if (client.isConnected()) {
                sent.add(new String[]{nodeId, path});
            }
        }
    }
}
