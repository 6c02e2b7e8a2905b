/*
 * Click handler for the home screen's premium bar; like the buy button, it asks the host to show
 * its buy dialog.
 */
package screen.recorder.video.fragment;

import android.view.View;

class PremiumBarClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    PremiumBarClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.host.showBuyDialog();
    }
}
