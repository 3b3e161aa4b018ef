package com.jieli.camera168.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The module's open activities, oldest first. Activities add themselves when created and remove
 * themselves when destroyed.
 */
public class ActivityManager {
    private static final ActivityManager sInstance = new ActivityManager();
    private final List<Activity> mActivities = new ArrayList<>();

    public static ActivityManager getInstance() {
        return sInstance;
    }

    public void pushActivity(Activity activity) {
        if (!mActivities.contains(activity)) mActivities.add(activity);
    }

    public void popActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * Finishes every activity.
     */
    public void popAllActivity() {
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
        mActivities.clear();
    }

    /**
     * Finishes every activity except those whose simple class name is mainName.
     */
    public void popActivityOnlyMain(String mainName) {
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (!activity.getClass().getSimpleName().equals(mainName)) {
                activity.finish();
                mActivities.remove(activity);
            }
        }
    }
}
