package com.torrelia.framwork.utiles

import android.text.InputFilter
import android.text.Spanned
import android.widget.EditText

/** Keeps emoji (and, for scene names, symbols) out of name fields. */
object EmojiFilter {

    private fun isEmoji(codePoint: Int): Boolean {
        val type = Character.getType(codePoint)
        return type == Character.SURROGATE.toInt() || type == Character.OTHER_SYMBOL.toInt()
                || codePoint in 0x1F000..0x1FAFF || codePoint in 0x2600..0x27BF || codePoint == 0xFE0F || codePoint == 0x200D
    }

    /** [text] without its emoji. */
    @JvmStatic
    fun removeEmoji(text: String): String {
        val out = StringBuilder()
        text.codePoints().forEach { if (!isEmoji(it)) out.appendCodePoint(it) }
        return out.toString()
    }

    private class NoEmoji(private val lettersOnly: Boolean) : InputFilter {
        override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
            val typed = source.subSequence(start, end).toString()
            val out = StringBuilder()
            typed.codePoints().forEach {
                val keep = !isEmoji(it) && (!lettersOnly || Character.isLetterOrDigit(it) || it == ' '.code || it == '_'.code || it == '-'.code)
                if (keep) out.appendCodePoint(it)
            }
            return if (out.length == typed.length) null else out
        }
    }

    /** Sets [filter] on [edit] in place of an earlier one of ours, keeping the field's other filters. */
    private fun apply(edit: EditText, filter: InputFilter) {
        val kept = edit.filters.filter { it !is NoEmoji }
        edit.filters = (kept + filter).toTypedArray()
    }

    /** No emoji in [edit]. */
    @JvmStatic
    fun applyBasicFilters(edit: EditText) = apply(edit, NoEmoji(false))

    @JvmStatic
    fun setFilter(edit: EditText) = applyBasicFilters(edit)

    /** Letters, digits, spaces, '-' and '_' only in [edit]. */
    @JvmStatic
    fun applySymbolFilter(edit: EditText) = apply(edit, NoEmoji(true))
}
