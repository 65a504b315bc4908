/*
 * Shows a month grid of Persian dates in a dialog and reports the chosen day. It keeps two pieces
 * of state: selected, the chosen date shown in the header, and shownYear/shownMonth, the month on
 * the grid. The arrows change only the shown month through moveMonth, and a cell tap changes only
 * selected; both end in refresh, which rewrites the texts and rebinds every cell. DayAdapter
 * derives its cells from leadingBlanks and monthLength, which convert Persian dates to civil ones
 * through DateConverter. selected seeds the shown month in onCreateView, so setSelectedDate
 * belongs before the view is built.
 */
package com.evlevio.smarthome.viewer.ui.persiancalendar.view.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevio.smarthome.viewer.R;
import com.evlevio.smarthome.viewer.ui.persiancalendar.bean.CivilDate;
import com.evlevio.smarthome.viewer.ui.persiancalendar.bean.DateConverter;
import com.evlevio.smarthome.viewer.ui.persiancalendar.bean.PersianDate;

import java.util.Calendar;
import java.util.Locale;

/**
 * Picks a day on the Persian (solar hijri) calendar: a month at a time, Saturday first, moved with
 * the arrows; the chosen day goes to the OnDateSetListener on confirm.
 */
public class PersianCaldroidDialog extends DialogFragment {

    /**
     * Receives the dialog and the chosen date on confirm; once a listener is set, the dialog does
     * not dismiss itself, so closing is left to the listener.
     */
    public interface OnDateSetListener {
        void onDateSet(PersianCaldroidDialog dialog, PersianDate date);
    }

    /**
     * Month names by Persian month number minus one: index 0 is month 1, so every lookup subtracts
     * one and needs a month in 1..12.
     */
    private static final String[] MONTHS = {"Farvardin", "Ordibehesht", "Khordad", "Tir", "Mordad", "Shahrivar",
            "Mehr", "Aban", "Azar", "Dey", "Bahman", "Esfand"};

    private OnDateSetListener onDateSetListener;
    /**
     * The chosen date; each cell tap replaces it with a new object rather than changing it.
     */
    private PersianDate selected = new PersianDate();
    /**
     * Year and month (1..12) shown on the grid; after onCreateView copies them from selected, they
     * move independently of it.
     */
    private int shownYear;
    private int shownMonth;
    private boolean darkUi;
    private boolean land;

    private TextView yearText;
    private TextView dayMonthText;
    private TextView monthYearText;
    private DayAdapter adapter;

    public void setOnDateSetListener(OnDateSetListener listener) {
        this.onDateSetListener = listener;
    }

    public void setSelectedDate(PersianDate date) {
        // A null date is ignored and the previous choice stays.
        if (date != null) {
            selected = date;
        }
    }

    /** true: light text on dark; false: dark text on light. */
    public void setUiType(boolean dark) {
        this.darkUi = dark;
    }

