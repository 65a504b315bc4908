/*
 * Shows the about page in a WebView on a screen without a title bar. The window is either full
 * screen or has a translucent status bar, depending on the device type. Loading is handed to
 * CloudBase, which is given the about URL, the WebView and empty progress callbacks, and is then
 * started with initWebView.
 */
package com.torrelia.care.viewer.user;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import app.constant.ApiUrls;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.cloud.CloudBase;
import com.torrelia.carepro.resourcesmodule.DeviceInfo;
import com.torrelia.custommodule.model.PageFunctionModel;
import com.torrelia.framwork.utiles.ScreenUtils;
import com.torrelia.framwork.utiles.StatusBarUtil;

/**
 * Description ：关于页面
 **/
public class AboutActivity extends Activity {
    private TextView version_tv;
    private int countNum = 0;
    private PageFunctionModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Devices that are not full-screen hide the status bar. Full-screen devices keep it but
        // make it translucent, so the layout draws beneath it.
        if (!DeviceInfo.isFullScreenDevice(this)) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
            );
        } else {
            //设置全面屏
            StatusBarUtil.setTranslucent(this);
        }
        setContentView(R.layout.about_main);
        // Pads the back bar by the status bar height so that, in the translucent case, it sits
        // below the status bar instead of under it.
        findViewById(R.id.back_layout).setPadding(0, ScreenUtils.getStatusBarHeight(this), 0, 0);
        final WebView webView = findViewById(R.id.webView);
        // Back walks the web page history first and closes the activity only when no earlier page
        // is left.
        findViewById(R.id.back_layout).setOnClickListener(v -> {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        });
        CloudBase cloudBase = new CloudBase();
        // Both progress callbacks are empty, so no progress dialog is shown while the page loads.
        cloudBase.setCloudBase(AboutActivity.this, "", null, ApiUrls.getAboutUrl("1.0.4"), 1000, webView, new CloudBase.ProgressDialogCallback() {
            @Override
            public void showProgress() {
            }

            @Override
            public void onDismissProgressDialog() {
            }
        });
        cloudBase.initWebView(null);
    }
}
