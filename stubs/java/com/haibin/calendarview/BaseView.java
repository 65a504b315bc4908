/*
 * Part of the CalendarView stand-in (com.haibin.calendarview): what the month and week views
 * share. The calendar gives it the days to show and its colours; a subclass draws each day
 * through its onDrawSelected / onDrawScheme / onDrawText overrides. A tap on a day selects it;
 * a horizontal swipe turns to the next or previous page.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseView extends View {
    /** Width and height of one day's cell. */
    protected int mItemWidth;
    protected int mItemHeight;
    /** The text baseline, from the top of a cell. */
    protected float mTextBaseLine;

    protected final Paint mCurMonthTextPaint = textPaint();
    protected final Paint mOtherMonthTextPaint = textPaint();
    protected final Paint mSchemeTextPaint = textPaint();
    protected final Paint mSelectTextPaint = textPaint();
    protected final Paint mCurDayTextPaint = textPaint();
    protected final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mSchemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    CalendarView calendarView;
    /** The days shown, row by row, 7 a row. */
    final List<Calendar> items = new ArrayList<>();
    private float downX;
    private float downY;

    public BaseView(Context context) {
        super(context);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSchemePaint.setStyle(Paint.Style.FILL);
        mSchemePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    private static Paint textPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }

    /** Takes the calendar's colours and sizes. */
    void setup(CalendarView view) {
        calendarView = view;
        mCurMonthTextPaint.setColor(view.curMonthTextColor);
        mOtherMonthTextPaint.setColor(view.otherMonthTextColor);
        mSchemeTextPaint.setColor(view.schemeTextColor);
        mSelectTextPaint.setColor(view.selectedTextColor);
        mCurDayTextPaint.setColor(view.curDayTextColor);
        mSelectedPaint.setColor(view.selectedThemeColor);
        mSchemePaint.setColor(view.schemeThemeColor);
        for (Paint p : new Paint[]{mCurMonthTextPaint, mOtherMonthTextPaint, mSchemeTextPaint,
                mSelectTextPaint, mCurDayTextPaint}) {
            p.setTextSize(view.dayTextSize);
        }
    }

    /** Called before the days are drawn, when the cell size is known. */
    protected void onPreviewHook() {
    }

    protected boolean isSelected(Calendar calendar) {
        return calendar.equals(calendarView.selected);
    }

    /** Draws one day: the selection, then the mark, then the text. */
    abstract void drawDay(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rows = Math.max(1, items.size() / 7);
        int height = rows * calendarView.itemHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty()) {
            return;
        }
        mItemWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7;
        mItemHeight = calendarView.itemHeight;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (metrics.ascent + metrics.descent) / 2;
        onPreviewHook();
        for (int i = 0; i < items.size(); i++) {
            Calendar calendar = items.get(i);
            if (calendarView.onlyCurrentMode && !calendar.isCurrentMonth()) {
                continue;
            }
            int x = getPaddingLeft() + (i % 7) * mItemWidth;
            int y = getPaddingTop() + (i / 7) * mItemHeight;
            drawDay(canvas, calendar, x, y, calendarView.hasScheme(calendar), isSelected(calendar));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                if (Math.abs(dx) > Math.max(mItemWidth, 1) && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                    if (dx < 0) {
                        calendarView.scrollToNext(true);
                    } else {
                        calendarView.scrollToPre(true);
                    }
                } else {
                    Calendar day = dayAt(event.getX(), event.getY());
                    if (day != null) {
                        calendarView.onDayClicked(day);
                    }
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private Calendar dayAt(float x, float y) {
        if (mItemWidth <= 0 || mItemHeight <= 0) {
            return null;
        }
        int column = (int) ((x - getPaddingLeft()) / mItemWidth);
        int row = (int) ((y - getPaddingTop()) / mItemHeight);
        int index = row * 7 + column;
        return column < 0 || column > 6 || row < 0 || index >= items.size() ? null : items.get(index);
    }
}
