/*
 * Ad listener that, once an ad is dismissed, hands control back to the main activity so it can
 * show its next interstitial.
 */
package screen.recorder.video;

import com.google.android.gms.ads.AdListener;

/**
 * Calls showInterstitialAd whenever an ad is closed.
 */
class AdCloseListener extends AdListener {
    final MainActivity activity;

    AdCloseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.showInterstitialAd();
    }
}
