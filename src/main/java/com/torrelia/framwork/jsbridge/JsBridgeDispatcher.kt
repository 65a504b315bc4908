/*
 * Routes bridge calls from JsBridgeChromeClient to whichever callbacks the app has registered,
 * kept in one lazily created process-wide instance. Both callbacks are lateinit, so each must be
 * registered before a method that uses it runs, or Kotlin throws
 * UninitializedPropertyAccessException. gotoCloudBuy goes to AiCloudCallback and the other three
 * methods go to CloudJsCallback.
 */
package com.torrelia.framwork.jsbridge

import com.torrelia.framwork.jsbridge.callBack.AiCloudCallback
import com.torrelia.framwork.jsbridge.callBack.CloudJsCallback

open class JsBridgeDispatcher {

    companion object {
        private val lazyInstance: Lazy<JsBridgeDispatcher> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { JsBridgeDispatcher() }

        fun getInstance() = lazyInstance.value
    }

    private lateinit var cloudJsCallBack: CloudJsCallback
    private lateinit var aiCloudCallback: AiCloudCallback

    fun registerAiCloudCallback(aiCloudCallback: AiCloudCallback) {
        this.aiCloudCallback = aiCloudCallback
    }

    fun registerCloudJsCallBack(cloudJsCallBack: CloudJsCallback) {
        this.cloudJsCallBack = cloudJsCallBack
    }

    fun get4GDeviceListInfo(functionId: String, jsonInfo: String) {
        cloudJsCallBack.get4GDeviceListInfo(functionId, jsonInfo)
    }

    fun buyCloudServiceByMoney(functionId: String, jsonInfo: String) {
        cloudJsCallBack.buyCloudServiceByMoney(functionId, jsonInfo)
    }

    /**
     * The function id and JSON are not passed on, because AiCloudCallback.gotoCloudBuy takes no
     * arguments.
     */
    fun gotoCloudBuy(functionId: String, jsonInfo: String) {
        aiCloudCallback.gotoCloudBuy()
    }

    fun toFlowDetails(functionId: String, jsonInfo: String) {
        cloudJsCallBack.toFlowDetails(functionId, jsonInfo)
    }


}
