/*
 * Checks that PreferenceUtils reads strings and booleans from the default shared preferences,
 * returning the default when the key is unset or the context is null.
 */
package com.zalnevan.dgt;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceUtilsTest {

	@Test
	public void storedValueWinsOverDefault() {
		Context context = RuntimeEnvironment.getApplication();
		assertEquals("default", PreferenceUtils.getStringPreference(context, "url", "default"));
		// The boolean getter returns a Boolean object, so it is compared with Boolean.TRUE.
		assertEquals(Boolean.TRUE, PreferenceUtils.getBooleanPreference(context, "flag", true));

		PreferenceManager.getDefaultSharedPreferences(context).edit()
			.putString("url", "stored").putBoolean("flag", false).commit();
		assertEquals("stored", PreferenceUtils.getStringPreference(context, "url", "default"));
		assertEquals(Boolean.FALSE, PreferenceUtils.getBooleanPreference(context, "flag", true));

		// A null context gives the default even though a value is now stored.
		assertEquals("default", PreferenceUtils.getStringPreference(null, "url", "default"));
		assertEquals(Boolean.TRUE, PreferenceUtils.getBooleanPreference(null, "flag", true));
	}

}
