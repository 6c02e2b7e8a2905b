package android.support.v7.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Stand-in for the support library's AlertDialog.Builder under its obfuscated name, handing on to
 * the platform's builder: a(title), a(text, listener) positive button, b(text, listener) negative
 * button, c() show.
 */
public class af extends AlertDialog.Builder {

    public af(Context context) {
        super(context);
    }

    public af a(CharSequence title) {
        setTitle(title);
        return this;
    }

    public af a(CharSequence text, DialogInterface.OnClickListener listener) {
        setPositiveButton(text, listener);
        return this;
    }

    public af b(CharSequence text, DialogInterface.OnClickListener listener) {
        setNegativeButton(text, listener);
        return this;
    }

    public AlertDialog c() {
        return show();
    }
}
