/*
 * Every card is drawn from the companion's devices list, which all instances of the adapter share.
 * setListData refills that list through SetListDataLambdaImpl and redraws all rows, while
 * removeTwoHeader takes out only the bottom placeholder. Binding reads online state and
 * screenshots from the DeviceManager and DeviceScreenshotLoader singletons. For online devices it
 * also asks the SDK for the current network reading, passing a NetworkInfoCallback that is
 * answered later. The companion's callBind4GNetwork and getDeviceInfoMap let code outside the
 * instance reach the private drawing method and the reading map. A click listener set on each card
 * reads the clicked view's id to choose which screen to start.
 */
package com.torrelia.care.viewer.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.DeviceBean
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.main.LiveVideoActivity
import com.torrelia.care.viewer.setting.DeviceSettingActivity
import com.torrelia.care.viewer.timeLine.TimeLineActivity
import com.torrelia.framwork.bean.Device
import com.torrelia.framwork.bean.DeviceListInfoBean
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.manager.DeviceScreenshotLoader
import com.torrelia.hubiotmodule.nvrDevice.NVRSubdeviceListActivity

/**
 * The device list of the main screen: one card per device of the account with its name, whether
 * it is online, its last picture and its network. Tapping the card opens the live view; the card's
 * buttons open playback and the device settings. Placeholder entries "oneHeaderView" (first) and
 * "twoHeaderView" (last) are ad slots.
 */
class DevicesListAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** An ad slot is shown at the top. */
    var isRefreshing = false

    /** An ad slot is shown at the bottom. */
    var isLoading = false
    var isOneAdClicked = false
    var isTwoAdClicked = false

    /** The last network reading of each device, keyed by device id. */
    private val deviceInfoMap: MutableMap<String, DeviceListInfoBean> = HashMap()

    /** Fills the shared lists (see SetListDataLambdaImpl) and redraws the cards. */
    fun setListData(list: MutableList<Device>) {
        SetListDataLambdaImpl(list, this).execute()
        // Redraws every row rather than single items, so whatever the refill put into devices is
        // shown.
        notifyDataSetChanged()
    }

    /** The bottom ad took its place: its placeholder leaves the list. */
    fun removeTwoHeader() {
        // The placeholder is found by its id. indexOfFirst gives -1 once it is gone, so a second
        // call changes nothing.
        val index = devices.indexOfFirst { it.deviceId == TWO_HEADER }
        if (index >= 0) {
            devices.removeAt(index)
            // Only this slot is announced, so the rows below shift up by one with the removal
            // animation instead of a full redraw.
            notifyItemRemoved(index)
        }
    }

    /**
     * Counts the shared list with its placeholders, so the count always matches the positions that
     * onBindViewHolder and getItemViewType index.
     */
    override fun getItemCount(): Int = devices.size

    override fun getItemViewType(position: Int): Int {
        val id = devices[position].deviceId
        // The type is chosen by id alone: an entry with either placeholder id gets the ad layout,
        // and every other entry gets a device card.
        return if (id == ONE_HEADER || id == TWO_HEADER) TYPE_AD else TYPE_DEVICE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_AD) {
            AdViewHolder(inflater.inflate(R.layout.device_list_ad_item, parent, false))
        } else {
            DeviceListViewHolder(inflater.inflate(R.layout.device_list_item, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Nothing is bound into ad slots here.
        if (holder !is DeviceListViewHolder) {
            return
        }
        val device = devices[position]
        val deviceId = device.deviceId
        holder.nameText.text = device.deviceName
        val online = DeviceManager.getInstance().isDeviceOnline(deviceId)
        holder.statusText.setText(if (online) R.string.device_list_online else R.string.device_list_offline)
        // The share label is shown only on devices the account does not own.
        holder.shareText.visibility = if (device.isOwner) View.GONE else View.VISIBLE
        DeviceScreenshotLoader.getInstance().loadScreenshot(deviceId, holder.screenshot)
        // The tag records which device this holder shows now. bind4GNetwork compares it when a
        // reading arrives, because by then a recycled holder may show another device.
        holder.wifiSignalIcon.tag = deviceId
        // Both views start hidden, so a recycled card never shows the previous device's signal.
        // Offline devices keep them hidden, since no reading is requested for them.
        holder.wifiSignalIcon.visibility = View.GONE
        holder.networkText.visibility = View.GONE
        if (online) {
            // The device's bean goes to the callback so that the reading can later be matched
            // against the holder's tag by bean.deviceId.
            val bean = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).deviceInfo
            ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
                .getCurNetworkInfo(NetworkInfoCallback(holder, deviceId, this, bean))
        }
        // One listener serves the card and both buttons. It is set again on every bind, so a
        // recycled card opens the device it now shows.
        val listener = DeviceItemClickListener(holder, device)
        holder.itemView.setOnClickListener(listener)
        holder.playbackButton.setOnClickListener(listener)
        holder.settingButton.setOnClickListener(listener)
    }

    /**
     * Draws a device's network reading into its card: the signal level (strength 0 to 100 as 0 to
     * 4) and, for a mobile connection, the network type.
     */
    private fun bind4GNetwork(bean: DeviceBean, holder: DeviceListViewHolder, existed: Boolean, info: DeviceListInfoBean) {
        // Drops a late reading whose holder was rebound to another device in the meantime.
        if (holder.wifiSignalIcon.tag != bean.deviceId) {
            return
        }
        // Integer division maps strength to a level clamped to 0..4. For example, 73 gives 2 and
        // 100 gives 4. A result of 5 or more is cut to 4, and a negative result is raised to 0.
        holder.wifiSignalIcon.setImageLevel(Math.max(0, Math.min(4, info.signalStrength / 25)))
        holder.wifiSignalIcon.visibility = View.VISIBLE
        // A positive signalType is formatted into the mobile-network label. Zero or less hides the
        // label.
        if (info.signalType > 0) {
            holder.networkText.text = context.getString(R.string.device_list_mobile_network, info.signalType)
            holder.networkText.visibility = View.VISIBLE
        } else {
            holder.networkText.visibility = View.GONE
        }
    }

    class DeviceListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameText: TextView = view.findViewById(R.id.device_name_tv)
        val statusText: TextView = view.findViewById(R.id.device_status_tv)
        val shareText: TextView = view.findViewById(R.id.device_share_tv)
        val screenshot: ImageView = view.findViewById(R.id.device_screenshot_iv)
        val wifiSignalIcon: ImageView = view.findViewById(R.id.device_signal_iv)
        val networkText: TextView = view.findViewById(R.id.device_network_tv)
        val playbackButton: View = view.findViewById(R.id.device_playback_btn)
        val settingButton: View = view.findViewById(R.id.device_setting_btn)
    }

    class AdViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val adLayout: FrameLayout = view.findViewById(R.id.device_list_ad_layout)
    }

    /** The card opens the live view (an NVR's its channel list), its buttons playback and settings. */
    inner class DeviceItemClickListener(val viewHolder: RecyclerView.ViewHolder, private val device: Device) :
        View.OnClickListener {
        override fun onClick(v: View) {
            val deviceId = device.deviceId
            // Any view that is neither button, meaning the card itself, falls to the else branch.
            val intent = when (v.id) {
                R.id.device_playback_btn -> Intent(context, TimeLineActivity::class.java)
                    .putExtra("device_name", device.deviceName)
                    .putExtra("time_line_mode", DeviceManager.getInstance().getPlaybackMode(deviceId))
                R.id.device_setting_btn -> Intent(context, DeviceSettingActivity::class.java)
                    .putExtra("groupId", device.groupId)
                else -> if (DeviceManager.getInstance().getDeviceType(deviceId) == DeviceTypeEnum.NVR) {
                    Intent(context, NVRSubdeviceListActivity::class.java).putExtra("groupId", device.groupId)
                        .putExtra("device_name", device.deviceName)
                } else {
                    val live = Intent(context, LiveVideoActivity::class.java)
                        .putExtra("groupId", device.groupId)
                        .putExtra("device_name", device.deviceName)
                    // The fisheye extra is added only when it is true, so for other cameras the
                    // live view finds it absent.
                    if (DeviceManager.getInstance().isFishEyeCamera(deviceId)) {
                        live.putExtra("isfisheyecamera", true)
                    }
                    live
                }
            }
            // deviceId is added after the branch, so every target screen receives it.
            intent.putExtra("deviceId", deviceId)
            context.startActivity(intent)
        }
    }

    /**
     * The lists live in the companion, so every adapter instance and any static caller share one
     * copy.
     */
    companion object {
        private const val TYPE_DEVICE = 0
        private const val TYPE_AD = 1
        private const val ONE_HEADER = "oneHeaderView"
        private const val TWO_HEADER = "twoHeaderView"

        /** The shown entries, with the ad placeholders. */
        @JvmField
        val devices: MutableList<Device> = ArrayList()

        /** The account's devices as last loaded, without placeholders. */
        @JvmField
        val backupDevices: MutableList<Device> = ArrayList()

        /**
         * Hands out the list itself, so a caller's changes change backupDevices too.
         */
        @JvmStatic
        fun getBackupDeviceList(): MutableList<Device> = backupDevices

        @JvmStatic
        fun getDeviceInfoMap(adapter: DevicesListAdapter): MutableMap<String, DeviceListInfoBean>? =
            adapter.deviceInfoMap

        /**
         * Lets code outside the class draw a reading through the private bind4GNetwork, keeping
         * its tag check.
         */
        @JvmStatic
        fun callBind4GNetwork(adapter: DevicesListAdapter, bean: DeviceBean, holder: DeviceListViewHolder,
                              existed: Boolean, info: DeviceListInfoBean) {
            adapter.bind4GNetwork(bean, holder, existed, info)
        }
    }
}
