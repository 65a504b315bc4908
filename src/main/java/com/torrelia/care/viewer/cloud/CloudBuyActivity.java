/*
 * Hosts a web purchase page for cloud and AI service plans on one camera, identified by the
 * deviceId extra. loadUrl builds the page URL and hands the WebView, a CallbackHandler and a
 * progress-dialog callback to a CloudBase. CloudBase then reports page events back through
 * handleMsg as integer codes: load progress, load failure, purchase success, header-icon data,
 * product purchase and rewarded-ad requests. A completed purchase, whether from a handler message
 * or a BuyEvent, switches the device's motion-alarm pushes to GIF and finishes with RESULT_OK.
 * Back presses step back through web history before the activity closes.
 */
package com.torrelia.care.viewer.cloud;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.AlarmPolicyBean;
import com.evlevio.smarthome.viewer.bean.config.PolicyEventBean;
import com.evlevio.smarthome.viewer.bean.output.OutputBean;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum;
import com.evlevio.smarthome.viewer.constant.PushTypeEnum;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.JsBridge.JsBridgeHelper;
import com.torrelia.care.viewer.ad.AdBannerManager;
import com.torrelia.care.viewer.alibc.AlibcLauncher;
import com.torrelia.care.viewer.alibc.AlibcTracker;
import com.torrelia.care.viewer.main.BaseActivity;
import com.torrelia.hubiotmodule.camera_device.setting.alertSetting.CameraAlertSettingActivity;
import com.torrelia.carepro.model.ImageTitleBean;
import com.torrelia.carepro.resourcesmodule.DeviceInfo;
import com.torrelia.framwork.base.BaseApplication;
import com.torrelia.framwork.base.CallbackHandler;
import com.torrelia.framwork.base.JsBridgeChromeClient;
import com.torrelia.framwork.bean.ProductDetailsEntity;
import com.torrelia.framwork.bean.output.EventOutputParam;
import com.torrelia.framwork.bean.prop.MotionProp;
import com.torrelia.framwork.manager.AdvertisingManager;
import com.torrelia.framwork.manager.AnalyticsHelper;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.push.PushManager2;
import com.torrelia.framwork.tools.AppUtils;

import app.ads.callback.SuccessAdCallback;
import app.callback.DistributeListener;
import app.constant.ApiUrls;

import com.hm.base.DebugLog;

import com.torrelia.framwork.network.JsonSerializer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import annotation.ActivityAnnotation;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.AfterViews;

import event.BuyEvent;
import org.androidannotations.annotations.EActivity;

import org.jetbrains.annotations.NotNull;

/**
 * 云套餐购买入口页面
 **/
@EActivity
@ActivityAnnotation
public class CloudBuyActivity extends BaseActivity implements CallbackHandler.MessageListener, DistributeListener {

    /**
     * Injected by AndroidAnnotations, but loadUrl replaces it with a new instance built during
     * onCreate, and that instance is the one the lifecycle methods use.
     */
    @Bean
    CloudBase cloudBase;

    private static final String Tag = "CloudBuyActivity";

    /**
     * May be null or empty when the page opens without a device; every device-specific step checks
     * for that first.
     */
    private String deviceId;// 摄像机ID

    /**
     * Set by handler codes -1 and 2 and cleared by a reload; while true, the back button closes
     * the activity instead of stepping back through web history.
     */
    private boolean loadFail = false;

    /**
     * Made non-cancelable in onCreate, so only CloudBase's dismiss callback or onStop can close
     * it.
     */
    private ProgressDialog loadingDialog;

    WebView cloud_buy_webview;

    ProgressBar webview_pb;

    LinearLayout load_fail_layout;
    ImageView title_line;

    /**
     * Either the web_url extra or, when that is empty and a device is given, a purchase URL built
     * from the user, device and device SDK version; it is reused as-is on reload.
     */
    private String cloudUrl;
    /**
     * Created on the first product purchase and reused after that, together with mChromeClient.
     */
    private AlibcLauncher mAlibc;
    private JsBridgeChromeClient mChromeClient;

