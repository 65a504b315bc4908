/*
 * Adds no behaviour of its own: both constructors only pass their arguments to RoundImageView, so
 * it draws exactly as that view does.
 */
package com.torrelia.framwork.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.torrelia.framwork.view.RoundImageView;

/** A round-cornered image (the alarm screen's snapshot). */
public class RCImageView extends RoundImageView {

    public RCImageView(Context context) {
        super(context);
    }

    public RCImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
