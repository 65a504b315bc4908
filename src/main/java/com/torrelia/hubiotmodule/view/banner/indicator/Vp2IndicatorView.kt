/*
 * Draws a centred row of dots, one per page of the bound pager, and moves the highlight through a
 * callback registered on that pager. Subclasses change how a single dot looks by overriding
 * drawDot.
 */
package com.torrelia.hubiotmodule.view.banner.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * Dots under a ViewPager2, one per page, the current page's dot highlighted.
 */
open class Vp2IndicatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    protected val normalPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#D1D1D1") }
    protected val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#007AFF") }
    /**
     * Radius 3 dp and spacing 8 dp, converted to pixels; at density 2 they are 6 and 16.
     */
    protected val dotRadius = 3 * resources.displayMetrics.density
    protected val dotSpacing = 8 * resources.displayMetrics.density
    protected var pageCount = 0
    protected var currentPage = 0

    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            currentPage = position
            invalidate()
        }
    }
    private var viewPager: ViewPager2? = null

    fun bindViewPager(pager: ViewPager2) {
        // Detaches from any earlier pager, so only the newest pager moves the highlight.
        viewPager?.unregisterOnPageChangeCallback(pageCallback)
        viewPager = pager
        // Read once here; a pager without an adapter gives no dots.
        pageCount = pager.adapter?.itemCount ?: 0
        currentPage = pager.currentItem
        pager.registerOnPageChangeCallback(pageCallback)
        // Width depends on pageCount, so the view is measured again.
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Three pages at density 2 give 3 × 12 + 2 × 16 = 68 px; coerceAtLeast keeps zero pages at
        // width 0 instead of minus one spacing.
        val width = (pageCount * 2 * dotRadius + (pageCount - 1).coerceAtLeast(0) * dotSpacing).toInt()
        setMeasuredDimension(
            resolveSize(width + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize((2 * dotRadius).toInt() + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val total = pageCount * 2 * dotRadius + (pageCount - 1).coerceAtLeast(0) * dotSpacing
        // Starts at the first dot's centre, half the leftover width in from the left edge.
        var x = (width - total) / 2 + dotRadius
        val y = height / 2f
        for (i in 0 until pageCount) {
            drawDot(canvas, x, y, i == currentPage)
            x += 2 * dotRadius + dotSpacing
        }
    }

    protected open fun drawDot(canvas: Canvas, x: Float, y: Float, selected: Boolean) {
        canvas.drawCircle(x, y, dotRadius, if (selected) selectedPaint else normalPaint)
    }
}
