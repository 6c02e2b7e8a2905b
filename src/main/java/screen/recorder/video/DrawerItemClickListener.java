/*
 * Relays a tap on a drawer list item to the drawer's own callback with the same view and position,
 * then closes the drawer's container view; long presses do nothing.
 */
package screen.recorder.video;

import android.view.View;

class DrawerItemClickListener implements ItemClickCallback {
    final FragmentDrawer drawer;

    DrawerItemClickListener(FragmentDrawer drawer) {
        this.drawer = drawer;
    }

    @Override
    public void onItemClick(View view, int position) {
        drawer.callback.onItemClick(view, position);
        drawer.drawerLayout.closeDrawer(drawer.containerView);
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }
}
