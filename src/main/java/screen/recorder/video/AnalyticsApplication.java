package screen.recorder.video;

import a.a.a.a.f;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class AnalyticsApplication extends Application {
    private Tracker tracker;

    /**
     * Creates the tracker from the global_tracker config on first call only. Synchronized so that
     * concurrent first calls cannot build two trackers.
     */
    synchronized public Tracker getTracker() {
        if (tracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance((Context) this);
            tracker = analytics.newTracker(R.xml.global_tracker);
        }
        return tracker;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        f.a(this, new com.b.a.a_2());
    }
}
