package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

/**
 * Stand-in for the crash-reporting start-up (Fabric): with(context, kit) starts a kit. No crash
 * reports are sent from here.
 */
public class Fabric {

    public static void with(Context context, Crashlytics kit) {
    }
}
