package v3;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.evlevio.smarthome.viewer.api.ZJLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Page statistics and the push alias of the signed-in user. The statistics and push SDKs are not
 * part of this build, so pages are timed here and each visit is written to the log.
 */
public final class PageTracker {

    private static final String TAG = "PageTracker";
    private static final Map<String, Long> startTimes = new HashMap<>();

    private PageTracker() {
    }

    public static void trackPageStart(Activity activity) {
        onPageStart(activity.getClass().getName());
    }

    public static void trackPageEnd(Activity activity) {
        onPageEnd(activity.getClass().getName());
    }

    public static synchronized void onPageStart(String pageName) {
        startTimes.put(pageName, SystemClock.elapsedRealtime());
    }

    public static synchronized void onPageEnd(String pageName) {
        Long start = startTimes.remove(pageName);
        if (start != null) {
            ZJLog.i(TAG, pageName + " shown for " + (SystemClock.elapsedRealtime() - start) + " ms");
        }
    }

    /**
     * Unbinds the push alias of the user who signs out.
     */
    public static void removeAlias(Context context, String alias) {
        ZJLog.i(TAG, "push alias removed: " + alias);
    }
}
