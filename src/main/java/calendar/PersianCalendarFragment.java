/*
 * Draws one Persian month in code as a seven-column grid: a row of week-day names, then blank
 * cells up to the first day's weekday, then one cell per day. The shown year and month start at
 * today's Persian date in onCreateView. After that they change only through the arrows, via
 * moveMonth, which redraws with showMonth. Event days are kept as year-month-day strings, so
 * setEventDates and the drawing code compare plain values. Day taps and the cancel cell go to
 * listeners that may be null.
 */
package calendar;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evlevio.smarthome.viewer.ui.persiancalendar.bean.CivilDate;
import com.evlevio.smarthome.viewer.ui.persiancalendar.bean.DateConverter;
import com.evlevio.smarthome.viewer.ui.persiancalendar.bean.PersianDate;
import com.torrelia.care.viewer.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import calendar.model.CalendarDay;

/**
 * A month of the Persian calendar, from Saturday to Friday, with the days that hold events
 * marked. Tapping a day reports it; the arrows change the month.
 */
public class PersianCalendarFragment extends Fragment {

    private static final int EVENT_COLOR = Color.rgb(0x1e, 0x88, 0xe5);

    private OnCalendarDateClickListener dateClickListener;
    private OnCalendarCancelListener cancelListener;
    /**
     * Keys are built by key(). The set is read on every redraw, but setEventDates does not redraw,
     * so dates set after the month is shown appear only once the month changes.
     */
    private final Set<String> eventDays = new HashSet<>();
    /**
     * The Persian year and month on show. moveMonth keeps month in the range 1 to 12.
     */
    private int year;
    private int month;
    private TextView titleView;
    private GridLayout dayGrid;

    public void setOnCalendarDateClickListener(OnCalendarDateClickListener listener) {
        this.dateClickListener = listener;
    }

    public void setOnCalendarCancelListener(OnCalendarCancelListener listener) {
        this.cancelListener = listener;
    }

    /**
     * The days that hold events; the values are not read.
     */
    public void setEventDates(Map<PersianDate, Integer> eventDates) {
        eventDays.clear();
        if (eventDates != null) {
            for (PersianDate date : eventDates.keySet()) {
                eventDays.add(key(date.getYear(), date.getMonth(), date.getDay()));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Calendar now = Calendar.getInstance();
        // Calendar counts months from 0 and CivilDate counts them from 1, hence the +1.
        PersianDate today = DateConverter.civilToPersian(
                new CivilDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH)));
        year = today.getYear();
        month = today.getMonth();

        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // Right-to-left, so the first child is placed at the right. The "‹" arrow added first
        // therefore sits at the right edge and steps back one month.
        root.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        LinearLayout header = new LinearLayout(getContext());
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.addView(arrow("‹", v -> moveMonth(-1)));
        titleView = cell("");
        header.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        header.addView(arrow("›", v -> moveMonth(1)));
        root.addView(header);

        dayGrid = new GridLayout(getContext());
        dayGrid.setColumnCount(7);
        root.addView(dayGrid);

        TextView cancel = cell(getString(android.R.string.cancel));
        cancel.setOnClickListener(v -> {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        });
        root.addView(cancel);

        showMonth();
        return root;
    }

    private void moveMonth(int delta) {
        // Wraps across years. Month 1 minus one gives month 12 of the previous year, and month 12
        // plus one gives month 1 of the next. Only ±1 is ever passed, so one wrap is enough.
        month += delta;
        if (month < 1) {
            month = 12;
            year--;
        } else if (month > 12) {
            month = 1;
            year++;
        }
        showMonth();
    }

    private void showMonth() {
        String[] monthNames = getResources().getStringArray(R.array.persian_month_names);
        // The name array is indexed from 0, so month 1 reads entry 0.
        titleView.setText(monthNames[month - 1] + " " + year);
        // Every cell is rebuilt on each month change, including the week-day row.
        dayGrid.removeAllViews();
        for (String weekDay : getResources().getStringArray(R.array.persian_week_days)) {
            dayGrid.addView(cell(weekDay), gridParams());
        }
        List<CalendarDay> days = monthDays();
        // The blank cells push day 1 under its weekday column. For example, a month that starts on
        // Monday (dayOfWeek 2) gets two blanks, one for Saturday and one for Sunday.
        for (int i = 0; i < days.get(0).getDayOfWeek(); i++) {
            dayGrid.addView(cell(""), gridParams());
        }
        for (CalendarDay day : days) {
            TextView view = cell(day.getNumber());
            PersianDate date = day.getDate();
            // Event days are drawn bold in EVENT_COLOR. Today also gets a grey background, and one
            // day can have both.
            if (eventDays.contains(key(date.getYear(), date.getMonth(), date.getDay()))) {
                view.setTextColor(EVENT_COLOR);
                view.setTypeface(Typeface.DEFAULT_BOLD);
            }
            if (day.isToday()) {
                view.setBackgroundColor(Color.LTGRAY);
            }
            // Each listener captures its own date. It reads dateClickListener only at tap time, so
            // a listener set after drawing still receives taps.
            view.setOnClickListener(v -> {
                if (dateClickListener != null) {
                    dateClickListener.onDateClick(date);
                }
            });
            dayGrid.addView(view, gridParams());
        }
    }

    /**
     * The days of the shown month; dayOfWeek counts from Saturday (0) to Friday (6).
     */
    private List<CalendarDay> monthDays() {
        Calendar now = Calendar.getInstance();
        List<CalendarDay> days = new ArrayList<>();
        // Tries days 1 to 31 and stops at the first day whose round trip through the civil
        // calendar lands in another month. That cut-off sets the list's length.
        for (int d = 1; d <= 31; d++) {
            PersianDate date = new PersianDate(year, month, d);
            CivilDate civil = DateConverter.persianToCivil(date);
            PersianDate back = DateConverter.civilToPersian(civil);
            if (back.getMonth() != month) {
                break;
            }
            Calendar calendar = Calendar.getInstance();
            calendar.set(civil.getYear(), civil.getMonth() - 1, civil.getDay());
            CalendarDay day = new CalendarDay();
            day.setDate(date);
            day.setNumber(String.valueOf(d));
            // Calendar numbers the days Sunday 1 to Saturday 7. Modulo 7 turns Saturday into 0, so
            // 0 is Saturday and 6 is Friday, which matches the grid's columns.
            day.setDayOfWeek(calendar.get(Calendar.DAY_OF_WEEK) % 7);
            day.setEvent(eventDays.contains(key(year, month, d)));
            // Today is found by matching the civil year and day of year against the device clock.
            day.setToday(calendar.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                    && calendar.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR));
            days.add(day);
        }
        return days;
    }

    /**
     * The dashes keep the parts apart without padding, so year 1, month 11 ("1-11-…") never
     * matches year 11, month 1 ("11-1-…").
     */
    private static String key(int year, int month, int day) {
        return year + "-" + month + "-" + day;
    }

    private TextView arrow(String text, View.OnClickListener listener) {
        TextView view = cell(text);
        view.setOnClickListener(listener);
        return view;
    }

    private TextView cell(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.DKGRAY);
        // 8 dp converted with the screen density, for example 8 × 2.0 = 16 px on a density-2
        // screen.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    private static GridLayout.LayoutParams gridParams() {
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(
                GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f));
        // A width of 0 with column weight 1 splits the grid width equally among the seven columns.
        params.width = 0;
        return params;
    }

    public interface OnCalendarDateClickListener {
        void onDateClick(PersianDate persianDate);
    }

    public interface OnCalendarCancelListener {
        void onCancel();
    }
}
