/*
 * Web page screen that loads the URL passed in the web_url extra, which QueryFlowActivity
 * supplies. onCreate sets the layout and initView wraps the WebView in a WebViewController,
 * handing it this activity as both loading listener and progress callback. The loading callbacks
 * then switch the error layout, the refresh button, the WebView and the progress bar. Like
 * QueryFlowActivity, it turns off full-screen push alerts while alive.
 */
package com.torrelia.care.viewer.webview

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.View.OnClickListener
import android.view.Window
import android.webkit.WebView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.prologin.MainLoginActivity
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.framwork.jsbridge.JsBridgeChromeClient
import com.torrelia.framwork.manager.WebViewController
import com.torrelia.framwork.push.PushManager2
import app.callback.LoadingListener

class QueryTrafficActivity :
    BasicActivity(), LoadingListener, JsBridgeChromeClient.LoadingProgressCallback {
    /**
     * findView
     */
    fun initView() {
        // The close button returns result code 6301 with finish=true to the caller before
        // finishing.
        val zanwei = findViewById<ImageView>(R.id.zanwei)
        zanwei.setOnClickListener {
            val intent = Intent()
            intent.putExtra("finish", true)
            setResult(6301, intent)
            finish()
        }
        val webView = findViewById<WebView>(R.id.webview)
        val controller = WebViewController(
            this,
            webView
        )
        // Both arguments are this activity, which implements LoadingListener and
        // JsBridgeChromeClient.LoadingProgressCallback.
        controller.configure(this, this)
        val titleView = findViewById<TextView>(R.id.title_content)
        controller.setTitleView(titleView)
        // The URL is read once: a missing or empty value skips the load and makes refresh a no-op,
        // and the !! is reached only after that check.
        val url = intent.getStringExtra("web_url")
        if (!TextUtils.isEmpty(url)) {
            controller.loadUrl(url!!)
        }
        findViewById<View>(R.id.refresh_loading).setOnClickListener(OnClickListener {
            if (TextUtils.isEmpty(url)) {
                return@OnClickListener
            }
            controller.reload(url!!)
        })
        findViewById<View>(R.id.webview).visibility = View.VISIBLE
        // Back goes through the controller's goBackOrFinish, while the right button finishes
        // directly without setting a result.
        findViewById<View>(R.id.back_layout).setOnClickListener { v ->
            controller.goBackOrFinish(
                this@QueryTrafficActivity
            )
        }
        findViewById<View>(R.id.right_layout).setOnClickListener { finish() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window feature must be requested before any content view is set, and initView runs
        // after setContentView because it looks up views in that layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        PushManager2.fullScreenAlert = false
        super.onCreate(savedInstanceState)
        setContentView(true, R.layout.query_traffic_activity)
        initView()
    }

    override fun onDestroy() {
        PushManager2.fullScreenAlert = true
        super.onDestroy()
    }


    /**
     * 页面加载失败
     */
    override fun onLoadingFailed() {
        // The WebView is made INVISIBLE rather than GONE, so it keeps its layout space, and the
        // refresh button stays visible even after a later success.
        findViewById<View>(R.id.refresh_loading).visibility = View.VISIBLE
        findViewById<View>(R.id.loading_faild_layout).visibility = View.VISIBLE
        val webView = findViewById<WebView>(R.id.webview)
        webView.visibility = View.INVISIBLE
    }

    /**
     * 加载进度改变
     */
    override fun onLoadingProgress(newProgress: Int) {
        findViewById<ProgressBar>(R.id.webview_pb).progress = newProgress
        // For example, 60 shows the bar at 60, and 100 or more hides it.
        if (newProgress >= 100) {
            findViewById<ProgressBar>(R.id.webview_pb).visibility = View.GONE
        } else {
            findViewById<ProgressBar>(R.id.webview_pb).visibility = View.VISIBLE
        }
    }

    /**
     * 页面加载成功
     */
    override fun onLoadingSuccess() {
        // This undoes onLoadingFailed except for the refresh button.
        findViewById<View>(R.id.webview).visibility = View.VISIBLE
        findViewById<View>(R.id.loading_faild_layout).visibility = View.GONE
    }

    override fun reLoginToActivity() {
        val intent = Intent()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.setClass(this, MainLoginActivity::class.java)
        startActivity(intent)
    }

    /**
     * 页面开始加载
     */
    override fun onStartLoading() {
        // Only the error layout is hidden here, and the WebView stays invisible after a failure
        // until onLoadingSuccess.
        findViewById<View>(R.id.loading_faild_layout).visibility = View.GONE
    }
}
