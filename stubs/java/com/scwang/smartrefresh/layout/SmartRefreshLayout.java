/*
 * Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh.layout), not served by any registry
 * here. The app only places it in a layout around its content (a binding field, no calls), so it
 * is the container that holds that content.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SmartRefreshLayout extends FrameLayout {

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
