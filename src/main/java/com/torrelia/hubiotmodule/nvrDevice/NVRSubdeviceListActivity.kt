/*
 * Shows the channels of an NVR as a list sorted by channel number and sends each row's buttons to
 * live video, playback, messages or channel settings. onCreate wires the header buttons, the
 * adapter and the sub-device status monitor once, while onResume reloads the list every time the
 * page comes back into view. Live video, playback and messages address a channel by an id made of
 * the NVR id, an underscore and the channel number. The settings page gets the sub-device's own id
 * instead. The empty placeholder and the offline banner are both set by the same reload.
 */
package com.torrelia.hubiotmodule.nvrDevice

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.nvr.SubDeviceAdapter
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.base.BaseDeviceSettingActivity
import com.torrelia.hubiotmodule.databinding.NvrSubdeviceListBinding
import com.torrelia.hubiotmodule.nvrDevice.base.BaseNvrDeviceActivity
import com.torrelia.hubiotmodule.nvrDevice.storage.NVRLocalStorageActivity
import com.torrelia.hubiotmodule.nvrDevice.viewModel.NvrSubDeviceListViewModel
import device.model.SubDeviceModel

/**
 * The channels of an NVR with the camera bound to each: its live video, playback, messages and
 * settings, and the NVR's own settings and storage. An offline NVR shows its channels offline.
 */
class NVRSubdeviceListActivity : BaseNvrDeviceActivity(), SubDeviceAdapter.SubDeviceClickListener {

    private lateinit var binding: NvrSubdeviceListBinding
    private lateinit var viewModel: NvrSubDeviceListViewModel
    private lateinit var adapter: SubDeviceAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated with no parent and then made the content view, and the header
        // views are looked up by id on its root.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_nvr_subdevice_list, null, false)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this).get(NvrSubDeviceListViewModel::class.java)
        val root = binding.root
        // A name passed in by the caller is used first; without one, the name DeviceManager stores
        // for this NVR is shown.
        root.findViewById<android.widget.TextView>(R.id.nvr_name_tv).text =
            intent.getStringExtra("device_name") ?: DeviceManager.getInstance().getDeviceName(deviceId)
        root.findViewById<View>(R.id.back_icon_iv).setOnClickListener { finish() }
        // The NVR's own settings page always gets the name currently stored in DeviceManager, not
        // the one passed in.
        root.findViewById<View>(R.id.nvr_setting_icon).setOnClickListener {
            startActivity(
                getStartActivityIntent(BaseDeviceSettingActivity::class.java)
                    .putExtra("device_name", DeviceManager.getInstance().getDeviceName(deviceId))
            )
        }
        root.findViewById<View>(R.id.nvr_more_look_back).setOnClickListener {
            startActivity(getStartActivityIntent(NVRLocalStorageActivity::class.java))
        }
        // The adapter gets the NVR id, and its rows report taps to onClick below as an action
        // string with the row's model.
        adapter = SubDeviceAdapter(deviceId)
        adapter.setClickListener(this)
        binding.subDeviceList.layoutManager = LinearLayoutManager(this)
        binding.subDeviceList.adapter = adapter
        // Runs once per creation, unlike the list reload, which runs on every resume.
        setMonitorSubDeviceStatus()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume picks up changes made while another page, such as a channel's
        // settings, was in front.
        loadSubDevices()
    }

    private fun loadSubDevices() {
        // Sorting by channel number shows channels returned as 3, 1, 2 in the order 1, 2, 3.
        val models = viewModel.getSubDeviceModels(deviceId).sortedBy { it.getChannelId() }.toMutableList()
        adapter.setSubDevices(models)
        // With no channels the placeholder replaces the list; the two views are always set to
        // opposite visibility.
        val empty = models.isEmpty()
        binding.root.findViewById<View>(R.id.not_subdevice_layout).visibility = if (empty) View.VISIBLE else View.GONE
        binding.subDeviceList.visibility = if (empty) View.GONE else View.VISIBLE
        // The banner depends only on the NVR's stored status, so the channels still show
        // underneath it while the NVR is offline.
        binding.root.findViewById<View>(R.id.nvr_offline_prompt_layout).visibility =
            if (DeviceManager.getInstance().getDeviceStatus(deviceId) == DeviceStatusEnum.OFFLINE.intValue()) View.VISIBLE
            else View.GONE
    }

    override fun onClick(type: String, model: SubDeviceModel) {
        // NVR "abc" with channel 2 gives "abc_2"; this is the id that live video, playback and
        // messages receive.
        val channelDeviceId = "${deviceId}_${model.getChannelId()}"
        when (type) {
            // Both targets are loaded by class name, and Class.forName throws
            // ClassNotFoundException when that class is not in the app.
            SubDeviceAdapter.videoClickAction -> startActivity(channelIntent("com.torrelia.care.viewer.main.LiveVideoActivity", model, channelDeviceId))
            SubDeviceAdapter.backSeeClickAction -> startActivity(channelIntent("com.torrelia.care.viewer.timeLine.TimeLineActivity", model, channelDeviceId))
            SubDeviceAdapter.messageClickAction -> {
                // Messages open for the whole NVR with its NVR device type, and the channel id is
                // passed as the one to select.
                val intent = Intent(this, Class.forName("com.torrelia.care.viewer.message.MessageActivity"))
                intent.putExtra("deviceId", deviceId)
                intent.putExtra("device_type", DeviceTypeEnum.NVR.intValue())
                intent.putExtra("intent_selected", channelDeviceId)
                startActivity(intent)
            }
            SubDeviceAdapter.settingClickAction -> {
                // Settings get the sub-device's own id and its channel number rather than the
                // combined channel id.
                val intent = getStartActivityIntent(NvrSubDeviceSettingActivity::class.java)
                intent.putExtra("intent_sub_device_id", model.getDeviceId())
                intent.putExtra("intent_sub_device_channel_id", model.getChannelId())
                intent.putExtra("device_name", model.getSubDeviceName())
                intent.putExtra("check_device_version", model.getFirmwareVersion())
                intent.putExtra("intent_sub_device", true)
                startActivity(intent)
            }
        }
    }

    /**
     * Builds the extras shared by live video and playback: the group, the combined channel id
     * under "deviceId", and the sub-device's name, id, channel and firmware version, with the
     * sub-device flag set.
     */
    private fun channelIntent(className: String, model: SubDeviceModel, channelDeviceId: String): Intent {
        val intent = Intent(this, Class.forName(className))
        intent.putExtra("groupId", groupId)
        intent.putExtra("deviceId", channelDeviceId)
        intent.putExtra("device_name", model.getSubDeviceName())
        intent.putExtra("intent_sub_device", true)
        intent.putExtra("intent_sub_device_id", model.getDeviceId())
        intent.putExtra("intent_sub_device_channel_id", model.getChannelId())
        intent.putExtra("check_device_version", model.getFirmwareVersion())
        return intent
    }
}
