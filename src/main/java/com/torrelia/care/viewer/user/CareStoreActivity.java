/*
 * Hosts a store web page in a WebView, loading the URL given in the "url" intent extra, and links
 * it to native payment and Taobao features. The WebViewClient and the finsh_flag field together
 * decide whether the page or the failure layout is visible, and they also decide how back behaves.
 * Alipay results arrive as a Handler message and WeChat Pay results arrive as a broadcast; on
 * success, each calls the page back with code 1000 and the id held in aliPayUUID or wxPayUUID.
 * distribute handles three named actions: sendProduct, thirdPart and skipToOhterPages. The
 * receiver registered in onCreate is removed in onDestroy using the same branch test.
 */
package com.torrelia.care.viewer.user;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.torrelia.care.pay.alipay.AlipayHelper;
import com.torrelia.care.pay.model.SuborderRespData;
import com.torrelia.care.pay.weixin.WeixinPayHelper;
import com.torrelia.care.viewer.JsBridge.JsBridgeManager;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.alibc.AlibcLauncher;
import com.torrelia.care.viewer.cloud.CloudBuyActivity;
import com.torrelia.care.viewer.main.BaseActivity;
import com.torrelia.care.viewer.webview.WebViewDownloadListener;
import com.torrelia.framwork.base.BaseApplication;
import com.torrelia.framwork.base.JsBridgeChromeClient;
import com.torrelia.framwork.bean.ProductDetailsEntity;
import com.torrelia.framwork.manager.AnalyticsHelper;
import com.torrelia.framwork.tools.AppUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.callback.DistributeListener;
import org.jetbrains.annotations.NotNull;
import app.payresult.PayResult;

import com.torrelia.framwork.network.JsonSerializer;

import org.json.JSONObject;

public class CareStoreActivity extends BaseActivity implements DistributeListener {

    private JsBridgeChromeClient mJsBridgeWebChromeClient;

    ProgressBar webview_pb;

    /**
     * True while no load error has been seen since the last retry. onReceivedError clears it, and
     * only a tap on the failure layout sets it again. While it is false, the failure layout stays
     * up and back closes the activity.
     */
    boolean finsh_flag = true;

