/*
 * Static helpers that read a boolean or string from the default SharedPreferences. They return the
 * given default when the context is null or when the key has no stored value.
 */
package com.zalnevan.dgt;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class PreferenceUtils {

	/**
	 * The primitive result is boxed into a Boolean on return.
	 */
	public static Boolean getBooleanPreference(
		Context context, String key, boolean defaultValue) {

		if (context != null) {
			SharedPreferences prefs = 
				PreferenceManager.getDefaultSharedPreferences(context);
			return prefs.getBoolean(key, defaultValue);
		} else {
			return defaultValue;
		}
	}

	public static String getStringPreference(
		Context context, String key, String defaultValue) {

		if (context != null) {

			SharedPreferences prefs = 
				PreferenceManager.getDefaultSharedPreferences(context);

			return prefs.getString(key, defaultValue);

		} else {
			return defaultValue;
		}
	}

}
