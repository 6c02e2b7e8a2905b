package screen.recorder.video;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;

/**
 * Full-screen dialog with no title on a translucent white background. The OK button calls a() on
 * this fragment.
 */
public class PremiumDialogFragment extends android.support.v4.app.t {

    @Override
    public Dialog c(Bundle savedInstanceState) {
        super.c(savedInstanceState);

        Dialog dialog = new Dialog(h());

        LayoutInflater inflater = LayoutInflater.from(h().getApplicationContext());
        // Must come before setContentView, otherwise the platform throws AndroidRuntimeException.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View vReg = inflater.inflate(R.layout.premium_dialog, null);
        dialog.setContentView(vReg);
        dialog.getWindow().setBackgroundDrawableResource(R.color.translucent_white);
        // Applied after setContentView. The layout was inflated with a null parent, so its root
        // layout params are not used.
        dialog.getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

        Button bOk = (Button) vReg.findViewById(R.id.premium_ok);
        bOk.setOnClickListener(new PremiumOkClickListener(this));

        return dialog;
    }
}
