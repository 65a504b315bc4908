/*
 * Lists an NVR's sub-devices, read from the viewer SDK, and opens the camera alert settings for
 * the one tapped. initView fetches the sub-device list once. It shows the empty layout when there
 * is none, and otherwise hands the channel-sorted list to an adapter whose row clicks come back to
 * onClick. onStart only redraws the rows already held and never reloads them from the SDK.
 */
package com.torrelia.hubiotmodule.nvrDevice.setting

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.ClickListener
import app.nvr.AlarmSettingDeviceAdapter
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.NvrSubDevInfoBean
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.camera_device.setting.alertSetting.CameraAlertSettingActivity
import com.torrelia.hubiotmodule.nvrDevice.base.BaseNvrDeviceActivity

class NVRAlarmSettingActivity: BaseNvrDeviceActivity(), ClickListener<NvrSubDevInfoBean> {

    /**
     * Stays null when the NVR reports no sub-devices, so the refresh in onStart does nothing in
     * that case.
     */
    private var adapter: AlarmSettingDeviceAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(false, R.layout.activity_nvr_alarm_setting)
        setTitleContent(R.string.setting_alarm_setting_label)
        initView()
    }

    override fun onStart() {
        super.onStart()
        adapter?.notifyDataSetChanged()
    }

    private fun initView(){
        val subDeviceList = findViewById<RecyclerView>(R.id.sub_device_list)
        val notSubDeviceLayout = findViewById<LinearLayoutCompat>(R.id.not_subdevice_layout)
        subDeviceList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false)
        val nvrDevice = ZJViewerSdk.getInstance().newNVRDeviceInstance(deviceId)
        val list = nvrDevice.subDeviceInfos
        // Both null and an empty list take this branch, hiding the list and showing the
        // placeholder layout instead.
        if(list.isNullOrEmpty()){
            notSubDeviceLayout.visibility = View.VISIBLE
            subDeviceList.visibility = View.GONE
        }else{
            //按通道升序排序
            list.sortWith(compareBy { it.channelID })
            adapter = AlarmSettingDeviceAdapter().apply {
                setClickCallback(this@NVRAlarmSettingActivity)
                subDeviceList.adapter = this
                setData(deviceId, list)
            }
        }
    }

    override fun onClick(t: NvrSubDevInfoBean) {
        // The alert screen receives the NVR id joined to the channel by an underscore, so each
        // channel gets its own id there. For example, NVR id abc with channel 3 gives abc_3.
        startActivity(Intent(this@NVRAlarmSettingActivity, CameraAlertSettingActivity::class.java)
            .putExtra("deviceId", "${deviceId}_${t.channelID}")
            .putExtra("groupId", groupId))
    }

}
