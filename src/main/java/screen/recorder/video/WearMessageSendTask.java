package screen.recorder.video;

import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;

import java.util.concurrent.TimeUnit;

/**
 * Work runs in doInBackground, off the main thread. The LatLng arguments are never read.
 */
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
        com.google.android.gms.common.api.q mGoogleApiClient = new com.google.android.gms.common.api.r(activity.getApplicationContext())
                .a(com.google.android.gms.wearable.s.l).b();
        mGoogleApiClient.a(5000, TimeUnit.MILLISECONDS);
        com.google.android.gms.wearable.s.c.a(mGoogleApiClient, nodeId, this.message, null);
        mGoogleApiClient.c();
        return null;
    }
}
