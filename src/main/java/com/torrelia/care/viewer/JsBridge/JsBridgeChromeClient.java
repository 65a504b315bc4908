/*
 * Turns prompt() calls from the purchase and service pages into calls on a JsCallback, and
 * forwards loading progress and page titles. onJsPrompt picks out messages with the bridge prefix
 * and splits them into function id, method and JSON text. It checks the page's URL, then passes
 * them to dispatch, which picks the callback method by name. The app answers later through
 * JsBridgeInvoker under the same function id. The one shared state is the optional title view,
 * which attachView sets and onReceivedTitle reads.
 */
package com.torrelia.care.viewer.JsBridge;

import android.util.Log;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.api.ZJLog;

import app.constant.ApiUrls;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The chrome client of the purchase and service pages. The page calls the app through prompt():
 * "https://jsbridge/FUNCTION_ID/METHOD?JSON"; the method is handed to the JsCallback with the
 * page's function id (the app answers under it through JsBridgeInvoker) and the JSON, only for a page
 * of the app's web host. The page's title goes into the attached title view and its loading progress
 * to the callback.
 */
public class JsBridgeChromeClient extends WebChromeClient {

    private static final String TAG = "JsBridgeChromeClient";
    private static final String PREFIX = "https://jsbridge/";

    /**
     * Receives every dispatched bridge method and every progress value; it is fixed for the
     * client's life.
     */
    private final JsCallback callback;
    /**
     * Stays null until attachView is called; until then titles are not shown anywhere.
     */
    private TextView titleView;

    public JsBridgeChromeClient(JsCallback callback) {
        this.callback = callback;
    }

    public void attachView(TextView titleView) {
        this.titleView = titleView;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        // Any other prompt goes to the default WebChromeClient handling, so ordinary prompt()
        // dialogs still work.
        if (message != null && message.startsWith(PREFIX)) {
            try {
                String[] call = message.substring(PREFIX.length()).split("[?]", 2);
                // Gives ["7", "getSMSNum"]. With no '/' there is no link[1], and the resulting
                // exception is caught below and logged.
                String[] link = call[0].split("/");
                // Matches the page URL that WebView passes to onJsPrompt against the web base URL
                // as a plain prefix. A call from any other page is dropped without a log but still
                // confirmed.
                if (url != null && url.startsWith(ApiUrls.getWebBaseUrl())) {
                    dispatch(link[1], link[0], call.length > 1 ? call[1] : "");
                }
            } catch (Exception e) {
                ZJLog.e(TAG, "bad bridge call: " + message + "\n" + Log.getStackTraceString(e));
            }
            // Runs for every bridge message, even a dropped or malformed one, so the page's
            // prompt() returns "result" instead of staying blocked. Returning true keeps WebView
            // from showing a dialog.
            result.confirm("result");
            return true;
        }
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    private void dispatch(String method, String functionId, String jsonInfo) {
        ZJLog.i(TAG, "dispatch " + method + " functionId:" + functionId + " jsonInfo:" + jsonInfo);
        // Names must match exactly, case included; an unmatched name is only logged, so the page
        // gets no answer.
        switch (method) {
            case "getUserLoginInfo": callback.onGetUserLoginInfo(functionId); break;
            case "getSMSNum": callback.onGetSMSNum(functionId); break;
            case "noticePaypalStatus": callback.onNoticePaypalStatus(functionId, jsonInfo); break;
            case "getDeviceInfo": callback.onGetDeviceInfo(functionId, jsonInfo); break;
            case "firstPurchase": callback.onFirstPurchase(functionId); break;
            // Passes only the JSON text, with no function id, so the app has nothing to answer
            // this call under.
            case "clickSuccess": callback.clickSuccess(jsonInfo); break;
            case "toFlowDetails": callback.toFlowDetails(functionId, jsonInfo); break;
            case "rewardVideoAdvert": callback.rewardVideoAdvert(functionId, jsonInfo); break;
            case "skipToOhterPages": callback.skipToOhterPages(functionId, jsonInfo); break;
            case "sendProduct": callback.sendProduct(functionId, jsonInfo); break;
            case "getChannelInfo": callback.getChannelInfo(functionId, jsonInfo); break;
            case "buySMSServiceByMoney": callback.onBuySMSServiceByMoney(functionId, jsonInfo); break;
            case "buyBackMain": callback.onBuyBackMain(functionId); break;
            case "buyCloudServiceByMoney": callback.onBuyCloudServiceByMoney(functionId, jsonInfo); break;
            case "buyCloudServiceWebscr": callback.onBuyCloudServiceWebscr(functionId, jsonInfo); break;
            case "obtainAppStorePrice": callback.onObtainAppStorePrice(functionId, jsonInfo); break;
            // Receives no function id, only jsonInfo read as a number: " 2 " gives 2, while "" or
            // text gives 0.
            case "canGoBack": callback.canGoBack(parseInt(jsonInfo)); break;
            case "backCloud": callback.backCloud(functionId, jsonInfo); break;
            case "buyCloudServiceByCloudCard": callback.onBuyCloudServiceByCloudCard(functionId, jsonInfo); break;
            case "get4GDeviceListInfo": callback.get4GDeviceListInfo(functionId, jsonInfo); break;
            case "getDeviceList": callback.getDeviceList(functionId, jsonInfo); break;
            case "getCurrentDeviceInfo": callback.getCurrentDeviceInfo(functionId, jsonInfo); break;
            case "buyCloudServiceByOrderNo": callback.buyCloudServiceByOrderNo(functionId, jsonInfo); break;
            case "extraParam": callback.extraParam(functionId, jsonInfo); break;
            case "checkMotionDetection": callback.checkMotionDetection(functionId, jsonInfo); break;
            // Handled here instead of forwarded directly, because the JSON must first be split
            // into its fields.
            case "startVoiceAssistant": startVoiceAssistant(functionId, jsonInfo); break;
            default: ZJLog.e(TAG, "unknown bridge method " + method); break;
        }
    }

    /**
     * The page names the assistant's linking page and the assistant ("GoogleHome" or "Alexa").
     */
    private void startVoiceAssistant(String functionId, String jsonInfo) {
        try {
            JSONObject object = new JSONObject(jsonInfo);
            // getString throws when "url" is absent or jsonInfo is not a JSON object (e.g. "" from
            // a call without '?'), so the callback is skipped. A missing assistantName arrives as
            // "".
            callback.startVoiceAssistant(functionId, object.getString("url"), object.optString("assistantName"));
        } catch (JSONException e) {
            ZJLog.e(TAG, "startVoiceAssistant without url: " + jsonInfo);
        }
    }

    /**
     * Never throws for a non-number; the bridge path always passes a non-null string, either the
     * JSON part or "".
     */
    private static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Forwards every value, 0 to 100, before the default handling.
        callback.onLoadingProgress(newProgress);
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (titleView != null && title != null && (view.getUrl() == null || !view.getUrl().contains(title))) {
            titleView.setText(title);
        }
    }

