/*
 * Tracks the app's activity lifecycle. A single lazily created instance, once registered with the
 * Application, passes created, resumed and destroyed activities to ActivityStackManager. It also
 * counts started minus stopped activities so isAtFrontDesk can tell whether any activity is
 * visible.
 */
package com.hm.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.os.Bundle;

public class CustomLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {


    private static volatile CustomLifecycleCallbacks customLifecycle;

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the second check inside the lock stops two threads from each creating one.
     */
    public static CustomLifecycleCallbacks getInstance() {
        if (customLifecycle == null) {
            synchronized (ActivityManager.class){
                if (customLifecycle == null) {
                    customLifecycle = new CustomLifecycleCallbacks();
                }
            }
        }
        return customLifecycle;
    }

    private CustomLifecycleCallbacks() {

    }

    private String TAG = "CareViewerApplication";
    /*
     * 大于0，处于前台
     */
    private int mFinalCount = 0;


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ActivityStackManager.getInstance().addActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        mFinalCount++;
        new StringBuilder().append("onActivityStarted:activity:").append(activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        new StringBuilder().append("onActivityStarted:activity:").append(activity.getClass().getSimpleName());
        ActivityStackManager.getInstance().setCurrentActivity(activity);
    }


    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Example: A starts (1), B starts over A (2), A stops (1), so the app still counts as in
        // front.
        mFinalCount--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityStackManager.getInstance().removeActivity(activity);
    }


    public  boolean isAtFrontDesk() {
        return mFinalCount > 0 ;
    }
}
