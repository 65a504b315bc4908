/*
 * Shows a web page in a WebView, taking the address from the "web_url" intent extra. The title bar
 * follows the page's own title, and the back icon closes the screen.
 */
package com.torrelia.login

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import com.torrelia.framwork.base.BasicActivity

/**
 *  用户服务协议和条款
 */
class UserAgreenmentActivity : BasicActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.user_agreenment_activity)
        initView()
    }


    private fun initView() {
        findViewById<View>(R.id.back_iv).setOnClickListener { finish() }

        val webSetting = findViewById<WebView>(R.id.webview).settings
        webSetting.javaScriptEnabled = true
        // LOAD_NO_CACHE makes the WebView fetch the page from the network instead of its cache.
        webSetting.cacheMode = WebSettings.LOAD_NO_CACHE
        webSetting.domStorageEnabled = true
        findViewById<WebView>(R.id.webview).isSaveEnabled = false
        findViewById<WebView>(R.id.webview).webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                findViewById<TextView>(R.id.title_text).text = title
            }
        }
        // Setting a plain WebViewClient keeps link navigation inside this WebView rather than
        // handing it to an external browser.
        findViewById<WebView>(R.id.webview).webViewClient = WebViewClient()
        val url = intent.getStringExtra("web_url")
        // TextUtils.isEmpty is true for null, so the !! below runs only on a non-null value; a
        // missing or empty extra leaves the page blank.
        if (!TextUtils.isEmpty(url)) {
            findViewById<WebView>(R.id.webview).loadUrl(url!!)
        }

    }

}
