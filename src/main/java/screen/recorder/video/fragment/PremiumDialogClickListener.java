/*
 * Preference click handler for the duration entry. It opens the fragment's buy-premium dialog and
 * returns false, so the preference's own click handling still runs.
 */
package screen.recorder.video.fragment;

import android.preference.Preference;

class PremiumDialogClickListener implements Preference.OnPreferenceClickListener {
    final SettingsFragment fragment;

    PremiumDialogClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        fragment.showPremiumDialog();
        return false;
    }
}
