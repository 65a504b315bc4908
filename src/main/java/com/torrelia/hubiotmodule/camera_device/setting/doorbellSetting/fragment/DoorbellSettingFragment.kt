/*
 * Builds each control from the camera info the SDK holds for the device and sends every change
 * straight to the device. Each change goes through a ResultToast, which shows a toast and runs a
 * follow-up only while the fragment is still attached. The layout calls onClick through the
 * binding's fragment variable. onClick opens the infrared mode page for a result, opens the tone
 * page by class name, or shows a volume dialog. An infrared result is sent to the device, and its
 * label is redrawn from the SDK's camera info when the device accepts it.
 */
package com.torrelia.hubiotmodule.camera_device.setting.doorbellSetting.fragment

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.SeekBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.IRModeEnum
import com.torrelia.framwork.utiles.KdToast
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.databinding.DoorbellSettingFragmentBinding
import com.torrelia.hubiotmodule.pictureDoorbell.ActivityInfraredModeSetting

/**
 * Sound and image of a doorbell: wide dynamic range, night vision (infrared) mode, the ring tone
 * and the volume. Each change goes to the doorbell at once.
 */
class DoorbellSettingFragment : Fragment() {

    private lateinit var binding: DoorbellSettingFragmentBinding
    private var deviceId: String? = null

    /**
     * The launcher is registered in a field initializer because AndroidX requires
     * registerForActivityResult to be called before the fragment is created.
     */
    private val infraredLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == ActivityInfraredModeSetting.RESULT_INFRARED_MODE) {
            // A result without a data intent gives 0. Any int that vauleOfInt maps to null falls
            // back to AUTO.
            val mode = IRModeEnum.vauleOfInt(result.data?.getIntExtra("infrared_mode", IRModeEnum.AUTO.intValue()) ?: 0)
                ?: IRModeEnum.AUTO
            // On success the label is read again from camInfo; on failure only the error toast
            // appears and the label keeps its old mode.
            ZJViewerSdk.getInstance().newDeviceInstance(deviceId).setCamIRMode(mode, ResultToast(this) { showInfraredMode() })
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.doorbell_setting_fragment, container, false)
        binding.fragment = this
        deviceId = arguments?.getString("deviceId")
        initView()
        return binding.root
    }

    private fun initView() {
        val device = ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
        val camInfo = device.camInfo
        // The wide dynamic range row is hidden when unsupported, but the switch below still gets
        // its state and listener.
        binding.root.findViewById<View>(R.id.wide_dynamic_layout).visibility =
            if (camInfo.isSupportWDR) View.VISIBLE else View.GONE
        binding.doorbellSwitch.isChecked = camInfo.isWdrOpenFlag
        // A refused change sets the switch back without sending it again.
        binding.doorbellSwitch.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
                // The first lambda is onFailed; the empty trailing lambda means success does
                // nothing beyond the toast.
                device.setDeviceCameraWDR(isChecked, ResultToast(this@DoorbellSettingFragment, {
                    button.setOnCheckedChangeListener(null)
                    button.isChecked = !isChecked
                    button.setOnCheckedChangeListener(this)
                }) {})
            }
        })
        showInfraredMode()
    }

    private fun showInfraredMode() {
        // The mode shown is whatever the SDK's cached camInfo holds, not a fresh read from the
        // doorbell.
        val mode = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).camInfo.curIRWorkMode
        binding.timeText.setText(
            when (mode) {
                // IR and AUTO_NOLAMP show "keep open" and FULLCOLOR shows "keep close"; every
                // other mode, AUTO included, shows the auto-switch text.
                IRModeEnum.IR, IRModeEnum.AUTO_NOLAMP -> R.string.keep_open
                IRModeEnum.FULLCOLOR -> R.string.keep_close
                else -> R.string.battery_mode_auto_switch_title
            }
        )
    }

    /**
     * The rows are the night-vision mode, the ring tone and the volume.
     */
    fun onClick(view: View) {
        // Views are matched against the binding's rows; a click from any other view does nothing.
        when (view) {
            binding.timeLayout -> infraredLauncher.launch(
                Intent(requireContext(), ActivityInfraredModeSetting::class.java).putExtra("deviceId", deviceId)
            )
            binding.switchRow -> {
                val clazz = Class.forName("com.torrelia.prompttone.PromptToneActivity")
                startActivity(Intent(requireContext(), clazz).putExtra("deviceID", deviceId))
            }
            binding.itemLayout -> showVolumeDialog()
        }
    }

    private fun showVolumeDialog() {
        val device = ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
        val seekBar = SeekBar(requireContext())
        seekBar.max = 100
        // The slider starts at the device's current volume. Its value is sent only when the dialog
        // is confirmed, so cancelling sends nothing.
        seekBar.progress = device.deviceVolume
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.doorbell_volume_title)
            .setView(seekBar)
            .setPositiveButton(R.string.confirm_btn) { _, _ -> device.setVolume(seekBar.progress, ResultToast(this) {}) }
            .setNegativeButton(R.string.cancel_btn, null)
            .show()
    }

    /**
     * Tells the user whether the doorbell took a change; on success the page is refreshed, on failure
     * onFailed runs.
     */
    private class ResultToast(private val fragment: Fragment, private val onFailed: () -> Unit = {}, private val onSaved: () -> Unit) : IResultCallback {
        override fun onSuccess() {
            // The follow-up is posted to the UI thread. It is skipped when the fragment has no
            // activity or is no longer added, so a late reply touches no detached view. The toast
            // is shown either way.
            fragment.activity?.runOnUiThread {
                if (fragment.isAdded) onSaved()
            }
            KdToast.showSuccessToast(R.string.warnning_save_successfully)
        }

        override fun onError(errorCode: Int) {
            fragment.activity?.runOnUiThread {
                if (fragment.isAdded) onFailed()
            }
            KdToast.showFaildToast(R.string.save_faild)
        }
    }
}
