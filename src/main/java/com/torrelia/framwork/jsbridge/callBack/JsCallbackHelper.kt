package com.torrelia.framwork.jsbridge.callBack

import android.webkit.WebView
import com.evlevio.smarthome.viewer.api.ZJLog
import com.torrelia.framwork.network.JsonSerializer
import model.ApiResponse

class JsCallbackHelper private constructor() {

    companion object {
        private val lazyInstance: Lazy<JsCallbackHelper> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { JsCallbackHelper() }

        fun getInstance() = lazyInstance.value
    }

    fun sendFailure(webView: WebView, functionId: String, errorCode: Int, msg: String?) {
        webView.loadUrl(
            "javascript:torrelia.failure(" +
                    functionId +
                    ", " +
                    "'${JsonSerializer.serialize(ApiResponse(errorCode, msg))}'" +
                    ");"
        )
    }

    fun sendDeviceListSuccess(webView: WebView?, functionId: String, deviceList: String) {

        val url = "javascript:torrelia.success($functionId, '$deviceList');"
        ZJLog.i("get4GDeviceListInfo", "url:$url")
        webView!!.loadUrl(url)
    }

}
