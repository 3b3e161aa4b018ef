/*
 * Writes boolean values into the module's private SharedPreferences file; apply saves them in the
 * background without blocking the caller.
 */
package com.jieli.camera168.util;

import android.content.Context;

public class PreferencesHelper {
    private static final String PREFERENCES_NAME = "camera168_preferences";

    public static void putBooleanValue(Context context, String key, boolean value) {
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
