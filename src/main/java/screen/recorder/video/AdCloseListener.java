package screen.recorder.video;

/**
 * Calls showInterstitialAd whenever the superclass invokes a().
 */
class AdCloseListener extends com.google.android.gms.ads.a_2 {
    final MainActivity activity;

    AdCloseListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.showInterstitialAd();
    }
}
