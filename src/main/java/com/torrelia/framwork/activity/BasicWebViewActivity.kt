/*
 * Subclasses supply the layout and the optional title view. onCreate registers the activity as the
 * JS dispatcher's cloud callback, then builds the view, then loads the page. initView has to come
 * before loadWebview, because the controller it creates is the only thing that loads a URL. The
 * loading and progress callbacks below switch between the webview, the failure layout and the
 * progress bar.
 */
package com.torrelia.framwork.activity

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView
import app.callback.LoadingListener
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.torrelia.framwork.R
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.framwork.jsbridge.JsBridgeChromeClient
import com.torrelia.framwork.jsbridge.JsBridgeDispatcher
import com.torrelia.framwork.jsbridge.callBack.CloudJsCallback
import com.torrelia.framwork.jsbridge.callBack.JsCallbackHelper
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.manager.WebViewController

/**
 * A web page of a 4G card (data usage, recharge): loads "web_url" in the layout's webview, shows
 * progress and load failure, and answers the page's JS bridge calls. "phone_number" names the
 * card, "deviceId" the camera it is in.
 */
abstract class BasicWebViewActivity : BasicActivity(), CloudJsCallback, LoadingListener,
    JsBridgeChromeClient.LoadingProgressCallback {

    /**
     * Both stay null until initView runs. The null-safe calls below then do nothing.
     */
    private var controller: WebViewController? = null
    private var webView: WebView? = null

    /** Whether the page's camera has a 4G card. */
    protected var isSupport4g = false

    abstract fun getLayoutResId(): Int

    abstract fun getTitleView(): TextView?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(false, getLayoutResId())
        JsBridgeDispatcher.getInstance().registerCloudJsCallBack(this)
        initView()
        loadWebview()
    }

    /**
     * An override that doesn't call this leaves the controller and webView null, so no page loads
     * and the bridge replies below are skipped or get no webview.
     */
    open fun initView() {
        val view: WebView = findViewById(R.id.webview)
        webView = view
        val newController = WebViewController(this, view).configure(this, this)
        getTitleView()?.let { newController.setTitleView(it) }
        findViewById<View>(R.id.back_layout)?.setOnClickListener { newController.goBackOrFinish(this) }
        controller = newController
    }

    open fun loadWebview() {
        val deviceId = intent.getStringExtra("deviceId")
        // A null or empty deviceId means no 4G. Otherwise the SDK's device info decides.
        isSupport4g = !deviceId.isNullOrEmpty() && ZJViewerSdk.getInstance().newDeviceInstance(deviceId).deviceInfo.isSupport4G
        val url = intent.getStringExtra("web_url")
        // If there is no "web_url" extra, the webview stays blank.
        if (!url.isNullOrEmpty()) {
            controller?.loadUrl(url)
        }
    }

    /** The 4G card's number. */
    fun getDeviceCardNumber(): String = intent.getStringExtra("phone_number") ?: ""

    override fun get4GDeviceListInfo(functionId: String, jsonInfo: String) {
        // Replies under the page's functionId with DeviceManager's device ids. jsonInfo is not
        // read.
        JsCallbackHelper.getInstance().sendDeviceListSuccess(webView, functionId, DeviceManager.getInstance().getDeviceIds())
    }

    /** Cloud purchases are not made from a card page. */
    override fun buyCloudServiceByMoney(functionId: String, jsonInfo: String) {
        // Sends error code -1 with an empty message. If there is no webview yet, no reply is sent.
        webView?.let { JsCallbackHelper.getInstance().sendFailure(it, functionId, -1, "") }
    }

    override fun toFlowDetails(functionId: String, jsonInfo: String) {
    }

    override fun onStartLoading() {
        // A new load hides the failure notice left by an earlier one.
        findViewById<View>(R.id.loading_faild_layout)?.visibility = View.GONE
    }

    override fun onLoadingSuccess() {
        webView?.visibility = View.VISIBLE
        findViewById<View>(R.id.loading_faild_layout)?.visibility = View.GONE
    }

    override fun onLoadingFailed() {
        findViewById<View>(R.id.loading_faild_layout)?.visibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps the webview's place in the layout while the failure
        // layout shows.
        webView?.visibility = View.INVISIBLE
    }

    override fun onLoadingProgress(progress: Int) {
        findViewById<ProgressBar>(R.id.webview_pb)?.let {
            it.progress = progress
            // The bar hides once progress reaches 100. It shows again when a later load reports
            // less.
            it.visibility = if (progress >= 100) View.GONE else View.VISIBLE
        }
    }
}
