/*
 * Preference click handler for the pro version entry. It starts the same pro_version purchase flow
 * as the buy dialog, with request code 10001 and the fragment's premiumCallback, and shows an
 * account error toast if launching throws.
 */
package screen.recorder.video.fragment;

import android.preference.Preference;
import android.util.Log;

import screen.recorder.video.f.OnPurchaseFinishedListener;

import screen.recorder.video.AppFlags;
import screen.recorder.video.R;

class BuyPremiumClickListener implements Preference.OnPreferenceClickListener {
    final SettingsFragment fragment;

    BuyPremiumClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Log.d("Recorder", "showBuyDialog is premium? " + AppFlags.useTimeLimit);
        try {
            fragment.host.getBillingHelper().launchPurchaseFlow(fragment.getActivity(), "pro_version", 10001,
                    (OnPurchaseFinishedListener) fragment.premiumCallback, "premium");
        } catch (Exception e) {
            e.printStackTrace();
            fragment.showToast(fragment.getString(R.string.account_error));
        }
        // Returning false leaves the click unconsumed, so the preference's default click handling
        // still runs.
        return false;
    }
}
