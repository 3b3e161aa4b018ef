package com.jieli.camera168;

import android.app.Application;
import android.arch.lifecycle.MediatorLiveData;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Base application of the dash-cam module; the app's own application extends it.
 */
public class MainApplication extends Application {
    private static MainApplication sApplication;

    /**
     * Remote-photo status pushed to the app (set by the push receiver).
     */
    public static MediatorLiveData<Object> photoStatusMediatorLiveData = new MediatorLiveData<>();

    @Override
    public void onCreate() {
        super.onCreate();
        sApplication = this;
    }

    public static MainApplication getApplication() {
        return sApplication;
    }

    /**
     * Applies the system language to the application's resources.
     */
    public void changeAppLanguage() {
        Resources resources = getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(Locale.getDefault());
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
