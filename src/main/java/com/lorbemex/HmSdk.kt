/*
 * Sets up the shared viewer SDK and relays its event callbacks to one app-supplied
 * SmartHomeEventListener. HmSdk.create stores a new Builder in the companion, and callers chain
 * setters on it before calling initSdk. initSdk reads the collected fields, initialises the
 * IZJViewerSdk and registers the Builder for nine listener types, then applies region and logging
 * settings. Each callback the SDK delivers to the Builder is forwarded to the listener when one is
 * set. destroy2 removes the stored Builder's registrations and then destroys the SDK.
 */
package com.lorbemex

import android.content.Context
import app.util.FileUtil
import app.util.HmLog
import com.evlevio.smarthome.viewer.api.impl.ZJViewerSdkImpl
import com.evlevio.smarthome.viewer.api.plugin.IZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.SystemNoticeBean
import com.evlevio.smarthome.viewer.callback.IDeviceCfgUpdateListener
import com.evlevio.smarthome.viewer.callback.IDeviceP2PStatusListener
import com.evlevio.smarthome.viewer.callback.IDeviceStatusListener
import com.evlevio.smarthome.viewer.callback.IEventNoticeListener
import com.evlevio.smarthome.viewer.callback.IGroupStatusListener
import com.evlevio.smarthome.viewer.callback.IOwnerCfgUpdateListener
import com.evlevio.smarthome.viewer.callback.IServerStatusListener
import com.evlevio.smarthome.viewer.callback.ISystemNoticeListener
import com.evlevio.smarthome.viewer.callback.IUserCfgUpdateListener
import com.evlevio.smarthome.viewer.constant.DeviceCfgItemEnum
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum
import com.evlevio.smarthome.viewer.constant.NatTypeEnum
import com.evlevio.smarthome.viewer.constant.ServerEnvEnum
import com.evlevio.smarthome.viewer.constant.ServerStatusEnum
import com.evlevio.smarthome.viewer.constant.UserCfgItemEnum

class HmSdk {

    companion object {
        /**
         * Built on the first getViewerSdk call, and SYNCHRONIZED makes every caller share the one
         * object from ZJViewerSdkImpl.getInstance().
         */
        private val viewerSdkLazy = lazy<IZJViewerSdk>(LazyThreadSafetyMode.SYNCHRONIZED) { ZJViewerSdkImpl.getInstance() }
        /**
         * Holds the Builder from the latest create call. destroy2 works only on this reference, so
         * a Builder replaced by a later create is detached only through its own
         * unregisterListeners.
         */
        var builder: Builder? = null

        /**
         * Each call makes a fresh Builder and replaces the stored one, and nothing reaches the SDK
         * until initSdk runs on it.
         */
        fun create(context: Context, companyId: String, appId: String):Builder{
            builder = Builder(context, companyId, appId)
            return builder as Builder
        }
        private fun fetchViewerSdk(): IZJViewerSdk {
            return viewerSdkLazy.value
        }
        /**
         * Listener removal runs before destroy, while the SDK still exists. With no stored Builder
         * the removal is skipped, but destroy still runs. The nine calls match those in
         * Builder.unregisterListeners.
         */
        fun destroy2(){
            builder?.let {
                getViewerSdk()
                    .unregisterDeviceCfgUpdateListener(it)
                getViewerSdk()
                    .unregisterServerStatusListener(it)
                getViewerSdk()
                    .unregisterUserCfgUpdateListener(it)
                getViewerSdk()
                    .unregisterDeviceStatusListener(it)
                getViewerSdk()
                    .unregisterOwnerCfgUpdateListener(it)
                getViewerSdk()
                    .unregisterDeviceP2PStatusListener(it)
                getViewerSdk()
                    .unregisterSystemNoticeListener(it)
                getViewerSdk()
                    .unregisterGroupStatusListener(it)
                getViewerSdk()
                    .unregisterEventNoticeListener(it)
            }
            getViewerSdk().destroy()
        }

        fun getViewerSdk(): IZJViewerSdk {
            return fetchViewerSdk()
        }
    }



