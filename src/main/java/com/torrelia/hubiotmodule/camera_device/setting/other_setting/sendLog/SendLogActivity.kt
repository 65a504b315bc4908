package com.torrelia.hubiotmodule.camera_device.setting.other_setting.sendLog

import android.os.Bundle
import android.view.View
import com.torrelia.care.viewer.feedback.fragment.SendLogFragment
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.camera_device.model.SendLogListModel

/**
 * Sends logs to the maker: the app's own log and, for each chosen device, the log fetched from it,
 * packed together (the send-log page does the work).
 */
class SendLogActivity : BasicActivity() {

    private var fragment: SendLogFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.send_log_activity)
        if (savedInstanceState == null) {
            val page = SendLogFragment()
            fragment = page
            supportFragmentManager.beginTransaction().add(R.id.content_layout, page).commit()
        } else {
            fragment = supportFragmentManager.findFragmentById(R.id.content_layout) as? SendLogFragment
        }
    }

    /**
     * A row of the log list was tapped (its check box, the row, or retry).
     */
    fun onClick(view: View, model: SendLogListModel) {
        fragment?.onItemClicked(view, model)
    }
}
