package com.torrelia.framwork.jsbridge

import android.util.Log
import android.webkit.ConsoleMessage
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.TextView
import app.constant.ApiUrls
import com.evlevio.smarthome.viewer.api.ZJLog
import com.torrelia.framwork.jsbridge.callBack.JsCallbackHelper
import com.torrelia.framwork.utiles.StringUtils

class JsBridgeChromeClient(private var loadingProgressCallback: LoadingProgressCallback) : WebChromeClient() {

    private val tag = JsBridgeChromeClient::class.java.simpleName

    var shouldUpdateTitle = false
    private var titleView: TextView? = null

    fun bindTitleView(textView: TextView) {
        titleView = textView
        shouldUpdateTitle = true
    }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        ZJLog.d(
            tag,
            "onConsoleMessage:" + consoleMessage.message() + " -- From line "
                    + consoleMessage.lineNumber() + " of "
                    + consoleMessage.sourceId()
        )
        return super.onConsoleMessage(consoleMessage)
    }

    override fun onJsAlert(view: WebView?, url: String?, message: String, result: JsResult?): Boolean {
        Log.e(tag, "onJsAlert: message:" + message)
        return super.onJsAlert(view, url, message, result)
    }

    override fun onJsPrompt(
        view: WebView?,
        url: String?,
        message: String,
        defaultValue: String?,
        result: JsPromptResult
    ): Boolean {
        ZJLog.d("onJsPrompt", message)
        if (StringUtils.isNotEmpty(message) && message.startsWith("https://jsbridge/") && url?.startsWith(ApiUrls.getWebBaseUrl()) == true) {
            //解析
            try {
                val rMessage = message.replace("https://jsbridge/", "")
                val splitResult = rMessage.split(Regex("[?]"), 2)
                // link：功能id/方法名
                val link = splitResult[0].split("/")
                // 功能id
                val functionId = link[0]
                //方法名
                val name = link[1]
                //参数
                val jsonInfo = splitResult[1]

                dispatch(name, functionId, jsonInfo)
                //通知js层，结束调用
                result.confirm("result")
            } catch (e: Exception) {
                // A message with no '?', or no '/' in the part before it, throws when indexed and
                // lands here, so the page receives error code -3 with function id -1.
                e.printStackTrace()
                JsCallbackHelper.getInstance().sendFailure(view!!, "-1", -3, "")

            }
        }
        // Bridge-prefixed prompts are always consumed below, including those from pages outside
        // the base URL, which are confirmed without being dispatched; returning true tells WebView
        // the prompt was handled, so it shows no dialog of its own.
        if (!message.startsWith("https://jsbridge/")) {
            return super.onJsPrompt(view, url, message, defaultValue, result)
        }

        //js alert后调用此方法通知webview
        result.confirm("result")
        return true
    }

    private fun dispatch(methodName: String, functionId: String, jsonInfo: String) {
        ZJLog.i(tag, "distribute methodname:$methodName,functionId:$functionId,jsonInfo:$jsonInfo")
        // A method name not listed here is ignored and the page gets no reply.
        when (methodName) {
            "get4GDeviceListInfo" -> {
                JsBridgeDispatcher.getInstance().get4GDeviceListInfo(functionId, jsonInfo)
            }
            "buyCloudServiceByMoney" -> {
                JsBridgeDispatcher.getInstance().buyCloudServiceByMoney(functionId, jsonInfo)
            }
            "gotoCloudBuy" -> {
                JsBridgeDispatcher.getInstance().gotoCloudBuy(functionId, jsonInfo)
            }
            "toFlowDetails" -> {
                JsBridgeDispatcher.getInstance().toFlowDetails(functionId, jsonInfo)
            }
        }
    }

    private fun reset() {

    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        loadingProgressCallback.onLoadingProgress(newProgress)
        super.onProgressChanged(view, newProgress)
    }

    override fun onReceivedTitle(view: WebView, title: String?) {
        super.onReceivedTitle(view, title)
        if (shouldUpdateTitle) {
            // Skips titles that appear inside the current URL, so a bare address is not shown as
            // the heading.
            if (title != null && view.url != null && !view.url!!.contains(title)) {
                titleView?.text = title
            }
        }
    }

    interface LoadingProgressCallback {
        fun onLoadingProgress(progress: Int)
    }
}