    /**
     * The methods a page may call, each with the page's function id and its JSON argument.
     */
    public interface JsCallback {
        void onGetUserLoginInfo(String functionId);

        void onGetSMSNum(String functionId);

        void onNoticePaypalStatus(String functionId, String jsonInfo);

        void onGetDeviceInfo(String functionId, String jsonInfo);

        void onFirstPurchase(String functionId);

        void clickSuccess(String title);

        void startVoiceAssistant(String id, String url, String assistantName);

        void toFlowDetails(String functionId, String jsonInfo);

        void rewardVideoAdvert(String functionId, String jsonInfo);

        void skipToOhterPages(String functionId, String jsonInfo);

        void sendProduct(String functionId, String data);

        void getChannelInfo(String functionId, String jsonInfo);

        /**
         * Not called by a page; only onProgressChanged calls it.
         */
        void onLoadingProgress(int progress);

        void onBuySMSServiceByMoney(String functionId, String jsonInfo);

        void onBuyBackMain(String functionId);

        void onBuyCloudServiceByMoney(String functionId, String jsonInfo);

        void buyCloudServiceByMoney(String functionId, String jsonInfo);

        void onBuyCloudServiceWebscr(String functionId, String jsonInfo);

        void onObtainAppStorePrice(String functionId, String jsonInfo);

        /**
         * Gets the parsed number, or 0 when the page's text was not an integer.
         */
        void canGoBack(int type);

        void backCloud(String functionId, String jsonInfo);

        void onBuyCloudServiceByCloudCard(String functionId, String jsonInfo);

        void get4GDeviceListInfo(String functionId, String jsonInfo);

        void getDeviceList(String functionId, String jsonInfo);

        void getCurrentDeviceInfo(String functionId, String jsonInfo);

        void buyCloudServiceByOrderNo(String functionId, String jsonInfo);

        void extraParam(String functionId, String jsonInfo);

        void checkMotionDetection(String functionId, String jsonInfo);
    }
}
