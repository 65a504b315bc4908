/*
 * Acts as the native side of a cloud-service purchase web page: it configures a WebView, answers
 * the page's bridge calls and drives paid orders from creation to server verification.
 * setCloudBase must run first, storing the context, handler, WebView and device and setting up
 * Alipay, WeChat Pay, the WeChat result receiver and Google billing; initWebView then loads the
 * page. A purchase goes from buyCloudServiceByMoney or buyCloudServiceByOrderNo through a
 * sub-order request into startPay, which hands off to a payment platform; each platform's result
 * returns through verifyOrder and checkOrder to showOrderToast. destory undoes the registrations.
 */
package com.torrelia.care.viewer.cloud;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.billingclient.api.Purchase;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.evlevio.smarthome.viewer.util.ZJUtil;
import com.google.gson.reflect.TypeToken;
import com.hm.base.ActivityStackManager;
import com.torrelia.care.modelBean.UserOrderBean;
import com.torrelia.care.network.bean.CardPayInfo;
import com.torrelia.care.network.bean.PaidOrderReq;
import com.torrelia.care.network.bean.PaidOrderResp;
import com.torrelia.care.network.bean.PayInfoBean;
import com.torrelia.care.network.bean.PayforCardReq;
import com.torrelia.care.network.bean.PayforCardResp;
import com.torrelia.care.network.bean.SuborderReqBean;
import com.torrelia.care.network.bean.UserLoginInfo;
import com.torrelia.care.network.manager.CareNetworkManager;
import com.torrelia.care.pay.model.SuborderRespData;
import com.torrelia.care.viewer.JsBridge.JsBridgeChromeClient;
import com.torrelia.care.viewer.JsBridge.JsBridgeInvoker;
import com.torrelia.care.viewer.JsBridge.JsBridgeRegistry;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.ad.AdBannerManager;
import com.torrelia.care.viewer.alibc.AlibcTracker;
import com.torrelia.care.viewer.webview.GPRSWebViewActivity;
import com.torrelia.framwork.base.BaseApplication;
import com.torrelia.framwork.bean.cloud.SuborderRespBean;
import com.torrelia.framwork.manager.AnalyticsHelper;
import com.torrelia.framwork.manager.ChargeManager;
import com.torrelia.framwork.manager.CloudServiceManager;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.manager.MotionAlarmConfig;
import com.torrelia.framwork.manager.RetrofitManager;
import com.torrelia.framwork.network.JsonSerializer;
import com.torrelia.framwork.network.bean.CloudServiceByOrderReq;
import com.torrelia.framwork.tools.AppUtils;
import com.torrelia.framwork.utiles.DialogManager;
import com.torrelia.framwork.utiles.EasySharedPrefs;
import com.torrelia.framwork.utiles.StringUtils;
import com.torrelia.framwork.utiles.TimeUtils;
import com.torrelia.pay.modle.GooglePayManager2;
import com.torrelia.pay.modle.GooglePlayInfo;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.UiThread;
import org.json.JSONObject;
import org.litepal.LitePal;

import app.payresult.PayResult;
import app.constant.ApiUrls;
import billing.ProductListener;
import billing.PurchaseListener;
import api.AdvertisingApi;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import userconfig.UserConfigManager;

import app.callback.SuccessAdapter;
import app.callback.DataCallback;

import webjs.WebJsCallback;
import org.androidannotations.annotations.Background;
import org.jetbrains.annotations.NotNull;

/**
 * Implements both bridge callback interfaces, so the page's requests land here; results meant for
 * the host screen leave as messages on viewHandler, whose what codes the host interprets.
 */