    /**
     * Collects configuration and is also the SDK's listener for nine event interfaces, so the
     * object that initSdk registers is the one destroy2 later unregisters.
     */
    class Builder(var context: Context, private var companyId: String, private var appId: String) :
        IDeviceCfgUpdateListener, IUserCfgUpdateListener, IDeviceP2PStatusListener,
        IServerStatusListener, IOwnerCfgUpdateListener,
        ISystemNoticeListener, IGroupStatusListener, IEventNoticeListener, IDeviceStatusListener {
        private var loggingEnabled: Boolean = false
        private var serverDomain: String = "svr.smartcloudcon.com"
        private var baseWebUrl: String = "https://websvr.smartcloudcon.com/"
        private var cachePath: String = ""
        private var overseas: Boolean = false
        private var configPath: String = ""
        /**
         * Every forwarded event goes here, and while it is null each callback is dropped. Each
         * callback reads it at the time of the event.
         */
        private var listener: SmartHomeEventListener?=null
        private var serverEnv: ServerEnvEnum = ServerEnvEnum.PRODUCTION
        private var traceEnabled: Boolean = false

        /**
         * Default paths come from the context at construction. setCachePath and setConfigPath
         * overwrite them, and initSdk uses whatever values are present when it runs.
         */
        init {
            cachePath = FileUtil.getExternalDir(context, "cache")
            configPath = FileUtil.getInternalDir(context)
        }


        /**
         * Reads each setting once, so setters must be called first. Later setter calls change the
         * fields but not the already-initialised SDK, except setListener.
         */
        fun initSdk(){
            // Any other environment uses the init overload that takes the enum, so serverDomain,
            // baseWebUrl and their setters have no effect there.
            if (serverEnv == ServerEnvEnum.PRODUCTION) {
                getViewerSdk()
                    .init(
                        context,
                        configPath,
                        cachePath,
                        companyId,
                        appId,
                        serverDomain,
                        baseWebUrl
                    )
            } else {
                getViewerSdk().init(context, configPath, cachePath, companyId, appId, serverEnv)
            }
            // Debug mode is turned on in every case, whatever loggingEnabled and traceEnabled
            // hold; those two only configure HmLog below.
            getViewerSdk().setDebugMode(true)
            // Registration comes after init and covers the same nine interfaces that
            // unregisterListeners and destroy2 remove.
            getViewerSdk().registerDeviceCfgUpdateListener(this)
            getViewerSdk().registerServerStatusListener(this)
            getViewerSdk().registerUserCfgUpdateListener(this)
            getViewerSdk().registerDeviceStatusListener(this)
            getViewerSdk().registerOwnerCfgUpdateListener(this)
            getViewerSdk().registerDeviceP2PStatusListener(this)
            getViewerSdk().registerSystemNoticeListener(this)
            getViewerSdk().registerGroupStatusListener(this)
            getViewerSdk().registerEventNoticeListener(this)

            // region id 2 when overseas, otherwise 1
            getViewerSdk()
                .setRegionId(if (overseas) 2 else 1)
            // Both flags default to false. loggingEnabled sets HmLog verbosity, and traceEnabled
            // switches HmLog on or off.
            HmLog.isVerbose = loggingEnabled
            HmLog.setEnabled(traceEnabled)
        }

        fun setBaseWebUrl(baseWebUrl: String):Builder{
            this.baseWebUrl = baseWebUrl
            return this
        }

        fun setCachePath(cachePath: String):Builder{
            this.cachePath = cachePath
            return this
        }

        fun setConfigPath(configPath: String): Builder {
            this.configPath = configPath
            return this
        }

        fun setServerEnv(env: ServerEnvEnum): Builder {
            this.serverEnv = env
            return this
        }

        /**
         * Still takes effect after initSdk, because the callbacks read this field on each event.
         */
        fun setListener(listener: SmartHomeEventListener): Builder {
            this.listener = listener
            return this
        }
        fun setServerDomain(serverDomain: String):Builder{
            this.serverDomain = serverDomain
            return this
        }
        /**
         * Takes the SDK as a parameter, so callers can detach this Builder and keep the SDK alive,
         * which destroy2 does not allow.
         */
        fun unregisterListeners(viewSdk: IZJViewerSdk) {
            viewSdk.unregisterDeviceCfgUpdateListener(this)
            viewSdk.unregisterServerStatusListener(this)
            viewSdk.unregisterUserCfgUpdateListener(this)
            viewSdk.unregisterDeviceStatusListener(this)
            viewSdk.unregisterOwnerCfgUpdateListener(this)
            viewSdk.unregisterDeviceP2PStatusListener(this)
            viewSdk.unregisterSystemNoticeListener(this)
            viewSdk.unregisterGroupStatusListener(this)
            viewSdk.unregisterEventNoticeListener(this)
        }
        fun setTraceEnabled(traceEnabled: Boolean): Builder {
            this.traceEnabled = traceEnabled
            return this
        }

        fun setOverseas(overseas: Boolean): Builder {
            this.overseas = overseas
            return this
        }
        fun setLoggingEnabled(loggingEnabled: Boolean): Builder {
            this.loggingEnabled = loggingEnabled
            return this
        }

        /**
         * This override and all those below pass their arguments unchanged to the listener, or do
         * nothing when none is set.
         */
        override fun onDeviceConfigUpdate(deviceId: String?, item: DeviceCfgItemEnum?) {
            listener?.onDeviceConfigUpdate(deviceId, item)
        }

        override fun onDeviceStatusChange(
            deviceId: String?,
            type: String?,
            status: DeviceStatusEnum?
        ) {
            listener?.onDeviceStatusChange(deviceId,type,status)
        }

        override fun onGroupStatusChange() {
            listener?.onGroupStatusChange()
        }

        override fun onNewEventNotify(eventId: String?, type: Int, content: String?) {
            listener?.onNewEventNotify(eventId, type, content)
        }

        override fun onOwnerCfgUpdate(item: UserCfgItemEnum?) {
            listener?.onOwnerCfgUpdate(item)
        }

        override fun onP2PStatus(
            deviceId: String?,
            status: Boolean,
            ownerNatType: NatTypeEnum?,
            deviceNatType: NatTypeEnum?
        ) {
            listener?.onP2PStatus(deviceId, status, ownerNatType, deviceNatType)
        }

        override fun onServerStatusChange(servPlat: ServerStatusEnum?, status: Int) {
            listener?.onServerStatusChange(servPlat, status)
        }

        override fun onSystemNotice(dat: SystemNoticeBean?) {
            listener?.onSystemNotice(dat)
        }

        override fun onUserCfgUpdate(userId: String?, item: UserCfgItemEnum?) {
            listener?.onUserCfgUpdate(userId, item)
        }
    }
}
