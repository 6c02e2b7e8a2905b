/*
 * Runs the app's one screen, which records the screen to MP4, takes screenshots, and hosts
 * billing, ads, a shake stop and the navigation drawer. startCountdown starts a 3000 ms timer.
 * With a projection manager, startRecording asks for capture consent and onActivityResult hands
 * the answer to a timer, with resetRecorder pointing a VirtualDisplay at a MediaRecorder's
 * surface. Without one, a root shell recorder runs instead. stopRecordingAndSave ends either kind.
 * The fields recording, autoStart, outputPath, mediaProjection and virtualDisplay carry state
 * between these steps and the listener and timer classes that are given this activity.
 */
package screen.recorder.video;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.ImageReader;
import android.media.MediaRecorder;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.Tracker;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import screen.recorder.video.callback.RecordingCallbacks;
import screen.recorder.video.fragment.HomeFragment;
import screen.recorder.video.fragment.SettingsFragment;
import screen.recorder.video.util.ShakeDetector;

public class MainActivity extends Activity implements RecordingCallbacks, SimpleItemClickCallback {
    /**
     * REQUEST_RECORD and REQUEST_SCREENSHOT tell the two kinds of consent answer apart in
     * onActivityResult. REQUEST_PERMISSIONS is the only code onRequestPermissionsResult acts on.
     */
    static final int REQUEST_RECORD = 1000;
    static final int REQUEST_SCREENSHOT = 1001;
    static final int REQUEST_PERMISSIONS = 124;
    /**
     * The recording notification is cancelled by this id when recording stops. The screenshot one
     * cancels itself when it is tapped.
     */
    private static final int NOTIFICATION_RECORDING = 1;
    private static final int NOTIFICATION_SCREENSHOT = 2;
    private static final int MENU_SCREENSHOT = Menu.FIRST;

    /**
     * Static, and reset on each onCreate. It ends in a slash so newVideoPath can append a file
     * name directly.
     */
    public static String outputFolder;

