package screen.recorder.video.fragment;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

class RatingClickListener implements Preference.OnPreferenceClickListener {
    final SettingsFragment fragment;

    RatingClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + fragment.getActivity().getPackageName()));
        // The intent is started only when some activity can handle it, which avoids
        // ActivityNotFoundException on devices without a store app. Returning true marks the click
        // as handled.
        if (fragment.getActivity().getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
            fragment.startActivity(intent);
        }
        return true;
    }
}
