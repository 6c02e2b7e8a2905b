/*
 * Navigation drawer fragment. onCreate loads the label array into a static field. onCreateView
 * turns each label into a NavItem row in a RecyclerView, whose touches go through
 * RecyclerTouchHandler to a DrawerItemClickListener bound to this fragment. setUp is called by the
 * host activity after the fragment exists; it binds a DrawerToggle to the given DrawerLayout and
 * posts a DrawerRefreshRunnable. onCreate must run before onCreateView, because buildDrawerItems
 * reads the static labels. setCallback only stores the callback in a package-visible field.
 */
package screen.recorder.video;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import screen.recorder.video.adapter.NavDrawerAdapter;
import screen.recorder.video.model.NavItem;

public class FragmentDrawer extends Fragment {

    DrawerLayout drawerLayout;
    View containerView;
    ActionBarDrawerToggle drawerToggle;
    SimpleItemClickCallback callback;

    /**
     * Static, so it is shared by every instance, and the most recent onCreate decides which labels
     * later drawers show.
     */
    private static String[] drawerLabels = null;
    private static String TAG = FragmentDrawer.class.getSimpleName();
    private NavDrawerAdapter adapter;
    private RecyclerView recyclerView;

    /**
     * Builds one item per label, in label order. drawerLabels is static and starts as null, so
     * calling this before onCreate has run throws NullPointerException.
     */
    public static List<NavItem> buildDrawerItems() {
        List<NavItem> items = new ArrayList<NavItem>();
        NavItem navItem;
        for (int i = 0; i < drawerLabels.length; ++i) {
            navItem = new NavItem();
            navItem.setTitle(drawerLabels[i]);
            items.add(navItem);
        }
        return items;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        recyclerView = (RecyclerView) layout.findViewById(R.id.drawerList);
        adapter = new NavDrawerAdapter(getActivity(), buildDrawerItems());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Item taps are found from raw touch events on the list; the listener receives this
        // fragment so it can reach its fields.
        recyclerView.addOnItemTouchListener(new RecyclerTouchHandler(getActivity(), recyclerView, new DrawerItemClickListener(this)));

        return layout;
    }

    public void setUp(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {
        // fragmentId must name a view that getActivity() can find, or containerView is null.
        containerView = getActivity().findViewById(fragmentId);
        this.drawerLayout = drawerLayout;
        drawerToggle = new DrawerToggle(this, getActivity(), drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close, toolbar);
        // Registers the toggle so the DrawerLayout's open, close and slide events reach it.
        this.drawerLayout.setDrawerListener(drawerToggle);
        // Posting defers the runnable until the DrawerLayout's message queue runs it on the UI
        // thread, after the current layout work.
        this.drawerLayout.post(new DrawerRefreshRunnable(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity() is non-null here because onCreate runs only after the fragment is
        // attached.
        drawerLabels = getActivity().getResources().getStringArray(R.array.nav_drawer_labels);
    }

    public void setCallback(SimpleItemClickCallback callback) {
        this.callback = callback;
    }
}
