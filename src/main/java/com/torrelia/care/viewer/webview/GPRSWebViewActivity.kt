package com.torrelia.care.viewer.webview

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import app.constant.ApiUrls
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.cloud.CloudBase
import com.torrelia.care.viewer.main.BaseActivity
import java.lang.ref.WeakReference

/**
 * The 4G data pages (top-up of a device's SIM, "phone_number", or the user's 4G overview): the
 * vendor page with the purchase bridge of CloudBase. The page says whether Back stays in the page
 * and asks for the data-usage details.
 */
class GPRSWebViewActivity : BaseActivity() {

    private lateinit var webView: WebView
    private lateinit var progressBar: ProgressBar
    private val cloudBase = CloudBase()
    private var backInPage = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(true, R.layout.gprs_web_view_activity)
        setTitleContent(intent.getStringExtra("title"))
        webView = findViewById(R.id.webview)
        progressBar = findViewById(R.id.webview_pb)
        cloudBase.setCloudBase(this, intent.getStringExtra("deviceId"), WebViewHandler(this), intent.getStringExtra("web_url"),
            CloudBase.BUY_TYPE_CLOUD, webView, object : CloudBase.ProgressDialogCallback {
                override fun showProgress() = progressDialogs()
                override fun onDismissProgressDialog() = dismissDialog()
            })
        cloudBase.initWebView(null)
    }

    /** The page's answer to Back: 1 goes back within the page, anything else closes it. */
    fun canGoBack(type: Int) {
        backInPage = type
    }

    /** The page asks for the data-usage details of the SIM. */
    fun toFlowDetails(jsonInfo: String) {
        val intent = Intent(this, QueryFlowActivity::class.java)
        intent.putExtra("web_url", ApiUrls.getQuery4GUrl())
        intent.putExtra("deviceId", this.intent.getStringExtra("deviceId"))
        intent.putExtra("phone_number", this.intent.getStringExtra("phone_number"))
        startActivity(intent)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && backInPage == 1 && webView.canGoBack()) {
            webView.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun showProgress(progress: Int) {
        progressBar.progress = progress
        progressBar.visibility = if (progress >= 100) View.GONE else View.VISIBLE
    }

    /**
     * The purchase bridge's messages to this page: 0 loading progress, 1032 a finished purchase
     * (back to where the page was opened from).
     */
    class WebViewHandler(activity: GPRSWebViewActivity) : Handler(Looper.getMainLooper()) {
        private val activityRef = WeakReference(activity)

        override fun handleMessage(msg: Message) {
            val activity = activityRef.get() ?: return
            when (msg.what) {
                0 -> activity.showProgress(msg.arg1)
                1032 -> {
                    activity.setResult(RESULT_OK)
                    activity.finish()
                }
            }
        }
    }
}