@EBean
public class CloudBase implements com.torrelia.care.viewer.JsBridge.JsBridgeChromeClient.JsCallback, WebJsCallback {
    /**
     * Values for buyType given to setCloudBase; SMS and ad-removal purchases skip the device
     * ownership check in requestNewOrder, and ad removal also skips the device-ready wait in
     * buyCloudServiceByMoney.
     */
    public final static int BUY_TYPE_CLOUD = 1000;// 默认云服务
    public final static int BUY_TYPE_SMS = 1001;// 短信充值
    public final static int BUY_TYPE_BLOCK_AD = 1002;// 去广告
    private final String TAG = CloudBase.class.getSimpleName();
    private WebView cloud_webview;
    private String price;
    private String currency;
    private String deviceId;
    private String webUrl;
    /**
     * SMS count set by setMsgNum and returned to the page unchanged by onGetSMSNum.
     */
    private int msgNum;
    /**
     * Bridge callback id of the latest cloud-card request; the card payment result is sent back
     * under it.
     */
    private String cardFunId;
    private Context context;
    /**
     * Sub-order data from the last successful creation; requestNewOrder clears it before each new
     * request, so a WeChat result arriving with no order counts as a failure.
     */
    private SuborderRespData orderInfo;
    private Handler viewHandler;
    /**
     * Order number last submitted for verification; checkOrder ignores a repeat of it, so the same
     * order is not posted twice in a row, even after a failed check.
     */
    private String lastOrderNo;
    /**
     * Order number of the payment in progress, set in startPay and used by each platform's result
     * path and by the success and failure reports sent to the page.
     */
    private String curOrderNo;
    private PayInfoBean mPayInfoBean;
    /**
     * A start timestamp in milliseconds rather than a length: onPurchaseEvent subtracts it from
     * the current time to get the stay in seconds.
     */
    private long stayDuration;
    private ProgressDialogCallback progressDialogCallback;
    private long stayStartTime;
    /**
     * Set when a cloud money or web purchase starts and exposed through getPurchasing; nothing in
     * this class sets it back to false.
     */
    private boolean isPurchasing;
    private int buyType;
    /**
     * Callback ids the page supplied for price lookup, in-app payment and web (PayPal) payment;
     * later asynchronous answers go to whichever id was stored last.
     */
    private String obtainPriceFunId;
    private String moneyPayFunId;
    private String webPayFunId;
    private final String PAYPLATFORM_PAYPAL = "paypal";
    private final String PAYPLATFORM_ALIPAY = "alipay";
    private final String PAYPLATFORM_GOOGLE = "google";
    private final String PAYPLATFORM_WEIXIN = "weixin";
    private final int PAY_SUCCESS = 1000;
    private final int PAY_FAILED = -1;
    /**
     * Milliseconds loadingGooglePlayPrice waits for store prices before getPriceTimeout answers
     * with the page's own list instead.
     */
    private int GET_PRICE_TIMEOUT = 10000;
    /**
     * Chooses the message onPageFinished sends, 10 when set and 11 otherwise; changed from outside
     * through setIsFild or reSetFaildFlag.
     */
    boolean isFaild = false;
    private com.torrelia.care.pay.alipay.AlipayHelper alipay;
    private com.torrelia.care.pay.weixin.WeixinPayHelper weixinPay;
    /**
     * Products parsed from the page's price request, sent back as the fallback answer when the
     * store returns nothing or the timeout fires.
     */
    private List<GooglePlayInfo> googlePlayInfoList;
    /**
     * True while a PayPal payment handed to the page awaits its status; preRequestNewOrder refuses
     * new Google or PayPal orders until a result, setPayFlag or destory clears it.
     */
    private boolean payPalFlag;
    /**
     * Outcome of the last reported payment, read by onPurchaseEvent for analytics.
     */
    private boolean payResult;
    private boolean isConnectGoogle = true;
    /**
     * Built with the one-argument Handler constructor, so it runs on the looper of the thread
     * creating this object; its callback cancels the pending price timeout before acting on the
     * message code.
     */
    private Handler googlePayHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            googlePayHandler.removeCallbacks(getPriceTimeout);
            switch (msg.what) {
                case 1:
                    // Once the timeout has fired the fallback list was already sent, so a late
                    // store answer is dropped rather than answering the same callback twice.
                    if (!isTimeout) {
                        JsBridgeInvoker.getInstance().sendPriceList(cloud_webview, (List<GooglePlayInfo>) msg.obj, obtainPriceFunId);
                    }
                    break;
                case 2:
                    // Code 2 carries a PaidOrderReq whose order number and paid id are verified as
                    // a Google payment.
                    PaidOrderReq paidOrderReq = (PaidOrderReq) msg.obj;
                    verifyOrder(paidOrderReq.getOrderno(), paidOrderReq.getPayedid(), PAYPLATFORM_GOOGLE);
                    break;
                case 3:
                    dismissProgressDialog();
                    break;
                case 4:
                    dismissProgressDialog();
                    break;
                case -1:
                    if (!isTimeout) {
                        JsBridgeInvoker.getInstance().sendPriceList(cloud_webview, googlePlayInfoList, obtainPriceFunId);
                    }
                    break;
            }
            return false;
        }
    });

    /**
     * Builds the login info from the SDK user id, app version and stored user name; the avatar is
     * filled only for third-party logins and is an empty string otherwise.
     */
    @Override
    public void onGetUserLoginInfo(String functionId) {
        boolean isLoginByThird = EasySharedPrefs.getInstance(context).getBoolean("isLoginByThird", false);
        UserLoginInfo loginInfo = new UserLoginInfo();
        loginInfo.setCompany_id("YOUR_COMPANY_ID");
        loginInfo.setApp_id("YOUR_APP_ID");
        loginInfo.setUid(ZJViewerSdk.getInstance().getUserInstance().getUserId());
        loginInfo.setAppVersion(AppUtils.getAppVersion(context));
        loginInfo.setName(UserConfigManager.getInstance(context).getUserName());
        loginInfo.setFace(isLoginByThird ? EasySharedPrefs.getInstance(context).getString("userIcon") : "");
        JsBridgeInvoker.getInstance().sendUserLoginInfo(cloud_webview, functionId, loginInfo);
    }

    @Override
    public void onGetSMSNum(String functionId) {
        JsBridgeInvoker.getInstance().sendSmsNum(cloud_webview, msgNum, functionId);
    }

    @Override
    public void onNoticePaypalStatus(String functionId, String jsonInfo) {
        try {
            JSONObject object = new JSONObject(jsonInfo);
            if (object.has("status")) {
                String status = object.getString("status");
                paidSuccessForPayPal(status);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns without answering the page when no device id was set. A device with no name is
     * reported under the default new-device name string.
     */
    @Override
    public void onGetDeviceInfo(String functionId, String jsonInfo) {
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        DeviceBean deviceBean = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getDeviceInfo();
        String nickname = deviceBean.getDeviceName();
        if (TextUtils.isEmpty(nickname)) {
            nickname = context.getString(R.string.default_new_device_name);
        }
        JsBridgeInvoker.getInstance().sendDeviceInfo(cloud_webview, functionId, deviceId, nickname, String.valueOf(deviceBean.getOsType()), String.valueOf(deviceBean.getSdkVersion()));
    }

    @Override
    public void onFirstPurchase(String functionId) {
        boolean isUsedAlibc = AlibcTracker.getInstance(context).isAlibcEnabled();
        Log.e(TAG, "onFirstPurchase: " + isUsedAlibc);
        JsBridgeInvoker.getInstance().sendFirstPurchase(cloud_webview, functionId, isUsedAlibc);

    }

    /**
     * The title is ignored; the host only receives message 10000.
     */
    @Override
    public void clickSuccess(String title) {
        viewHandler.sendEmptyMessage(10000);
    }

    /**
     * Tells the host which assistant was chosen, 11 for "GoogleHome" and 12 for any other name,
     * then opens the URL with an ACTION_VIEW intent.
     */
    @Override
    public void startVoiceAssistant(String id, String url, String assistantName) {
        Message msg = new Message();
        if ("GoogleHome".equals(assistantName)) {
            msg.what = 11;
        } else {
            msg.what = 12;
        }
        viewHandler.sendMessage(msg);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(intent);
    }

    /**
     * Routes by host type: a GPRS web screen handles the JSON itself, a CloudBuyActivity receives
     * it as message 11, and any other context ignores the call.
     */
    @Override
    public void toFlowDetails(String functionId, String jsonInfo) {
        if (context instanceof GPRSWebViewActivity) {
            ((GPRSWebViewActivity) context).toFlowDetails(jsonInfo);
        } else if (context instanceof CloudBuyActivity) {
            Message msg = new Message();
            msg.obj = jsonInfo;
            msg.what = 11;
            viewHandler.sendMessage(msg);
        }
    }

    /**
     * Forwards the request to the host as message 2075 carrying only the callback id; the JSON
     * itself is only logged.
     */
    @Override
    public void rewardVideoAdvert(String functionId, String jsonInfo) {
        ZJLog.d("rewardVideoAdvert", "jsonInfo = " + jsonInfo);
        Message msg = new Message();
        msg.what = 2075;
        Bundle bundle = new Bundle();
        bundle.putString("functionId", functionId);
        msg.setData(bundle);
        viewHandler.sendMessage(msg);
    }

    /**
     * Opens the url field of the JSON in OtherWebPageActivity; malformed JSON or a missing url is
     * logged and dropped.
     */
    @Override
    public void skipToOhterPages(String functionId, String jsonInfo) {
        ZJLog.d("skipToOhterPages", "jsonInfo = " + jsonInfo);
        try {
            JSONObject object = new JSONObject(jsonInfo);
            Intent intent = new Intent(context, OtherWebPageActivity.class);
            intent.putExtra("web_url", object.getString("url"));
            context.startActivity(intent);
        } catch (Exception e) {
            ZJLog.d("skipToOhterPages", "error jsonInfo = " + jsonInfo);
        }
    }

    /**
     * Passes the callback id and raw product data to the host as message 2076 without parsing
     * them.
     */
    @Override
    public void sendProduct(String functionId, String data) {
        Message msg = new Message();
        msg.what = 2076;
        Bundle bundle = new Bundle();
        bundle.putString("functionId", functionId);
        bundle.putString("data", data);
        msg.setData(bundle);
        viewHandler.sendMessage(msg);
    }

    @Override
    public void getChannelInfo(String functionId, String jsonInfo) {
        JsBridgeInvoker.getInstance().sendChannelInfo(cloud_webview, functionId);
    }

    /**
     * Removes any queued progress message before sending the new one, so the host only sees the
     * latest percentage, carried in arg1.
     */
    @Override
    public void onLoadingProgress(int progress) {
        if (viewHandler != null) {
            viewHandler.removeMessages(0);
            viewHandler.sendMessage(viewHandler.obtainMessage(0, progress, 0));
        }
    }

    /**
     * Both money entry points store the callback id that showOrderToast later reports the outcome
     * to; only the cloud variant marks a purchase as in progress.
     */
    @Override
    public void onBuySMSServiceByMoney(String functionId, String jsonInfo) {
        this.moneyPayFunId = functionId;
        buyCloudServiceByMoney(jsonInfo, false);
    }

    @Override
    public void onBuyBackMain(String functionId) {
        viewHandler.sendEmptyMessage(1032);
    }

    @Override
    public void onBuyCloudServiceByMoney(String functionId, String jsonInfo) {
        this.moneyPayFunId = functionId;
        isPurchasing = true;
        buyCloudServiceByMoney(jsonInfo, false);
    }

    /**
     * Same flow with androidModel true, which makes requestNewOrder ask for the MWEB trade type
     * with the page's show_url; the id stored here is also the one PayPal replies use.
     */
    @Override
    public void onBuyCloudServiceWebscr(String functionId, String jsonInfo) {
        this.webPayFunId = functionId;
        isPurchasing = true;
        buyCloudServiceByMoney(jsonInfo, true);
    }

    /**
     * Loads Google Play prices for the page's product list; the answer goes back under this
     * callback id.
     */
    @Override
    public void onObtainAppStorePrice(String functionId, String jsonInfo) {
        this.obtainPriceFunId = functionId;
        loadingGooglePlayPrice(jsonInfo, "inapp");
    }

    @Override
    public void buyCloudServiceByMoney(String functionId, String jsonInfo) {
    }

    @Override
    public void canGoBack(int type) {
        if (context != null && context instanceof GPRSWebViewActivity) {
            ((GPRSWebViewActivity) context).canGoBack(type);
        }
    }

    /**
     * Guard that lets showOrderToast act once per two-second window.
     */
    private boolean isCall = false;

    /**
     * Single sink for payment outcomes. Success records analytics, refreshes the device's
     * packages, tells the page, resets the Alibc tracker, sends message 1 to the host and shows
     * the success toast; failure tells the page and shows the given error string, or the generic
     * failure text when errorMsgId is 0. Both paths clear payPalFlag. A second call within 2000 ms
     * returns early, so duplicate result callbacks for one payment are reported once.
     */
    @UiThread
    void showOrderToast(boolean flag, int errorMsgId) {
        if (isCall) {
            return;
        }
        isCall = true;
        String enable = AlibcTracker.getInstance(context).isAlibcEnabled() ? "是" : "否";
        if (flag) {
            payResult = true;
            onPurchaseEvent();
            // Analytics gets the currency symbol of the last created order, or ￥ when none was
            // set.
            AnalyticsHelper.trackPayResult(context, "成功", enable, currency != null ? currency : "￥");
            ChargeManager.getInstance().refreshDevicePackages(deviceId);
            JsBridgeInvoker.getInstance().sendPaySuccess(cloud_webview, curOrderNo, moneyPayFunId);
            AlibcTracker.getInstance(context).reset();
            viewHandler.sendEmptyMessage(1);
            showToast(R.string.order_paid_success);
        } else {
            AnalyticsHelper.trackPayResult(context, "失败", enable, currency != null ? currency : "￥");
            JsBridgeInvoker.getInstance().sendPayFailure(cloud_webview, moneyPayFunId, curOrderNo);
            payResult = false;
            onPurchaseEvent();
            if (errorMsgId == 0) {
                showToast(R.string.order_paid_fail);
            } else {
                showToast(errorMsgId);
            }
        }
        setPayFlag();
        //延迟几秒可点击 防止点击多次
        isCallDisposable = AndroidSchedulers.mainThread().createWorker().schedule(() -> isCall = false, 2000L, TimeUnit.MILLISECONDS);
    }

    private Disposable isCallDisposable;

    /**
     * Posts one payment to the server for verification. The order is first saved locally as a
     * UserOrderBean and deleted only when the server answers with code 1000, so an order whose
     * check fails or errors stays stored. The same order number twice in a row returns at once,
     * because lastOrderNo is updated before the request.
     */
    private void checkOrder(String orderNo, String payedId, String platform) {
        ZJLog.d("checkOrder", "orderno：" + orderNo + "," + "payedId:" + payedId + "," + "platform:" + platform);
        if (TextUtils.equals(orderNo, lastOrderNo)) {
            return;
        }
        lastOrderNo = orderNo;
        showProgressDialog();

        new UserOrderBean(orderNo, payedId, platform).save();
        PaidOrderReq orderReq = new PaidOrderReq(orderNo, payedId, platform);
        CareNetworkManager.getInstance().getService().postOrder(ApiUrls.paidOrderUrl, orderReq).enqueue(new Callback<PaidOrderResp>() {
            @Override
            public void onResponse(Call<PaidOrderResp> call, Response<PaidOrderResp> response) {
                ZJLog.d("mGooglePayViewModel1", "response = " + response.isSuccessful());
                // Packages are refreshed on every response, successful or not, whenever pay info
                // is known.
                if (mPayInfoBean != null) {
                    ChargeManager.getInstance().refreshDevicePackages(mPayInfoBean.getDid());
                }
                CloudBase.this.dismissProgressDialog();
                if (response.isSuccessful()) {
                    PaidOrderResp paidOrderResp = response.body();
                    if (paidOrderResp != null && paidOrderResp.getCode() == 1000) {
                        // On success the current time is stored under the device id in the
                        // file_common preferences.
                        EasySharedPrefs.getInstance(context, "file_common").putString(deviceId, TimeUtils.now());
                        LitePal.deleteAll(UserOrderBean.class, "orderno = ?", orderNo);
                        showOrderToast(true, 0);
                        return;
                    }
                }
                // An HTTP error, an empty body and any code other than 1000 all count as a failed
                // payment.
                CloudBase.this.showOrderToast(false, 0);
            }

            @Override
            public void onFailure(Call<PaidOrderResp> call, Throwable t) {
                dismissProgressDialog();
                showOrderToast(false, 0);
                ZJLog.d("mGooglePayViewModel1", "t = " + t.getMessage());
            }
        });

    }


    /**
     * A device qualifies when it is owned, shared with the user, or a picture doorbell according
     * to the SDK's device info.
     */
    private boolean canBuyIt(String did) {
        if (DeviceManager.getInstance().isOwnDevice(did)) {
            return true;
        }

        if (DeviceManager.getInstance().isSharedDevice(did)) {
            return true;
        }

        DeviceBean deviceBean = ZJViewerSdk.getInstance().newDeviceInstance(did).getDeviceInfo();
        if (DeviceTypeEnum.PICTURE_DOORBELL == deviceBean.getDeviceType()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts one id or a comma-separated list, and every id must pass canBuyIt; for example "a,b"
     * with only a owned returns false and shows the offline tip toast. The loop keeps checking the
     * remaining ids after a failure.
     */
    boolean checkDeviceState(String deviceIds) {
        boolean temp = false;
        boolean statue = true;
        if (deviceIds.contains(",")) {
            String[] devices = deviceIds.split(",");
            for (String device : devices) {
                boolean b = canBuyIt(device);

                if (!b) {
                    statue = false;
                }
            }
            temp = statue;
        } else {
            if (canBuyIt(deviceIds)) {
                temp = true;
            }
        }
        if (!temp) {
            showToast(R.string.purchase_cloudservice_tips_when_offline);
        }
        return temp;
    }


    /**
     * Must follow setCloudBase, since it uses the stored WebView, handler and URL. JavaScript and
     * DOM storage are on for the bridge, caching is off so the page is fetched every time, and
     * mixed content is blocked on Lollipop and later.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView(TextView urlText) {
        WebSettings webSettings = cloud_webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(true); // 设置使用缩放内置控件
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webSettings.setBlockNetworkImage(false);

        // The chrome client carries the bridge and optionally drives the given TextView;
        // registering here makes this instance the bridge's receiver until destory releases it.
        JsBridgeChromeClient client = new JsBridgeChromeClient(this);
        if (urlText != null) {
            client.attachView(urlText);
        }
        JsBridgeRegistry.getInstance().register(this);
        cloud_webview.setSaveEnabled(false);
        cloud_webview.setWebChromeClient(client);
        cloud_webview.setWebViewClient(new WebViewClient() {

            // Reports the finished URL to the host and restarts the stay timer.
            @Override
            public void onPageFinished(WebView view, String url) {
                if (viewHandler != null) {
                    if (isFaild) {
                        viewHandler.sendMessage(viewHandler.obtainMessage(10, url));
                    } else {
                        viewHandler.sendMessage(viewHandler.obtainMessage(11, url));
                    }
                }
                stayStartTime = System.currentTimeMillis();

            }

            // A load error closes any progress dialog and sends PAY_FAILED (-1) to the host.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                dismissProgressDialog();
                isFaild = false;
                if (null != viewHandler) {
                    viewHandler.sendEmptyMessage(PAY_FAILED);
                }
            }

            // Any certificate error cancels the load instead of proceeding.
            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // 证书无效时不加载页面
                handler.cancel();
            }

            // WeChat and Alipay payment schemes cannot load in the WebView, so they go to the
            // system and the WebView stops; the order-info and device-list pages only notify the
            // host with 8080 and still load normally.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                ZJLog.d("shouldOverrideUrlLoading", "url = " + url);
                if (!TextUtils.isEmpty(url)) {
                    if (url.startsWith("weixin://wap/pay?") || url.startsWith("alipays://platformapi/startApp")) {
                        Intent wechatIntent = new Intent();
                        wechatIntent.setAction(Intent.ACTION_VIEW);
                        wechatIntent.setData(Uri.parse(url));
                        context.startActivity(wechatIntent);
                        return true;
                    } else if (url.contains("wap/careProcloud/orderInfo.html") || url.contains("/wap/careProcloud/devIdList.html")) {
                        if (viewHandler != null) {
                            viewHandler.sendEmptyMessage(8080);
                        }
                    }
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

        });
        cloud_webview.loadUrl(webUrl);
    }

    /**
     * Entry for money purchases. The JSON becomes a PayInfoBean kept in mPayInfoBean for analytics
     * and package refresh; JSON that parses to null does nothing. Ad removal goes straight to
     * ordering, while other types first wait for the device to be ready and fill an empty device
     * id with this screen's device.
     */
    public void buyCloudServiceByMoney(String payInfo, boolean androidModel) {

        ZJLog.i(TAG, "cloud payinfo===" + payInfo);
        PayInfoBean payInfoBean = JsonSerializer.fromJson(payInfo, PayInfoBean.class);
        if (payInfoBean != null) {
            this.mPayInfoBean = payInfoBean;
            if (buyType == BUY_TYPE_BLOCK_AD) {
                preRequestNewOrder(payInfoBean, androidModel);
            } else {
                DeviceManager.getInstance().ensureDeviceReady(payInfoBean.getDid(), new SuccessAdapter() {
                    @Override
                    public void execute() {
                        {
                            if (TextUtils.isEmpty(mPayInfoBean.getDid())) {
                                mPayInfoBean.setDid(deviceId);
                            }
                            preRequestNewOrder(payInfoBean, androidModel);
                        }
                    }
                });
            }
        }

    }


    /**
     * While a PayPal payment is pending, a new Google or PayPal order only shows the paying
     * dialog; other platforms proceed. With the flag set, the platform must be non-null because
     * equals is called on it.
     */
    private void preRequestNewOrder(PayInfoBean payInfoBean, boolean androidModel) {
        if (payPalFlag && (payInfoBean.getPlatform().equals(PAYPLATFORM_GOOGLE) || payInfoBean.getPlatform().equals(PAYPLATFORM_PAYPAL))) {
            openDialogMessage(R.string.alert_title, R.string.cloud_paypal_paying);
        } else {
            requestNewOrder(payInfoBean, androidModel);
        }
    }

    @Override
    public void backCloud(String functionId, String jsonInfo) {
        if (context instanceof CloudBuyActivity) {
            ((CloudBuyActivity) context).finish();
        }
    }

    /**
     * Parses the card JSON and redeems the card only when every listed device passes
     * checkDeviceState; otherwise the call ends after that method's tip toast, or silently when
     * the JSON parses to null.
     */
    @Override
    public void onBuyCloudServiceByCloudCard(String functionId, String jsonInfo) {
        this.cardFunId = functionId;
        CardPayInfo cardPayInfo = JsonSerializer.fromJson(jsonInfo, CardPayInfo.class);
        if (cardPayInfo != null && checkDeviceState(cardPayInfo.getDid())) {
            buyCloudServiceByCloudCard(cardPayInfo.getCoupon(), cardPayInfo.getVerifycode(), cardPayInfo.getDid());
        }
    }

    public void setIsFild(boolean isFaild) {
        this.isFaild = isFaild;
    }

    /**
     * @param did 设备列表
     */
    public void buyCloudServiceByCloudCard(final String coupon, final String verificationCode, final String did) {
        // Redeems a cloud card for the listed devices. The whole server response goes to the page
        // as JSON under cardFunId and the devices' packages are refreshed; an empty body or HTTP
        // error only closes the progress dialog, and a network failure also shows the
        // request-failed toast.
        showProgressDialog();
        PayforCardReq payforCardReq = new PayforCardReq();
        payforCardReq.setDid(did);
        payforCardReq.setUid(ZJViewerSdk.getInstance().getUserInstance().getUserId());
        payforCardReq.setApp_id("YOUR_APP_ID");
        payforCardReq.setCompany_id("YOUR_COMPANY_ID");
        payforCardReq.setLanguage(String.valueOf(ZJUtil.getCurLanguage()));
        payforCardReq.setCoupon(coupon);
        payforCardReq.setVerifycode(verificationCode);
        CareNetworkManager.getInstance().getService().postCardPay(ApiUrls.payForCardUrl, payforCardReq).enqueue(new Callback<PayforCardResp>() {
            @Override
            public void onResponse(Call<PayforCardResp> call, Response<PayforCardResp> response) {
                dismissProgressDialog();
                if (response.isSuccessful()) {
                    PayforCardResp payResp = response.body();
                    if (payResp == null) {
                        return;
                    }
                    JsBridgeInvoker.getInstance().sendCardPayResult(cloud_webview, JsonSerializer.toJson(payResp), cardFunId);
                    ChargeManager.getInstance().refreshDevicePackages(did);
                }
            }

            @Override
            public void onFailure(Call<PayforCardResp> call, Throwable t) {
                dismissProgressDialog();
                showToast(R.string.warnning_request_failed);
            }
        });
    }

    /**
     * Also overwrites obtainPriceFunId, so a price answer still pending would be delivered to this
     * callback id.
     */
    @Override
    public void get4GDeviceListInfo(String functionId, String jsonInfo) {
        String deviceIdList = DeviceManager.getInstance().getDeviceIds();
        obtainPriceFunId = functionId;
        JsBridgeInvoker.getInstance().send4GDeviceList(cloud_webview, functionId, deviceIdList);
    }

    @Override
    public void getDeviceList(String functionId, String jsonInfo) {
        String deviceIdList = CloudServiceManager.getInstance().getCloudServiceDevicesJson(null);
        JsBridgeInvoker.getInstance().sendDeviceList(cloud_webview, functionId, deviceIdList);
    }

    /**
     * Same as getDeviceList except the current device id is passed instead of null.
     */
    @Override
    public void getCurrentDeviceInfo(String functionId, String jsonInfo) {
        String deviceIdList = CloudServiceManager.getInstance().getCloudServiceDevicesJson(deviceId);
        JsBridgeInvoker.getInstance().sendCurrentDeviceInfo(cloud_webview, functionId, deviceIdList);
    }

    /**
     * Pays an order the page already created. The same JSON is read both as a
     * CloudServiceByOrderReq, with the current user id added, and as a PayInfoBean for the
     * platform choice. The request runs on an IO thread and its result is handled on the main
     * thread; success goes to startPay with this callback id, and failure calls the page's failure
     * function with the id and the order number.
     */
    @Override
    public void buyCloudServiceByOrderNo(String functionId, String jsonInfo) {
        ZJLog.i("buyCloudServiceByOrderNo", "functionId = " + functionId
                + "jsonInfo = " + jsonInfo);
        try {
            progressDialogCallback.showProgress();
            String uid = ZJViewerSdk.getInstance().getUserInstance().getUserId();
            CloudServiceByOrderReq cloudServiceByOrderReq = JsonSerializer.fromJson(jsonInfo, CloudServiceByOrderReq.class);
            cloudServiceByOrderReq.setUid(uid);
            PayInfoBean payInfoBean = JsonSerializer.fromJson(jsonInfo, PayInfoBean.class);

            RetrofitManager.getInstance().withBaseUrl("BaseUrl").createService(AdvertisingApi.class)
                    .buyByOrder(cloudServiceByOrderReq)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<SuborderRespBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(SuborderRespBean response) {
                            progressDialogCallback.onDismissProgressDialog();
                            // Storing the id here makes showOrderToast report this order's result
                            // to the same callback.
                            moneyPayFunId = functionId;
                            ZJLog.i("buyCloudServiceByOrderNo", "success "
                                    + "functionId = " + functionId
                                    + "jsonInfo = " + cloudServiceByOrderReq
                            );
                            startPay(response, payInfoBean, functionId);

                        }


                        @Override
                        public void onError(Throwable e) {
                            try {
                                progressDialogCallback.onDismissProgressDialog();
                                ZJLog.i("buyCloudServiceByOrderNo", "failed "
                                        + "functionId = " + functionId
                                        + "jsonInfo = " + cloudServiceByOrderReq
                                        + " e = " + e);
                                cloud_webview.loadUrl("javascript:torrelia.failure("
                                        + functionId + ", '" + cloudServiceByOrderReq.getOrderno()
                                        + "');");
                            } catch (Exception e2) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Dispatches a created sub-order to its platform. A null response or data is a creation
     * failure; a code other than 1000 shows the failure text with the code appended. Only code
     * 1000 sets orderInfo and curOrderNo. Google payments need the billing manager built in
     * setCloudBase and use the page's google_key as the product. The progress dialog closes after
     * dispatch in every non-null case; results arrive later through each platform's callback.
     */
    private void startPay(SuborderRespBean response, PayInfoBean payInfoBean, String functionId) {
        if (response == null || response.getData() == null) {
            createOrderFail();
            return;
        }
        if (response.getCode() == 1000) {
            orderInfo = response.getData();
            curOrderNo = orderInfo.getOrderno();
            // A switch on a null platform string throws; an unknown platform does nothing.
            String platform = payInfoBean.getPlatform();
            switch (platform) {
                case PAYPLATFORM_ALIPAY:
                    // 支付宝支付
                    AnalyticsHelper.trackPayMethod(context, "支付宝");
                    startAliPay(orderInfo.getPackageValue());
                    break;
                case PAYPLATFORM_PAYPAL:
                    AnalyticsHelper.trackPayMethod(context, "Paypal");
                    startPayPal(orderInfo, functionId);
                    break;
                case PAYPLATFORM_WEIXIN:
                    AnalyticsHelper.trackPayMethod(context, "微信");
                    startWeiXinPay(orderInfo);
                    break;
                case PAYPLATFORM_GOOGLE:
                    AnalyticsHelper.trackPayMethod(context, "谷歌支付");
                    if (googlePayManager != null) {
                        googlePayManager.launchBillingFlow(context, curOrderNo, payInfoBean.getGoogle_key());
                    } else {
                        showToast(context.getString(R.string.create_orderid_fail));
                    }
                    break;
                default:
                    break;

            }

        } else {
            showToast(context.getString(R.string.create_orderid_fail) + ",error:" + response.getCode());
        }
        dismissProgressDialog();
    }

    /**
     * Set once the price timeout fires; store answers after that are ignored until the next price
     * request resets it.
     */
    private boolean isTimeout;

    /**
     * Handles the page's PayPal status: the page is acknowledged and payPalFlag cleared first, so
     * new orders are allowed again. Only the exact string "success" counts as paid; it stores the
     * payment time for the device and reports success without a server check. Any other status
     * reports failure and sends message 2 to the host; a null status throws inside the try and
     * only closes the dialog.
     */
    void paidSuccessForPayPal(String status) {
        ZJLog.i(TAG, "paypal result===" + status);
        JsBridgeInvoker.getInstance().sendPayPalStatus(cloud_webview, webPayFunId);
        payPalFlag = false;
        try {
            if (status.equals("success")) {
                EasySharedPrefs.getInstance(context, "file_common").putString(deviceId, TimeUtils.now());
                showOrderToast(true, 0);
            } else {
                dismissProgressDialog();
                showOrderToast(false, 0);
                viewHandler.sendEmptyMessage(2);
            }
        } catch (Exception e) {
            dismissProgressDialog();
        }
    }

    public void setPayFlag() {
        this.payPalFlag = false;
    }

    /**
     * 创建 sub order
     */
    @Background
    void requestNewOrder(final PayInfoBean payInfoBean, boolean androidModel) {
        // Runs on a background thread per its annotation. An empty device id takes this screen's
        // device. When no phone number is given, cloud purchases need every target device to pass
        // checkDeviceState; SMS and ad-removal purchases, and any request carrying a phone number,
        // skip that check.
        if (TextUtils.isEmpty(payInfoBean.getDid())) {
            payInfoBean.setDid(deviceId);
        }
        if (TextUtils.isEmpty(payInfoBean.getPhoneNo())) {
            if (buyType != BUY_TYPE_SMS && buyType != BUY_TYPE_BLOCK_AD
                    && !checkDeviceState(TextUtils.isEmpty(payInfoBean.getDid()) ? deviceId : payInfoBean.getDid())) {
                return;
            }
        }
        SuborderReqBean subOrder = createSuborderReq(payInfoBean.getDid(),
                payInfoBean.getPlatform(), payInfoBean.getPoid());
        // Web payments ask for the MWEB trade type and pass the page's return URL.
        if (androidModel) {
            subOrder.setTrade_type("MWEB");
            subOrder.setShow_url(payInfoBean.getShow_url());
        }
        if (subOrder != null) {
            subOrder.setIccid(payInfoBean.getPhoneNo());
            // Price and currency are kept for the result report, and orderInfo is cleared so a
            // WeChat result cannot use the previous order's data.
            price = payInfoBean.getPrice();
            currency = payInfoBean.getCurrency_symbol();
            showProgressDialog();
            orderInfo = null;
            // A non-2xx response or a network failure ends in createOrderFail; a 2xx response goes
            // to startPay with an empty callback id, so PayPal falls back to webPayFunId.
            CareNetworkManager.getInstance().getService().postSuborder(ApiUrls.orderSuborderUrl, subOrder).enqueue(new Callback<SuborderRespBean>() {
                @Override
                public void onResponse(Call<SuborderRespBean> call, Response<SuborderRespBean> response) {
                    if (response.isSuccessful()) {
                        SuborderRespBean orderResp = response.body();
                        startPay(orderResp, payInfoBean, "");
                    } else {
                        createOrderFail();
                    }
                }

                @Override
                public void onFailure(Call<SuborderRespBean> call, Throwable t) {
                    createOrderFail();
                    t.printStackTrace();
                }
            });
        }
    }

    private void createOrderFail() {
        dismissProgressDialog();
        showToast(R.string.create_orderid_fail);
    }

    /**
     * Builds the sub-order body; the user id comes from the SDK and the language is the string
     * form of ZJUtil's current language value.
     */
    private SuborderReqBean createSuborderReq(String did, String platform, String poid) {
        SuborderReqBean orderReq = new SuborderReqBean();

        orderReq.setDid(did);
        orderReq.setUid(ZJViewerSdk.getInstance().getUserInstance().getUserId());
        orderReq.setPoid(poid);
        orderReq.setApp_id("YOUR_APP_ID");
        orderReq.setCompany_id("YOUR_COMPANY_ID");
        orderReq.setLanguage(String.valueOf(ZJUtil.getCurLanguage()));
        orderReq.setPlatform(platform);
        return orderReq;
    }

    /**
     * Must be called before the other methods. The context must be an Activity, since it is cast
     * for the Alipay helper. The WeChat result receiver is registered with priority 1000, through
     * LocalBroadcastManager only when the model string contains all three listed markers and on
     * the context itself otherwise; destory repeats the same test to unregister from the same
     * place. Google billing is set up last.
     */
    public void setCloudBase(Context context, String deviceId, Handler viewHandler, String webUrl,
                             int buyType, WebView cloudWeb, ProgressDialogCallback progressDialogCallback) {
        this.context = new WeakReference<Context>(context).get();
        this.deviceId = deviceId;
        this.viewHandler = viewHandler;
        this.webUrl = webUrl;
        this.buyType = buyType;
        this.cloud_webview = cloudWeb;
        this.progressDialogCallback = progressDialogCallback;
        alipay = new com.torrelia.care.pay.alipay.AlipayHelper((Activity) this.context, aliPayHandler);
        weixinPay = new com.torrelia.care.pay.weixin.WeixinPayHelper(this.context);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.torrelia.care.viewer.wxpay");
        filter.setPriority(1000);// 设置广播的优先级大于动态注册的广播
        // 注册广播
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.MODEL.contains("V1818A") && Build.MODEL.contains("A3000") && Build.MODEL.contains("A6000")) {
            LocalBroadcastManager.getInstance(context).registerReceiver(WxPayReceiver, filter);
        } else {
            context.registerReceiver(WxPayReceiver, filter);
        }
        ZJLog.i(TAG, "webUrl is " + webUrl);
        initGooglePay();
    }

    /**
     * 启动支付宝支付
     */
    public void startAliPay(String orderInfo) {
        // Results come back through aliPayHandler, which acts only on message code 2.
        alipay.pay(orderInfo);
    }

    public boolean getPurchasing() {
        return isPurchasing;
    }

    /**
     * A false return from the helper is shown as WeChat not being installed; otherwise the outcome
     * arrives through WxPayReceiver.
     */
    @UiThread
    void startWeiXinPay(SuborderRespData orderInfo) {
        boolean isSend = weixinPay.pay(orderInfo);
        if (!isSend) {
            showToast(R.string.wxclient_is_not_installed_tips);
        }
    }

    /**
     * Closes the progress dialog first in every case. No toast appears for a resource id of 0 or
     * when the host handler is a GPRS web screen handler.
     */
    @UiThread
    public void showToast(int resId) {
        dismissProgressDialog();
        if (resId != 0 && !(viewHandler instanceof GPRSWebViewActivity.WebViewHandler)) {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        }

    }

    @UiThread
    public void showToast(String msg) {
        dismissProgressDialog();
        if (StringUtils.isNotEmpty(msg) && !(viewHandler instanceof GPRSWebViewActivity.WebViewHandler)) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }

    }

    public void reSetFaildFlag(boolean flag) {
        this.isFaild = flag;
    }

    /**
     * Parses the raw Alipay result string; status "9000" sends the order for server verification
     * with the result as the paid id, and any other status reports failure with the message from
     * getErrorMsg.
     */
    private Handler aliPayHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            if (msg.what == 2) {
                String resultString = ((String) msg.obj);
                PayResult payResult = new PayResult();
                payResult.parse(resultString);
                ZJLog.i(TAG, "cloud alipay result=" + payResult.toString());
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    verifyOrder(curOrderNo, payResult.getResult(), PAYPLATFORM_ALIPAY);
                } else {
                    dismissProgressDialog();
                    showOrderToast(false, getErrorMsg(payResult.getResultStatus()));
                }

            }

            return false;
        }
    });

    /**
     * Maps Alipay status codes to message ids; for example "6001" gives the user-cancelled string,
     * and an unknown code gives 0, which showOrderToast turns into the generic failure text.
     */
    private int getErrorMsg(String code) {
        if (TextUtils.equals(code, "8000")) {
            return R.string.alipay_code_in_progress;
        }
        if (TextUtils.equals(code, "4000")) {
            return R.string.alipay_code_fail;
        }
        if (TextUtils.equals(code, "6001")) {
            return R.string.alipay_code_user_canceled;
        }
        if (TextUtils.equals(code, "6002")) {
            return R.string.alipay_code_net_error;
        }
        return 0;
    }

    /**
     * Common verification step for every platform: runs in the background, waits until this
     * screen's device is ready and then calls checkOrder, which drops a repeat of the last order
     * number.
     */
    @Background
    void verifyOrder(final String orderNo, final String payId, final String platform) {
        DeviceManager.getInstance().ensureDeviceReady(deviceId, new SuccessAdapter() {
            @Override
            public void execute() {
                ZJLog.d("mGooglePayViewModel1", String.valueOf(orderNo.equals(lastOrderNo)));
                checkOrder(orderNo, payId, platform);
            }

        });

    }

    /**
     * Acts only when the receiving context is an Activity and is the one ActivityStackManager
     * reports as previous. resultCode 0 with an order present verifies it, using the order's nonce
     * string as the paid id; a missing resultCode defaults to 1 and, like any non-zero code or a
     * missing order, reports failure.
     */
    private BroadcastReceiver WxPayReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!(context instanceof Activity)) {
                return;
            }
            Activity activity = (Activity) context;
            Activity previousActivity = ActivityStackManager.getInstance().getPreviousActivity();
            if (previousActivity != activity) {
                return;
            }
            String action = intent.getAction();
            if (StringUtils.isNotEmpty(action)) {
                if (action.equals("com.torrelia.care.viewer.wxpay")) {
                    int resultCode = intent.getIntExtra("resultCode", 1);
                    ZJLog.i(TAG, "weixin resultCode==" + resultCode);
                    if (resultCode == 0) {
                        if (orderInfo != null) {
                            verifyOrder(curOrderNo, orderInfo.getNoncestr(), PAYPLATFORM_WEIXIN);
                        } else {
                            dismissProgressDialog();
                            showOrderToast(false, 0);
                        }
                    } else {
                        dismissProgressDialog();
                        showOrderToast(false, 0);
                    }

                }
            }
        }
    };

    /**
     * Registers this instance with the bridge again, as initWebView does, without touching the
     * WebView.
     */
    public void setCallback() {
        JsBridgeRegistry.getInstance().register(this);
    }

    /**
     * Marks PayPal as pending, shows the paying dialog and sends the order to the page, which
     * carries out the payment; an explicit callback id wins, else webPayFunId is used. The outcome
     * returns through onNoticePaypalStatus.
     */
    @UiThread
    void startPayPal(SuborderRespData orderInfo, String functionId) {
        this.payPalFlag = true;
        openDialogMessage(R.string.alert_title, R.string.cloud_paypal_paying);
        dismissProgressDialog();
        ZJLog.i(TAG, "paypal curOrderNo=======" + curOrderNo);
        JsBridgeInvoker.getInstance().sendPayPal(cloud_webview, TextUtils.isEmpty(functionId) ? webPayFunId : functionId, orderInfo);
    }

    public String getCurrency() {
        return currency;
    }

    @UiThread
    void showProgressDialog() {
        if (this.progressDialogCallback != null) {
            this.progressDialogCallback.showProgress();
        }
    }

    @UiThread
    void dismissProgressDialog() {
        if (progressDialogCallback != null) {
            progressDialogCallback.onDismissProgressDialog();
        }
    }

    /**
     * Product keys grouped by Google Play type, "inapp" and "subs", rebuilt on each price request.
     */
    private Map<String, List<String>> mMap;

    /**
     * Splits the page's products by their subscription field: values equal to
     * GooglePayManager2.getCodeOk() become inapp keys, values equal to getCodeError() become subs
     * keys. Empty groups are left out, so looking them up returns null. The JSON is parsed once
     * per group.
     */
    private Map<String, List<String>> getCuurentRequestList(String jsonInfo) {
        if (mMap != null && mMap.size() > 0) {
            mMap.clear();
        }
        List<String> iaps = getSkuList(GooglePayManager2.getCodeOk(), jsonInfo);
        List<String> subs = getSkuList(GooglePayManager2.getCodeError(), jsonInfo);
        mMap = new HashMap<>();
        if (iaps.size() > 0) {
            mMap.put("inapp", iaps);
        }
        if (subs.size() > 0) {
            mMap.put("subs", subs);
        }
        return mMap;
    }

    /**
     * Queries Google Play for the page's in-app products and answers the page once. It returns
     * without answering on empty JSON or missing billing, and sends nothing when there are no
     * in-app keys. Otherwise a timeout is armed before connecting; whichever comes first of store
     * products, an empty store result or the timeout answers the page, and the timeout flag blocks
     * the rest. Empty results and timeouts answer with the page's own list.
     */
    public void loadingGooglePlayPrice(String jsonInfo, final String type) {

        if (TextUtils.isEmpty(jsonInfo)) {
            return;
        }
        if (googlePayManager == null) {
            return;
        }

        getCuurentRequestList(jsonInfo);
        List<String> list = mMap.get("inapp");
        googlePayManager.setProductListener(new ProductListener() {
            @Override
            public void onProductsLoaded(@NonNull ArrayList<GooglePlayInfo> products) {
                if (products != null && products.size() > 0) {
                    // Posting to googlePayHandler moves the answer onto that handler's looper
                    // before the WebView is used.
                    googlePayHandler.post(() -> notifyProducts(products));
                } else {
                    googlePayHandler.post(() -> notifyEmpty());
                }
            }

            private void notifyProducts(ArrayList<GooglePlayInfo> products) {
                googlePayHandler.removeCallbacks(getPriceTimeout);
                if (isTimeout) {
                    return;
                }
                JsBridgeInvoker.getInstance().sendPriceList(cloud_webview, products, obtainPriceFunId);
            }

            private void notifyEmpty() {
                googlePayHandler.removeCallbacks(getPriceTimeout);
                if (isTimeout) {
                    return;
                }
                JsBridgeInvoker.getInstance().sendPriceList(cloud_webview, googlePlayInfoList, obtainPriceFunId);
            }
        });
        if (list != null) {
            isTimeout = false;
            // Any earlier timeout is cancelled first, so a repeated request leaves only one
            // pending.
            googlePayHandler.removeCallbacks(getPriceTimeout);
            googlePayHandler.postDelayed(getPriceTimeout, GET_PRICE_TIMEOUT);
            googlePayManager.startConnection("inapp", list);
        }
    }

    /**
     * Expects the JSON to be an array of GooglePlayInfo and overwrites googlePlayInfoList with it
     * on each call. A key is kept only when it is non-empty and the subscription field equals
     * prePosition exactly.
     */
    private List<String> getSkuList(String prePosition, String jsonInfo) {
        googlePlayInfoList = JsonSerializer.fromJson(jsonInfo, new TypeToken<ArrayList<GooglePlayInfo>>() {
        }.getType());
        List<String> list = new ArrayList<>();
        for (GooglePlayInfo googlePlayInfo : googlePlayInfoList) {
            if (StringUtils.isNotEmpty(googlePlayInfo.getGoogle_key())) {
                if (prePosition.equals(googlePlayInfo.getSubscription())) {
                    if (!TextUtils.isEmpty(googlePlayInfo.getGoogle_key())) {
                        list.add(googlePlayInfo.getGoogle_key());
                    }
                }
            }
        }
        return list;
    }

    private GooglePayManager2 googlePayManager;

    /**
     * 初始化谷歌支付
     */
    private void initGooglePay() {
        // Cancellation and billing errors report failure; each purchase in an update is verified
        // against the current order.
        googlePayManager = new GooglePayManager2(context, new PurchaseListener() {
            @Override
            public void onUserCancel() {
                ZJLog.d("mGooglePayViewModel1", "onUserCancel");
                showOrderToast(false, 0);
            }

            @Override
            public void onPurchasesUpdated(@NotNull List<? extends Purchase> purchases) {
                for (Purchase purchase : purchases) {
                    confirmPurchase(purchase, "inapp");
                }
            }

            @Override
            public void onError(int code) {
                ZJLog.d("mGooglePayViewModel1", "responseCode = " + code);
                showOrderToast(false, 0);
            }
        });
    }

    /**
     * The purchase token serves as the paid id, and the order number is curOrderNo from startPay.
     */
    private void confirmPurchase(Purchase purchase, String type) {
        verifyOrder(curOrderNo, purchase.getPurchaseToken(), PAYPLATFORM_GOOGLE);
    }

    public void verifyGooglePayOrder(int requestCode, int resultCode, Intent data) {

    }


    /**
     * Fires GET_PRICE_TIMEOUT ms after a price request: marks the request timed out and answers
     * the page with the products it sent, so the page is not left waiting on the store.
     */
    private Runnable getPriceTimeout = new Runnable() {
        @Override
        public void run() {
            isTimeout = true;
            JsBridgeInvoker.getInstance().sendPriceList(cloud_webview, googlePlayInfoList, obtainPriceFunId);
        }
    };

    public void setMsgNum(int msgNum) {
        this.msgNum = msgNum;
    }

    /**
     * Host hooks for showing and hiding the progress indicator; the helper methods here skip them
     * when the callback is null, while buyCloudServiceByOrderNo calls them directly.
     */
    public interface ProgressDialogCallback {

        void showProgress();

        void onDismissProgressDialog();

    }

    /**
     * Shows an alert with bottomRight as the title string id and bottomLeft as the message id,
     * plus an OK button.
     */
    public void openDialogMessage(int bottomRight, int bottomLeft) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(bottomRight);
        builder.setMessage(bottomLeft);
        builder.setPositiveButton(R.string.ok_btn, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                builder.create().dismiss();
            }

        });
        builder.show();

    }

    /**
     * Forwards the raw JSON to the host as message 14.
     */
    @Override
    public void extraParam(String functionId, String jsonInfo) {
        Message msg_1 = new Message();
        msg_1.obj = jsonInfo;
        msg_1.what = 14;
        viewHandler.sendMessage(msg_1);
    }

    /**
     * Releases what setCloudBase and initWebView set up: ends the billing connection, cancels the
     * price timeout, clears the PayPal flag, unregisters the WeChat receiver using the same model
     * test as registration, releases the bridge and cancels the pending isCall reset. An
     * IllegalArgumentException, which unregisterReceiver throws for a receiver that is not
     * registered, is logged and stops the remaining steps.
     */
    public void destory() {
        try {
            if (context == null) {
                return;
            }
            if (googlePayManager != null) {
                googlePayManager.endConnection();
            }
            googlePayHandler.removeCallbacks(getPriceTimeout);
            payPalFlag = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.MODEL.contains("V1818A") && Build.MODEL.contains("A3000") && Build.MODEL.contains("A6000")) {
                LocalBroadcastManager.getInstance(this.context).unregisterReceiver(WxPayReceiver);
            } else {
                this.context.unregisterReceiver(WxPayReceiver);
            }
            JsBridgeRegistry.getInstance().release(this);
            if (isCallDisposable != null) {
                if (!isCallDisposable.isDisposed()) {
                    isCallDisposable.dispose();
                }
            }
        } catch (IllegalArgumentException e) {
            ZJLog.d("CloudBase", "destory exception = " + e.getMessage());
        }
    }

    /**
     * Reports the purchase with a plan type and length derived from the numeric poid. Pools 1-4,
     * 51-54 and 81-84 are basic, 5-8, 61-64 and 91-94 standard; within each range the steps give
     * 1, 3, 6 and 12 months. Everything else is premium, with 9-12, 71-74 and 101-104 mapped the
     * same way, and any other value, including a non-numeric poid read as 0, gets an empty length.
     * For example poid "82" gives basic, 3 months.
     */
    public void onPurchaseEvent() {
        if (mPayInfoBean != null) {
            String type = "基础";
            String timeLength = "12个月";
            String pool = mPayInfoBean.getPoid();
            int poolId = 0;
            try {
                poolId = Integer.parseInt(pool);
            } catch (Exception e) {
                //ignore
            }
            if ((poolId <= 84 && poolId >= 81) || (poolId <= 4 && poolId >= 1) || (poolId <= 54 && poolId >= 51)) {
                switch (poolId) {
                    case 51:
                    case 81:
                    case 1:
                        timeLength = "1个月";
                        break;
                    case 52:
                    case 82:
                    case 2:
                        timeLength = "3个月";
                        break;
                    case 53:
                    case 83:
                    case 3:
                        timeLength = "6个月";
                        break;
                    default:
                        timeLength = "12个月";
                        break;
                }
                type = "基础";
            } else if ((poolId <= 94 && poolId >= 91) || (poolId <= 8 && poolId >= 5) || (poolId <= 64 && poolId >= 61)) {
                switch (poolId) {
                    case 61:
                    case 91:
                    case 5:
                        timeLength = "1个月";
                        break;
                    case 62:
                    case 92:
                    case 6:
                        timeLength = "3个月";
                        break;
                    case 63:
                    case 93:
                    case 7:
                        timeLength = "6个月";
                        break;
                    default:
                        timeLength = "12个月";
                        break;
                }
                type = "标准";
            } else {
                switch (poolId) {
                    case 9:
                    case 71:
                    case 101:
                        type = "高级";
                        timeLength = "1个月";
                        break;
                    case 10:
                    case 72:
                    case 102:
                        type = "高级";
                        timeLength = "3个月";
                        break;
                    case 11:
                    case 73:
                    case 103:
                        type = "高级";
                        timeLength = "6个月";
                        break;
                    case 74:
                    case 104:
                    case 12:
                        type = "高级";
                        timeLength = "12个月";
                        break;
                    default:
                        type = "高级";
                        timeLength = "";
                        break;
                }
            }

            boolean isUsedAlibc = AlibcTracker.getInstance(context).isAlibcEnabled();
            // The multi-device flag is true when the device's current package id is 5 or more.
            boolean isUseMoreDevice = ChargeManager.getInstance().getCurrentChargePackageId(context, mPayInfoBean.getDid()) >= 5;
            // Stay time is (now - stayDuration) / 1000 with integer division; a start 45,500 ms
            // earlier is reported as "45".
            AnalyticsHelper.trackPurchase(context, type, timeLength, String.valueOf((System.currentTimeMillis() - stayDuration) / 1000), mPayInfoBean.getPlatform(), payResult, isUsedAlibc, isUseMoreDevice);
        }
    }

    public void setStayDuration(long stayDuration) {
        this.stayDuration = stayDuration;
    }

    /**
     * With advert "1" it refreshes ads. Otherwise it switches on the motion and human alarms for
     * the device wherever each is configured, and when either was off it saves the policy, then on
     * success posts BuyEvent 2077 and shows the alarm-enabled dialog. If both were already on,
     * nothing is saved. Malformed JSON is ignored.
     */
    @Override
    public void checkMotionDetection(String functionId, String jsonInfo) {
        try {
            ZJLog.d("checkMotionDetection", "jsonInfo =" + jsonInfo);
            JSONObject object = new JSONObject(jsonInfo);
            if ("1".equals(object.getString("advert"))) {//广告
                AdBannerManager.INSTANCE.updateAd(BaseApplication.getInstance(), "", true);
            } else {//内购
                String did = object.getString("did");
                MotionAlarmConfig manager = MotionAlarmConfig.getInstance();
                manager.loadDevice(did);
                boolean needPrompt = false;
                if (manager.getMotionConfigured()) {
                    if (!manager.getMotionStatus()) {
                        needPrompt = true;
                    }
                    manager.setMotionStatus(true);
                }
                if (manager.getHumanConfigured()) {
                    if (!needPrompt) {
                        needPrompt = !manager.getHumanStatus();
                    }
                    manager.setHumanStatus(true);
                }
                if (needPrompt) {
                    showProgressDialog();
                    manager.saveAlarmPolicy(did, new DataCallback() {
                        @Override
                        public void onSuccess(@Nullable Object data) {
                            EventBus.getDefault().post(new event.BuyEvent<>(2077));
                            dismissProgressDialog();
                            DialogManager dialogManager = DialogManager.getInstance();
                            View dialogMotion = LayoutInflater.from(context).inflate(R.layout.event_alarm_open_dialog, null, false);
                            dialogMotion.findViewById(R.id.understand).setOnClickListener(v -> dialogManager.dismiss());
                            dialogManager.createCenterDialog(context, dialogMotion, R.style.dialogNoBg, true, null);
                        }

                        @Override
                        public void onError(int code) {
                            dismissProgressDialog();
                        }
                    });
                }
            }
        } catch (Exception e) {
            new StringBuilder().append("json 解析失败  jsonInfo =").append(jsonInfo);
        }
    }
}
