/*
 * Shows the online store page in a WebView built in code, and answers calls from the page's
 * JavaScript bridge. onCreate fixes the store URL, onCreateView builds the title bar, the WebView
 * and its clients, and loadUrlOnce starts the first load. onPageFinished, onReceivedError and the
 * fail layout's click share the loadSucceeded flag to switch between the page and the error view.
 * Bridge calls arrive in distribute, which opens product details, tells the page whether either
 * checked shopping package is installed, or opens another page in CloudBuyActivity. Download
 * requests are handed to the external browser and the WebView steps back one page.
 */
package com.torrelia.care.viewer.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.torrelia.care.R;
import com.torrelia.care.viewer.alibc.AlibcProductHelper;
import com.torrelia.care.viewer.cloud.CloudBuyActivity;
import com.torrelia.care.viewer.webview.ProgressWebView;
import com.torrelia.carepro.resourcesmodule.ResourceConfig;
import com.torrelia.framwork.base.BaseApplication;
import com.torrelia.framwork.base.JsBridgeChromeClient;
import com.torrelia.framwork.bean.ProductDetailsEntity;
import com.torrelia.framwork.manager.AnalyticsHelper;
import com.torrelia.framwork.tools.AppUtils;
import com.torrelia.framwork.utiles.ScreenUtils;

import com.torrelia.framwork.network.JsonSerializer;

import org.json.JSONObject;

import app.callback.DistributeListener;

import app.constant.ApiUrls;

public class StoreFragment extends Fragment implements View.OnClickListener, DistributeListener {
    private static final String TAG = "w3";
    TextView titleView;
    private View backLayout;
    private ProgressWebView webView;
    private JsBridgeChromeClient chromeClient;
    /**
     * 网站内容区域
     */
    private LinearLayoutCompat webViewContainer;
    String storeUrl;
    private AlibcProductHelper alibcOpener;
    Context context;
    View rootView;
    LinearLayout loadFailLayout;
    /**
     * Set on the first loadUrlOnce call and never cleared, so that method loads the store URL at
     * most once per fragment instance.
     */
    private boolean urlLoaded;
    /**
     * Starts true so the first onPageFinished reveals the page; an error clears it, and only a tap
     * on the fail layout sets it again.
     */
    boolean loadSucceeded = true;

    public StoreFragment() {
    }


    private void initStoreUrl() {
        storeUrl = ApiUrls.getOnlineStoreUrl();
    }

    /**
     * Uses webView, so it must run after onCreateView and before onDestroyView; storeUrl is
     * already set by onCreate.
     */
    public void loadUrlOnce() {
        if (urlLoaded) {
            return;
        }

        urlLoaded = true;
        ZJLog.i(TAG, "store url is " + storeUrl);
        webView.loadUrl(storeUrl);
    }

    WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning the default (false) lets the WebView load every link itself instead of
            // handing it to another app.
            return super.shouldOverrideUrlLoading(view, url);

        }


        @Override
        public void onPageFinished(WebView view, String url) {
            // After an error in this load the page stays hidden behind the fail layout, even
            // though the WebView still reports a finish.
            if (loadSucceeded) {
                webView.setVisibility(View.VISIBLE);
                loadFailLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Cleared before the fail layout is shown so the matching onPageFinished does not hide
            // it again.
            loadSucceeded = false;
            loadFailLayout.setVisibility(View.VISIBLE);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Pages with an invalid certificate are never loaded
            handler.cancel();
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cached activity is used for the status bar height and for opening the app market.
        context = getActivity();
        // storeUrl is fixed here, before any view exists, and reused by every retry.
        initStoreUrl();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(com.torrelia.care.viewer.R.layout.store_main, container, false);
        initView(rootView);
        setDownloadListener();
        return rootView;
    }

    private void initView(View rootView) {
        RelativeLayout titleLayout = (RelativeLayout) rootView.findViewById(com.torrelia.care.viewer.R.id.title_layout);
        // Top padding equal to the status bar height keeps the title below the status bar.
        titleLayout.setPadding(0, ScreenUtils.getStatusBarHeight(context), 0, 0);
        loadFailLayout=(LinearLayout)rootView.findViewById(R.id.load_fail_layout);
        loadFailLayout.setOnClickListener(this);
        backLayout = rootView.findViewById(com.torrelia.pay.R.id.back_layout);
        // Stays hidden until openDownloadUrl sends a link to the external browser, the only place
        // that shows it.
        backLayout.setVisibility(View.INVISIBLE);
        backLayout.setOnClickListener(v -> onBackLayoutClick(v));
        rootView.findViewById(com.torrelia.care.viewer.R.id.option_tv).setVisibility(View.GONE);
        View iconView = rootView.findViewById(com.torrelia.care.viewer.R.id.option_iv);
        iconView.setVisibility(View.INVISIBLE);
        titleView = ((TextView) rootView.findViewById(com.torrelia.care.viewer.R.id.title));
        // A build flag from BaseApplication picks which of two tab title strings is shown.
        if (BaseApplication.isGooglePlayVersion()) {
            ((TextView) rootView.findViewById(com.torrelia.care.viewer.R.id.title)).setText(getString(com.torrelia.care.viewer.R.string.tabbar_store_tips));
        } else {
            ((TextView) rootView.findViewById(com.torrelia.care.viewer.R.id.title)).setText(getString(com.torrelia.care.viewer.R.string.tabbar_find_tips));
        }
        webViewContainer = (LinearLayoutCompat) rootView.findViewById(com.torrelia.care.viewer.R.id.webview_layout);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // Created with the application context rather than the activity, and added to the
        // container in code at match-parent size.
        webView = new ProgressWebView(BaseApplication.getInstance());
        webView.setLayoutParams(param);
        webViewContainer.addView(webView);

        WebSettings webSettings = webView.getSettings();//对WebView进行配置和管理
        webSettings.setJavaScriptEnabled(true);//设置支持JS脚本
        webSettings.setBuiltInZoomControls(true);//设置内置的缩放控件
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAllowFileAccess(true);

        webSettings.setBlockNetworkImage(false);
        // LOAD_NO_CACHE makes each load, retries included, fetch the store from the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(webViewClient);
        // The client is passed this fragment, whose DistributeListener methods are distribute and
        // onLoadingProgress.
        chromeClient = new JsBridgeChromeClient(this);
        webView.setWebChromeClient(chromeClient);
    }

    @Override
    public void onLoadingProgress(int progress) {
        // Example: 40 shows the bar at 40; 100 hides it, and setProgress still records 100.
        if (progress >= 100) {
            webView.progressbar.setVisibility(View.GONE);
        } else {
            webView.progressbar.setVisibility(View.VISIBLE);
        }
        webView.progressbar.setProgress(progress);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume under the same page name, so each visible period is
        // reported once.
        AnalyticsHelper.onPageEnd("商城");
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsHelper.onPageStart("商城");
    }
    @Override
    public void onStart() {
        super.onStart();
        ZJLog.i(TAG, "onStart");
    }
    @Override
    public void onActivityCreated(@Nullable  Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // The view is taken out of its container before destroy, and webView is set to null so
        // this block runs once.
        if (webView != null) {
            webViewContainer.removeView(webView);
            webView.destroy();
            webView = null;
        }
        // The helper was built around the old webView, so dropping it makes openProductDetails
        // build a new one for the next view.
        alibcOpener = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void onBackLayoutClick(View v) {
        // Tapping the back button returns the WebView one page and hides the button until the next
        // external-browser hand-off.
        webView.setWebChromeClient(chromeClient);
        webView.goBack(); // goBack()表示返回WebView的上一页面
        backLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Opens download links in the browser when Taobao is not installed, then returns to the previous page.
     */
    private void setDownloadListener() {
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            if (!AppUtils.isAppInstalled("com.taobao.taobao")) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // CATEGORY_BROWSABLE limits the ACTION_VIEW intent to apps that can open web
                // links.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                startActivity(intent);
            }
            // goBack runs whether or not a browser was opened, so the page that started the
            // download is left in either case.
            webView.setWebChromeClient(chromeClient);
            webView.goBack(); // goBack()表示返回WebView的上一页面
        });
    }

    /**
     * 打开商品详情
     *
     * @param product
     */
    private void openProductDetails(ProductDetailsEntity product) {
        if (alibcOpener == null) {
            // Created on first use and kept until onDestroyView.
            alibcOpener = new AlibcProductHelper(getActivity(), webView, chromeClient);
        }
        // Replaces the listener from setDownloadListener for the rest of this WebView's life; the
        // new one also shows the back button after opening the browser.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            openDownloadUrl(url, userAgent, contentDisposition, mimetype, contentLength);
        });
        alibcOpener.showProductDetails(getActivity(), product);
    }

    private void openDownloadUrl( String contentUrl,  String userAgent,  String contentDisposition,  String mimetype,  long contentLength) {
        if (!AppUtils.isAppInstalled("com.taobao.taobao")) {
            Uri uri = Uri.parse(contentUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            startActivity(intent);//直接在浏览器中打开
            backLayout.setVisibility(View.VISIBLE);
        }
        webView.setWebChromeClient(chromeClient);
        webView.goBack(); // goBack()表示返回WebView的上一页面
    }

    @Override
    public void distribute(String method, String callBackMethod, String jsonInfo) {
        ZJLog.d("StoreFragment", "distribute " + method + "    jsonInfo = " + jsonInfo);
        // Method names not listed here fall through the switch and do nothing.
        switch (method) {
            case "sendProduct":
                handleSendProduct(jsonInfo);
                break;
            case "thirdPart":
                // Example: with neither package installed this gives {"partcode":"0"}; the value
                // is a quoted string, "1" if either package is installed.
                String partCode = "{\"partcode\":\"" + (AppUtils.isAppInstalled("com.taobao.taobao") || AppUtils.isAppInstalled("com.tmall.wireless") ? 1 : 0) + "\"}";//已安装是1 没有是 0
                // callBackMethod is inserted as is, without quotes, and the JSON inside single
                // quotes, e.g. cb with code 1 gives javascript:torrelia.success(cb,
                // '{"partcode":"1"}'); which runs in the current page.
                String url = "javascript:torrelia.success(" + callBackMethod + ", '" + partCode + "');";
                ZJLog.e("storedistribute", "url = " + url);
                webView.loadUrl(url);
                break;
            case "skipToOhterPages":
                if (!TextUtils.isEmpty(jsonInfo)) {
                    try {
                        JSONObject jsonObject = new JSONObject(jsonInfo);
                        // getString throws when the key is missing, and the catch below logs it;
                        // an empty url is skipped without a log.
                        String url2 = jsonObject.getString("url");
                        if (!TextUtils.isEmpty(url2)) {
                            Intent intentBuy = new Intent(getContext(), CloudBuyActivity.class);
                            // An empty deviceId is passed alongside the page URL.
                            intentBuy.putExtra("deviceId", "");
                            intentBuy.putExtra("web_url", url2);
                            startActivity(intentBuy);
                        }
                    } catch (Exception e) {
                        ZJLog.e(TAG, "跳转失败 e = " + e.toString());
                    }

                }

        }

    }

    private void handleSendProduct(String jsonInfo) {
        // On China-version builds with neither shopping package installed, the user goes to the
        // app market listing and the product JSON is never parsed.
        if (ResourceConfig.getInstance().isChinaVersion() && !AppUtils.isAppInstalled("com.taobao.taobao") && !AppUtils.isAppInstalled("com.tmall.wireless")) {
            AppUtils.openAppInMarket(context, "com.taobao.taobao", "com.huawei.appmarket");
            return;
        }
        // The parsed entity goes to openProductDetails, which also swaps the download listener.
        ProductDetailsEntity product = JsonSerializer.fromJson(jsonInfo, ProductDetailsEntity.class);
        openProductDetails(product);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.load_fail_layout) {
            // The flag is reset first so the next onPageFinished reveals the page; the WebView
            // stays hidden until then.
            loadSucceeded = true;
            webView.loadUrl(storeUrl);
            loadFailLayout.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
        }
    }
}