    private String mIsFirst;
    private String pageType;
    /**
     * Taken from the buy_type extra, defaulting to 1000, and passed unchanged to CloudBase.
     */
    private int mBuyType = 1000;
    /**
     * True while no load failure has been reported. It gates hiding the failure layout when
     * progress reaches 100 and when code 10 arrives.
     */
    private boolean finsh_flag = true;
    /**
     * Set only by handler code 1; clickBack then finishes with RESULT_OK instead of stepping back
     * through web history.
     */
    private boolean buySucess = false;
    private TextView right_text;
    private View right_btn;
    private Group right_btn_group;
    /**
     * Millisecond timestamp taken in onCreate; clickBack turns the difference into whole seconds
     * for the stay-time event.
     */
    private long stayStart;
    private String sourcePage;
    /**
     * Shared with CloudBase, which posts the integer codes that handleMsg dispatches.
     */
    private CallbackHandler currencyHandler;
    /**
     * True when the adType extra contains launch_screen; leaving the page then returns to the main
     * activity first.
     */
    private boolean isBanner=false;

    /**
     * Runs after AndroidAnnotations binds the views; the null check covers a WebView that was not
     * bound.
     */
    @AfterViews
    void setViewProperty() {
        if (cloud_buy_webview != null) {
            cloud_buy_webview.setHorizontalScrollBarEnabled(false);
            cloud_buy_webview.setVerticalScrollBarEnabled(false);
        }
    }

    /**
     * The full-screen push flag is cleared before super.onCreate and restored only in onDestroy,
     * so it stays off for the whole life of this page.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        PushManager2.fullScreenAlert=false;
        super.onCreate(savedInstanceState);
        setContentView(true, R.layout.cloud_buy_layout);
        initViews();
        // Starts the stay-time clock that clickBack reads.
        stayStart = System.currentTimeMillis();
        deviceId = getIntent().getStringExtra("deviceId");// 获取摄像机ID
        sourcePage = getIntent().getStringExtra("source_page");
        pageType = getIntent().getStringExtra("purchase_page_type");
        mBuyType = getIntent().getIntExtra("buy_type",1000);
        loadingDialog = new ProgressDialog(CloudBuyActivity.this);
        loadingDialog.setCancelable(false);
        // Stores the yes/no launch answer as a display string.
        mIsFirst = AlibcTracker.from(this).isFirstLaunch() ? "是" : "否";
        loadUrl();
        // Records the current time in CloudBase after loadUrl has replaced the injected instance.
        if (cloudBase != null) {
            cloudBase.setStayDuration(System.currentTimeMillis());
        }
        // Returns false when adType is absent, because isBanner keeps its default.
        if (getIntent().getStringExtra("adType")!=null) {
            isBanner=getIntent().getStringExtra("adType").contains("launch_screen");
        }

    }

    /**
     * Must run before loadUrl, which uses right_btn_group in its fallback branch.
     */
    private void initViews() {
        cloud_buy_webview = findViewById(com.sfiord.kianam.ertebat.R.id.cloud_buy_webview);
        // Drops cached pages, history and form data so the purchase page is always fetched fresh.
        cloud_buy_webview.clearCache(true);
        cloud_buy_webview.clearHistory();
        cloud_buy_webview.clearFormData(); // 清空表单
        webview_pb = (ProgressBar) findViewById(com.torrelia.care.R.id.webview_pb);
        load_fail_layout = (LinearLayout) findViewById(com.torrelia.care.R.id.load_fail_layout);
        title_line = (ImageView) findViewById(com.torrelia.care.R.id.title_line);
        right_text = findViewById(R.id.right_text);
        right_btn_group = findViewById(R.id.right_btn_group);
        // The order-list shortcut starts hidden; none of the handled codes make it visible again.
        right_btn_group.setVisibility(View.INVISIBLE);
        right_btn =  findViewById(R.id.right_btn);
        findViewById(com.torrelia.pay.R.id.back_btn).setOnClickListener(this);
        right_btn.setOnClickListener(this);
        right_text.setText(R.string.cloud_service_list);
    }

