/*
 * Stand-in for CalendarView (com.haibin.calendarview), a month/week calendar library that no
 * registry serves here. It shows a WeekBar above a MonthView (or, with
 * app:calendar_show_mode="only_week_view", a WeekView) of the page's month or week, and reports
 * taps and page turns to the listeners the app registers. Layout attributes (the library's names,
 * which the app's resources declare): month_view, week_view, week_bar_view (class names of the app's subclasses), week_start_with
 * (sun, mon, sat), calendar_show_mode, calendar_height, week_bar_height, day_text_size and the
 * colours selected_theme_color, selected_text_color, current_day_text_color,
 * current_month_text_color, other_month_text_color, scheme_text_color, scheme_theme_color.
 * Modes: by default turning a page selects a day of it (today or the first day); after
 * setSelectSingleMode a day is selected only by a tap or scrollToCalendar. setOnlyCurrentMode
 * hides the other months' days of a month page.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Unlike the library, which pages months and weeks through a pager and in its default mode can
 * switch between a month and a week view, this stub keeps the one day view it builds here and
 * refills that view's days on each page turn.
 */
public class CalendarView extends LinearLayout {

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private static final String[] ATTRS = {"month_view", "week_view", "week_bar_view", "week_start_with",
            "calendar_show_mode", "calendar_height", "week_bar_height", "day_text_size",
            "selected_theme_color", "selected_text_color", "current_day_text_color",
            "current_month_text_color", "other_month_text_color", "scheme_text_color", "scheme_theme_color"};
    private static final int ONLY_WEEK_VIEW = 1;

    int itemHeight;
    float dayTextSize;
    int selectedThemeColor = 0xFF046CEA;
    int selectedTextColor = Color.WHITE;
    int curDayTextColor = 0xFFE53935;
    int curMonthTextColor = 0xFF333333;
    int otherMonthTextColor = 0xFFBBBBBB;
    int schemeTextColor = 0xFF333333;
    int schemeThemeColor = 0xFF046CEA;

