/*
 * Customizes the inherited device settings screen for one channel under a parent device. The
 * channel is always addressed by the composite id of the parent deviceId, an underscore and
 * subDeviceChannelId, and its info is read from the viewer SDK under that id. initView caches that
 * info in subDeviceInfo, and setDeviceTypeIcon reads the cache, so the camera icon appears only if
 * initView has already run. After the base onCreate, setSubDeviceViewStatus hides whole setting
 * sections according to the parent's SDK version, whether the parent is shared and whether this
 * channel is offline.
 */
package com.torrelia.hubiotmodule.nvrDevice

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.Group
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.DeviceBean
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum
import com.evlevio.smarthome.viewer.constant.SubDeviceStatusEnum
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.utiles.KdToast
import com.torrelia.framwork.utiles.StringUtils
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.base.BaseDeviceSettingActivity
import com.torrelia.hubiotmodule.camera_device.setting.other_setting.OtherSettingActivity

class NvrSubDeviceSettingActivity : BaseDeviceSettingActivity() {

    // 通道设备基本信息
    private var subDeviceInfo: DeviceBean? = null

    override fun initView() {
        // Composite channel id, e.g. parent "ABC" and channel 3 give "ABC_3".
        var deviceInfo = ZJViewerSdk.getInstance().newDeviceInstance(deviceId+"_"+subDeviceChannelId).deviceInfo
        subDeviceInfo = deviceInfo
        var version = subDeviceInfo?.sdkVersion
        var versionHex = ""
        version?.let {
            // The integer version is shown in hex, e.g. 258 becomes "102"; 0 or a null version
            // leaves an empty string, so the label is hidden.
            versionHex = if (it == 0) "" else Integer.toHexString(it)
        }

        // 获取sdk版本
        if (!TextUtils.isEmpty(versionHex) && "0" != versionHex) {
            //sdk版本
            getSdk_version_tv()?.text =
                String.format(
                    getString(R.string.setting_device_sdk_version),
                    versionHex
                )
        } else {
            getSdk_version_tv()?.visibility = View.GONE
        }
        // The firmware version comes from the launching intent's extra, not from the SDK info.
        val intentVersion = intent.getStringExtra("check_device_version")
        if (!TextUtils.isEmpty(intentVersion)) {
            var version: String? = ""
            if (!TextUtils.isEmpty(intentVersion)) {
                version = intentVersion
            }
            getFirmware_version_tv()!!.text =
                String.format(
                    getString(R.string.setting_device_version_label),
                    version
                )
        } else {
            getFirmware_version_tv()?.visibility = View.GONE
        }

        // Shows the composite channel id rather than the parent id.
        getDevice_id_tv()?.text = String.format(
            getString(R.string.setting_device_id_label),
            deviceId+"_"+subDeviceChannelId
        )

        if (TextUtils.isEmpty(deviceName)) {
            // Fallback name is the default label followed by the channel number, e.g. channel 2
            // gives the label plus "2".
            deviceName = getString(R.string.title_device_name_smart) + subDeviceChannelId
        }
        getSetting_device_name()?.text = deviceName
    }

    override fun removeDevice() {
        // Checks the parent device's status, not the channel's: an offline parent gets a toast and
        // nothing is removed.
        if (DeviceManager.getInstance().getDeviceStatus(deviceId) == DeviceStatusEnum.OFFLINE.intValue()) {
            KdToast.showToastCenter(
                this,
                getString(R.string.nvr_offline_check_network)
            )
        } else {
            super.removeDevice()
        }
    }

    override fun startOtherSettingPage() {
        // The next screen receives the composite channel id as "deviceId", with the sub-device id
        // and channel id also passed separately.
        val intent = Intent(this, OtherSettingActivity::class.java).apply {
            putExtra("groupId", groupId)
            putExtra("ap_mode", apMode)
            putExtra("deviceId", deviceId+"_"+subDeviceChannelId)
        }
        intent.putExtra("intent_sub_device_id", subDeviceId)
        intent.putExtra(
            "intent_sub_device_channel_id",
            subDeviceChannelId
        )
        intent.putExtra("intent_sub_device", isSubDevice())
        startActivity(intent)
    }

    override fun setDeviceTypeIcon() {
        // Only the camera type sets an icon; other types leave the image unchanged.
        if (subDeviceInfo?.deviceType == DeviceTypeEnum.CAMERA) {
            getSetting_camera_type_iv()?.setImageResource(R.mipmap.setting_camera_type_icon)
        }
    }

    /**
     * 通道设备状态,离线需要隐藏部分功能
     */
    private fun setSubDeviceViewStatus() {

        // 分享部分,通道功能配置,报警设置,声音和白光提醒，本地存储，通道录像屏蔽
        getSetting_device_share_layout()?.visibility = View.GONE
        // These sections are hidden for every channel, whatever its state.
        getChannel_configuration()?.visibility = View.GONE
        getSetting_alarm_setting_layout()?.visibility = View.GONE
        getSetting_notice_setting_layout()?.visibility = View.GONE
        getLocal_storage_layout()?.visibility = View.GONE
        getSetting_timing_recording_layout()?.visibility = View.GONE
        getLine4()?.visibility = View.GONE
        getLine2()?.visibility = View.GONE
        getLine3()?.visibility = View.GONE
        val channelSettingGroup: Group? = findViewById(R.id.restart_device_group)
        var chanelDeviceId = deviceId + "_" + subDeviceChannelId
        // Log collection support comes from the channel's own info, not from the parent's.
        var isSupportLogCollect =
            ZJViewerSdk.getInstance().newDeviceInstance(chanelDeviceId).deviceInfo.isSupportLogCollect
        val isSharedDevice = DeviceManager.getInstance().isSharedDevice(deviceId)
        setSupportLogCollect(isSupportLogCollect)
        // Support for the "other" page is judged from the parent's SDK version and id. When it is
        // unsupported, the restart group is shown only for devices that are not shared.
        if (!StringUtils.isSupportOtherSetting(
                ZJViewerSdk.getInstance().newDeviceInstance(deviceId).deviceInfo.sdkVersion, deviceId)) {
            getSetting_other_layout()?.visibility = View.GONE// 其它
            if (!isSharedDevice) {
                getLine1()?.visibility = View.VISIBLE
                channelSettingGroup?.visibility = View.VISIBLE// 重启群组
            } else {
                getLine1()?.visibility = View.GONE
                channelSettingGroup?.visibility = View.GONE// 重启群组
            }
        }
        // A shared parent always loses the edit row, whatever the version check above decided.
        if (isSharedDevice) {
            getDevice_edit_info()?.visibility = View.GONE// 设备编辑信息隐藏
        }
        // The parent's sub-device list is matched on subDeviceId, not the channel id. An offline
        // match hides the restart group again, overriding any VISIBLE set above, and the loop
        // stops at the first match.
        for (bean in ZJViewerSdk.getInstance().newNVRDeviceInstance(deviceId).subDeviceInfos) {
            if (bean.subDevID == subDeviceId && bean.subDevState == SubDeviceStatusEnum.OFFLINE.intValue()) {//设备离线
                channelSettingGroup?.visibility = View.GONE// 重启群组
                getDevice_edit_info()?.visibility = View.GONE// 设备编辑信息
                getSetting_device_setting()?.visibility = View.GONE// 设备设置
                getDevice_setting_line()?.visibility = View.GONE// 设备设置line
                break
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, so any visibility set during it is then overridden by the
        // hides here.
        setSubDeviceViewStatus()
    }

}
