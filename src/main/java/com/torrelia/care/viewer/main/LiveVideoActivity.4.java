package com.torrelia.care.viewer.main;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.bean.config.QuariZoBean;
import com.evlevio.smarthome.viewer.bean.config.LensBean;
import com.evlevio.smarthome.viewer.callback.IDeviceCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IDeviceStatusListener;
import com.evlevio.smarthome.viewer.callback.IFailureLisener;
import com.evlevio.smarthome.viewer.callback.IResultValueCallback;
import com.evlevio.smarthome.viewer.callback.VideoRateLisener;
import com.evlevio.smarthome.viewer.constant.AwakeAbilityEnum;
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;
import com.evlevio.smarthome.viewer.constant.IRModeEnum;
import com.torrelia.care.view.zoom.ChangeVideoZoomView;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.adapter.DacRecyclerAdapter;
import com.torrelia.carepro.resourcesmodule.DeviceInfo;
import com.torrelia.custommodule.model.PageFunctionModel;
import com.torrelia.framwork.bean.DeviceListInfoBean;
import com.torrelia.framwork.manager.AppConfig;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.utiles.BitmapUtils;
import com.torrelia.framwork.utiles.DeviceUtil;
import com.torrelia.framwork.utiles.KdToast;
import com.torrelia.framwork.utiles.DialogManager;
import com.torrelia.framwork.utiles.NumberFormatUtil;
import com.torrelia.hubiotmodule.camera_device.setting.entity.PresetModel;
import com.torrelia.hubiotmodule.videoPlayMode.VideoPlayModeSelector;
import com.torrelia.hubiotmodule.view.RockerView;

import io.reactivex.ObservableEmitter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.androidannotations.annotations.ViewById;
import app.callback.ItemActionAdapter;
import app.callback.IndexedCallback;

/**
 * Live view screen for one device (mDeviceId). It reacts to first-frame, talk-volume, video-rate,
 * failure, config-update and device-status events.
 */
