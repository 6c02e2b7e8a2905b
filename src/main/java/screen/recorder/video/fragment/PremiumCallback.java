/*
 * Receives the result of the pro_version purchase flow. A successful purchase of that SKU, or a
 * failure with response 7, sets AppFlags.useTimeLimit to true and stores premium = true in the
 * fragment's preferences. Only a fresh purchase also opens PremiumDialogFragment. Any other
 * failure is just logged.
 */
package screen.recorder.video.fragment;

import android.content.SharedPreferences;
import android.util.Log;

import screen.recorder.video.AppFlags;
import screen.recorder.video.PremiumDialogFragment;
import screen.recorder.video.f.IabResult;
import screen.recorder.video.f.OnPurchaseFinishedListener;
import screen.recorder.video.f.Purchase;

class PremiumCallback implements OnPurchaseFinishedListener {
    final SettingsFragment fragment;

    PremiumCallback(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIabPurchaseFinished(IabResult result, Purchase info) {
        if (result.isFailure()) {
            if (result.getResponse() == 7) { // item already owned
                fragment.showToast("You already own this item!");
                AppFlags.useTimeLimit = true;
                SharedPreferences.Editor editor = fragment.prefs.edit();
                editor.putBoolean("premium", true);
                // commit writes synchronously, so the stored flag is in place before the callback
                // returns.
                editor.commit();
            }
            Log.v("Premium", "Error: " + result.getMessage() + "    resp:" + result.getResponse());
        } else {
            // A successful purchase of any other SKU changes nothing.
            if (info.getSku().equals("pro_version")) {
                AppFlags.useTimeLimit = true;
                SharedPreferences.Editor editor = fragment.prefs.edit();
                editor.putBoolean("premium", true);
                editor.commit();
                new PremiumDialogFragment().show(fragment.host.provideFragmentManager(), null);
            }
        }

    }
}
