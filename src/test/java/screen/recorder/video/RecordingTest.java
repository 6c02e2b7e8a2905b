/*
 * These tests run the MediaProjection recording path in MainActivity: a full recording with
 * permissions and the overlay allowed, the dialog shown when a permission is missing, refused
 * consent, a recorder whose start throws, and a premium recording with no time cap that a shake
 * stops. grantAll, record and answerConsent come from AppRun. shake sends one accelerometer event
 * to every registered listener. The static owned map is cleared after each test.
 */
package screen.recorder.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static screen.recorder.video.AppRun.advance;
import static screen.recorder.video.AppRun.answerConsent;
import static screen.recorder.video.AppRun.grantAll;
import static screen.recorder.video.AppRun.record;
import static screen.recorder.video.AppRun.start;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaRecorder;
import android.preference.PreferenceManager;

import com.android.vending.billing.IInAppBillingService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class RecordingTest {

    @After
    public void forgetOwnedItems() {
        IInAppBillingService.owned.clear();
    }

    @Test
    public void recordButtonRecordsTheScreenAndSavesTheFile() {
        grantAll();
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity activity = start();
        // A bitrate setting of "4" is read as megabits and becomes the 4,000,000 bits per second
        // checked below.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("bitrate", "4").commit();
        record(activity);

        assertTrue(activity.recording);
        // Starting a recording also starts OverlayService.
        assertEquals(OverlayService.class.getName(), AppRun.app().getNextStartedService().getComponent().getClassName());
        ShadowMediaRecorder recorder = shadowOf(activity.mediaRecorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        assertEquals(MediaRecorder.AudioSource.MIC, recorder.getAudioSource());
        assertEquals(MediaRecorder.VideoSource.SURFACE, recorder.getVideoSource());
        assertEquals(4000000, recorder.getVideoEncodingBitRate());
        // 45000 ms is the 45-second cap that applies to a free user.
        assertEquals(45000, recorder.getMaxDuration());
        String file = recorder.getOutputPath();
        assertTrue(file.startsWith(MainActivity.outputFolder) && file.endsWith(".mp4"));

        // A second click stops the recording: the recorder returns to its initial state, the file
        // goes to the media scanner, and the overlay service stops.
        activity.findViewById(R.id.record_button).performClick();
        assertFalse(activity.recording);
        assertEquals(ShadowMediaRecorder.STATE_INITIAL, recorder.getState());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(file));
        assertEquals(OverlayService.class.getName(), AppRun.app().getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void missingPermissionShowsTheDialogAndAsksForIt() {
        MainActivity activity = start();
        activity.findViewById(R.id.record_button).performClick();
        // 3500 ms moves past the delay between the click and the start of recording.
        advance(3500);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("You need to grant access to Record Audio"));
        // While a permission is missing, no consent activity is started.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        advance(100);
        // The positive button asks for the permissions under REQUEST_PERMISSIONS.
        assertEquals(MainActivity.REQUEST_PERMISSIONS, shadowOf(activity).getLastRequestedPermission().requestCode);

        // With one of two results denied, autoStart stays true; with the single result granted, it
        // turns false.
        activity.onRequestPermissionsResult(MainActivity.REQUEST_PERMISSIONS, new String[]{"a", "b"},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertTrue(activity.autoStart);
        activity.onRequestPermissionsResult(MainActivity.REQUEST_PERMISSIONS, new String[]{"a"},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertFalse(activity.autoStart);
    }

    @Test
    public void refusedConsentRecordsNothingAndAShakeWhileIdleDoesNothing() {
        grantAll();
        // The accelerometer is added before start so the activity finds a sensor to listen to.
        shadowOf(sensorManager()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        MainActivity activity = start();
        activity.findViewById(R.id.record_button).performClick();
        advance(3500);
        answerConsent(activity, Activity.RESULT_CANCELED);
        // 2500 ms gives any delayed start time to run after the cancelled consent.
        advance(2500);

        assertTrue(activity.autoStart);
        assertFalse(activity.recording);
        // A refused consent creates no MediaRecorder.
        assertNull(activity.mediaRecorder);
        // A shake while nothing is recording must not start a recording.
        shake();
        assertFalse(activity.recording);
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().isEmpty());
    }

    /** A device's recorder that won't start. */
    @Implements(MediaRecorder.class)
    public static class RecorderThatFailsToStart extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void start() {
            // Throwing IllegalStateException from start models a recorder that fails to start on a
            // device.
            throw new IllegalStateException("start failed");
        }
    }

    /**
     * Config applies RecorderThatFailsToStart to this one test only.
     */
    @Test
    @Config(shadows = RecorderThatFailsToStart.class)
    public void recorderThatFailsToStartIsNotShownAsRecording() {
        grantAll();
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity activity = start();
        record(activity);

        // When start throws, the activity is not recording, autoStart stays true, the overlay
        // service is not started, and no notification is posted.
        assertFalse(activity.recording);
        assertTrue(activity.autoStart);
        assertNull(AppRun.app().getNextStartedService());
        ShadowNotificationManager notifications = shadowOf((android.app.NotificationManager)
                activity.getSystemService(android.content.Context.NOTIFICATION_SERVICE));
        assertEquals(0, notifications.size());
    }

    @Test
    public void premiumDurationOfZeroSetsNoCapAndAShakeStops() throws Exception {
        IInAppBillingService.owned.put("pro_version", "premium");
        grantAll();
        shadowOf(sensorManager()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        MainActivity activity = start();
        // The test waits for the premium flag before setting duration, so the free 45-second cap
        // does not apply.
        AppRun.waitFor(() -> AppFlags.useTimeLimit);
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("duration", "0").commit();
        record(activity);

        assertTrue(activity.recording);
        // A duration of "0" leaves a max duration of zero or less, which MediaRecorder treats as
        // no limit.
        assertTrue(shadowOf(activity.mediaRecorder).getMaxDuration() <= 0);
        // With no cap set, a shake is what stops the recording.
        shake();
        assertFalse(activity.recording);
    }

    private static SensorManager sensorManager() {
        return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.SENSOR_SERVICE);
    }

    private static void shake() {
        // One reading of 40 on the x axis, about four times gravity, counts as a shake.
        shadowOf(sensorManager()).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[]{40f, 0f, 0f}).build());
    }
}
