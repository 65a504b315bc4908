package com.torrelia.hubiotmodule.camera_device.setting.lowBattery

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.hubiotmodule.R

/**
 * The energy mode of a battery camera: always watching (long standby with alarms and timed
 * recording) or super low energy (the camera sleeps until woken).
 */
class BatteryManagerSettingActivity : BasicActivity() {

    private var deviceId: String? = null
    private lateinit var adapter: EnergyModeAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(false, R.layout.battery_manager_setting_activity)
        setTitleContent(R.string.battery_manage_title)
        deviceId = intent.getStringExtra("deviceId")
        adapter = EnergyModeAdapter { mode -> switchEnergyMode(deviceId, mode, adapter) }
        adapter.currentMode = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).energyInfo.curModelId
        val list = findViewById<RecyclerView>(R.id.energy_mode_list)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
    }
}
