/*
 * Enlarges a view's touch area by giving its parent a TouchDelegate whose rectangle is the view's
 * hit rectangle grown on every side.
 */
package com.torrelia.care.ext

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View

fun View.setTouchRange(dp: Int) {
    // The view must already have a View parent, otherwise this cast throws.
    val parentView = parent as View
    // Posting waits until layout, so the hit rectangle has real bounds.
    parentView.post {
        parentView.expandHitRect(this, dp)
    }
}

private fun View.expandHitRect(view: View, dp: Int) {
    val rect = Rect()
    view.getHitRect(rect)
    // Each side grows by the dp value converted to pixels.
    val px = (dp * view.resources.displayMetrics.density + 0.5f).toInt()
    rect.top -= px
    rect.bottom += px
    rect.left -= px
    rect.right += px
    // A parent holds only one delegate, so a later call for a sibling replaces this one.
    this.touchDelegate = TouchDelegate(rect, view)
}
