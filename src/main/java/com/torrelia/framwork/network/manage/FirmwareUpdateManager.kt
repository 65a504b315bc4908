/*
 * Fetches firmware update information for one device from a remote service and passes it to a
 * DataCallback. Callers get the shared object through instance and then call
 * requestUpdateFirmwareInfo. That method builds a query map from an app id and the current
 * language. The request runs on an IO thread, and its result is observed on the Android main
 * thread through FirmwareUpdateObserver. The observer turns each response into onSuccess and any
 * failure into onError with code 1.
 */
package com.torrelia.framwork.network.manage

import android.text.TextUtils
import api.AdvertisingApi
import app.callback.DataCallback
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.util.ZJUtil
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.manager.RetrofitManager
import com.torrelia.framwork.network.model.UpdateFirmwareInfoResp
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

class FirmwareUpdateManager private constructor() {

    companion object {
        private var sInstance: FirmwareUpdateManager? = null

        /**
         * Double-checked creation: the outer null test skips the lock once the object exists, and
         * the inner test stops two threads that both saw null from each building one.
         */
        @JvmStatic
        val instance: FirmwareUpdateManager
            get() {
                if (sInstance == null) {
                    synchronized(FirmwareUpdateManager::class.java) {
                        if (sInstance == null) {
                            sInstance = FirmwareUpdateManager()
                        }
                    }
                }
                return sInstance!!
            }
    }


    private var updateInfo: UpdateFirmwareInfoResp? = null


    class FirmwareUpdateObserver(private val callback: DataCallback<UpdateFirmwareInfoResp>) :
        Observer<UpdateFirmwareInfoResp> {
        override fun onSubscribe(d: Disposable) {
        }

        /**
         * Every failure, whatever its cause, reaches the callback as code 1, and the exception
         * itself is only logged.
         */
        override fun onError(e: Throwable) {
            ZJLog.d("UpdateFirmwareInfoResp", "error = $e")
            callback.onError(1)

        }

        override fun onComplete() {

        }

        override fun onNext(updateFirmwareInfoResp: UpdateFirmwareInfoResp) {
            ZJLog.d("UpdateFirmwareInfoResp", "updateModel = $updateFirmwareInfoResp")
            callback.onSuccess(updateFirmwareInfoResp)
        }
    }

    fun requestUpdateFirmwareInfo(
        deviceID: String, callback: DataCallback<UpdateFirmwareInfoResp>)

    {
        val infoMap: MutableMap<String, String> = HashMap()
        val deviceInfo = ZJViewerSdk.getInstance().newDeviceInstance(deviceID).deviceInfo
        var appId = deviceInfo.appId
        // Falls back to the text after the first "/" of the version URL, so "abc/xyz" gives "xyz".
        // With no "/", indexOf is -1 and the whole string is used. With an empty URL the original
        // app id is kept.
        if (TextUtils.isEmpty(appId)) {
            val versionUrl = DeviceManager.getInstance().getVersionUrl()
            if (!TextUtils.isEmpty(versionUrl)) {
                appId = versionUrl.substring(versionUrl.indexOf("/") + 1)
            }
        }
        val deviceVersion = ZJViewerSdk.getInstance().newDeviceInstance(deviceID).deviceInfo.deviceVersion
        infoMap["appid"] = appId
        infoMap["lang"] = ZJUtil.getCurLanguage().toString()
        val cloudPushPkgName = DeviceManager.getInstance().getVersionUrl()
        val lang = ZJUtil.getCurLanguage()//当前语言
        // Because of observeOn, callbacks run on the main thread, and this method returns before
        // any result arrives.
        RetrofitManager.getInstance()
            .setBaseUrl("AdVertice")
            .create(AdvertisingApi::class.java)
            .getUpdateFirmwareInfo(infoMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FirmwareUpdateObserver(callback))



    }
}
