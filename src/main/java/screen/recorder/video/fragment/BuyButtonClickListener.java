/*
 * Click handler for the home screen's buy button that asks the host activity to show its buy
 * dialog.
 */
package screen.recorder.video.fragment;

import android.view.View;

class BuyButtonClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    BuyButtonClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.host.showBuyDialog();
    }
}
