package screen.recorder.video;

/**
 * Syncs MainActivity's drawer toggle from whatever queue this runnable is posted to.
 */
class MainDrawerSyncRunnable implements Runnable {
    final MainActivity activity;

    MainDrawerSyncRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.drawerToggle.syncState();
    }
}
