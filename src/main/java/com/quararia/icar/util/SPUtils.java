/*
 * Stores and reads app settings in the private preferences file share_data. put and get choose the
 * typed SharedPreferences call from the value's class, and the token and agreement helpers wrap
 * them with fixed keys.
 */
package com.quararia.icar.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences helper. Values are stored by their runtime type (String, Integer, Boolean,
 * Float, Long); get returns the stored value typed like the default.
 */
public class SPUtils {

    public static final String FILE_NAME = "share_data";

    private static final String CZB_TOKEN = "czbToken";

    private static final String CHECK_AGREEMENT = "checkAgreement";

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other type, Double included, is saved as its String.valueOf text, so reading it
            // back needs a String default.
            editor.putString(key, String.valueOf(object));
        }
        // apply updates the in-memory copy at once and writes to disk later, so a get right after
        // this already sees the new value.
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A null default, or a default of any other type, ends here and nothing is read.
        return null;
    }

    public static void remove(Context context, String key) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        editor.remove(key);
        editor.apply();
    }

    public static void putCzbToken(Context context, String token) {
        put(context, CZB_TOKEN, token);
    }

    public static String getCzbToken(Context context) {
        // With the empty-string default, an unset token comes back as "", not null.
        return (String) get(context, CZB_TOKEN, "");
    }

    public static void checkAgreement(Context context, boolean check) {
        put(context, CHECK_AGREEMENT, check);
    }

    public static boolean isCheckAgreement(Context context) {
        // Unboxes the Boolean; if this key was ever saved with another type, SharedPreferences
        // throws ClassCastException here.
        return (Boolean) get(context, CHECK_AGREEMENT, false);
    }
}
