package com.torrelia.framwork.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The card of an in-app alarm notice (alarm_prompt layout); its children are the notice's parts. */
public class NotificationView extends FrameLayout {

    public NotificationView(Context context) {
        super(context);
    }

    public NotificationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
