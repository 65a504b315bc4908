/*
 * Lists sub-devices, each row showing a name, a channel number and whether motion alarms are on
 * for that channel. setData stores the parent device id together with the rows. At bind time that
 * id is joined with each row's channel id to form the key passed to isMotionAlarmEnabled, so
 * setData must run before rows bind. Row taps go to the callback set by setClickCallback, which
 * may be left unset.
 */
package app.nvr

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.callback.ClickListener
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.AlarmPolicyBean
import com.evlevio.smarthome.viewer.bean.config.NvrSubDevInfoBean
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.evlevio.smarthome.viewer.constant.EventTypeID
import com.torrelia.framwork.base.BaseApplication
import com.torrelia.hubiotmodule.R

class AlarmSettingDeviceAdapter() : RecyclerView.Adapter<AlarmSettingDeviceAdapter.AlarmSettingHolder>() {
    private val subDevices = mutableListOf<NvrSubDevInfoBean>()
    private var clickCallback: ClickListener<NvrSubDevInfoBean>? = null
    /**
     * Parent device id, joined with channel ids at bind time; null until setData runs.
     */
    private var deviceId: String? = null

    fun setData(deviceId: String?, list: List<NvrSubDevInfoBean>) {
        this.deviceId = deviceId
        subDevices.clear()
        subDevices.addAll(list)
        notifyDataSetChanged()
    }
    
    /**
     * 判断移动侦侧是否开启
     */
    fun isMotionAlarmEnabled(deviceId: String): Boolean {
        // Fetches the policy for one composite id and returns true on the first motion-type policy
        // that has any switched-on event other than face. A motion policy whose only open event is
        // face counts as off, and an empty policy list yields false.
        var alarmPolicyBean: List<AlarmPolicyBean> = ZJViewerSdk.getInstance().newPolicyInstance(deviceId).alarmPolicyInfo
        for (alarmPolicyBean1 in alarmPolicyBean) {
            if (alarmPolicyBean1.ioTType == AIIoTTypeEnum.MOTION.intValue()) {
                for (policyEvent in alarmPolicyBean1.policyEventList) {
                    if (policyEvent.isOpenFlag && policyEvent.eventId != EventTypeID.FACE) {
                        return true
                    }
                }
            }
        }

        return false
    }

    override fun onBindViewHolder(holder: AlarmSettingHolder, position: Int) {
        val subDevice = subDevices[position]
        // TextUtils.isEmpty treats null and "" alike; either one falls back to the generic
        // device-name string followed by the channel id, so channel 3 shows that string plus "3".
        holder.nameText.text = if (android.text.TextUtils.isEmpty(subDevice.subDevName))
            BaseApplication.getInstance().getString(R.string.title_device_name_smart) + subDevice.channelID
        else subDevice.subDevName
        holder.channelText.text = BaseApplication.getInstance().getString(R.string.summary_cell_channel) + subDevice.channelID
        // The key is deviceId + "_" + channel, so device "abc" on channel 2 gives "abc_2", and a
        // null deviceId gives "null_2". It is evaluated on every bind, so the text follows the
        // current policy each time a row is redrawn.
        holder.switchStatusText.text =
            if (isMotionAlarmEnabled(deviceId + "_" + subDevice.channelID)) BaseApplication.getInstance().getString(R.string.setting_switch_status_on)
            else BaseApplication.getInstance().getString(R.string.setting_switch_status_off)

        // The lambda captures this row's bean, so a tap reports the item bound here; nothing
        // happens if no callback was set.
        holder.itemView.setOnClickListener {
            clickCallback?.onClick(subDevice)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlarmSettingHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.alarm_setting_device_item_layout, parent, false)
        return AlarmSettingHolder(view)
    }

    fun setClickCallback(callback: ClickListener<NvrSubDevInfoBean>) {
        clickCallback = callback
    }

    override fun getItemCount(): Int {
        return subDevices.size
    }

    class AlarmSettingHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var nameText: AppCompatTextView = itemView.findViewById(R.id.sub_device_name)
        var channelText: AppCompatTextView = itemView.findViewById(R.id.channel_id_tv)
        var switchStatusText: AppCompatTextView = itemView.findViewById(R.id.alarm_switch_tv)
    }

}
