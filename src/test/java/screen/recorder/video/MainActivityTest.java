/*
 * These Robolectric tests drive MainActivity through its own views: the state right after start,
 * the four navigation drawer items, and the rating dialog that follows a first save. Every test
 * begins with AppRun.start(). The drawer test goes through tapDrawerItem, which opens the drawer
 * with the toolbar toggle and taps a row at screen coordinates, so the real touch path is used
 * rather than a direct listener call. Between steps, advance moves time on so that posted work and
 * animations can finish.
 */
package screen.recorder.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static screen.recorder.video.AppRun.advance;
import static screen.recorder.video.AppRun.app;
import static screen.recorder.video.AppRun.start;
import static screen.recorder.video.AppRun.tap;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.Preference;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import screen.recorder.video.fragment.HomeFragment;
import screen.recorder.video.fragment.SettingsFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnTheEmptyFreeListWithTheFourDrawerLabels() {
        MainActivity activity = start();

        // Starting the activity is expected to have created the output folder already.
        assertTrue(new File(MainActivity.outputFolder).isDirectory());
        // With no saved files the empty view shows, and an unpaid app also shows the premium bar.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.premium_bar).getVisibility());
        RecyclerView drawer = activity.findViewById(R.id.drawerList);
        String[] labels = activity.getResources().getStringArray(R.array.nav_drawer_labels);
        // getChildCount counts only the rows the RecyclerView has laid out, so all four labels
        // must fit on screen.
        assertEquals(4, drawer.getChildCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(labels[i], ((TextView) drawer.getChildAt(i).findViewById(R.id.title)).getText());
        }
    }

    @Test
    public void eachDrawerItemDoesItsJobAndClosesTheDrawer() {
        MainActivity activity = start();
        View drawer = activity.findViewById(R.id.fragment_navigation_drawer);

        // Position 1 opens settings, and once the close animation has run the drawer view is GONE.
        tapDrawerItem(activity, 1);
        assertEquals(View.GONE, drawer.getVisibility());
        SettingsFragment settings = (SettingsFragment) activity.getFragmentManager().findFragmentById(R.id.container_body);
        Preference buy = settings.findPreference("proversion");
        buy.getOnPreferenceClickListener().onPreferenceClick(buy);
        // The latest toast is null, so the purchase click raised no error toast.
        assertNull("the settings reach the billing helper through their host", ShadowToast.getTextOfLatestToast());

        tapDrawerItem(activity, 0);
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.container_body) instanceof HomeFragment);

        tapDrawerItem(activity, 2);
        // The share item starts a chooser, and the ACTION_SEND intent inside it is carried in
        // EXTRA_INTENT.
        Intent share = app().getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text must end with the store query for this package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=screen.recorder.video"));

        tapDrawerItem(activity, 3);
        Intent mail = app().getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mail intent has the bare "mailto:" scheme with no address, so the user picks the
        // recipient.
        assertEquals("mailto:", mail.getDataString());
        assertEquals(activity.getString(R.string.app_name), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(View.GONE, drawer.getVisibility());
    }

    /** Opens the drawer with the toolbar's button, then taps the item as a finger would. */
    private static void tapDrawerItem(MainActivity activity, int position) {
        // The drawer toggle is found by its content description (R.string.drawer_open) rather than
        // by an id.
        ArrayList<View> found = new ArrayList<>();
        activity.findViewById(R.id.toolbar).findViewsWithText(found, activity.getString(R.string.drawer_open),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        // 100 ms lets the drawer finish opening, so its rows are laid out before they are
        // measured.
        advance(100);
        RecyclerView list = activity.findViewById(R.id.drawerList);
        View row = list.getChildAt(position);
        // The tap lands 10 px inside the row's top-left corner, so it hits the row and not the
        // space between rows.
        tap(list, row.getLeft() + 10, row.getTop() + 10);
        // 500 ms covers the close animation that follows the tap.
        advance(500);
    }

    @Test
    public void ratingDialogBlocksBackOpensTheStoreAndClosesAfterSixSeconds() {
        MainActivity activity = start();
        // Registering a ResolveInfo for the market intent lets the activity find a handler for the
        // store link.
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=screen.recorder.video"));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(store, new ResolveInfo());
        // Setting outputPath by hand and calling stopRecordingAndSave saves a first recording
        // without running a recorder, and that save brings up the rating dialog.
        activity.outputPath = MainActivity.outputFolder + "first.mp4";
        activity.stopRecordingAndSave();
        advance(100);

        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        // While the dialog is showing, back is consumed and the activity does not finish.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        ((ViewGroup) rating.findViewById(android.R.id.content)).getChildAt(0).performClick();
        // Clicking the first child of the dialog's content view opens the store page registered
        // above.
        assertEquals(store.getData(), app().getNextStartedActivity().getData());

        // After 6000 ms the dialog has closed by itself, and back finishes the activity as usual.
        advance(6000);
        assertFalse(rating.isShowing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
