package com.torrelia.care.viewer.preset

import android.view.View
import androidx.core.content.ContextCompat
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.databinding.PresetRenameDialogBinding
import com.torrelia.framwork.utiles.ColorSpanUtils
import com.torrelia.framwork.utiles.EmojiFilter
import com.torrelia.framwork.view.SimpleTextWatcher
import kotlin.jvm.internal.Ref

class MaxLengthTextWatcher(
    private val bindingRef: Ref.ObjectRef<PresetRenameDialogBinding?>,
    private val activity: PresetEditActivity
) : SimpleTextWatcher() {
    override fun onTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
        // bindingRef must already be set before any text change reaches this point.
        val binding = bindingRef.element!!

        EmojiFilter.applyBasicFilters(binding.nameEdit)

        if (s.isNotEmpty()) {
            binding.clearNameIv.visibility = View.VISIBLE
            binding.renameDetermineTv.setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.theme_color
                )
            )
            binding.renameDetermineTv.isEnabled = true
        } else {
            binding.clearNameIv.visibility = View.INVISIBLE
            binding.renameDetermineTv.setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.color_adadad
                )
            )
            binding.renameDetermineTv.isEnabled = false
        }

        // The listener is removed so the setText calls below do not fire onTextChanged again and
        // recurse. It is re-added at the end.
        binding.nameEdit.removeTextChangedListener(this)
        var temp = s.toString()
        // Text over 6 characters is cut to 6, so "abcdefgh" becomes "abcdef", and only then is the
        // text set again, with the cursor at the end of temp as limited by
        // ColorSpanUtils.limitLength(temp, 18). Shorter text is left as typed, cursor and all.
        if (temp.length > 6) {
            temp = temp.substring(0, 6)
            binding.nameEdit.setText(temp)
            binding.nameEdit.setSelection(ColorSpanUtils.limitLength(temp, 18).length)
        }
        binding.nameEdit.addTextChangedListener(this)
    }
}
