/*
 * Builds the account page: onCreateView inflates the layout, routes most row clicks to this
 * fragment's single onClick and shows or hides rows from the page function model, while onResume
 * refreshes the SMS package count, cache size, profile name and photo, banner ads, points balance
 * and, when a nickname is missing, the owner's vCard. Clicks open purchase, web, album and
 * settings screens, show a bind-phone dialog or a clear-cache sheet, or log out. Logout deletes
 * stored lists, clears device, login and profile state, opens the login screen and finishes the
 * host activity. Nickname updates arrive over EventBus between onAttach and onDestroy. SDK and
 * Retrofit callbacks write into fields such as smsNum and retryCount, which later clicks and
 * retries read.
 */
package com.torrelia.care.viewer.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.evlevio.smarthome.viewer.api.IZJViewerUser;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.UserVCardBean;
import com.evlevio.smarthome.viewer.callback.ICacheSizeCallback;
import com.evlevio.smarthome.viewer.callback.IGetSMSPackageCallback;
import com.evlevio.smarthome.viewer.callback.IRefreshVcardCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.util.ZJUtil;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.ad.AdBannerManager;
import com.torrelia.care.viewer.adapter.DevicesListAdapter;
import com.torrelia.care.viewer.add.ap.ApAddSelectWiFiActivity;
import com.torrelia.care.viewer.cloud.CloudBuyActivity;
import com.torrelia.care.viewer.cloud.OtherWebPageActivity;
import com.torrelia.care.viewer.databinding.PhoneNumberDialogBinding;
import com.torrelia.care.viewer.login.BindPhoneNumberActivity;
import com.torrelia.care.viewer.prologin.MainLoginActivity;
import com.torrelia.care.viewer.push.mediapush.PushHandler;
import com.torrelia.care.viewer.user.AboutActivity;
import com.torrelia.care.viewer.user.HelpActivity;
import com.torrelia.care.viewer.user.LocalAlbumActivity;
import com.torrelia.care.viewer.user.SMSBuyActivity;
import com.torrelia.care.viewer.user.UserInfoActivity;
import com.torrelia.care.viewer.webview.GPRSWebViewActivity;
import com.torrelia.care.viewer.webview.ShowWebViewActivity;
import com.torrelia.login.manage.LoginManager;
import com.torrelia.carepro.model.ImageTitleBean;
import com.torrelia.custommodule.model.PageFunctionModel;
import com.torrelia.framwork.base.BaseApplication;
import com.torrelia.framwork.manager.AdvertisingManager;
import com.torrelia.framwork.manager.AnalyticsHelper;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.network.model.Imglist;
import com.torrelia.framwork.network.model.ListBean;
import com.torrelia.framwork.network.model.UserPointsQueryReq;
import com.torrelia.framwork.network.model.UserPointsQueryResp;
import com.torrelia.framwork.tools.DensityUtils;
import com.torrelia.framwork.utiles.AlarmPromptWindow;
import com.torrelia.framwork.utiles.DialogManager;
import com.torrelia.framwork.utiles.EasySharedPrefs;
import com.torrelia.framwork.utiles.KdToast;
import com.torrelia.framwork.view.RoundImageView;

import java.util.ArrayList;

import userconfig.UserConfigManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import api.AdvertisingApi;
import com.torrelia.framwork.manager.DeviceConfigManager;
import v3.PageTracker;
import app.callback.ImageSelectListener;
import app.callback.PairActionListener;
import app.constant.ApiUrls;
import app.constant.IntentExtras;
import app.helper.PageFunctionHelper;
import event.BuyEvent;
import org.jetbrains.annotations.Nullable;

public class UserFragment extends BaseFragment implements View.OnClickListener {
    public static String TAG = "b4";
    public boolean enabled = true;
    /**
     * Set in onAttach to the attaching Activity. It serves as the Context for intents and
     * preferences and is cast back to Activity in logout2.
     */
    private Context hostActivity;

