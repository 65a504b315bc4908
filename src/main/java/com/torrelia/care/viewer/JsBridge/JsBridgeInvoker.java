/*
 * Builds the app's answers to a bridge call as javascript: URLs and loads them into the given
 * WebView. Each public send method turns its data into JSON, either through JsonSerializer or by
 * passing the caller's JSON as it is. It then calls success or failure, which escape the JSON into
 * a single-quoted script string and hand the script to call. The shared instance keeps no state.
 */
package com.torrelia.care.viewer.JsBridge;

import android.webkit.WebView;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.torrelia.care.network.bean.UserLoginInfo;
import com.torrelia.care.pay.model.SuborderRespData;
import com.torrelia.framwork.network.JsonSerializer;
import com.torrelia.pay.modle.GooglePlayInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's answers to the purchase and service pages: each goes to the page's torrelia.success or
 * torrelia.failure with the function id the page called under and a JSON argument.
 */
public class JsBridgeInvoker {

    private static final String TAG = "JsBridgeInvoker";
    private static final JsBridgeInvoker INSTANCE = new JsBridgeInvoker();

    public static JsBridgeInvoker getInstance() {
        return INSTANCE;
    }

    void success(WebView webView, String functionId, String json) {
        // Example: functionId "7" and {"num":3} give javascript:torrelia.success(7, '{"num":3}');
        // the function id is written unquoted, exactly as the page sent it.
        call(webView, "javascript:torrelia.success(" + functionId + ", '" + escapeForScript(json) + "');");
    }

    private void failure(WebView webView, String functionId, String json) {
        call(webView, "javascript:torrelia.failure(" + functionId + ", '" + escapeForScript(json) + "');");
    }

    private static String escapeForScript(String json) {
        // A null json becomes the text "null" instead of failing.
        String text = String.valueOf(json);
        StringBuilder sb = new StringBuilder(text.length() + 16);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                // Keeps a quote in the JSON from ending the single-quoted string early.
                case '\'': sb.append("\\x27"); break;
                // Leaves no %-sequence for the javascript: URL to decode, so the page gets the
                // JSON text unchanged.
                case '%': sb.append("\\x25"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                // U+2028 and U+2029 end a line in older JavaScript string literals, so they are
                // escaped like \n and \r.
                case '\u2028': sb.append("\\u2028"); break;
                case '\u2029': sb.append("\\u2029"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    private void call(WebView webView, String script) {
        ZJLog.i(TAG, script);
        // With a null WebView the script is only logged, and the page never hears back.
        if (webView != null) {
            webView.loadUrl(script);
        }
    }

    /**
     * Wraps one value in a single-key map, so e.g. ("num", 3) is serialized as an object with that
     * one field.
     */
    private static String json(String key, Object value) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        return JsonSerializer.toJson(map);
    }

    public void sendUserLoginInfo(WebView webView, String functionId, UserLoginInfo loginInfo) {
        success(webView, functionId, JsonSerializer.toJson(loginInfo));
    }

    public void sendSmsNum(WebView webView, int smsNum, String functionId) {
        success(webView, functionId, json("num", smsNum));
    }

    public void sendDeviceInfo(WebView webView, String functionId, String deviceId, String nickname, String osType,
                               String sdkVersion) {
        Map<String, Object> map = new HashMap<>();
        map.put("did", deviceId);
        map.put("nickname", nickname);
        map.put("ostype", osType);
        map.put("sdkversion", sdkVersion);
        success(webView, functionId, JsonSerializer.toJson(map));
    }

    public void sendFirstPurchase(WebView webView, String functionId, boolean isFirstPurchase) {
        // The page receives 1 or 0, not true or false.
        success(webView, functionId, json("first", isFirstPurchase ? 1 : 0));
    }

    public void sendChannelInfo(WebView webView, String functionId) {
        success(webView, functionId, json("channel", "android"));
    }

    /**
     * Takes orderNo before functionId, the reverse of sendPayFailure, so check the argument order
     * at each call.
     */
    public void sendPaySuccess(WebView webView, String orderNo, String functionId) {
        success(webView, functionId, json("orderno", orderNo));
    }

    public void sendPayFailure(WebView webView, String functionId, String orderNo) {
        failure(webView, functionId, json("orderno", orderNo));
    }

    /**
     * Passes the caller's JSON through unparsed; only the escaping is applied.
     */
    public void sendCardPayResult(WebView webView, String resultJson, String functionId) {
        success(webView, functionId, resultJson);
    }

    public void send4GDeviceList(WebView webView, String functionId, String deviceIds) {
        success(webView, functionId, deviceIds);
    }

    public void sendDeviceList(WebView webView, String functionId, String devicesJson) {
        success(webView, functionId, devicesJson);
    }

    public void sendCurrentDeviceInfo(WebView webView, String functionId, String devicesJson) {
        success(webView, functionId, devicesJson);
    }

    public void sendPayPalStatus(WebView webView, String functionId) {
        success(webView, functionId, "{}");
    }

    public void sendPayPal(WebView webView, String functionId, SuborderRespData orderInfo) {
        success(webView, functionId, JsonSerializer.toJson(orderInfo));
    }

    public void sendPriceList(WebView webView, List<GooglePlayInfo> priceList, String functionId) {
        success(webView, functionId, JsonSerializer.toJson(priceList));
    }
}
