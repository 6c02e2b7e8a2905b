/*
 * Negative-button handler of the premium dialog; it only cancels the dialog and never touches the
 * fragment it holds.
 */
package screen.recorder.video.fragment;

import android.content.DialogInterface;

class CancelDialogClickListener implements DialogInterface.OnClickListener {
    final SettingsFragment fragment;

    CancelDialogClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
