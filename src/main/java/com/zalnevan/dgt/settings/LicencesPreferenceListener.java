/*
 * Click handler for preferences that starts LicencesActivity when the clicked preference has the
 * key "pref_key_licences".
 */
package com.zalnevan.dgt.settings;

import android.content.Intent;
import android.preference.Preference;

class LicencesPreferenceListener implements Preference.OnPreferenceClickListener {

	final PreferencesActivity preferencesActivity;

	LicencesPreferenceListener(PreferencesActivity preferencesActivity) {
		this.preferencesActivity = preferencesActivity;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {

		String key = preference.getKey();
		if ("pref_key_licences".equals(key)) {

			Intent licencesActivityIntent =
				new Intent(
					preferencesActivity,
					LicencesActivity.class);

			preferencesActivity.startActivity(licencesActivityIntent);

		}

		// Returns true for every key, reporting the click as handled even when nothing was
		// started.
		return true;
	}

}
