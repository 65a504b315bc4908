/*
 * A vertical LinearLayout that shows a window of rows around currentItem and rebuilds all row
 * views from the adapter whenever the item, adapter, visible count or cyclic flag changes. Touch
 * moves become whole-row steps through setCurrentItem, which wraps or clamps the index and
 * notifies change listeners. Scrolling listeners hear a start on the first step of a gesture and a
 * finish on up or cancel.
 */
package com.torrelia.framwork.view.TimeSeletView.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.torrelia.framwork.view.TimeSeletView.base.BaseWheelAdapter;

import java.util.ArrayList;
import java.util.List;

import app.wheel.OnWheelStateListener;

/**
 * A time wheel: the rows around the picked item, the picked one in the middle. A vertical drag
 * turns it one row per row height; listeners hear when scrolling starts and ends and each change.
 */
public class WheelView extends LinearLayout {

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelStateListener> scrollingListeners = new ArrayList<>();
    private BaseWheelAdapter adapter;
    private int visibleItems = 3;
    private int currentItem;
    private boolean cyclic;
    private float lastY;
    private boolean scrolling;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setVisibleItems(int count) {
        visibleItems = Math.max(1, count);
        buildRows();
    }

    public void setViewAdapter(BaseWheelAdapter adapter) {
        this.adapter = adapter;
        buildRows();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        buildRows();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return;
        }
        // Cyclic wrapping also handles negatives: with 12 items, -1 gives ((-1 % 12) + 12) % 12 =
        // 11. Otherwise the index is clamped to 0..count-1.
        int next = cyclic ? ((item % count) + count) % count : Math.max(0, Math.min(count - 1, item));
        // An unchanged index neither rebuilds nor notifies, so dragging past an end of a
        // non-cyclic wheel is silent.
        if (next != currentItem) {
            int old = currentItem;
            currentItem = next;
            buildRows();
            // Iterating a copy lets a listener add listeners during its callback without a
            // ConcurrentModificationException.
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, next);
            }
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelStateListener listener) {
        scrollingListeners.add(listener);
    }

    private void buildRows() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        // Clearing first keeps the adapter's record of made views to the item rows now on screen.
        adapter.clearViews();
        int count = adapter.getItemsCount();
        // An even count still yields an odd number of rows: 4 gives half 2, so rows -2..2, five in
        // all.
        int half = visibleItems / 2;
        for (int row = -half; row <= half; row++) {
            int index = currentItem + row;
            if (cyclic && count > 0) {
                index = ((index % count) + count) % count;
            }
            // Past either end of a non-cyclic list, or with an empty adapter, a weighted blank
            // view keeps the picked row in the middle.
            if (index < 0 || index >= count) {
                View spacer = new View(getContext());
                addView(spacer, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
            } else {
                addView(adapter.getItem(index, this), new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float rowHeight = getHeight() / (float) visibleItems;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The drag since the last step is divided by a row height and rounded, with upward
                // movement increasing the item. On a 300 px wheel with 3 visible items, a 50 px
                // drag rounds 0.5 up to one step.
                int steps = Math.round((lastY - event.getY()) / Math.max(1f, rowHeight));
                if (steps != 0) {
                    if (!scrolling) {
                        scrolling = true;
                        for (OnWheelStateListener listener : new ArrayList<>(scrollingListeners)) {
                            listener.onScrollingStarted(this);
                        }
                    }
                    setCurrentItem(currentItem + steps);
                    // lastY moves only after a step, so a slow drag adds up until it reaches half
                    // a row.
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A finish is reported only if a step started scrolling, so a plain tap produces
                // neither event.
                if (scrolling) {
                    scrolling = false;
                    for (OnWheelStateListener listener : new ArrayList<>(scrollingListeners)) {
                        listener.onScrollingFinished(this);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
