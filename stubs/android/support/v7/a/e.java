package android.support.v7.a;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * Stand-in for the support library's ActionBarDrawerToggle under its obfuscated name: it listens
 * to the drawer (a(View) opened, b(View) closed, a(View, float) slide), and a() syncs it so that
 * the toolbar's navigation button opens and closes the drawer.
 */
public class e implements DrawerLayout.DrawerListener {
    private final DrawerLayout drawerLayout;
    private final Toolbar toolbar;
    private final int openDescription;
    private final int closeDescription;

    public e(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDescription, int closeDescription) {
        this.drawerLayout = drawerLayout;
        this.toolbar = toolbar;
        this.openDescription = openDescription;
        this.closeDescription = closeDescription;
    }

    public void a() {
        View drawer = drawerLayout.findDrawer();
        toolbar.setNavigationIcon(android.R.drawable.ic_menu_sort_by_size);
        toolbar.setNavigationContentDescription(drawerLayout.isDrawerOpen(drawer) ? closeDescription : openDescription);
        toolbar.setNavigationOnClickListener(v -> {
            if (drawerLayout.isDrawerOpen(drawer)) {
                drawerLayout.i(drawer);
            } else {
                drawerLayout.openDrawer(drawer);
            }
        });
    }

    @Override
    public void a(View drawerView) {
        toolbar.setNavigationContentDescription(closeDescription);
    }

    @Override
    public void b(View drawerView) {
        toolbar.setNavigationContentDescription(openDescription);
    }

    @Override
    public void a(View drawerView, float slideOffset) {
    }
}
