package com.torrelia.care.viewer.main;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.callback.IDeviceCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IDeviceStatusListener;
import com.evlevio.smarthome.viewer.callback.IFailureLisener;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.callback.VideoRateLisener;
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.evlevio.smarthome.viewer.constant.IRModeEnum;
import com.evlevio.smarthome.viewer.constant.VRMode;
import com.torrelia.care.view.LiveVideoBottomTabView;
import com.torrelia.care.view.zoom.ChangeVideoZoomView;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.alibc.LedTimerManager;
import com.torrelia.care.viewer.alibc.OldLedTimerManager;
import com.torrelia.care.viewer.main.videoFun.ImmersionModeFragment;
import com.torrelia.care.viewer.main.videoFun.VideoFunctionFragment;
import com.torrelia.framwork.base.BaseApplication;
import com.torrelia.framwork.dialog.MultiLightTimeSelectDialog;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.tools.DensityUtils;
import com.torrelia.framwork.utiles.EasySharedPrefs;
import com.torrelia.framwork.utiles.ScreenUtils;
import com.torrelia.framwork.utiles.StatusBarUtil;
import com.torrelia.framwork.view.MultiLightTimeView;
import com.torrelia.hubiotmodule.videoPlayMode.VideoPlayModeSelector;

import annotation.ActivityAnnotation;
import org.androidannotations.annotations.ViewById;

import app.callback.ResultCallback;
import app.callback.SimpleResultListener;

import org.androidannotations.annotations.EActivity;

/**
 * Live video screen for one device, identified by mDeviceId. Its layout switches between the
 * single, double and immersion play modes from VideoPlayModeSelector. It starts in single mode.
 */
