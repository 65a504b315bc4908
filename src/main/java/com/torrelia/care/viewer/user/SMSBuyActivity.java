/*
 * Hosts an SMS-service purchase page in a WebView driven by CloudBase, which receives a
 * BuyWebHandler, the purchase URL, request code 1001, the WebView and callbacks for a modal
 * loading dialog. Messages sent to the handler update the progress bar, switch between the page
 * and a failure layout, record a completed purchase or finish the screen. Back navigation goes
 * through clickBack, which returns RESULT_OK with an sms_num flag after a purchase and otherwise
 * steps back in web history. Purchase results come back through onActivityResult and a main-thread
 * BuyEvent subscription, and onDestroy releases CloudBase.
 */
package com.torrelia.care.viewer.user;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.cloud.CloudBase;
import com.torrelia.care.viewer.main.BaseActivity;
import com.torrelia.framwork.manager.AnalyticsHelper;
import com.torrelia.framwork.utiles.EasySharedPrefs;
import com.torrelia.framwork.utiles.ScreenUtils;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.constant.ApiUrls;
import event.BindEventBus;
import event.BuyEvent;

@BindEventBus
public class SMSBuyActivity extends BaseActivity {

    WebView buy_webView;
    ProgressBar webview_pb;
    LinearLayout load_fail_layout;
    ImageView title_line;
    private ProgressDialog loadingDialog;
    private int smsNum;
    /**
     * Logged in clickBack and reset to false by each progress message.
     */
    private boolean loadFail = false;
    /**
     * Set by handler message 1; once true, back returns RESULT_OK instead of walking web history.
     */
    private boolean buySucess = false;
    String account;
    CloudBase cloudBase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(false, R.layout.activity_limit_ad_buy);
        setTitleContent(R.string.personal_sms_service_label);
        initView();
        // Defaults to 0 when the caller passes no sms_num; the value is forwarded to CloudBase
        // through setMsgNum.
        smsNum = getIntent().getIntExtra("sms_num", 0);
        loadingDialog = new ProgressDialog(this);
        // The dialog can't be cancelled by back or an outside touch, so it stays up until
        // CloudBase asks for it to be dismissed.
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        account = ScreenUtils.decode(EasySharedPrefs.getInstance(this).getString("useraccount", ""));
        cloudBase = new CloudBase();
        cloudBase.setCloudBase(this, "", new BuyWebHandler(this), ApiUrls.getSmsPurchaseUrl(), 1001, buy_webView, new CloudBase.ProgressDialogCallback() {
            @Override
            public void showProgress() {
                // The isFinishing checks keep the dialog from being shown or dismissed on a
                // closing window, which can fail with a leaked-window or bad-token error.
                if (!isFinishing()) loadingDialog.show();
            }

            @Override
            public void onDismissProgressDialog() {
                if (!isFinishing()) loadingDialog.dismiss();
            }
        });
        // Both calls run after setCloudBase, the call that hands CloudBase the WebView and the
        // handler.
        cloudBase.setMsgNum(smsNum);
        cloudBase.initWebView((TextView) findViewById(R.id.title));
    }

    private void initView() {
        buy_webView = (WebView) findViewById(R.id.buy_webView);
        webview_pb = (ProgressBar) findViewById(com.torrelia.care.R.id.webview_pb);
        load_fail_layout = (LinearLayout) findViewById(com.torrelia.care.R.id.load_fail_layout);
        // Retry: tapping the failure layout calls setIsFild(true) and reloads the purchase URL.
        // cloudBase is assigned in onCreate after initView, but the lambda only runs on a later
        // tap, so it is set by then.
        load_fail_layout.setOnClickListener(view -> {
            cloudBase.setIsFild(true);
            buy_webView.loadUrl(ApiUrls.getSmsPurchaseUrl());
        });
        title_line = (ImageView) findViewById(com.torrelia.care.R.id.title_line);
    }

    // Updates the page from web loading progress and purchase state messages
    private static class BuyWebHandler extends Handler {

        private final SMSBuyActivity activity;

        public BuyWebHandler(SMSBuyActivity activity) {
            this.activity = new WeakReference<SMSBuyActivity>(activity).get();
        }

        @Override
        public void handleMessage(Message msg) {
            // Codes: 0 carries load progress in arg1, 1 marks the purchase done, 10 shows the
            // page, -1 shows the failure layout, 1032 closes the screen; any other code is
            // ignored.
            switch (msg.what) {
                case 0:
                    int server_progress = msg.arg1;
                    activity.webview_pb.setProgress(server_progress);
                    activity.loadFail = false;
                    // Example: arg1 of 100 hides the bar and 99 keeps it visible; values above 100
                    // also hide it.
                    if (msg.arg1 >= 100) {
                        activity.webview_pb.setVisibility(View.GONE);
                    } else {
                        activity.webview_pb.setVisibility(View.VISIBLE);
                    }
                    break;
                case 1:
                    activity.buySucess = true;
                    break;
                case 10:
                    activity.buy_webView.setVisibility(View.VISIBLE);
                    activity.load_fail_layout.setVisibility(View.GONE);
                    break;
                case -1:
                    activity.buy_webView.setVisibility(View.GONE);
                    activity.load_fail_layout.setVisibility(View.VISIBLE);
                    break;
                case 1032:
                    activity.finish();
                    break;
            }
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == com.torrelia.pay.R.id.back_layout) {
            clickBack();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent skips verification, so results that return no intent never reach
        // CloudBase.
        if (data != null) {
            cloudBase.verifyGooglePayOrder(requestCode, resultCode, data);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuyBackMain(BuyEvent event) {
        // Only code 1032 is acted on; unlike the back path, this result carries no data intent.
        if (event.getCode() == 1032) {
            setResult(RESULT_OK);
            finish();
        }
    }

    private void clickBack() {
        ZJLog.i(TAG, "SMSBuyActivity back -- " + buySucess + " --- " + loadFail);
        // Example: after handler message 1 the result intent holds sms_num as the boolean true,
        // though the launch extra of the same name is read as an int.
        if (buySucess) {
            Intent data = new Intent();
            data.putExtra("sms_num", true);
            setResult(RESULT_OK, data);
            finish();
        } else {
            // Without a purchase, back first walks web history and finishes only when none is
            // left.
            if (buy_webView.canGoBack()) {
                buy_webView.goBack();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismissed on stop so the dialog is not left showing over a hidden activity.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        clickBack();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper.onPageStart("短信报警");
        AnalyticsHelper.onResume(this);
        cloudBase.showToast(0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsHelper.onPageEnd("短信报警");
        AnalyticsHelper.onPause(this);
    }

    @Override
    public void appBackgroudFinish() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy and then cleared, so the null check stops a second
        // release.
        if (null != cloudBase) {
            cloudBase.destory();
            cloudBase = null;
        }
        super.onDestroy();
    }
}