    /** In landscape the dialog is wider. */
    public void setLand(Boolean land) {
        // A null Boolean counts as portrait.
        this.land = land != null && land;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Drops the window title so only the inflated layout shows.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_calendar, container, false);
        // Dark mode paints the background color_333333, the same colour light mode uses for the
        // day numbers.
        view.setBackgroundColor(darkUi ? ContextCompat.getColor(requireContext(), R.color.color_333333) : Color.WHITE);
        yearText = view.findViewById(R.id.pc_select_year_textview);
        dayMonthText = view.findViewById(R.id.pc_select_day_month_textview);
        monthYearText = view.findViewById(R.id.pc_month_year_textview);
        // The grid opens on the month of the selected date.
        shownYear = selected.getYear();
        shownMonth = selected.getMonth();
        RecyclerView days = view.findViewById(R.id.recyclerView);
        // Seven columns, one per weekday starting from Saturday.
        days.setLayoutManager(new GridLayoutManager(requireContext(), 7));
        adapter = new DayAdapter();
        days.setAdapter(adapter);
        view.findViewById(R.id.prev).setOnClickListener(v -> moveMonth(-1));
        view.findViewById(R.id.next).setOnClickListener(v -> moveMonth(1));
        view.findViewById(R.id.cancel_button).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.done_button).setOnClickListener(v -> {
            // With a listener the dialog stays open after reporting; only without one does confirm
            // close it.
            if (onDateSetListener != null) {
                onDateSetListener.onDateSet(this, selected);
            } else {
                dismiss();
            }
        });
        refresh();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // On a display 1080 px wide this gives 648 px in landscape and 972 px otherwise; the
            // height wraps the content.
            int width = (int) (getResources().getDisplayMetrics().widthPixels * (land ? 0.6f : 0.9f));
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Steps the shown month and wraps across years: Esfand (12) plus one becomes Farvardin (1) of
     * the next year, and Farvardin minus one becomes Esfand of the previous year. The wrap resets
     * to 12 or 1, so it holds for steps of one, which is what both arrows pass.
     */
    private void moveMonth(int delta) {
        shownMonth += delta;
        if (shownMonth < 1) {
            shownMonth = 12;
            shownYear--;
        } else if (shownMonth > 12) {
            shownMonth = 1;
            shownYear++;
        }
        refresh();
    }

    private void refresh() {
        // The header lines follow selected and the grid title follows the shown month, so they
        // differ once the user pages away.
        yearText.setText(String.format(Locale.US, "%d", selected.getYear()));
        dayMonthText.setText(String.format(Locale.US, "%d %s", selected.getDay(), MONTHS[selected.getMonth() - 1]));
        monthYearText.setText(String.format(Locale.US, "%s %d", MONTHS[shownMonth - 1], shownYear));
        // Rebinds every cell, which recomputes leadingBlanks and monthLength for the shown month
        // and moves the selection circle.
        adapter.notifyDataSetChanged();
    }

    /** Days of a Persian month: 31 in the first six, 30 in the next five, 29 or 30 in Esfand. */
    static int monthLength(int year, int month) {
        if (month <= 6) {
            return 31;
        }
        if (month <= 11) {
            return 30;
        }
        // Esfand's length is the number of days from its 1st to the next year's 1st. For example,
        // two noons 30 days apart give 2,592,000,000 ms, and dividing by 86,400,000 gives 30.
        // Rounding absorbs an hour's daylight-saving shift (29.96 becomes 30).
        long first = millis(DateConverter.persianToCivil(new PersianDate(year, 12, 1)));
        long next = millis(DateConverter.persianToCivil(new PersianDate(year + 1, 1, 1)));
        return (int) Math.round((next - first) / 86_400_000.0);
    }

    private static long millis(CivilDate civil) {
        Calendar c = Calendar.getInstance();
        // clear() zeroes every field first, so no minutes, seconds or milliseconds carry over from
        // the current time.
        c.clear();
        // Calendar months are 0-based, hence the minus one; noon keeps the instant inside the
        // intended day even across a daylight-saving change.
        c.set(civil.getYear(), civil.getMonth() - 1, civil.getDay(), 12, 0);
        return c.getTimeInMillis();
    }

    /** Blank cells before the 1st, Saturday being the first day of the week. */
    private int leadingBlanks() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis(DateConverter.persianToCivil(new PersianDate(shownYear, shownMonth, 1))));
        // DAY_OF_WEEK runs from Sunday 1 to Saturday 7, so modulo 7 gives Saturday 0, Sunday 1 and
        // so on up to Friday 6. A month starting on a Tuesday (3) gets three blanks, for Saturday,
        // Sunday and Monday.
        return c.get(Calendar.DAY_OF_WEEK) % 7;
    }

    private class DayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_day, parent, false);
            return new RecyclerView.ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TextView num = holder.itemView.findViewById(R.id.num);
            // Cells before the first one are blank; with 3 blanks, position 3 is day 1.
            int day = position - leadingBlanks() + 1;
            if (day < 1) {
                // A recycled holder may still carry a previous day's number, circle and click
                // listener, so all three are cleared.
                num.setText("");
                holder.itemView.setBackground(null);
                holder.itemView.setOnClickListener(null);
                return;
            }
            num.setText(String.format(Locale.US, "%d", day));
            num.setTextColor(darkUi ? Color.WHITE : ContextCompat.getColor(holder.itemView.getContext(), R.color.color_333333));
            boolean isSelected = selected.getYear() == shownYear && selected.getMonth() == shownMonth && selected.getDay() == day;
            holder.itemView.setBackgroundResource(isSelected ? R.drawable.circle_select_blue_light : 0);
            holder.itemView.setOnClickListener(v -> {
                // The new date is built from the shown month, so a tap after paging selects a day
                // in that month; refresh then updates the circle and the header.
                selected = new PersianDate(shownYear, shownMonth, day);
                refresh();
            });
        }

        @Override
        public int getItemCount() {
            // Blanks plus days: 3 + 31 gives 34 cells, five rows of seven with the last row short.
            return leadingBlanks() + monthLength(shownYear, shownMonth);
        }
    }
}