    private View logoutButton;
    /**
     * 相册按钮
     **/
    private View localAlbumLayout;
    private View cloudLayout;
    private RelativeLayout blockAdLayout;
    private RelativeLayout otherAdLayout;
    private RelativeLayout otherAdLayout2;
    private View smsBuyLayout;
    /**
     * Last package count delivered by refreshSmsPackage. It stays 0 until the first success and is
     * passed to SMSBuyActivity as "sms_num".
     */
    private int smsNum;
    private View userStoreLayout;
    private View topLayout;
    private TextView nicknameText;
    private TextView cacheSizeText;
    /**
     * DialogManager instance fetched in onActivityCreated. The logout flow shows its loading
     * state, and logout2 dismisses it first.
     */
    private DialogManager progressDialog2;
    private RoundImageView profileImage;
    private View aboutLayout;
    private View clearCacheLayout;
    private String userId;
    /**
     * Display width in pixels, captured in onActivityCreated only while the fragment is added. The
     * bind-phone dialog is sized from it.
     */
    private int screenWidth;
    /**
     * Holds the dialog built by showBindPhoneDialog. The cancel and to_binding branches of onClick
     * dismiss it, so it is non-null only after that dialog has been shown.
     */
    private AlertDialog logoutDialog;
    private AppCompatTextView pointsText;
    private View intelligentServiceView;
    private View voiceAssistantLayout;
    private View unusedView;
    /**
     * Shared by every queryUserPoints call. Each failed attempt that retries lowers it by one, and
     * once it reaches 0 the next failure resets it to 3 instead of retrying.
     */
    private int retryCount = 3;
    private boolean openedAd;
    /**
     * Loaded in onCreateView. onResume reads it too, so onResume depends on the view having been
     * created.
     */
    private PageFunctionModel pageConfig;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // SDK lookups and display metrics run only while attached, but progressDialog2 is fetched
        // in every case so the logout flow can use it.
        if (isAdded()) {
            refreshCacheSize();
            refreshSmsPackage();
            userId = ZJViewerSdk.getInstance().getUserInstance().getUserId();
            new StringBuilder().append("UserFragment userId:").append(userId);
            DisplayMetrics dm = new DisplayMetrics();
            // Fills dm with the default display's metrics; only the pixel width is kept.
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            screenWidth = dm.widthPixels;
        }
        progressDialog2 = DialogManager.getInstance();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 10 shows the transfer-success toast only for RESULT_OK. Code 8007 is the one
        // SMSBuyActivity is started with, so returning from it re-reads the package count whatever
        // the result.
        if (requestCode == 10) {
            if (resultCode == Activity.RESULT_OK) {
                KdToast.showToast(R.string.cloudservice_transfer_success_alert, R.mipmap.success_icon);
            }
        } else if (requestCode == 8007) {
            refreshSmsPackage();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        hostActivity = activity;
        // Paired with the unregister in onDestroy. EventBus rejects a second registration of the
        // same subscriber, so the two calls must stay balanced.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeNickName(BuyEvent<String> msg) {
        // Only codes 1045 and 1070 carry a nickname; every other BuyEvent code is ignored.
        if (msg.getCode() == 1045
                || msg.getCode() == 1070) {
            String nickname = msg.getData();
            // Guards events that arrive before onCreateView has assigned the text view.
            if (nicknameText != null) {
                nicknameText.setText(nickname);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Clicks while detached do nothing, since the branches below need the attached activity,
        // context or resources.
        if (isAdded()) {
            if (id == R.id.logout_btn) {
                DialogManager dialog = DialogManager.getInstance();
                // Nothing is cleared until the user accepts; rejecting only closes the dialog.
                dialog.showDefaultDialog(requireActivity(), new PairActionListener() {
                    @Override
                    public void onAccept() {
                        // Order matters: local rows are deleted and the alarm hidden, then the
                        // push alias is read from preferences and removed before logout2 clears
                        // user state. Only after that do the SDK logout, device data clearing,
                        // logout2 and the 1005 event follow.
                        LitePal.deleteAll(ListBean.class);
                        LitePal.deleteAll(Imglist.class);
                        AlarmPromptWindow.INSTANCE.hideAlarm();
                        String alias = EasySharedPrefs.getInstance(hostActivity).getString(IntentExtras.UMENG_ALIAS);
                        PageTracker.removeAlias(getContext(), alias);
                        dialog.dismiss();
                        // 取消AP设备绑定
                        ApAddSelectWiFiActivity.mGroupId = "";

                        // The loading state is shown only when the activity is still alive;
                        // logout2 dismisses it again.
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            progressDialog2.showLoading(getActivity());
                        }
                        ZJViewerSdk.getInstance().getUserInstance().logout();
                        DeviceManager.getInstance().clearDeviceData();
                        logout2();
                        // Posted last, after logout2 has started the login screen and asked the
                        // host activity to finish.
                        EventBus.getDefault().post(new BuyEvent<Object>(1005));
                    }

                    @Override
                    public void onReject() {
                        dialog.dismiss();
                    }
                });
                // Title, text and button colours are set after the show call on the same
                // DialogManager instance.
                dialog.setTitleVisible(false);
                dialog.setContentText(getString(R.string.is_out_login));
                dialog.setLeftText(getString(R.string.cancel_btn));
                dialog.setRightText(getString(R.string.ok_btn));
                dialog.setLeftTextColor(R.color.theme_color);
                dialog.setRightTextColor(R.color.theme_color);
            } else if (id == R.id.follow_weixin_layout) {
                AnalyticsHelper.onEvent(getContext(), "关注微信");
                Intent intent1 = new Intent(hostActivity, ShowWebViewActivity.class);
                intent1.putExtra("web_url", ApiUrls.getAttentionWechatUrl());
                intent1.putExtra("title", getResources().getString(R.string.attention_weixin));
                startActivity(intent1);
            } else if (id == R.id.loacal_album_layout) {
                AnalyticsHelper.onEvent(getContext(), "相册");
                startActivity(new Intent(hostActivity, LocalAlbumActivity.class));
            } else if (id == R.id.user_cloud_layout) {
                Intent intent1 = new Intent(requireContext(), CloudBuyActivity.class);
                intent1.putExtra("source_page", "云录制");
                // Uses the userId captured in onActivityCreated, which stays null if that ran
                // while the fragment was not added.
                intent1.putExtra("web_url", ApiUrls.getUserCloudPurchaseUrl(userId, "1.0.4"));
                intent1.putExtra("purchase_page_type", "purchase_page_type_cloud");
                startActivity(intent1);
            } else if (id == R.id.block_ad_ll) {
                Intent intent1 = new Intent(requireContext(), CloudBuyActivity.class);
                intent1.putExtra("web_url", ApiUrls.getChargeBlockAdUrl());
                intent1.putExtra("source_page", getString(R.string.block_ad));
                // The buy_type and purchase_page_type extras mark this as the ad-blocking purchase
                // rather than the cloud one above.
                intent1.putExtra("buy_type", 1002);
                intent1.putExtra("purchase_page_type", "purchase_page_type_ai");
                startActivity(intent1);
            } else if (id == R.id.user_store_ll) {
                Intent orderListIntent = new Intent(requireActivity(), OtherWebPageActivity.class);
                orderListIntent.putExtra("web_url", ApiUrls.getOrderListUrl());
                startActivity(orderListIntent);
            } else if (id == R.id.user_setting_iv || id == R.id.profile_photo_iv) {
                AnalyticsHelper.onEvent(getContext(), "个人资料");
                startActivity(new Intent(hostActivity, UserInfoActivity.class));
            } else if (id == R.id.sms_buy_layout) {
                AnalyticsHelper.onEvent(getContext(), "短信报警");
                // Without a bound mobile number the bind-phone dialog appears. With one,
                // SMSBuyActivity opens for result 8007, and onActivityResult then refreshes
                // smsNum.
                if (!hasBoundPhone()) {
                    showBindPhoneDialog();
                } else {
                    Intent intent1 = new Intent(hostActivity, SMSBuyActivity.class);
                    intent1.putExtra("sms_num", smsNum);
                    startActivityForResult(intent1, 8007);
                }
            } else if (id == R.id.other_ad_layout) {
                openedAd = true;
                Intent i = new Intent(hostActivity, CloudBuyActivity.class);
                i.putExtra("title", "广告跳转");
                // The path and query template are appended to the base URL before formatting. For
                // example, language 1 and uid "u9" give base +
                // "/wap/advert/index.html?language=1&uid=u9".
                i.putExtra("web_url", String.format(ApiUrls.getWebBaseUrl() + "/wap/advert/index.html?language=%1$d&uid=%2$s", ZJUtil.getCurLanguage(), ZJViewerSdk.getInstance().getUserInstance().getUserId()));
                startActivity(i);
            } else if (id == R.id.help_layout) {
                AnalyticsHelper.onEvent(getContext(), "帮助");
                startActivity(new Intent(hostActivity, HelpActivity.class));
            } else if (id == R.id.clear_cache_rl) {
                AnalyticsHelper.onEvent(getContext(), "清理缓存");
                showClearCacheDialog();
            } else if (id == R.id.about_layout) {
                AnalyticsHelper.onEvent(getContext(), "关于");
                startActivity(new Intent(hostActivity, AboutActivity.class));
            } else if (id == R.id.cancel) {
                // The cancel and to_binding ids belong to the bind-phone dialog layout, whose
                // binding sends its clicks here through setClickHandler.
                logoutDialog.dismiss();
            } else if (id == R.id.to_binding) {
                startActivity(new Intent(getContext(), BindPhoneNumberActivity.class));
                logoutDialog.dismiss();
            } else if (id == R.id.data_recharge_layout) {
                Intent intent2 = new Intent(getContext(), GPRSWebViewActivity.class);
                intent2.putExtra("web_url", ApiUrls.getUserCharge4GUrl());
                intent2.putExtra("title", getResources().getString(R.string.camera_data_recharge));
                intent2.putExtra("phone_number", "1364165454654449885");
                intent2.putExtra("deviceId", "");
                startActivity(intent2);
            } else if (id == R.id.intelligent_service) {
                // This row is hidden in onCreateView. If clicked, it only acts when the host is a
                // CareMainActivity.
                if (getActivity() instanceof CareMainActivity) {
                    ((CareMainActivity) getActivity()).jumpToIntelligentService();
                }
            } else if (id == R.id.voice_assistant_layout) {
                Intent intent = new Intent(hostActivity, OtherWebPageActivity.class);
                intent.putExtra("web_url", ApiUrls.getVoiceAssistantUrl(""));
                // Started from the host activity rather than the fragment, so no result comes back
                // to onActivityResult.
                hostActivity.startActivity(intent);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user, container, false);
        // Loaded before any binding, since the visibility rules below and onResume read it.
        pageConfig = PageFunctionHelper.getPageFunctionModel(getContext());
        nicknameText = view.findViewById(R.id.nickname_tv);
        logoutButton = view.findViewById(R.id.logout_btn);
        pointsText = view.findViewById(R.id.sign_integral_tv);
        String getStringText = getString(R.string.heart_drill);
        // Shows a 0 balance by replacing the %1$s placeholder until queryUserPoints answers.
        pointsText.setText(getStringText.replace("%1$s", "0"));
        // The request starts before the rest of the view is bound. Its callback writes only to
        // pointsText, which is already assigned.
        queryUserPoints();
        logoutButton.setOnClickListener(this);
        View dataLayout = view.findViewById(R.id.data_recharge_layout);
        blockAdLayout = view.findViewById(R.id.block_ad_ll);
        blockAdLayout.setOnClickListener(this);
        synchronized (UserFragment.class) {
            dataLayout.setOnClickListener(this);
            view.findViewById(R.id.help_layout).setOnClickListener(
                    this);
            smsBuyLayout = view.findViewById(R.id.sms_buy_layout);
            smsBuyLayout.setOnClickListener(this);
            topLayout = view.findViewById(R.id.top_layout);
            view.findViewById(R.id.user_setting_iv).setOnClickListener(this);
            profileImage = view.findViewById(R.id.profile_photo_iv);
            profileImage.setOnClickListener(this);
            intelligentServiceView = view.findViewById(R.id.intelligent_service);
            // Hidden here in every case, whatever the page config says.
            intelligentServiceView.setVisibility(View.GONE);
            intelligentServiceView.setOnClickListener(this);
            voiceAssistantLayout = view.findViewById(R.id.voice_assistant_layout);
            voiceAssistantLayout.setOnClickListener(this);

            cloudLayout = view.findViewById(R.id.user_cloud_layout);
            cloudLayout.setOnClickListener(this);
            otherAdLayout = view.findViewById(R.id.other_ad_layout);
            otherAdLayout.setOnClickListener(this);
            otherAdLayout2 = view.findViewById(R.id.other_ad_layout2);
            aboutLayout = view.findViewById(R.id.about_layout);
            aboutLayout.setOnClickListener(this);
            clearCacheLayout = view.findViewById(R.id.clear_cache_rl);
            cacheSizeText = view.findViewById(R.id.cache_size_tv);
            clearCacheLayout.setOnClickListener(this);
            localAlbumLayout = view.findViewById(R.id.loacal_album_layout);
            localAlbumLayout.setOnClickListener(this);
            userStoreLayout = view.findViewById(R.id.user_store_ll);
            userStoreLayout.setOnClickListener(this);
            // Each row's visibility follows one flag from the config's "me" section, except the
            // second ad container, which follows the ad section.
            blockAdLayout.setVisibility(pageConfig.getMe().isBlockAd() ? View.VISIBLE : View.GONE);
            otherAdLayout2.setVisibility(pageConfig.getAd().isShowMineBanner() ? View.VISIBLE : View.GONE);
            localAlbumLayout.setVisibility(pageConfig.getMe().isAlbum() ? View.VISIBLE : View.GONE);
            // The voice assistant row needs both a Google Play build and its config flag.
            voiceAssistantLayout.setVisibility(BaseApplication.isGooglePlayVersion() && pageConfig.getMe().isVoiceAssistant() ? View.VISIBLE : View.GONE);
            userStoreLayout.setVisibility(pageConfig.getMe().isDiscover() ? View.VISIBLE : View.GONE);
            otherAdLayout.setVisibility(pageConfig.getMe().getMyPoints() ? View.VISIBLE : View.GONE);
            aboutLayout.setVisibility(pageConfig.getMe().getAbout().isShow() ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.help_layout).setVisibility(pageConfig.getMe().getHelp().isShow() ? View.VISIBLE : View.GONE);
            cloudLayout.setVisibility(pageConfig.getMe().isCloudStorage() ? View.VISIBLE : View.GONE);
            smsBuyLayout.setVisibility(pageConfig.getMe().isSubSMS() ? View.VISIBLE : View.GONE);
            dataLayout.setVisibility(pageConfig.getMe().isDataUsage() ? View.VISIBLE : View.GONE);
            // The value-added header shows when any of four flags is set. The voice assistant flag
            // counts here even in builds where its own row stays hidden.
            boolean valueAddedServices = pageConfig.getMe().isCloudStorage() || pageConfig.getMe().isSubSMS() || pageConfig.getMe().isDataUsage() || pageConfig.getMe().isVoiceAssistant();
            View valueAddedServicesLayout = view.findViewById(R.id.value_added_services_layout);
            valueAddedServicesLayout.setVisibility(valueAddedServices ? View.VISIBLE : View.GONE);
            View mainLayout = view.findViewById(R.id.main_layout);
            // The background comes from a boolean resource: a plain colour when true, the login
            // image otherwise.
            boolean is_use_personal = getResources().getBoolean(R.bool.personal_use_bgColor);
            if (is_use_personal) {
                mainLayout.setBackgroundResource(R.color.personal_bg_color);
            } else {
                mainLayout.setBackgroundResource(R.mipmap.login_bg);
            }
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, nickname events no longer reach onChangeNickName.
        EventBus.getDefault().unregister(this);

    }

    public void onEmptyHook() {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the page-time span opened in onResume under the same page name.
        AnalyticsHelper.onPageEnd("我");

    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsHelper.onPageStart("我");
        // Runs on every return to the page, so values changed in the purchase, profile or cache
        // screens show up at once.
        refreshSmsPackage();
        refreshCacheSize();
        refreshProfileView();
        // Both placements render into otherAdLayout2, and each path clears the container first. A
        // non-empty second result therefore replaces the first one's view.
        if (pageConfig.getAd().isShowMineBanner()) {
            showAdBanner(AdvertisingManager.Companion.getInstance().loadAdImages(requireActivity(), BaseApplication.isGooglePlayVersion() ? "pro_Android_cn_Me" : "pro_Android_cn_Me"));
            showAdBanner(AdvertisingManager.Companion.getInstance().loadAdImages(requireActivity(), BaseApplication.isGooglePlayVersion() ? "pro_Android_en_Native2" : "pro_Android_cn_Native2"));
        }

        // Refreshed on every resume; retries of all these queries share retryCount.
        queryUserPoints();
        refreshVCardIfNeeded();
    }

    private boolean hasBoundPhone() {
        // True only when the owner's mobile is neither null nor empty, since TextUtils.isEmpty
        // covers both.
        return !TextUtils.isEmpty(ZJViewerSdk.getInstance().getUserInstance().getOwnerAccountInfo().getMobile());
    }

    final void refreshCacheSize() {
        // Asynchronous; an error leaves the previous size text in place.
        ZJViewerSdk.getInstance().getUserInstance().getLocalCacheSize(new ICacheSizeCallback() {
            @Override
            public void onError(int errorCode) {
            }

            @Override
            public void onGetDiskCacheSize(int cacheSize) {
                // cacheSize is in KB; multiply as long so large caches do not overflow
                cacheSizeText.setText(cacheSize == 0 ? "0 KB" : Formatter.formatFileSize(hostActivity, cacheSize * 1024L));
                // Makes the row clickable again once a size has been read.
                clearCacheLayout.setClickable(true);
            }
        });
    }

    private void refreshSmsPackage() {
        // Errors keep the last known smsNum; the code argument of onSuccess is not checked.
        ZJViewerSdk.getInstance().getChargeInstance().getSMSPackage(new IGetSMSPackageCallback() {
            @Override
            public void onError(int error) {

            }

            @Override
            public void onSuccess(int code, int smsPackageNum) {
                smsNum = smsPackageNum;
            }
        });
    }


    /**
     * 弹出框隐藏
     */
    private static void dismissDialog(DialogManager dialogManager, View view) {
        // Closes the clear-cache sheet without cleaning anything.
        dialogManager.dismiss();
    }

    private void clearOwnerVCard() {
        IZJViewerUser userInstance = ZJViewerSdk.getInstance().getUserInstance();
        UserVCardBean userVCardBean = userInstance.getOwnerVCardInfo();
        // Blanks the name and photo in the SDK's stored vCard and in the prefs nickname, so the
        // next login does not show the previous account's profile.
        userVCardBean.setNickName("");
        userVCardBean.setPhotoProfile("");
        userInstance.setOwnerVCardInfo(userVCardBean);
        EasySharedPrefs.getInstance(context).putString("nickname", "");
    }

    private void refreshProfileView() {
        // The name always comes from UserConfigManager. The photo comes from preferences for
        // third-party logins and from the SDK vCard otherwise.
        nicknameText.setText(UserConfigManager.getInstance(hostActivity).getUserName());
        boolean isLoginByThird = EasySharedPrefs.getInstance(hostActivity).getBoolean("isLoginByThird", false);
        String profilePhotoUrl = "";
        if (isLoginByThird) {
            profilePhotoUrl = EasySharedPrefs.getInstance(hostActivity).getString("userIcon", "");
        } else {
            UserVCardBean userVCardBean = ZJViewerSdk.getInstance().getUserInstance().getOwnerVCardInfo();
            if (userVCardBean != null) {
                profilePhotoUrl = userVCardBean.getPhotoProfile();
            }
        }
        // With no URL the image view keeps whatever it showed before.
        if (TextUtils.isEmpty(profilePhotoUrl)) {
            return;
        }
        if (profilePhotoUrl.contains("http:")) {
            profilePhotoUrl = profilePhotoUrl.replace("http:", "https:");
        }
        // Glide is tied to this fragment, so the load follows the fragment's lifecycle.
        Glide.with(this).load(profilePhotoUrl).into(profileImage);
    }

    private void logout2() {
        // Tears down in sequence: loading dismissed, device list and config, login info, user
        // config, push registration and backup list cleared, then the login screen started.
        progressDialog2.dismiss();
        DeviceConfigManager.getInstance().clearDeviceList();
        DeviceConfigManager.getInstance().clearDeviceConfig();
        LoginManager.getInstance().clearLoginInfo();
        UserConfigManager.getInstance(hostActivity).clear();
        // hostActivity is always the Activity passed to onAttach, so these casts hold.
        PushHandler.getInstance().unregisterPush((Activity) hostActivity);
        DevicesListAdapter.getBackupDeviceList().clear();
        Intent intent = new Intent();
        intent.setClass(hostActivity, MainLoginActivity.class);
        ZJLog.d("Login", "logoutSuccess");
        startActivity(intent);
        // Runs after the login intent has been started, and before the icon preference and vCard
        // are cleared.
        com.torrelia.framwork.base.BaseApplication.getInstance().removeAllActivity();
        EasySharedPrefs.getInstance(hostActivity).putString("userIcon", "");
        clearOwnerVCard();
        ((Activity) hostActivity).finish();
    }

    private void showBindPhoneDialog() {
        // The layout is inflated without a parent and bound through data binding. Its click
        // handler is this fragment, so its buttons arrive in onClick.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.bind_phone_number_dialog, null);
        logoutDialog = new AlertDialog.Builder(getContext(), R.style.dialogNoBg).create();
        PhoneNumberDialogBinding phoneNumberDialogBinding = DataBindingUtil.bind(view);
        phoneNumberDialogBinding.setClickHandler(this);
        // The window is configured after show, replacing the content with the bound view.
        logoutDialog.show();
        Window window = logoutDialog.getWindow();
        window.setContentView(phoneNumberDialogBinding.getRoot());
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Multiplying first keeps precision: 1080 * 3 / 4 = 810, whereas 3 / 4 alone would be 0 in
        // integer math.
        layoutParams.width = screenWidth * 3 / 4;
        window.setAttributes(layoutParams);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    private void queryUserPoints() {
        final String uid = ZJViewerSdk.getInstance().getUserInstance().getUserId();
        UserPointsQueryReq body = new UserPointsQueryReq();
        // The sequence id is the current time in milliseconds; the uid goes into the nested body.
        body.setSEQID(String.valueOf(System.currentTimeMillis()));
        UserPointsQueryReq.Body b = body.new Body();
        b.setUid(uid);
        body.setBODY(b);

        // A new Retrofit instance is built for each query. Gson serialises the request and parses
        // UserPointsQueryResp from the response.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUrls.getWebBaseUrl())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        retrofit.create(AdvertisingApi.class)
                .queryPoints(ApiUrls.pointsQueryUrl, body)
                .enqueue(new Callback<UserPointsQueryResp>() {
                    @Override
                    public void onResponse(Call<UserPointsQueryResp> call, Response<UserPointsQueryResp> response) {
                        // Responses after detach are dropped, since getString below needs an
                        // attached fragment.
                        if (!isAdded()) {
                            return;
                        }
                        // A non-2xx status or empty body leaves the text unchanged, while a
                        // response with no BODY shows 0.
                        if (response.isSuccessful() && response.body() != null) {
                            int points = 0;
                            if (response.body() != null && response.body().getBODY() != null) {
                                points = response.body().getBODY().getPoints();
                            }
                            // Example: 25 points put "25" in place of %1$s in the heart_drill
                            // string.
                            pointsText.setText(String.format(getString(R.string.heart_drill), String.valueOf(points)));
                            new StringBuilder().append("points = ").append(points);
                        }
                    }

                    @Override
                    public void onFailure(Call<UserPointsQueryResp> call, Throwable t) {
                        ZJLog.d("UsePoints/PointsQuery", t.toString());
                        if (retryCount > 0) {
                            // A Retrofit call runs only once, so the clone is enqueued with this
                            // same callback. Starting from 3, a first failure is followed by up to
                            // three retries, and the fourth failure resets the count to 3 for the
                            // next query.
                            call.clone().enqueue(this);
                            retryCount--;
                        } else {
                            retryCount = 3;
                        }
                    }
                });
    }

    private void showClearCacheDialog() {
        // No sheet is shown once the activity is gone or finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.clear_catch_layout, null, false);
        DialogManager clearCatchDialog = DialogManager.getInstance().showDismissableBottom(requireActivity(), contentView);
        View clearThreeDayCatch = contentView.findViewById(R.id.clear_three_day_catch);
        View clearAllCatch = contentView.findViewById(R.id.clear_all_catch);
        View cancelBtn = contentView.findViewById(R.id.cancel_btn);
        // Both clean actions and cancel receive the same sheet instance, so each can close it.
        clearThreeDayCatch.setOnClickListener(v -> clearThreeDayCache(clearCatchDialog, v));
        clearAllCatch.setOnClickListener(v -> clearAllCache(clearCatchDialog, v));
        cancelBtn.setOnClickListener(v -> dismissDialog(clearCatchDialog, v));
    }

    private void clearThreeDayCache(DialogManager dialogManager, View v) {
        // The ad cache is cleared before the SDK clean. Both success and error refresh the size
        // and close the sheet, so the row shows what remains even when cleaning fails.
        AdBannerManager.INSTANCE.clearAdCache();
        ZJViewerSdk.getInstance().getUserInstance().cleanLocalCache(3, new IResultCallback() {
            @Override
            public void onSuccess() {
                refreshCacheSize();
                dialogManager.dismiss();
            }

            @Override
            public void onError(int code) {
                refreshCacheSize();
                dialogManager.dismiss();
            }
        });

    }

    private void clearAllCache(DialogManager dialogManager, View v) {
        AdBannerManager.INSTANCE.clearAdCache();
        // Same flow as clearThreeDayCache, except the SDK clean receives 0 instead of 3.
        ZJViewerSdk.getInstance().getUserInstance().cleanLocalCache(0, new IResultCallback() {
            @Override
            public void onSuccess() {
                refreshCacheSize();
                dialogManager.dismiss();
            }

            @Override
            public void onError(int code) {
                refreshCacheSize();
                dialogManager.dismiss();
            }
        });
    }

    /**
     * Only the first item's ad source picks the path. tencent, Topon, csj and AdMob go through
     * AdBannerManager; any other source is built by the framework's AdBannerManager. An empty list changes
     * nothing.
     */
    private void showAdBanner(ArrayList<ImageTitleBean> advertising) {
        ZJLog.d("UserFragment", "advertising = " + advertising);
        if (!advertising.isEmpty()) {
            ImageTitleBean bean = advertising.get(0);
            if (!"tencent".equals(bean.getAdsource()) && !"Topon".equals(bean.getAdsource()) &&
                    !"csj".equals(bean.getAdsource()) && !"AdMob".equals(bean.getAdsource())) {
                bean.getAdcode();
                View adView = com.torrelia.framwork.adBanner.AdBannerManager.getInstance().showBanner(requireActivity(), advertising, new ImageSelectListener() {
                    @Override
                    public void onImageSelected(int i, @Nullable ImageTitleBean imageTitleBean) {
                        if (imageTitleBean.getClick() == 0) {
                            // 不可点击
                            return;
                        } else {
                            try {
                                Uri uri;
                                Intent intent;
                                // A jumpType of "1" opens clickUrl with ACTION_VIEW. Any other
                                // value opens CloudBuyActivity, but only when clickUrl is
                                // non-empty.
                                if ("1".equals(imageTitleBean.getJumpType())) {
                                    uri = Uri.parse(imageTitleBean.getClickUrl());
                                    intent = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(intent);
                                } else {
                                    if (!TextUtils.isEmpty(imageTitleBean.getClickUrl())) {
                                        Intent adIntent = new Intent(hostActivity, CloudBuyActivity.class);
                                        adIntent.putExtra("title", "广告跳转");
                                        String clickUrl = imageTitleBean.getClickUrl();
                                        adIntent.putExtra("web_url", clickUrl + (clickUrl.contains("?") ? "&" : "?") + String.format("language=%1$d&uid=%2$s", ZJUtil.getCurLanguage(), ZJViewerSdk.getInstance().getUserInstance().getUserId()));
                                        startActivity(adIntent);
                                    }
                                }
                            } catch (Exception e) {
                                // Any exception from parsing or starting the activity, such as no
                                // app handling the view intent, is only logged.
                                ZJLog.d("imageSlideshow", "image to actvitiy failed  e = $error");
                            }
                        }

                    }

                    @Override
                    public void onError(int i) {

                    }

                    @Override
                    public void onConfirm() {
                        // Confirming from the banner hides the whole container.
                        otherAdLayout2.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSkip() {

                    }
                });
                // A null view leaves the container as it was. Otherwise old children are removed,
                // the new view is added, and the first bean is stored as the tag.
                if (adView != null) {
                    if (otherAdLayout2.getChildCount() > 0) {
                        otherAdLayout2.removeAllViews();
                    }
                    otherAdLayout2.setVisibility(View.VISIBLE);
                    otherAdLayout2.addView(adView);
                    otherAdLayout2.setTag(bean);
                }
            } else {
                // The other path always clears the container and hands it to the app's
                // AdBannerManager with the "alert" key. The width passed is the DensityUtils
                // screen width minus 30.
                otherAdLayout2.removeAllViews();
                float widthDp = DensityUtils.getScreenWidth(requireActivity()) - 30;
                AdBannerManager.INSTANCE.loadBannerAd(requireActivity(), "alert", otherAdLayout2, widthDp, 0);
            }

        }

    }

    private void refreshVCardIfNeeded() {
        UserVCardBean vCardInfo = ZJViewerSdk.getInstance().getUserInstance().getOwnerVCardInfo();
        boolean needRefresh;
        // Refreshes when the locally stored nickname is empty, or when the SDK vCard exists but
        // has an empty nickname. A null vCard with a local nickname means no refresh.
        if (TextUtils.isEmpty(UserConfigManager.getInstance(getContext()).getNickName())) {
            needRefresh = true;
        } else if (vCardInfo != null && TextUtils.isEmpty(vCardInfo.getNickName())) {
            needRefresh = true;
        } else {
            needRefresh = false;
        }
        if (needRefresh) {
            String uid = ZJViewerSdk.getInstance().getUserInstance().getUserId();
            ZJViewerSdk.getInstance().getUserInstance().refreshUserVCardInfo(uid, new IRefreshVcardCallback() {
                @Override
                public void onGetUserVcardInfo(UserVCardBean userVCardBean) {
                    // A vCard from the server without a nickname takes the user name and is stored
                    // back. One that already has a nickname is not stored here.
                    if (TextUtils.isEmpty(userVCardBean.getNickName())) {
                        userVCardBean.setNickName(UserConfigManager.getInstance(getContext()).getUserName());
                        ZJViewerSdk.getInstance().getUserInstance().setOwnerVCardInfo(userVCardBean);
                    }
                }

                @Override
                public void onError(int errorCode) {
                    // Failures are only logged; the profile view keeps its current name.
                    ZJLog.d("refreshUserVCardInfo", "refreshUserVCardInfo fiald error code = " + errorCode);
                }
            });
        }
    }
}
