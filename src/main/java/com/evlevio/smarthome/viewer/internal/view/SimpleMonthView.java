/*
 * Draws each month-grid day cell for the calendar library: the day number, a circle behind the
 * selected day, and a small dot under days that carry a mark. The constructor sets up a filled
 * paint for the dot and converts dp sizes to pixels once. The library calls onPreviewHook before
 * drawing, which sets the ring radius and a stroke style on the shared scheme paint. The paint for
 * the day number depends on selection, mark, today, current month and allowed range, checked in
 * that order.
 */
package com.evlevio.smarthome.viewer.internal.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.evlevio.smarthome.viewer.R;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

public class SimpleMonthView extends MonthView {

    private int markRadius;
    private float selectRadius;
    /**
     * Filled, anti-aliased paint for the mark dot; its colour is reset on every onDrawScheme call.
     */
    private Paint dotPaint = new Paint();
    private Context context;
    private float dotRadius;

    public SimpleMonthView(Context context) {
        super(context);
        this.context = context;
        //扩展画笔示例(选中小圆点)
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setTextAlign(Paint.Align.CENTER);
        dotPaint.setColor(this.context.getResources().getColor(R.color.care_btn_color));
        // Each size is rounded to whole pixels by dpToPx, so 3 dp at density 2.0 gives 6 px.
        selectRadius = dpToPx(getContext(),7);
        markRadius = dpToPx(getContext(),3);
        dotRadius = dpToPx(context,3);
    }

    /**
     * 绘制选中的日子
     *
     * @param canvas   canvas
     * @param calendar 日历日历calendar
     * @param x        日历Card x起点坐标
     * @param y        日历Card y起点坐标
     */
    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // The radius is a fixed 50 pixels and does not scale with density or cell size.
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, 50.0F, mSelectedPaint);
        return false;
    }

    /**
     * 绘制日历item
     *
     * @param canvas     canvas
     * @param calendar   日历calendar
     * @param x          日历Card x起点坐标
     * @param y          日历Card y起点坐标
     * @param hasScheme  是否有标记
     * @param isSelected 是否选中
     */
    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // mTextBaseLine is relative to the cell, so the cell's top y is added.
        float baselineY = mTextBaseLine + y;
        int cx = x + mItemWidth / 2;
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    mSelectTextPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }

        // Days outside the allowed range are drawn again over the first pass with the other-month
        // paint, unless the day is today.
        if (!isInRange(calendar)) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            mOtherMonthTextPaint);
        }
    }

    @Override
    protected void onLoopStart(int x, int y) {

    }

    @Override
    protected void onPreviewHook() {
        // Integer division runs first: a 100x90 cell gives 90 / 5 = 18, times 2 = 36.
        schemeRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }

    private int schemeRadius;
    /**
     * 绘制标记的事物日期
     *
     * @param canvas   canvas
     * @param calendar
     * @param x        日历Card x起点坐标
     * @param y        日历Card y起点坐标
     */
    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        // The dot is white on the selected day so it shows against the selection circle, and uses
        // the button colour otherwise.
        if (isSelected(calendar)) {
            dotPaint.setColor(Color.WHITE);
        } else {
            dotPaint.setColor(this.context.getResources().getColor(R.color.care_btn_color));
        }
        // The dot is centred horizontally and sits 6 dp above the cell's bottom edge.
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight - dpToPx(getContext(),6), dotRadius, dotPaint);
    }

    /**
     * dp 转 px，使用 getResources().getDisplayMetrics() 的 density
     */
    private static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel, e.g. 3 dp at density 2.75 gives
        // 8.25 + 0.5 = 8.75, cast to 8.
        return (int) (dpValue * scale + 0.5f);
    }
}
