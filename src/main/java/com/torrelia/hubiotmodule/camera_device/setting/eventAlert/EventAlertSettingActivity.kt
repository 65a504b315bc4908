package com.torrelia.hubiotmodule.camera_device.setting.eventAlert

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.eventalert.AlertEventViewModel
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.camera_device.setting.eventAlert.model.AlertEventModel
import com.torrelia.hubiotmodule.databinding.ActivityEventAlertSettingBinding

/**
 * The alarm events of a device in one list (the detection alarm and the device's intelligent
 * events, each with its on/off state); a row opens that event's settings.
 */
class EventAlertSettingActivity : BasicActivity() {

    private lateinit var binding: ActivityEventAlertSettingBinding
    private lateinit var viewModel: AlertEventViewModel
    private var deviceId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_event_alert_setting, null, false)
        setContentView(false, binding.root)
        setTitleContent(R.string.setting_alarm_setting_label)
        deviceId = intent.getStringExtra("deviceId")
        viewModel = ViewModelProvider(this).get(AlertEventViewModel::class.java)
        // The rows navigate from this page, so the list gets its adapter here, before the binding
        // hands it the events.
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = AlertEventAdapter(this)
        binding.viewModel = viewModel
    }

    override fun onResume() {
        super.onResume()
        // The event pages change the states, so the list is read again on every return.
        val algorithms = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).algorithmEvents
        viewModel.refreshEvents(algorithms?.eventIdList.isNullOrEmpty(), deviceId)
    }

    companion object {
        /**
         * Every change of the events replaces the rows of the page's list.
         */
        @JvmStatic
        fun setAdapter(recyclerView: RecyclerView, events: ObservableArrayList<AlertEventModel>?) {
            (recyclerView.adapter as? AlertEventAdapter)?.setData(events ?: emptyList())
        }
    }
}
