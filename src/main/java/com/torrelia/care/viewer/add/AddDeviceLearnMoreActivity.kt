/*
 * Shows a help page about adding a device. One text is filled with the app name and otherAccount,
 * and a second with the service email message, in which the part between two pipe marks is colored
 * in the theme color.
 */
package com.torrelia.care.viewer.add

import android.os.Bundle
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.main.BaseActivity
import com.torrelia.framwork.utiles.ColorSpanUtils

open class AddDeviceLearnMoreActivity : BaseActivity() {

    companion object {
        /**
         * Read only when the activity is created, so it must be set before this activity starts.
         */
        @JvmStatic var otherAccount: String = ""
    }

    private fun initData() {
        val contentText  =getResources().getString(R.string.account_prompt_guide1_pro)
        findViewById<TextView>(R.id.content_text).text = String.format(contentText, getString(R.string.app_name_pro), otherAccount)
        val email = getString(R.string.account_reminder_email_pro)
        val textString = String.format(email, getString(R.string.service_email))
        // “|”标记出需要高亮显示的部分
        val startIndex = textString.indexOf("|")
        // The pipes are removed afterwards. startIndex therefore already points at the first
        // highlighted character, and subtracting one moves endIndex to where the closing pipe sits
        // after the removal: "ab|cd|e" gives 2 and 4 in "abcde".
        val endIndex = textString.lastIndexOf("|") - 1
        val strNew = textString.replace("|", "")
        findViewById<TextView>(R.id.more_help_tv).text = ColorSpanUtils.buildColorSpan(strNew, startIndex,
            endIndex, ContextCompat.getColor(this, R.color.theme_color), 0, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(false, R.layout.add_device_learn_more_activity)
        setTitleContent(R.string.understanding_details)
        initData()
    }
}
