package com.torrelia.care.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ListView

/**
 * A list of service expiry dates laid out inside a scrolling settings page: it always measures
 * to the full height of its rows.
 */
class ExpireDateListview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ListView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val expandSpec = MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST)
        super.onMeasure(widthMeasureSpec, expandSpec)
    }
}
