package screen.recorder.video;

import android.view.View;

class PremiumOkClickListener implements View.OnClickListener {
    final PremiumDialogFragment dialog;

    /**
     * Bound to the premium OK button; it only dismisses the dialog.
     */
    PremiumOkClickListener(PremiumDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
