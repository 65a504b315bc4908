package com.torrelia.care.viewer.alibc

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.torrelia.framwork.bean.ProductDetailsEntity
import com.torrelia.framwork.tools.AppUtils

/**
 * Opens a product of the store page: in the Taobao or Tmall app when one is installed, otherwise
 * its page in the store's web view (whose chrome client keeps the page's progress bar).
 */
class AlibcProductHelper(
    activity: Activity?,
    private val webView: WebView,
    private val chromeClient: WebChromeClient
) {

    fun showProductDetails(activity: Activity?, product: ProductDetailsEntity) {
        val url = product.url ?: return
        if (activity != null && (AppUtils.isAppInstalled("com.taobao.taobao") || AppUtils.isAppInstalled("com.tmall.wireless"))) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            if (intent.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(intent)
                return
            }
        }
        webView.webChromeClient = chromeClient
        webView.loadUrl(url)
    }
}
