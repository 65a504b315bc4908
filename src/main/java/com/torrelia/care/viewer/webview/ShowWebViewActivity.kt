/*
 * Loads the page from the "web_url" extra in a WebView and drives the layout's progress bar from
 * the chrome client's progress reports. onKeyDown walks the page history on Back before letting
 * the key reach the activity's own handling.
 */
package com.torrelia.care.viewer.webview

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.main.BaseActivity

/**
 * A vendor page ("web_url") under its title ("title"): the help pages, FAQ, contact and the
 * official-account page. Back goes back within the page first.
 */
class ShowWebViewActivity : BaseActivity() {

    private lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(true, R.layout.show_web_view_activity)
        setTitleContent(intent.getStringExtra("title"))
        webView = findViewById(R.id.webview)
        val progressBar = findViewById<ProgressBar>(R.id.webview_pb)
        // Script and DOM storage are turned on, and the HTTP cache is bypassed so each load
        // fetches the page again.
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        // A plain WebViewClient keeps links the page follows inside this view rather than handing
        // them to a browser.
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                progressBar.progress = newProgress
                // The bar stays visible below 100 and is hidden once loading reports 100.
                progressBar.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
            }
        }
        // With no URL extra, nothing is loaded and the view stays blank.
        intent.getStringExtra("web_url")?.let { webView.loadUrl(it) }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only when the page has no history left does Back pass to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
