/*
 * Draws the image clipped to a rounded rectangle, then draws a theme-colored stroke along the same
 * edge once setBorderWidth has set a positive width. onDraw rebuilds the clip path from the
 * current size on every draw, so the corners follow any resize.
 */
package com.torrelia.framwork.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.torrelia.framwork.R;

/** An image with round corners, a fifth of its shorter side, and an optional border that marks it as picked. */
public class RoundImageView extends AppCompatImageView {

    private final Path clip = new Path();
    private static final float RADIUS_RATIO = 0.2f;
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        border.setStyle(Paint.Style.STROKE);
        border.setColor(context.getColor(R.color.theme_color));
        border.setStrokeWidth(0);
    }

    /** The border's width in pixels; 0 draws none. */
    public void setBorderWidth(int width) {
        border.setStrokeWidth(width);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is a fifth of the shorter side, so a 100 by 60 px view gets 12 px corners.
        float radius = Math.min(getWidth(), getHeight()) * RADIUS_RATIO;
        clip.reset();
        clip.addRoundRect(0, 0, getWidth(), getHeight(), radius, radius, Path.Direction.CW);
        // Save and restore limit the clip to the image itself, so the border drawn afterwards is
        // not cut by it.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
        float width = border.getStrokeWidth();
        if (width > 0) {
            // A stroke is centered on its outline, so the outline is inset by half the width to
            // keep the whole stroke inside the view; a 4 px border is drawn 2 px in.
            float half = width / 2;
            canvas.drawRoundRect(half, half, getWidth() - half, getHeight() - half, radius, radius, border);
        }
    }
}
