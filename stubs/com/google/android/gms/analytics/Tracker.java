package com.google.android.gms.analytics;

/**
 * Stand-in for Play services' analytics Tracker: it keeps the screen name it was given, and sends
 * nothing.
 */
public class Tracker {
    private String screenName;

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public String getScreenName() {
        return screenName;
    }
}
