/*
 * Keeps one process-wide activity reference in an eagerly created single instance:
 * setCurrentActivity replaces it on every call, and getCurrentActivity gives null before the first
 * set or after the activity is collected.
 */
package com.daldatra.dldl_01.xyoffical.m014;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Holds the activity that was resumed last, weakly, so a finished activity can still be collected.
 */
public class MyActivityManager {
    private static final MyActivityManager sInstance = new MyActivityManager();
    /**
     * Null until the first setCurrentActivity call, hence the check before get.
     */
    private WeakReference<Activity> sCurrentActivityWeakRef;

    private MyActivityManager() {
    }

    public static MyActivityManager getInstance() {
        return sInstance;
    }

    public Activity getCurrentActivity() {
        Activity currentActivity = null;
        if (sCurrentActivityWeakRef != null) {
            currentActivity = sCurrentActivityWeakRef.get();
        }
        return currentActivity;
    }

    public void setCurrentActivity(Activity activity) {
        sCurrentActivityWeakRef = new WeakReference<Activity>(activity);
    }
}
