package com.torrelia.hubiotmodule.pictureDoorbell

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.constant.IRModeEnum
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.databinding.ActivityInfraredModeSettingBinding

/**
 * Picks the night-vision (infrared) mode of a doorbell: automatic, always on or always off (full
 * colour). It starts from "infrared_mode" or, without it, from the mode the device reports, and
 * returns 1010 with the picked "infrared_mode"; the caller sends it to the device.
 */
open class ActivityInfraredModeSetting : BasicActivity() {

    protected var deviceId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivityInfraredModeSettingBinding =
            DataBindingUtil.inflate(layoutInflater, R.layout.activity_infrared_mode_setting, null, false)
        setContentView(false, binding.root)
        setTitleContent(R.string.infrared_light_mode_title)
        binding.setting = this
        deviceId = intent.getStringExtra("deviceId")
        val current = intent.getIntExtra(
            "infrared_mode", ZJViewerSdk.getInstance().newDeviceInstance(deviceId).camInfo.curIRWorkMode.intValue()
        )
        when (current) {
            IRModeEnum.IR.intValue(), IRModeEnum.AUTO_NOLAMP.intValue() -> binding.openModeRb.isChecked = true
            IRModeEnum.FULLCOLOR.intValue() -> binding.closeModeRb.isChecked = true
            else -> binding.autoModeRb.isChecked = true
        }
        binding.autoModeRb.setOnClickListener { pick(IRModeEnum.AUTO) }
        binding.openModeRb.setOnClickListener { pick(IRModeEnum.IR) }
        binding.closeModeRb.setOnClickListener { pick(IRModeEnum.FULLCOLOR) }
    }

    private fun pick(mode: IRModeEnum) {
        setResult(RESULT_INFRARED_MODE, Intent().putExtra("infrared_mode", mode.intValue()))
        finish()
    }

    companion object {
        /** The result code the settings pages read the picked mode under. */
        const val RESULT_INFRARED_MODE = 1010
    }
}
