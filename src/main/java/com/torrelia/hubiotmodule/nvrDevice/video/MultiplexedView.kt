/*
 * Measures and lays out NVR channel videos in a two-column grid of 16:9 cells, or one zoomed video
 * as tall as the parent, placed at the parent's scroll offset. setData rebuilds the children from
 * a cache keyed by sub-device id, so the same LiveVideoView and its stream are reused across
 * rebuilds. Zoom is driven from outside: currenZoomVideoView and setParentScrollY are set first,
 * and setZoomVideoParams then requests the new layout. The zoom flag and the view cache live in
 * the companion object, shared by every grid in the process.
 */
package com.torrelia.hubiotmodule.nvrDevice.video

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import app.listener.FourStateListener
import com.evlevio.smarthome.viewer.bean.config.NvrSubDevInfoBean

/**
 * A grid of NVR channel videos, two a row; a zoomed video fills the visible part of the
 * surrounding CareScrollView instead. The channel views are kept per sub-device, so a video keeps
 * playing while the grid is rebuilt.
 */
class MultiplexedView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ViewGroup(context, attrs) {

    var dataList: List<NvrSubDevInfoBean>? = null
    var currenZoomVideoView: LiveVideoView? = null
    var gestureCallback: FourStateListener<LiveVideoView>? = null
    var isDoubleTap = false
    private var parentScrollY = 0

    /**
     * Lays out the channels of an NVR, creating a video view for each one not shown before.
     */
    fun setData(nvrId: String?, list: List<NvrSubDevInfoBean>) {
        dataList = list
        // A rebuild always leaves zoom.
        currenZoomVideoView = null
        removeAllViews()
        // Views created for another context, such as an earlier activity, are dropped from the
        // cache before any are reused.
        viewCache.values.removeAll { it.context !== context }
        val listener = MultiplexedGestureListener(this)
        list.forEach { bean ->
            val view = viewCache.getOrPut(bean.subDevID) { LiveVideoView(context) }
            (view.parent as? ViewGroup)?.removeView(view)
            view.gestureListener = listener
            setChildLayoutParams(view)
            addView(view)
            // Each view is bound after it is added, so every rebuild sets the cover again or
            // restarts the stream.
            view.bind(nvrId, bean)
        }
    }

    fun setChildLayoutParams(v: View?) {
        v?.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    fun setParentScrollY(scrollY: Int) {
        parentScrollY = scrollY
    }

    fun setZoomVideoParams() {
        requestLayout()
    }

    /**
     * Uses the parent's height once the parent has been laid out, and this view's own height
     * before that.
     */
    private fun visibleHeight(): Int = (parent as? View)?.height?.takeIf { it > 0 } ?: height

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val zoomed = currenZoomVideoView
        if (zoomed != null) {
            val h = visibleHeight()
            measureChild(zoomed, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY))
            // The height includes the scroll offset so the zoomed child, placed at parentScrollY,
            // fits inside: a scroll of 300 with a 900-tall parent measures 1200.
            setMeasuredDimension(width, h + parentScrollY)
            return
        }
        // A width of 1080 gives cells 540 wide and 303 high, since 540 * 9 / 16 rounds down.
        val cellWidth = width / COLUMNS
        val cellHeight = cellWidth * 9 / 16
        for (i in 0 until childCount) {
            measureChild(getChildAt(i), MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY))
        }
        // Rounds up, so 3 channels make 2 rows, and a width of 1080 then measures 606 high.
        val rows = (childCount + COLUMNS - 1) / COLUMNS
        setMeasuredDimension(width, rows * cellHeight)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val zoomed = currenZoomVideoView
        if (zoomed != null) {
            // Only the zoomed child is laid out, from the scroll offset down; the other children
            // keep their previous bounds.
            zoomed.layout(0, parentScrollY, zoomed.measuredWidth, parentScrollY + zoomed.measuredHeight)
            return
        }
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Index 3 lands in column 1, row 1: left 540 and top 303 with 540 by 303 cells.
            val left = (i % COLUMNS) * child.measuredWidth
            val top = (i / COLUMNS) * child.measuredHeight
            child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
        }
    }

    companion object {
        private const val COLUMNS = 2
        private var zoomMode = false
        /**
         * Shared by every grid and page and keyed by sub-device id; entries are removed only in
         * setData, when their context differs from the grid's.
         */
        private val viewCache = HashMap<String, LiveVideoView>()

        /** While a video is zoomed the pages don't swipe. */
        @JvmStatic
        fun setZoomMode(zoom: Boolean) {
            zoomMode = zoom
        }

        @JvmStatic
        fun isZoomMode() = zoomMode

        @JvmStatic
        fun views(): MutableMap<String, LiveVideoView> = viewCache
    }
}
