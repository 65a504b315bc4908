/*
 * Stand-in for AndroidPicker's WheelView (com.github.gzuliyujiang.wheelview.widget), not served by
 * any registry here. The app names it only as the wheel a WheelScrollListener event comes from.
 */
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class WheelView extends View {

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
