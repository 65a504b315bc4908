/*
 * A RoundedImageView subclass with helpers for judging whether another view is showing.
 * getScreenMetrics reads the display size in pixels. checkIsVisible asks the view for its locally
 * visible region. isCover combines the view's global visibility with a comparison of its position
 * against this view's size.
 */
package com.evlevio.smarthome.viewer.ui.timeline

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.View
import com.makeramen.roundedimageview.RoundedImageView

class HMRoundedImageView(context: Context): RoundedImageView(context) {
    /**
     * Returns true when any part of the view is visible; getLocalVisibleRect overwrites the
     * screen-sized rectangle passed in with that region, in the view's own coordinates.
     */
    protected fun checkIsVisible(context: Context, view: View): Boolean {
        var ownerWindowWidth: Int
        var ownerWindowHeight: Int
        ownerWindowWidth = getScreenMetrics(context).x
        ownerWindowHeight = getScreenMetrics(context).y
        val ownerWindowRect = Rect(0, 0, ownerWindowWidth, ownerWindowHeight)
        val array = IntArray(2)
        view.getLocationInWindow(array)
        return  view.getLocalVisibleRect(ownerWindowRect)
    }

    fun getScreenMetrics(context: Context): Point {
        val dm: DisplayMetrics = context.getResources().getDisplayMetrics()
        val w_screen: Int = dm.widthPixels
        val h_screen: Int = dm.heightPixels
        return Point(w_screen, h_screen)
    }

    // Returns false only when the view is on screen and its position lies within this view's size
    protected fun isCover(view: View): Boolean {
        val ownerWindowRect = Rect()
        val canView = view.getGlobalVisibleRect(ownerWindowRect)
        if (canView) {
            checkIsVisible(view.getContext(), view)
            // view.x and view.y are relative to that view's parent; e.g. with this view 200×100
            // and the other at (150, 50), both checks pass and false is returned.
            if (width >= view.x && height >= view.y) {
                return !canView
            }
        }
        return true
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
    }


}
