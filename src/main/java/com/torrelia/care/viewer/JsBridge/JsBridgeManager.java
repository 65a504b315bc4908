package com.torrelia.care.viewer.JsBridge;

import android.webkit.WebView;

/**
 * Answers the store page after a payment it started: the result code (1000 paid) under the
 * payment's id.
 */
public class JsBridgeManager {

    private static final JsBridgeManager INSTANCE = new JsBridgeManager();

    public static JsBridgeManager getInstance() {
        return INSTANCE;
    }

    public void callbackResult(WebView webView, int code, String payId) {
        if (webView != null) {
            webView.loadUrl("javascript:torrelia.callback(" + code + ", '" + payId + "');");
        }
    }
}
