package com.torrelia.care.viewer.main;

import android.animation.ValueAnimator;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.IZJViewerIoT;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum;
import com.evlevio.smarthome.viewer.constant.IRModeEnum;
import com.torrelia.care.viewer.adapter.DacRecyclerAdapter;
import com.torrelia.care.viewer.alibc.LedTimerManager;
import com.torrelia.care.viewer.alibc.OldLedTimerManager;
import com.torrelia.care.viewer.databinding.GroupLiveVideoMainBinding;
import com.torrelia.care.viewer.push.mediapush.PushHandler;
import com.torrelia.care.viewer.utils.AlarmNotifier;
import com.torrelia.framwork.dataBase.MultilightTimeDataBase;
import com.torrelia.framwork.dialog.NightModeSettingDialog;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.utiles.EasySharedPrefs;
import com.torrelia.framwork.utiles.ToastUtils;
import com.torrelia.framwork.viewModle.TimeRangeViewModel;
import com.torrelia.grouping.uihelp.TwoVideoUiHelper;
import com.torrelia.hubiotmodule.camera_device.model.LocalDataGroupBean;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.callback.SimpleResultListener;
import event.BuyEvent;
import org.androidannotations.annotations.EActivity;
import app.listener.DeviceSelectCallback;

/**
 * 分组实时视频 界面
 */

