/*
 * Stand-in for CalendarView's MonthView (com.haibin.calendarview): one month in rows of weeks.
 * A subclass draws each day; onDrawSelected returns true when it also drew the day's mark, so
 * that onDrawScheme is not called for that day.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class MonthView extends BaseView {

    public MonthView(Context context) {
        super(context);
    }

    /** Within the range the calendar allows (CalendarView.setRange). */
    protected boolean isInRange(Calendar calendar) {
        return calendarView.isInRange(calendar);
    }

    /** Called for each day before it is drawn, with its cell's corner. */
    protected void onLoopStart(int x, int y) {
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    void drawDay(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        onLoopStart(x, y);
        boolean schemeDrawn = isSelected && onDrawSelected(canvas, calendar, x, y, hasScheme);
        if (hasScheme && !schemeDrawn) {
            onDrawScheme(canvas, calendar, x, y);
        }
        onDrawText(canvas, calendar, x, y, hasScheme, isSelected);
    }
}