    /**
     * Set false when a countdown begins. It goes back to true when the shell recorder starts or
     * when consent is refused.
     */
    boolean autoStart = true;
    /**
     * True while a video or screenshot capture runs. It blocks the screenshot menu item and lets a
     * shake stop a recording.
     */
    boolean recording = false;
    f billingHelper;
    f.OnInventoryQueryListener purchaseListener = new InventoryQueryHandler(this);
    SharedPreferences prefs;
    Uri shareUri;
    ActionBarDrawerToggle drawerToggle;
    String lastAction;
    MediaProjectionManager projectionManager;
    MediaProjection mediaProjection;
    VirtualDisplay virtualDisplay;
    int screenWidth;
    int screenHeight;
    int screenDensity;
    MediaRecorder mediaRecorder;
    Toast toast;
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US);
    /**
     * Path of the latest video. showScreenshotNotification also reads it as the image's path. It
     * stays set after a stop, so stopRecordingAndShare can share the file just saved.
     */
    String outputPath;
    ImageReader imageReader;

    private ImageButton recordButton;
    private InterstitialAd interstitialAd;
    private WearMessageReceiver wearReceiver;
    private SensorManager sensorManager;
    private ShakeDetector shakeDetector;
    private Tracker tracker;
    /**
     * While true, onBackPressed swallows Back; setBackDisabled is the only setter.
     */
    private boolean backDisabled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        outputFolder = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ScreenRecorder/";
        new File(outputFolder).mkdirs();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setActionBar(toolbar);
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        FragmentDrawer drawerFragment = (FragmentDrawer) getFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
        drawerFragment.setUp(R.id.fragment_navigation_drawer, drawerLayout, toolbar);
        drawerFragment.setCallback(this);
        drawerToggle = new MainDrawerToggle(this, this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        // Posted rather than called, so the toggle syncs after onCreate has returned.
        drawerLayout.post(new MainDrawerSyncRunnable(this));

        recordButton = (ImageButton) findViewById(R.id.record_button);
        recordButton.setOnClickListener(new RecordButtonListener(this));

        // Read once here. The virtual display, ImageReader and MediaRecorder all take their size
        // from these fields, and nothing in this class updates them again.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        screenDensity = metrics.densityDpi;
        // A null manager chooses the shell-recorder branch in startCountdown, startRecording and
        // stopRecordingAndSave. It also disables screenshots.
        projectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);

        // A private file for app flags such as "premium" and "rating_shown". It is separate from
        // the default preferences that hold the recording settings.
        prefs = getSharedPreferences("RecRecorder", MODE_PRIVATE);
        AppFlags.useTimeLimit = prefs.getBoolean("premium", false);
        tracker = ((AnalyticsApplication) getApplication()).getTracker();
        showFragment(HomeFragment.newInstance(), false);

        billingHelper = new f(this);
        billingHelper.startSetup(new IabSetupHandler(this));

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdListener(new AdCloseListener(this));
        interstitialAd.loadAd();

        wearReceiver = new WearMessageReceiver(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(wearReceiver, new IntentFilter("wearable-message"));

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        shakeDetector = new ShakeDetector(new ActivityCallback(this));
        // Registered here and unregistered in onDestroy, so shakes are heard for the activity's
        // whole life.
        sensorManager.registerListener(shakeDetector, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onDestroy() {
        // Undoes each registration made in onCreate. Nulling billingHelper makes a later
        // onActivityResult skip billing.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(wearReceiver);
        sensorManager.unregisterListener(shakeDetector);
        billingHelper.dispose();
        billingHelper = null;
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_SCREENSHOT, Menu.NONE, R.string.screenshot).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A screenshot needs MediaProjection and is refused while a capture runs, because both
        // would share mediaProjection and virtualDisplay.
        if (item.getItemId() == MENU_SCREENSHOT && !recording && projectionManager != null) {
            startActivityForResult(projectionManager.createScreenCaptureIntent(), REQUEST_SCREENSHOT);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (!backDisabled) {
            super.onBackPressed();
        }
    }

    public void setBackDisabled(boolean backDisabled) {
        this.backDisabled = backDisabled;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Billing is asked first. It claims a result only when a purchase flow it launched is
        // pending with that request code; otherwise the result falls through.
        if (billingHelper != null && billingHelper.handleActivityResult(requestCode, resultCode, data)) {
            return;
        }
        if (requestCode == REQUEST_RECORD) {
            if (resultCode == RESULT_OK) {
                // Consent was granted, so the result code and data go to a timer given 2000 and
                // 1000, not straight into a projection.
                new ProjectionStartTimer(this, 2000, 1000, resultCode, data).start();
            } else {
                // Consent was refused: autoStart goes back to true, as if no countdown had run.
                autoStart = true;
                showToast("Screen capture was not allowed");
            }
        } else if (requestCode == REQUEST_SCREENSHOT && resultCode == RESULT_OK) {
            mediaProjection = projectionManager.getMediaProjection(resultCode, data);
            // Holds one image at a time. With a null handler, the listener runs on this thread's
            // looper, which is the main one.
            imageReader = ImageReader.newInstance(screenWidth, screenHeight, PixelFormat.RGBA_8888, 1);
            imageReader.setOnImageAvailableListener(new ScreenshotImageListener(this), null);
            // Marked as recording so the menu cannot start a second capture while this one waits
            // for its frame.
            recording = true;
            // The display is created with no surface, so frames begin only once the reader's
            // surface is attached, after its listener is already set.
            virtualDisplay = createVirtualDisplay();
            virtualDisplay.setSurface(imageReader.getSurface());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_PERMISSIONS) {
            return;
        }
        // One denial is enough to stop the start; the countdown runs only when every result is
        // granted.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                showToast("Recording needs every permission asked for");
                return;
            }
        }
        startCountdown();
    }

    /**
     * Adds the permission to the list when it isn't granted; false then, as the user is to be
     * told why it is needed.
     */
    boolean addPermissionIfNeeded(List<String> permissions, String permission) {
        if (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        permissions.add(permission);
        // The caller collects the missing permissions from the list and uses false to decide
        // whether to explain them first.
        return false;
    }

    void showDialog(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, okListener)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    void startCountdown() {
        // Without a projection manager the shell recorder's countdown runs. Both timers get 3000
        // and 1000.
        autoStart = false;
        if (projectionManager == null) {
            new RootRecordCountdownTimer(this, 3000, 1000).start();
        } else {
            new RecordCountdownTimer(this, 3000, 1000).start();
        }
    }

    /**
     * Asks for screen-capture consent; without MediaProjection, records as root with the device's
     * screenrecord, saved and shared when its time limit ends it.
     */
    void startRecording() {
        if (projectionManager != null) {
            // The consent answer continues in onActivityResult under REQUEST_RECORD.
            startActivityForResult(projectionManager.createScreenCaptureIntent(), REQUEST_RECORD);
            return;
        }
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        // outputPath is set before the shell recorder starts, so the stop and share steps find the
        // same file.
        outputPath = newVideoPath();
        ScreenRecordShell.startRecorder(settings, outputPath);
        autoStart = true;
        setStopIcon();
        showRecordingNotification();
        // The limit is in seconds, and 0 or less means no limit. For example, 60 becomes 60000 for
        // the stop timer; the L keeps the product in long arithmetic.
        int timeLimit = ScreenRecordShell.timeLimit(settings);
        if (timeLimit > 0) {
            new RecordStopTimer(this, timeLimit * 1000L, 1000).start();
        }
    }

    private String newVideoPath() {
        // Locale.US keeps the digits ASCII whatever the device locale is. Two recordings started
        // in the same second get the same name.
        return outputFolder + dateFormat.format(new Date()) + ".mp4";
    }

    /**
     * A display of the screen's size; its surface is set by whoever takes its frames.
     */
    VirtualDisplay createVirtualDisplay() {
        // The platform asks for a callback before capture starts.
        mediaProjection.registerCallback(new MediaProjection.Callback() {
        }, null);
        // Mirrors the screen at the size and density read in onCreate. The surface, callback and
        // handler are all null; callers attach a surface later.
        return mediaProjection.createVirtualDisplay("ScreenRecorder", screenWidth, screenHeight, screenDensity,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, null, null, null);
    }

    /**
     * Makes a recorder ready for a new file, and points the virtual display at its surface.
     */
    void resetRecorder() {
        // Bit rate and time limit come from the default preferences, not from prefs.
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        outputPath = newVideoPath();
        mediaRecorder = new MediaRecorder();
        // MediaRecorder requires this order: sources, then output format, then file, size,
        // encoders and rates, then prepare. Setting an encoder before the format throws
        // IllegalStateException.
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setOutputFile(outputPath);
        mediaRecorder.setVideoSize(screenWidth, screenHeight);
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setVideoEncodingBitRate(ScreenRecordShell.bitRate(settings));
        mediaRecorder.setVideoFrameRate(30);
        int timeLimit = ScreenRecordShell.timeLimit(settings);
        if (timeLimit > 0) {
            // setMaxDuration takes an int in milliseconds; for example, 60 s gives 60000. When
            // that duration is reached, the recorder reports it through the info listener set
            // next.
            mediaRecorder.setMaxDuration(timeLimit * 1000);
        }
        mediaRecorder.setOnInfoListener(new RecorderInfoListener(this));
        // A failed prepare is only logged, and the method goes on to the surface step.
        try {
            mediaRecorder.prepare();
        } catch (Exception e) {
            Log.e("Record", "Recorder not prepared", e);
        }
        // The recorder's input surface exists only after prepare, so this line must come after it.
        // It also needs virtualDisplay to have been created already. From here on, the display's
        // frames are encoded into outputPath.
        virtualDisplay.setSurface(mediaRecorder.getSurface());
    }

    /**
     * The recording runs from here: stop icon, and the camera overlay where it may draw.
     */
    void setStopIcon() {
        recording = true;
        recordButton.setImageResource(R.drawable.ic_stop);
        // Before M, drawing overlays is granted from the manifest with no runtime check, so only M
        // and later ask canDrawOverlays. Without that grant the overlay service is not started.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this)) {
            startService(new Intent(this, OverlayService.class));
        }
    }

    void showRecordingNotification() {
        PendingIntent open = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        // Ongoing, so the user cannot swipe it away. stopRecordingAndSave cancels it by id.
        notify(NOTIFICATION_RECORDING, new Notification.Builder(this)
                .setSmallIcon(R.drawable.ic_record)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("Recording the screen")
                .setContentIntent(open)
                .setOngoing(true)
                .build());
    }

    void showScreenshotNotification() {
        // Both notifications use request code 0, but their intents differ, so each gets its own
        // PendingIntent.
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(new File(outputPath)), "image/*");
        PendingIntent open = PendingIntent.getActivity(this, 0, view, PendingIntent.FLAG_UPDATE_CURRENT);
        notify(NOTIFICATION_SCREENSHOT, new Notification.Builder(this)
                .setSmallIcon(R.drawable.ic_record)
                .setContentTitle("Screenshot saved")
                .setContentText(new File(outputPath).getName())
                .setContentIntent(open)
                .setAutoCancel(true)
                .build());
    }

    private void notify(int id, Notification notification) {
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(id, notification);
    }

    void stopRecordingAndSave() {
        // The shell branch has no MediaRecorder; killing the process ends its file.
        if (projectionManager == null) {
            ScreenRecordShell.killRecorder();
        } else if (mediaRecorder != null) {
            try {
                // stop throws a RuntimeException when no data was recorded. It is caught so the
                // teardown below still runs.
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                Log.e("Record", "Recorder stopped with no data", e);
            }
            // reset returns the recorder to idle. Releasing the display and stopping the
            // projection means the next recording needs new consent and a new display.
            mediaRecorder.reset();
            virtualDisplay.release();
            mediaProjection.stop();
        }
        recording = false;
        recordButton.setImageResource(R.drawable.ic_record);
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(NOTIFICATION_RECORDING);
        stopService(new Intent(this, OverlayService.class));
        // Scanning adds the file to the media store. MediaScanListener gets the scan's result.
        MediaScannerConnection.scanFile(this, new String[]{outputPath}, null, new MediaScanListener(this));
        showFragment(HomeFragment.newInstance(), false);
        // The flag is written before the dialog shows, so the rating dialog appears at most once.
        if (!prefs.getBoolean("rating_shown", false)) {
            prefs.edit().putBoolean("rating_shown", true).apply();
            RatingDialogFragment rating = new RatingDialogFragment();
            rating.setActivity(this);
            // commitAllowingStateLoss does not throw when a stop comes from a shake or a timer
            // after the activity's state has been saved.
            getFragmentManager().beginTransaction().add(rating, null).commitAllowingStateLoss();
        }
    }

    void stopRecordingAndShare() {
        // outputPath still names the file just saved, so sharing it here gets that recording.
        stopRecordingAndSave();
        shareVideo(outputPath);
    }

    void handleShakeEvent(int count) {
        // The shake count is ignored: any shake during a recording stops and saves it.
        if (recording) {
            stopRecordingAndSave();
        }
    }

    void submitRequest(String nodeId, String message) {
        // A null node id drops the message without sending.
        if (nodeId != null) {
            new WearMessageSendTask(this, nodeId, message).execute();
        }
    }

    void showToast(String message) {
        // The previous toast is cancelled so quick messages replace each other instead of
        // queueing.
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        toast.show();
    }

    boolean isPremiumPayload(f.Purchase purchase) {
        // Matches the "premium" payload that showBuyDialog sends. Calling equals on the literal
        // also copes with a null payload.
        return "premium".equals(purchase.getDeveloperPayload());
    }

    void showFragment(Fragment fragment, boolean addToBackStack) {
        // replace drops the current fragment. Only settings goes on the back stack, so Back from
        // settings returns to the previous screen.
        FragmentTransaction transaction = getFragmentManager().beginTransaction()
                .replace(R.id.container_body, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commitAllowingStateLoss();
        // Only sets the tracker's screen name; nothing is sent from here.
        tracker.setScreenName(fragment.getClass().getSimpleName());
    }

    @Override
    public void onItemClick(View v, int position) {
        // Positions 0 to 3 are handled; any other position does nothing.
        switch (position) {
            case 0:
                showFragment(HomeFragment.newInstance(), false);
                break;
            case 1:
                SettingsFragment settings = SettingsFragment.newInstance();
                settings.setHost(this);
                showFragment(settings, true);
                break;
            case 2:
                Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(share, getString(R.string.app_name)));
                break;
            case 3:
                startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                        .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name)));
                break;
        }
    }

    @Override
    public void showBuyDialog() {
        try {
            // Buys "pro_version" with request code 10001 and payload "premium". The store's answer
            // reaches onActivityResult, which passes it through handleActivityResult to
            // PurchaseFinishedHandler.
            billingHelper.launchPurchaseFlow(this, "pro_version", 10001, new PurchaseFinishedHandler(this), "premium");
        } catch (Exception e) {
            Log.e("Premium", "Purchase not started", e);
            showToast(getString(R.string.account_error));
        }
    }

    @Override
    public f getBillingHelper() {
        return billingHelper;
    }

    /**
     * Shows the ad when one is loaded, else loads the next.
     */
    @Override
    public void showInterstitialAd() {
        // A shown ad is used up, so the next one is loaded elsewhere; here only a load is started
        // when none is ready.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            interstitialAd.loadAd();
        }
    }

    @Override
    public FragmentManager provideFragmentManager() {
        return getFragmentManager();
    }

    @Override
    public Bitmap getVideoThumbnail(String path) {
        // MINI_KIND asks for the platform's small video thumbnail.
        return ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
    }

    @Override
    public Bitmap getImageThumbnail(String path) {
        // extractThumbnail scales the decoded image and crops its centre to 96 by 96.
        return ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(path), 96, 96);
    }

    @Override
    public void previewVideo(String path) {
        startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(new File(path)), "video/mp4"));
    }

    @Override
    public void previewScreenshot(String path) {
        startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(new File(path)), "image/*"));
    }

    @Override
    public void shareVideo(String path) {
        // The extension alone decides the type: ".png" is shared as an image, and everything else
        // as MP4 video.
        Intent share = new Intent(Intent.ACTION_SEND).setType(path.endsWith(".png") ? "image/png" : "video/mp4")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        startActivity(Intent.createChooser(share, getString(R.string.app_name)));
    }
}
