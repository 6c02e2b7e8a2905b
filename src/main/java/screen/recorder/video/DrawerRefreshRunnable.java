package screen.recorder.video;

/**
 * Syncs the drawer toggle from whatever queue this runnable is posted to.
 */
class DrawerRefreshRunnable implements Runnable {
    final FragmentDrawer drawer;

    DrawerRefreshRunnable(FragmentDrawer drawer) {
        this.drawer = drawer;
    }

    @Override
    public void run() {
        drawer.drawerToggle.syncState();
    }
}
