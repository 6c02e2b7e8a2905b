/*
 * Full-screen rating prompt. While it is being built it disables back on the MainActivity given
 * through setActivity, which must be called before the dialog is created. A tap on its content
 * goes to RatingClickListener, and after a delay RatingDismissRunnable re-enables back and
 * dismisses it.
 */
package screen.recorder.video;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

public class RatingDialogFragment extends DialogFragment {
    MainActivity activity;

    public void setActivity(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);

        if (activity != null) {
            activity.setBackDisabled(true);
        }

        Dialog dialog = new Dialog(getActivity());
        // Both the dialog and the fragment are made non-cancelable, so back and outside touches do
        // not close it and it closes through the timed dismiss.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        setCancelable(false);

        LayoutInflater inflater = LayoutInflater.from(getActivity().getApplicationContext());
        View vReg = inflater.inflate(R.layout.rating_dialog, null);
        dialog.setContentView(vReg);
        dialog.getWindow().setBackgroundDrawableResource(R.color.translucent_white);
        dialog.getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

        // The listener is on the whole inflated view, so a tap anywhere on the content counts.
        vReg.setOnClickListener(new RatingClickListener(this));
        // 6000 ms, so the prompt stays up six seconds unless something else dismisses it first.
        vReg.postDelayed(new RatingDismissRunnable(this), 6000);

        return dialog;
    }
}
