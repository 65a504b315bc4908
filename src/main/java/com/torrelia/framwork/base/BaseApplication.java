package com.torrelia.framwork.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.torrelia.framwork.BuildConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's Application: the Context every part reaches through getInstance(), the list of open
 * activities, and the flags that say whether the app is in front and whether notices may show.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    /** Set by AppLicationLifeCycle when the process comes to the front or goes to the back. */
    public static boolean isForeground = false;

    /** Cleared while a screen shows its own prompt, so notifications hold back their banners. */
    public static boolean isShowNotice = true;

    /** Every BasicActivity between its creation and its destruction, oldest first. */
    public List<Activity> activityList = new ArrayList<>();

    public static BaseApplication getInstance() {
        return instance;
    }

    /** The "foreign" flavour is the Google Play build. */
    public static boolean isGooglePlayVersion() {
        return "foreign".equals(BuildConfig.FLAVOR);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public Context getContext() {
        return getApplicationContext();
    }

    public void addActivity(Activity activity) {
        if (!activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    /** Finishes every listed activity (logout) and empties the list. */
    public void removeAllActivity() {
        for (Activity activity : new ArrayList<>(activityList)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityList.clear();
    }
}
