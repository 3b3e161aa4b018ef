/*
 * Shows short or long toasts using the application from MainApplication as the context, so callers
 * need no activity of their own.
 */
package com.jieli.camera168.util;

import android.widget.Toast;

import com.jieli.camera168.MainApplication;

public class ToastUtil {

    public static void showToastShort(String msg) {
        Toast.makeText(MainApplication.getApplication(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToastLong(String msg) {
        Toast.makeText(MainApplication.getApplication(), msg, Toast.LENGTH_LONG).show();
    }
}
