/*
 * Starts Crashlytics through Fabric when the process is created, and builds one Google Analytics
 * tracker from the global_tracker XML config on first request.
 */
package screen.recorder.video;

import android.app.Application;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import io.fabric.sdk.android.Fabric;

public class AnalyticsApplication extends Application {
    private Tracker tracker;

    /**
     * Synchronized so that two first calls at once still create only one tracker; every later call
     * returns the cached one.
     */
    synchronized public Tracker getTracker() {
        if (tracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            tracker = analytics.newTracker(R.xml.global_tracker);
        }
        return tracker;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());
    }
}