    WebViewClient MyWebViewClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            // onPageFinished can follow a failed load, so the WebView is revealed only when no
            // error was flagged. Without this check, the failure layout would be hidden again.
            if (finsh_flag) {
                webView.setVisibility(View.VISIBLE);
                load_fail_layout.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // The flag is cleared before the failure layout is shown, so the later onPageFinished
            // and onLoadingProgress calls leave the layout visible.
            finsh_flag = false;
            load_fail_layout.setVisibility(View.VISIBLE);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        // The dialog offers only a way out. Both the cancel button and dismissing the dialog call
        // handler.cancel, and proceed is never called, so a page with a certificate error is not
        // loaded.
        @Override
        public void onReceivedSslError(WebView view,
                                       final SslErrorHandler handler, SslError error) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(
                    CareStoreActivity.this);
            builder.setMessage("ssl cert invalid");
            builder.setNegativeButton("cancel",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            handler.cancel();
                        }
                    });
            builder.setOnCancelListener(d -> handler.cancel());

            final AlertDialog dialog = builder.create();
            dialog.show();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returns the default answer, so every link opens inside this same WebView.
            return super.shouldOverrideUrlLoading(view, url);
        }
    };

    TextView titleText;
    String loadUrl;

    private WebView webView;

    LinearLayout load_fail_layout;

    SuborderRespData orderInfo;

    private WeixinPayHelper weixinPay;

    private AlipayHelper alipay;
    /**
     * Receives Alipay results, and only message code 2 is handled, with obj holding the raw result
     * string. For example, status "9000" calls the page back with 1000 and aliPayUUID, while
     * "6001" shows the toast mapped by getErrorMsg.
     */
    private Handler alipayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2: {
                    String state = (String) msg.obj;
                    PayResult payResult = new PayResult();
                    payResult.parse(state);
                    ZJLog.i(TAG, "store alipay result=" + payResult.toString());
                    if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                        JsBridgeManager.getInstance().callbackResult(webView, 1000, aliPayUUID);
                    } else {
                        showToast(getErrorMsg(payResult.getResultStatus()));
                    }
                    break;
                }
                default:
                    break;
            }
        }

    };

    /**
     * Maps the statuses 8000, 4000, 6001 and 6002 to string resources. Any other status returns 0,
     * which is passed to showToast unchanged.
     */
    private int getErrorMsg(String resultStatus) {
        if (TextUtils.equals(resultStatus, "8000")) {
            return R.string.alipay_code_in_progress;
        } else if (TextUtils.equals(resultStatus, "4000")) {
            return R.string.alipay_code_fail;
        } else if (TextUtils.equals(resultStatus, "6001")) {
            return R.string.alipay_code_user_canceled;
        } else if (TextUtils.equals(resultStatus, "6002")) {
            return R.string.alipay_code_net_error;
        }
        return 0;
    }

    /**
     * The ids handed back to the page when an Alipay or WeChat Pay payment succeeds.
     */
    private String aliPayUUID;

    private String wxPayUUID;

    private AlibcLauncher mAlibc;

    /**
     * After any activity result, whatever its request or result code, the page's callbackForLogin
     * function is called with the current user id placed in single quotes in the script.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        webView.loadUrl("javascript:callbackForLogin('" + ZJViewerSdk.getInstance().getUserInstance().getUserId() + "')");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int viewId = v.getId();
        if (viewId == R.id.back_btn) {
            // Goes back in history only while no error is flagged. With the failure layout
            // showing, back closes the activity.
            if (webView.canGoBack() && finsh_flag) {
                webView.goBack();
            } else {
                finish();
            }
        } else if (viewId == R.id.load_fail_layout) {
            // Retry: the flag is reset before reloading so the next onPageFinished can reveal the
            // WebView. Until then the WebView stays hidden.
            finsh_flag = true;
            webView.loadUrl(loadUrl);
            load_fail_layout.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
        } else if (viewId == R.id.option_layout) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.care_store_main);
        load_fail_layout = findViewById(R.id.load_fail_layout);
        load_fail_layout.setOnClickListener(this);
        if (BaseApplication.isGooglePlayVersion()) {
            setTitleContent(R.string.tabbar_store_tips);
        } else {
            setTitleContent(R.string.tabbar_find_tips);
        }
        webview_pb = findViewById(R.id.webview_pb);
        webView = findViewById(R.id.webview);
        WebSettings wSet = webView.getSettings();
        wSet.setBuiltInZoomControls(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setSaveFormData(true);
        webView.getSettings().setGeolocationEnabled(true);
        wSet.setDomStorageEnabled(true);
        wSet.setDatabaseEnabled(true);
        // LOAD_NO_CACHE makes every load fetch from the network instead of the cache.
        wSet.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // setMixedContentMode exists only from API 21, hence the version check. NEVER_ALLOW blocks
        // http resources on an https page.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.getSettings().setBlockNetworkImage(false);
        weixinPay = new WeixinPayHelper(this);
        // If the intent has no "url" extra, loadUrl is null, and the same null is reused by retry.
        loadUrl = getIntent().getStringExtra("url");
        ZJLog.i(TAG, "store url is " + loadUrl);
        webView.loadUrl(loadUrl);
        webView.setWebViewClient(MyWebViewClient);
        webView.setDownloadListener(new WebViewDownloadListener(this));
        mJsBridgeWebChromeClient = new JsBridgeChromeClient(this);
        webView.setWebChromeClient(mJsBridgeWebChromeClient);
        alipay = new AlipayHelper(this, alipayHandler);
        // Listens for the app's WeChat Pay result action. The priority has an effect only on
        // ordered broadcasts.
        IntentFilter mIntent = new IntentFilter();
        mIntent.addAction("com.torrelia.care.viewer.wxpay");
        mIntent.setPriority(1000);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The local manager is chosen only when the model string contains all three markers at
            // once; otherwise the receiver goes to the context. onDestroy repeats the same test,
            // so the receiver is unregistered from the same place it was registered.
            if (Build.MODEL.contains("V1818A") && Build.MODEL.contains("A3000") && Build.MODEL.contains("A6000")) {
                LocalBroadcastManager.getInstance(this).registerReceiver(broadReceiver, mIntent);
            } else {
                registerReceiver(broadReceiver, mIntent);
            }
        } else {
            registerReceiver(broadReceiver, mIntent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (Build.MODEL.contains("V1818A") && Build.MODEL.contains("A3000") && Build.MODEL.contains("A6000")) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(broadReceiver);
            } else {
                unregisterReceiver(broadReceiver);
            }
        } else {
            unregisterReceiver(broadReceiver);
        }
    }

    private final BroadcastReceiver broadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // getAction is dereferenced directly. A missing "resultCode" extra defaults to 1, so
            // only an explicit 0 triggers the success callback.
            if (action.equals("com.torrelia.care.viewer.wxpay")) {//微信支付回调
                int checkType = intent.getIntExtra("resultCode", 1);
                ZJLog.i(TAG, "weixin resultCode==" + checkType);
                if (checkType == 0) {
                    JsBridgeManager.getInstance().callbackResult(webView, 1000, wxPayUUID);
                }
            }
        }
    };

    /**
     * Progress of 100 or more hides the bar. The failure layout is hidden as well, but only when
     * no error is flagged.
     */
    @Override
    public void onLoadingProgress(int newProgress) {
        webview_pb.setProgress(newProgress);
        if (newProgress >= 100) {
            webview_pb.setVisibility(View.GONE);
            if (finsh_flag) {
                load_fail_layout.setVisibility(View.GONE);
            }
        } else {
            webview_pb.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsHelper.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper.onResume(this);
    }

    /**
     * An unrecognised name matches no case, and nothing happens.
     */
    @Override
    public void distribute(@NotNull String name, @NotNull String id, @NotNull String data) {
        switch (name) {
            case "sendProduct":

                ProductDetailsEntity entity = JsonSerializer.fromJson(data, ProductDetailsEntity.class);
                // The launcher is created on the first sendProduct and reused after that.
                if (mAlibc == null) {
                    mAlibc = new AlibcLauncher(this, webView, mJsBridgeWebChromeClient);
                }
                // A one-time download listener is installed before opening Taobao. If the Taobao
                // app is not installed, it opens the requested URL in a browser. It then restores
                // the chrome client, goes back one page and reinstates the normal
                // WebViewDownloadListener.
                webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
                    if (!AppUtils.isAppInstalled("com.taobao.taobao")) {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        startActivity(intent);
                    }
                    webView.setWebChromeClient(mJsBridgeWebChromeClient);
                    webView.goBack();
                    webView.setDownloadListener(new WebViewDownloadListener(this));
                });
                mAlibc.openTaobao(this, entity);
                break;
            case "thirdPart":
                boolean isTaobaoInstall = false;
                // True if either the Taobao or the Tmall package is installed. For example, with
                // only Tmall installed, json becomes {"partcode":"1"}.
                isTaobaoInstall = AppUtils.isAppInstalled("com.taobao.taobao") || AppUtils.isAppInstalled("com.tmall.wireless");
                String json = "{\"partcode\":\"" + (isTaobaoInstall ? 1 : 0) + "\"}";
                // The id is placed unquoted into the script, while json is wrapped in single
                // quotes as a string argument.
                webView.loadUrl("javascript:torrelia.success(" + id + ", '" + json + "');");
                break;

            case "skipToOhterPages":
                // data must be JSON with a non-empty "url". getString throws when the key is
                // missing; that exception is caught and logged, and nothing opens.
                // CloudBuyActivity is given an empty deviceId.
                if (!TextUtils.isEmpty(data)) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        String url = jsonObject.getString("url");
                        if (!TextUtils.isEmpty(url)) {
                            Intent intent = new Intent(this, CloudBuyActivity.class);
                            intent.putExtra("deviceId", "");
                            intent.putExtra("web_url", url);
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        ZJLog.i(TAG, new StringBuilder().append("跳转失败 e = ").append(e.toString()).toString());
                    }
                }
                break;
        }
    }

}
