/*
 * Draws a horizontal battery icon from the view's size and one stored level; setPower clamps the
 * level and redraws. The outline and the cap are grey; the fill's width follows the level, and it
 * turns red below 20.
 */
package com.torrelia.framwork.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A battery outline filled to the device's charge level (0–100): red below 20, else green. */
public class BatteryView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int power = 100;

    public BatteryView(Context context) {
        this(context, null);
    }

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPower(int power) {
        // Clamped to 0–100, e.g. 130 becomes 100 and -5 becomes 0, so the fill never leaves the
        // outline.
        this.power = Math.max(0, Math.min(100, power));
        invalidate();
    }

    public int getPower() {
        return power;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        // The stroke is a tenth of the height, at least 1 px; the cap takes the right-hand tenth
        // of the width.
        float stroke = Math.max(1f, height / 10f);
        float capWidth = width / 10f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.GRAY);
        // A stroke is centred on its edge, so the body is inset by half a stroke to keep the whole
        // outline inside the view.
        rect.set(stroke / 2, stroke / 2, width - capWidth - stroke / 2, height - stroke / 2);
        canvas.drawRect(rect, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(width - capWidth, height / 3f, width, height * 2f / 3f, paint);
        paint.setColor(power < 20 ? Color.RED : Color.rgb(0x2B, 0xB6, 0x73));
        // The fill is the body's inner width times power/100, e.g. 80 px inside at power 25 gives
        // 20 px.
        float inner = rect.width() - stroke * 2;
        canvas.drawRect(rect.left + stroke, rect.top + stroke, rect.left + stroke + inner * power / 100f,
                rect.bottom - stroke, paint);
    }
}
