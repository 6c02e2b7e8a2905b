/*
 * Settings screen built from one of two preference XML files, chosen by AppFlags.useTimeLimit.
 * onCreate opens the RecRecorder preferences and loads the XML. onCreateView then finds the rating
 * entry and, when useTimeLimit is false, the proversion and duration entries, attaching listeners
 * that start a purchase or show the premium dialog. Purchase results reach PremiumCallback through
 * premiumCallback, and host must be set with setHost before any purchase path runs.
 */
package screen.recorder.video.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import screen.recorder.video.AppFlags;
import screen.recorder.video.R;
import screen.recorder.video.f.OnPurchaseFinishedListener;
import screen.recorder.video.callback.RecordingCallbacks;

public class SettingsFragment extends PreferenceFragment {
    RecordingCallbacks host;
    SharedPreferences prefs;
    /**
     * One callback per fragment, shared by both purchase launch paths; it reads prefs and host
     * from this fragment when a result arrives.
     */
    OnPurchaseFinishedListener premiumCallback = new PremiumCallback(this);

    public static SettingsFragment newInstance(Object... args) {
        return new SettingsFragment();
    }
    void showToast(String message){
        Toast.makeText(getActivity().getApplicationContext(),message,Toast.LENGTH_LONG).show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {


        // findPreference works here because onCreate has already loaded the preference XML.
        Preference customPref = findPreference("rating");
        customPref.setOnPreferenceClickListener(new RatingClickListener(this));


        if (!AppFlags.useTimeLimit) {

            customPref = findPreference("proversion");
            customPref.setOnPreferenceClickListener(new BuyPremiumClickListener(this));

            if (!AppFlags.useTimeLimit) {
                customPref = findPreference("duration");
                customPref.setOnPreferenceClickListener(new PremiumDialogClickListener(this));
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = getActivity().getSharedPreferences("RecRecorder", Context.MODE_PRIVATE);
        if (AppFlags.useTimeLimit) {
            addPreferencesFromResource(R.xml.settings_pro);
        } else {
            addPreferencesFromResource(R.xml.settings);
        }


    }

    /**
     * Dialog offering the premium purchase: its buy button runs BuyDialogClickListener and its
     * cancel button closes it.
     */
    final void showPremiumDialog() {
        Log.v("Premium", "Show Premium Alert");
        // Show Alert
        new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.buy_premium))
                .setPositiveButton(getString(R.string.buy_button), new BuyDialogClickListener(this))
                .setNegativeButton(getString(R.string.cancel_button), new CancelDialogClickListener(this))
                .show();
    }

    public void setHost(RecordingCallbacks host) {
        this.host = host;
    }
}
