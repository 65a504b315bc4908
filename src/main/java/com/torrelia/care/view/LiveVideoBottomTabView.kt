package com.torrelia.care.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.torrelia.care.viewer.R

/**
 * One tab of the live-view bottom bar: an icon over a label. The selected status is drawn by the
 * icon's and the label's selector states.
 */
class LiveVideoBottomTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val iconView = ImageView(context)
    private val textView = TextView(context)
    private var selectStatus = false

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        val a = context.obtainStyledAttributes(attrs, R.styleable.LiveVideoBottomTabView)
        iconView.setImageDrawable(a.getDrawable(R.styleable.LiveVideoBottomTabView_tabIcon))
        textView.text = a.getText(R.styleable.LiveVideoBottomTabView_tabText)
        a.recycle()
        textView.gravity = Gravity.CENTER
        addView(iconView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setSelectedStatus(selected: Boolean) {
        selectStatus = selected
        iconView.isSelected = selected
        textView.isSelected = selected
    }

    fun isSelectStatus(): Boolean = selectStatus
}
