/*
 * Enables the landscape dialog's OK button, and colours it, when at least one sub device in the
 * list is selected, and otherwise disables and greys it. The whole list is rescanned on every item
 * click, so the clicked position plays no part.
 */
package com.torrelia.hubiotmodule.nvrDevice.video

import android.app.Activity
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import app.callback.ItemClickListener
import com.evlevio.smarthome.viewer.bean.config.NvrSubDevInfoBean
import com.torrelia.hubiotmodule.R
import java.util.concurrent.atomic.AtomicBoolean

class LandSubDeviceSelectListener(
    private val okBtn: AppCompatButton,
    private val contextActivity: Activity
) : ItemClickListener<List<NvrSubDevInfoBean>> {
    override fun onItemClick(item: List<NvrSubDevInfoBean>, position: Int) {
        // Used only as a null or non-null flag; the button is updated again for each selected
        // entry.
        var selected: AtomicBoolean? = null
        for (bean: NvrSubDevInfoBean in item) {
            if (bean.isSelect) {
                selected = AtomicBoolean(true)
                okBtn.isEnabled = (true)
                okBtn.setTextColor(ContextCompat.getColor(contextActivity,R.color.color_30A4FF))
            }
        }
        // Example: [unselected, unselected] leaves the flag null, so the button is disabled;
        // [unselected, selected] sets it and the button stays enabled.
        if (null == selected) {
            okBtn.isEnabled = (false)
            okBtn.setTextColor(ContextCompat.getColor(contextActivity,R.color.color_A3A3A3))
        }
    }
}
