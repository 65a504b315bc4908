/*
 * Sets up an Android WebView for one screen and reports its page loads to a LoadingListener.
 * configure applies the settings and installs a JsBridgeChromeClient for progress and a
 * LoadingWebViewClient for load status. It must run before setTitleView can bind a title and
 * before any load state is reported. The client shares loadState with the controller: a page start
 * resets it, a main-frame error sets it, and a page finish reports success only while it is still
 * 0. SSL errors are cancelled through a dialog.
 */
package com.torrelia.framwork.manager

import android.annotation.TargetApi
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.text.TextUtils
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import app.callback.LoadingListener
import com.torrelia.framwork.jsbridge.JsBridgeChromeClient

class WebViewController(private val activity: Activity, private val webView: WebView) {
    private lateinit var webViewClient: LoadingWebViewClient
    // 0 while the current page loads normally, 1 once an error was received
    private var loadState = 0
    private var chromeClient: JsBridgeChromeClient? = null
    /**
     * Goes back in the WebView history when it can; otherwise it finishes the activity passed in,
     * which need not be the constructor's activity.
     */
    fun goBackOrFinish(activity: Activity) {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            activity.finish()
        }
    }

    fun configure(
        progressCallback: JsBridgeChromeClient.LoadingProgressCallback,
        statusLisner: LoadingListener
    ): WebViewController {
        val settings = webView.settings
        // Clears the cache, including disk files, each time configure runs.
        webView.clearCache(true)
        settings.builtInZoomControls = false
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.blockNetworkImage = false
        settings.setGeolocationEnabled(true)
        settings.domStorageEnabled = true
        settings.databaseEnabled = true
        settings.cacheMode = 2
        settings.useWideViewPort = true
        settings.defaultTextEncodingName = "utf-8"
        settings.loadWithOverviewMode = true
        // File URLs may load, but script running in a file URL can reach neither other file URLs
        // nor other origins.
        settings.allowUniversalAccessFromFileURLs = false
        settings.allowFileAccess = true
        settings.allowFileAccessFromFileURLs = false
        // Mixed content mode exists only from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        chromeClient = JsBridgeChromeClient(progressCallback)
        webView.setWebChromeClient(chromeClient)
        webViewClient = LoadingWebViewClient(activity, statusLisner)
        webView.setWebViewClient(webViewClient)
        // Returned so calls can chain, as in configure(...).setTitleView(title).
        return this
    }

    fun loadUrl(urlPath: String) {
        webView.loadUrl(urlPath)
    }

    /**
     * Reloads whatever page the WebView currently holds.
     */
    fun reload(urlPath: String) {
        webView.reload()
    }

    fun setTitleView(textView: TextView): WebViewController {
        // Does nothing until configure has created the chrome client.
        if (chromeClient != null) {
            chromeClient?.bindTitleView(textView)
        }
        return this
    }

    inner class LoadingWebViewClient(
        val activity: Activity,
        val statusLisner: LoadingListener
    ) : WebViewClient() {
        override fun onPageFinished(view: WebView?, s: String?) {
            // Success is not reported when an error for the main frame arrived during this load.
            if (loadState == 0) {
                statusLisner.onLoadingSuccess()
            }
        }

        override fun onPageStarted(view: WebView?, s: String?, bitmap: Bitmap?) {
            super.onPageStarted(view, s, bitmap)
            // Reset at every start so that an error on an earlier page does not block the next
            // success report.
            loadState = 0
            statusLisner.onStartLoading()
        }

        @TargetApi(21)
        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            e: WebResourceError?
        ) {
            super.onReceivedError(view, request, e)
            // Errors in subresources, such as a failing image, leave loadState at 0 and are not
            // reported.
            if (request!!.isForMainFrame) {
                loadState = 1
                statusLisner.onLoadingFailed()
            }
        }

        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?
        ) {
            // A page with an invalid certificate is never loaded; the dialog tells the user
            val builder = AlertDialog.Builder(activity)
            builder.setMessage("ssl cert invalid")
            builder.setNegativeButton("cancel") { dialog, which -> cancelOnSslError(handler, dialog, which) }
            // Dismissing the dialog with back or an outside touch cancels the load, just as the
            // button does.
            builder.setOnCancelListener { handler!!.cancel() }
            builder.create().show()
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // A non-empty URL with no hit-test result returns true, so the WebView does not load
            // it; every other case takes the default handling.
            val hitTestResult = view!!.hitTestResult
            return if (!TextUtils.isEmpty(url) && hitTestResult == null) true else super.shouldOverrideUrlLoading(
                view,
                url
            )
        }

        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?
        ) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            // From Marshmallow on, the framework reports errors through the request-based
            // overload, which filters by main frame, so this older callback acts only below that
            // level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return
            }
            loadState = 1
            statusLisner.onLoadingFailed()
        }

        private fun cancelOnSslError(handler: SslErrorHandler?, dialog: DialogInterface, which: Int) {
            handler!!.cancel()
        }
    }
}
