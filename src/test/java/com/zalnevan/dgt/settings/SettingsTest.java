/*
 * Tests the settings screen's server URL and licences entry, and the licences screen's text, links
 * and home button.
 */
package com.zalnevan.dgt.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.EditTextPreference;
import android.preference.Preference;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.Spanned;

import com.zalnevan.dgt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Test
	public void licencesEntryOpensLicences() {
		PreferencesActivity preferences = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
		// With nothing stored, the URL field is expected to show default_server_url.
		assertEquals(preferences.getString(R.string.default_server_url),
			((EditTextPreference)preferences.findPreference("pref_key_server_url")).getText());

		Preference licences = preferences.findPreference("pref_key_licences");
		// The listener returns true (click handled) and starts LicencesActivity.
		assertTrue(licences.getOnPreferenceClickListener().onPreferenceClick(licences));
		assertEquals(LicencesActivity.class.getName(),
			shadowOf(preferences).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void licencesShowVersionAndLinksAndHomeCloses() {
		LicencesActivity licences = Robolectric.buildActivity(LicencesActivity.class).setup().get();

		// The version line reads "Versión 1.0".
		assertEquals("Versión 1.0", licences.versionText.getText().toString());
		// LinkMovementMethod plus at least one URLSpan make the licence links tappable.
		assertTrue(licences.licencesText.getMovementMethod() instanceof LinkMovementMethod);
		Spanned text = (Spanned)licences.licencesText.getText();
		assertTrue(text.getSpans(0, text.length(), URLSpan.class).length > 0);

		licences.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		// Home finishes the activity instead of opening a drawer.
		assertTrue(licences.isFinishing());
	}

}
