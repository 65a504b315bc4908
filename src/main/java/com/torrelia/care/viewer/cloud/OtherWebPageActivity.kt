/*
 * Hosts a WebView page whose URL comes from the "web_url" intent extra and also links an Alexa
 * account from an authorization code. CloudBase drives the WebView and posts numbered messages
 * through a CallbackHandler to handleMsg, which updates the progress bar, the failure layout, the
 * right button and the isGoogle flag. A "code" query parameter in a new intent's data starts an
 * Alexa link request through Retrofit. On success, the page is told by running a torrelia.success
 * JavaScript call with result 100008. The same kind of call with 100009 is sent in onStart while
 * isGoogle is set.
 */
package com.torrelia.care.viewer.cloud

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import org.androidannotations.annotations.EActivity
import api.AdvertisingApi
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.torrelia.care.viewer.R
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.framwork.base.CallbackHandler
import com.torrelia.framwork.manager.RetrofitManager
import com.torrelia.framwork.network.model.AccountBindingReq
import com.torrelia.framwork.network.model.AccountLinkAlexaReq
import com.torrelia.framwork.network.model.NetWrokRequestResp
import com.torrelia.framwork.network.model.RequestBody
import app.helper.PageFunctionHelper
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

@EActivity
class OtherWebPageActivity : BasicActivity(), CallbackHandler.MessageListener {
    /**
     * Created again on every initView call, so a new intent with a different URL gets a fresh
     * CloudBase.
     */
    private var cloudBase: CloudBase? = null
    /**
     * Last known page URL; back navigation updates it, and onNewIntent compares against it to
     * decide whether to rebuild the page.
     */
    private var cloudUrl: String? = null
    /**
     * Set and cleared only by messages 11 and 12; while true, each onStart sends the 100009
     * success call.
     */
    private var isGoogle = false

    companion object {
        /**
         * Kept in the companion object, so its value is shared by all instances of this activity
         * rather than reset per page.
         */
        private var isGotoExchange = false
    }

