/*
 * Shows a gateway and its sub-devices as list rows, each built from a GatewayDeviceBean.
 * setDevices fills the adapter's own list and redraws every row. onBindViewHolder then styles a
 * row from three inputs: whether it is online (the bean's flag or CareViewerState's force-online
 * switch), whether the sub-device is triggered (a Boolean in the "GatewayIotStatus" shared
 * preferences), and its type. Rows are recycled, so each bind path must reset the text, colour,
 * background and alarm icon it depends on. setAlarmStyle and setNormalStyle do part of that reset.
 * A tap hands the row's bean to the listener set through setItemClickListener.
 */
package com.torrelia.care.viewer.gateway

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.evlevio.smarthome.viewer.constant.IoTStatusType
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.main.CareViewerState
import com.torrelia.framwork.base.BaseApplication
import com.torrelia.framwork.bean.GatewayDeviceBean
import com.torrelia.framwork.utiles.EasySharedPrefs
import app.callback.ItemActionAdapter
import java.util.ArrayList
import java.util.Locale

/**
 * Binds gateway rows and sub-device rows. A quariZoType of -1 marks the gateway itself; any other
 * value is a sub-device styled by its type.
 */
class GatewayDeviceAdapter(context: Context) : RecyclerView.Adapter<GatewayDeviceAdapter.DeviceViewHolder>() {

    /**
     * Owned by the adapter. setDevices copies entries in rather than keeping the caller's list, so
     * later changes to that list show only after another setDevices call.
     */
    private var devices: MutableList<GatewayDeviceBean> = ArrayList()
    /**
     * Null until setItemClickListener is called. Until then, taps on rows do nothing.
     */
    private var clickListener: ItemActionAdapter<GatewayDeviceBean>? = null
    private var context: Context? = null

