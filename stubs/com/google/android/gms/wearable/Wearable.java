package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Play services' Wearable: API is the API to add to a client, MessageApi the message
 * API. No watch is linked here: each message sent through a connected client is kept in
 * MessageApi.sent, where a test can read it.
 */
public class Wearable {
    public static final String API = "Wearable.API";
    public static final MessageApi MessageApi = new MessageApi();

    public static class MessageApi {
        /** Each message sent, as {node, path}. */
        public final List<String[]> sent = new CopyOnWriteArrayList<>();

        public void sendMessage(GoogleApiClient client, String nodeId, String path, byte[] data) {
            if (client.isConnected()) {
                sent.add(new String[]{nodeId, path});
            }
        }
    }
}
