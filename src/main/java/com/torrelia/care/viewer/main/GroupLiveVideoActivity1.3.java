package com.torrelia.care.viewer.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.IRModeEnum;
import com.evlevio.smarthome.viewer.constant.VRMode;
import com.evlevio.smarthome.viewer.constant.VoicePlayAbilityEnum;
import com.torrelia.care.view.LiveVideoBottomTabView;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.alibc.LedTimerManager;
import com.torrelia.care.viewer.alibc.OldLedTimerManager;
import com.torrelia.care.viewer.databinding.GroupLiveVideoMainBinding;
import com.torrelia.care.viewer.setting.TimeSlotSettingActivity;
import com.torrelia.framwork.dataBase.MultilightTimeDataBase;
import com.torrelia.framwork.dialog.MultiLightTimeSelectDialog;
import com.torrelia.framwork.manager.MotionAlarmConfig;
import com.torrelia.framwork.view.MultiLightTimeView;
import com.torrelia.grouping.uihelp.FirstVideoUiHelper;
import com.torrelia.grouping.uihelp.GroupLiveVideoPresenter;
import com.torrelia.grouping.uihelp.SecondVideoUiHelper;
import com.torrelia.grouping.uihelp.ThirdVideoUiHelper;
import com.torrelia.grouping.uihelp.TwoVideoUiHelper;

import app.listener.DeviceSelectCallback;

import app.callback.SimpleResultListener;

import org.androidannotations.annotations.EActivity;

@EActivity
public class GroupLiveVideoActivity1 extends BaseActivity implements View.OnClickListener, View.OnTouchListener, View.OnLongClickListener, DeviceSelectCallback {
    /**
     * Light selection code. 100 to 105 select the 1, 3, 6 and 10 indicators, then auto, then IR,
     * in that order. 105 is also stored after a successful IR-mode request, and 108 after a
     * successful policy save.
     */
    public int lightInterval;
    public ImageView oneRenderViewBg, twoRenderViewBg, threeRenderViewBg, fourRenderViewBg;
    public boolean supportPtz, supportRd, isLandRockerShowing, fishEyeCamera;
    /**
     * 1 while in portrait and 2 while in landscape. Render views read it in
     * setRenderViewOrientation, so it must be updated before those calls.
     */
    public int orientationStatus = 1;
    // header ui
    RelativeLayout relative_up;
    LiveVideoBottomTabView mic_imgBtn;
    LinearLayout quality_btn_ll;
    ConstraintLayout bottom_ll;
    ImageButton fullScreen_imgBtn;
    View light_setting;
    ImageView light_open_1_iv;
    ImageView light_open_3_iv;
    ImageView light_open_6_iv;
    ImageView light_open_10_iv;
    ImageView light_auto_iv;
    ImageView light_ir_iv;
    ConstraintLayout video_bg_layout;
    // 全屏状态下
    RelativeLayout land_left_rocker_rl;
    ImageView land_control_img;
    RelativeLayout land_right_rocker_rl;
    RelativeLayout relative_down;
    ImageView landscape_mic_image;
    RelativeLayout land_screen_rl;
    // local
    // 用来判断是否放大
    boolean isZoomed;
    protected ActivityHandler handler;
    Runnable runnable;
    protected String mDeviceId;
    private int mHeight;
    private int mWidth;
    private int mMHeight;
    private int mRootLayoutWidth, mRootLayoutHeight;
    private MotionAlarmConfig mDeviceStrategyManager; // 设备策略管理实例
    private IZJViewerDevice viewerDevice;
    private CameraBean mCameraBean;
    private MultiLightTimeView mNew_light_setting;
    private ZJMediaRenderView mOneRenderView, mTwoRenderView, mThreeRenderView, mFourRenderView;
    private View mOne, mTow, mThree, mFour;
    private FirstVideoUiHelper mVideoUIHelp1;
    private SecondVideoUiHelper mVideoUIHelp2;
    private ThirdVideoUiHelper mVideoUIHelp3;
    private GroupLiveVideoPresenter mVideoUIHelp4;
    private MultiLightTimeSelectDialog multiLightTimeSelectDialog;
    private boolean isOldDevice;
    private LedTimerManager ledTimerManager;
    private OldLedTimerManager oldLedTimerManager;
    private GroupLiveVideoMainBinding mBinding;

