/*
 * Builds its own Dialog and ignores the one from super.onCreateDialog. It inflates premium_dialog
 * into that dialog and hands the premium_ok button to PremiumOkClickListener.
 */
package screen.recorder.video;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;

/**
 * Full-screen dialog with no title on a translucent white background. The OK button dismisses
 * this fragment.
 */
public class PremiumDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);

        Dialog dialog = new Dialog(getActivity());

        LayoutInflater inflater = LayoutInflater.from(getActivity().getApplicationContext());
        // Must come before setContentView; Android throws if a window feature is requested after
        // content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View vReg = inflater.inflate(R.layout.premium_dialog, null);
        dialog.setContentView(vReg);
        dialog.getWindow().setBackgroundDrawableResource(R.color.translucent_white);
        // FILL_PARENT is the older name for MATCH_PARENT, so the window fills the screen in both
        // directions.
        dialog.getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

        Button bOk = (Button) vReg.findViewById(R.id.premium_ok);
        // The listener holds this fragment so its click can call dismiss.
        bOk.setOnClickListener(new PremiumOkClickListener(this));

        return dialog;
    }
}