@x4.EActivity
@s8.ActivityAnnotation
public class LiveVideoActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, View.OnLongClickListener,
        ZJMediaRenderView.FirstVideoFrameShowCallback, ZJMediaRenderView.TalkVolumeCallback,
        VideoRateLisener, IFailureLisener, IDeviceCfgUpdateListener, IDeviceStatusListener {

    // ==================View==================
    /**
     * 视频显示窗口
     */
    @ViewInject
    public ZJMediaRenderView hmMediaRenderView;

    @ViewInject
    View disable_view;

    TextView mLiveVideoLenText;

    @ViewInject
    LinearLayout quality_btn_ll;

    double currVideoZoomScale;

    @ViewInject
    RelativeLayout double_screen_title_rl;

    @ViewInject
    ImageButton light_imgBtn;

    @ViewInject
    RelativeLayout title_rl;
    @ViewInject
    ImageButton infrared_imgBtn; //红外模式

    @ViewInject
    TextView awaken_device_tv;  //IoT设备休眠唤醒 显示。

    // 预览的控制按钮
    @ViewInject
    View control_content_layout;

    @ViewInject
    ProgressBar loading_progressbar;

    private AppCompatImageView load_video_img_icon; //IoT设备休眠 唤醒图标显示

    private TextView live_direction_recovery_view;

    @ViewInject
    ConstraintLayout ptz_layout;

    @ViewInject
    RockerView rocker_view;

    @ViewInject
    RecyclerView recycler_view;

    @ViewInject
    RelativeLayout no_dac_view;//无关联传感器页面

    /**
     * 添加的预置位icon
     */
    private View added_preset_icon;
    /**
     * 电子变倍
     */
    private AppCompatTextView electronic_zoom_icon;

    public ChangeVideoZoomView change_video_zoom;

    private com.torrelia.care.viewer.preset.PresetClickListener presetFragment;

    /**
     * 设备摄像头录像相关信息
     */
    private CameraBean mCameraBean;
    private List<LensBean> mLensList;
    private List<QuariZoBean> dacInfoList = new ArrayList<>();//传感器管理的数据

    public boolean supportIRLed;
    public boolean supportWhiteLamp;
    public boolean supportRd;
    protected String mDeviceId;
    // 读取屏幕宽度
    protected int mDisplayWidth;
    protected int orientationStatus = Configuration.ORIENTATION_PORTRAIT;
    private DacRecyclerAdapter recyclerAdapter;
    int currentMode = VideoPlayModeSelector.getSingleMode();
    private RelativeLayout.LayoutParams video_bg_params;
    private DialogManager mLoadingDialog;
    // ==================Data==================
    private AwakeAbilityEnum awakeAbility;
    private boolean mIsSupportScale = false;
    private View mHuman_region_title_rl;
    private boolean isLowPower = false;
    private IZJViewerDevice viewerDevice;
    private IRModeEnum irMode = IRModeEnum.AUTO;
    private PageFunctionModel pageFunctionModel;
    ChangeVideoZoomView.ChangeVideoZoomListener fishEyeZoomListener;
    ChangeVideoZoomView.ChangeVideoZoomListener changCamZoomListener;

    private void initHumanRegionUI() {
        mHuman_region_title_rl = title_rl;
        setVideoHeight();
        // 判断是否显示电子变倍
        if (mCameraBean != null && mCameraBean.supportRectifyAbility()) {
            hmMediaRenderView.enableGestureZoom(false);
            hmMediaRenderView.setZoomUseBottomGLRenderer(true);
        } else if (!ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).isZoomDevice()) {
            if (mCameraBean != null && (mCameraBean.getSupport3dpositon() & 2) == 2) {
                hmMediaRenderView.enableGestureZoom(true);
            } else if (mCameraBean != null && (mCameraBean.getSupport3dpositon() & 2) != 2) {
                hmMediaRenderView.enableGestureZoom(true);
            }
            // This must come after the checks above, so that digital zoom (mode 1) switches
            // gesture zoom back off.
            if (DeviceManager.getInstance().getZoomMode(mDeviceId) == 1) { //数字变倍
                hmMediaRenderView.enableGestureZoom(false);//如果是数字变倍则屏蔽3D定位
            }
        }
        // Full-screen devices in double mode also stretch the background. For example, width 1080
        // gives a height of 1218 (1218.24 cut to int).
        if (DeviceInfo.isFullScreenDevice(this) && currentMode != VideoPlayModeSelector.getSingleMode()) {
            double_screen_title_rl.setVisibility(View.GONE);
            mHuman_region_title_rl.setVisibility(View.VISIBLE);
            hmMediaRenderView.setVideoScreenMode(getDoubleVideoScreenMode());
            video_bg_params.height = (int) (mDisplayWidth * 1.128);
            if (mCameraBean != null && mCameraBean.supportRectifyAbility()) {
                //全景眼设备的话，电子变焦倍数时，需要置为true
                hmMediaRenderView.setZoomUseBottomGLRenderer(true);
            }
        } else if (currentMode != VideoPlayModeSelector.getSingleMode()) {
            double_screen_title_rl.setVisibility(View.GONE);
            mHuman_region_title_rl.setVisibility(View.VISIBLE);
            hmMediaRenderView.setVideoScreenMode(getDoubleVideoScreenMode());
        } else {
            // Single mode: rectify ability 1 shows the human-region title, and any other value
            // shows the double-screen title.
            int rectifyAbility = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().getRectifyAbility();
            if (rectifyAbility == 1) {//支持矫正
                double_screen_title_rl.setVisibility(View.GONE);
                mHuman_region_title_rl.setVisibility(View.VISIBLE);
            } else { //不支持矫正
                double_screen_title_rl.setVisibility(View.VISIBLE);
                mHuman_region_title_rl.setVisibility(View.GONE);
            }
            hmMediaRenderView.setVideoScreenMode(getSingleVideoScreenMode());
        }
    }

    /**
     * pageFunctionModel must be set. A white lamp takes precedence: the IR button appears only
     * when there is no white lamp and an IR LED is supported.
     */
    private void initIrLed() {
        if (pageFunctionModel.getLiveVideo().getIrLedBtn()) {
            if (supportWhiteLamp) {//是否有白光灯
                light_imgBtn.setVisibility(View.VISIBLE);
                infrared_imgBtn.setVisibility(View.GONE);
                getLightInterval();
            } else {
                light_imgBtn.setVisibility(View.GONE);
                viewerDevice.getCamInfo().getIRCutMode();
                if (supportIRLed) {  //是否有补光灯
                    infrared_imgBtn.setVisibility(View.VISIBLE);
                    irMode = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().getCurIRWorkMode();
                    setIrmodeIcon();
                }
            }
        } else {
            light_imgBtn.setVisibility(View.GONE);
            infrared_imgBtn.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化变焦图标
     *
     * @param isChange 是否转屏
     */
    private void initLensView(boolean isChange) {
        // Requires mCameraBean to be set before this runs.
        mLensList = mCameraBean.getLensList();
        int zoomMode = DeviceManager.getInstance().getZoomMode(mDeviceId);
        // Rectify-capable cameras only update the zoom icon. Mode 2 turns gesture zoom on, and
        // mode 1 (digital) turns it off and shows the slider.
        if (mCameraBean != null && mCameraBean.supportRectifyAbility()) {
            checkShowZoomIcon();
        } else if (zoomMode == 2) {
            hmMediaRenderView.enableGestureZoom(true);
            if (ptz_layout.getVisibility() == View.VISIBLE) {
                zoomScaleUI(true);
            }
        } else if (zoomMode == 1) {//可数字变焦
            mIsSupportScale = true;
            isShowSlidingView(true);
            hmMediaRenderView.enableGestureZoom(false);
        } else {
            isShowSlidingView(false);
        }
        if (mLensList != null) {
            // Sorted so that index 0 below is the first lens in compareLens order.
            Collections.sort(mLensList, LiveVideoActivity::compareLens);
            // Zoom ability is a bit set. A value of 6 or 2 or 4 passes this test; a value of 1
            // does not.
            if ((mCameraBean.getZoomAbility() & 2) == 2 || (mCameraBean.getZoomAbility() & 4) == 4) {
                if (null != mLiveVideoLenText) {
                    mLiveVideoLenText.setVisibility(View.VISIBLE);
                    // get(0) needs at least one lens in mLensList. After the sort above, index 0
                    // is the first lens in compareLens order, and it is treated as the default
                    // lens.
                    int defaultLensId = mLensList.get(0).getLensId();// 摄像头默认lensID
                    ZJLog.e(TAG, "initLensView: cameraBean.getCurLensId():" + mCameraBean.getCurLensId());
                    // On rotation the cached scale is always restored. Otherwise the cached scale
                    // is kept only while the default lens is active, and a switched lens takes the
                    // device's current zoom.
                    if (isChange) { //转屏不保存数值关系
                        change_video_zoom.setZoom(currVideoZoomScale);
                    } else {
                        if (mCameraBean.getCurLensId() == defaultLensId) { //判断镜头是否切换
                            change_video_zoom.setZoom(currVideoZoomScale);//缓存上一次的数据
                        } else {
                            change_video_zoom.setZoom(mCameraBean.getCurZoom());//表示变焦过，需要更新上一次的值
                        }
                    }
                    String zoomText = NumberFormatUtil.getInstance().format(currVideoZoomScale);
                    if (mLiveVideoLenText != null) {
                        mLiveVideoLenText.setText(zoomText.concat("x"));
                    }

                    if (hmMediaRenderView != null) {
                        // Each zoom report from the device updates the cached scale, the label and
                        // the slider together, so the three stay in step.
                        hmMediaRenderView.setDeviceZoomCallback(new IResultValueCallback<Float>() {
                            @Override
                            public void onResult(Float zoomValue) {
                                currVideoZoomScale = zoomValue;
                                String zoomText = NumberFormatUtil.getInstance().format(currVideoZoomScale);
                                ZJLog.d("DeviceZoomValue", "zoomValue:" + zoomText);
                                mLiveVideoLenText.setText(zoomText.concat("x"));
                                change_video_zoom.setZoom(currVideoZoomScale);
                            }
                        });
                    }
                }
            }
        }
        //定义接口回调
        ChangeVideoZoomView.ChangeVideoZoomListener changeVideoZoomListener;
        // Same precedence as above: rectify ability wins over zoom mode. Mode 2 gets a new
        // ZoomChangeListener on every call. Any other mode passes nothing, so a listener set
        // earlier stays attached.
        if (mCameraBean.supportRectifyAbility()) {
            changeVideoZoomListener = fishEyeZoomListener;
        } else if (zoomMode == 2) {
            changeVideoZoomListener = new ZoomChangeListener(); //摄像头变焦使用滑动条
        } else if (zoomMode == 1) {
            changeVideoZoomListener = changCamZoomListener;
        } else {
            changeVideoZoomListener = null;
        }
        if (changeVideoZoomListener != null) {
            change_video_zoom.setChangeVideoZoomListener(changeVideoZoomListener);
        }

    }

    /**
     * A sleeping device with remote wake starts video with a wake hint. Local wake disables the
     * quality button and shows the sleeping overlay without starting video. Any other ability, or
     * a device that is not asleep, starts video directly. The tag records which case is shown, and
     * it is empty for awake devices.
     */
    private void initLoadingVideoUI() {
        int ds = DeviceManager.getInstance().getDeviceStatus(mDeviceId);
        awakeAbility = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getDeviceInfo().getAwakeAbility();
        if (ds == DeviceStatusEnum.SLEEP.intValue()) {// 设备休眠
            if (awakeAbility == AwakeAbilityEnum.REMOTE_AWAKE) {//远程唤醒
                awaken_device_tv.setText(R.string.text_wake_device);
                awaken_device_tv.setTag("REMOTE_AWAKE");
                showWaitDlg();
                lowPowerStartVideo();
            } else if (awakeAbility == AwakeAbilityEnum.LOCAL_AWAKE) {
                isLowPower = false;
                quality_btn_ll.setClickable(false);
                quality_btn_ll.setBackgroundColor(ContextCompat.getColor(this, R.color.color_555555));
                disable_view.setVisibility(View.VISIBLE);
                awaken_device_tv.setVisibility(View.VISIBLE);
                loading_progressbar.setVisibility(View.GONE);
                load_video_img_icon.setVisibility(View.VISIBLE);
                awaken_device_tv.setText(R.string.live_video_sleeping);//本地唤醒
                awaken_device_tv.setTag("LOCAL_AWAKE");
            } else {
                showWaitDlg();
                lowPowerStartVideo();
            }
        } else {
            awaken_device_tv.setTag("");
            showWaitDlg();
            lowPowerStartVideo();
        }

    }

    /**
     * 初始化视频监控时间段界面处理事件
     */
    private void initMonitorTimePeriodEvent() {
        // 变倍倍数
        mLiveVideoLenText = findViewById(R.id.live_video_len_text);

        electronic_zoom_icon = findViewById(R.id.electronic_zoom_icon);
        electronic_zoom_icon.setOnClickListener(this);
        // Stays disabled until a callback enables it.
        electronic_zoom_icon.setEnabled(false); //防止没有回调回来激活

        change_video_zoom = findViewById(R.id.change_video_zoom);
        // Mode 2 with bit 2 set gives a slider from 1 to the device maximum; this branch wins when
        // bits 1 and 2 are both set. Mode 2 with only bit 1 gives no range, only press-and-hold
        // buttons.
        if (DeviceManager.getInstance().getZoomMode(mDeviceId) == 2 && (mCameraBean.getZoomAbility() & 2) == 2) {
            change_video_zoom.setZoomInfo(1, DeviceManager.getInstance().getMaxZoom(mDeviceId), true);
        } else if (DeviceManager.getInstance().getZoomMode(mDeviceId) == 2 && (mCameraBean.getZoomAbility() & 1) == 1) {
            change_video_zoom.setZoomInfo(0, 0, false);
            change_video_zoom.setZoomBtnTouchListener(new ZoomOutTouchListener(), new ZoomInTouchListener());
        } else {
            if (mCameraBean != null) {
                // Rectify-capable cameras use a fixed range of 1 to 3. Other cameras use their max
                // zoom only when it is above 1, so a max of 1 leaves the zoom view unset.
                if (mCameraBean.supportRectifyAbility()) {
                    change_video_zoom.setZoomInfo(1, 3, true);
                } else if (mCameraBean.getMaxZoom() > 1) {
                    change_video_zoom.setZoomInfo(1, mCameraBean.getMaxZoom(), true);
                }
            }
        }
    }

    /**
     * 初始化预置位
     */
    private void initPresetLayout() {
        boolean isSupportPreset = ZJViewerSdk.getInstance().getPresetInstance(this).isSupportPreset(mDeviceId);
        // Preset UI appears only when app config, device support and the device's preset switch
        // are all true. The recovery view is also shown only on devices that are not old-version.
        if (AppConfig.obtain(this).isPresetPage() && isSupportPreset && DeviceUtil.isPresetEnabled(mDeviceId)) {
            boolean oldVersion = DeviceManager.getInstance().isOldVersion(mDeviceId);
            if (AppConfig.obtain(this).isPresetPage() && isSupportPreset && DeviceUtil.isPresetEnabled(mDeviceId)) {
                added_preset_icon.setVisibility(View.VISIBLE);
                if (!oldVersion) {
                    live_direction_recovery_view.setVisibility(View.VISIBLE);
                } else {
                    live_direction_recovery_view.setVisibility(View.GONE);
                }
            } else {
                added_preset_icon.setVisibility(View.GONE);
            }
            showPresetFragment(false);
            presetFragment.setIndexedCallback(new IndexedCallback<PresetModel>() {
                @Override
                public void onIndexedResult(int position, PresetModel model) {
                    // Position 1 locks the rocker and the add button and resets zoom to 1. Other
                    // positions unlock them and apply the preset's focal length when it is at
                    // least 1. Float.parseFloat throws on a null or non-numeric focal length.
                    if (position == 1) {
                        rocker_view.setEnable(false);
                        added_preset_icon.setEnabled(false);
                        change_video_zoom.setZoom(1);
                    } else {
                        rocker_view.setEnable(true);
                        added_preset_icon.setEnabled(true);
                        if (model != null && Float.parseFloat(model.getFocalLength()) >= 1) {
                            change_video_zoom.setZoom(Float.parseFloat(model.getFocalLength()));
                            new StringBuilder().append("model.getFocalLength = ").append(model.getFocalLength());
                        }
                    }
                }
            });

            if (presetFragment != null) {
                presetFragment.setItemActionCallback(new ItemActionAdapter<PresetModel>() {
                    @Override
                    public void onItemSelected(PresetModel presetModel) {
                        // Values below 1 are clamped in the model itself, so later reads of this
                        // preset see "1.0".
                        if (presetModel != null && Float.parseFloat(presetModel.getFocalLength()) < 1) {
                            presetModel.setFocalLength("1.0");
                        }

                        // Only cameras with more than one lens follow the preset's focal length.
                        if (change_video_zoom != null && mCameraBean != null && mCameraBean.getLensList() != null
                                && mCameraBean.getLensList().size() > 1) {
                            change_video_zoom.setZoom(Float.parseFloat(presetModel.getFocalLength()));
                            if ("1.0".equals(presetModel.getFocalLength())) {
                                change_video_zoom.setZoom(1);
                            }
                        }
                    }

                    @Override
                    public void onItemToggled(Boolean flag, PresetModel presetModel) {
                        // While an item is toggled, disable_view covers the screen.
                        if (flag) {
                            disable_view.setVisibility(View.VISIBLE);
                        } else {
                            disable_view.setVisibility(View.GONE);
                        }
                    }
                });
            }

        }
    }

    private void initRecyclerView() {
        refreshDACRecyclerView();
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchCallback());
        recyclerAdapter = new DacRecyclerAdapter(this, mDeviceId, dacInfoList);
        // Sensors are shown three per row.
        RecyclerView.LayoutManager gridLayoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        recycler_view.setAdapter(recyclerAdapter);
        recycler_view.setLayoutManager(gridLayoutManager);
        itemTouchHelper.attachToRecyclerView(recycler_view);
        no_dac_view.setOnClickListener(this);

        // onHubConnected is called only when the device supports it and the hub is already
        // connected.
        boolean hubConnect = ZJViewerSdk.getInstance().newIoTInstance(mDeviceId).getIoTHubInfo().isHubConnect();
        if (supportRd && hubConnect) {
            recyclerAdapter.onHubConnected();
        }
    }

    /**
     * True only when the cached entry for this device has network type exactly "WIRED". A missing
     * id, map or entry gives false.
     */
    private boolean is4GDeviceWired() {
        if (!TextUtils.isEmpty(mDeviceId) && DeviceManager.deviceInfoMap != null && DeviceManager.deviceInfoMap.containsKey(mDeviceId)) {
            DeviceListInfoBean listInfoBean = DeviceManager.deviceInfoMap.get(mDeviceId);
            if (listInfoBean != null) {
                return TextUtils.equals(listInfoBean.getNetworkType(), "WIRED");
            }
        }
        return false;
    }

    private void isShowSlidingView(boolean isShow) {
        // A request to show the view does nothing while the PTZ layout is gone. Hiding always goes
        // on.
        if (isShow && ptz_layout.getVisibility() == View.GONE) {
            return;
        }
        control_content_layout.getVisibility();
        boolean showWhether = checkShowZoomIcon();
        if (!showWhether) {
            mLiveVideoLenText.setVisibility(View.GONE);
            if (orientationStatus == Configuration.ORIENTATION_LANDSCAPE) {
                if (electronic_zoom_icon != null) {
                    electronic_zoom_icon.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * If the capture or emitter is null, nothing is emitted; the user gets a toast and the loading
     * dialog closes here.
     */
    private void captureForPreset(ObservableEmitter emitter) throws Exception {
        Bitmap bitmap = hmMediaRenderView.captureVideoImage();
        if (emitter != null && bitmap != null) {
            emitter.onNext(bitmap);
        } else {
            KdToast.showToast(R.string.load_url_fail_tips);
            mLoadingDialog.dismiss();
        }
    }

    private void savePresetBitmap(Bitmap bitmap) throws Exception {
        Bitmap scaleBitmap = BitmapUtils.Companion.getInstance().scaleBitmap(bitmap);
        if (bitmap == null && scaleBitmap != null) {
            bitmap = scaleBitmap;
        }
        if (bitmap != null) {
            addPresetPosition(bitmap);
        }
        // The dialog is closed whether or not a preset was added.
        mLoadingDialog.dismiss();
    }
    private void activateDuplexTalk() {
        // Voice is activated before talk starts.
        hmMediaRenderView.activateVoice();
        startTalk();
    }
}
