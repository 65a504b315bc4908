package com.torrelia.framwork.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of texts with three rows showing; the middle one is picked. The listener gets
 * the picked row's position counted with the empty row above the first item (so the first item is
 * 1) and its text.
 */
public class WheelView extends ScrollView {

    /** Hears the picked item after the wheel stopped. */
    public static class OnWheelViewListener {
        public void onSelected(int selectedIndex, String item) {
        }
    }

    /** Empty rows above the first and below the last item. */
    private static final int OFFSET = 1;
    private static final int VISIBLE = OFFSET * 2 + 1;

    private final LinearLayout rows;
    private final Paint linePaint = new Paint();
    private final List<String> items = new ArrayList<>();
    private OnWheelViewListener listener;
    private int rowHeight;
    private int selected;
    private int selectColor = Color.BLACK;
    private int normalColor = Color.GRAY;
    private float textSizeSp = 16f;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(2f);
        rowHeight = (int) (40 * getResources().getDisplayMetrics().density);
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.listener = listener;
    }

    /** Page kinds set by the screens; 1000 is the smaller text of the settings pages. */
    public void setPageType(int pageType) {
        textSizeSp = pageType == 1000 ? 15f : 16f;
        refreshRows();
    }

    public void setSelectColor(int color) {
        selectColor = color;
        refreshRows();
    }

    public void setLineColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    public void setItems(List<String> list) {
        items.clear();
        items.addAll(list);
        rows.removeAllViews();
        for (int i = 0; i < OFFSET; i++) {
            rows.addView(row(""));
        }
        for (String item : items) {
            rows.addView(row(item));
        }
        for (int i = 0; i < OFFSET; i++) {
            rows.addView(row(""));
        }
        setHeight(rowHeight * VISIBLE);
        refreshRows();
    }

    private TextView row(String text) {
        TextView view = new TextView(getContext());
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rowHeight));
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        return view;
    }

    /** Picks the item at [position] (0: the first item). */
    public void setSeletion(int position) {
        selected = Math.max(0, Math.min(items.size() - 1, position));
        post(() -> scrollTo(0, selected * rowHeight));
        refreshRows();
    }

    /** The picked item's text, "" when there are no items. */
    public String getSeletedItem() {
        return items.isEmpty() ? "" : items.get(selected);
    }

    private void refreshRows() {
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView view = (TextView) rows.getChildAt(i);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
            view.setTextColor(i == selected + OFFSET ? selectColor : normalColor);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int index = Math.max(0, Math.min(items.size() - 1, Math.round((float) t / rowHeight)));
        if (index != selected) {
            selected = index;
            refreshRows();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            postDelayed(this::settle, 200);
        }
        return handled;
    }

    /** Snaps to the nearest row and tells the listener. */
    private void settle() {
        smoothScrollTo(0, selected * rowHeight);
        if (listener != null && !items.isEmpty()) {
            listener.onSelected(selected + OFFSET, items.get(selected));
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float top = getScrollY() + rowHeight * OFFSET;
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, top + rowHeight, getWidth(), top + rowHeight, linePaint);
    }

    /** Sets the wheel's height whether or not it has layout params yet. */
    private void setHeight(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        } else {
            params.height = height;
            setLayoutParams(params);
        }
    }
}
