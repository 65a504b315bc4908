package com.torrelia.framwork.utiles

import android.text.InputFilter
import android.widget.EditText

/** Caps how many characters a field takes, keeping its other filters. */
object EditTextLimiter {

    fun setMaxLength(edit: EditText, maxLength: Int) {
        val kept = edit.filters.filter { it !is InputFilter.LengthFilter }
        edit.filters = (kept + InputFilter.LengthFilter(maxLength)).toTypedArray()
    }
}
