/*
 * Reads an NVR's sub-devices and channel table from the SDK and moves a sub-device from one
 * channel to another. getSubDeviceModels and getUnboundChannelIds are synchronous reads that turn
 * SDK beans into display models or channel-number strings. bindChannel runs an unbind/rebind
 * sequence on an IO coroutine. Each SDK callback call is wrapped in suspendCancellableCoroutine,
 * so every step finishes before the next one starts. The first failure stops the sequence and is
 * reported through the caller's IResultCallback.
 */
package com.torrelia.hubiotmodule.nvrDevice.viewModel

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.NvrChannelPairBean
import com.evlevio.smarthome.viewer.bean.config.NvrSubDevInfoBean
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.callback.INVRBindSubDevCallback
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum
import com.evlevio.smarthome.viewer.constant.SubDeviceStatusEnum
import com.torrelia.framwork.base.BaseApplication
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.utiles.FileUtil
import com.torrelia.hubiotmodule.R
import device.model.SubDeviceModel
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class NvrSubDeviceListViewModel : ViewModel() {
    /**
     * Marks a sub-device offline when the whole NVR is offline or its own state is offline. An
     * empty name is replaced by the string resource followed by the channel number; for channel 3
     * that is the resource text plus "3".
     */
    fun getSubDeviceModels(deviceId: String?): List<SubDeviceModel> {
        val subDevInfoBeans =
            ZJViewerSdk.getInstance().newNVRDeviceInstance(deviceId).subDeviceInfos
        var devOffline =
            DeviceManager.getInstance().getDeviceStatus(deviceId) == DeviceStatusEnum.OFFLINE.intValue()
        val subDeviceModels: MutableList<SubDeviceModel> = ArrayList()
        for (nvrSubDevInfoBean in subDevInfoBeans) {
            subDeviceModels.add(
                SubDeviceModel(
                    (devOffline || nvrSubDevInfoBean.subDevState == SubDeviceStatusEnum.OFFLINE.intValue()),
                    if (TextUtils.isEmpty(nvrSubDevInfoBean.subDevName)) BaseApplication.getInstance()
                        .getString(R.string.add_gateway_device) + nvrSubDevInfoBean.channelID else nvrSubDevInfoBean.subDevName,
                    nvrSubDevInfoBean.subDevID,
                    nvrSubDevInfoBean.offlineTime,
                    nvrSubDevInfoBean.channelID,
                    nvrSubDevInfoBean.firmwareVersion
                )
            )
        }
        return subDeviceModels
    }

    /**
     * Moves newModel to channelId and gives its old channel to originNvrSubDevInfoBean, if one is
     * passed. For example, if newModel is on channel 2 and origin is on channel 5 with channelId
     * 5, origin ends on 2 and newModel on 5. Both beans' channelID fields are changed in place. If
     * a step fails, the steps before it stay applied and the beans keep their intermediate values,
     * such as 0.
     */
    fun bindChannel(
        deviceId: String?,
        channelId: Int?,
        newModel: NvrSubDevInfoBean,
        originNvrSubDevInfoBean: NvrSubDevInfoBean?,
        iResultCallback: IResultCallback
    ) {
        // GlobalScope is not tied to the ViewModel, so the sequence keeps running after the
        // ViewModel is cleared.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // 把目标 bean 的原 id存起来
                val newModelChannelId = newModel.channelID
                // 第一步，如果之前有绑定过，先解绑
                originNvrSubDevInfoBean?.let { unbindNvrChannel(deviceId, it); originNvrSubDevInfoBean.channelID = 0 }

                // 第二步，调用解绑功能解绑历史设备
                unbindNvrChannel(deviceId, newModel)
                newModel.channelID = 0

                // 第三步，如果第一步解绑了，执行绑定第一步的设备到对应的 channel
                originNvrSubDevInfoBean?.let {
                    // Uses newModel's old channel, which was saved before it was reset to 0.
                    originNvrSubDevInfoBean.channelID = newModelChannelId; bindNvrChannel(
                        deviceId,
                        originNvrSubDevInfoBean
                    )
                }

                // 第四步，绑定到第二步的设备到对应的 channel
                newModel.channelID = channelId ?: 0
                bindNvrChannel(deviceId, newModel)
            } catch (exception: Exception) {
                // The step helpers put the SDK error code into the exception message, so it is
                // turned back into an int here. An empty message maps to 0.
                iResultCallback.onError(if (TextUtils.isEmpty(exception.message)) 0 else exception.message!!.toInt())
                return@launch
            }
            // Reached only after all unbind and bind steps have completed.
            iResultCallback.onSuccess()
        }

    }


    /**
     * Unbinds by the bean's current channelID, so callers must call this before setting that field
     * to 0. On success it deletes the cached image named after deviceId and resumes with the
     * sub-device id.
     */
    private suspend fun unbindNvrChannel(
        deviceId: String?,
        originNvrSubDevInfoBean: NvrSubDevInfoBean
    ) = suspendCancellableCoroutine<String> { continuation ->
        ZJViewerSdk.getInstance().newNVRDeviceInstance(deviceId)
            .unbindNVRChannels(originNvrSubDevInfoBean.channelID, object : IResultCallback {
                override fun onSuccess() {
                    // 成功后解绑后删除封面图
                    val file = File(FileUtil.getDir("Care/app_files/image"), "$deviceId.jpg")
                    if (file.exists())
                        file.delete()
                    if (continuation.isActive) {
                        continuation.resume(originNvrSubDevInfoBean.subDevID)
                    } else {
                        continuation.resumeWithException(Exception("unbind nvr channels error"))
                    }
                }

                override fun onError(errorCode: Int) {
                    ZJLog.d("NvrSubDeviceListViewModel", "unbind nvr channels errorCode:$errorCode")
                    continuation.resumeWithException(Exception(errorCode.toString()))
                }
            })
    }

    /**
     * Sends a single (channelID, subDevID) pair built from the bean's current fields, so channelID
     * must already hold the target channel.
     */
    private suspend fun bindNvrChannel(
        deviceId: String?,
        originNvrSubDevInfoBean: NvrSubDevInfoBean
    ) = suspendCancellableCoroutine<String> { continuation ->

        val channelPairBeans: MutableList<NvrChannelPairBean> = ArrayList()
        channelPairBeans.add(
            NvrChannelPairBean(
                originNvrSubDevInfoBean.channelID, originNvrSubDevInfoBean.subDevID
            )
        )
        ZJViewerSdk.getInstance().newNVRDeviceInstance(deviceId)
            .bindNVRChannels(channelPairBeans, object : INVRBindSubDevCallback {
                override fun onSuccess(list: MutableList<NvrChannelPairBean>) {
                    if (continuation.isActive) {
                        continuation.resume(originNvrSubDevInfoBean.subDevID)
                    } else {
                        continuation.resumeWithException(Exception("bind nvr channels error"))
                    }
                }

                override fun onError(errorCode: Int) {
                    ZJLog.d("NvrSubDeviceListViewModel", "bind nvr channels errorCode:$errorCode")
                    continuation.resumeWithException(Exception(errorCode.toString()))
                }
            })
    }

    /**
     * A null or empty deviceId returns an empty list without calling the SDK. Otherwise it
     * collects, in config order, the channels whose isBind equals 0, as strings.
     */
    fun getUnboundChannelIds(deviceId: String?): List<String> {
        val list: MutableList<String> = ArrayList()
        if (TextUtils.isEmpty(deviceId))
            return list
        val channelInfos =
            ZJViewerSdk.getInstance().newNVRDeviceInstance(deviceId).nvrChannelConfig.channelInfos
        for (channelInfoBean in channelInfos) {
            if (channelInfoBean.isBind == 0) {
                list.add(channelInfoBean.channelID.toString())
            }
        }
        return list
    }

}
