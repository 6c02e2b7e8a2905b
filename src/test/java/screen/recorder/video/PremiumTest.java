/*
 * These tests cover the premium gate: which settings a free user sees, the buy prompt on the
 * duration setting, and how items in IInAppBillingService.owned decide the "premium" preference
 * and AppFlags.useTimeLimit. The owned map is static and is emptied after each test. The billing
 * check finishes asynchronously, so the tests poll with waitFor on the preference or the flag
 * before they assert.
 */
package screen.recorder.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static screen.recorder.video.AppRun.advance;
import static screen.recorder.video.AppRun.start;
import static screen.recorder.video.AppRun.waitFor;

import android.app.AlertDialog;
import android.preference.Preference;

import com.android.vending.billing.IInAppBillingService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import screen.recorder.video.fragment.SettingsFragment;

@RunWith(RobolectricTestRunner.class)
public class PremiumTest {

    @After
    public void forgetOwnedItems() {
        IInAppBillingService.owned.clear();
    }

    @Test
    public void settingsOpenFromTheDrawerWithTheFreeKeysAndDurationAsksToBuy() {
        MainActivity activity = start();
        // onItemClick(null, 1) picks the settings entry directly and skips the drawer.
        activity.onItemClick(null, 1);
        advance(100);
        SettingsFragment settings = (SettingsFragment) activity.getFragmentManager().findFragmentById(R.id.container_body);
        assertNotNull(settings.findPreference("proversion"));
        assertNotNull(settings.findPreference("bitrate"));
        assertNotNull(settings.findPreference("rating"));
        Preference duration = settings.findPreference("duration");
        // For a free user, clicking duration shows a dialog titled with R.string.buy_premium
        // instead of a picker.
        duration.getOnPreferenceClickListener().onPreferenceClick(duration);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.buy_premium), shadowOf(dialog).getTitle().toString());
    }

    @Test
    public void aPurchaseFromTheUnpaidStoreLeavesTheAppFree() throws Exception {
        MainActivity activity = start();
        // The test waits until the startup check has stored a premium value, so the buy click does
        // not race that check.
        waitFor(() -> activity.prefs.contains("premium"));
        activity.findViewById(R.id.buy_button).performClick();
        advance(100);
        // With nothing owned, buying changes nothing: the flag stays false, the preference is
        // false, and no toast appears.
        assertFalse(AppFlags.useTimeLimit);
        assertFalse(activity.prefs.getBoolean("premium", true));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anOwnedItemMakesTheAppPremiumAtStartAndWhenBoughtAgain() throws Exception {
        // An owned "pro_version" whose payload is "premium" counts as a purchase when the app
        // starts.
        IInAppBillingService.owned.put("pro_version", "premium");
        MainActivity activity = start();
        waitFor(() -> AppFlags.useTimeLimit);
        assertTrue(activity.prefs.getBoolean("premium", false));

        // The flag is cleared by hand so the second waitFor can only pass if the buy path sets it
        // again.
        AppFlags.useTimeLimit = false;
        activity.findViewById(R.id.buy_button).performClick();
        assertEquals("You already own this item!", ShadowToast.getTextOfLatestToast());
        waitFor(() -> AppFlags.useTimeLimit);
    }

    @Test
    public void anOwnedItemWithAnotherPayloadIsNotPremium() throws Exception {
        // The payload must match: the same item with the payload "other" leaves the app free.
        IInAppBillingService.owned.put("pro_version", "other");
        MainActivity activity = start();
        waitFor(() -> activity.prefs.contains("premium"));
        assertFalse(AppFlags.useTimeLimit);
        assertFalse(activity.prefs.getBoolean("premium", true));
    }
}
