/*
 * Spaces and paints the gutters between cells of a vertical GridLayoutManager, and skips
 * registered header and footer views. getItemOffsets subtracts the header count from each child's
 * layout position to get a 1-based data position. It then asks computeEqualSpacing (simple mode)
 * or computeOffsets for a Rect of per-side insets. onDraw repaints those gutters in dividerColor
 * through drawSimpleDividers or drawSpacedDividers, which recompute the same positions. Offsets
 * and drawing share the header and footer lists, so changes to them take effect at the next layout
 * and draw.
 */
package com.torrelia.framwork.view

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/**
 * simpleMode reserves the full spacing on every side, outer edges included; otherwise only inner
 * gaps are reserved and the grid's outer edges stay flush.
 */
class GridLayoutManagerDivider(dividerColor: Int, private val spacingVertical: Int, private val spacingHorizontal: Int, private val simpleMode: Boolean) :
    RecyclerView.ItemDecoration() {

    /**
     * Uses one spacing value for both the vertical and the horizontal gutters.
     */
    constructor(dividerColor: Int, spacing: Int, simpleMode: Boolean) : this(dividerColor, spacing, spacing, simpleMode)

    private val dividerPaint: Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = dividerColor
    }

    /**
     * The header count is subtracted from every layout position, so headers are taken to come
     * before all data items in adapter order; the footer count is only subtracted from the item
     * count.
     */
    private val headerViews = ArrayList<View>()
    private val footerViews = ArrayList<View>()

    /**
     * Data item count seen by the previous getItemOffsets call.
     */
    private var lastItemCount = -1

    /**
     * Returns true for every position when all items fit in one row. Example with span 3: for 6
     * items, positions above 3 (4 to 6) are the last row; for 7 items, only positions above 6,
     * which is just 7.
     */
    private fun isLastRow(position: Int, spanCount: Int, itemCount: Int): Boolean {
        return if (itemCount <= spanCount) {
            true
        } else if (itemCount % spanCount == 0) {
            position > (itemCount / spanCount - 1) * spanCount
        } else {
            position > itemCount / spanCount * spanCount
        }
    }

    /**
     * Gives the 1-based row of a 1-based position: with span 3, positions 1 to 3 map to row 1 and
     * position 4 maps to row 2.
     */
    private fun getRow(position: Int, spanCount: Int): Int {
        return if (position % spanCount == 0) {
            position / spanCount
        } else {
            position / spanCount + 1
        }
    }

    /**
     * The lastItem clause only applies when the flag is true; both callers pass false, so only
     * single-span grids and exact multiples of spanCount count as last column.
     */
    private fun isLastColumn(position: Int, spanCount: Int, itemCount: Int, lastItem: Boolean): Boolean {
        return spanCount == 1 || position % spanCount == 0 || (position == itemCount && lastItem)
    }

    /**
     * Gives the 1-based column; exact multiples of spanCount map to spanCount rather than 0.
     */
    private fun getColumn(position: Int, spanCount: Int) = (position % spanCount).let { ret ->
        if (ret == 0) spanCount else ret
    }

    private fun isFirstColumn(position: Int, spanCount: Int): Boolean = spanCount == 1 || position % spanCount == 1

    /**
     * Depends on the 1-based position: positions 1 to spanCount form the first row.
     */
    private fun isFirstRow(position: Int, spanCount: Int): Boolean = position <= spanCount

    /**
     * Matches the view itself or any direct child, so either an item's root or a view placed
     * directly inside it can be registered.
     */
    private fun isHeaderView(view: View): Boolean {
        if (headerViews.contains(view)) return true
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                if (headerViews.contains(view.getChildAt(i))) {
                    return true
                }
            }
        }
        return false
    }

    private fun isFooterView(view: View): Boolean {
        if (footerViews.contains(view)) return true
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                if (footerViews.contains(view.getChildAt(i))) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Paints four bands of full spacing around each data cell. The side bands reach
     * spacingVertical above and below the cell so the corners are filled. Neighbouring cells paint
     * over the same shared gutter.
     */
    private fun drawSimpleDividers(canvas: Canvas, parent: RecyclerView) {
        for (i in 0 until parent.childCount) {
            val childItem = parent.getChildAt(i)
            if (isHeaderView(childItem) || isFooterView(childItem)) continue
            // left border
            canvas.drawRect(
                (childItem.left - spacingHorizontal).toFloat(),
                (childItem.top - spacingVertical).toFloat(),
                childItem.left.toFloat(),
                (childItem.bottom + spacingVertical).toFloat(),
                dividerPaint
            )
            // top border
            canvas.drawRect(
                (childItem.left - spacingHorizontal).toFloat(),
                (childItem.top - spacingVertical).toFloat(),
                (childItem.right + spacingHorizontal).toFloat(),
                childItem.top.toFloat(),
                dividerPaint
            )
            // right border
            canvas.drawRect(
                childItem.right.toFloat(),
                (childItem.top - spacingVertical).toFloat(),
                (childItem.right + spacingHorizontal).toFloat(),
                (childItem.bottom + spacingVertical).toFloat(),
                dividerPaint
            )
            // bottom border
            canvas.drawRect(
                (childItem.left - spacingHorizontal).toFloat(),
                childItem.bottom.toFloat(),
                (childItem.right + spacingHorizontal).toFloat(),
                (childItem.bottom + spacingVertical).toFloat(),
                dividerPaint
            )
        }
    }

    /**
     * Paints the space reserved by computeOffsets. The left and top bands use the cell's own
     * inset. The right and bottom bands use the full spacing, so one cell covers the whole gap to
     * its neighbour.
     */
    private fun drawSpacedDividers(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val childItem = parent.getChildAt(i)
            if (isHeaderView(childItem) || isFooterView(childItem)) continue
            val itemCount = state.itemCount - headerViews.size - footerViews.size
            val spanCount = getSpanCount(parent)
            val position = parent.getChildLayoutPosition(childItem) + 1 - headerViews.size
            val rect = computeOffsets(position, spanCount, itemCount)

            // Draw left spacing line
            canvas.drawRect(
                (childItem.left - rect.left).toFloat(),
                (childItem.top - rect.top).toFloat(),
                childItem.left.toFloat(),
                (childItem.bottom + rect.bottom).toFloat(),
                dividerPaint
            )

            // Draw right spacing line
            if (i != parent.childCount - 1) {
                // Skipped only for the last attached child by index, which need not be the end of
                // its row.
                canvas.drawRect(
                    childItem.right.toFloat(),
                    (childItem.top - rect.top).toFloat(),
                    (childItem.right + spacingHorizontal).toFloat(),
                    (childItem.bottom + rect.bottom).toFloat(),
                    dividerPaint
                )
            }

            // Draw top spacing line
            canvas.drawRect(
                (childItem.left - rect.left).toFloat(),
                (childItem.top - rect.top).toFloat(),
                (childItem.right + rect.right).toFloat(),
                childItem.top.toFloat(),
                dividerPaint
            )

            // Draw bottom spacing line
            if (!isLastRow(position, spanCount, itemCount)) {
                // Skipped on the last data row, whose bottom offset from computeOffsets is 0.
                canvas.drawRect(
                    (childItem.left - rect.left).toFloat(),
                    childItem.bottom.toFloat(),
                    (childItem.right + rect.right).toFloat(),
                    (childItem.bottom + spacingVertical).toFloat(),
                    dividerPaint
                )
            }
        }
    }

    /**
     * Gives outer edges the full spacing and splits each inner gap between its two neighbours so
     * they add up to the spacing. Example with 3 rows and spacingVertical 12: row 1 gets top 12
     * and bottom 4; row 2 gets top (3+1-2)/3*12 = 8 and bottom 2/3*12 = 8; row 3 gets top 4 and
     * bottom 12. Each inner gap is then 12. Columns use the same scheme with spanCount in place of
     * the row count.
     */
    private fun computeEqualSpacing(position: Int, spanCount: Int, itemCount: Int): Rect {
        val rect = Rect()
        val totalRowCount = getTotalRowCount(spanCount, itemCount)
        val top: Int
        val bottom: Int
        // A single row touches both outer edges, so it takes the full spacing on top and bottom.
        if (isFirstRow(position, spanCount) && isLastRow(position, spanCount, itemCount)) {
            top = spacingVertical
            bottom = spacingVertical
        } else if (isFirstRow(position, spanCount)) {
            top = spacingVertical
            bottom = (1f / totalRowCount.toFloat() * spacingVertical.toFloat()).roundToInt()
        } else if (isLastRow(position, spanCount, itemCount)) {
            top = (1f / totalRowCount.toFloat() * spacingVertical.toFloat()).roundToInt()
            bottom = spacingVertical
        } else {
            top = ((totalRowCount + 1f - getRow(position, spanCount).toFloat()) / totalRowCount.toFloat() * spacingVertical.toFloat()).roundToInt()
            bottom = (getRow(position, spanCount).toFloat() / totalRowCount.toFloat() * spacingVertical.toFloat()).roundToInt()
        }

        val left: Int
        val right: Int
        if (isFirstColumn(position, spanCount) && isLastColumn(position, spanCount, itemCount, false)) {
            left = spacingHorizontal
            right = spacingHorizontal
        } else if (isFirstColumn(position, spanCount)) {
            left = spacingHorizontal
            right = (1f / spanCount.toFloat() * spacingHorizontal.toFloat()).roundToInt()
        } else if (isLastColumn(position, spanCount, itemCount, false)) {
            left = (1f / spanCount.toFloat() * spacingHorizontal.toFloat()).roundToInt()
            right = spacingHorizontal
        } else {
            left = ((1.0f + spanCount.toFloat() - getColumn(position, spanCount)) / spanCount * spacingHorizontal.toFloat()).roundToInt()
            right = (getColumn(position, spanCount).toFloat() / spanCount.toFloat() * spacingHorizontal.toFloat()).roundToInt()
        }
        rect.set(left, top, right, bottom)
        return rect
    }

    /**
     * Leaves outer edges at zero and gives every cell the same total inset on each axis, (n-1)/n
     * of the spacing, so cells stay equal in size while each inner gap adds up to the spacing.
     * Example with span 3 and spacingHorizontal 12: column 1 gets left 0 and right 8; column 2
     * gets left 4 and right 4; column 3 gets left 8 and right 0. Both gaps are then 12. Rows
     * follow the same rule with the total row count.
     */
    private fun computeOffsets(position: Int, spanCount: Int, itemCount: Int): Rect {
        val rect = Rect()
        val totalRowCount = getTotalRowCount(spanCount, itemCount)
        val top: Int
        val bottom: Int
        if (isFirstRow(position, spanCount) && isLastRow(position, spanCount, itemCount)) {
            top = 0
            bottom = 0
        } else if (isFirstRow(position, spanCount)) {
            top = 0
            bottom = ((totalRowCount - 1f) / totalRowCount * spacingVertical).roundToInt()
        } else if (isLastRow(position, spanCount, itemCount)) {
            top = ((totalRowCount - 1f) / totalRowCount.toFloat() * spacingVertical.toFloat()).roundToInt()
            bottom = 0
        } else {
            top = ((getRow(position, spanCount) - 1f) / totalRowCount * spacingVertical).roundToInt()
            bottom = ((totalRowCount - 1f - (getRow(position, spanCount) - 1f)) / totalRowCount * spacingVertical).roundToInt()
        }

        val left: Int
        val right: Int
        if (isFirstColumn(position, spanCount) && isLastColumn(position, spanCount, itemCount, false)) {
            left = 0
            right = 0
        } else if (isFirstColumn(position, spanCount)) {
            left = 0
            right = ((spanCount - 1f) / spanCount * spacingHorizontal).roundToInt()
        } else if (isLastColumn(position, spanCount, itemCount, false)) {
            left = ((spanCount - 1f) / spanCount * spacingHorizontal).roundToInt()
            right = 0
        } else {
            left = ((getColumn(position, spanCount) - 1f) / spanCount * spacingHorizontal).roundToInt()
            right = ((spanCount - 1f - (getColumn(position, spanCount) - 1f)) / spanCount * spacingHorizontal).roundToInt()
        }
        rect.set(left, top, right, bottom)
        return rect
    }

    /**
     * Ceiling of itemCount / spanCount, never below 1: 7 items at span 3 give 3 rows, and an empty
     * grid counts as one row.
     */
    private fun getTotalRowCount(spanCount: Int, itemCount: Int): Int {
        return if (itemCount > spanCount) {
            if (itemCount % spanCount != 0) {
                itemCount / spanCount + 1
            } else {
                itemCount / spanCount
            }
        } else {
            1
        }
    }

    /**
     * Notifies the spanCount adapter positions right after the headers, which hold the first data
     * row.
     */
    private fun refreshItemsAfterLayout(spanCount: Int, parent: RecyclerView) {
        for (i in (headerViews.size until headerViews.size + spanCount)) {
            parent.adapter?.notifyItemChanged(i)
        }
    }

    /**
     * The cast is unchecked here; getItemOffsets throws for any layout manager that is not a
     * vertical GridLayoutManager.
     */
    private fun getSpanCount(view: RecyclerView): Int {
        return (view.layoutManager as GridLayoutManager).spanCount
    }


    /**
     * Throws IllegalArgumentException for any other layout manager or for a horizontal grid.
     * Header and footer views get zero offsets.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (!(parent.layoutManager is GridLayoutManager && (parent.layoutManager as GridLayoutManager).orientation == RecyclerView.VERTICAL)) {
            throw IllegalArgumentException("GridLayoutManagerDivider can only use with vertical GridLayoutManager")
        }
        if (isHeaderView(view) || isFooterView(view)) {
            outRect.set(0, 0, 0, 0)
            return
        }
        val itemCount = state.itemCount - headerViews.size - footerViews.size
        val spanCount = getSpanCount(parent)
        // Shifts to a 1-based position past the headers: with 2 headers, layout position 2 becomes
        // data position 1.
        val position = parent.getChildLayoutPosition(view) + 1 - headerViews.size

        if (simpleMode) {
            outRect.set(computeEqualSpacing(position, spanCount, itemCount))
        } else {
            outRect.set(computeOffsets(position, spanCount, itemCount))
        }

        // When the second row gets its first item, re-notify the first row so its offsets are recomputed
        val countChanged = lastItemCount != itemCount
        lastItemCount = itemCount
        // While all items fit in one row, they received single-row insets; at spanCount+1 items,
        // the first row needs first-row insets instead. The count check limits this to the first
        // call that sees the new count. Posting moves the notify out of the current layout pass,
        // because RecyclerView rejects adapter notifications while it is computing a layout.
        if (itemCount == spanCount + 1 && countChanged) {
            parent.postDelayed({ refreshItemsAfterLayout(spanCount, parent) }, 50L)
        }
    }

    /**
     * Item decorations draw in onDraw before the children, so item views are drawn over any band
     * that overlaps them.
     */
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (simpleMode) {
            drawSimpleDividers(canvas, parent)
        } else {
            drawSpacedDividers(canvas, parent, state)
        }
    }

    /**
     * Registered views lose their offsets and change the position arithmetic for all other items
     * from the next layout on.
     */
    fun addHeaderView(headerView: View) {
        headerViews.add(headerView)
    }

    fun addFooterView(footerView: View) {
        footerViews.add(footerView)
    }

    fun removeHeaderView(headerView: View) {
        headerViews.remove(headerView)
    }

    fun removeFooterView(footerView: View) {
        footerViews.remove(footerView)
    }
}
