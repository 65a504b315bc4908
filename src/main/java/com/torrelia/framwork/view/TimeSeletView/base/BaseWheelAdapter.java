package com.torrelia.framwork.view.TimeSeletView.base;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** The items of a time wheel: how many there are, their views and texts. */
public abstract class BaseWheelAdapter {

    private final List<View> views = new ArrayList<>();

    public abstract int getItemsCount();

    public abstract CharSequence getItemText(int index);

    /** Makes the view of item [index]; the views made so far are kept for highlighting. */
    public View getItem(int index, ViewGroup parent) {
        View view = createItemView(index, parent);
        views.add(view);
        return view;
    }

    protected abstract View createItemView(int index, ViewGroup parent);

    /** The item views made so far (TextViews). */
    public List<View> getTestViews() {
        return views;
    }

    /** Forgets the views when the wheel builds its rows again. */
    public void clearViews() {
        views.clear();
    }
}
