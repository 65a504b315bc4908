/*
 * Draws the current page as a pill instead of a dot, while the other pages keep the base class's
 * round dots.
 */
package com.torrelia.hubiotmodule.view.banner.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet

/**
 * Page dots whose current dot is drawn as a short rounded bar.
 */
class CuteIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : Vp2IndicatorView(context, attrs) {

    override fun drawDot(canvas: Canvas, x: Float, y: Float, selected: Boolean) {
        if (selected) {
            // Width 4r and height 2r: the pill reaches r past the dot's 2r slot on each side, into
            // the spacing.
            val rect = RectF(x - 2 * dotRadius, y - dotRadius, x + 2 * dotRadius, y + dotRadius)
            canvas.drawRoundRect(rect, dotRadius, dotRadius, selectedPaint)
        } else {
            super.drawDot(canvas, x, y, false)
        }
    }
}
