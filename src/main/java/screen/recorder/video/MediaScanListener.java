/*
 * Receives the media scanner's callback for a saved file and stores the content URI it returns on
 * the activity as shareUri.
 */
package screen.recorder.video;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final MainActivity activity;

    MediaScanListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.d("MediaPath", "onScanCompleted uri " + uri);
        activity.shareUri = uri;
    }
}
