/*
 * Applies the result of a billing inventory query: the premium flag is true only if a
 * "pro_version" purchase exists and its payload passes the activity's check, and that flag is
 * written both to AppFlags.useTimeLimit and to the "premium" preference.
 */
package screen.recorder.video;

import android.content.SharedPreferences;
import android.util.Log;
import screen.recorder.video.f.IabResult;
import screen.recorder.video.f.Inventory;
import screen.recorder.video.f.OnInventoryQueryListener;
import screen.recorder.video.f.Purchase;

class InventoryQueryHandler implements OnInventoryQueryListener {
    final MainActivity activity;

    InventoryQueryHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIabQueryInventoryFinished(IabResult result, Inventory inv) {
        // With no billing helper or on a failed query nothing is written, so the previously stored
        // flag stays as it was.
        if (activity.billingHelper == null || result.isFailure()) {
            return;
        }
        Purchase purchase = inv.getPurchase("pro_version");
        boolean isPremium = (purchase != null && activity.isPremiumPayload(purchase));
        Log.v("Record", "IsPremium: " + isPremium + "   purchase:" + purchase);
        AppFlags.useTimeLimit = isPremium;
        SharedPreferences.Editor editor = activity.prefs.edit();
        editor.putBoolean("premium", isPremium);
        editor.commit();
    }
}
