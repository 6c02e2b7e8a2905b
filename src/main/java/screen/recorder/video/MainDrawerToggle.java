package screen.recorder.video;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.a.e;
import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * Both view overrides only call through to the superclass.
 */
class MainDrawerToggle extends e {
    final MainActivity activity;

    MainDrawerToggle(MainActivity activity, Activity activity1, DrawerLayout drawerLayout, Toolbar toolbar, int i, int i1) {
        super(activity1, drawerLayout, toolbar, i, i1);
        this.activity = activity;
    }

    @Override
    public void a(View view) {
        super.a(view);
    }

    @Override
    public void b(View view) {
        super.b(view);
    }
}
