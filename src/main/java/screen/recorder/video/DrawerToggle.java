/*
 * Drawer toggle that refreshes the host activity's options menu whenever the drawer finishes
 * opening or closing, and fades a toolbar while the drawer slides.
 */
package screen.recorder.video;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;

class DrawerToggle extends ActionBarDrawerToggle {
    final FragmentDrawer drawer;
    final Toolbar toolbar;

    DrawerToggle(FragmentDrawer drawer, Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes, Toolbar toolbar1) {
        super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.drawer = drawer;
        // Only the last toolbar argument is kept for fading; the earlier toolbar goes solely to
        // the base toggle.
        this.toolbar = toolbar1;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        drawer.getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        super.onDrawerSlide(drawerView, slideOffset);
        // Alpha falls from 1 when closed to 0.5 when fully open; at slideOffset 0.4 it is 1 - 0.2
        // = 0.8.
        this.toolbar.setAlpha(1 - (slideOffset / 2));
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        drawer.getActivity().invalidateOptionsMenu();
    }
}
