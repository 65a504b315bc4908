/*
 * Shows gateways, and the IoT devices under a lone gateway, as a three-column grid under a header
 * with the row count. Every constructor calls inflaterView, which builds the grid and adapter,
 * registers a GatewayIotManager callback that reloads the rows, and posts a first load.
 * setGatewayDeviceList takes the manager's gateway list, turns it into GatewayDeviceBean rows
 * through getGatewayDeviceList and getIotList, and gives them to the adapter; a null or empty
 * gateway list leaves the header and adapter as they were.
 */
package com.torrelia.care.viewer.gateway

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum
import com.torrelia.care.viewer.R
import com.torrelia.framwork.bean.Device
import com.torrelia.framwork.bean.GatewayDeviceBean
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.manager.GatewayIotManager
import com.torrelia.framwork.tools.DensityUtils
import com.torrelia.framwork.view.GridLayoutManagerDivider
import app.callback.DateTimeCallback

class GatewayDeviceLayoutView : LinearLayout {

    private val arrayList: ArrayList<GatewayDeviceBean>
    private var smartDevicesCount: TextView? = null
    private var listView: RecyclerView? = null
    private var adapter: GatewayDeviceAdapter? = null

    init {
        this.arrayList = ArrayList()
    }


    constructor(context: Context?) : super(context) {
        inflaterView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        inflaterView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflaterView(context)
    }

    /**
     * Emits one row per gateway in order; the IoT children follow as extra rows only when there is
     * exactly one gateway. For example, one gateway with 3 IoT devices gives 4 rows, while two
     * gateways give 2 rows with only childDeviceCount filled in.
     */
    private fun getGatewayDeviceList(deviceList: List<Device>?): List<GatewayDeviceBean> {
        val list = ArrayList<GatewayDeviceBean>()
        if (deviceList != null && deviceList.isNotEmpty()) {
            val count: Int = deviceList.size
            //一开始是网关时的集合
            for (i in 0 until count) {
                val bean = GatewayDeviceBean()
                val device = deviceList[i]
                bean.deviceName = device.deviceName
                bean.groupID = device.groupId
                // Online unless DeviceManager reports the OFFLINE status value for this id.
                bean.deviceStatus =
                    DeviceManager.getInstance()
                        .getDeviceStatus(device.deviceId) != DeviceStatusEnum.OFFLINE.intValue()
                bean.deviceType = DeviceTypeEnum.GATEWAY.intValue()
                bean.deviceId = device.deviceId
                // Index i always equals the list size here, since children are appended only in
                // the single-gateway case and only after this add.
                list.add(i, bean)
                getIotList(bean, list, deviceList)
            }
        }
        return list
    }

    private fun getIotList(
        bean: GatewayDeviceBean,
        list: ArrayList<GatewayDeviceBean>,
        deviceList: List<Device>?
    ) {
        val iotList: List<GatewayDeviceBean> =
            GatewayIotManager.getInstance().loadIoTList(bean.deviceId) //查询网关下的所有物联设备
        // The child count is set for every gateway, even when its children are not listed as rows.
        bean.childDeviceCount = iotList.size
        if (null != deviceList && deviceList.size == 1) {
            list.addAll(iotList)
        }

    }

    private fun inflaterView(context: Context?) {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.gateway_device_list_layout, null, false)

        smartDevicesCount = view.findViewById(R.id.smart_devices_count)
        listView = view.findViewById(com.sfiord.kianam.ertebat.R.id.recycler_view)
        addView(view)

        listView?.layoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
        listView?.isNestedScrollingEnabled = false
        // context!! throws if the view was built with a null context.
        listView?.addItemDecoration(
            GridLayoutManagerDivider(
                ContextCompat.getColor(context!!, R.color.color_F7F7F7),
                DensityUtils.dp2px(context, 8f),
                DensityUtils.dp2px(context, 8f),
                false
            )
        )//设置分割线

        adapter = GatewayDeviceAdapter(context!!).apply {
            setItemClickListener(GatewayItemClickHandler(context))
        }
        listView?.adapter = adapter

        GatewayIotManager.getInstance().addPage(GatewayDeviceLayoutView::class.java.name, object :
            DateTimeCallback {
            override fun onUpdate() {
                setGatewayDeviceList()
            }
        })

        // The first load is posted to the view's message queue rather than run inside the
        // constructor.
        post { setGatewayDeviceList() }
    }

    fun notifyDataSetChanged() {
        setGatewayDeviceList()
        // setGatewayDeviceList has already passed the rows to the adapter; this call then asks the
        // RecyclerView to rebind every row.
        adapter?.notifyDataSetChanged()
    }

    fun setGatewayDeviceList() {
        val deviceList = GatewayIotManager.getInstance().gatewayDevices
        if (null != deviceList && deviceList.isNotEmpty()) {
            // toList copies the gateways so the loop below works on a fixed snapshot.
            val list = deviceList.toList()
            val allDeviceList = getGatewayDeviceList(list)

            // With the one-gateway, 3-child example above, the header shows the add_gateway_device
            // string followed by (4).
            smartDevicesCount?.text =
                "${context?.getString(R.string.add_gateway_device)} (${allDeviceList.size})"
            adapter?.setDevices(allDeviceList)
        }
    }
}
