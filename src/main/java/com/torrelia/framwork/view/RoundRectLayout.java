/*
 * Clips everything the children draw to a rounded rectangle the size of the frame, rebuilt on each
 * dispatchDraw so it tracks the current size; the frame's own background is drawn before
 * dispatchDraw and so falls outside this clip.
 */
package com.torrelia.framwork.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A frame whose children are clipped to round corners. */
public class RoundRectLayout extends FrameLayout {

    private final Path clip = new Path();
    private final float radius;

    public RoundRectLayout(Context context) {
        this(context, null);
    }

    public RoundRectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is 8 dp in pixels, for example 24 px on a density-3 screen.
        radius = 8 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        clip.reset();
        clip.addRoundRect(0, 0, getWidth(), getHeight(), radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
