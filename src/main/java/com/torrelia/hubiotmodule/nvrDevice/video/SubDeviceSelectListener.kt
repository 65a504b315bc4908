/*
 * Enables the portrait sub device dialog's OK button, coloured color_30A4FF, while any entry in
 * the list is selected, and otherwise disables it and colours it color_A3A3A3. Every click rescans
 * the whole list, so the clicked position plays no part.
 */
package com.torrelia.hubiotmodule.nvrDevice.video

import android.app.Activity
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import app.callback.ItemClickListener
import com.evlevio.smarthome.viewer.bean.config.NvrSubDevInfoBean
import com.torrelia.hubiotmodule.R
import java.util.concurrent.atomic.AtomicBoolean

class SubDeviceSelectListener(private val okBtn: AppCompatButton,
                              private val contextActivity: Activity) : ItemClickListener<List<NvrSubDevInfoBean>> {
    override fun onItemClick(item: List<NvrSubDevInfoBean>, position: Int) {
        // A non-null value only marks that some bean was selected; the button is set again for
        // each selected bean.
        var selected: AtomicBoolean? = null
        for (bean: NvrSubDevInfoBean in item) {
            if (bean.isSelect) {
                selected = AtomicBoolean(true)
                okBtn.isEnabled = (true)
                okBtn.setTextColor(ContextCompat.getColor(contextActivity,R.color.color_30A4FF))
            }
        }
        // Example: after the last ticked entry is unticked, no bean sets the flag, so the button
        // is disabled.
        if (null == selected) {
            okBtn.isEnabled = (false)
            okBtn.setTextColor(ContextCompat.getColor(contextActivity,R.color.color_A3A3A3))
        }
    }
}
