/*
 * Runs the app's main screen, a bottom bar of five tabs whose fragments are all added once to one
 * container. Tabs are switched by hiding the other four and capping them at STARTED, so only the
 * visible one reaches RESUMED. onCreate wires views, fragments, a system broadcast receiver and
 * EventBus, starts background setup on a shared executor, and sends any deep link or doorbell
 * launch extra to the matching screen. BuyEvent codes arriving on EventBus pick a tab, refresh
 * fragment data, re-check the app version or force a re-login. onResume may show an upgrade
 * dialog, and onDestroy undoes the receiver and EventBus registration.
 */
package com.torrelia.care.viewer.main;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.AdNoticeBean;
import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.bean.config.UserVCardBean;
import com.evlevio.smarthome.viewer.callback.IAdNoticeListener;
import com.evlevio.smarthome.viewer.callback.IRefreshVcardCallback;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.constant.EventTypeID;
import com.eightbitlab.rxbus.Bus;
import com.torrelia.care.modelBean.AppVersionNotice;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.ad.AdBannerManager;
import com.torrelia.care.viewer.alibc.AppVersionManager;
import com.torrelia.care.viewer.addDevice.dialog.BluetoothSearchDialog;
import com.torrelia.framwork.manager.CloudEventManager;
import com.torrelia.care.viewer.message.MessageDetailsActivity;
import com.torrelia.care.viewer.message.MessageListFragment;
import com.torrelia.care.viewer.push.manager.PushMessageManager;
import com.torrelia.care.viewer.push.mediapush.MediaPushBean;
import com.torrelia.care.viewer.push.mediapush.NotificationManager;
import com.torrelia.care.viewer.push.mediapush.PushHandler;
import com.torrelia.carepro.resourcesmodule.DeviceInfo;
import com.torrelia.carepro.resourcesmodule.TaskExecutor;
import com.torrelia.custommodule.model.PageFunctionModel;
import com.torrelia.framwork.activity.alexa.AlexaGemagtigActivity;
import com.torrelia.framwork.activity.googleHome.GoogleHomeGemagtigActivity;
import com.torrelia.framwork.base.BaseApplication;
import com.torrelia.framwork.manager.AnalyticsHelper;
import com.torrelia.framwork.network.model.Imglist;
import com.torrelia.framwork.network.model.ListBean;
import com.torrelia.framwork.push.PushManager2;
import com.torrelia.framwork.utiles.DateUtils3;
import com.torrelia.framwork.utiles.EasySharedPrefs;
import com.torrelia.framwork.utiles.FileUtil;
import com.torrelia.framwork.utiles.NetworkUtils;
import com.torrelia.framwork.utiles.StatusBarUtil;
import com.torrelia.framwork.utiles.StringUtils;
import com.torrelia.framwork.utiles.TimeUtils;
import com.torrelia.framwork.utiles.ToastUtils;
import com.torrelia.hubiotmodule.nvrDevice.storage.NVRLocalStorageActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

import event.BuyEvent;
import app.helper.PageFunctionHelper;
import app.device.model.RefreshEvent;
import userconfig.UserConfigManager;

/**
 * The activity is itself the tab bar's click listener. initView registers it on all five tab
 * layouts, and onClick maps each view id to a tab index from 0 to 4.
 */
public class CareMainActivity extends BaseActivity implements View.OnClickListener {
    private final String TAG = CareMainActivity.class.getSimpleName();
    /**
     * Tab 0 fragment. It also receives permission grants from onRequestPermissionsResult and
     * device refreshes for event code 1066.
     */
    private CareViewerState deviceListFragment;
    /**
     * Tab 1 fragment. It is the target of the system and event message update codes in
     * showStoreEvent, and jumpToMessage sets its device id.
     */
    private MessageListFragment messageFragment;
    private StoreFragment storeFragment;
    private ServiceFragment serviceFragment;
    private UserFragment userFragment;
    private ImageView device_iv;
    private TextView device_tv;
    private RelativeLayout device_layout;
    private ImageView user_img;
    private RelativeLayout user_layout;
    private TextView user_txt;
    private ImageView message_img;
    private TextView message_txt;
    private RelativeLayout message_layout;
    private ImageView intelligent_service_img;
    private TextView intelligent_service_txt;
    private RelativeLayout intelligent_service;
    private ImageView store_img;
    private TextView store_txt;
    private RelativeLayout store_layout;
    /**
     * Set true in onCreate and false at the end of onResume; this class only writes it.
     */
    private boolean mIsCreate = false;
    /**
     * Index of the visible tab: 0 device list, 1 messages, 2 service, 3 store, 4 user.
     * initFragment and showFragment set it, and it is passed to changeImageView and the bluetooth
     * dialog.
     */
    private int mCurrentTab = 0;
    /**
     * Shared between a caller and hideOtherFragment. initFragment or showFragment first begins a
     * fresh transaction here, hideOtherFragment appends hide steps to it, then the caller commits.
     * Calling hideOtherFragment without a new begin would append to a transaction that is already
     * committed.
     */
    FragmentTransaction transaction;
    private long mExitTime;
    /**
     * Public and static, so it outlives any one instance; this class only sets it to true in
     * onCreate.
     */
    public static boolean isRequestMessage = false;

