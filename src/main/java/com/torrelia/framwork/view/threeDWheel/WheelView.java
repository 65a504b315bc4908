/*
 * Keeps the picked index in currentItem and draws the rows around it. onMeasure asks for
 * itemsVisible rows of itemHeight each. onDraw places each row at a fixed pitch from the view's
 * centre, shifted by dragOffset while a finger moves. onTouchEvent lets the GestureDetector see
 * each event first; otherwise it turns the wheel whenever a drag passes half a row, and fling
 * turns it by a velocity, both through turn, which wraps or clamps the index. Row text goes
 * through textOf, which pads it and rewrites its digits through the static timeNum table that
 * every wheel shares.
 */
package com.torrelia.framwork.view.threeDWheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import gesture.wheel.WheelFlingListener;
import ui.range.ItemList;

/**
 * A vertical picker wheel of an item list (the NVR playback time: hours, minutes, seconds). The
 * middle row is the picked item, drawn in the centre colour with the label after it; dragging or
 * flinging turns the wheel.
 */
public class WheelView extends View {

    /** The ten digits numbers are written with. */
    private static String[] timeNum = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};

    private final Paint outPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    private final GestureDetector gestures;
    private ItemList adapter;
    private String label = "";
    private boolean centerLabel = true;
    private boolean cyclic;
    private boolean twoDigits;
    private int gravity = Gravity.CENTER;
    private int itemsVisible = 7;
    private float lineSpacingMultiplier = 1.6f;
    private int textXOffset;
    private int currentItem;
    /**
     * Pixels that a drag too short to turn shifts the rows by. onDraw adds it to each baseline,
     * and it is cleared after a turn, on release, or when the detector handles an event.
     */
    private float dragOffset;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        outPaint.setColor(Color.GRAY);
        centerPaint.setColor(Color.BLACK);
        dividerPaint.setColor(Color.LTGRAY);
        setTextSize(16f);
        gestures = new GestureDetector(context, new WheelFlingListener(this));
    }

    /**
     * The table is static, so this changes the digits of every wheel. textOf replaces each digit d
     * with digits[d], so the array needs ten entries in digit order.
     */
    public static void setTimeNum(String[] digits) {
        timeNum = digits;
    }

    public void setAdapter(ItemList adapter) {
        this.adapter = adapter;
        // Keeps the selection inside the new list. With 24 items, a current 30 becomes 23. With an
        // empty list, count() - 1 is -1, so min gives -1 and max lifts it to 0.
        currentItem = Math.max(0, Math.min(currentItem, count() - 1));
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        currentItem = item;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    /** The label after the middle row only (true) or after every row (false). */
    public void setCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
    }

    public void setLabel(String label) {
        this.label = label == null ? "" : label;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /** Hours, minutes and seconds are written with two digits. */
    public void setHourMode(boolean on) {
        twoDigits = on;
    }

    /**
     * All three mode setters write the same flag, so the last call decides the padding for the
     * whole wheel.
     */
    public void setMinuteMode(boolean on) {
        twoDigits = on;
    }

    public void setSecondMode(boolean on) {
        twoDigits = on;
    }

    public void setItemsVisibleCount(int count) {
        // Forces an odd count so that one row sits in the middle: 6 becomes 7, and 5 stays 5.
        itemsVisible = count % 2 == 0 ? count + 1 : count;
    }

    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = multiplier;
    }

    public void setTextSize(float sizeSp) {
        float px = sizeSp * getResources().getDisplayMetrics().scaledDensity;
        outPaint.setTextSize(px);
        centerPaint.setTextSize(px);
    }

    public void setTextColorOut(int color) {
        outPaint.setColor(color);
    }

    public void setTextColorCenter(int color) {
        centerPaint.setColor(color);
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
    }

    public void setTextXOffset(int offset) {
        textXOffset = offset;
    }

    /** Turns the wheel by a fling of [velocityY] pixels a second. */
    public void fling(float velocityY) {
        // Turns by a quarter of one second's travel, counted in rows, against the velocity's sign.
        // With 32 px text and spacing 1.6, a row is 51.2 px, so -2000 px/s gives -2000 / 4 / 51.2
        // = -9.77, which rounds to -10 and is negated to 10 rows forward. An upward fling, like an
        // upward drag, moves to later items.
        turn(-Math.round(velocityY / 4f / itemHeight()));
    }

    private int count() {
        return adapter == null ? 0 : adapter.size();
    }

    private float itemHeight() {
        return centerPaint.getTextSize() * lineSpacingMultiplier;
    }

    private void turn(int steps) {
        int total = count();
        // An empty list has nothing to turn through, and this check also keeps the modulo below
        // from dividing by zero.
        if (total == 0 || steps == 0) {
            return;
        }
        int next = currentItem + steps;
        // A cyclic wheel wraps, adding total before the second modulo because Java's % keeps the
        // sign: with 24 items, 5 steps back from item 2 gives -3, then 21. A non-cyclic wheel
        // stops at the ends, so -3 becomes 0.
        currentItem = cyclic ? ((next % total) + total) % total : Math.max(0, Math.min(total - 1, next));
        invalidate();
    }

    private String textOf(int index) {
        Object item = adapter.getItem(index);
        String text = String.valueOf(item);
        // In two-digit mode, one-character text gets a leading zero: "5" becomes "05", and "12"
        // stays as it is.
        if (twoDigits && text.length() == 1) {
            text = "0" + text;
        }
        StringBuilder out = new StringBuilder();
        for (char c : text.toCharArray()) {
            // Each digit is swapped for its timeNum entry, found by its value c - '0'. Other
            // characters are kept.
            out.append(Character.isDigit(c) ? timeNum[c - '0'] : String.valueOf(c));
        }
        return out.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for exactly itemsVisible rows: 7 rows of 51.2 px is 358.4, cut to 358. resolveSize
        // then respects an exact or at-most height from the parent.
        int height = (int) (itemHeight() * itemsVisible);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int total = count();
        if (total == 0) {
            return;
        }
        float rowHeight = itemHeight();
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - rowHeight / 2, getWidth(), centerY - rowHeight / 2, dividerPaint);
        canvas.drawLine(0, centerY + rowHeight / 2, getWidth(), centerY + rowHeight / 2, dividerPaint);
        int half = itemsVisible / 2;
        for (int row = -half; row <= half; row++) {
            int index = currentItem + row;
            if (cyclic) {
                index = ((index % total) + total) % total;
            } else if (index < 0 || index >= total) {
                continue;
            }
            Paint paint = row == 0 ? centerPaint : outPaint;
            String text = textOf(index);
            if (row == 0 || !centerLabel) {
                text = text + label;
            }
            float width = paint.measureText(text);
            // Gravity is compared as a whole value. LEFT or START puts the text at 0, RIGHT or END
            // puts it flush with the right edge, and anything else, including combined flags such
            // as CENTER_VERTICAL | LEFT, centres it.
            float x = gravity == Gravity.LEFT || gravity == Gravity.START ? 0
                    : gravity == Gravity.RIGHT || gravity == Gravity.END ? getWidth() - width
                    : (getWidth() - width) / 2f;
            // The baseline is the row's centre line plus the drag shift, lowered by a third of the
            // text size so the glyphs sit about centred. For height 358 (centre 179), row -1, 51.2
            // px rows and 32 px text: y = 179 - 51.2 + 10.67 ≈ 138.5.
            float y = centerY + row * rowHeight + dragOffset + paint.getTextSize() / 3f;
            canvas.drawText(text, x + textXOffset, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first. When it reports the event handled, the partial drag
        // shift is dropped and the drag branches below are skipped.
        if (gestures.onTouchEvent(event)) {
            dragOffset = 0;
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset = event.getY() - lastY;
                // A drag of more than half a row turns the wheel. A finger 30 px up, with 51.2 px
                // rows, gives -(-30) / 51.2 = 0.59, which rounds to 1 step forward; lastY and the
                // shift then restart from this point. A 20 px drag rounds to 0 and only shifts the
                // drawing.
                int steps = Math.round(-dragOffset / itemHeight());
                if (steps != 0) {
                    turn(steps);
                    lastY = event.getY();
                    dragOffset = 0;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragOffset = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
