/*
 * Helpers for Robolectric tests of MainActivity. start builds and resumes the activity, grantAll
 * grants permissions on the shadow application, and answerConsent feeds a screen-capture result
 * into onActivityResult with a projection binder built by the test. record chains the button, the
 * countdown and the consent. The main looper's clock moves only through advance, while waitFor
 * mixes real sleeps with that clock for work on other threads.
 */
package screen.recorder.video;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.projection.IMediaProjection;
import android.os.Binder;
import android.os.Bundle;
import android.os.IInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * What the tests share: start the app, grant its permissions, answer the screen-capture consent
 * as the system would, run the main looper and wait for other threads.
 */
final class AppRun {

    static MainActivity start() {
        // setup drives the activity through create, start and resume. advance then runs the tasks
        // posted during those steps, such as the drawer sync.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        advance(100);
        return activity;
    }

    static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    static void grantAll() {
        app().grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.INTERNET,
                Manifest.permission.BLUETOOTH, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WAKE_LOCK);
    }

    static void advance(long millis) {
        // idleFor moves the main looper's clock by this span and runs every task that falls due
        // within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Waits at most 10 s of real time. Each round sleeps 20 ms for other threads and advances
        // the looper 20 ms for its timers, then fails with "timed out" once the deadline passes.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            advance(20);
        }
    }

    /**
     * Answers the consent that the activity asked for last; a granted one carries a projection of
     * the test's own, standing for the system's.
     */
    static void answerConsent(Activity activity, int resultCode) {
        // Takes the next intent started for a result from the shadow's queue, so each call
        // consumes one request.
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent answer = null;
        if (resultCode == Activity.RESULT_OK) {
            // When the binder is asked for its interface, it returns a proxy where asBinder gives
            // back this binder, boolean methods return false, int methods return 0, and all other
            // methods return null.
            Binder binder = new Binder() {
                @Override
                public IInterface queryLocalInterface(String descriptor) {
                    return (IInterface) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{IMediaProjection.class},
                            (proxy, method, args) -> method.getName().equals("asBinder") ? this
                                    : method.getReturnType() == boolean.class ? false
                                    : method.getReturnType() == int.class ? 0 : null);
                }
            };
            Bundle extras = new Bundle();
            // The extra under which the projection manager looks for the projection's binder in a
            // consent answer.
            extras.putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", binder);
            answer = new Intent().putExtras(extras);
        }
        // Delivers the answer to onActivityResult with the request code of the intent taken above;
        // a refusal carries null data.
        shadowOf(activity).receiveResult(asked, resultCode, answer);
    }

    /**
     * The record button, the countdown and a granted consent: the recording runs.
     */
    static void record(MainActivity activity) {
        activity.findViewById(R.id.record_button).performClick();
        // 3500 ms outlasts the 3000 ms countdown, and 2500 ms outlasts the 2000 given to
        // ProjectionStartTimer.
        advance(3500);
        answerConsent(activity, Activity.RESULT_OK);
        advance(2500);
    }

    static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make one tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
