/*
 * Adds fixed gaps between RecyclerView items and paints them in one color, for grid and linear
 * layouts. getItemOffsets reserves a gap on each item's leading side and tags each view with its
 * adapter position. onDraw later reads those tags and fills the same gaps with rectangles. For
 * grids, getItemOffsets also stores the span count and the last row index in fields that
 * drawGridDividers reads, so offsets must be computed in a layout pass before drawing.
 */
package app.ui.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private static final String TAG = "SpaceItemDecoration";
    /**
     * Gap size, used both for the offsets and for the painted rectangles. The value is applied
     * exactly as given, with no unit conversion.
     */
    private int spacing;
    private Paint paint;
    /**
     * Set by getItemOffsets for grids. drawGridDividers compares span sizes against it to find
     * full-width items.
     */
    private int spanCount;
    /**
     * Span-group index of the last adapter item, set by getItemOffsets. Rows before it get a bar
     * below them; the last row does not.
     */
    private int lastRowBoundary;

    public SpaceItemDecoration(int spacingDp, int color) {
        this.spacing = spacingDp;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    private void drawHorizontalDividers(Canvas c, RecyclerView parent) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = (Integer) child.getTag();
            // The last item gets no bar, because no item after it reserved a gap.
            if (position == layoutManager.getItemCount() - 1) continue;
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The bar fills the gap just below the child, which is the top offset reserved by the
            // next item.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + spacing;
            int left = child.getLeft() - params.leftMargin;
            int right = child.getRight() + params.rightMargin;
            c.drawRect(left, top, right, bottom, paint);
        }
    }

    private void drawGridDividers(Canvas canvas, RecyclerView parent) {
        GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
        int spanCount = gridLayoutManager.getSpanCount();
        GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
        int childs = parent.getChildCount();
        for (int i = 0; i < childs; i++) {
            View child = parent.getChildAt(i);
            int position = (Integer) child.getTag();
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Example with 3 spans and 7 single-span items: position 4 is in row 1 at span index
            // 1. It gets a bar below, since row 1 comes before last row 2, and a bar on its left.
            int row = spanSizeLookup.getSpanGroupIndex(position, spanCount);
            int curSpanSize = spanSizeLookup.getSpanSize(position);
            int spanIndex = spanSizeLookup.getSpanIndex(position, spanCount);
            if (row < lastRowBoundary) {
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + spacing;
                int left = child.getLeft() - params.leftMargin;
                // Extended by spacing on the right, so the bar also covers the point where it
                // crosses the vertical gap beside the next item.
                int right = child.getRight() + params.rightMargin + spacing;
                canvas.drawRect(left, top, right, bottom, paint);
            }
            // Items in the first column, or spanning the whole row, have no left gap, which
            // matches the offsets rule.
            if (curSpanSize != this.spanCount && spanIndex != 0) {
                int top = child.getTop() - params.topMargin;
                int bottom = child.getBottom() + params.bottomMargin;
                int left = child.getLeft() - params.leftMargin - spacing;
                int right = left + spacing;
                canvas.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    private void drawVerticalDividers(Canvas c, RecyclerView parent) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = (Integer) child.getTag();
            // The first item reserved no left gap, so nothing is drawn before it.
            if (position == 0) continue;
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getTop() - params.topMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            int left = child.getLeft() - params.leftMargin - spacing;
            int right = left + spacing;
            c.drawRect(left, top, right, bottom, paint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        view.setTag(position);
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so it must be tested first; otherwise
        // grids would fall into the linear branch.
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) manager;
            GridLayoutManager.SpanSizeLookup spanSizeLookup = layoutManager.getSpanSizeLookup();
            spanCount = layoutManager.getSpanCount();
            int lastPosition = parent.getAdapter().getItemCount() - 1;
            lastRowBoundary = spanSizeLookup.getSpanGroupIndex(lastPosition, spanCount);
            int curSpanSize = spanSizeLookup.getSpanSize(position);
            int spanIndex = spanSizeLookup.getSpanIndex(position, spanCount);
            int row = spanSizeLookup.getSpanGroupIndex(position, spanCount);
            new StringBuilder().append("getItemOffsets: spanIndex:").append(spanIndex);
            // Only items that are neither in the first column nor full-width get a left gap. Only
            // rows after the first get a top gap, so the grid's outer edges stay flush.
            if (curSpanSize < this.spanCount && 0 != spanIndex) {
                outRect.left = spacing;
            }
            if (row != 0) {
                outRect.top = spacing;
            }
        } else if (manager instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) manager;
            int orientation = layoutManager.getOrientation();
            // The first item has no gap before it. Every other item gets one on its left in
            // horizontal lists, or on top in vertical ones.
            if (position != 0) {
                if (orientation == RecyclerView.HORIZONTAL) {
                    outRect.left = spacing;
                } else {
                    outRect.top = spacing;
                }
            }
        }

    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            drawGridDividers(c, parent);
        } else if (manager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) manager;
            int orientation = linearLayoutManager.getOrientation();
            // Horizontal lists need vertical bars between items, and vertical lists need
            // horizontal bars.
            if (orientation == RecyclerView.HORIZONTAL) {
                drawVerticalDividers(c, parent);
            } else {
                drawHorizontalDividers(c, parent);
            }
        }
    }
}
