/*
 * Handles the end of a purchase flow: on failure it logs the response, and for response 7 it tells
 * the user and re-queries the inventory so the stored premium state is refreshed; on success with
 * the "pro_version" SKU and an accepted payload it sets AppFlags.useTimeLimit and the "premium"
 * preference and shows the premium dialog.
 */
package screen.recorder.video;

import android.content.SharedPreferences;
import android.util.Log;
import screen.recorder.video.f.IabResult;
import screen.recorder.video.f.OnPurchaseFinishedListener;
import screen.recorder.video.f.Purchase;

class PurchaseFinishedHandler implements OnPurchaseFinishedListener {
    final MainActivity activity;

    PurchaseFinishedHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
        if (((result.isFailure()))) {
            // response 7: item already owned
            if (result.getResponse() == 7) {
                activity.showToast("You already own this item!");
                if (activity.billingHelper != null) {
                    activity.billingHelper.queryInventoryAsync(activity.purchaseListener);
                }
            }
            Log.v("Premium", "Error: " + result.getMessage() + "    resp:" + result.getResponse());
        } else if (purchase != null && purchase.getSku().equals("pro_version") && activity.isPremiumPayload(purchase)) {
            AppFlags.useTimeLimit = true;
            SharedPreferences.Editor editor = activity.prefs.edit();
            editor.putBoolean("premium", true);
            editor.commit();
            new PremiumDialogFragment().show(activity.provideFragmentManager(), null);
        }
    }
}
