package com.torrelia.framwork.utiles

import android.graphics.Typeface
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat

/** Coloured parts of texts, text sizes that ignore the system font scale, and name length limits. */
object ColorSpanUtils {

    private var lastLength = 0

    /**
     * [text] with [start]..[end] in [color], at [sizePx] pixels when not 0, in bold when [bold].
     */
    @JvmStatic
    fun buildColorSpan(text: String, start: Int, end: Int, color: Int, sizePx: Int, bold: Boolean): SpannableString {
        val span = SpannableString(text)
        val from = start.coerceIn(0, text.length)
        val to = end.coerceIn(from, text.length)
        span.setSpan(ForegroundColorSpan(color), from, to, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (sizePx != 0) {
            span.setSpan(AbsoluteSizeSpan(sizePx), from, to, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (bold) {
            span.setSpan(StyleSpan(Typeface.BOLD), from, to, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return span
    }

    @JvmStatic
    fun setColorSpan(text: String, start: Int, end: Int, color: Int, sizePx: Int, bold: Boolean): SpannableString =
        buildColorSpan(text, start, end, color, sizePx, bold)

    @JvmStatic
    fun applyColorSpan(text: String, start: Int, end: Int, color: Int, sizePx: Int, bold: Boolean): SpannableString =
        buildColorSpan(text, start, end, color, sizePx, bold)

    @JvmStatic
    fun createSpan(text: String, start: Int, end: Int, color: Int, sizePx: Int, bold: Boolean): SpannableString =
        buildColorSpan(text, start, end, color, sizePx, bold)

    /** Fills [name] into [format] ("%s") and shows the name in the colour [colorRes]. */
    @JvmStatic
    fun putSpacer(view: TextView?, colorRes: Int, format: String, name: String) {
        if (view == null) return
        val text = String.format(format, name)
        val start = text.indexOf(name).coerceAtLeast(0)
        view.text = buildColorSpan(text, start, start + name.length, ContextCompat.getColor(view.context, colorRes), 0, false)
    }

    /** Keeps [view] at [sizePx] pixels whatever font scale the system is set to. */
    @JvmStatic
    fun applyTextSize(view: TextView, sizePx: Float) {
        val fontScale = view.resources.configuration.fontScale
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, if (fontScale > 0f) sizePx / fontScale else sizePx)
    }

    @JvmStatic
    fun scaleTextSize(view: TextView, sizePx: Float) = applyTextSize(view, sizePx)

    /** [text] cut to [max] characters; getLength() then tells the length it had. */
    @JvmStatic
    fun limitLength(value: String?, max: Int): String {
        val text = value.orEmpty()
        lastLength = text.codePointCount(0, text.length)
        if (lastLength <= max) return text
        return text.substring(0, text.offsetByCodePoints(0, max))
    }

    /** The length of the text last given to limitLength. */
    @JvmStatic
    fun getLength(): Int = lastLength

    @JvmStatic
    fun getSpannedText(text: String?, max: Int): String = limitLength(text, max)

    /** [text] without emoji, cut to [max] characters. */
    @JvmStatic
    fun filterEmoji(text: String?, max: Int): String = limitLength(EmojiFilter.removeEmoji(text.orEmpty()), max)

    /** Shows [clear] while [edit] holds text; a tap on it empties the field. */
    @JvmStatic
    fun bindClearButton(edit: EditText, clear: ImageView) {
        clear.visibility = if (edit.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        clear.setOnClickListener { edit.setText("") }
        edit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                clear.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        })
    }
}
