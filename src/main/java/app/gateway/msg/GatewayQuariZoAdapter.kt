/*
 * Binds gateway sub-devices into list rows. Each row shows the device name, a type label, a
 * type-specific icon background, an online or offline background, and a status line. The status
 * line's text, color and alert icon depend on whether the device is online and whether a flag in
 * shared preferences marks it as triggered. setDevices replaces the whole list and refreshes every
 * row, and a row click passes its bound device to the listener from setOnItemClickListener. Two
 * private helpers switch a row between the triggered and normal status look, and the bind code
 * writes type-specific status text after calling one of them so the helper does not overwrite it.
 */
package app.gateway.msg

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
import com.hm.adbase.R
import com.torrelia.framwork.base.BaseApplication
import com.torrelia.framwork.bean.GatewayDeviceBean
import com.torrelia.framwork.utiles.EasySharedPrefs

import app.callback.ItemActionAdapter

class GatewayQuariZoAdapter(context: Context) :
    RecyclerView.Adapter<GatewayQuariZoAdapter.GatewayQuariZoViewHolder>() {
    /**
     * The adapter's own copy of the rows, filled only by setDevices; positions passed to
     * onBindViewHolder index into it.
     */
    private var devices: MutableList<GatewayDeviceBean> = mutableListOf()
    /**
     * Assigned only from the constructor argument, and every string and color lookup below uses it
     * with !!, so a null here would throw during binding.
     */
    private var context: Context? = context
    /**
     * Read when a row is clicked, not when it is bound, so a listener set after rows are shown
     * still receives clicks; while it is null, clicks do nothing.
     */
    private var listener: ItemActionAdapter<GatewayDeviceBean>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GatewayQuariZoViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(com.torrelia.care.viewer.R.layout.gateway_quarizo_list_item_layout, parent, false)
        return GatewayQuariZoViewHolder(view)
    }

    /**
     * Rows are recycled, so any status field one device changes must be set again for the next.
     * Offline and online untriggered rows reset text, color and icon through showNormalState, and
     * triggered rows do it through showTriggeredState plus their own label.
     */
    override fun onBindViewHolder(holder: GatewayQuariZoViewHolder, position: Int) {
        val iotInfo = devices[position]
        // Captures the device bound now; a later bind replaces this listener, so a click reports
        // the device the row currently shows.
        holder.itemView.setOnClickListener { view ->
            listener?.onItemSelected(iotInfo)
        }
        holder.nameView.text = iotInfo.deviceName
        val deviceStatus = iotInfo.deviceStatus
        // Checked means online; the type branches below change only the box background, never this
        // state.
        holder.checkBox.isChecked = deviceStatus
        if (deviceStatus) {
            holder.itemView.setBackgroundResource(com.torrelia.pay.R.drawable.white_rounded8_bg)
        } else {
            holder.itemView.setBackgroundResource(com.torrelia.pay.R.drawable.white_rounded8_nomal_bg)
            showNormalState(holder)
            // Set after showNormalState, which would otherwise replace it with the common label.
            // Offline rows keep this text because every type branch below touches the status line
            // only when the device is online.
            holder.statusView.text = context!!.getString(R.string.offline_label)
        }
        // The triggered flag is stored per device in the "GatewayIotStatus" preferences under the
        // type and id joined as text, so type 3 and id 12 give the key "312". A missing key reads
        // as false and shows the normal state.
        var isTriggered =
            EasySharedPrefs.getInstance(BaseApplication.getInstance(), "GatewayIotStatus")
                .getBoolean("" + iotInfo.quariZoType + iotInfo.quariZoId, false)
        // Temperature-humidity rows ignore the triggered flag and always use the normal colors
        // while online.
        if (iotInfo.quariZoType == AIIoTTypeEnum.TEMP_HUMI.intValue()) {
            if (deviceStatus) {
                showNormalState(holder)
                // Only the ONLINE running status sets a label here, and other statuses keep the
                // common label set by showNormalState.
                when (iotInfo.runningStatus) {
                    IoTStatusType.TEMP_HUMI_STATUS.ONLINE.intValue() -> {
                        holder.statusView.text = "温度"
                    }

                    else -> {}
                }
            }
            holder.typeNameView.text = context!!.getString(R.string.temperature_humidity)
            holder.checkBox.setBackgroundResource(com.torrelia.care.viewer.R.drawable.gateway_temperature_selector)
        } else if (iotInfo.quariZoType == AIIoTTypeEnum.DOOR_SWITCH.intValue()) {
            if (deviceStatus) {
                // Door sensors get an on or off label in both cases. The alarm types below set a
                // label only when triggered and otherwise keep the common label from
                // showNormalState.
                when (isTriggered) {
                    true -> {
                        showTriggeredState(holder)
                        holder.statusView.text = context!!.getString(R.string.switch_on_label)
                    }

                    else -> {
                        showNormalState(holder)
                        holder.statusView.text = context!!.getString(R.string.switch_off_label)
                    }
                }
            }
            holder.typeNameView.text = context!!.getString(R.string.magnetic_door)
            holder.checkBox.setBackgroundResource(com.torrelia.care.viewer.R.drawable.gateway_doorsensor_selector)
        } else if (iotInfo.quariZoType == AIIoTTypeEnum.SMOKE_TRANSDUCER.intValue()) {
            if (deviceStatus) {
                when (isTriggered) {
                    true -> {
                        showTriggeredState(holder)
                        holder.statusView.text = context!!.getString(R.string.be_triggered)
                    }

                    else -> {
                        showNormalState(holder)
                    }
                }
            }
            holder.typeNameView.text = context!!.getString(R.string.setting_smoke_sensor_label)
            holder.checkBox.setBackgroundResource(com.torrelia.care.viewer.R.drawable.gateway_smoke_selector)
        } else if (iotInfo.quariZoType == AIIoTTypeEnum.WATER.intValue()) {
            if (deviceStatus) {
                when (isTriggered) {
                    true -> {
                        showTriggeredState(holder)
                        holder.statusView.text = context!!.getString(R.string.be_triggered)
                    }

                    else -> {
                        showNormalState(holder)
                    }
                }
            }
            holder.typeNameView.text = context!!.getString(R.string.water)
            holder.checkBox.setBackgroundResource(com.torrelia.care.viewer.R.drawable.gateway_flooding_selector)
        } else if (iotInfo.quariZoType == AIIoTTypeEnum.ERG.intValue()) {
            if (deviceStatus) {
                when (isTriggered) {
                    true -> {
                        showTriggeredState(holder)
                        holder.statusView.text = context!!.getString(R.string.be_triggered)
                    }

                    else -> {
                        showNormalState(holder)
                    }
                }
            }
            holder.typeNameView.text = context!!.getString(R.string.sos)
            holder.checkBox.setBackgroundResource(com.torrelia.care.viewer.R.drawable.gateway_sos_selector)
        } else if (iotInfo.quariZoType == AIIoTTypeEnum.PIR.intValue()) {
            if (deviceStatus) {
                when (isTriggered) {
                    true -> {
                        showTriggeredState(holder)
                        holder.statusView.text = context!!.getString(R.string.be_triggered)
                    }

                    else -> {
                        showNormalState(holder)
                    }
                }
            }
            holder.typeNameView.text = context!!.getString(R.string.body_infrared_sensor)
            holder.checkBox.setBackgroundResource(com.torrelia.care.viewer.R.drawable.gateway_infrared_selector)
        } else if (iotInfo.quariZoType == AIIoTTypeEnum.GAS_SENSOR.intValue()) {
            if (deviceStatus) {
                when (isTriggered) {
                    true -> {
                        showTriggeredState(holder)
                        holder.statusView.text = context!!.getString(R.string.be_triggered)
                    }

                    else -> {
                        showNormalState(holder)
                    }
                }
            }
            holder.typeNameView.text = context!!.getString(R.string.setting_gas_sensor_label)
            // A quariZoType that matches no branch leaves the type name and icon background as they
            // were.
            holder.checkBox.setBackgroundResource(com.torrelia.care.viewer.R.drawable.gateway_gas_selector)
        }

    }

    override fun getItemCount() = devices.size

    /**
     * Copies the caller's items into the adapter's own list, so later changes to the passed list
     * appear only after calling this again. notifyDataSetChanged then rebinds every visible row.
     */
    fun setDevices(gatewayIotList: MutableList<GatewayDeviceBean>) {
        devices.clear()
        devices.addAll(gatewayIotList)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(itemClickListener: ItemActionAdapter<GatewayDeviceBean>) {
        listener = itemClickListener
    }

    /**
     * Looks up the row's views once per inflated layout. Each result is assigned to a non-null
     * type, so a layout missing one of these ids fails when the holder is created.
     */
    class GatewayQuariZoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var nameView: TextView = view.findViewById(com.torrelia.care.viewer.R.id.hub_iot_name)
        var messageIcon: ImageView = view.findViewById(com.torrelia.care.viewer.R.id.not_viewing_messages_img)
        var checkBox: CheckBox = view.findViewById(com.torrelia.care.viewer.R.id.hub_iot_type_img)
        var typeNameView: TextView = view.findViewById(com.torrelia.care.viewer.R.id.iot_type_name)
        var statusView: TextView = view.findViewById(com.torrelia.care.viewer.R.id.status_label)
    }

    /**
     * Switches the status line to the alert color and shows the message icon. It leaves the text
     * alone, so callers set the triggered label right after.
     */
    private fun showTriggeredState(holder: GatewayQuariZoViewHolder) {
        holder.statusView.setTextColor(
            ContextCompat.getColor(
                context!!, R.color.color_EB0000
            )
        )
        holder.messageIcon.visibility = View.VISIBLE
    }

    /**
     * Undoes showTriggeredState by setting the common label, the default color and a hidden icon.
     * Callers that need another label must set it after this call.
     */
    private fun showNormalState(holder: GatewayQuariZoViewHolder) {
        holder.statusView.text = context!!.getString(com.hm.base.R.string.speed_playback_common_label)
        holder.statusView.setTextColor(
            ContextCompat.getColor(
                context!!, com.hm.base.R.color.color_333333
            )
        )
        holder.messageIcon.visibility = View.GONE
    }

}
