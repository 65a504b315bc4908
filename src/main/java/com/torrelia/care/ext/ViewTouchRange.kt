package com.torrelia.care.ext

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View

fun View.setTouchRange(dp: Int) {
    val parentView = parent as View
    // Posting waits until the parent has laid out this view.
    parentView.post {
        parentView.expandHitRect(this, dp)
    }
}

private fun View.expandHitRect(view: View, dp: Int) {
    val rect = Rect()
    view.getHitRect(rect)
    // Each side grows by the raw value, with no dp conversion.
    rect.top -= dp
    rect.bottom += dp
    rect.left -= dp
    rect.right += dp
    this.touchDelegate = TouchDelegate(rect, view)
}
