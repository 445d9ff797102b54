package com.zalnevan.dgt.settings;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.zalnevan.dgt.R;

public class PreferencesActivity extends PreferenceActivity {

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Kept as one screen from XML, so it works on the old API levels the app still supports
		this.addPreferencesFromResource(R.xml.preferences);
		this.findPreference("pref_key_licences")
			.setOnPreferenceClickListener(new LicencesPreferenceListener(this));

	}

}