    /**
     * Messages arriving after finish has started are dropped so no views of a closing activity are
     * touched.
     */
    override fun handleMsg(msg: Message) {
        if (!isFinishing) {
            when (msg.what) {
                -1 -> findViewById<LinearLayout>(R.id.load_fail_layout).visibility = View.VISIBLE
                0 -> {
                    // arg1 carries load progress; for example 40 keeps the bar visible, while 100
                    // or more hides both the bar and the failure layout.
                    val pro = msg.arg1
                    findViewById<ProgressBar>(R.id.webview_pb).progress = pro
                    if (pro >= 100) {
                        findViewById<ProgressBar>(R.id.webview_pb).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.load_fail_layout).visibility = View.GONE
                    } else
                        findViewById<ProgressBar>(R.id.webview_pb).visibility = View.VISIBLE
                }

                // These messages need no handling here
                2, 5, 7, 8 -> {
                }
                // Signals a loaded page, so any earlier failure layout is cleared and the title
                // divider shown.
                10 -> {
                    findViewById<LinearLayout>(R.id.load_fail_layout).visibility = View.GONE
                    findViewById<ImageView>(R.id.title_line).visibility = View.VISIBLE
                }
                8080 -> setRightBtnVisible(false)
                1032 -> finish()
                11 -> isGoogle = true
                12 -> isGoogle = false
            }
        }
    }

    /**
     * Success needs an HTTP success, a non-null body and CODE "0"; anything else, including a
     * transport failure, shows the bind-failed toast.
     */
    private fun bindingAlexaAccount(authCode: String) {
        val usrToken: String = ZJViewerSdk.getInstance().userInstance.userToken
        val alexaBean = AccountLinkAlexaReq.BODYBean(authCode, userToken = usrToken)
        val alexaReq = AccountLinkAlexaReq(alexaBean)
        RetrofitManager.getInstance().getRetrofit().create(AdvertisingApi::class.java).linkAlexaAccount(alexaReq)
            .enqueue(object : Callback<NetWrokRequestResp> {
                override fun onResponse(call: Call<NetWrokRequestResp>, response: Response<NetWrokRequestResp>) {
                    val resp = response.body()
                    if (response.isSuccessful && resp != null && resp.CODE == "0") {
                        val url = "javascript:torrelia.success(100008,{});"
                        ZJLog.i("bindingAlexaAccount", "url:$url")
                        // evaluateJavascript exists from API 19, but this check sends API 19
                        // itself through loadUrl with the javascript: URL.
                        if (Build.VERSION.SDK_INT > 19) {
                            findViewById<WebView>(R.id.cloud_buy_webview).evaluateJavascript(url, null)
                        } else {
                            findViewById<WebView>(R.id.cloud_buy_webview).loadUrl(url)
                        }
                        // showToast also dismisses the progress dialog opened by
                        // startBindingAlexa, on success and on failure alike.
                        showToast(true, R.string.setting_hud_bind_success)
                    } else {
                        showToast(false, R.string.setting_bind_failed_alert)
                    }
                }

                override fun onFailure(call: Call<NetWrokRequestResp>, t: Throwable) {
                    ZJLog.d("OrderWebPageActivity1", "bindingAlexaAccount binding Alexa account failure")
                    showToast(false, R.string.setting_bind_failed_alert)
                }
            })
    }

    private fun initView() {
        // Hides the title bar inside the page layout; the activity's own title area is passed to
        // CloudBase below instead.
        findViewById<View>(R.id.cloud_buy_layout).findViewById<View>(R.id.title_layout).visibility = View.GONE
        cloudBase = CloudBase()
        val callbackHandler = CallbackHandler()
        callbackHandler.setListener(this)
        cloudUrl = intent.getStringExtra("web_url")
        // The right button reads as code redemption only when the exchange feature is on and the
        // URL is the order list; in every other case it is hidden.
        if (PageFunctionHelper.getPageFunctionModel(this).me.exchange && !TextUtils.isEmpty(cloudUrl)) {
            if (cloudUrl!!.contains("wap/careProcloud/orderList")) {
                setRightText(R.string.activation_code_redemption)
            } else {
                setRightBtnVisible(false)
            }
        } else {
            setRightBtnVisible(false)
        }
        ZJLog.d("OtherWebPageActivity", "cloudUrl = $cloudUrl")
        cloudBase?.setCloudBase(this, "", callbackHandler, cloudUrl, 1000, findViewById<WebView>(R.id.cloud_buy_webview), object : CloudBase.ProgressDialogCallback {
            override fun showProgress() {
                if (!this@OtherWebPageActivity.isFinishing) {
                    this@OtherWebPageActivity.progressDialogs()
                }
            }

            override fun onDismissProgressDialog() {
                if (!this@OtherWebPageActivity.isFinishing) {
                    this@OtherWebPageActivity.dismissDialog()
                }
            }
        })
        cloudBase?.initWebView(getTitleContentView())
        // Only a back-key press consumes the event, and only when WebView history exists;
        // otherwise false lets the activity handle back normally.
        findViewById<WebView>(R.id.cloud_buy_webview).setOnKeyListener { v, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN &&
                keyCode == KeyEvent.KEYCODE_BACK) {
                val webView = findViewById<WebView>(R.id.cloud_buy_webview)
                if (webView.canGoBack()) {
                    webView.goBack()
                    // Tracks the page being returned to so onNewIntent's comparison reflects what
                    // is currently shown.
                    if (cloudUrl != webView.originalUrl) {
                        cloudUrl = webView.originalUrl
                    }
                    val tempUrl = webView.originalUrl
                    if (tempUrl != null && tempUrl.contains("wap/careProcloud/orderList.html")) {
                        setRightBtnVisible(true)
                    }
                    return@setOnKeyListener true
                }
            }
            false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(false, R.layout.cloud_order_activity)
        // 添加页面
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        this.cloudBase?.destory()
    }

    /**
     * The page is rebuilt only for a non-empty URL that differs from the current one, while the
     * Alexa code check runs on every new intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val webUrl = intent?.getStringExtra("web_url")
        if (webUrl != null && webUrl.length > 0 && cloudUrl != webUrl) {
            setIntent(intent)
            initView()
        }
        startBindingAlexa(intent)
    }

    override fun onStart() {
        super.onStart()
        // CloudBase's callback is set again on each start.
        this.cloudBase?.setCallback()
        if (isGoogle) {
            val url = "javascript:torrelia.success(100009,{});"
            ZJLog.i("bindingGoogleHomeAccount", "url:$url")
            if (Build.VERSION.SDK_INT > 19) {
                findViewById<WebView>(R.id.cloud_buy_webview).evaluateJavascript(url, null)
            } else {
                findViewById<WebView>(R.id.cloud_buy_webview).loadUrl(url)
            }
        }
    }

    /**
     * Title back button: steps back in WebView history unless the URL contains "payment". For
     * example, a URL ending in "/payment/confirm" closes the activity even when history exists.
     */
    override fun onClick(v: View) {
        if (findViewById<WebView>(R.id.cloud_buy_webview).canGoBack()
            && this.cloudUrl != null && !this.cloudUrl!!.contains("payment")) {
            findViewById<WebView>(R.id.cloud_buy_webview).goBack()
            val tempUrl = findViewById<WebView>(R.id.cloud_buy_webview).originalUrl
            if (tempUrl != null && tempUrl.contains("wap/careProcloud/orderList.html")) {
                setRightBtnVisible(true)
            }
            if (this.cloudUrl != findViewById<WebView>(R.id.cloud_buy_webview).originalUrl)
                this.cloudUrl = findViewById<WebView>(R.id.cloud_buy_webview).originalUrl
            return
        }
        finish()
    }

    /**
     * While the shared exchange flag is set, a tap only hides the button; otherwise the page's
     * comfunction handler is invoked with two empty arguments.
     */
    override fun rightClick(view: View?) {
        if (isGotoExchange) {
            setRightBtnVisible(false)
            return
        }
        val url = "javascript:torrelia.comfunction('', '');"
        findViewById<WebView>(R.id.cloud_buy_webview).loadUrl(url)
    }

    /**
     * Posts to the UI thread so network callbacks can call it, and always closes the progress
     * dialog.
     */
    private fun showToast(isSuccess: Boolean, promptTextRes: Int) {
        runOnUiThread {
            if (isSuccess) {
                showSuccessToast(promptTextRes)
            } else {
                showFaildToast(promptTextRes)
            }
            dismissDialog()
        }
    }

    /**
     * Only reached from onNewIntent. An intent with no data or no "code" parameter does nothing
     * and opens no dialog.
     */
    private fun startBindingAlexa(intent: Intent?) {
        val action = intent?.action
        val uri = intent?.data
        val code = uri?.getQueryParameter("code")
        if (!TextUtils.isEmpty(code)) {
            progressDialogs()
            // Any exception thrown while starting the request is turned into the failure toast,
            // which also closes the dialog opened just above.
            GlobalScope.launch(Dispatchers.Main) {
                try {
                    startBindingAlexaAccount(code, false)
                } catch (e: Exception) {
                    showToast(false, R.string.setting_bind_failed_alert)
                }
            }
        }
    }

    /**
     * A null or empty code fails at once. With isRebinding the existing link is removed first,
     * then binding runs from the unlink response.
     */
    private fun startBindingAlexaAccount(authCode: String?, isRebinding: Boolean) {
        if (TextUtils.isEmpty(authCode)) {
            showToast(false, R.string.setting_bind_failed_alert)
            return
        }
        if (isRebinding) {
            unBindingAlexaAccount(authCode!!)
        } else {
            bindingAlexaAccount(authCode!!)
        }
    }

    /**
     * Unlink success is judged only by CODE "0" in the body; a null body falls to the failure
     * toast. The authCode is passed through for the following bind.
     */
    private fun unBindingAlexaAccount(authCode: String) {
        val usrToken: String = ZJViewerSdk.getInstance().userInstance.userToken
        val bindingBean = AccountBindingReq.BODYBean(usrToken)
        val bindingReq = AccountBindingReq(bindingBean)
        RetrofitManager.getInstance().getRetrofit().create(AdvertisingApi::class.java).unlinkAlexaAccount(bindingReq)
            .enqueue(object : Callback<NetWrokRequestResp> {
                override fun onResponse(call: Call<NetWrokRequestResp>, response: Response<NetWrokRequestResp>) {
                    val resp = response.body()
                    if (resp?.CODE == "0") {
                        bindingAlexaAccount(authCode)
                    } else {
                        showToast(false, R.string.setting_bind_failed_alert)
                    }
                }

                override fun onFailure(call: Call<NetWrokRequestResp>, t: Throwable) {
                    ZJLog.d("OrderWebPageActivity1", "bindingAlexaAccount binding Alexa account failure")
                    showToast(false, R.string.setting_bind_failed_alert)
                }
            })
    }


    /**
     * Bridges a Retrofit callback to a suspended coroutine: resumes with true only when
     * BODY.linkStatus is "1".
     */
    class BindingStatusCallback(
        private val continuation: CancellableContinuation<Boolean>,
        private val activity: OtherWebPageActivity
    ) : Callback<NetWrokRequestResp> {

        override fun onResponse(call: Call<NetWrokRequestResp>, response: Response<NetWrokRequestResp>) {
            // Guards against resuming a continuation that was already cancelled.
            if (continuation.isActive) {
                val resp = response.body()
                val bodyInfo: RequestBody? = resp?.BODY
                val status = bodyInfo?.linkStatus
                // A null body, null BODY or missing linkStatus all give false rather than an
                // error.
                continuation.resume(status == "1")
            }
        }

        override fun onFailure(call: Call<NetWrokRequestResp>, t: Throwable) {
            if (continuation.isActive) {
                activity.showToast(false, R.string.setting_bind_failed_alert)
                // Transport failures show the failure toast and then surface as an exception in
                // the suspended caller.
                continuation.resumeWithException(Exception("request binding status failure"))
            }
        }
    }

    /**
     * Suspends until BindingStatusCallback resumes it with the link status or an exception from
     * the query request.
     */
    private suspend fun requestIsBindingAlexa(): Boolean = suspendCancellableCoroutine { cont ->
        val usrToken: String = ZJViewerSdk.getInstance().userInstance.userToken
        val bindingBean = AccountBindingReq.BODYBean(usrToken)
        val bindingReq = AccountBindingReq(bindingBean)
        val call: Call<NetWrokRequestResp> = RetrofitManager.getInstance()
            .getRetrofit()
            .create(AdvertisingApi::class.java)
            .queryAlexaLinkStatus(bindingReq)
        call.enqueue(BindingStatusCallback(cont, this@OtherWebPageActivity))
    }
}
