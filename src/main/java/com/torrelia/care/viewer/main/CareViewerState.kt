package com.torrelia.care.viewer.main

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.torrelia.care.view.AddDevicePopupwindow
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.adapter.DevicesListAdapter
import com.torrelia.care.viewer.add.OtherWayAddDeviceActivity
import com.torrelia.care.viewer.add.qrcode.QRAddMainActivity
import com.torrelia.care.viewer.addDevice.AddDeviceTypeEnum
import com.torrelia.care.viewer.addDevice.viewModel.AddDeviceTypeManager
import com.torrelia.care.viewer.gateway.GatewayDeviceLayoutView
import com.torrelia.framwork.bean.DeviceStateEvent
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.manager.GatewayIotManager
import com.torrelia.grouping.ui.activity.AddGroupActivity
import com.torrelia.hubiotmodule.apModle.ApDeviceActionHelper
import listener.AddDeviceEntryListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import repository.GroupingRepository

/**
 * The device tab of the main screen: the account's groups of cameras (a tap opens them together),
 * the account's gateways with the sensors behind them (GatewayDeviceLayoutView, shown while there is one),
 * the account's devices (DeviceManager) as cards that open the
 * live view, playback and settings, pull-to-refresh, and the "+" menu to add a device, a group of
 * cameras or a camera reached directly over its own WiFi. Device status changes redraw the list.
 */
class CareViewerState : Fragment(), AddDeviceEntryListener {

    private var adapter: DevicesListAdapter? = null
    private var refreshLayout: SwipeRefreshLayout? = null
    private var emptyView: View? = null
    private var groupList: LinearLayout? = null
    private var permissionAsked = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.care_viewer_state, container, false)
        val list = root.findViewById<RecyclerView>(R.id.device_list_rv)
        val listAdapter = DevicesListAdapter(requireContext())
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = listAdapter
        adapter = listAdapter
        emptyView = root.findViewById(R.id.device_list_empty)
        groupList = root.findViewById(R.id.device_group_list)
        refreshLayout = root.findViewById<SwipeRefreshLayout>(R.id.device_list_refresh).apply {
            setOnRefreshListener { refreshDevices() }
        }
        root.findViewById<TextView>(R.id.device_list_title).setText(R.string.device_list_title)
        val addButton = root.findViewById<View>(R.id.device_list_add_iv)
        addButton.setOnClickListener {
            AddDevicePopupwindow.getInstances().addedDevicePopupWindow(requireContext(), addButton, this)
        }
        root.findViewById<View>(R.id.device_list_empty_add).setOnClickListener { onAddDeviceClick() }
        return root
    }

    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        refreshDevices()
        requestBluetoothPermission()
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /** Reads the account's groups and devices again and redraws the lists. */
    fun refreshDevices() {
        refreshGroups()
        view?.findViewById<GatewayDeviceLayoutView>(R.id.gateway_device_layout)?.let {
            it.visibility = if (GatewayIotManager.getInstance().gatewayDevices.isEmpty()) View.GONE else View.VISIBLE
            it.notifyDataSetChanged()
        }
        val listAdapter = adapter ?: return
        val devices = ArrayList(DeviceManager.getInstance().getDeviceList())
        listAdapter.setListData(devices)
        emptyView?.visibility = if (devices.isEmpty()) View.VISIBLE else View.GONE
        refreshLayout?.isRefreshing = false
    }

    /** One line per group of the account (GroupingRepository); a tap opens its cameras in the group view. */
    private fun refreshGroups() {
        val groupLayout = groupList ?: return
        groupLayout.removeAllViews()
        for (group in GroupingRepository.getGroups()) {
            val item = layoutInflater.inflate(R.layout.device_group_item, groupLayout, false) as TextView
            item.text = group.groupName
            item.setOnClickListener {
                val intent = Intent(requireContext(), GroupLiveVideoActivity1::class.java)
                intent.putExtra("uuid", group.uuid)
                intent.putExtra("groupName", group.groupName)
                startActivity(intent)
            }
            groupLayout.addView(item)
        }
    }

    /** Location access was granted: nearby Bluetooth cameras are looked for. */
    fun onPermissionGranted() {
        (activity as? CareMainActivity)?.startSearchBluetoothDevice()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceStateEvent(event: DeviceStateEvent) {
        adapter?.notifyDataSetChanged()
    }

    /** "Add device": the kinds of device the app adds (AddDeviceTypeManager's menu); a doorbell opens its setup, the others the ways of adding. */
    override fun onAddDeviceClick() {
        AddDevicePopupwindow.getInstances().dismissPopup()
        val kinds = AddDeviceTypeManager.getInstance().buildDeviceTypeMenu(requireContext()).values.flatten()
        AlertDialog.Builder(requireContext()).setItems(kinds.map { it.name }.toTypedArray()) { _, which ->
            startActivity(if (kinds[which].type == AddDeviceTypeEnum.SMART_DOORBELL) {
                Intent(requireContext(), QRAddMainActivity::class.java).putExtra("device_type", "picture_doorbell")
            } else {
                Intent(requireContext(), OtherWayAddDeviceActivity::class.java)
            })
        }.show()
    }

    /** "Scan a code": the code screen, which signs a screen in or adds a camera. */
    override fun onScanAddDeviceClick() {
        AddDevicePopupwindow.getInstances().dismissPopup()
        startActivity(Intent(requireContext(), CaptureOneActivity::class.java))
    }

    /** A new group of cameras: pick its devices, then name it (AddGroupActivity). */
    override fun onAddedGroupClick() {
        AddDevicePopupwindow.getInstances().dismissPopup()
        startActivity(Intent(requireContext(), AddGroupActivity::class.java))
    }

    override fun onApDirectlyConnectedClick() {
        AddDevicePopupwindow.getInstances().dismissPopup()
        ApDeviceActionHelper(requireActivity()).openApDirectConnect()
    }

    private fun requestBluetoothPermission() {
        val activity = activity ?: return
        // From Android 12 the Bluetooth search needs its own permission besides the location.
        val needed = mutableListOf(Manifest.permission.ACCESS_FINE_LOCATION)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            needed.add(Manifest.permission.BLUETOOTH_SCAN)
        }
        if (needed.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
            onPermissionGranted()
        } else if (!permissionAsked) {
            permissionAsked = true
            ActivityCompat.requestPermissions(activity, needed.toTypedArray(), 1)
        }
    }

    companion object {
        /** Gateway sub-devices are shown online whatever their reported state. */
        private var forceOnline = false

        @JvmStatic
        fun isForceOnline(): Boolean = forceOnline
    }
}
