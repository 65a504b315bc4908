/*
 * Supplies TimeSelectBean texts to a time wheel as centered TextViews, one made per requested
 * item. The text size is fixed when the view is made: only the index given as currentIndex at
 * construction gets selectedSize, and a later change of the wheel's pick does not restyle any
 * view.
 */
package com.torrelia.framwork.view.TimeSeletView;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrelia.framwork.bean.TimeSelectBean;
import com.torrelia.framwork.view.TimeSeletView.base.BaseWheelAdapter;

import java.util.List;

/** Hours, minutes or AM/PM as wheel items; the item picked at first is drawn in the selected size. */
public class TimeWheelAdapter extends BaseWheelAdapter {

    private final Context context;
    private final List<TimeSelectBean> items;
    private final int currentIndex;
    private final int selectedSize;
    private final int normalSize;

    public TimeWheelAdapter(Context context, List<TimeSelectBean> items, int currentIndex, int selectedSize, int normalSize) {
        this.context = context;
        this.items = items;
        this.currentIndex = currentIndex;
        this.selectedSize = selectedSize;
        this.normalSize = normalSize;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public CharSequence getItemText(int index) {
        // An out-of-range index gives an empty text instead of throwing.
        return index >= 0 && index < items.size() ? items.get(index).getText() : "";
    }

    public TimeSelectBean getItemBean(int index) {
        // Unlike getItemText, this has no range check, so a bad index throws from the list.
        return items.get(index);
    }

    @Override
    protected View createItemView(int index, ViewGroup parent) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setText(getItemText(index));
        // Sizes are in sp, so they scale with the user's font-size setting.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, index == currentIndex ? selectedSize : normalSize);
        return view;
    }
}
