package com.torrelia.care.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.torrelia.care.viewer.R

/**
 * A call button of the live view: a round icon over a label. updateUI swaps all three when the
 * microphone or the camera of a call is switched.
 */
class MicCallTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val iconView = ImageView(context)
    private val textView = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        val a = context.obtainStyledAttributes(attrs, R.styleable.MicCallTabView)
        iconView.setImageDrawable(a.getDrawable(R.styleable.MicCallTabView_callIcon))
        iconView.background = a.getDrawable(R.styleable.MicCallTabView_callIconBackground)
        textView.text = a.getText(R.styleable.MicCallTabView_callText)
        a.recycle()
        addView(iconView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun updateUI(text: String, iconRes: Int, backgroundRes: Int) {
        textView.text = text
        iconView.setImageResource(iconRes)
        iconView.setBackgroundResource(backgroundRes)
    }
}