    init {
        this.context = context
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.gateway_device_list_item_layout, parent, false)
        return DeviceViewHolder(view)
    }

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        val bean = devices[position]
        // The lambda captures this position's bean, and rebinding a recycled holder replaces it. A
        // tap therefore reports the bean the row currently shows.
        holder.itemView.setOnClickListener { clickListener?.onItemSelected(bean) }
        holder.getNameText().text = bean.deviceName
        // A row counts as online if either input says so. For example, a bean with deviceStatus
        // false is still drawn online while CareViewerState.isForceOnline() returns true.
        val deviceStatus : Boolean = bean.deviceStatus || CareViewerState.Companion.isForceOnline()
        holder.getCheckBox().isChecked = deviceStatus
        "quariZoType = ${bean.quariZoType}   quariZoId = ${bean.quariZoId}   bean.deviceStatus = ${bean.deviceStatus}"
        // Offline rows get the plain background, normal colours, a hidden alarm icon and the
        // offline label. Because setNormalStyle runs first, the triggered flag never shows on an
        // offline row.
        if (deviceStatus) {
            holder.itemView.setBackgroundResource(R.drawable.white_rounded8_bg)
        } else {
            holder.itemView.setBackgroundResource(R.drawable.white_rounded8_nomal_bg)
            setNormalStyle(holder)
            holder.getRunningStatusText().text =
                context!!.getString(R.string.offline_label)
        }
        // Triggered state of the sub-device, stored per type and id
        val isTriggered = EasySharedPrefs.getInstance(BaseApplication.getInstance(), "GatewayIotStatus")
            .getBoolean("${bean.quariZoType}${bean.quariZoId}", false)
        // The triggered flag is read with the key made of the type's digits followed by the id's.
        // For example, type 3 and id 12 read key "312", and the flag is false when no entry
        // exists.
        if (bean.quariZoType != -1) {
            // There is no else branch. For an unlisted type, the type label and icon background
            // are left as the recycled holder last had them.
            when(bean.quariZoType) {
                AIIoTTypeEnum.TEMP_HUMI.intValue() -> {
                    // Temperature rows ignore the triggered flag. Online rows take the normal
                    // style, and the temperature text replaces its label when the sensor reports ONLINE.
                    if (deviceStatus) setNormalStyle(holder)
                    // This check must come after setNormalStyle on the line above, which writes
                    // the common label. The temperature text replaces that label only when the row
                    // is online and runningStatus equals the ONLINE value.
                    if (deviceStatus && bean.runningStatus == IoTStatusType.TEMP_HUMI_STATUS.ONLINE.intValue())
                        holder.getRunningStatusText().text =
                            context!!.getString(R.string.temperature_text)
                    holder.getTypeNameText().text =
                        context!!.getString(R.string.temperature_humidity)
                    holder.getCheckBox().setBackgroundResource(R.drawable.gateway_temperature_selector)
                }

                // Unlike the other sensor types, the door sensor always shows its state in words:
                // switch-on in red when triggered, switch-off otherwise.
                AIIoTTypeEnum.DOOR_SWITCH.intValue() -> {
                    if (deviceStatus) {
                        if (isTriggered){
                            setAlarmStyle(holder)
                            holder.getRunningStatusText().text = context!!.getString(R.string.switch_on_label)
                        }else {
                            setNormalStyle(holder)
                            holder.getRunningStatusText().text = context!!.getString(R.string.switch_off_label)
                        }
                    }
                    holder.getTypeNameText().text = context!!.getString(R.string.magnetic_door)
                    holder.getCheckBox().setBackgroundResource(R.drawable.gateway_doorsensor_selector)
                }

                // The smoke, water, SOS, infrared and gas branches all follow this pattern. When
                // online, a triggered sensor gets red text with the triggered label and a visible
                // alarm icon, and an untriggered one gets the common label. Only the type name and
                // icon selector differ.
                AIIoTTypeEnum.SMOKE_TRANSDUCER.intValue() -> {
                    if (deviceStatus) {
                        if (isTriggered){
                            setAlarmStyle(holder)
                            holder.getRunningStatusText().text = context!!.getString(R.string.be_triggered)
                        }else {
                            setNormalStyle(holder)
                        }
                    }
                    holder.getTypeNameText().text = context!!.getString(R.string.smoke_alarm_title)
                    holder.getCheckBox().setBackgroundResource(R.drawable.gateway_smoke_selector)
                }
                AIIoTTypeEnum.WATER.intValue() -> {
                    if (deviceStatus) {
                        if (isTriggered){
                            setAlarmStyle(holder)
                            holder.getRunningStatusText().text = context!!.getString(R.string.be_triggered)
                        }else {
                            setNormalStyle(holder)
                        }
                    }
                    holder.getTypeNameText().text = context!!.getString(R.string.water)
                    holder.getCheckBox().setBackgroundResource(R.drawable.gateway_flooding_selector)
                }
                AIIoTTypeEnum.ERG.intValue() -> {
                    if (deviceStatus) {
                        if (isTriggered){
                            setAlarmStyle(holder)
                            holder.getRunningStatusText().text = context!!.getString(R.string.be_triggered)
                        }else {
                            setNormalStyle(holder)
                        }
                    }
                    holder.getTypeNameText().text = context!!.getString(R.string.sos)
                    holder.getCheckBox().setBackgroundResource(R.drawable.gateway_sos_selector)
                }
                AIIoTTypeEnum.PIR.intValue() -> {
                    if (deviceStatus) {
                        if (isTriggered){
                            setAlarmStyle(holder)
                            holder.getRunningStatusText().text = context!!.getString(R.string.be_triggered)
                        }else {
                            setNormalStyle(holder)
                        }
                    }
                    holder.getTypeNameText().text = context!!.getString(R.string.body_infrared_sensor)
                    holder.getCheckBox().setBackgroundResource(R.drawable.gateway_infrared_selector)
                }
                AIIoTTypeEnum.GAS_SENSOR.intValue() -> {
                    if (deviceStatus) {
                        if (isTriggered){
                            setAlarmStyle(holder)
                            holder.getRunningStatusText().text = context!!.getString(R.string.be_triggered)
                        }else {
                            setNormalStyle(holder)
                        }
                    }
                    holder.getTypeNameText().text = context!!.getString(R.string.setting_gas_sensor_label)
                    holder.getCheckBox().setBackgroundResource(R.drawable.gateway_gas_selector)
                }
            }
        } else {
            // The gateway row never shows the alarm icon or the red colour, whatever its triggered
            // flag.
            holder.getStatusImage().visibility = View.GONE
            holder.getCheckBox().setBackgroundResource(R.drawable.gateway_device_img_selector)
            holder.getRunningStatusText().setTextColor(
                ContextCompat.getColor(
                    context!!,
                    R.color.color_333333
                )
            )
            // This runs after the offline block, so an offline gateway shows the sub-device count
            // instead of the offline label. Locale.US keeps the count's digits the same in every
            // device language.
            holder.getRunningStatusText().text = String.format(
                Locale.US,
                getStringOrNull(R.string.add_device_sub_device)!!,
                bean.childDeviceCount
            )
            holder.getTypeNameText().text = context!!.getString(R.string.add_gateway)
        }
    }

    /**
     * Only sets the colour and the icon. Callers must set the status text themselves after calling
     * this.
     */
    private fun setAlarmStyle(holder: DeviceViewHolder) {
        holder.getRunningStatusText().setTextColor(
            ContextCompat.getColor(context!!, R.color.color_EB0000)
        )
        holder.getStatusImage().visibility = View.VISIBLE
    }

    /**
     * Overwrites the status text with the common label. A caller that wants different text must
     * set it after this call, as the temperature and door branches do.
     */
    private fun setNormalStyle(holder: DeviceViewHolder) {
        holder.getRunningStatusText().text = context!!.getString(R.string.speed_playback_common_label)
        holder.getRunningStatusText().setTextColor(
            ContextCompat.getColor(context!!, R.color.color_333333)
        )
        holder.getStatusImage().visibility = View.GONE
    }

    override fun getItemCount(): Int {
        return devices.size
    }

    /**
     * notifyDataSetChanged rebinds every visible row, even when only one bean changed. An empty
     * list clears the view.
     */
    fun setDevices(list: List<GatewayDeviceBean>) {
        devices.clear()
        devices.addAll(list)
        notifyDataSetChanged()
    }

    fun setItemClickListener(itemClickListener: ItemActionAdapter<GatewayDeviceBean>) {
        clickListener = itemClickListener
    }
    /**
     * Returns null when context is null. The caller at the add_device_sub_device format applies !!
     * to the result.
     */
    private fun getStringOrNull(resId: Int): String? = context?.getString(resId)

    /**
     * Looks up the five child views once per inflated row. The ids must exist in
     * gateway_device_list_item_layout, or findViewById returns null and creating the holder fails.
     * The CheckBox acts as the device icon: its checked state shows online status, and the adapter
     * sets a type-specific selector as its background.
     */
    class DeviceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val checkBox: CheckBox = itemView.findViewById(R.id.doc_icon)
        private val statusImage : ImageView = itemView.findViewById(R.id.device_status)
        private val nameText: TextView = itemView.findViewById(R.id.device_name)
        private val typeNameText: TextView = itemView.findViewById(R.id.device_type_name)
        private val runningStatusText: TextView = itemView.findViewById(R.id.device_running_status)

        fun getNameText(): TextView {
            return nameText
        }
        fun getRunningStatusText(): TextView {
            return runningStatusText
        }
        fun getStatusImage(): ImageView {
            return statusImage
        }
        fun getTypeNameText(): TextView {
            return typeNameText
        }
        fun getCheckBox(): CheckBox {
            return checkBox
        }
    }
}