    private void setIrMode() {
        progressDialogs();
        // The progress dialog opened here is closed in each result callback. lightInterval is only
        // overwritten on success, so a failed request keeps the previous selection.
        if (lightInterval == 104) {
            setLightAuto();
        } else if (lightInterval == 105) {
            setLightIR();
        } else {
            // Value 108 takes the policy-save path only when the time-select dialog exists; any
            // other value, or 108 without a dialog, just closes the progress dialog and hides the
            // panel.
            if (multiLightTimeSelectDialog != null && lightInterval == 108) {
                mNew_light_setting.setVisibility(View.GONE);
                String companyId = viewerDevice.getDeviceInfo().getCompanyId();
                boolean oldDevice = ZJViewerSdk.getInstance().getOldInstance().isOldDevice(mDeviceId);
                // Only full-colour mode 1 always qualifies. Mode 0 qualifies only for this one
                // company id and only when the SDK does not report the device as old. When neither
                // holds, no policy is saved.
                boolean isIpc = mCameraBean.getFullColorMode() == 1 || (mCameraBean.getFullColorMode() == 0 && "0000213ed0cdb8bc".equals(companyId) && !oldDevice);
                if (isIpc) {
                    multiLightTimeSelectDialog.savePolicyTime(true, new IResultCallback() {
                        @Override
                        public void onSuccess() {
                            lightInterval = 108;
                            selectLightImgButIcon();
                            dismissDialog();
                        }

                        @Override
                        public void onError(int i) {
                            dismissDialog();
                            showToast(R.string.warnning_request_failed);
                        }
                    });
                }
            } else {
                dismissDialog();
                mNew_light_setting.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Switches to landscape: hides the portrait controls, goes full screen, stretches the video
     * area, then relays out the cells.
     */
    private void setLansOritention() {
        quality_btn_ll.setVisibility(View.GONE);
        light_setting.setVisibility(View.GONE);
        mNew_light_setting.setVisibility(View.GONE);
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mBinding.menuLayout.setVisibility(View.GONE);
        ViewGroup.LayoutParams layoutParams = video_bg_layout.getLayoutParams();
        layoutParams.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
        layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        video_bg_layout.setLayoutParams(layoutParams);
        orientationStatus = 2;
        land_screen_rl.setVisibility(View.VISIBLE);
        relative_up.setVisibility(View.VISIBLE);
        relative_down.setVisibility(View.VISIBLE);
        // The runnable is scheduled 5 seconds after entering landscape.
        handler.postDelayed(runnable, 5000L);
        setRenderViewOrientation(mVideoUIHelp1);
        setRenderViewOrientation(mVideoUIHelp2);
        setRenderViewOrientation(mVideoUIHelp3);
        setRenderViewOrientation(mVideoUIHelp4);

        // Runs after orientationStatus is set to 2 and the render views are switched, so the
        // layout code sees landscape state.
        setOrientationChange(2);
        // Falls back to the current device when no id is set yet. The MotionAlarmConfig below is
        // created only once and stays bound to the id it was built with.
        if (TextUtils.isEmpty(mDeviceId)) {
            mDeviceId = getCurrentDeviceId();
        }
        if (mDeviceStrategyManager == null) {
            mDeviceStrategyManager = new MotionAlarmConfig(mDeviceId);
        }

        IZJViewerDevice iZJViewerDevice = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId);
        VoicePlayAbilityEnum voicePlayAbilityEnum = iZJViewerDevice.getCamInfo().getVoicePlayAbility();
        boolean buzzerSupported = mDeviceStrategyManager.isBuzzerSupported();

        // The landscape mic icon is shown only when the buzzer is supported and the voice play
        // ability is above NOT_SUPPORT. Otherwise the portrait mic is removed and the landscape
        // icon is made INVISIBLE, so it still takes its space.
        if (buzzerSupported && voicePlayAbilityEnum.intValue() > VoicePlayAbilityEnum.NOT_SUPPORT.intValue()) {

            landscape_mic_image.setVisibility(View.VISIBLE);
        } else {

            mic_imgBtn.setVisibility(View.GONE);
            landscape_mic_image.setVisibility(View.INVISIBLE);
        }
    }

    private void setLightIR() {
        light_setting.setVisibility(View.GONE);
        mNew_light_setting.setVisibility(View.GONE);
        SimpleResultListener simpleResultListener = new SimpleResultListener() {

            @Override
            public void onSuccess() {
                lightInterval = 105;
                dismissDialog();
            }

            @Override
            public void onFail() {
                dismissDialog();
                showToast(R.string.warnning_request_failed);
            }
        };

        // Old devices go through the legacy LED manager; both receive the same IR mode and
        // listener.
        if (isOldDevice) {
            oldLedTimerManager.setIrMode(IRModeEnum.AUTO_NOLAMP, simpleResultListener);
        } else {
            ledTimerManager.setIrMode(IRModeEnum.AUTO_NOLAMP, simpleResultListener);
        }
    }

    /**
     * Every cell and every existing render view gets the same size. Null render views are skipped,
     * but the four cell views are used unchecked.
     */
    private void setOnLayout(int width, int height) {
        if (mOneRenderView != null) {
            RelativeLayout.LayoutParams layoutParamsOne = (RelativeLayout.LayoutParams) mOneRenderView.getLayoutParams();
            layoutParamsOne.width = width;
            layoutParamsOne.height = height;
            mOneRenderView.setLayoutParam(layoutParamsOne);
        }
        if (mTwoRenderView != null) {
            RelativeLayout.LayoutParams layoutParamsTwo = (RelativeLayout.LayoutParams) mTwoRenderView.getLayoutParams();
            layoutParamsTwo.width = width;
            layoutParamsTwo.height = height;
            mTwoRenderView.setLayoutParam(layoutParamsTwo);
        }
        if (mThreeRenderView != null) {
            RelativeLayout.LayoutParams layoutParamsThree = (RelativeLayout.LayoutParams) mThreeRenderView.getLayoutParams();
            layoutParamsThree.width = width;
            layoutParamsThree.height = height;
            mThreeRenderView.setLayoutParam(layoutParamsThree);
        }
        if (mFourRenderView != null) {
            RelativeLayout.LayoutParams layoutParamsFour = (RelativeLayout.LayoutParams) mFourRenderView.getLayoutParams();
            layoutParamsFour.width = width;
            layoutParamsFour.height = height;
            mFourRenderView.setLayoutParam(layoutParamsFour);
        }

        // side values: 1 = left, 2 = right, 3 = top, 4 = bottom
        androidx.constraintlayout.widget.ConstraintSet cSet1 = new androidx.constraintlayout.widget.ConstraintSet();
        cSet1.H(video_bg_layout);
        cSet1.E(mOne.getId());
        // Each cell gets its own constraint set pinned to a parent corner (0 is the parent id;
        // sides as listed above). mOne goes top-left, mTow top-right, mThree bottom-left, mFour
        // bottom-right.
        cSet1.connect(mOne.getId(), 1, 0, 1);
        cSet1.connect(mOne.getId(), 3, 0, 3);
        cSet1.W(mOne.getId(), width);
        cSet1.P(mOne.getId(), height);
        cSet1.r(video_bg_layout);

        androidx.constraintlayout.widget.ConstraintSet cSet2 = new androidx.constraintlayout.widget.ConstraintSet();
        cSet2.H(video_bg_layout);
        cSet2.E(mTow.getId());
        cSet2.connect(mTow.getId(), 2, 0, 2);
        cSet2.connect(mTow.getId(), 3, 0, 3);
        cSet2.W(mTow.getId(), width);
        cSet2.P(mTow.getId(), height);
        cSet2.r(video_bg_layout);

        androidx.constraintlayout.widget.ConstraintSet cSet3 = new androidx.constraintlayout.widget.ConstraintSet();
        cSet3.H(video_bg_layout);
        cSet3.E(mThree.getId());
        cSet3.connect(mThree.getId(), 1, 0, 1);
        cSet3.connect(mThree.getId(), 4, 0, 4);
        cSet3.W(mThree.getId(), width);
        cSet3.P(mThree.getId(), height);
        cSet3.r(video_bg_layout);

        androidx.constraintlayout.widget.ConstraintSet cSet4 = new androidx.constraintlayout.widget.ConstraintSet();
        cSet4.H(video_bg_layout);
        cSet4.E(mFour.getId());
        cSet4.connect(mFour.getId(), 2, 0, 2);
        cSet4.connect(mFour.getId(), 4, 0, 4);
        cSet4.W(mFour.getId(), width);
        cSet4.P(mFour.getId(), height);
        cSet4.r(video_bg_layout);
    }

    private void setOrientationChange(int orientation) {
        // When zoomed, only the selected cell is resized: to the full screen in landscape, or to
        // the stored root layout size in portrait. Arguments go in as height, then width, to match
        // setViewEnlarge.
        if (isZoomed) {
            if (orientation == 2) {
                int layoutWidth = getScreenWidth();
                int layoutHeight = getScreenHeight();
                setViewEnlarge(layoutHeight, layoutWidth);
            } else {
                setViewEnlarge(mRootLayoutHeight, mRootLayoutWidth);
            }
        } else {
            if (orientation == 2) {
                // Deferred with post so the landscape layout is applied in a later pass on the UI
                // thread, after the MATCH_PARENT size set on video_bg_layout.
                video_bg_layout.post(() -> applyLandscapeLayout());
            } else {
                setOnLayout(mWidth, mHeight);
            }
        }
    }

    /**
     * Switches back to portrait: clears the full-screen flags, restores the menu and the video
     * height, then relays out the cells.
     */
    private void setOrientationPortrait() {
        // The quality selector comes back only when zoomed on a stream that is not single-stream.
        if (isZoomed && !isOneStream()) {
            quality_btn_ll.setVisibility(View.VISIBLE);
        }
        deviceListFragmentAnimator(false);
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        mBinding.menuLayout.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) video_bg_layout.getLayoutParams();
        // Restores the stored portrait height for the video area.
        layoutParams.height = mMHeight;
        layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        video_bg_layout.setLayoutParams(layoutParams);

        fullScreen_imgBtn.setVisibility(View.VISIBLE);
        if (supportPtz || supportRd || fishEyeCamera) {
            bottom_ll.setVisibility(View.VISIBLE);
        } else {
            bottom_ll.setVisibility(View.GONE);
        }
        video_bg_layout.setLayoutParams(layoutParams);

        orientationStatus = 1;
        land_screen_rl.setVisibility(View.GONE);
        relative_up.setVisibility(View.GONE);
        relative_down.setVisibility(View.GONE);
        // Resets the rocker state so the next switch to landscape starts with both rockers hidden
        // and the toggle icon off.
        isLandRockerShowing = false;
        land_control_img.setImageResource(R.drawable.land_control_image_off);
        land_left_rocker_rl.setVisibility(View.GONE);
        land_right_rocker_rl.setVisibility(View.GONE);
        setRenderViewOrientation(mVideoUIHelp1);
        setRenderViewOrientation(mVideoUIHelp2);
        setRenderViewOrientation(mVideoUIHelp3);
        setRenderViewOrientation(mVideoUIHelp4);
        setOrientationChange(1);
    }

    private void setRenderViewOrientation(TwoVideoUiHelper mVideoUIHelp) {
        // Cells with no device id are skipped, as are helpers without a render view.
        if (TextUtils.isEmpty(mVideoUIHelp.getDeviceId())) {
            return;
        }
        if (mVideoUIHelp.getRenderView() != null) {
            mVideoUIHelp.getRenderView().orientationChanged(orientationStatus, true);
            // Portrait uses SideHemisphereCamber and landscape uses SideHemisphereEx.
            mVideoUIHelp.getRenderView().switchVRMode(orientationStatus == 1 ? VRMode.SideHemisphereCamber : VRMode.SideHemisphereEx);
        }
    }

    private void setSelectIrMode() {
        // Devices the SDK does not report as old use the multi-light view. Old devices use the
        // fixed list, where all six marks are cleared before one is set. A value outside 100 to
        // 105 leaves every mark cleared.
        if (!ZJViewerSdk.getInstance().getOldInstance().isOldDevice(mDeviceId)) {

            ZJLog.d("updateWhiteLightOpenFlag121", "success lightInterval =" + lightInterval + " mDeviceId = " + mDeviceId);
            mNew_light_setting.showLightSetting(this, mDeviceId, 0);

        } else {
            light_setting.setVisibility(View.VISIBLE);
            light_open_1_iv.setImageResource(R.drawable.unselect);
            light_open_3_iv.setImageResource(R.drawable.unselect);
            light_open_6_iv.setImageResource(R.drawable.unselect);
            light_open_10_iv.setImageResource(R.drawable.unselect);
            light_auto_iv.setImageResource(R.drawable.unselect);
            light_ir_iv.setImageResource(R.drawable.unselect);
            switch (lightInterval) {
                case 100:
                    light_open_1_iv.setImageResource(R.mipmap.select);
                    break;
                case 101:
                    light_open_3_iv.setImageResource(R.mipmap.select);
                    break;
                case 102:
                    light_open_6_iv.setImageResource(R.mipmap.select);
                    break;
                case 103:
                    light_open_10_iv.setImageResource(R.mipmap.select);
                    break;
                case 104:
                    light_auto_iv.setImageResource(R.mipmap.select);
                    break;
                case 105:
                    light_ir_iv.setImageResource(R.mipmap.select);
                    break;
            }
        }

    }

    /**
     * Deselects every cell except the one given (1 to 4). Any other index deselects all four.
     */
    private void setVideoUIStatus(int deviceIndex) {
        if (deviceIndex != 1) {
            mVideoUIHelp1.clearFirstBackground();
            mVideoUIHelp1.setSelectedStatus(false, -1);
            mVideoUIHelp1.getStatusView("online").setBackgroundColor(getResources().getColor(R.color.sixty_transparent));
            oneRenderViewBg.setVisibility(View.GONE);
        }
        if (deviceIndex != 2) {
            mVideoUIHelp2.clearSecondBackground();
            mVideoUIHelp2.setSelectedStatus(false, -1);
            mVideoUIHelp2.getStatusView("online").setBackgroundColor(getResources().getColor(R.color.sixty_transparent));
            twoRenderViewBg.setVisibility(View.GONE);
        }
        if (deviceIndex != 3) {
            mVideoUIHelp3.clearThirdBackground();
            mVideoUIHelp3.setSelectedStatus(false, -1);
            mVideoUIHelp3.getStatusView("online").setBackgroundColor(getResources().getColor(R.color.sixty_transparent));
            threeRenderViewBg.setVisibility(View.GONE);
        }
        if (deviceIndex != 4) {
            mVideoUIHelp4.clearBackground();
            mVideoUIHelp4.setSelectedStatus(false, -1);
            mVideoUIHelp4.getStatusView("online").setBackgroundColor(getResources().getColor(R.color.sixty_transparent));
            fourRenderViewBg.setVisibility(View.GONE);
        }
    }

    private void setViewEnlarge(int height, int width) {
        // Only the cell whose helper is selected for mDeviceId is resized; if no helper matches,
        // nothing changes.
        TwoVideoUiHelper uiHelper = getCurrentSelectVideo(mDeviceId);
        if (uiHelper instanceof FirstVideoUiHelper) {
            ViewGroup.LayoutParams oneLayoutParams = mOne.getLayoutParams();
            oneLayoutParams.width = width;
            oneLayoutParams.height = height;
            mOne.setLayoutParams(oneLayoutParams);
            if (mOneRenderView != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mOneRenderView.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = height;
                mOneRenderView.setLayoutParam(layoutParams);
            }
        } else if (uiHelper instanceof SecondVideoUiHelper) {
            ViewGroup.LayoutParams twoLayoutParams = mTow.getLayoutParams();
            twoLayoutParams.width = width;
            twoLayoutParams.height = height;
            mTow.setLayoutParams(twoLayoutParams);
            if (mTwoRenderView != null) {
                RelativeLayout.LayoutParams twoLayoutParams1 = (RelativeLayout.LayoutParams) mTwoRenderView.getLayoutParams();
                twoLayoutParams1.width = width;
                twoLayoutParams1.height = height;
                mTwoRenderView.setLayoutParam(twoLayoutParams1);
            }
        } else if (uiHelper instanceof ThirdVideoUiHelper) {
            ViewGroup.LayoutParams threeLayoutParams = mThree.getLayoutParams();
            threeLayoutParams.width = width;
            threeLayoutParams.height = height;
            mThree.setLayoutParams(threeLayoutParams);
            if (mThreeRenderView != null) {
                RelativeLayout.LayoutParams threeLayoutParams1 = (RelativeLayout.LayoutParams) mThreeRenderView.getLayoutParams();
                threeLayoutParams1.width = width;
                threeLayoutParams1.height = height;
                mThreeRenderView.setLayoutParam(threeLayoutParams1);
            }
        } else if (uiHelper instanceof GroupLiveVideoPresenter) {
            ViewGroup.LayoutParams fourLayoutParams = mFour.getLayoutParams();
            fourLayoutParams.width = width;
            fourLayoutParams.height = height;
            mFour.setLayoutParams(fourLayoutParams);
            if (mFourRenderView != null) {
                RelativeLayout.LayoutParams fourLayoutParams1 = (RelativeLayout.LayoutParams) mFourRenderView.getLayoutParams();
                fourLayoutParams1.width = width;
                fourLayoutParams1.height = height;
                mFourRenderView.setLayoutParam(fourLayoutParams1);
            }
        }
    }

    /**
     * Sets the view's width to half of the given width, rounded.
     */
    private void setViewWidth(View v, int width) {
        ViewGroup.LayoutParams params = v.getLayoutParams();
        // Worked example: width 1081 gives 1081 / 2 + 0.5 = 541.0, so 541; width 1080 gives 540.5,
        // truncated to 540. The +0.5 before the int cast rounds halves up for non-negative widths.
        params.width = (int) (1.0F * width / 2 + 0.5F);
        v.setLayoutParams(params);
    }

    private void startRecordVideo() {
        // Does nothing when no cell is selected for mDeviceId.
        if (getCurrentSelectVideo(mDeviceId) != null) {
            getCurrentSelectVideo(mDeviceId).startLocalRecord();
        }
    }

    private void startTimeSlotActivity(MultilightTimeDataBase multilightTimeDataBase, boolean timerEdit) {
        Intent intent = new Intent(this, TimeSlotSettingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("MultiLight", multilightTimeDataBase);
        intent.putExtra("bundle", bundle);
        intent.putExtra("timerEdit",timerEdit);
        // Request code 2020 and the extra keys "bundle", "MultiLight" and "timerEdit" must match
        // what the result handler and TimeSlotSettingActivity use.
        startActivityForResult(intent, 2020);
    }

}
