/*
 * Answers the page by running JavaScript through WebView.loadUrl, calling torrelia.failure or
 * torrelia.success with the function id from the original bridge call. The id is inserted
 * unquoted, so it is read as a JavaScript expression, and the payload goes inside a single-quoted
 * string literal.
 */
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

        val url = "javascript:torrelia.success($functionId, '${escapeJsString(deviceList)}');"
        ZJLog.i("get4GDeviceListInfo", "url:$url")
        webView!!.loadUrl(url)
    }

    private fun escapeJsString(value: String): String {
        val sb = StringBuilder(value.length)
        for (c in value) {
            when (c) {
                '\\' -> sb.append("\\\\")
                '\'' -> sb.append("\\'")
                '"' -> sb.append("\\\"")
                '\n' -> sb.append("\\n")
                '\r' -> sb.append("\\r")
                '%' -> sb.append("\\u0025")
                '\u2028' -> sb.append("\\u2028")
                '\u2029' -> sb.append("\\u2029")
                else -> sb.append(c)
            }
        }
        return sb.toString()
    }

}
