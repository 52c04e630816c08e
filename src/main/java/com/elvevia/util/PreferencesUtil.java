/*
 * Reads and writes strings in the private preferences file "fsl". A put commits synchronously, so
 * a get straight after it sees the value, and a key never written reads as null.
 */
package com.elvevia.util;

import android.content.Context;

/**
 * The app's SharedPreferences.
 */
public class PreferencesUtil {
	private static final String NAME = "fsl";

	public static void putStringContent(Context context, String key, String value) {
		context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit()
				.putString(key, value).commit();
	}

	public static String getStringByKey(Context context, String key) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE)
				.getString(key, null);
	}
}
