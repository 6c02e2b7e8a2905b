package android.support.v4.app;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the support library's DialogFragment under its obfuscated name, handing on to the
 * platform's DialogFragment: c(Bundle) is onCreateDialog, a() dismiss, b(boolean) setCancelable,
 * h() getActivity and a(Intent) startActivity.
 */
public class t extends DialogFragment {

    public Dialog c(Bundle savedInstanceState) {
        return null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return c(savedInstanceState);
    }

    public void a() {
        dismiss();
    }

    public void b(boolean cancelable) {
        setCancelable(cancelable);
    }

    public final Activity h() {
        return getActivity();
    }

    public void a(Intent intent) {
        startActivity(intent);
    }
}
