/*
 * Draws a week-header row by inflating its own labels and then filling them from a string array
 * resource. When the week start changes, each label's text is recomputed by index, so the first
 * label follows the chosen start. On each date selection, the old label is unselected and the new
 * one selected, and the index is kept for the next call.
 */
package com.evlevio.smarthome.viewer.internal.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.R;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekBar;

/**
 * 周视图
 */
public class CustomWeekBar extends WeekBar {

    /**
     * Index of the label selected last time; it starts at 0, so the first selection clears child
     * 0.
     */
    private int mPreSelectedIndex;

    public CustomWeekBar(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.custom_week_bar,this,true);
    }

    @Override
    protected void onDateSelected(Calendar calendar, int weekStart, boolean isClick) {
        // The previous label must be cleared before the new one is set, or two labels would stay
        // selected.
        getChildAt(mPreSelectedIndex).setSelected(false);
        int currentSelectedIndex = getViewIndexByCalendar(calendar, weekStart);
        getChildAt(currentSelectedIndex).setSelected(true);
        mPreSelectedIndex = currentSelectedIndex;
    }

    /**
     * 重写本方法，完成周起始位置不同时，调整界面。用自定义字符串，代替原来字符串
     *
     * @param i 周起始位置
     */
    @Override
    protected void onWeekStartChange(int i) {
        for (int j = 0; j < getChildCount(); j++) {
            TextView tv = (TextView) getChildAt(j);
            tv.setText(getWeekString(j,i));
        }
    }

    /**
     * Maps a label position to an array index based on weekStart, e.g. weekStart 2 turns position
     * 6 into index 0, and any other weekStart but 1 turns position 0 into index 6.
     */
    private String getWeekString(int position,int weekStart) {
        String result = "";
        String[] cuWeekStringArray = getContext().getResources().getStringArray(R.array.cus_week_string_array);
        switch (weekStart) {
            case 1:
                result = cuWeekStringArray[position];
                break;
            case 2:
                if (position == 6) position = 0 ;
                else position += 1;
                result = cuWeekStringArray[position];
                break;
            default:
                String tempResultNext = cuWeekStringArray[position == 0 ? 6 : position - 1];
                String tempResult = cuWeekStringArray[position != 0 ? position - 1 : 6];
                result = tempResult;
                break;
        }
        return result;
    }
}
