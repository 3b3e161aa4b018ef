/*
 * Thin wrappers over android.util.Log that log the given tag and message at info, warning and
 * error level.
 */
package com.jieli.camera168.util;

import android.util.Log;

public class JL_Log {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
