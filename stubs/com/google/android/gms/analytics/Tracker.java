package com.google.android.gms.analytics;

/**
 * Stand-in for Play services' analytics Tracker: no analytics service is reached here, so the
 * screen names it is given are sent nowhere.
 */
public class Tracker {

    public void setScreenName(String screenName) {
    }
}
