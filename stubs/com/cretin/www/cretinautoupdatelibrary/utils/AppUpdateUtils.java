// Stand-in for CretinAutoUpdateLibrary (com.cretin.www.cretinautoupdatelibrary): init keeps the application context and config; the app's own AutoUpdateUtil does the update check (not the real library).
package com.cretin.www.cretinautoupdatelibrary.utils;

import android.content.Context;

import com.cretin.www.cretinautoupdatelibrary.model.UpdateConfig;

public class AppUpdateUtils {
    private static Context context;
    private static UpdateConfig updateConfig;

    public static void init(Context context, UpdateConfig config) {
        AppUpdateUtils.context = context.getApplicationContext();
        AppUpdateUtils.updateConfig = config;
    }
}
