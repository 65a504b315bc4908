/*
 * WebChromeClient that turns JavaScript prompts with a special prefix into native calls and
 * forwards page load progress to the same DistributeListener. A bridge prompt is parsed into a
 * function id, a method name and a payload, and it is dispatched only when the page URL starts
 * with ApiUrls.getWebBaseUrl().
 */
package com.torrelia.framwork.base

import android.webkit.JsPromptResult
import android.webkit.WebChromeClient
import android.webkit.WebView

import app.callback.DistributeListener
import app.constant.ApiUrls

import com.evlevio.smarthome.viewer.api.ZJLog
import com.torrelia.framwork.utiles.StringUtils

class JsBridgeChromeClient(var callBack: DistributeListener) : WebChromeClient() {
    fun dispatchJsCall(methodname:String,functionId:String,jsonInfo:String){
        //调用分发
        callBack.distribute(methodname, functionId, jsonInfo)
    }

    // js调用native方法：私有协议
    override fun onJsPrompt(view: WebView?, url: String?, message: String?, defaultValue: String?, result: JsPromptResult?): Boolean {
        //如果不是我们定义的指令，走之前的逻辑
        if(StringUtils.isNotEmpty(message)){
            val mRealMessage = message!!
            ZJLog.i("storeTaobao", mRealMessage)
            if (mRealMessage.startsWith("https://jsbridge/") && url?.startsWith(ApiUrls.getWebBaseUrl()) == true) {
                try {
                    val newMsg =  mRealMessage.replace("https://jsbridge/", "")
                    val sCallParam = newMsg.split("[?]".toRegex(), 2).toTypedArray()
                    val sVal = sCallParam[0].split("/").toTypedArray()

                    val functionId = sVal[0]
                    dispatchJsCall(sVal[1], functionId, sCallParam[1])

                    result!!.confirm("result");
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }
        }
        // A prompt that is not a bridge call gets the default handling.
        if (message?.startsWith("https://jsbridge/") != true) {
            return super.onJsPrompt(view, url, message, defaultValue, result)
        }
        // Every bridge prompt is confirmed and consumed here, so no prompt dialog is shown, even
        // one from another URL or one that failed to parse.
        result!!.confirm("result")
        return true
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        callBack.onLoadingProgress(newProgress)
        super.onProgressChanged(view, newProgress)
    }


}
