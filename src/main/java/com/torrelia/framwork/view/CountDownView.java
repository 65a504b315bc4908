/*
 * Draws a circular countdown: a grey full ring, a blue arc for progress out of progressMax, and
 * the rounded remainder as text in the middle. The setters clamp their values and redraw. Drawing
 * uses a square the size of the view's shorter side, anchored at the top left.
 */
package com.torrelia.framwork.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A ring that fills as a countdown runs, with the seconds left in the middle. */
public class CountDownView extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progressMax = 100;
    private float progress;

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.rgb(0x30, 0xA4, 0xFF));
    }

    public void setProgressMax(int max) {
        // The maximum is at least 1, so the sweep and the remainder never divide by zero.
        progressMax = Math.max(1, max);
        invalidate();
    }

    public void setProgress(float progress) {
        // Clamped to 0..progressMax against the maximum set at this moment.
        this.progress = Math.max(0f, Math.min(progressMax, progress));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 12f;
        ringPaint.setStrokeWidth(stroke);
        // Inset by one stroke on each side, so the ring, which is centred on the oval, stays
        // inside the square.
        oval.set(stroke, stroke, size - stroke, size - stroke);
        ringPaint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        ringPaint.setColor(Color.rgb(0x30, 0xA4, 0xFF));
        // Starts at the top (-90°) and sweeps clockwise, e.g. progress 25 of 100 sweeps 90°.
        canvas.drawArc(oval, -90, 360f * progress / progressMax, false, ringPaint);
        textPaint.setTextSize(size / 4f);
        // Shows what is left, progressMax minus progress, rounded, e.g. 100 − 62.6 gives 37. The
        // baseline is lowered by a third of the text size so the digits sit near the centre.
        canvas.drawText(String.valueOf(Math.round(progressMax - progress)), size / 2f, size / 2f + textPaint.getTextSize() / 3f, textPaint);
    }
}
