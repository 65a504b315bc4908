package com.torrelia.care.viewer.message

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.callback.ClickListener
import com.evlevio.smarthome.viewer.bean.config.EventBean
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.timeLine.TimeLineActivity
import com.torrelia.framwork.bean.Device
import com.torrelia.framwork.manager.CloudEventManager
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.utiles.TimeUtils
import java.util.Date

/**
 * The messages tab: today's events of the account's devices (or of the devices handed over by
 * setDevices / setDeviceList, or of the one device chosen with selectDevice), newest first. Events
 * come from CloudEventManager; its bus codes tell when a load has finished (1015, 1041, 1046,
 * 1047, 1049), when the event calendar has changed (1014, 1042) and when a new event arrived
 * (1072). Tapping an event plays its recording back.
 */
class MessageListFragment : Fragment() {

    private var adapter: EventListAdapter? = null
    private var refreshLayout: SwipeRefreshLayout? = null
    private var emptyView: View? = null
    private var devices: List<Device>? = null
    private var deviceId: String? = null
    private var selectedDeviceId: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.message_list_fragment, container, false)
        root.findViewById<TextView>(R.id.message_list_title).setText(R.string.message_list_title)
        emptyView = root.findViewById(R.id.message_list_empty)
        val list = root.findViewById<RecyclerView>(R.id.message_list_rv)
        val eventAdapter = EventListAdapter(requireContext(), this)
        deviceId?.let { eventAdapter.setDeviceId(it) }
        eventAdapter.setListener(object : ClickListener<EventBean> {
            override fun onClick(data: EventBean) = playEvent(data)
        })
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = eventAdapter
        adapter = eventAdapter
        refreshLayout = root.findViewById<SwipeRefreshLayout>(R.id.message_list_refresh).apply {
            setOnRefreshListener { refreshMessages() }
        }
        refreshMessages()
        return root
    }

    /** The devices whose events are listed (AP mode: the one device reached directly). */
    fun setDeviceList(list: List<Device>) {
        devices = list
    }

    /** One device (an NVR with its channels in list). */
    fun setDevices(deviceId: String?, list: List<Device>) {
        setDeviceId(deviceId)
        devices = list
    }

    fun setDeviceId(deviceId: String?) {
        this.deviceId = deviceId
        if (deviceId != null) {
            adapter?.setDeviceId(deviceId)
        }
    }

    /** Shows only the events of this device (an NVR channel). */
    fun selectDevice(device: Device) {
        selectedDeviceId = device.deviceId
        showEvents()
    }

    /** Loads today's events again. */
    fun refreshMessages() {
        val day = TimeUtils.formatDate("yyyy-MM-dd", Date())
        val manager = CloudEventManager.getInstance(requireContext().applicationContext)
        val id = selectedDeviceId ?: deviceId
        refreshLayout?.isRefreshing = true
        manager.loadEvents(id ?: "", ALL_EVENTS, day, id != null && id.contains("_"))
    }

    fun updateEventMessages(type: Int) = showEvents()

    fun updateSystemMessages(type: Int) {
        if (isAdded) refreshMessages()
    }

    fun refreshOnBuy(code: Int) = updateSystemMessages(code)

    fun refreshOnRefresh(code: Int) = showEvents()

    fun refreshOnUpdate(code: Int) = onMessageEvent(code)

    /** A new event arrived. */
    fun onMessageEvent(type: Int) {
        if (isAdded) refreshMessages()
    }

    private fun showEvents() {
        val eventAdapter = adapter ?: return
        refreshLayout?.isRefreshing = false
        val allowed = HashSet<String>()
        val chosen = selectedDeviceId
        when {
            chosen != null -> allowed.add(chosen)
            devices != null -> devices?.forEach { allowed.add(it.deviceId) }
            deviceId != null -> allowed.add(deviceId!!)
        }
        val events = CloudEventManager.getInstance(requireContext().applicationContext).getEventList()
            .filter { allowed.isEmpty() || allowed.contains(it.deviceId) }
            .sortedWith(EventCreateTimeComparator())
        eventAdapter.setData(events)
        emptyView?.visibility = if (events.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun playEvent(event: EventBean) {
        val intent = Intent(requireContext(), TimeLineActivity::class.java)
        intent.putExtra("deviceId", event.deviceId)
        intent.putExtra("device_name", DeviceManager.getInstance().getDeviceName(event.deviceId))
        intent.putExtra("time_line_mode", CLOUD_PLAYBACK)
        intent.putExtra("given_time", event.createTime)
        startActivity(intent)
    }

    private companion object {
        /** CloudEventManager's code for events of every type. */
        const val ALL_EVENTS = 44444444
        const val CLOUD_PLAYBACK = 1003
    }
}
