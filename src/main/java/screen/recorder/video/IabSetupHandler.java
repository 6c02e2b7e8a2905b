package screen.recorder.video;

import android.util.Log;
import screen.recorder.video.f.IabResult;
import screen.recorder.video.f.OnIabSetupListener;

/**
 * Starts the first inventory query only when billing setup succeeds. On failure it only logs.
 */
class IabSetupHandler implements OnIabSetupListener {
    final MainActivity activity;

    IabSetupHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIabSetupFinished(IabResult result) {
        if (!result.isSuccess()) {
            // Oh noes, there was a problem.
            Log.d("MainActivity", "In-app Billing setup failed: " + result);
        } else {
            // Hooray, IAB is fully set up. Now, let's get an inventory of stuff we own.
            activity.billingHelper.queryInventoryAsync(activity.purchaseListener);
            Log.d("MainActivity", "In-app Billing is set up OK");
        }
    }
}
