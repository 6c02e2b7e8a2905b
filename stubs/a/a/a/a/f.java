package a.a.a.a;

import android.content.Context;

/**
 * Stand-in for the crash-reporting start-up (Fabric) under its obfuscated name: a(context, kit)
 * starts a kit. No crash reports are sent from here.
 */
public class f {

    public static void a(Context context, com.b.a.a_2 kit) {
    }
}
