/*
 * A base activity for screens that show a WebView. onCreate sets the layout from getLayoutResId
 * and then calls initData and initView in that order. webSettings configures a WebView, attaches a
 * JsBridgeChromeClient bound to the title view, installs WebClient and finally calls loading.
 * finsh_flag carries the load state: onPageStarted resets it to 0, and a main-frame error sets it
 * to 1 and calls onWebLoadingError. onPageFinished reports success only while the flag is still 0.
 */
package com.torrelia.framwork.activity

import android.annotation.TargetApi
import android.app.AlertDialog
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Window
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import com.torrelia.framwork.jsbridge.JsBridgeChromeClient

/**
 * Description: 进行网页展示的webview基类
 */
abstract class BaseWebActivity : androidx.fragment.app.FragmentActivity(), JsBridgeChromeClient.LoadingProgressCallback {

    /**
     * 0:正常   1:加载出错
     */
    var finsh_flag = 0
    private var client: WebClient? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(getLayoutResId())
        initData()
        initView()
    }

    abstract fun getLayoutResId(): Int

    open abstract fun initView()

    open abstract fun initData()

    open abstract fun getTitleView(): TextView


    abstract fun onReLoadSuccess()


    abstract fun onWebLoadingError()


    abstract override fun onLoadingProgress(newProgress: Int)


    fun webSettings(webview: WebView) {

        val mSettings = webview.settings
        // Clears the cache, including disk files. LOAD_NO_CACHE below then makes each page come
        // from the network.
        webview.clearCache(true)
        mSettings.builtInZoomControls = false
        mSettings.javaScriptEnabled = true
        mSettings.javaScriptCanOpenWindowsAutomatically = true
        mSettings.blockNetworkImage = false
        mSettings.setGeolocationEnabled(true)
        mSettings.domStorageEnabled = true // 开启DOM storage API
        // 启用数据库
        mSettings.databaseEnabled = true
        // 缓存开关
        mSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        // 打开页面时， 自适应屏幕
        mSettings.useWideViewPort = true
        mSettings.defaultTextEncodingName = "utf-8"
        mSettings.loadWithOverviewMode = true
        // 文件页面不可跨域读取
        mSettings.allowUniversalAccessFromFileURLs = false
        // File URLs may be opened, but scripts in them cannot read other file URLs or cross-origin
        // content.
        mSettings.allowFileAccess = true
        mSettings.allowFileAccessFromFileURLs = false

        // 不加载mixed content
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, http resources inside an https page are blocked.
            mSettings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }
        // The chrome client receives this activity, which implements LoadingProgressCallback.
        val chromeClient = JsBridgeChromeClient(this)
        chromeClient.bindTitleView(getTitleView())
        webview.webChromeClient = chromeClient
        client = WebClient(this)
        webview.webViewClient = client

        // loading runs last, so the first request already sees the settings and clients set above.
        loading()
    }

    abstract fun loading()

    inner class WebClient(val activity: BaseWebActivity) : WebViewClient() {

        override fun onPageFinished(view: WebView?, url: String?) {
            // onPageFinished also fires after a failed main-frame load, and the flag keeps that
            // case from counting as success.
            if (activity.finsh_flag == 0) {
                onReLoadSuccess()
            }
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Resetting here lets a reload after an error report success again.
            activity.finsh_flag = 0
        }

        @TargetApi(21)
        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            // Failures of subresources such as images are ignored; only the main document switches
            // to the error state.
            if (request!!.isForMainFrame) {
                activity.finsh_flag = 1
                onWebLoadingError()
            }
        }


        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            super.onReceivedError(view, errorCode, description, failingUrl)

            // On API 23 and above the request-based overload handles errors, and its super call
            // can reach this method for main-frame requests. Returning here stops
            // onWebLoadingError from running twice.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) return

            activity.finsh_flag = 1
            onWebLoadingError()
        }

        // Both the cancel button and dismissing the dialog call cancel on the handler, so a page
        // with an invalid certificate is not loaded.
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {

            // 证书无效时不加载页面
            val bulid = AlertDialog.Builder(this@BaseWebActivity)
            bulid.setMessage("ssl cert invalid")
            bulid.setNegativeButton("cancel") { dialog, which ->
                handler!!.cancel()
            }
            bulid.setOnCancelListener { handler!!.cancel() }
            bulid.create().show()

        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            val hitTestResult = view!!.hitTestResult
            // 有链接但没有点击结果时拦截跳转
            if (!TextUtils.isEmpty(url) && hitTestResult == null) {
                // Returning true means the WebView does not load this URL. Otherwise the default
                // behaviour lets it load normally.
                return true
            }
            return super.shouldOverrideUrlLoading(view, url)
        }
    }

}
