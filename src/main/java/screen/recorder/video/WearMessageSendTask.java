/*
 * Sends one text message to a wearable node on a background thread, building a Wearable API client
 * from the application context, connecting, sending and disconnecting within a single call.
 */
package screen.recorder.video;

import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.wearable.Wearable;

import java.util.concurrent.TimeUnit;

class WearMessageSendTask extends AsyncTask<LatLng, Void, Void> {
    final MainActivity activity;
    final String message;
    final String nodeId;

    WearMessageSendTask(MainActivity activity, String nodeId, String message) {
        this.activity = activity;
        this.nodeId = nodeId;
        this.message = message;
    }

    @Override
    protected Void doInBackground(LatLng... latLng) {
        Log.v("Record", "sendWatchMessage node:" + nodeId + "  message:" + message);
        GoogleApiClient mGoogleApiClient = new GoogleApiClient.Builder(activity.getApplicationContext())
                .addApi(Wearable.API).build();
        // The connect waits at most 5000 ms; its result is not checked, so the send is attempted
        // either way.
        mGoogleApiClient.blockingConnect(5000, TimeUnit.MILLISECONDS);
        Wearable.MessageApi.sendMessage(mGoogleApiClient, nodeId, this.message, null);
        mGoogleApiClient.disconnect();
        return null;
    }
}
