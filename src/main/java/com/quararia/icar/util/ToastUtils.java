/*
 * Shows a message as a short or long toast from the given context; call it from a thread with a
 * looper.
 */
package com.quararia.icar.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void Tshort(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void TLong(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
