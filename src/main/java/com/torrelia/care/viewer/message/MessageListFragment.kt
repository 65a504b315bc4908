package com.torrelia.care.viewer.message

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.ClickListener
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.EventBean
import com.evlevio.smarthome.viewer.bean.config.ImageBean
import com.evlevio.smarthome.viewer.callback.IEventListCallback
import com.evlevio.smarthome.viewer.constant.EventTypeID
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.main.CareMainActivity
import com.torrelia.framwork.bean.Device
import com.torrelia.framwork.manager.CloudEventManager
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.utiles.EasySharedPrefs
import com.torrelia.framwork.utiles.TimeUtils
import kotlinx.coroutines.launch
import java.util.Calendar

/**
 * The event messages: the Messages tab of the main screen (all devices, or the one jumped to) and
 * the message screen of one device (MessageActivity: a device, the channels of an NVR, or a device
 * reached on its own hotspot). A day at a time, newest first; the events come from
 * CloudEventManager, which answers with BuyEvent 1015 (loaded) or 1041 (nothing to load), or, in
 * hotspot mode, from the device itself. A row opens the event's details.
 */
class MessageListFragment : Fragment() {

    /** The devices this screen is limited to (MessageActivity); null on the Messages tab. */
    var deviceFilter: List<Device>? = null
        private set
    val isFilterEnabled: Boolean
        get() = deviceFilter != null

    /** The event images on a device reached on its hotspot; their names find the rows' thumbnails. */
    val imageList = ArrayList<ImageBean>()

    lateinit var systemNoticeNotOpenPrompt: View
        private set