    private PageFunctionModel pageFunctionModel;
    /**
     * Set true in onStart and never cleared in this class.
     */
    private boolean isOnStart = false;
    /**
     * Guards unregistration in onDestroy. If onCreate throws before the receiver is registered,
     * the catch block calls finish, and onDestroy must skip unregisterReceiver for a receiver that
     * was never registered.
     */
    private boolean receiverRegistered = false;
    /**
     * The last dialog shown by openAppUpdateDialog. It is kept so a second update dialog is not
     * stacked while one is still on screen.
     */
    private AlertDialog appUpdateDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // All setup is wrapped in one try block. Any exception logs the full stack trace and
        // finishes the activity instead of leaving a half-built screen.
        try {
            // Window features must be requested before any content is set, so this precedes
            // super.onCreate and setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            super.onCreate(savedInstanceState);
            isRequestMessage = true;
            setContentView(true, R.layout.main_layout);
            // Called only for its side effect; the returned instance is not kept.
            HmSdkHelper.getInstance(CareViewerApplication.getInstance());
            mIsCreate = true;
            // Created before initFragment because showFragment pushes every tab index to this
            // dialog.
            searchBluetoothDeviceDialog = new BluetoothSearchDialog();
            // Per-page feature switches. initView reads them for tab visibility and the background
            // task reads them for ads, so they must load before both.
            pageFunctionModel = PageFunctionHelper.getPageFunctionModel(this);
            StatusBarUtil.create(this).applyStatusBar();
            setAlarmMarginTop(true);

            // initView must run before initFragment, because initFragment ends with
            // changeImageView, which uses the views looked up here.
            initView();
            initFragment();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_SCREEN_ON);
            intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
            intentFilter.addAction(Intent.ACTION_USER_PRESENT);
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            intentFilter.setPriority(1000);
            //本机如果安 卓O 版本则注册局部广播接收者
            String sdkVersion = Build.MODEL;
            // The local-broadcast path is taken only when the model string contains all three
            // substrings at once. On other devices the receiver is registered with the system, so
            // screen, unlock and connectivity broadcasts reach it. onDestroy repeats the same test
            // so it unregisters from the same place.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                    sdkVersion.contains("V1818A") &&
                    sdkVersion.contains("A3000") &&
                    sdkVersion.contains("A6000")) {
                LocalBroadcastManager.getInstance(CareMainActivity.this).registerReceiver(broadReceiver, intentFilter);
            } else {
                registerReceiver(broadReceiver, intentFilter);
            }
            receiverRegistered = true;
            //选择推送平台
            PushHandler.getInstance().selectPushPlatform(this);
            //注册EVENTBUS
            EventBus.getDefault().register(this);

            // Startup work on the shared executor, off the main thread: file setup, the
            // third-party nickname sync, ad registration and, when notifications are allowed,
            // DeviceInfo start and order verification. AdBannerManager.updateAd is therefore first
            // called from this worker thread.
            TaskExecutor.Companion.getInstance().getExecutor().execute(() -> {
                ApplicationInfo app = getApplicationInfo();
                // Bit test on the application flags; a nonzero result means the build is
                // debuggable. The value is only logged.
                boolean isDebug = (app.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
                ZJLog.d("lskjdflkdsjfk", "isDebug : " + isDebug + "   equals : false");
                FileUtil.init();
                // Returns at once unless the launch intent carries from_third_login set to true.
                uploadThirdNickname();
                if (pageFunctionModel.getAd().isShowAd()) {
                    ZJViewerSdk.getInstance().registerAdNoticeListener(new IAdNoticeListener() {
                        @Override
                        public void onAdNotice(List<AdNoticeBean> adNoticeBeans) {
                            // A null or empty list is ignored, and only the first notice of a
                            // non-empty list is used.
                            if (adNoticeBeans == null || adNoticeBeans.size() == 0) {
                                return;
                            }
                            AdNoticeBean adNoticeBean = adNoticeBeans.get(0);
                            ZJLog.i("AdvertisementCallback", "url = " + adNoticeBean.getUrl());

                            //记录获取最后一次强制覆盖广告的时间
                            EasySharedPrefs.getInstance(getApplicationContext()).putString("advertisTest", TimeUtils.getCurrentTime());
                            AdBannerManager.INSTANCE.updateAd(CareMainActivity.this, adNoticeBean.getUrl(), true);
                        }
                    });
                    // Refreshes the banner once with an empty URL and false, right after the
                    // listener is registered.
                    AdBannerManager.INSTANCE.updateAd(CareMainActivity.this, "", false);
                }
                // Notification permission gates both the DeviceInfo start and
                // VerifyOrderTaskService.onHandleIntent; without it neither runs.
                if (PushManager2.Companion.getInstance().isNotificationEnabled(CareMainActivity.this)) {
                    // DeviceInfo is started only when it is in none of the initialized, started or
                    // running states, so launching this screen again does not start it twice.
                    if (!DeviceInfo.getInstance().isInitialized() && !DeviceInfo.getInstance().isStarted()
                            && !DeviceInfo.getInstance().isRunning()) {
                        DeviceInfo.getInstance().start();
                    }
                    VerifyOrderTaskService.onHandleIntent();
                }
            });

            // Deep-link dispatch. A path of "/applink/" and an exact Uri string of
            // "google_home_gemagtig" each open their authorization activity with the same Uri. Any
            // other Uri is checked for a "message" query parameter.
            Uri alexIntentUri = getIntent().getData();
            if (null != alexIntentUri){
                if ("/applink/".equals(alexIntentUri.getPath())){
                    Intent alexIntent = new Intent(this, AlexaGemagtigActivity.class).setData(alexIntentUri);
                    startActivity(alexIntent);
                }else if ("google_home_gemagtig".equals(alexIntentUri.toString())) {
                    Intent gHomIntent = new Intent(this, GoogleHomeGemagtigActivity.class).setData(alexIntentUri);
                    startActivity(gHomIntent);
                }else{
                    // Example: a Uri ending in ?message=42 passes "42" to handleMediaPush with
                    // empty second and third arguments. A missing or empty parameter does nothing.
                    final String messageId = alexIntentUri.getQueryParameter("message");
                    if(!TextUtils.isEmpty(messageId)){
                        PushMessageManager.getInstance().handleMediaPush(messageId,"", "");
                    }
                }
            }

            //启动门铃一键提醒
            startDoorbellRnminder(getIntent());
        } catch (Exception e) {
            ZJLog.e(TAG, "onCreate: " + android.util.Log.getStackTraceString(e));
            finish();
        }
    }

    /**
     * Public way for other screens to switch to tab 2; it goes through the full showFragment path.
     */
    public void jumpToIntelligentService() {
        showFragment(2);
    }


    /**
     * Adds all five fragments to R.id.content in one transaction, then hides every fragment except
     * tab 0 and caps each at STARTED, so only the device list resumes. Later tab switches reuse
     * these instances and never add them again.
     */
    private void initFragment() {
        transaction = getSupportFragmentManager().beginTransaction();
        deviceListFragment = new CareViewerState();
        transaction.add(R.id.content, deviceListFragment);
        messageFragment = new MessageListFragment();
        transaction.add(R.id.content, messageFragment);
        userFragment = new UserFragment();
        storeFragment = new StoreFragment();
        serviceFragment = new ServiceFragment();
        transaction.add(R.id.content, userFragment);
        transaction.add(R.id.content, storeFragment);
        transaction.add(R.id.content, serviceFragment);
        hideOtherFragment(0);
        transaction.show(deviceListFragment);
        // A plain commit is used here because it runs inside onCreate, before any state has been
        // saved.
        transaction.commit();
        mCurrentTab = 0;
        changeImageView(0);
    }

    /**
     * Looks up the tab bar views and sets their visibility. A test account hides all five tabs.
     * Otherwise each tab follows its own tabbar switch: for example, isEvents() returning false
     * hides only message_layout.
     */
    private void initView() {
        device_layout = (RelativeLayout) findViewById(R.id.device_layout);
        device_iv = (ImageView) findViewById(R.id.device_iv);
        device_tv = (TextView) findViewById(R.id.device_tv);
        device_layout.setOnClickListener(this);
        user_layout = (RelativeLayout) findViewById(R.id.user_layout);
        user_img = (ImageView) findViewById(R.id.profile_photo_iv);
        user_txt = (TextView) findViewById(R.id.user_txt);
        user_layout.setOnClickListener(this);
        intelligent_service = (RelativeLayout) findViewById(R.id.intelligent_service);
        intelligent_service_img = (ImageView) findViewById(R.id.intelligent_service_img);
        intelligent_service_txt = (TextView) findViewById(R.id.intelligent_service_txt);
        intelligent_service.setOnClickListener(this);
        message_layout = (RelativeLayout) findViewById(R.id.message_layout);
        message_img = (ImageView) findViewById(R.id.message_img);
        message_txt = (TextView) findViewById(R.id.message_txt);
        message_layout.setOnClickListener(this);
        store_layout = (RelativeLayout) findViewById(R.id.store_layout);
        store_img = (ImageView) findViewById(R.id.store_img);
        store_txt = (TextView) findViewById(R.id.store_txt);
        store_layout.setOnClickListener(this);

        if(CareViewerApplication.getInstance().isTestAccount()){
            device_layout.setVisibility(View.GONE);
            message_layout.setVisibility(View.GONE);
            store_layout.setVisibility(View.GONE);
            user_layout.setVisibility(View.GONE);
            intelligent_service.setVisibility(View.GONE);
        }else{
            device_layout.setVisibility(pageFunctionModel.getTabbar().isHome() ? View.VISIBLE : View.GONE);
            message_layout.setVisibility(pageFunctionModel.getTabbar().isEvents() ? View.VISIBLE : View.GONE);
            store_layout.setVisibility(pageFunctionModel.getTabbar().isDiscover() ? View.VISIBLE : View.GONE);
            user_layout.setVisibility(pageFunctionModel.getTabbar().isMe() ? View.VISIBLE : View.GONE);
            intelligent_service.setVisibility(pageFunctionModel.getTabbar().isIntelligentService()? View.VISIBLE : View.GONE);
        }
        // The store tab starts unhighlighted; setMallUI picks its icon and label for the build.
        setMallUI(false);
    }

    /**
     * Highlights the tab at the given index with the pressed icon and theme colour, and resets the
     * other four. An index outside 0–4 changes nothing. The store tab's look comes from setMallUI,
     * which is highlighted only for tab 3.
     */
    private void changeImageView(int tab) {
        if (tab == 0) {
            device_iv.setImageResource(R.drawable.main_camera_pressed);
            message_img.setImageResource(R.drawable.main_message);
            intelligent_service_img.setImageResource(R.drawable.tab_ic_service_n);
            user_img.setImageResource(R.drawable.main_user);
            setMallUI(false);
            device_tv.setTextColor(getResources().getColor(R.color.theme_color));
            message_txt.setTextColor(getResources().getColor(R.color.main_bottom_text_color));
            user_txt.setTextColor(getResources().getColor(R.color.main_bottom_text_color));
            intelligent_service_txt.setTextColor(getResources().getColor(R.color.main_bottom_text_color));
        } else if (tab == 1) {
            device_iv.setImageResource(R.drawable.main_camera);
            message_img.setImageResource(R.drawable.main_message_pressed);
            intelligent_service_img.setImageResource(R.drawable.tab_ic_service_n);
            user_img.setImageResource(R.drawable.main_user);
            setMallUI(false);
            device_tv.setTextColor(getResources().getColor(R.color.main_bottom_text_color));
            message_txt.setTextColor(getResources().getColor(R.color.theme_color));
            user_txt.setTextColor(getResources().getColor(R.color.main_bottom_text_color));
            intelligent_service_txt.setTextColor(getResources().getColor(R.color.main_bottom_text_color));
        } else if (tab == 2) {
            intelligent_service_img.setImageResource(R.drawable.tab_ic_service_h);
            device_iv.setImageResource(R.drawable.main_camera);
            message_img.setImageResource(R.drawable.main_message);
            user_img.setImageResource(R.drawable.main_user);
            setMallUI(false);
            device_tv.setTextColor(getResources().getColor(R.color.main_bottom_text_color));
            message_txt.setTextColor(getResources().getColor(R.color.main_bottom_text_color));
            user_txt.setTextColor(getResources().getColor(R.color.main_bottom_text_color));
            intelligent_service_txt.setTextColor(getResources().getColor(R.color.theme_color));
        } else if (tab == 3) {
            device_iv.setImageResource(R.drawable.main_camera);
            message_img.setImageResource(R.drawable.main_message);
            intelligent_service_img.setImageResource(R.drawable.tab_ic_service_n);
            user_img.setImageResource(R.drawable.main_user);
            setMallUI(true);
            device_tv.setTextColor(getResources().getColor(R.color.main_bottom_text_color));
            message_txt.setTextColor(getResources().getColor(R.color.main_bottom_text_color));
            user_txt.setTextColor(getResources().getColor(R.color.main_bottom_text_color));
            intelligent_service_txt.setTextColor(getResources().getColor(R.color.main_bottom_text_color));
        } else if (tab == 4) {
            device_iv.setImageResource(R.drawable.main_camera);
            message_img.setImageResource(R.drawable.main_message);
            intelligent_service_img.setImageResource(R.drawable.tab_ic_service_n);
            user_img.setImageResource(R.drawable.main_user_pressed);
            setMallUI(false);
            device_tv.setTextColor(getResources().getColor(R.color.main_bottom_text_color));
            message_txt.setTextColor(getResources().getColor(R.color.main_bottom_text_color));
            user_txt.setTextColor(getResources().getColor(R.color.theme_color));
            intelligent_service_txt.setTextColor(getResources().getColor(R.color.main_bottom_text_color));
        }
    }

    /**
     * On isGooglePlayVersion builds, the store tab gets the store icon and its label is set to
     * tabbar_store_tips. Otherwise only the icon changes, to the find icon, and the label stays as
     * laid out. Because the else has no braces, the text colour line runs in both cases.
     */
    private void setMallUI(boolean highlighted) {
        if (highlighted) {
            if (BaseApplication.isGooglePlayVersion()) {
                store_img.setImageResource(R.drawable.main_google_store_pressed);
                store_txt.setText(R.string.tabbar_store_tips);
            } else
                store_img.setImageResource(R.drawable.main_find_pressed);
            store_txt.setTextColor(getResources().getColor(R.color.theme_color));
        } else {
            if (BaseApplication.isGooglePlayVersion()) {
                store_img.setImageResource(R.drawable.main_google_store);
                store_txt.setText(R.string.tabbar_store_tips);
            } else
                store_img.setImageResource(R.drawable.main_find);
            store_txt.setTextColor(getResources().getColor(R.color.main_bottom_text_color));
        }
    }

    /**
     * Switches the visible tab in a new transaction. In order, it styles the status bar, hides and
     * caps the other four fragments, shows the chosen one up to RESUMED, records the index,
     * informs the bluetooth dialog, updates the tab bar and commits. commitAllowingStateLoss lets
     * EventBus callbacks switch tabs even after state has been saved; such a switch is lost if the
     * activity is later restored.
     */
    private void showFragment(int type) {
        transaction = getSupportFragmentManager().beginTransaction();
        // Cleared on every switch, including a switch to tab 4 itself.
        if (userFragment != null) {
            userFragment.enabled = false;
        }
        //在第一条和商城状态栏的字体颜色要为白色
        if (type == 3) {
            StatusBarUtil.setStatusBarLightMode(this, true);
        } else if (type == 0) {
            StatusBarUtil.create(this).applyStatusBar();
            StatusBarUtil.setStatusBarColor3(this, R.color.color_F7F7F7);
        } else {
            StatusBarUtil.create(this).applyStatusBar();
        }
        switch (type) {
            case 0:
                hideOtherFragment(type);
                transaction.show(deviceListFragment);
                transaction.setMaxLifecycle(deviceListFragment, Lifecycle.State.RESUMED);
                break;
            case 1:
                hideOtherFragment(type);
                transaction.show(messageFragment);
                transaction.setMaxLifecycle(messageFragment, Lifecycle.State.RESUMED);
                break;
            case 2:
                hideOtherFragment(type);
                transaction.show(serviceFragment);
                transaction.setMaxLifecycle(serviceFragment, Lifecycle.State.RESUMED);
                //刷新数据
                if (serviceFragment.isHidden()) {
                    serviceFragment.refresh();
                }
                break;
            case 3:
                hideOtherFragment(type);
                transaction.show(storeFragment);
                transaction.setMaxLifecycle(storeFragment, Lifecycle.State.RESUMED);
                //刷新数据
                if (storeFragment.isHidden()) {
                    storeFragment.loadUrlOnce();
                }
                break;
            case 4:
                hideOtherFragment(type);
                // When returning from another tab, onEmptyHook and onStart are called directly on
                // the fragment before it is shown.
                if (userFragment.isHidden()){
                    userFragment.onEmptyHook();
                    userFragment.onStart();
                }

                transaction.show(userFragment);
                transaction.setMaxLifecycle(userFragment, Lifecycle.State.RESUMED);
                break;
        }
        mCurrentTab = type;
        // setState receives the same tab index that is stored in mCurrentTab.
        if(searchBluetoothDeviceDialog != null){
            searchBluetoothDeviceDialog.setState(type);
        }
        changeImageView(mCurrentTab);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Created once in onCreate. showFragment pushes each tab index to it,
     * startSearchBluetoothDevice starts it, and onStop stops any running search.
     */
    private BluetoothSearchDialog searchBluetoothDeviceDialog;

    /**
     * Does nothing if the dialog was never created.
     */
    public void startSearchBluetoothDevice(){
        if(searchBluetoothDeviceDialog != null){
            searchBluetoothDeviceDialog.startSearch(this);
        }
    }
    /**
     * Appends to the transaction the caller just began. Every fragment other than the selected one
     * is hidden and capped at STARTED, so it is paused but stays attached and keeps its views. An
     * index outside 0–4 adds nothing.
     */
    private void hideOtherFragment(int selected) {
        switch (selected) {
            case 0:
                transaction.hide(messageFragment);
                transaction.setMaxLifecycle(messageFragment, Lifecycle.State.STARTED);
                transaction.hide(storeFragment);
                transaction.setMaxLifecycle(storeFragment, Lifecycle.State.STARTED);
                transaction.hide(serviceFragment);
                transaction.setMaxLifecycle(serviceFragment, Lifecycle.State.STARTED);
                transaction.hide(userFragment);
                transaction.setMaxLifecycle(userFragment, Lifecycle.State.STARTED);
                break;
            case 1:
                transaction.hide(deviceListFragment);
                transaction.setMaxLifecycle(deviceListFragment, Lifecycle.State.STARTED);
                transaction.hide(storeFragment);
                transaction.setMaxLifecycle(storeFragment, Lifecycle.State.STARTED);
                transaction.hide(serviceFragment);
                transaction.setMaxLifecycle(serviceFragment, Lifecycle.State.STARTED);
                transaction.hide(userFragment);
                transaction.setMaxLifecycle(userFragment, Lifecycle.State.STARTED);
                break;
            case 2:
                transaction.hide(deviceListFragment);
                transaction.setMaxLifecycle(deviceListFragment, Lifecycle.State.STARTED);
                transaction.hide(storeFragment);
                transaction.setMaxLifecycle(storeFragment, Lifecycle.State.STARTED);
                transaction.hide(messageFragment);
                transaction.setMaxLifecycle(messageFragment, Lifecycle.State.STARTED);
                transaction.hide(userFragment);
                transaction.setMaxLifecycle(userFragment, Lifecycle.State.STARTED);
                break;
            case 3:
                transaction.hide(deviceListFragment);
                transaction.setMaxLifecycle(deviceListFragment, Lifecycle.State.STARTED);
                transaction.hide(messageFragment);
                transaction.setMaxLifecycle(messageFragment, Lifecycle.State.STARTED);
                transaction.hide(serviceFragment);
                transaction.setMaxLifecycle(serviceFragment, Lifecycle.State.STARTED);
                transaction.hide(userFragment);
                transaction.setMaxLifecycle(userFragment, Lifecycle.State.STARTED);
                break;
            case 4:
                transaction.hide(deviceListFragment);
                transaction.setMaxLifecycle(deviceListFragment, Lifecycle.State.STARTED);
                transaction.hide(messageFragment);
                transaction.setMaxLifecycle(messageFragment, Lifecycle.State.STARTED);
                transaction.hide(serviceFragment);
                transaction.setMaxLifecycle(serviceFragment, Lifecycle.State.STARTED);
                transaction.hide(storeFragment);
                transaction.setMaxLifecycle(storeFragment, Lifecycle.State.STARTED);
                break;
        }
    }


    @Override
    public void onClick(View v) {
        // Each tab click also logs an analytics event. The message tab goes through jumpToMessage
        // with an empty device id, so it both switches tabs and refreshes the message list.
        switch (v.getId()) {
            case R.id.device_layout:
                showFragment(0);
                AnalyticsHelper.onEvent(CareMainActivity.this,"摄像机");
                break;
            case R.id.message_layout:
                jumpToMessage("");
                AnalyticsHelper.onEvent(CareMainActivity.this,"消息");
                break;
            case R.id.intelligent_service:
                showFragment(2);
                AnalyticsHelper.onEvent(CareMainActivity.this,"消息");
                break;
            case R.id.store_layout:
                showFragment(3);
                AnalyticsHelper.onEvent(CareMainActivity.this,"商城");
                break;
            case R.id.user_layout:
                showFragment(4);
                AnalyticsHelper.onEvent(CareMainActivity.this,"我");

                break;
        }
    }

    /**
     * Tears down what onCreate set up. The message fragment's onDestroy is called directly,
     * EventBus subscriptions are removed, and the receiver is unregistered only if
     * receiverRegistered was set.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (messageFragment != null) {
            messageFragment.onDestroy();
        }
        EventBus.getDefault().unregister(this);
        if (!receiverRegistered) {
            return;
        }
        String sdkVersion = Build.MODEL;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                sdkVersion.contains("V1818A") &&
                sdkVersion.contains("A3000") &&
                sdkVersion.contains("A6000")) {
            LocalBroadcastManager.getInstance(CareMainActivity.this).unregisterReceiver(broadReceiver);
        } else {

            unregisterReceiver(broadReceiver);
        }


    }

    /**
     * Back never finishes this activity. It calls startLauncher from the base class and consumes
     * the key; every other key goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.startLauncher();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Later launches into this existing instance arrive here. An EventBean with VIDEO_CALL_ANSWER
     * goes to the 30-second call check; anything else goes to the same doorbell path that onCreate
     * uses.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        EventBean eventBean = intent.getParcelableExtra("intent_event_bean");
        if (eventBean != null && eventBean.getEventId() == EventTypeID.VIDEO_CALL_ANSWER) {
            checkJumpToAlarmMessage(eventBean);
        } else {
            //启动门铃一键提醒
            startDoorbellRnminder(intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsHelper.onPageEnd("启动页");
        AnalyticsHelper.onPause(this);
    }

    /**
     * Only the first grant result is checked, whatever the request code. If it is granted, the
     * device list fragment is told.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults != null && grantResults.length <= 0) {
            return;
        }
        // An empty results array, which happens when a request is interrupted, returned above
        // before this index is read.
        if(grantResults[0]  ==  PackageManager.PERMISSION_GRANTED){
            deviceListFragment.onPermissionGranted();
        }
    }


    /**
     * Runs each time the screen comes back to the front. It saves the current account under
     * "account" and re-checks the app version; a non-forced prompt still shows at most once per
     * calendar day.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper.onPageStart("启动页");
        AnalyticsHelper.onResume(this);
        EasySharedPrefs.getInstance(this).putString("account", UserConfigManager.getInstance(this).getAccount());
        checkAppVersion();
        mIsCreate = false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Foreground flags set in onStart: weak notices are turned off and full-screen alerts are
        // turned on. onStop in this class does not reverse them.
        isOnStart = true;
        NotificationManager.getInstance().setWeakNotice(false);
        PushManager2.fullScreenAlert = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses image loads tied to this activity while it is not visible. Glide's activity
        // lifecycle tracking resumes them on the next start.
        Glide.with(this).pauseRequests();
        if(searchBluetoothDeviceDialog != null){
            searchBluetoothDeviceDialog.stopSearch();
        }
    }

    /**
     * Overrides the base hook with false. Status bar styling for this screen is done in onCreate
     * and showFragment.
     */
    @Override
    public boolean isSettingStatusBar() {
        return false;
    }


    /**
     * Ends the whole process: it finishes the activity, destroys the SDK and kills its own pid. It
     * is reached when the update dialog is cancelled.
     */
    private void exitApp() {
        finish();
        ZJViewerSdk.getInstance().destroy();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * A flag of 1 marks a forced update, which opens the dialog on every call whatever the date.
     * Otherwise the prompt is limited to once per day: show_app_update_time holds the last date a
     * prompt was requested, in yyyy-MM-dd form, and a match with today's string returns early.
     */
    private void checkAppVersion() {
        AppVersionNotice mAppVersion = AppVersionManager.getInstance().getAppVersionNotice();
        if (mAppVersion == null) {
            return;
        }
        final String version = mAppVersion.getVersion();
        final boolean forceUpdate = mAppVersion.getFlag() == 1;
        if (forceUpdate) {
            openAppUpdateDialog(version, mAppVersion.getContent().getBrief(), true);
        } else {
            String openTime = EasySharedPrefs.getInstance(this).getString("show_app_update_time");
            String now = TimeUtils.formatCurrentTime("yyyy-MM-dd");
            if (openTime.equals(now)) {
                return;
            }
            // The date is saved only when isNewVersion is true, so a day is used up only when a
            // dialog is actually requested.
            boolean isNewVersion = StringUtils.isNewVersion(this, version);
            if (isNewVersion) {
                EasySharedPrefs.getInstance(this).putString("show_app_update_time", now);
                openAppUpdateDialog(version, mAppVersion.getContent().getBrief(), false);
            }
        }
    }

    /**
     * Builds and shows the upgrade dialog. It returns early while an earlier dialog is still
     * showing, so repeated onResume calls do not stack dialogs. setCancelable(false) stops back
     * presses and outside taps from dismissing it.
     */
    public void openAppUpdateDialog(String version, String updateInfo, final boolean forceUpdate) {
        if (appUpdateDialog != null && appUpdateDialog.isShowing()) {
            return;
        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.check_new_version_label));
        builder.setMessage(version + "\n" + updateInfo);
        builder.setCancelable(false);
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                exitApp();
            }
        });
        // Forced updates get no Cancel button, only Upgrade.
        if (!forceUpdate) {
            builder.setNegativeButton(R.string.cancel_btn, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    builder.create().dismiss();
                }
            });
        }
        // Upgrade opens the market details page for this package through a market: Uri. For a
        // forced update the dialog is rebuilt right after the intent starts, so it is there when
        // the user returns. The dismissed dialog no longer reports isShowing, so that call passes
        // the guard.
        builder.setPositiveButton(R.string.upgrade_label, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                if (forceUpdate) {
                    openAppUpdateDialog(version, updateInfo, true);
                }
            }
        });
        // Not shown once the activity is finishing, because a dialog cannot be attached to a
        // window that is going away.
        if (!isFinishing()) {
            appUpdateDialog = builder.show();
        }
    }

    /**
     * Lowercases the manufacturer and compares it against several names. Every branch, including
     * the fallback, sets true, so the result is true on any device.
     */
    public static boolean isStartForegroundService() {
        boolean isStart = false;
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer.toLowerCase().contains("xiaomi")) {
            //小米手机开启前台服务
            isStart = true;
        } else if (manufacturer.toLowerCase().contains("huawei")) {
            //华为手机开启前台服务
            isStart = true;
        } else if (manufacturer.toLowerCase().contains("vivo")) {
            //vivo手机开启前台服务
            isStart = true;
        } else if (manufacturer.toLowerCase().contains("oppo")) {
            //oppo
            isStart = true;
        } else {
            isStart = true;
        }
        return isStart;
    }

    //启动门铃一键提醒界面
    private void startDoorbellRnminder(Intent intent) {
        MediaPushBean.MediaInfoBean mediaInfoBean = (MediaPushBean.MediaInfoBean) intent.getSerializableExtra("intent_launch_content");
        if (mediaInfoBean != null) {
            ZJLog.d("startDoorbellRnminder", "content:" + mediaInfoBean);
            EventBean eventBean = new EventBean();
            eventBean.setDeviceId(mediaInfoBean.getDID());
            eventBean.setIoTId(mediaInfoBean.getAIIoTID());
            eventBean.setIoTType(mediaInfoBean.getAIIoTType());
            eventBean.setCreateTime(mediaInfoBean.getTime());
            eventBean.setEventId(mediaInfoBean.getEventID());
            String time = mediaInfoBean.getTime();
            // The device type comes from a new SDK device instance built from the push's device
            // id.
            if (ZJViewerSdk.getInstance().newDeviceInstance(mediaInfoBean.getDID()).getDeviceInfo().getDeviceType() == DeviceTypeEnum.NVR) {
                //nvr 回放
                if (eventBean.getEventId() == EventTypeID.INSUFFICIENT_DISK) {
                    Intent localIntent = new Intent(this, NVRLocalStorageActivity.class);
                    localIntent.putExtra("deviceId", mediaInfoBean.getDID());
                    startActivity(localIntent);
                }
            } else {
                if (eventBean.getIoTType() == AIIoTTypeEnum.INNER_DOORBELL.intValue() ||
                        eventBean.getIoTType() == AIIoTTypeEnum.SIGNLANGUAGE.intValue() ||
                        eventBean.getIoTType() == AIIoTTypeEnum.TOUCHCALL.intValue()) {
                    Context context = CareViewerApplication.getInstance().getContext();
                    // The cached image name is looked up by device id and the push time, and is
                    // passed on with that time as image_time.
                    String imageName = CloudEventManager.getInstance(context).getImageName(mediaInfoBean.getDID(), time);
                    Intent localIntent = new Intent(this, MessageDetailsActivity.class);
                    // setClass replaces the target given to the constructor, so the intent opens
                    // AlarmStrongReminderActivity.
                    localIntent.setClass(this, AlarmStrongReminderActivity.class);
                    // Requests events of all types for the device up to the current time before
                    // the reminder screen starts.
                    CloudEventManager.getInstance(this).loadEventsByType(eventBean.getDeviceId(), EventTypeID.ALL, TimeUtils.getCurrentTime());
                    localIntent.putExtra("deviceId", eventBean.getDeviceId());
                    localIntent.putExtra("eventType", eventBean.getEventType());
                    localIntent.putExtra("intent_event_bean", eventBean);
                    localIntent.putExtra("image_time", time);
                    localIntent.putExtra("image_name", imageName);
                    startActivity(localIntent);
                }
            }
        }
    }

    /**
     * An answered call is honoured only within 30 seconds of the event's creation time. Example:
     * an event created at time T gets 1000 * 30 = 30000 ms added, so at T+29 s the reminder opens
     * and at T+31 s a timeout toast is shown. An empty creation time does nothing at all.
     */
    private void checkJumpToAlarmMessage(EventBean eventBean) {
        if (!TextUtils.isEmpty(eventBean.getCreateTime())) {
            long time = DateUtils3.Companion.parseToMillis(eventBean.getCreateTime()) + 1000 * 30;
            long now = System.currentTimeMillis();
            if (now < time) {
                Intent intent = new Intent();
                intent.setClass(this, AlarmStrongReminderActivity.class);
                intent.putExtra("eventType", eventBean.getEventType());
                intent.putExtra("intent_event_bean", eventBean);
                intent.putExtra("deviceId", eventBean.getDeviceId());
                // The group id is read from a new SDK device instance for the event's device.
                intent.putExtra("groupId", ZJViewerSdk.getInstance().newDeviceInstance(eventBean.getDeviceId()).getDeviceInfo().getGroupId());
                startActivity(intent);
            } else {
                ToastUtils.show(getString(R.string.curr_video_call_timeout));
            }
        }
    }

    /**
     * showFragment runs first so the message tab is visible. The device id is then set before
     * refreshMessages, so the refresh uses it; an empty string is passed from the tab click.
     */
    public void jumpToMessage(String deviceID) {
        showFragment(1);
        messageFragment.setDeviceId(deviceID);
        messageFragment.refreshMessages();
    }

    /**
     * Scans up to 100 running tasks and returns true as soon as one has a top or base activity in
     * package "com.ad". It returns false for a null or empty list.
     */
    public boolean isRun(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = manager
                .getRunningTasks(100);
        boolean sign = false;
        if (list != null && list.size() > 0) {
            for (ActivityManager.RunningTaskInfo info : list) {
                if (info.topActivity.getPackageName().equals("com.ad")  //应用的程序名
                        || info.baseActivity.getPackageName().equals("com.ad")) {
                    new StringBuilder()
                            .append(info.topActivity.getPackageName())
                            .append(" info.baseActivity.getPackageName()=")
                            .append(info.baseActivity.getPackageName());
                    sign = true;
                    break;
                }
            }
        }
        new StringBuilder().append("com.ad")
                .append(" 程序   ...isAppRunning......").append(sign);
        return sign;
    }

    /**
     * Ignores broadcasts once the activity is finishing. A connectivity change sends BuyEvent 1034
     * on the RxBus and posts 1034 on EventBus whatever isNetworkAvailable returns. USER_PRESENT
     * posts 2021. Screen on and off are in the filter but have no branch here.
     */
    private final BroadcastReceiver broadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!isFinishing()) {
                String action = intent.getAction();
                if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                    final boolean activeNetwork = NetworkUtils.isNetworkAvailable();
                    Bus.INSTANCE.send(new BuyEvent<>(1034));
                    if (activeNetwork == true) {
                        EventBus.getDefault().post(new BuyEvent<>(1034));
                    } else {
                        EventBus.getDefault().post(new BuyEvent<>(1034));
                    }

                } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                    EventBus.getDefault().post(new BuyEvent<>(2021));
                }
            }
        }
    };


    /**
     * Acts only after a third-party login. It reads nickname and userIcon from prefs and fetches
     * the user's vCard. When the fetched nickname differs, both values are written into the owner
     * vCard and stored with setOwnerVCardInfo.
     */
    private void uploadThirdNickname() {
        if (!getIntent().getBooleanExtra("from_third_login", false)) {
            return;
        }
        final String nickname = EasySharedPrefs.getInstance(this).getString("nickname", "");
        final String userIcon = EasySharedPrefs.getInstance(this).getString("userIcon", "");
        ZJViewerSdk.getInstance().getUserInstance().refreshUserVCardInfo(ZJViewerSdk.getInstance().getUserInstance().getUserId(), new IRefreshVcardCallback() {
            @Override
            public void onGetUserVcardInfo(UserVCardBean userVCardBean) {
                if (userVCardBean != null) {
                    // A matching nickname skips the whole update, even if the icon changed. A null
                    // vCard and onError are both ignored.
                    if (nickname.equals(userVCardBean.getNickName())) {
                        return;
                    }
                    UserVCardBean ownerVCardBean = ZJViewerSdk.getInstance().getUserInstance().getOwnerVCardInfo();
                    ownerVCardBean.setNickName(nickname);
                    ownerVCardBean.setPhotoProfile(userIcon);
                    ZJViewerSdk.getInstance().getUserInstance().setOwnerVCardInfo(ownerVCardBean);
                }
            }

            @Override
            public void onError(int i) {

            }
        });
    }

    /**
     * Main-thread dispatcher for BuyEvent codes, compared by value. 1051 shows tab 2, 1058 re-runs
     * the version check, 1014 and 1042 update system messages, and 1015, 1049, 1041 and 1046
     * update event messages. 1072 goes to onMessageEvent and 1066 refreshes devices; any other
     * code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showStoreEvent(final BuyEvent event) {
        if (event.getType() == 1051) {
            showFragment(2);
        } else if (event.getType() == 1058) {
            checkAppVersion();
        }else if(event.getType() == 1014 ||
                event.getType() == 1042){
            if(messageFragment != null){
                // Removing the event from EventBus's sticky cache stops it from being delivered
                // again to later sticky subscribers. The message branches do this only when the
                // message fragment exists; 1072 and 1066 leave it in place.
                EventBus.getDefault().removeStickyEvent(event);
                messageFragment.updateSystemMessages(event.getType());
            }
        }else if(event.getType() == 1015 || event.getType() == 1049
                || event.getType() == 1041 || event.getType() == 1046){
            if(messageFragment != null){
                EventBus.getDefault().removeStickyEvent(event);
                messageFragment.updateEventMessages(event.getType());
                // After event messages are updated, a RefreshEvent is also sent on the RxBus for
                // other listeners.
                Bus.INSTANCE.send(new RefreshEvent());
            }
        }else if(event.getType() == 1072){
            if(messageFragment != null){
                messageFragment.onMessageEvent(event.getType());
            }
        }else if(event.getType() == 1066){
            if(deviceListFragment != null){
                deviceListFragment.refreshDevices();
            }
        }
    }

    /**
     * Sticky, so a token-invalid event posted before this activity registered is delivered as soon
     * as it registers. Only type 1016 carrying UTOKEN_NOT_EXIST acts. It starts re-login, logs the
     * SDK user out, deletes all cached ListBean and Imglist rows, then removes the sticky event by
     * instance and by class so it does not fire again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onUserTokenInvalid(BuyEvent event){
        if (event.getType() == 1016 && event.getIntValue() == ErrorEnum.UTOKEN_NOT_EXIST.intValue()) {
            ZJLog.e("BasicActivity", "onTokenInvalid");
            ReLogin();
            ZJViewerSdk.getInstance().getUserInstance().logout();
            LitePal.deleteAll(ListBean.class);
            LitePal.deleteAll(Imglist.class);
            EventBus.getDefault().removeStickyEvent(event);
            EventBus.getDefault().removeStickyEvent(BuyEvent.class);
        }
    }

    /**
     * Returns the ad positions string straight from AdBannerManager.
     */
    private String getAdCode() {
        return AdBannerManager.INSTANCE.getAdPositions();
    }
}
