// Stand-in for the Baidu Map SDK (not the real library): keeps the application context the map classes use.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context context;

    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /** The context given to initialize (stand-in plumbing for BitmapDescriptorFactory). */
    public static Context getContext() {
        return context;
    }
}