    /** First day of the week: 1 Sunday, 2 Monday, 7 Saturday. */
    private int weekStart = 1;
    private final boolean weekMode;
    private final WeekBar weekBar;
    private final BaseView dayView;
    boolean onlyCurrentMode;
    private boolean singleMode;
    private int minKey = 19000101;
    private int maxKey = 20991231;
    Calendar selected;
    /** The first day of the page: the 1st of the month, or the first day of the week. */
    private Calendar page;
    private Map<String, Calendar> schemes = new HashMap<>();
    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        itemHeight = (int) (56 * density);
        int weekBarHeight = (int) (40 * density);
        dayTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics());
        String monthViewClass = null;
        String weekViewClass = null;
        String weekBarClass = null;
        int showMode = 0;

        // the attrs are the app's own resources (the names of the real library's attrs)
        int[] ids = new int[ATTRS.length];
        for (int i = 0; i < ATTRS.length; i++) {
            ids[i] = context.getResources().getIdentifier(ATTRS[i], "attr", context.getPackageName());
        }
        int found = 0;
        int[] sorted = new int[ids.length];
        for (int id : ids) {
            if (id != 0) {
                sorted[found++] = id;
            }
        }
        sorted = Arrays.copyOf(sorted, found);
        Arrays.sort(sorted);
        if (attrs != null && sorted.length > 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, sorted);
            for (int i = 0; i < ATTRS.length; i++) {
                int at = ids[i] == 0 ? -1 : Arrays.binarySearch(sorted, ids[i]);
                if (at < 0 || !a.hasValue(at)) {
                    continue;
                }
                switch (ATTRS[i]) {
                    case "month_view": monthViewClass = a.getString(at); break;
                    case "week_view": weekViewClass = a.getString(at); break;
                    case "week_bar_view": weekBarClass = a.getString(at); break;
                    case "week_start_with": weekStart = enumValue(a, at, "sun", 1, "mon", 2, "sat", 7); break;
                    case "calendar_show_mode": showMode = enumValue(a, at, "both_month_week_view", 0,
                            "only_week_view", ONLY_WEEK_VIEW, "only_month_view", 2); break;
                    case "calendar_height": itemHeight = a.getDimensionPixelSize(at, itemHeight); break;
                    case "week_bar_height": weekBarHeight = a.getDimensionPixelSize(at, weekBarHeight); break;
                    case "day_text_size": dayTextSize = a.getDimension(at, dayTextSize); break;
                    case "selected_theme_color": selectedThemeColor = a.getColor(at, 0); break;
                    case "selected_text_color": selectedTextColor = a.getColor(at, 0); break;
                    case "current_day_text_color": curDayTextColor = a.getColor(at, 0); break;
                    case "current_month_text_color": curMonthTextColor = a.getColor(at, 0); break;
                    case "other_month_text_color": otherMonthTextColor = a.getColor(at, 0); break;
                    case "scheme_text_color": schemeTextColor = a.getColor(at, 0); break;
                    case "scheme_theme_color": schemeThemeColor = a.getColor(at, 0); break;
                    default: break;
                }
            }
            a.recycle();
        }

        // Any mode but only_week_view gives the month view alone here, while the library's
        // both_month_week_view mode also lets the calendar fold into a week view.
        weekMode = showMode == ONLY_WEEK_VIEW;
        WeekBar bar = weekBarClass == null ? null : newInstance(weekBarClass, WeekBar.class);
        if (bar == null) {
            bar = new WeekBar(context);
            for (int i = 0; i < 7; i++) {
                TextView name = new TextView(context);
                name.setGravity(Gravity.CENTER);
                name.setTextColor(curMonthTextColor);
                bar.addView(name, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
        }
        weekBar = bar;
        addView(weekBar, new LayoutParams(LayoutParams.MATCH_PARENT, weekBarHeight));
        BaseView view = weekMode
                ? (weekViewClass == null ? null : newInstance(weekViewClass, WeekView.class))
                : (monthViewClass == null ? null : newInstance(monthViewClass, MonthView.class));
        if (view == null) {
            view = weekMode ? new PlainWeekView(context) : new PlainMonthView(context);
        }
        dayView = view;
        dayView.setup(this);
        addView(dayView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        selected = Calendar.of(java.util.Calendar.getInstance());
        showPage(pageOf(selected));
        weekBar.onWeekStartChange(weekStart);
        weekBar.onDateSelected(selected, weekStart, false);
    }

    /** An enum attribute given by name (as in the library's layouts) or by number. */
    private static int enumValue(TypedArray a, int at, Object... namesAndValues) {
        TypedValue value = a.peekValue(at);
        if (value != null && value.type == TypedValue.TYPE_STRING) {
            String name = String.valueOf(value.string);
            for (int i = 0; i < namesAndValues.length; i += 2) {
                if (namesAndValues[i].equals(name)) {
                    return (Integer) namesAndValues[i + 1];
                }
            }
            return (Integer) namesAndValues[1];
        }
        return value == null ? (Integer) namesAndValues[1] : value.data;
    }

    private <T> T newInstance(String className, Class<T> type) {
        try {
            return type.cast(Class.forName(className).getConstructor(Context.class).newInstance(getContext()));
        } catch (ReflectiveOperationException | RuntimeException e) {
            throw new IllegalArgumentException("cannot make " + type.getSimpleName() + " " + className, e);
        }
    }

    public int getCurYear() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
    }

    /** Only the days from min to max (both included) can be selected or paged to. */
    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        minKey = Calendar.of(minYear, minMonth, minDay).key();
        maxKey = Calendar.of(maxYear, maxMonth, maxDay).key();
        Calendar first = Calendar.of(minYear, minMonth, minDay);
        Calendar last = Calendar.of(maxYear, maxMonth, maxDay);
        if (lastDayOf(page).key() < minKey) {
            showPage(pageOf(first));
        } else if (page.key() > maxKey) {
            showPage(pageOf(last));
        }
        dayView.invalidate();
    }

    public void setSelectSingleMode() {
        singleMode = true;
    }

    public void setOnlyCurrentMode() {
        onlyCurrentMode = true;
        dayView.invalidate();
    }

    /** Marks the days of the map (keyed by Calendar.toString()), in place of the marks before. */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes = schemeDates == null ? new HashMap<>() : new HashMap<>(schemeDates);
        dayView.invalidate();
    }

    /** Shows the day's page and selects the day, if it is in range. */
    public void scrollToCalendar(int year, int month, int day) {
        Calendar target = Calendar.of(year, month, day);
        if (!isInRange(target)) {
            return;
        }
        turnTo(pageOf(target));
        select(target, false);
    }

    /**
     * smoothScroll is ignored in this stub, so the page changes at once, while the library
     * animates the turn when it is true.
     */
    public void scrollToNext(boolean smoothScroll) {
        turnPage(1);
    }

    /**
     * As in scrollToNext, smoothScroll has no effect here, unlike the library, where true animates
     * the turn.
     */
    public void scrollToPre(boolean smoothScroll) {
        turnPage(-1);
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    boolean isInRange(Calendar calendar) {
        int key = calendar.key();
        return key >= minKey && key <= maxKey;
    }

    boolean hasScheme(Calendar calendar) {
        return schemes.containsKey(calendar.toString());
    }

    /** A tap on a day of the page. */
    void onDayClicked(Calendar day) {
        if (onlyCurrentMode && !day.isCurrentMonth()) {
            return;
        }
        if (!isInRange(day)) {
            if (selectListener != null) {
                selectListener.onCalendarOutOfRange(day);
            }
            return;
        }
        Calendar target = Calendar.of(day.getYear(), day.getMonth(), day.getDay());
        turnTo(pageOf(target));
        select(target, true);
    }

    private void select(Calendar day, boolean isClick) {
        selected = day;
        weekBar.onDateSelected(day, weekStart, isClick);
        dayView.invalidate();
        if (selectListener != null) {
            selectListener.onCalendarSelect(day, isClick);
        }
    }

    /** Turns by whole pages (months or weeks), not past the range. */
    private void turnPage(int pages) {
        java.util.Calendar next = page.toJava();
        if (weekMode) {
            next.add(java.util.Calendar.DAY_OF_MONTH, 7 * pages);
        } else {
            next.add(java.util.Calendar.MONTH, pages);
        }
        Calendar target = Calendar.of(next);
        if (target.key() > maxKey || lastDayOf(target).key() < minKey) {
            return;
        }
        turnTo(target);
        if (!singleMode) {
            Calendar today = Calendar.of(java.util.Calendar.getInstance());
            Calendar day = pageOf(today).equals(target) ? today : target;
            if (!isInRange(day)) {
                day = Calendar.of(minKey / 10000, minKey / 100 % 100, minKey % 100);
            }
            select(day, false);
        }
    }

    /** Shows the page and tells the month listener when the month changed. */
    private void turnTo(Calendar newPage) {
        if (newPage.equals(page)) {
            return;
        }
        int oldYear = page.getYear();
        int oldMonth = page.getMonth();
        showPage(newPage);
        if ((oldYear != page.getYear() || oldMonth != page.getMonth()) && monthChangeListener != null) {
            monthChangeListener.onMonthChange(page.getYear(), page.getMonth());
        }
    }

    /** The first day of the page that holds the day. */
    private Calendar pageOf(Calendar day) {
        if (!weekMode) {
            return Calendar.of(day.getYear(), day.getMonth(), 1);
        }
        java.util.Calendar start = day.toJava();
        start.add(java.util.Calendar.DAY_OF_MONTH, -((day.getWeek() - (weekStart - 1) + 7) % 7));
        return Calendar.of(start);
    }

    private Calendar lastDayOf(Calendar pageStart) {
        java.util.Calendar end = pageStart.toJava();
        if (weekMode) {
            end.add(java.util.Calendar.DAY_OF_MONTH, 6);
        } else {
            end.set(java.util.Calendar.DAY_OF_MONTH, end.getActualMaximum(java.util.Calendar.DAY_OF_MONTH));
        }
        return Calendar.of(end);
    }

    /** Fills the day view with the page's days: whole weeks around the month, or the week. */
    private void showPage(Calendar pageStart) {
        page = pageStart;
        dayView.items.clear();
        int lead = (pageStart.getWeek() - (weekStart - 1) + 7) % 7;
        int count = weekMode ? 7 : (lead + lastDayOf(pageStart).getDay() + 6) / 7 * 7;
        java.util.Calendar day = pageStart.toJava();
        day.add(java.util.Calendar.DAY_OF_MONTH, weekMode ? 0 : -lead);
        for (int i = 0; i < count; i++) {
            Calendar item = Calendar.of(day);
            item.setCurrentMonth(weekMode || item.getMonth() == pageStart.getMonth());
            dayView.items.add(item);
            day.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        dayView.requestLayout();
        dayView.invalidate();
    }

    /** The month view used when the layout names none: a filled circle, a dot, the number. */
    private static final class PlainMonthView extends MonthView {
        PlainMonthView(Context context) {
            super(context);
        }

        @Override
        protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) * 0.4f, mSelectedPaint);
            return false;
        }

        @Override
        protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight * 0.85f, mItemHeight / 16f, mSchemePaint);
        }

        @Override
        protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, y + mTextBaseLine,
                    isSelected ? mSelectTextPaint : calendar.isCurrentDay() ? mCurDayTextPaint
                            : !calendar.isCurrentMonth() || !isInRange(calendar) ? mOtherMonthTextPaint
                            : hasScheme ? mSchemeTextPaint : mCurMonthTextPaint);
        }
    }

    /** The week view used when the layout names none. */
    private static final class PlainWeekView extends WeekView {
        PlainWeekView(Context context) {
            super(context);
        }

        @Override
        protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
            canvas.drawCircle(x + mItemWidth / 2f, mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) * 0.4f, mSelectedPaint);
            return false;
        }

        @Override
        protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
            canvas.drawCircle(x + mItemWidth / 2f, mItemHeight * 0.85f, mItemHeight / 16f, mSchemePaint);
        }

        @Override
        protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, mTextBaseLine,
                    isSelected ? mSelectTextPaint : calendar.isCurrentDay() ? mCurDayTextPaint
                            : hasScheme ? mSchemeTextPaint : mCurMonthTextPaint);
        }
    }
}
