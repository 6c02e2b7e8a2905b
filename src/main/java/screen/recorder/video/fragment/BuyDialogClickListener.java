/*
 * Positive-button handler of the premium dialog. It starts the purchase of the pro_version item
 * through the host's billing helper, with request code 10001 and the fragment's premiumCallback
 * receiving the result. If launching throws, it shows an account error toast instead.
 */
package screen.recorder.video.fragment;

import android.content.DialogInterface;

import screen.recorder.video.f.OnPurchaseFinishedListener;

import screen.recorder.video.R;

class BuyDialogClickListener implements DialogInterface.OnClickListener {
    final SettingsFragment fragment;

    BuyDialogClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            fragment.host.getBillingHelper().launchPurchaseFlow(fragment.getActivity(), "pro_version", 10001,
                    (OnPurchaseFinishedListener) fragment.premiumCallback, "premium");
        } catch (Exception e) {
            e.printStackTrace();
            fragment.showToast(fragment.getString(R.string.account_error));
        }
    }
}
