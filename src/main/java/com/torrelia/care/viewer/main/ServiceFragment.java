/*
 * Builds the web view in code and loads a URL built from the signed-in user's id and token. The
 * loadSucceeded flag tracks whether the current load has failed. The web view client shows the
 * page on finish only if no error came since refresh reset the flag. An error shows the failure
 * layout, and tapping it hides the layout and calls refresh again. The fragment is handed to
 * JsBridgeChromeClient as its DistributeListener, which is the receiver of onLoadingProgress and
 * distribute.
 */
package com.torrelia.care.viewer.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.cloud.CloudBuyActivity;
import com.torrelia.care.viewer.webview.ProgressWebView;
import com.torrelia.framwork.base.BaseApplication;
import com.torrelia.framwork.base.JsBridgeChromeClient;

import org.json.JSONObject;

import app.callback.DistributeListener;
import app.constant.ApiUrls;

/**
 * The intelligent-service tab of the main screen: the vendor's service page for the signed-in
 * user, in a web view. Showing the tab again reloads it; a page that failed to load is retried by
 * tapping the failure notice. A page asking to open another page gets the purchase screen.
 */
public class ServiceFragment extends Fragment implements View.OnClickListener, DistributeListener {
    private static final String TAG = "ServiceFragment";
    private ProgressWebView webView;
    private LinearLayout loadFailLayout;
    /**
     * Starts true so a first load without errors counts as success. refresh sets it back to true
     * before each load, and onReceivedError clears it.
     */
    private boolean loadSucceeded = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.store_main, container, false);
        ((TextView) rootView.findViewById(R.id.title)).setText(R.string.tabbar_intelligent_service_tips);
        // This tab shows only its title. The option text is removed, and the option icon and back
        // button are made INVISIBLE, so they keep their space.
        rootView.findViewById(R.id.option_tv).setVisibility(View.GONE);
        rootView.findViewById(R.id.option_iv).setVisibility(View.INVISIBLE);
        rootView.findViewById(com.torrelia.pay.R.id.back_layout).setVisibility(View.INVISIBLE);
        loadFailLayout = rootView.findViewById(R.id.load_fail_layout);
        loadFailLayout.setOnClickListener(this);
        LinearLayoutCompat container2 = rootView.findViewById(R.id.webview_layout);
        // Built with the application context and added to fill the webview_layout container.
        webView = new ProgressWebView(BaseApplication.getInstance());
        webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        container2.addView(webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // With no cache, each refresh fetches the page from the network again.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // onPageFinished also fires after a failed load; the flag keeps the failure notice
                // up in that case.
                if (loadSucceeded) {
                    webView.setVisibility(View.VISIBLE);
                    loadFailLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Stays false until the next refresh, so the following onPageFinished leaves the
                // notice showing.
                loadSucceeded = false;
                loadFailLayout.setVisibility(View.VISIBLE);
            }
        });
        webView.setWebChromeClient(new JsBridgeChromeClient(this));
        refresh();
        return rootView;
    }

    /** Loads the service page again. */
    public void refresh() {
        // onCreateView calls this only after building the web view; an earlier call from outside
        // does nothing.
        if (webView == null) {
            return;
        }
        loadSucceeded = true;
        // The URL carries the user's id and token, so the log line below records a fixed text
        // rather than the URL.
        String url = ApiUrls.getMainIntelligentUrl(ZJViewerSdk.getInstance().getUserInstance().getUserId(),
                ZJViewerSdk.getInstance().getUserInstance().getUserToken());
        ZJLog.i(TAG, "loading service url");
        webView.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.load_fail_layout) {
            // Hidden at once while the retry loads; a new error shows it again.
            loadFailLayout.setVisibility(View.GONE);
            refresh();
        }
    }

    @Override
    public void onLoadingProgress(int progress) {
        // Progress of 100 or more hides the bar, and anything lower shows it; for example 40 shows
        // the bar at 40.
        webView.progressbar.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
        webView.progressbar.setProgress(progress);
    }

    @Override
    public void distribute(String method, String callBackMethod, String jsonInfo) {
        // Every other bridge method, and an empty payload, is ignored.
        if (!"skipToOhterPages".equals(method) || TextUtils.isEmpty(jsonInfo)) {
            return;
        }
        try {
            // getString throws when the payload is not JSON or has no url key; the catch below
            // logs it and opens nothing.
            String url = new JSONObject(jsonInfo).getString("url");
            if (!TextUtils.isEmpty(url)) {
                Intent intent = new Intent(getContext(), CloudBuyActivity.class);
                // The purchase screen gets an empty device id and the page's url as web_url.
                intent.putExtra("deviceId", "");
                intent.putExtra("web_url", url);
                startActivity(intent);
            }
        } catch (Exception e) {
            ZJLog.e(TAG, "distribute " + e);
        }
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            // The web view goes with the fragment's view; onCreateView builds a new one if the
            // view is created again.
            webView.destroy();
        }
        super.onDestroyView();
    }
}
