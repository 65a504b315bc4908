/*
 * Stand-in for CalendarView's WeekView (com.haibin.calendarview): one week in a single row. A
 * subclass draws each day; onDrawSelected returns true when it also drew the day's mark, so that
 * onDrawScheme is not called for that day.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class WeekView extends BaseView {

    public WeekView(Context context) {
        super(context);
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);

    @Override
    void drawDay(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        boolean schemeDrawn = isSelected && onDrawSelected(canvas, calendar, x, hasScheme);
        if (hasScheme && !schemeDrawn) {
            onDrawScheme(canvas, calendar, x);
        }
        onDrawText(canvas, calendar, x, hasScheme, isSelected);
    }
}
