/*
 * Passes the grid's four view events on to its gestureCallback. onRemoved also switches one live
 * video view between a zoomed, alone-in-grid state and the normal layout. Zooming out rebuilds the
 * children from dataList using the shared views map.
 */
package com.torrelia.hubiotmodule.nvrDevice.video

import android.view.ViewGroup
import com.torrelia.hubiotmodule.view.CareScrollView
import app.listener.FourStateListener

class MultiplexedGestureListener(private val multiplexedView: MultiplexedView) : FourStateListener<LiveVideoView> {
    override fun onChanged(t: LiveVideoView) {
        multiplexedView.gestureCallback?.onChanged(t)
    }

    override fun onLoaded(t: LiveVideoView) {
        multiplexedView.gestureCallback?.onLoaded(t)
    }

    override fun onCreated(t: LiveVideoView) {
        // The cast throws if the grid's parent is not a CareScrollView.
        val iParent = multiplexedView.parent as CareScrollView
        multiplexedView.setParentScrollY(iParent.scrollY)
        val gestureCallback = multiplexedView.gestureCallback
        gestureCallback?.onCreated(t)
    }

    override fun onRemoved(t: LiveVideoView) {
        // isDoubleTap is cleared at the end only if no view is left zoomed.
        multiplexedView.isDoubleTap = true
        // Tapping any view other than the zoomed one, or any view when none is zoomed, zooms it
        // in; tapping the zoomed view restores the grid.
        if (multiplexedView.currenZoomVideoView == null || multiplexedView.currenZoomVideoView != t) {
            zoomIn(t)
        } else {
            zoomOut(t)
        }
        multiplexedView.invalidate()
        multiplexedView.gestureCallback?.onRemoved(t)
        if (multiplexedView.currenZoomVideoView == null) multiplexedView.isDoubleTap = false
    }

    private fun zoomIn(t: LiveVideoView) {
        MultiplexedView.setZoomMode(true)
        // 当不是全屏的时候,最小化到全屏
        val iParent = multiplexedView.parent as CareScrollView
        multiplexedView.setParentScrollY(iParent.scrollY)
        multiplexedView.currenZoomVideoView = t
        t.setQualityBtnVisible(true)
        multiplexedView.removeAllViews()
        // A view may have only one parent, so it is detached before being added alone.
        val videoViewParent = t.parent
        if (videoViewParent != null) {
            (videoViewParent as ViewGroup).removeView(t)
        }
        multiplexedView.setZoomVideoParams()
        multiplexedView.addView(t)
    }

    private fun zoomOut(t: LiveVideoView) {
        // 当全屏的时候,最大化的时候
        multiplexedView.currenZoomVideoView = null
        multiplexedView.removeAllViews()
        multiplexedView.dataList?.forEach {
            // Only entries whose subDevID has a cached view are re-added, in dataList order.
            if (MultiplexedView.views().containsKey(it.subDevID)) {
                val v = MultiplexedView.views()[it.subDevID]
                if (v?.parent != null) {
                    (v.parent as ViewGroup).removeView(v)
                }
                multiplexedView.setChildLayoutParams(v)
                multiplexedView.addView(v)
            }
        }
        t.setQualityBtnVisible(false)
        MultiplexedView.setZoomMode(false)
    }
}