    /**
     * Re-registers CloudBase's callback each time the activity becomes visible.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (cloudBase != null) {
            cloudBase.setCallback();
        }
    }

    /**
     * Looks the views up again, builds the page URL and title, then creates and wires the
     * CloudBase that drives the WebView.
     */
    private void loadUrl() {
        cloud_buy_webview = findViewById(com.sfiord.kianam.ertebat.R.id.cloud_buy_webview);
        webview_pb = (ProgressBar) findViewById(com.torrelia.care.R.id.webview_pb);
        load_fail_layout = (LinearLayout) findViewById(com.torrelia.care.R.id.load_fail_layout);
        title_line = (ImageView) findViewById(com.torrelia.care.R.id.title_line);
        findViewById(R.id.reset_loading).setOnClickListener(this);
        String url = getIntent().getStringExtra("web_url");
        // A null or empty extra becomes an empty string, so later isEmpty checks and the reload
        // both see "" rather than null.
        cloudUrl = TextUtils.isEmpty(url) ? "" : url;
        // A purchase URL is built only when a device is known and no URL was passed in.
        if (!TextUtils.isEmpty(deviceId) && TextUtils.isEmpty(cloudUrl)) {
            int sdkVersion = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getDeviceInfo().getSdkVersion();
            // The SDK version is sent in hex, and 0 becomes empty; for example, 4100 gives "1004".
            String sdkVersionString = sdkVersion == 0 ? "" : Integer.toHexString(sdkVersion);
            // Inside this branch url is always empty, so the ternary always takes the built
            // purchase URL.
            cloudUrl = TextUtils.isEmpty(url) ? ApiUrls.getCloudPurchaseUrl(ZJViewerSdk.getInstance().getUserInstance().getUserId(), "1.0.4", deviceId, sdkVersionString) : url;
        }
        // Cloud pages clear the title; AI pages also hide the title icon and use black text; any
        // other type keeps the order-list group hidden.
        if ("purchase_page_type_cloud".equals(pageType)) {
            getTitleContentView().setText("");
        } else if ("purchase_page_type_ai".equals(pageType)) {
            getTitleContentView().setText("");
            findViewById(R.id.title_iv).setVisibility(View.GONE);
            getTitleContentView().setTextColor(getResources().getColor(R.color.black));
        }else{
            right_btn_group.setVisibility(View.INVISIBLE);
        }
        // Deletes the app's stored WebView databases before the page is set up.
        deleteDatabase("webview.db");
        deleteDatabase("webviewCache.db");
        // Replaces the injected bean so that the CloudBase used from here on receives this
        // handler, URL, buy type and WebView.
        cloudBase = new CloudBase();
        // The handler forwards every message to handleMsg through setListener(this).
        currencyHandler = new CallbackHandler();
        currencyHandler.setListener(this);
        cloudBase.setCloudBase(this, deviceId, currencyHandler, cloudUrl, mBuyType, cloud_buy_webview, new CloudBase.ProgressDialogCallback() {
            @Override
            public void showProgress() {
                // Shows the dialog on the UI thread because CloudBase may call back from another
                // thread; the isFinishing check stops a dialog being shown on a closing window.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            loadingDialog.show();
                        }
                    }
                });
            }

            @Override
            public void onDismissProgressDialog() {
                // Unlike showProgress, this runs on whichever thread calls it.
                if (!isFinishing()) {
                    loadingDialog.dismiss();
                }
            }
        });
        // Gives CloudBase the title view so it can set the page title.
        cloudBase.initWebView((TextView) findViewById(com.torrelia.pay.R.id.title_content));

    }

    @Override
    public void distribute(@NotNull String s, @NotNull String s1, @NotNull String s2) {

    }

    /**
     * Closes the page when the app is reported as finished in the background.
     */
    @Override
    public void appBackgroudFinish() {
        finish();
    }



    /**
     * Asks the user to turn on motion detection; OK opens the camera alert settings for this
     * device.
     */
    private void openMotionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.cloud_need_to_open_motion_title);
        builder.setMessage(R.string.cloud_need_to_open_motion_tips);
        builder.setNeutralButton(R.string.cancel_btn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                builder.create().dismiss();
            }
        });
        builder.setPositiveButton(R.string.ok_btn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                builder.create().dismiss();
                Intent intent = new Intent(CloudBuyActivity.this, CameraAlertSettingActivity.class);
                intent.putExtra("deviceId",deviceId);
                startActivity(intent);
            }
        });
        builder.show();
    }


    /**
     * Delivered on the main thread. Type 1032 matches handler code 1032, so both paths run the
     * same success steps and close the page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuyBackMain(BuyEvent event) {
        if (event.getType() == 1032) {
            purchaseSuccess();
            cloudBase.onPurchaseEvent();
            // -1 is Activity.RESULT_OK.
            setResult(-1);
            finish();
        }
    }

    /**
     * 购买成功后的处理
     */
    private void purchaseSuccess() {
        // Logs the device and returns early when there is no device or DeviceManager reports its
        // setup as complete; otherwise it reads the alarm policies and ends by switching pushes to
        // GIF.
        ZJLog.d(BaseActivity.TAG, "purchaseSuccess--deviceId:" + deviceId);
        if(TextUtils.isEmpty(deviceId))return;
        // Devices whose setup is complete keep their current push settings.
        if (DeviceManager.getInstance().isSetupComplete(deviceId)) {
            return;
        }
        // getAlarmPolicyInfo may return null, which skips the loop but still reaches setPushGif.
        List<AlarmPolicyBean> policyList = ZJViewerSdk.getInstance().newPolicyInstance(deviceId).getAlarmPolicyInfo();
        if (policyList != null) {
            for (AlarmPolicyBean bean : policyList) {
                if (bean.getPolicyId() == DefaultPolicyIDEnum.MOTION_ALARM.intValue()) {
                    MotionProp prop = JsonSerializer.fromJson(bean.getProp(), MotionProp.class);
                    if (prop != null) {
                        if (prop.getMotion() != null) {
                            prop.getMotion().getStatus();
                        }
                        if (prop.getHuman() != null) {
                            prop.getHuman().getStatus();
                        }
                    }
                }
            }

        }
        //设置推送类型为GIF
        setPushGif();
    }


    /**
     * Finds the motion-alarm policy, or builds a default one, sets every EVENT output's push flag
     * to GIF and saves the policy to the device.
     */
    private void setPushGif(){
        List<AlarmPolicyBean> alarmPolicyList = ZJViewerSdk.getInstance().newPolicyInstance(deviceId).getAlarmPolicyInfo();
        AlarmPolicyBean alarmPolicyBean = null;
        if (alarmPolicyList != null) {
            for (AlarmPolicyBean bean : alarmPolicyList) {
                if (bean.getPolicyId() == DefaultPolicyIDEnum.MOTION_ALARM.intValue()) {
                    alarmPolicyBean = bean;
                    break;
                }
            }
        }

        // With no stored motion policy, the factory default for this device is used instead.
        if (alarmPolicyBean == null && !TextUtils.isEmpty(deviceId)) {
            alarmPolicyBean = ZJViewerSdk.getInstance().getPolicyFactoryInstance().createMotionAlarmPolicy(deviceId).getAlarmPolicyBean();

        }

        if (alarmPolicyBean != null) {
            List<PolicyEventBean> policyEventList = alarmPolicyBean.getPolicyEventList();
            // An empty event list is replaced by the list from a freshly created default motion
            // policy, so there are outputs to change.
            if ((policyEventList == null || policyEventList.size() == 0) && !TextUtils.isEmpty(deviceId)) {
                policyEventList = ZJViewerSdk.getInstance().getPolicyFactoryInstance().createMotionAlarmPolicy(deviceId).getAlarmPolicyBean().getPolicyEventList();
            }

            if (policyEventList != null && policyEventList.size() > 0) {
                for (PolicyEventBean policyEventBean : policyEventList) {
                    List<OutputBean> outputList = policyEventBean.getOutputList();
                    if (outputList != null && outputList.size() > 0) {
                        for (OutputBean outputBean : outputList) {
                            // Only EVENT outputs are changed; outputs whose param does not parse
                            // into EventOutputParam are left as they are.
                            if (outputBean.getIoTType() == AIIoTTypeEnum.EVENT.intValue()) {
                                EventOutputParam param = JsonSerializer.fromJson(outputBean.getParam(), EventOutputParam.class);
                                if (param != null) {
                                    // 设置推送类型为GIF方式
                                    param.setPushFlag(PushTypeEnum.PUSH_GIF.intValue());
                                    // Serializes the changed param back into the same OutputBean,
                                    // so the change lives in the list saved below.
                                    outputBean.setParam(JsonSerializer.toJson(param));

                                }

                            }
                        }
                    }
                }
            }
            // Reattaches the list, which matters when it came from the default policy rather than
            // from this bean.
            alarmPolicyBean.setPolicyEventList(policyEventList);
            if (!TextUtils.isEmpty(deviceId)) {
                // Both callbacks are empty, so the save result neither reaches the user nor
                // changes any state here.
                ZJViewerSdk.getInstance().newPolicyInstance(deviceId).setAlarmPolicy(alarmPolicyBean, new IResultCallback() {

                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(int errorCode) {

                    }
                });

            }
        }
    }

    /**
     * Shows the bar below 100 and hides it at 100 or above. For example, 45 shows the bar, and 100
     * hides it and also hides the failure layout unless a failure was reported.
     */
    private void setWebLoadingProgress(int progress) {
        webview_pb.setProgress(progress);
        if (progress >= 100) {
            webview_pb.setVisibility(View.GONE);
            if (finsh_flag) {
                load_fail_layout.setVisibility(View.GONE);
            }
        } else {
            webview_pb.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true only when it actually stepped back: the WebView is not on cloudUrl and has
     * history. Calling it therefore changes the page as a side effect.
     */
    private boolean webGoback() {
        boolean ret = false;
        boolean equals = TextUtils.equals(cloudUrl, cloud_buy_webview.getUrl());
        // Hides the order-list shortcut whenever the current page is under /wap/careProcloud.
        if(!TextUtils.isEmpty(cloud_buy_webview.getUrl())&&cloud_buy_webview.getUrl().contains("/wap/careProcloud")){
            right_btn_group.setVisibility(View.INVISIBLE);
        }
        if (!equals && cloud_buy_webview != null && cloud_buy_webview.canGoBack()) {
            cloud_buy_webview.goBack();
            ret = true;
        }
        return ret;
    }

    /**
     * Opens a product in the store app through AlibcLauncher. If the store app is missing, the
     * download URL is handed to a browser.
     */
    private void toStoreTaobao(ProductDetailsEntity params) {
        // The launcher and chrome client are created once and kept for later purchases.
        if (mAlibc == null) {
            mChromeClient = new JsBridgeChromeClient(this);
            mAlibc = new AlibcLauncher(this, cloud_buy_webview, mChromeClient);
        }

        // The download listener is replaced on every call. In all cases it restores the chrome
        // client and steps the WebView back off the download page.
        cloud_buy_webview.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            // 未安装淘宝时用浏览器打开下载地址
            if (!AppUtils.isAppInstalled("com.taobao.taobao")) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                startActivity(intent);
            }
            cloud_buy_webview.setWebChromeClient(mChromeClient);
            cloud_buy_webview.goBack();

        });
        mAlibc.openTaobao(this, params);
    }

    /**
     * functionId is not used; only the data string decides what is opened.
     */
    private void commodityDataParsing(String functionId, String data) {
        // 华为/荣耀设备未安装淘宝或天猫时跳转应用市场
        if (DeviceInfo.getInstance().isHuaweiOrHonor()
                && !AppUtils.isAppInstalled("com.taobao.taobao") && !AppUtils.isAppInstalled("com.tmall.wireless")) {
            // On the device brands DeviceInfo flags, when neither store app is installed, opens
            // the store listing in the brand's market and skips the purchase.
            AppUtils.openAppInMarket(BaseApplication.getInstance(), "com.taobao.taobao", "com.huawei.appmarket");
            return;
        }

        // Unparseable data still gets through: the fallback entity carries the raw string as its
        // seventh argument.
        ProductDetailsEntity productDetailsEntity = JsonSerializer.fromJson(data, ProductDetailsEntity.class);
        if (productDetailsEntity == null) {
            productDetailsEntity = new ProductDetailsEntity("", "", "YOUR_APP_KEY", "YOUR_PID", "YOUR_ADZONE_ID", 0, data, "");
        }
        toStoreTaobao(productDetailsEntity);

    }

    /**
     * Dispatches the integer codes that CloudBase posts. Codes not listed are ignored.
     */
    @Override
    public void handleMsg(Message msg) {
        // Messages that arrive after the activity begins finishing are dropped, so no views are
        // touched on a closing page.
        if (isFinishing()) {
            return;
        }
        // Removes queued messages with the same code, so a burst such as many progress updates is
        // handled once with the latest one.
        currencyHandler.removeMessages(msg.what);
        switch (msg.what) {
            // Marks a failure, which turns off the auto-hide and shows the reload layout.
            case -1:// 通知 webview 页面不可用
                loadFail = true;
                finsh_flag = false;
                load_fail_layout.setVisibility(View.VISIBLE);
                break;

            case 0: // 页面加载进度
                int progress = msg.arg1;
                setWebLoadingProgress(progress);
                break;

            // Records success for clickBack and updates push settings, but leaves the page open.
            case 1: // 购买成功
                buySucess = true;
                purchaseSuccess();
                break;

            // Marks the load as failed without showing the failure layout.
            case 2:
                loadFail = true;
                break;
             // Restores the title line only when no failure was reported.
             case 10:
                if (finsh_flag) {//未访问失败时重新显示标题栏
                    load_fail_layout.setVisibility(View.GONE);
                    title_line.setVisibility(View.VISIBLE);
                }
                break;
            // The finally block closes the page with RESULT_OK even if updating the push settings
            // throws.
            case 1032:
                //网页支付完成通知
                try {
                    purchaseSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    cloudBase.onPurchaseEvent();
                    setResult(-1);
                    finish();
                }
                break;
            // Expects JSON such as {"icon":"0"}: any non-empty value other than "1" hides the
            // order-list shortcut. A missing key or bad JSON throws, is caught, and changes
            // nothing.
            case 11:
                //根据icon参数隐藏右上角按钮
                try {
                    String messObj = (String) msg.obj;
                    if (!TextUtils.isEmpty(messObj)) {
                        JSONObject iconObj = new JSONObject(messObj);
                        String icon = iconObj.getString("icon");
                        if (!TextUtils.isEmpty(icon)) {
                            if (!"1".equals(icon)) {
                                right_btn_group.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                } catch (Exception e) {

                }
                break;
            // Reads functionId and data from the message bundle and starts a product purchase.
            case 2076:
                // 商品购买
                commodityDataParsing(msg.getData().getString("functionId"), msg.getData().getString("data"));
                break;
            // Plays a rewarded ad and reports back to the page's JS functionId when it succeeds.
            case 2075:
                //福利页面显示激励广告
                playRewardedAd(msg.getData().getString("functionId"));
                break;
        }
    }


    /**
     * A back press is consumed only when webGoback stepped back; otherwise the default handling
     * closes the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, @NotNull KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webGoback()) {
            // After stepping back, the shortcut is hidden unless the original URL is the
            // careProcloud index page.
            if (!cloud_buy_webview.getOriginalUrl().contains("wap/careProcloud/index.html")) {
                right_btn_group.setVisibility(View.INVISIBLE);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 重新加载页面
    public void loadFailLayout() {
        // Clearing both flags lets the next 100 percent progress hide the failure layout again,
        // and lets back navigation use web history.
        finsh_flag = true;
        loadFail = false;
        // Resets the bar to 0 and shows it before the load starts.
        webview_pb.setProgress(0);
        webview_pb.setVisibility(View.VISIBLE);
        // cloudUrl is already complete, language included, so it loads unchanged as on the first load.
        cloud_buy_webview.loadUrl(cloudUrl);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == com.torrelia.pay.R.id.back_btn) {
            clickBack();
        } else if (v.getId() == R.id.reset_loading) {
            loadFailLayout();
        }else if(v.getId()==R.id.right_btn){
            // The top-right button opens the order list in a separate web page activity.
            Intent intent=new Intent(this, OtherWebPageActivity.class);
            intent.putExtra("web_url", ApiUrls.getOrderListUrl());
            startActivity(intent);
        }
    }

    /**
     * Follows the same progress path as handler code 0.
     */
    @Override
    public void onLoadingProgress(int progress) {
        setWebLoadingProgress(progress);
    }

    /**
     * Logs stay time, then either steps the WebView back or finishes the activity, returning to
     * the main activity when it came from a launch-screen ad.
     */
    private boolean clickBack() {
        if (!cloudBase.getPurchasing()) {
            // Whole seconds on the page; for example, 65400 ms gives "65". It is logged only when
            // no purchase is in progress and a device is known.
            String stayTime = String.valueOf((System.currentTimeMillis()-stayStart)/1000);
            if(!TextUtils.isEmpty(deviceId)) {
                AnalyticsHelper.trackStayTime(this,sourcePage,DeviceManager.getInstance().getDeviceName(deviceId),stayTime);
            }
        }
        // Runs before the navigation choice, so it happens whether the page steps back or closes.
        cloudBase.onPurchaseEvent();
        // Short-circuit order matters here: after a success or a failure, webGoback is never
        // called and the page closes. Otherwise the WebView has already stepped back by the time
        // finsh_flag is checked.
        if (!buySucess && !loadFail && webGoback() && finsh_flag) {
            if (cloudBase != null) {// 访问成功
                cloudBase.setPayFlag();
            }
        } else {
            if (buySucess) {
                setResult(RESULT_OK);
            }
            // Launch-screen ad entries first return to the main activity, then finish.
            if(isBanner){
                backToMainActivity();
            }
            finish();
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without an Intent are not passed to CloudBase's order verification.
        if (data != null) {
            cloudBase.verifyGooglePayOrder(requestCode, resultCode, data);
        }
    }

    /**
     * Closes the page-time segment that onResume opens, under the same page name.
     */
    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsHelper.onPageEnd("云服务");
        AnalyticsHelper.onPause(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper.onPageStart("云服务");
        AnalyticsHelper.onResume(this);
        // Asks CloudBase to show its toast with code 0 each time the page returns to the
        // foreground.
        cloudBase.showToast(0);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes a dialog that is still showing so it does not stay up after the page stops.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(cloudBase!=null){
            // Tears down CloudBase before the final purchase-event call.
            cloudBase.destory();
            cloudBase.onPurchaseEvent();
        }
        // Turns full-screen push alerts back on, pairing with the flag cleared in onCreate.
        PushManager2.fullScreenAlert=true;
    }

    /**
     * 显示激励广告
     */
    private void playRewardedAd(String functionId) {
        // The ad slot name depends on the build: the en slot for the Play version and the cn slot
        // otherwise.
        ArrayList<ImageTitleBean> adsList = AdvertisingManager.Companion.getInstance().loadAdImages(this, BaseApplication.isGooglePlayVersion() ? "pro_Android_en_jili" : "pro_Android_cn_jili");
        // With no ad images, only the loading toast is shown and the progress dialog never opens.
        if (!adsList.isEmpty()) {
            progressDialogs();
            // The progress dialog shown just before is dismissed by onStart or onEnd, whichever
            // comes first.
            AdBannerManager.INSTANCE.loadRewardedAd(this, adsList, new SuccessAdCallback() {
                @Override
                public void onCancel() {
                    // If the rewarded ad is cancelled, an interstitial is shown at the
                    // fuli_interstitial position instead.
                    AdBannerManager.INSTANCE.showAdFromPosition(CloudBuyActivity.this,"fuli_interstitial");
                }
                @Override
                public void onSuccess() {
                    DebugLog.INSTANCE.log("RewardedAd", "onSuccess==functionId:" + functionId);
                    // Calls the page's JS function so the web page can grant the reward.
                    JsBridgeHelper.getInstance().callFunction(cloud_buy_webview, functionId);
                }
                @Override
                public void onStart() {
                    Toast.makeText(CloudBuyActivity.this, getString(R.string.heart_drill_task_ads_loading), Toast.LENGTH_SHORT).show();
                    dismissDialog();
                }

                @Override
                public void onEnd() {
                    dismissDialog();
                }
            });
        } else {
            Toast.makeText(this, getString(R.string.heart_drill_task_ads_loading), Toast.LENGTH_SHORT).show();
        }
    }

}