@PageMarker
@Injectable
public class LiveVideoActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener,
        View.OnLongClickListener, ZJMediaRenderView.FirstVideoFrameShowCallback, ZJMediaRenderView.TalkVolumeCallback, VideoRateLisener, IFailureLisener,
        IDeviceCfgUpdateListener, IDeviceStatusListener {

    public boolean deviceOpenFlag;
    private boolean isDoubleScreenPlay; // 标记双通道video是否处在播放中

    public boolean isLandZoomShowing;
    int currentMode = VideoPlayModeSelector.getSingleMode();
    LiveVideoBottomTabView dunction_imgBtn;
    public boolean oneStream;
    ActivityHandler mHandler;
    protected DeviceBean deviceInfo;
    @ViewInject
    RelativeLayout title_rl;
    @ViewInject
    RelativeLayout video_bg_rl;
    @ViewInject
    RelativeLayout double_screen_title_rl;
    @ViewInject
    View bottom_view;

    @ViewInject
    public ZJMediaRenderView hmMediaRenderView;

    @ViewInject
    View control_content_layout;
    @ViewInject
    LinearLayout quality_btn_ll;
    @ViewInject
    ImageButton direction_up_imgBtn;
    @ViewInject
    ImageButton direction_down_imgBtn;
    @ViewInject
    LinearLayout device_close_rl;
    @ViewInject
    LinearLayout back_ll;

    private VideoFunctionFragment videoFunctionFragment;
    ConstraintLayout bottom_ll;

    ImmersionModeFragment immersionModeFragment;
    private ViewGroup recordCapturePromptLayoutParent;
    protected int lightInterval;
    private RelativeLayout.LayoutParams title_params, video_bg_params;

    private View setting_rl, land_zoom_layout;
    public boolean isLandRockerShowing;//横屏左右遥控器UI是否显示
    ConstraintLayout relative_down;
    @ViewInject
    RelativeLayout relative_up;
    @ViewInject
    RelativeLayout land_screen_rl;
    @ViewInject
    RelativeLayout land_left_rocker_rl;
    @ViewInject
    RelativeLayout land_right_rocker_rl;
    @ViewInject
    ImageView land_control_img;
    @ViewInject
    LinearLayout mic_layout;
    ConstraintLayout double_call_layout;
    private AppCompatTextView electronic_zoom_icon;
    @ViewInject
    Group fish_zoom_layout;
    protected String mDeviceId;
    private DeviceTypeEnum deviceType;
    protected int mDisplayWidth;
    private boolean isSupportRvsVideo;
    public boolean fishEyeCamera;
    private boolean isOldDevice;
    private OldLedTimerManager oldLedTimerManager;
    private LedTimerManager ledTimerManager;
    public ChangeVideoZoomView change_video_zoom;
    public boolean supportWhiteLamp;
    private MultiLightTimeSelectDialog multiLightTimeSelectDialog;

    private boolean zoomDevice;

    private MultiLightTimeView mNew_light_setting;
    @ViewInject
    View light_setting;
    @ViewInject
    ImageButton fullScreen_imgBtn;
    private CameraBean mCameraBean;
    private boolean hasMultipleCamera;

    private CheckBox navigation_3d;

    private View navigation_3d_view;
    private CheckBox move_position_3D;
    @ViewInject
    ConstraintLayout ptz_layout;

    double currVideoZoomScale;
    private ConstraintLayout vertical_device_status;
    private TextView vertical_land_network_speed;
    private PopupWindow landCallPop;
    private IZJViewerDevice viewerDevice;


    /**
     * Runs once the camera has been reported open. The user sees the success toast and the
     * closed-camera panel disappears at once. Video start, deviceOpenFlag and the orientation
     * unlock all wait 500 ms and then run together on mHandler. Until then deviceOpenFlag keeps
     * its old value and the orientation stays as requested earlier.
     */
    private void setCameraOpenSuccess() {
        if (deviceInfo != null) {
            viewerDevice.getCamInfo().setCameraOpenFlag(true);
        }
        // Only immersion mode has a fragment that needs the open event, so immersionModeFragment
        // must exist whenever currentMode is immersion.
        if (currentMode == VideoPlayModeSelector.getImmersionMode()) {
            immersionModeFragment.onCameraOpened();
        }
        showToast(R.string.warnning_save_successfully);
        device_close_rl.setVisibility(View.GONE);

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startVideo();
                deviceOpenFlag = true;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
        }, 500);
    }

    /**
     * 设置3D控制按钮监听
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setDirectionTouchListener(){
        direction_up_imgBtn.setOnTouchListener((v, event) -> _lambda$setDirectionTouchListener$21(v, event));
        direction_down_imgBtn.setOnTouchListener((v, event) -> _lambda$setDirectionTouchListener$22(v, event));
    }

    /**
     * 鱼眼Camera标题
     */
    private void setFishEyeCameraTitle() {
        double_screen_title_rl.setVisibility(View.GONE);
        title_rl.setVisibility(View.VISIBLE);
        title_params = (RelativeLayout.LayoutParams) title_rl.getLayoutParams();
        // 设置状态栏高度进行偏移
        title_params.topMargin = ScreenUtils.getStatusBarHeight(this);
        title_rl.setLayoutParams(title_params);
        // 设置视频绘制区的高度
        video_bg_params.height = mDisplayWidth;
        // The video area is as tall as the display is wide, so it is square. A 1080 px wide screen
        // gives a 1080 px tall area. With BELOW removed it no longer sits under the title bar.
        // Unlike the portrait path, this assumes video_bg_params is already set.
        video_bg_params.removeRule(RelativeLayout.BELOW);
        title_rl.setBackgroundResource(R.color.fish_camera_title_color);
        back_ll.setBackgroundResource(R.color.trans);
        setting_rl.setBackgroundResource(R.color.trans);
        land_control_img.setVisibility(View.GONE);
        fish_zoom_layout.setVisibility(View.VISIBLE);
    }

    private void setFunctionFragment(boolean show) {
        // The fragment is built and added only on the first call. Later calls just show or hide
        // its container. The render view and the saved sound type are applied before the
        // transaction.
        if (null == videoFunctionFragment) {
            videoFunctionFragment = new VideoFunctionFragment();
            Bundle data = new Bundle();//传递初始化的数据包
            data.putString("deviceId", mDeviceId);
            videoFunctionFragment.setArguments(data);
            videoFunctionFragment.setRenderView(hmMediaRenderView);
            // The key joins the device id and the user token, so the stored sound type is kept per
            // device and per account. When nothing is stored it falls back to 0.
            String key = mDeviceId + ZJViewerSdk.getInstance().getUserInstance().getUserToken();
            EasySharedPrefs prefs = EasySharedPrefs.getInstance(BaseApplication.getInstance(), key);
            int soundType = prefs.getInt("current_account_device_mutate", 0);
            hmMediaRenderView.setSoundType(soundType);
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.C(R.id.control_content_layout, videoFunctionFragment);
            transaction.q();
            videoFunctionFragment.setResultCallback(mDeviceId, new ResultCallback<Boolean>() {
                @Override
                public void callback(Boolean result) {
                    if (result == false) {
                        dunction_imgBtn.setVisibility(View.GONE);
                    } else {
                        dunction_imgBtn.setVisibility(View.VISIBLE);
                    }
                }
            });
            videoFunctionFragment.setStatusListener(integer -> _lambda$setFunctionFragment$10(integer));

        }
        if (show) {
            control_content_layout.setVisibility(View.VISIBLE);
        } else {
            control_content_layout.setVisibility(View.GONE);
        }
    }

    // 沉浸式布局变化时，部分功能按钮也需要处理
    private void setImmersionLayoutView() {
        // The zoom icon is looked up in ptz_layout once and then cached.
        if (null == electronic_zoom_icon) {
            electronic_zoom_icon = ptz_layout.findViewById(R.id.electronic_zoom_icon);
        }
        if (currentMode == VideoPlayModeSelector.getImmersionMode()) {
            if (supportWhiteLamp) {
                // A view that still has a parent cannot be added to another ViewGroup. It is
                // detached first so the immersion fragment can host it.
                ViewParent parent = mNew_light_setting.getParent();

                if (parent != null) {
                    ((ViewGroup) parent).removeView(mNew_light_setting);
                }
                immersionModeFragment.addLightSettingView(mNew_light_setting);
            }
            // The quality buttons move out of the prompt layout into the immersion fragment. The
            // same view must not stay in both parents.
            recordCapturePromptLayoutParent.removeView(quality_btn_ll);
            immersionModeFragment.addQualityView(quality_btn_ll);
            // The current zoom is passed on only when getScaleType() is positive.
            if (getScaleType() > 0) {
                immersionModeFragment.setZoomScale(currVideoZoomScale);
            }
        } else if (currentMode == VideoPlayModeSelector.getDoubleMode()) {
            // The double-mode layout is deferred with post so it runs after video_bg_rl's pending
            // layout.
            video_bg_rl.post(() -> _lambda$setImmersionLayoutView$6());
        } else if (currentMode == VideoPlayModeSelector.getSingleMode()) {
            checkShowZoomIcon();
            setZoomIconLayout(currentMode);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) quality_btn_ll.getLayoutParams();
            // 14 dp converted to pixels, for example 28 px at density 2.0.
            layoutParams.bottomMargin = DensityUtils.dip2px(this, 14.0F);
            quality_btn_ll.setLayoutParams(layoutParams);
        }
    }

    private void setIrMode() {
        progressDialogs();
        // 104 is the value setLightAuto stores on success, and 105 is the value setLightIR stores.
        // The white-lamp timer policy is deleted first. The mode is changed only after that delete
        // succeeds. If the delete fails, the dialog closes and lightInterval stays unchanged.
        if (lightInterval == 104) {
            ZJViewerSdk.getInstance().newPolicyInstance(mDeviceId).deleteTimerPolicy(DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_1.intValue(), new IResultCallback() {
                @Override
                public void onError(int code) {
                    dismissDialog();
                    showToast(R.string.warnning_request_failed);
                }

                @Override
                public void onSuccess() {
                    setLightAuto();
                }
            });
        } else if (lightInterval == 105) {
            ZJViewerSdk.getInstance().newPolicyInstance(mDeviceId).deleteTimerPolicy(DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_1.intValue(), new IResultCallback() {
                @Override
                public void onError(int code) {
                    dismissDialog();
                    showToast(R.string.warnning_request_failed);
                }

                @Override
                public void onSuccess() {
                    setLightIR();
                }
            });
        } else if (null != multiLightTimeSelectDialog) {
            if (lightInterval == 108) {
                String companyId = viewerDevice.getDeviceInfo().getCompanyId();
                boolean isOldDevice = ZJViewerSdk.getInstance().getOldInstance().isOldDevice(mDeviceId);
                // Full colour mode 1 always qualifies. Mode 0 qualifies only for the single
                // company id compared here. Old devices never qualify.
                boolean isLowCode = mCameraBean.getFullColorMode() == 1 || (mCameraBean.getFullColorMode() == 0 && "0000213ed0cdb8bc".equals(companyId));
                isLowCode = isLowCode && !isOldDevice;
                if (isLowCode) {
                    IResultCallback autoCallback = new IResultCallback() {
                        @Override
                        public void onSuccess() {
                            lightInterval = 108;
                            selectLightImgButIcon();
                            dismissDialog();
                        }

                        @Override
                        public void onError(int code) {
                            dismissDialog();
                            showToast(R.string.warnning_request_failed);
                        }
                    };
                }
            } else {
                dismissDialog();
            }
        } else {
            dismissDialog();
        }

    }

    private void setLandZoomLayoutDirection(int orientation) {
        // Only camera type 2 has the landscape zoom layout. Every other type returns without
        // changes.
        int cameraType = DeviceManager.getInstance().getCameraType(mDeviceId);
        if (cameraType != 2) {
            return;
        }
        if (land_zoom_layout != null) {
            if (DeviceManager.getInstance().getCameraType(mDeviceId) == 2) {
                // The zoom controls are hidden while 3D navigation is checked.
                if (navigation_3d.isChecked()) {
                    land_zoom_layout.setVisibility(View.GONE);
                } else {
                    land_zoom_layout.setVisibility(View.VISIBLE);
                }
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) land_zoom_layout.getLayoutParams();
            // -1 is RelativeLayout.TRUE, which turns the parent-alignment rule on.
            layoutParams.addRule(orientation, -1);
            // The opposite edge rule is cleared so start and end are never set together. Any other
            // orientation value adds its rule and clears nothing.
            if (orientation == RelativeLayout.ALIGN_PARENT_START) {
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
            } else if (orientation == RelativeLayout.ALIGN_PARENT_END) {
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
            }
            land_zoom_layout.setLayoutParams(layoutParams);
        }
    }

    private void setLightAuto() {
        // Both light-setting views are hidden before the request, whatever its result.
        light_setting.setVisibility(View.GONE);
        mNew_light_setting.setVisibility(View.GONE);
        SimpleResultListener lightListenner = new SimpleResultListener() {
            @Override
            public void onFail() {
                dismissDialog();
                showToast(R.string.warnning_request_failed);
            }

            @Override
            public void onSuccess() {
                // lightInterval changes only on success. On failure it keeps its previous value.
                lightInterval = 104;
                immersionModeFragment.setLightIcon(R.drawable.ic_lighton_selector);
                dismissDialog();
            }

        };
        // isOldDevice chooses the manager, so the matching manager must have been created.
        if (isOldDevice) {
            oldLedTimerManager.setMode(IRModeEnum.AUTO, lightListenner);
        } else {
            ledTimerManager.setMode(IRModeEnum.AUTO, lightListenner);
        }
    }

    private void setLightIR() {
        light_setting.setVisibility(View.GONE);
        mNew_light_setting.setVisibility(View.GONE);
        SimpleResultListener lightListenner = new SimpleResultListener() {
            @Override
            public void onFail() {
                dismissDialog();
                showToast(R.string.warnning_request_failed);
            }

            @Override
            public void onSuccess() {
                lightInterval = 105;
                immersionModeFragment.setLightIcon(R.drawable.ic_lighton_selector);
                dismissDialog();
            }

        };
        if (isOldDevice) {
            oldLedTimerManager.setMode(IRModeEnum.AUTO_NOLAMP, lightListenner);
        } else {
            ledTimerManager.setMode(IRModeEnum.AUTO_NOLAMP, lightListenner);
        }
    }

    /**
     * 是否显示底部通话按钮
     *
     * @param show
     */
    private void setMicTabLayoutVisibility(boolean show) {
        if (show) {
            // Devices with isSupportRvsVideo use the double call layout in place of the mic tab.
            // When show is false, both are hidden.
            if (isSupportRvsVideo) {
                mic_layout.setVisibility(View.GONE);
                double_call_layout.setVisibility(View.VISIBLE);
            } else {
                mic_layout.setVisibility(View.VISIBLE);
                double_call_layout.setVisibility(View.GONE);
            }
        } else {
            mic_layout.setVisibility(View.GONE);
            double_call_layout.setVisibility(View.GONE);
        }
    }


    private void setOrientationPortrait() {
        try {
            // The landscape call popup is closed before the layout returns to portrait.
            if (landCallPop != null && landCallPop.isShowing()) {
                landCallPop.dismiss();
            }
            // In portrait, zoom devices have 3D navigation switched off and locked.
            if (zoomDevice) {
                navigation_3d.setChecked(false);
                navigation_3d.setEnabled(false);
                navigation_3d_view.setClickable(true);
            }
            vertical_device_status.setVisibility(View.VISIBLE);
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            // Clearing FLAG_FULLSCREEN brings back the status bar. Clearing FLAG_LAYOUT_NO_LIMITS
            // stops content from drawing under the system bars.
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            // The title view is looked up again here and may be null, so each use below checks it.
            title_rl = findViewById(R.id.title_rl);
            if (null != title_rl) {
                if (isDoubleScreenPlay) {// 如果是双通道处于播放过程中，需要添加标题
                    showDoubleScreenTitle();
                } else {
                    if (fishEyeCamera) {
                        setFishEyeCameraTitle();
                    }
                }
            }
            if (null != double_screen_title_rl && !fishEyeCamera) {
                double_screen_title_rl.setVisibility(View.VISIBLE);
            }
            // Picture doorbells never get the fullscreen or quality buttons. The quality buttons
            // also need more than one stream, meaning oneStream is false.
            if (deviceType != DeviceTypeEnum.PICTURE_DOORBELL) {
                if (null != fullScreen_imgBtn) {
                    fullScreen_imgBtn.setVisibility(View.VISIBLE);
                }
                if (!oneStream) {
                    if (null != quality_btn_ll) {
                        quality_btn_ll.setVisibility(View.VISIBLE);
                    }
                }
            }
            bottom_ll.setVisibility(View.VISIBLE);
            bottom_view.setVisibility(View.VISIBLE);
            if (fishEyeCamera) {
                StatusBarUtil.create(this).setDarkMode(true).applyStatusBar();
                // Window.setStatusBarColor exists only from API 21.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().setStatusBarColor(getResources().getColor(R.color.fish_camera_title_color));
                }
                if (null != title_rl) {
                    title_params = (RelativeLayout.LayoutParams) title_rl.getLayoutParams();
                    // 设置状态栏高度进行偏移
                    title_params.topMargin = ScreenUtils.getStatusBarHeight(LiveVideoActivity.this);
                    title_rl.setLayoutParams(title_params);
                    title_rl.setBackgroundResource(R.color.fish_camera_title_color);
                }
                // The fisheye layout adjustments are skipped if video_bg_params has not been
                // captured yet.
                if (null != video_bg_params) {
                    // 设置视频绘制区的高度
                    video_bg_params.height = mDisplayWidth;
                    video_bg_params.removeRule(RelativeLayout.BELOW);
                    back_ll.setBackgroundResource(R.color.trans);
                    if (null != setting_rl) {
                        setting_rl.setBackgroundResource(R.color.trans);
                    }
                }
            } else {
                if (isDoubleScreenPlay) {
                    initHumanRegionUI();
                } else {
                    setVideoHeight();
                }
                // The zoom icon is considered for any non-zero camera type, or for a camera that
                // can rectify.
                if (DeviceManager.getInstance().getCameraType(mDeviceId) != 0 || mCameraBean.supportRectifyAbility()) {
                    checkShowZoomIcon();
                }
                // 恢复电子放大状态

                if (null != change_video_zoom) {
                    change_video_zoom.restoreZoom();
                }
            }
            // video_bg_params was changed in place above. Setting it again makes the new height
            // and rules take effect.
            if (video_bg_params != null) {
                video_bg_rl.setLayoutParams(video_bg_params);
            }
            if (land_screen_rl != null) {
                land_screen_rl.setVisibility(View.GONE);
            }
            if (null != relative_up) {
                relative_up.setVisibility(View.GONE);
            }
            if (null != relative_down) {
                relative_down.setVisibility(View.GONE);
            }
            // Both landscape overlays are marked hidden before their views are hidden, and the
            // control icon is reset to its off state.
            isLandZoomShowing = isLandRockerShowing = false;
            land_control_img.setImageResource(R.drawable.land_control_image_off);
            if (null != land_left_rocker_rl) {
                land_left_rocker_rl.setVisibility(View.GONE);
            }
            if (null != land_right_rocker_rl) {
                land_right_rocker_rl.setVisibility(View.GONE);
            }
            if (!isLandZoomShowing) {
                if (null != land_zoom_layout) {
                    land_zoom_layout.setVisibility(View.GONE);
                }
            }
            if (vertical_land_network_speed != null) {
                vertical_land_network_speed.setVisibility(View.VISIBLE);
            }

            // With multiple cameras, 3D positioning is disabled and its overlay hidden in
            // portrait.
            if (hasMultipleCamera) {
                move_position_3D.setEnabled(false);
                hmMediaRenderView.showLand3DPosition(false);
            }
            // Portrait always ends with gestures off, the SideHemisphereCamber VR mode, and the GL
            // camera id reset.
            hmMediaRenderView.setSupportGestureDetector(false);
            hmMediaRenderView.switchVRMode(VRMode.SideHemisphereCamber);
            hmMediaRenderView.resetGLRenderCamId();
        } catch (Exception e) {
            ZJLog.d("LiveVideoActivity", "setOrientationPortrait failed e = " + e.getMessage());
        }
    }

}