@EActivity
public class GroupLiveVideoActivity1 extends BaseActivity implements
        View.OnClickListener, View.OnTouchListener, View.OnLongClickListener,
        DeviceSelectCallback {

    public int orientationStatus = Configuration.ORIENTATION_PORTRAIT;
    public boolean exit;
    protected String mDeviceId;
    boolean isZoom;
    ConstraintLayout video_bg_layout;
    protected DeviceBean deviceInfo;
    protected String deviceName;
    ImageView message_type_iv;
    boolean isZoomed;

    public boolean irAuto = true;
    TextView message_info_tv;
    TextView message_type_tv;
    ConstraintLayout weak_alarm_view;
    protected String weakDeviceId, pairDeviceId;
    private GroupLiveVideoMainBinding mBinding;
    protected ActivityHandler handler;
    View disable_view;

    private DacRecyclerAdapter recyclerAdapter;

    public int lightInterval;//补光时间值
    View infrared_setting;
    private ZJMediaRenderView mOneRenderView, mTwoRenderView, mThreeRenderView, mFourRenderView;
    private View mOne, mTow, mThree, mFour;
    private int mWidth, mHeight, mRootLayoutWidth, mRootLayoutHeight, mMHeight, mLineWidth;
    private IZJViewerDevice viewerDevice;
    private IZJViewerIoT izjViewerIoT;
    private boolean isOldDevice;
    private OldLedTimerManager oldLedTimerManager;
    private LedTimerManager ledTimerManager;
    private NightModeSettingDialog infraredModeSelectDialog;
    private TimeRangeViewModel mMultiLightViewModle;
    private com.torrelia.grouping.uihelp.ThirdVideoUiHelper mVideoUIHelp3;
    private ArrayList<MultilightTimeDataBase> mCurrentMultiLightTime;
    private com.torrelia.grouping.uihelp.GroupLiveVideoPresenter mVideoUIHelp4;
    private Animation list_fragment_in, list_fragment_out;
    private com.torrelia.grouping.uihelp.FirstVideoUiHelper mVideoUIHelp1;
    private com.torrelia.grouping.uihelp.SecondVideoUiHelper mVideoUIHelp2;


    /**
     * True when at least one stored multi-light range contains the current time. False when the
     * list is null or empty.
     */
    private boolean updateMultiLight() {
        boolean result = false;
        if (mCurrentMultiLightTime != null) {
            for (MultilightTimeDataBase value : mCurrentMultiLightTime) {
                    new StringBuilder().append("value").append(" = ").append(value).append("       mMultiLightViewModle.isContainCurrenTime(value) = ").append(mMultiLightViewModle.isInTimeRange(value));

                if (mMultiLightViewModle.isInTimeRange(value)) {
                    result = true;
                }
            }
        }
        return result;
    }


    /**
     * Zoom in runs only when isZoom is set and isZoomed is not. It returns early while the current
     * camera is closed. When both flags are set, only the window flags and background below are
     * applied.
     */
    private void videoZoomUIHind(boolean isOne, boolean isTow, boolean isThree, boolean isFour) {//视频黑边界面
        if (!ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().isCameraOpenFlag())
            return;
        int WidthDP = 0;
        int HeightDP = 0;
        ValueAnimator.ofFloat(0, 1).setDuration(500);

        WidthDP = getScreenWidth();
        HeightDP =  getScreenHeight();


        if (!isZoomed && isZoom) {//
            // In portrait the zoomed tile fills the root layout, not the whole screen.
            if (orientationStatus != Configuration.ORIENTATION_LANDSCAPE) {//竖屏
                HeightDP = mRootLayoutHeight;
                WidthDP = mRootLayoutWidth;
            }

            // Containers go GONE so hidden tiles take no space. Render views only go INVISIBLE, so
            // they keep their layout params.
            mFour.setVisibility(isFour ? View.VISIBLE : View.GONE);
            mThree.setVisibility(isThree ? View.VISIBLE : View.GONE);
            mTow.setVisibility(isTow ? View.VISIBLE : View.GONE);
            mOne.setVisibility(isOne ? View.VISIBLE : View.GONE);


            if (mOneRenderView != null) {
                mOneRenderView.setVisibility(isOne ? View.VISIBLE : View.INVISIBLE);
            }
            if (mTwoRenderView != null) {
                mTwoRenderView.setVisibility(isTow ? View.VISIBLE : View.INVISIBLE);
            }
            if (mThreeRenderView != null) {
                mThreeRenderView.setVisibility(isThree ? View.VISIBLE : View.INVISIBLE);
            }
            if (mFourRenderView != null) {
                mFourRenderView.setVisibility(isFour ? View.VISIBLE : View.INVISIBLE);
            }

            ViewGroup.LayoutParams linearParams;
            if (isOne) {
                linearParams = mOne.getLayoutParams(); //取控件当前的布局参数
                linearParams.width = WidthDP;// 控件的宽强制设置
                linearParams.height = HeightDP;// 控件的高强制设置
                mOne.setLayoutParams(linearParams); //使设置好的布局参数应用到控件

                if (mOneRenderView != null) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mOneRenderView.getLayoutParams();
                    layoutParams.width = WidthDP;
                    layoutParams.height = HeightDP;
                    mOneRenderView.setLayoutParam(layoutParams);
                }
            }

            if (isTow) {
                linearParams = mTow.getLayoutParams(); //取控件当前的布局参数
                linearParams.width = WidthDP;// 控件的宽强制设置
                linearParams.height = HeightDP;// 控件的高强制设置
                mTow.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
                if (mTwoRenderView != null) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTwoRenderView.getLayoutParams();
                    layoutParams.width = WidthDP;
                    layoutParams.height = HeightDP;
                    mTwoRenderView.setLayoutParam(layoutParams);
                }
            }
            if (isThree) {
                linearParams = mThree.getLayoutParams(); //取控件当前的布局参数
                linearParams.width = WidthDP;// 控件的宽强制设置
                linearParams.height = HeightDP;// 控件的高强制设置
                mThree.setLayoutParams(linearParams); //使设置好的布局参数应用到控件

                if (mThreeRenderView != null) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mThreeRenderView.getLayoutParams();
                    layoutParams.width = WidthDP;
                    layoutParams.height = HeightDP;
                    mThreeRenderView.setLayoutParam(layoutParams);
                }
            }
            if (isFour) {
                linearParams = mFour.getLayoutParams(); //取控件当前的布局参数
                linearParams.width = WidthDP;// 控件的宽强制设置
                linearParams.height = HeightDP;// 控件的高强制设置
                mFour.setLayoutParams(linearParams); //使设置好的布局参数应用到控件

                if (mFourRenderView != null) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mFourRenderView.getLayoutParams();
                    layoutParams.width = WidthDP;
                    layoutParams.height = HeightDP;
                    mFourRenderView.setLayoutParam(layoutParams);
                }
            }
            // Clearing isZoom makes the next call take the restore branch.
            isZoom = false;
        } else if (!isZoom) {


            // The restore is posted 100 ms later so it runs after this pass's layout changes.
            handler.postDelayed(() -> restoreZoomLayout(), 100);


            // In landscape each tile gets half the screen minus the divider. A 2000x1000 screen
            // with mLineWidth 4 gives 998x498.
            if (orientationStatus == Configuration.ORIENTATION_LANDSCAPE) {
                setOnLayout((int) ((WidthDP - mLineWidth) / 2.0F), (int) ((HeightDP - mLineWidth) / 2.0F));
            } else {
                setOnLayout(mWidth, mHeight);
            }


        }

        //界面信息layout参数
        ViewGroup.LayoutParams layoutParams = video_bg_layout.getLayoutParams();
        // Portrait leaves fullscreen and caps the info area at mMHeight. Landscape goes fullscreen
        // and fills the window.
        if (orientationStatus == Configuration.ORIENTATION_PORTRAIT) {//竖屏
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(lp);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            layoutParams.height = mMHeight;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {//横屏
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(lp);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        video_bg_layout.setLayoutParams(layoutParams);
        // Only the tiles being shown drop their background drawable.
        if (isOne) {
            if (mOneRenderView != null) {
                mOneRenderView.setBackgroundResource(0);
            }
        }
        if (isTow) {
            if (mTwoRenderView != null) {
                mTwoRenderView.setBackgroundResource(0);
            }
        }
        if (isThree) {
            if (mThreeRenderView != null) {
                mThreeRenderView.setBackgroundResource(0);
            }
        }
        if (isFour) {
            if (mFourRenderView != null) {
                mFourRenderView.setBackgroundResource(0);
            }
        }


    }

    /**
     * An open dialog blocks a second one from stacking on top.
     */
    public void alartIrDialog() {
        if (infraredModeSelectDialog != null && infraredModeSelectDialog.isShowing()) {
            return;
        }
        infraredModeSelectDialog = new NightModeSettingDialog(this, mDeviceId, irModeEnum -> {
            applyIrModeSelection(irModeEnum);
        });
        infraredModeSelectDialog.show();
    }

    /**
     * Switches IR to auto and hides the settings panel first. On success both day/night schedule
     * policies are cleared with null.
     */
    public void autoIRLed(View view) {
        progressDialogs();
        infrared_setting.setVisibility(View.GONE);
        ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).setCamIRMode(IRModeEnum.AUTO, new IResultCallback() {
            @Override
            public void onSuccess() {
                dismissDialog();
                irAuto = false;
                DeviceManager.getInstance().setPolicyTime(mDeviceId, DefaultPolicyIDEnum.TIME_DNSET_1.intValue(), null);
                DeviceManager.getInstance().setPolicyTime(mDeviceId, DefaultPolicyIDEnum.TIME_DNSET_2.intValue(), null);
            }

            @Override
            public void onError(int code) {
                dismissDialog();
                showToast(com.torrelia.care.viewer.R.string.warnning_request_failed);
            }

        });
    }

    /**
     * Shows loading on the current device's tile before the open request. mDeviceId must be
     * non-empty, or the helper is null.
     */
    protected void changeDeviceOpenFlag(int status) {
        showDeviceCloseRl(false);
        TwoVideoUiHelper openCam = getCurrentSelectVideo(mDeviceId);
        openCam.setCameraOpen(false);
        openCam.setLoadingVisible(true);

        ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).setCameraOpenFlag(true, new IResultCallback() {
            private void finishOpenCamera(TwoVideoUiHelper helper) {
                helper.resetPlayView();
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                disable_view.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess() {
                if (deviceInfo != null) {
                    viewerDevice.getCamInfo().setCameraOpenFlag(true);
                }
                viewerDevice.getCamInfo().setCameraOpenFlag(true);
                openCam.openCamera();
                showToast(com.torrelia.care.viewer.R.string.open_device_show_tips);
                showToast(com.torrelia.care.viewer.R.string.warnning_save_successfully);
                // Three seconds after success the play view is reset, orientation is unlocked and
                // disable_view is hidden.
                handler.postDelayed(() -> finishOpenCamera(openCam), 3000);
                dismissDialog();
            }

            @Override
            public void onError(int code) {
                // On failure the tile's camera state is set back.
                openCam.onCameraStateChanged(true);
                ToastUtils.show("失败");
            }
        });
    }

    /**
     * Old and new devices close the light through different managers. Both paths share one
     * listener.
     */
    public void closeIRLed10(View view) {//关闭红外灯
        progressDialogs();
        infrared_setting.setVisibility(View.GONE);
        SimpleResultListener listener = new SimpleResultListener() {
            @Override
            public void onSuccess() {
                dismissDialog();
                // The irAuto flag is set only after the device confirms.
                irAuto = true;
            }

            @Override
            public void onFail() {
                dismissDialog();
                showToast(com.torrelia.care.viewer.R.string.warnning_request_failed);
            }
        };
        if (isOldDevice) {//旧设备
            oldLedTimerManager.closeLight(listener);
        } else {//新设备
            ledTimerManager.closeLight(listener);
        }
    }

    /**
     * Returns early when the overlay is already in the target state, so the animation does not
     * replay.
     */
    public void deviceListFragmentAnimator(boolean isScrop) {//列表弹出隐藏的动画
        if (isScrop) {
            if (mBinding.overlayFrame.getVisibility() == View.VISIBLE)
                return;
            mBinding.overlayFrame.startAnimation(list_fragment_in);
            hindDeviceListFragment(isScrop);
        } else {
            if (mBinding.overlayFrame.getVisibility() == View.GONE)
                return;
            mBinding.overlayFrame.startAnimation(list_fragment_out);
            hindDeviceListFragment(isScrop);
        }
    }


    /**
     * 退出
     */
    protected void exit() {
        ZJLog.i(TAG, "exit LiveVideoActivity");
        exit = true;
        mVideoUIHelp1.release();
        mVideoUIHelp2.release();
        mVideoUIHelp3.release();
        mVideoUIHelp4.release();
        finish();
    }

    private LocalDataGroupBean mCreentBean;
    private List<LocalDataGroupBean> mGroupData;
    protected String groupId;

    /**
     * Returns the first bean whose select number equals index. Returns null when the list is null
     * or nothing matches.
     */
    public LocalDataGroupBean getCreentBean(int index) {
        if (mGroupData != null) {
            for (LocalDataGroupBean bean : mGroupData) {
                Log.e("getCreentbean", "bean.getSelectNum()===" + bean.getSelectNum() + "  index===" + index);
                if (bean.getSelectNum() == index) {
                    return bean;
                }

            }
        }
        return null;
    }

    /**
     * Helper 2 is matched by its current device id, the others by their device id. Any non-empty
     * id that matches none of them falls back to helper 4. Null is returned only for a null or
     * empty id.
     */
    public TwoVideoUiHelper getCurrentSelectVideo(String deviceID) {
        if (!TextUtils.isEmpty(deviceID)) {
            if (deviceID.equals(mVideoUIHelp1.getDeviceId())) {
                return mVideoUIHelp1;
            } else if (deviceID.equals(mVideoUIHelp2.getCurrentDeviceId())) {
                return mVideoUIHelp2;
            } else if (deviceID.equals(mVideoUIHelp3.getDeviceId())) {
                return mVideoUIHelp3;
            } else {
                return mVideoUIHelp4;
            }
        }
        return null;
    }

    /**
     * New devices read the interval from the white-light period manager, old ones from
     * DeviceManager. The light icon is redrawn from the new value.
     */
    protected void getLightInterval() {
        if (!isOldDevice) {//新设备
            lightInterval = getWhiteLightTimePeriodMannage().getLightInterval(mDeviceId);
        } else {
            lightInterval = DeviceManager.getInstance().getLightInterval(mDeviceId);
        }
        selectLightImgButIcon();
    }

    /**
     * Event codes: 1052 refreshes the DAC list, 1031 handles the hub-info reply, 1067 is an alarm
     * push and 1053 closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventOnMainThread(BuyEvent event) {
        switch (event.getCode()) {
            case 1052:
                refreshDACRecyclerView();
                break;

            case 1031:
                dismissDialog();
                // The adapter is refreshed only for devices without hub support.
                if (!izjViewerIoT.getIoTHubInfo().isSupportHub()) {
                    recyclerAdapter.refresh();
                }
                break;


            case 1067:
                EventBean eventBean = (EventBean) event.getData();
                if (DeviceManager.getInstance().isAlarmDisabled(eventBean.getDeviceId())) return;
                // While one alarm banner is visible, later alarm events are dropped rather than
                // replacing it.
                if (weak_alarm_view.getVisibility() == View.GONE) {
                    weakDeviceId = eventBean.getDeviceId();
                    pairDeviceId = PushHandler.getInstance().getPairDeviceId(weakDeviceId, eventBean.getIoTId());
                    // The current device reuses its cached name. Other devices look theirs up.
                    String devicename = weakDeviceId.equals(mDeviceId) ? deviceName : DeviceManager.getInstance().getDeviceName(weakDeviceId);
                    showWeakAlarm(eventBean, weakDeviceId, devicename, message_type_iv, message_type_tv, message_info_tv);
                    weak_alarm_view.setVisibility(View.VISIBLE);
                    AlarmNotifier.getInstance().alert();
                }
                break;
            case 1053:
                exit();
                break;
            default:
                break;
        }
    }

    /**
     * Picks the group member with the lowest select number, starting from 5. Only numbers below 5
     * replace it, so numbers 3, 1 and 4 give 1. mGroupData must be non-null and hold a bean with
     * the chosen number, because the result is dereferenced straight away.
     */
    public String initDeviceid() {
        int min = 5;
        for (LocalDataGroupBean bean : mGroupData) {
            if (bean.getSelectNum() < min) {
                min = bean.getSelectNum();
            }
            // Every device in the group starts with sound off and stream index 0, whichever device
            // becomes current.
            if (!TextUtils.isEmpty(bean.getDeviceID()))
                EasySharedPrefs.getInstance(this).putBoolean("sound_switch" + bean.getDeviceID(), false);
            if (!TextUtils.isEmpty(bean.getDeviceID()))
                EasySharedPrefs.getInstance(this).putInt(bean.getDeviceID() + "StreamIndex", 0);
        }
        mCreentBean = getCreentBean(min);
        groupId = mCreentBean.getGroupID();
        // An empty device name falls back to the default new-device name string.
        mBinding.timeText.setText(TextUtils.isEmpty(mCreentBean.getDeviceName()) ? getString(com.torrelia.care.viewer.R.string.default_new_device_name) : mCreentBean.getDeviceName());
        return mCreentBean.getDeviceID();
    }

}