    private var adapter: EventListAdapter? = null
    private var emptyView: View? = null
    private var dayText: TextView? = null
    private var deviceText: TextView? = null
    private var deviceId: String = ""
    private var apMode = false
    private val day: Calendar = Calendar.getInstance()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.message_list_fragment, container, false)
        val recyclerView = root.findViewById<RecyclerView>(R.id.message_recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)
        val eventAdapter = EventListAdapter(requireContext(), this)
        if (apMode) {
            eventAdapter.setDeviceId(deviceId)
        }
        eventAdapter.setListener(object : ClickListener<EventBean> {
            override fun onClick(data: EventBean) {
                openDetails(data)
            }
        })
        recyclerView.adapter = eventAdapter
        adapter = eventAdapter
        emptyView = root.findViewById(R.id.none_message_layout)
        dayText = root.findViewById(R.id.message_day_tv)
        deviceText = root.findViewById(R.id.message_device_tv)
        deviceText?.setOnClickListener { pickDevice() }
        systemNoticeNotOpenPrompt = root.findViewById(R.id.system_notice_prompt)
        systemNoticeNotOpenPrompt.setOnClickListener {
            startActivity(Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, requireContext().packageName))
        }
        root.findViewById<View>(R.id.message_prev_day).setOnClickListener { moveDay(-1) }
        root.findViewById<View>(R.id.message_next_day).setOnClickListener { moveDay(1) }
        showDay()
        showDevice()
        refreshMessages()
        return root
    }

    override fun onResume() {
        super.onResume()
        systemNoticeNotOpenPrompt.visibility =
            if (NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()) View.GONE else View.VISIBLE
        // Opening the messages reads the new-event notices of the devices.
        lifecycleScope.launch { DeviceIterationCoroutine(this@MessageListFragment).run() }
    }

    /** Clears a device's count of new events (the mark on its card). */
    fun sendDeviceNotice(deviceId: String) {
        EasySharedPrefs.getInstance(context).putInt(deviceId + "Event", 0)
    }

    /** The devices of MessageActivity's device reached on its own hotspot. */
    fun setDeviceList(devices: List<Device>) {
        apMode = true
        deviceFilter = devices
        if (devices.isNotEmpty()) {
            deviceId = devices[0].deviceId
        }
    }

    /** The device (or the NVR's channels) MessageActivity shows. */
    fun setDevices(deviceId: String?, devices: List<Device>) {
        this.deviceId = deviceId ?: ""
        deviceFilter = devices
    }

    /** One of the filter's devices (an NVR channel) to show. */
    fun selectDevice(device: Device) {
        deviceId = device.deviceId
        showDevice()
    }

    /** The device to show on the Messages tab; empty for all. */
    fun setDeviceId(deviceId: String?) {
        this.deviceId = deviceId ?: ""
        showDevice()
    }

    fun refreshMessages() {
        val ctx = context ?: return
        val dayString = TimeUtils.formatDate("yyyy-MM-dd", day.time)
        if (apMode) {
            loadDeviceEvents(dayString)
            CloudEventManager.getInstance(ctx).loadLocalImagesWithCallback(deviceId, ImageListRefreshCallback(this))
        } else if (deviceId.contains("_")) {
            CloudEventManager.getInstance(ctx).loadEventsWithSubDevices(deviceId, dayString, true)
        } else {
            CloudEventManager.getInstance(ctx).loadEvents(deviceId, EventTypeID.ALL, dayString, false)
        }
    }

    /** A device on its own hotspot has no cloud: its own event list is read. */
    private fun loadDeviceEvents(dayString: String) {
        ZJViewerSdk.getInstance().newMessageInstance(deviceId).getLocalEventList("$dayString 00:00:00",
            object : IEventListCallback {
                override fun onSuccess(isAll: Boolean, list: List<EventBean>?) {
                    val events = list ?: emptyList()
                    events.forEach { it.deviceId = deviceId }
                    showEvents(events.sortedWith(EventCreateTimeComparator()))
                }

                override fun onError(errorCode: Int) {
                    showEvents(emptyList())
                }
            })
    }

    fun setImageList(list: List<ImageBean>) {
        if (list !== imageList) {
            imageList.clear()
            imageList.addAll(list)
        }
        refreshImages()
    }

    /** Rebinds the rows now that the image names of their thumbnails are known. */
    fun refreshImages() {
        adapter?.notifyDataSetChanged()
    }

    /** The event list of the day is in (1015) or there was nothing to load (1041). */
    fun updateEventMessages(type: Int) {
        val ctx = context ?: return
        var events: List<EventBean> = ArrayList(CloudEventManager.getInstance(ctx).eventList)
        deviceFilter?.let { filter ->
            val ids = filter.map { it.deviceId }.toSet()
            events = events.filter { ids.contains(it.deviceId) || it.deviceId == deviceId }
        }
        showEvents(events)
    }

    /** The calendar of days with events arrived (1014) or is empty (1042): the day may be reloaded. */
    fun updateSystemMessages(type: Int) {
        refreshMessages()
    }

    /** Cloud images arrived (1072): the thumbnails can be found. */
    fun onMessageEvent(type: Int) {
        refreshImages()
    }

    fun refreshOnBuy(code: Int) = updateSystemMessages(code)

    fun refreshOnRefresh(code: Int) = updateEventMessages(code)

    fun refreshOnUpdate(code: Int) = onMessageEvent(code)

    private fun showEvents(events: List<EventBean>) {
        adapter?.setData(events)
        emptyView?.visibility = if (events.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun moveDay(days: Int) {
        val next = day.clone() as Calendar
        next.add(Calendar.DAY_OF_MONTH, days)
        if (next.after(Calendar.getInstance())) {
            return
        }
        day.time = next.time
        showDay()
        refreshMessages()
    }

    private fun showDay() {
        dayText?.text = TimeUtils.formatDate("yyyy-MM-dd", day.time)
    }

    private fun showDevice() {
        deviceText?.text = if (deviceId.isEmpty()) getString(R.string.message_all_devices)
        else DeviceManager.getInstance().getDeviceName(deviceId)
    }

    /** On the Messages tab the device label picks one of the account's cameras, or all of them. */
    private fun pickDevice() {
        val main = activity as? CareMainActivity ?: return
        val ids = listOf("") + DeviceManager.getInstance().deviceList.map { it.deviceId }
        val names = ids.map { if (it.isEmpty()) getString(R.string.message_all_devices) else DeviceManager.getInstance().getDeviceName(it) }
        AlertDialog.Builder(main).setItems(names.toTypedArray()) { _, which -> main.jumpToMessage(ids[which]) }.show()
    }

    private fun openDetails(event: EventBean) {
        val ctx = context ?: return
        val intent = Intent(ctx, MessageDetailsActivity::class.java)
        intent.putExtra("intent_event_bean", event)
        intent.putExtra("deviceId", event.deviceId)
        intent.putExtra("ap_mode", apMode)
        intent.putExtra("image_time", event.createTime)
        intent.putExtra("image_name", CloudEventManager.getInstance(ctx).getImageName(event.deviceId, event.createTime))
        startActivity(intent)
    }
}
