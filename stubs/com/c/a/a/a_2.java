package com.c.a.a;

import android.preference.Preference;
import android.preference.PreferenceFragment;

/**
 * Stand-in for the support preference fragment under its obfuscated name, handing on to the
 * platform's PreferenceFragment: a(String) is findPreference, b(int) addPreferencesFromResource.
 */
public class a_2 extends PreferenceFragment {

    public Preference a(String key) {
        return findPreference(key);
    }

    public void b(int preferencesResId) {
        addPreferencesFromResource(preferencesResId);
    }
}
