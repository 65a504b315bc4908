package com.torrelia.framwork.manager

import android.os.Handler
import android.os.Looper
import app.callback.DateTimeCallback
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.callback.IDeviceCfgUpdateListener
import com.evlevio.smarthome.viewer.constant.DeviceCfgItemEnum
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum
import com.torrelia.framwork.bean.Device
import com.torrelia.framwork.bean.GatewayDeviceBean

/**
 * The account's gateways and the sensors behind each. Pages that show them register with
 * addPage and are told (onUpdate) when a gateway's configuration changes.
 */
class GatewayIotManager private constructor() : IDeviceCfgUpdateListener {

    private val pages = LinkedHashMap<String, DateTimeCallback>()
    private val mainHandler = Handler(Looper.getMainLooper())
    private var listening = false

    /** The account's gateways. */
    val gatewayDevices: List<Device>
        get() = DeviceManager.getInstance().getDeviceList()
            .filter { DeviceManager.getInstance().getDeviceType(it.deviceId) == DeviceTypeEnum.GATEWAY }

    /** The sensors behind the gateway [gatewayId]. */
    fun loadIoTList(gatewayId: String?): List<GatewayDeviceBean> {
        val sensors = ZJViewerSdk.getInstance().newIoTInstance(gatewayId).ioTHubInfo?.ioTList ?: return emptyList()
        val online = DeviceManager.getInstance().isDeviceOnline(gatewayId)
        return sensors.map { sensor ->
            GatewayDeviceBean().apply {
                deviceId = gatewayId
                deviceName = sensor.ioTName
                quariZoId = sensor.ioTId
                quariZoType = sensor.ioTType.intValue()
                deviceType = sensor.ioTType.intValue()
                deviceStatus = online
            }
        }
    }

    /** [page] (one per [key]) hears about changes of the gateways. */
    @Synchronized
    fun addPage(key: String, page: DateTimeCallback) {
        pages[key] = page
        if (!listening) {
            ZJViewerSdk.getInstance().registerDeviceCfgUpdateListener(this)
            listening = true
        }
    }

    /** [key]'s page no longer hears about changes of the gateways. */
    @Synchronized
    fun removePage(key: String) {
        pages.remove(key)
    }

    override fun onDeviceConfigUpdate(deviceId: String?, item: DeviceCfgItemEnum?) {
        if (DeviceManager.getInstance().getDeviceType(deviceId) != DeviceTypeEnum.GATEWAY) return
        val toTell = synchronized(this) { pages.values.toList() }
        mainHandler.post { toTell.forEach { it.onUpdate() } }
    }

    companion object {
        private val instance = GatewayIotManager()

        @JvmStatic
        fun getInstance(): GatewayIotManager = instance
    }
}
