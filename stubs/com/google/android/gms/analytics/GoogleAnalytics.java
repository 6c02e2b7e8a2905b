package com.google.android.gms.analytics;

import android.content.Context;

/**
 * Stand-in for Play services' analytics: no analytics service is reached here. newTracker(int)
 * makes a Tracker from a tracker configuration resource.
 */
public class GoogleAnalytics {

    public static GoogleAnalytics getInstance(Context context) {
        return new GoogleAnalytics();
    }

    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
