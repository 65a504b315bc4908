/*
 * with and fitsSystemWindows only record settings, and init applies them. init always makes the
 * status bar transparent with the content laid out beneath it; the recorded setting only decides
 * whether the activity's root view is padded clear of the bar.
 */
package com.evlevio.smarthome.viewer.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Transparent status bar over an activity whose content may keep clear of it.
 */
public class SystemBarUtils {

    private final Activity activity;
    /**
     * False unless set, so by default the content runs under the status bar.
     */
    private boolean fitsSystemWindows;

    private SystemBarUtils(Activity activity) {
        this.activity = activity;
    }

    public static SystemBarUtils with(Activity activity) {
        return new SystemBarUtils(activity);
    }

    /**
     * Whether the content is padded to stay clear of the status bar.
     */
    public SystemBarUtils fitsSystemWindows(boolean fits) {
        this.fitsSystemWindows = fits;
        return this;
    }

    public void init() {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decorView = window.getDecorView();
        // OR keeps whatever system UI flags were already set.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Only the first child of the content frame is changed; before setContentView there is
        // none and nothing is padded.
        if (content != null && content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(fitsSystemWindows);
        }
    }
}
