package com.torrelia.care.viewer.JsBridge;

import android.webkit.WebView;

/**
 * Tells a page that the app finished what it asked for under a function id (e.g. the rewarded ad
 * it asked to play was watched).
 */
public class JsBridgeHelper {

    private static final JsBridgeHelper INSTANCE = new JsBridgeHelper();

    public static JsBridgeHelper getInstance() {
        return INSTANCE;
    }

    public void callFunction(WebView webView, String functionId) {
        JsBridgeInvoker.getInstance().success(webView, functionId, "{}");
    }
}
