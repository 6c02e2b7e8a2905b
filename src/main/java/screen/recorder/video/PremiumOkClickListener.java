package screen.recorder.video;

import android.view.View;

class PremiumOkClickListener implements View.OnClickListener {
    final PremiumDialogFragment dialog;

    /**
     * Bound to the premium OK button; it only forwards to dialog.a().
     */
    PremiumOkClickListener(PremiumDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.a();
    }
}
