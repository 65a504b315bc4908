/*
 * Splits its height into 27 equal rows, A to Z and then "#", draws a letter in each row and maps a
 * touch's y to a row.
 */
package com.torrelia.login.countryView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * The letter index beside the country list: A to Z and "#", one under another. Touching or dragging
 * over it reports the letter under the finger.
 */
class SortListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    fun interface OnTouchLetterListener {
        fun onTouchLetter(letter: String?)
    }

    private val letters = ('A'..'Z').map { it.toString() } + "#"
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY
        textAlign = Paint.Align.CENTER
    }
    private var listener: OnTouchLetterListener? = null

    fun setmOnTouchListener(listener: OnTouchLetterListener) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val rowHeight = height.toFloat() / letters.size
        // At height 540 each row is 20 px, the text is 14 px and A's baseline is at 16.
        paint.textSize = rowHeight * 0.7f
        letters.forEachIndexed { i, letter ->
            canvas.drawText(letter, width / 2f, rowHeight * (i + 1) - rowHeight * 0.2f, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // y = 100 of 540 gives 5, which is "F". A touch less than a row above the top
                // truncates to 0 and reports "A", while y at or past the bottom gives 27 and is
                // ignored.
                val index = (event.y / height * letters.size).toInt()
                if (index in letters.indices) {
                    // Called on every down and move, so the same letter repeats while the finger
                    // stays in its row.
                    listener?.onTouchLetter(letters[index])
                }
                // Consuming the down keeps the move events coming to this view.
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
