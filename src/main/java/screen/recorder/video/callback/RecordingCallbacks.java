package screen.recorder.video.callback;

import android.app.FragmentManager;
import android.graphics.Bitmap;

import screen.recorder.video.f;

/**
 * What the fragments and the list ask of the activity that hosts them.
 */
public interface RecordingCallbacks {
    void showBuyDialog();

    f getBillingHelper();

    void showInterstitialAd();

    FragmentManager provideFragmentManager();

    Bitmap getVideoThumbnail(String path);

    Bitmap getImageThumbnail(String path);

    void previewVideo(String path);

    void previewScreenshot(String path);

    void shareVideo(String path);
}
