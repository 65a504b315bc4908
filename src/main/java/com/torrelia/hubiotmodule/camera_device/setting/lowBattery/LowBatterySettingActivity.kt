/*
 * Shows the doorbell's charge as a battery drawing, a percent figure and a prompt chosen by a
 * threshold, all read once when the page opens. When the device reports mode ability, the modes
 * are listed and switched with the same EnergyModeAdapter and switchEnergyMode that the
 * battery-manager page uses. Otherwise the list is hidden.
 */
package com.torrelia.hubiotmodule.camera_device.setting.lowBattery

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.databinding.LowBatterySettingActivityBinding

/**
 * Battery of a doorbell: the charge left, what a low battery means, and, on doorbells with energy
 * modes, the mode to save power with.
 */
class LowBatterySettingActivity : BasicActivity() {

    private lateinit var binding: LowBatterySettingActivityBinding
    private var deviceId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.low_battery_setting_activity, null, false)
        setContentView(false, binding.root)
        setTitleContent(R.string.battery_manage_title)
        deviceId = intent.getStringExtra("deviceId")
        val device = ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
        val powerLevel = device.deviceInfo.powerLevel
        binding.batteryView.setPower(powerLevel)
        binding.root.findViewById<TextView>(R.id.electricity_percentage).text = "$powerLevel%"
        // The test is strictly below LOW_BATTERY_LEVEL: 19 gives the low-battery prompt, 20 the
        // normal one.
        binding.root.findViewById<TextView>(R.id.battery_prompt).setText(
            if (powerLevel < LOW_BATTERY_LEVEL) R.string.low_battery_prompt else R.string.battery_normal_prompt
        )
        val energyInfo = device.energyInfo
        if (energyInfo.isSupportModeAbility) {
            // lateinit lets the click lambda refer to the adapter built in the same statement; the
            // lambda runs only on a tap, after the assignment.
            lateinit var adapter: EnergyModeAdapter
            adapter = EnergyModeAdapter { mode -> switchEnergyMode(deviceId, mode, adapter) }
            // The setter refreshes the rows, so the current mode is ticked from the first draw.
            adapter.currentMode = energyInfo.curModelId
            binding.recyclerView.layoutManager = LinearLayoutManager(this)
            binding.recyclerView.adapter = adapter
        } else {
            binding.recyclerView.visibility = View.GONE
        }
    }

    companion object {
        /** Below this charge, in percent, the doorbell counts as low on battery. */
        private const val LOW_BATTERY_LEVEL = 20
    }
}
