/*
 * Shows and controls one camera's live stream. onCreate reads the launching intent (initValue),
 * restores the device's saved play mode and runs selectMode. selectMode builds a new
 * ZJMediaRenderView, loads device abilities (loadDeviceConfig), finds the views and, through
 * initView, starts the loading chain initLoadingVideoUI → lowPowerStartVideo → startVideo, which
 * ends when onFirstVideoFrameShow removes the wait cover. The render view sits either in
 * video_bg_rl (single and double modes) or in ImmersionModeFragment, and switchPlayMode moves it,
 * the quality button and the light view between those parents. Bottom tabs show one panel at a
 * time (PTZ rocker, talk or call buttons, sensor grid, VideoFunctionFragment); in landscape,
 * overlay bars that mHandler hides after 5 seconds take their place, and calls run through
 * VideoCallViewModel, whose states drive updateCallLayout and onCallStateChanged.
 */
package com.torrelia.care.viewer.main;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.IZJViewerIoT;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.bean.config.EnergyInfoBean;
import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.bean.config.I4GChargePackageBean;
import com.evlevio.smarthome.viewer.bean.config.InnerIoTInfo;
import com.evlevio.smarthome.viewer.bean.config.IoTHubInfo;
import com.evlevio.smarthome.viewer.bean.config.LensBean;
import com.evlevio.smarthome.viewer.bean.config.PresetInfo;
import com.evlevio.smarthome.viewer.bean.config.QuariZoBean;
import com.evlevio.smarthome.viewer.bean.config.StreamBean;
import com.evlevio.smarthome.viewer.business.impl.AudioDevice;
import com.evlevio.smarthome.viewer.callback.I4GChargePackageCallback;
import com.evlevio.smarthome.viewer.callback.I4GPackageNoticeListener;
import com.evlevio.smarthome.viewer.callback.IDeviceCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IDeviceStatusListener;
import com.evlevio.smarthome.viewer.callback.IFailureLisener;
import com.evlevio.smarthome.viewer.callback.IRecordMP4Listener;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.callback.IResultValueCallback;
import com.evlevio.smarthome.viewer.callback.VideoRateLisener;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.AwakeAbilityEnum;
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum;
import com.evlevio.smarthome.viewer.constant.DeviceCfgItemEnum;
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.evlevio.smarthome.viewer.constant.EnergyModeEnum;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.constant.FunctionFailureEnum;
import com.evlevio.smarthome.viewer.constant.I4GNoticeType;
import com.evlevio.smarthome.viewer.constant.IRModeEnum;
import com.evlevio.smarthome.viewer.constant.PTZCtrlTypeEnum;
import com.evlevio.smarthome.viewer.constant.VODTypeEnum;
import com.evlevio.smarthome.viewer.constant.VRMode;
import com.evlevio.smarthome.viewer.constant.VRVirtualJoysticDirection;
import com.evlevio.smarthome.viewer.constant.VoicePlayAbilityEnum;
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools;
import com.evlevio.smarthome.viewer.tools.RvsVideoManager;
import com.evlevio.smarthome.viewer.ui.cameraview.record.CameraView;
import com.evlevio.smarthome.viewer.ui.cameraview.record.SubViewMoveLayout;
import com.evlevio.smarthome.viewer.ui.cameraview.utils.CameraUtils;
import com.evlevio.smarthome.viewer.util.ZJUtil;
import com.torrelia.care.view.LiveVideoBottomTabView;
import com.torrelia.care.view.MicCallTabView;
import com.torrelia.care.view.zoom.ChangeVideoZoomView;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.ad.AdBannerManager;
import com.torrelia.care.viewer.adapter.DacRecyclerAdapter;
import com.torrelia.care.viewer.alibc.LedTimerManager;
import com.torrelia.care.viewer.alibc.OldLedTimerManager;
import com.torrelia.care.viewer.alibc.WhiteLightTimePeriodManager;
import com.torrelia.care.viewer.databinding.LiveVideoMainBinding;
import com.torrelia.care.viewer.main.videoFun.ImmersionModeFragment;
import com.torrelia.care.viewer.main.videoFun.VideoCallViewModel;
import com.torrelia.care.viewer.main.videoFun.VideoFunctionFragment;
import com.torrelia.care.viewer.preset.PresetClickListener;
import com.torrelia.care.viewer.push.mediapush.NotificationManager;
import com.torrelia.care.viewer.push.mediapush.PushRealTimeVideoActivity;
import com.torrelia.care.viewer.setting.DeviceSettingActivity;
import com.torrelia.care.viewer.setting.TimeSlotSettingActivity;
import com.torrelia.care.viewer.user.VideoListActivity;
import com.torrelia.care.viewer.webview.ShowWebViewActivity;
import com.torrelia.carepro.resourcesmodule.DeviceInfo;
import com.torrelia.carepro.resourcesmodule.TaskExecutor;
import com.torrelia.custommodule.model.PageFunctionModel;
import com.torrelia.framwork.base.BaseApplication;
import com.torrelia.framwork.base.BasicActivity;
import com.torrelia.framwork.bean.DeviceListInfoBean;
import com.torrelia.framwork.dataBase.MultilightTimeDataBase;
import com.torrelia.framwork.dialog.MultiLightTimeSelectDialog;
import com.torrelia.framwork.dialog.NightModeSettingDialog;
import com.torrelia.framwork.manager.AnalyticsHelper;
import com.torrelia.framwork.manager.AppConfig;
import com.torrelia.framwork.manager.ChargeManager;
import com.torrelia.framwork.manager.DeviceConfigManager;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.manager.DeviceScreenshotLoader;
import com.torrelia.framwork.manager.LensManager;
import com.torrelia.framwork.manager.MotionAlarmConfig;
import com.torrelia.care.viewer.timeLine.TimeLineActivity;
import com.torrelia.framwork.tools.DensityUtils;
import com.torrelia.framwork.utiles.BitmapUtils;
import com.torrelia.framwork.utiles.DateUtils3;
import com.torrelia.framwork.utiles.DeviceUtil;
import com.torrelia.framwork.utiles.DialogManager;
import com.torrelia.framwork.utiles.EasySharedPrefs;
import com.torrelia.framwork.utiles.FastClickChecker;
import com.torrelia.framwork.utiles.FileUtil;
import com.torrelia.framwork.utiles.KdToast;
import com.torrelia.framwork.utiles.NetworkUtils;
import com.torrelia.framwork.utiles.NumberFormatter;
import com.torrelia.framwork.utiles.ScreenUtils;
import com.torrelia.framwork.utiles.SizeFormatter;
import com.torrelia.framwork.utiles.StatusBarUtil;
import com.torrelia.framwork.utiles.StringUtils;
import com.torrelia.framwork.utiles.TimeUtils;
import com.torrelia.framwork.utiles.ToastUtils;
import com.torrelia.framwork.view.BatteryView;
import com.torrelia.framwork.view.MultiLightTimeView;
import com.torrelia.framwork.viewModle.TimeRangeViewModel;
import com.torrelia.hubiotmodule.camera_device.setting.entity.PresetModel;
import com.torrelia.hubiotmodule.nvrDevice.NvrSubDeviceSettingActivity;
import com.torrelia.hubiotmodule.videoPlayMode.VideoPlayModeSelector;
import com.torrelia.hubiotmodule.view.RockerView;
import org.androidannotations.annotations.res.AnimationRes;
import annotation.ActivityAnnotation;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.ViewById;
import app.annotation.CallEvent;
import app.annotation.CallGlobals;
import app.annotation.CallState;
import org.androidannotations.annotations.EActivity;
import app.callback.DataCallback;
import app.callback.IRModeListener;
import app.callback.IndexedCallback;
import app.callback.InputCancelListener;
import app.callback.ItemActionAdapter;
import app.callback.PairActionListener;
import app.callback.ResultCallback;
import app.callback.SimpleActionListener;
import app.callback.SimpleResultListener;
import app.callback.SuccessAdapter;
import app.constant.ApiUrls;
import app.helper.PageFunctionHelper;
import devicecontrol.DeviceControlState;
import event.BuyEvent;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import kotlin.Pair;
import listener.PlayModeListener;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import com.bumptech.glide.Glide;

/**
 * 实时视频
 *
 * Live view screen for one device (mDeviceId). It binds the render view, the portrait and
 * landscape controls, and the event-bus and SDK callbacks; it is registered as the listener for its
 * own views and for SDK callbacks covering first frame, talk volume, video rate, failures, config
 * updates and device status. It drives talk, light, preset and IoT list controls, zoom, joystick
 * and recording-time display. Its layout switches between the single, double and immersion play
 * modes from VideoPlayModeSelector. It starts in single mode.
 */
@EActivity
@ActivityAnnotation
public class LiveVideoActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener,
        View.OnLongClickListener, ZJMediaRenderView.FirstVideoFrameShowCallback,
        ZJMediaRenderView.TalkVolumeCallback, VideoRateLisener, IFailureLisener,
        IDeviceCfgUpdateListener, IDeviceStatusListener {

    /**
     * 添加的预置位icon
     */
    private View added_preset_icon;
    /**
     * The fade played when the record or capture prompt goes away. initFindVeiws assigns it again
     * with AnimationUtils.loadAnimation, as it does for every animation field, so these fields are
     * set after that call.
     */
    @AnimationRes
    public Animation alpha_out;
    /**
     * Read from the "ap_mode" extra in initValue. While true, getStreamIndex picks stream 0
     * labelled HD and the sensor tab stays hidden. Playback is hidden without a TF card, and
     * neither an app-background event nor bus code 1053 closes the screen. The flag is also passed
     * on when a preset is added or settings open.
     */
    public boolean apMode;
    /**
     * Created in initCallLayout and added as a lifecycle observer. Every call button sends it an
     * event, and the observers set in initCallObserver turn its duration, layout state, timer flag
     * and call state back into UI changes.
     */
    private VideoCallViewModel callViewModel;

    // 预览的控制按钮
    @ViewById
    View control_content_layout;

    //缩放等级
    double currVideoZoomScale;
    /**
     * Portrait quality label. land_current_quality_tv is its landscape twin, and every method here
     * that writes one writes the other with the same string.
     */
    @ViewById
    TextView current_quality_tv;
    /**
     * Sensor-grid tab. initDeviceView shows it only outside AP mode, for a device that is not
     * shared, with hub support, and when the page config enables the IoT suite; otherwise the tab
     * and dac_layout are hidden.
     */
    LiveVideoBottomTabView dac_imgBtn;
    @ViewById
    RelativeLayout dac_layout;
    /**
     * Device description from the SDK, set in initValue and again in loadDeviceConfig. It is read
     * for power and battery state, 4G support, the 4G package query and the device id sent with
     * lens commands.
     */
    protected DeviceBean deviceInfo;

    /**
     * Function tab. Selecting it fills control_content_layout with VideoFunctionFragment, and the
     * fragment's result callback hides this tab when it reports false.
     */
    LiveVideoBottomTabView dunction_imgBtn;

    /**
     * 电子变倍
     */
    private AppCompatTextView electronic_zoom_icon;

    /**
     * Drives several paths: VR mode SideHemisphereCamber in initHmGLMediaView, stream 0 by
     * default, the square title layout, the up/down arrow buttons, and virtual-joystick steps
     * instead of device PTZ commands on the portrait rocker.
     */
    public boolean fishEyeCamera; //是否是鱼眼设备
    /**
     * The incoming-call question dialog. A new one is built only when none is showing, so a second
     * call event while it is open keeps the first dialog and the first event.
     */
    private DialogManager formDeviceCallDialog;

    // ==================View==================
    /**
     * 视频显示窗口
     */
    @ViewById
    public ZJMediaRenderView hmMediaRenderView;
    /**
     * From the "autoVideoCall" extra. When true and no call is active, onFirstVideoFrameShow
     * clicks the mic tab and the video-call button. A paused call clears it, so that later frames
     * do not open the call again.
     */
    private boolean isAutoVideoCall;
    /**
     * Landscape call timer. checkCallTimerMargin sets its top margin to -10 dp while the landscape
     * bars are up and to +10 dp when they hide.
     */
    private TextView landCallTimerTv;
    @ViewById
    TextView land_current_quality_tv;
    @ViewById
    LinearLayout land_quality_btn_ll;
    @ViewById
    LinearLayout land_record_capture_prompt_layout;
    /**
     * Landscape zoom in/out buttons. setLandZoomLayoutDirection shows them only for camera type 2
     * and only while 3D navigation is off; clickPtzBtn shows them when mIsSupportScale is true;
     * resets of the landscape overlays hide them.
     */
    private View land_zoom_layout;
    /**
     * Button that asks the preset fragment to turn the camera back. It shows with the preset icon
     * only when the device is not on its first display (clickPtzBtn) or not an old version
     * (initPresetLayout).
     */
    private TextView live_direction_recovery_view;

    /**
     * May be null; the isTimer check in initFindVeiws then counts the light mode as not timed.
     *
     * 设备摄像头录像相关信息
     *
     * These caches are filled lazily by getScaleType.
     */
    private CameraBean mCameraBean;
    /**
     * Refilled from a new TimeRangeViewModel on every getCurrentTimeSlot call, so it reflects the
     * stored slots at the time of the tap.
     */
    private ArrayList<MultilightTimeDataBase> mCurrentMultiLightTime;
    /**
     * From the "deviceId" extra. It keys every SDK lookup and the per-device preference keys, for
     * example "<id>one_video_stream" for the chosen stream and "<id>ElectronicCruise" for the
     * cruise choice.
     */
    protected String mDeviceId;
    /**
     * Zoom readout such as "2.5x", found in initMonitorTimePeriodEvent. Most writers test it for
     * null first.
     */
    TextView mLiveVideoLenText;
    /**
     * Talk tab. Selecting it shows either mic_layout or the call-button row, through
     * setMicTabLayoutVisibility(true).
     */
    LiveVideoBottomTabView mic_imgBtn;
    ImageView net_icon;
    TextView network_type;
    /**
     * Set by getStreamIndex when the camera reports exactly one stream. The quality buttons then
     * stay hidden in portrait and landscape, and the label reads VGA.
     */
    public boolean oneStream;
    /**
     * Opens TimeLineActivity. In AP mode it is hidden when the camera reports no TF card.
     */
    LiveVideoBottomTabView play_back_btn;
    /**
     * Created lazily by showPresetFragment and hosted in preset_bit_favorites; onNewIntent
     * destroys and clears it. Its cruise flags block manual rocker moves and skip the PTZ stop on
     * release.
     */
    private PresetClickListener presetFragment;
    /**
     * Row with the preset and zoom icons beside the rocker, shown only on the PTZ tab.
     */
    private View ptz_ability_layout;
    /**
     * PTZ tab. While a non-duplex talk is held it is made unclickable, and stopTalk makes it
     * clickable again.
     */
    LiveVideoBottomTabView ptz_imgBtn;
    @ViewById
    ConstraintLayout ptz_layout;
    @ViewById
    LinearLayout quality_btn_ll;
    @ViewById
    LinearLayout record_capture_prompt_layout;
    /**
     * Network and signal views in the landscape status bar. The vertical_ fields are the same ids
     * found inside the portrait bar. getDeviceNetworkStatus hides all eight before asking for
     * fresh network info.
     */
    LinearLayout traffic_and_signals;
    ImageView vertical_net_icon;
    TextView vertical_network_type;
    LinearLayout vertical_traffic_and_signals;
    ImageView vertical_wifi_signal_iv;
    /**
     * Video-call button in double_call_layout. checkAutoOpenVideoCall and the incoming-call dialog
     * click it in code.
     */
    private MicCallTabView videoCallBtn; // 视频通话
    /**
     * Current virtual-joystick task. At most one runs, because each start cancels the previous one
     * first.
     */
    private VirtualJoysticTask vrPtzTimerTask;
    ImageView wifi_signal_iv;

    /**
     * Defaults to single mode. Cruise start passes whether the current mode is double mode.
     *
     * Stays at the single mode until initDoubleVideoPlay replaces it with the device's saved mode.
     *
     * Starts in single mode until a device or user choice changes it.
     *
     * Compared against the double mode to set the flag passed to startPtzMove.
     *
     * Starts in single mode; the play-mode callback compares each selection with this value.
     */
    int currentMode = VideoPlayModeSelector.getMODE_SINGLE(); //默认单路模式
    /**
     * Set true only in initLensView when the zoom mode is 1. clickPtzBtn then shows the landscape
     * zoom buttons and the sliding view.
     */
    private boolean mIsSupportScale = false;
    /**
     * Single timer thread that runs every virtual-joystick task. A cancelled task leaves the timer
     * usable for the next one, and onDestroy cancels the timer itself.
     */
    private Timer timer = new Timer();
    /**
     * Registered in the constructor because the Activity Result API needs registration before the
     * activity starts. gotoSetting launches device settings with it, and onDeviceInfoResult
     * handles the return.
     */
    private ActivityResultLauncher<Intent> launcher;
    /**
     * Zoom slider listener for rectify-capable cameras; initLensView installs it when
     * supportRectifyAbility is true.
     */
    ChangeVideoZoomView.ChangeVideoZoomListener fishEyeZoomListener;


    /**
     * 电子云台任务
     * TimerTask.run executes on the Timer's own thread, not the main thread.
     */
    static class VirtualJoysticTask extends TimerTask {
        private VRVirtualJoysticDirection direction;
        private LiveVideoActivity activity;

        /**
         * Keeps the direction to repeat and the activity whose render view receives each step.
         */
        public VirtualJoysticTask(VRVirtualJoysticDirection mDirection, LiveVideoActivity activity) {
            this.direction = mDirection;
            WeakReference<LiveVideoActivity> weakReference = new WeakReference<>(activity);
            this.activity = weakReference.get();
        }

        @Override
        public void run() {
            // Runs on the timer thread about every 33 ms until cancelled, sending one joystick
            // step per run to the render view.
            activity.hmMediaRenderView.simulatorVirtualJoysticControl(direction);
        }
    }
    /**
     * Hides the landscape bars 5 seconds after they were shown, while they are still up in
     * landscape and no rocker or zoom overlay holds them.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The rocker and 3D-zoom overlays keep both bars visible. After hiding, the call timer
            // margin goes back to +10 dp.
            if (relative_up.getVisibility() == View.VISIBLE && orientationStatus == Configuration.ORIENTATION_LANDSCAPE
                    && !isLandRockerShowing && !isLandZoomShowing) {
                relative_up.startAnimation(slide_up_out);
                relative_up.setVisibility(View.GONE);
                relative_down.startAnimation(slide_bottom_out);
                relative_down.setVisibility(View.GONE);
                checkCallTimerMargin(false);
            }
        }
    };

    /**
     * Undoes showWaitDlg once the first frame is shown: the last picture, the cover, the spinner
     * and the wake hint go away.
     */
    private final Runnable dismissWaitRunnable = new Runnable() {
        @Override
        public void run() {
            // Mirror of showWaitDlg: the last saved picture, the input cover, the spinner and the
            // wake hint are all removed together.
            last_image_iv.setVisibility(View.GONE);
            disable_view.setVisibility(View.GONE);
            loading_progressbar.setVisibility(View.GONE);
            awaken_device_tv.setVisibility(View.GONE);
        }
    };

    /**
     * physicalZoomListener and changCamZoomListener are created once in the constructor.
     * initLensView installs changCamZoomListener for zoom mode 1.
     */
    ChangeVideoZoomView.ChangeVideoZoomListener physicalZoomListener;
    ChangeVideoZoomView.ChangeVideoZoomListener changCamZoomListener;
    /**
     * Calls resetZoomForMode, which resets the render zoom only outside single mode.
     */
    Runnable scaleResetRunnable;
    /**
     * The call buttons share these handlers with the landscape icons and the call dialogs. Each
     * first drops the click when checkFastClick reports it as too fast, then asks for permissions
     * or sends a view-model event.
     */
    public View.OnClickListener voiceClickListener;
    public View.OnClickListener videoCallClickListener;
    public View.OnClickListener hangUpClickListener;
    public View.OnClickListener micSwitchClickListener;
    public View.OnClickListener cameraSwitchClickListener;
    /**
     * Hold-to-talk area, shown on the talk tab when RVS video calls are not supported; otherwise
     * double_call_layout takes its place.
     */
    @ViewById
    LinearLayout mic_layout;
    /**
     * Landscape rocker toggle. refreshLandCameraUIStatus disables it and greys its icon while an
     * enabled 3D control owns the camera.
     */
    @ViewById
    RelativeLayout land_control_img_rl;

    /**
     * 音频是否打开
     */
    public boolean playAudio;

    /**
     * Static, so every instance of this screen shares it. initDoubleVideoPlay sets it false only
     * for the immersion mode. It is passed to the immersion player together with deviceOpenFlag,
     * and set true whenever a non-immersion mode is hosted.
     */
    private static boolean isPlayVideo;
    /**
     * From the camera info. Makes the PTZ tab visible and preselected when no other tab is chosen,
     * and makes onNewIntent reopen the PTZ tab.
     */
    public boolean supportPtz;
    /**
     * PTZ through an attached inner IoT device. Shows the PTZ tab without preselecting it.
     */
    public boolean supportAttachPTZ;
    /**
     * Landscape copies of the camera and mic switches. updateCallLayout shows them in call states
     * 1 to 4 and hides them in state 0.
     */
    private ImageView landCameraSwitch;
    private ImageView landMicSwitch;
    /**
     * Landscape talk button. initEvent gives it a click listener when RVS video is supported
     * (opening the call popup or answering) and touch plus long-click listeners otherwise (hold to
     * talk).
     */
    @ViewById
    ImageView landscape_mic_image;
    /**
     * From DeviceManager.isSharedDevice. Shared devices get no sensor tab and no on/off switch on
     * the closed-camera cover.
     */
    public boolean isShared;
    /**
     * True when the IoT hub is supported or already connected. Needed for the sensor tab and for
     * telling the adapter that the hub is connected.
     */
    public boolean supportRd;
    /**
     * Page config loaded in selectMode. initIrLed reads its light/IR button flag, and initView and
     * initDeviceView read its IoT-suite flag.
     */
    private PageFunctionModel pageFunctionModel;
    /**
     * SDK handle for mDeviceId, set in loadDeviceConfig and replaced on camera config updates. PTZ
     * commands, IR modes, camera info and the open flag go through it.
     */
    private IZJViewerDevice viewerDevice;
    /**
     * These call buttons are found in initCallLayout. Voice and video start a call, hang-up ends
     * it, and the two switches send the mic and camera events to the view model.
     */
    private MicCallTabView voiceCallBtn; // 语音通话
    private MicCallTabView hangUpBtn; // 停止通话
    private MicCallTabView cameraSwitchBtn; // 切换摄像头
    private MicCallTabView micSwitchBtn; // 切换麦克风
    /**
     * Local camera preview during a video call. A MutedState starts or stops it, and
     * reLayoutCameraView places it over the video for the current orientation and mode.
     */
    private CameraView cameraView;
    /**
     * Container of the preview. reLayoutCameraViewPassivity moves the preview only while this
     * container is visible.
     */
    private SubViewMoveLayout cameraRoot;
    private TextView callTimerTv;
    /**
     * Created in initValue. Its support flag, together with a usable phone camera, chooses the
     * call-button row over hold-to-talk. It also supplies the resolution and decoder ability for
     * the local preview.
     */
    private RvsVideoManager rvsVideoManager;
    /**
     * Buttons shown before a call (state 0); openCallGroup holds the ones shown during a call
     * (states 1 to 4).
     */
    private Group notOpenCallGroup;
    private Group openCallGroup;
    /**
     * Found in initDoubleVideoPlay. loadDeviceConfig and initCallLayout call it directly, so
     * initDoubleVideoPlay must have found it before selectMode's setup steps run.
     */
    ImmersionModeFragment immersionModeFragment;
    /**
     * Row with the voice and video call buttons, shown instead of mic_layout when RVS video is
     * supported.
     */
    ConstraintLayout double_call_layout;
    /**
     * Motion-alarm config for the device, created in loadDeviceConfig and again in the non-PTZ
     * branch of initDeviceView.
     */
    private MotionAlarmConfig mDeviceStrategyManager;
    @ViewById
    TextView decoder_tv;
    /**
     * Its tag records the awake path last taken by initLoadingVideoUI: "REMOTE_AWAKE",
     * "LOCAL_AWAKE" or empty. onDeviceStatusChange compares it to reload the video after a local
     * wake.
     */
    @ViewById
    TextView awaken_device_tv; //IoT设备休眠唤醒 显示。
    /**
     * For fish-eye cameras setDirectionTouchListener makes holding these arrows run the virtual
     * joystick up or down.
     */
    @ViewById
    ImageButton direction_up_imgBtn;
    @ViewById
    ImageButton direction_down_imgBtn;
    @AnimationRes
    public Animation alpha_in;
    @ViewById
    LinearLayout double_screen_back_ll;
    /**
     * Title bar used in single mode for cameras without rectify ability; title_rl
     * (mHuman_region_title_rl) serves rectify cameras and the double modes.
     */
    @ViewById
    RelativeLayout double_screen_title_rl;
    @ViewById
    TextView double_screen_camera_name;
    @ViewById
    ImageButton capture_imgBtn;
    @ViewById
    ImageButton infrared_imgBtn; //红外模式
    /**
     * White-lamp button. selectLightImgButIcon sets its icon from codes 100 to 103 and disables it
     * in super-low energy mode.
     */
    @ViewById
    ImageButton light_imgBtn;
    /**
     * IR choice sheet; a tap on it or on the cancel button hides it.
     */
    @ViewById
    LinearLayout infrared_setting;
    /**
     * Old-device light choice list. setSelectIrMode ticks the row for the current lightInterval
     * code.
     */
    @ViewById
    View light_setting;
    @ViewById
    Group fish_zoom_layout;
    @ViewById
    ImageView ir_close_10_iv;
    @ViewById
    ImageView ir_auto_iv;
    /**
     * Tick marks in the old-device light list: light_open_1/3/6/10 match codes 100 to 103,
     * light_auto 104 and light_ir 105.
     */
    @ViewById
    ImageView light_open_1_iv;
    @ViewById
    ImageView light_open_3_iv;
    @ViewById
    ImageView light_open_6_iv;
    @ViewById
    ImageView light_open_10_iv;
    @ViewById
    ImageView light_auto_iv;
    @ViewById
    ImageView light_ir_iv;
    @ViewById
    TextView camera_name;
    @ViewById
    TextView land_camera_name;
    @ViewById
    LinearLayout land_record_capture_prompt_look;
    @ViewById
    LinearLayout land_record_capture_prompt_share;
    @ViewById
    LinearLayout land_record_capture_prompt_close;
    /**
     * Landscape buzzer countdown. updateBuzzerCountdown shows it for values of 0 or more.
     */
    private AppCompatTextView land_video_ic_buzzer_countdown;
    private View land_video_ic_buzzer_layout;
    ConstraintLayout bottom_ll;
    @ViewById
    View bottom_view;
    /**
     * Shown when the stream reports a timeout before the first frame. The layout's reConnect
     * handler hides it and restarts loading.
     */
    @ViewById
    LinearLayout connect_fail_view;
    /**
     * Cover over the video that blocks input while loading, while the camera is closed, during a
     * stream switch, and while the preset fragment reports a true toggle.
     */
    @ViewById
    View disable_view;
    @ViewById
    LinearLayout back_ll;
    /**
     * Landscape zoom-out and zoom-in buttons. initView gives them the same ZoomOut/ZoomIn touch
     * listeners that the portrait buttons use.
     */
    private View land_small_zoom;
    private View land_big_zoom;
    /**
     * Cover shown when the camera is switched off. refreshDeviceCloseView shows or hides it from
     * the camera open flag.
     */
    @ViewById
    LinearLayout device_close_rl;
    @ViewById
    RelativeLayout land_screen_rl;
    /**
     * Last saved picture of the device. It shows the first time the wait cover appears on this
     * screen and hides at the first frame.
     */
    @ViewById
    ImageView last_image_iv;
    @ViewById
    ProgressBar loading_progressbar;
    /**
     * Pressed-direction highlights for the portrait rocker; exactly one is visible while a
     * direction is held. The land_left_ and land_right_ fields below do the same for the two
     * landscape rockers.
     */
    @ViewById
    ImageView control_right_pressed_iv;
    @ViewById
    ImageView control_down_pressed_iv;
    @ViewById
    ImageView control_left_pressed_iv;
    @ViewById
    ImageView control_up_pressed_iv;
    @ViewById
    ImageView land_right_control_right_pressed_iv;
    @ViewById
    ImageView land_right_control_down_pressed_iv;
    @ViewById
    ImageView land_right_control_left_pressed_iv;
    @ViewById
    ImageView land_right_control_up_pressed_iv;
    @ViewById
    ImageView land_left_control_right_pressed_iv;
    @ViewById
    ImageView land_left_control_down_pressed_iv;
    @ViewById
    ImageView land_left_control_left_pressed_iv;
    @ViewById
    ImageView land_left_control_up_pressed_iv;
    @ViewById
    RockerView land_left_rocker;
    @ViewById
    RockerView land_right_rocker;
    @ViewById
    ImageView land_control_img;
    @ViewById
    TextView land_record_capture_prompt_label;
    /**
     * Middle control area. It is hidden in double mode while the preset list is open, and any
     * click other than the play-mode buttons makes it visible again.
     */
    private View middle_control_layout;
    private AppCompatImageView load_video_img_icon; //IoT设备休眠 唤醒图标显示
    @ViewById
    View loading_video_layout;
    /**
     * On/off switch on the closed-camera cover; hidden for shared devices.
     */
    @ViewById
    SwitchCompat device_switch;
    @ViewById
    RelativeLayout land_left_rocker_rl;
    @ViewById
    RelativeLayout land_right_rocker_rl;
    @ViewById
    ImageView message_type_iv;
    @ViewById
    TextView message_type_tv;
    @ViewById
    TextView message_info_tv;
    private View double_screen_setting_rl;
    private View live_video_setting_iv;
    private View double_screen_live_video_setting_iv;
    @ViewById
    ImageView landscape_sound_image;
    @ViewById
    ImageView landscape_record_video;
    private TextView mAdd_text;
    private ImageView mAdded_icon;
    @ViewById
    ImageButton fullScreen_imgBtn;

    private boolean isTimer;

    private boolean isOldDevice;
    /**
     * New-device light time view. switchPlayMode moves it under rootLayout, and
     * setImmersionLayoutView moves it into the immersion fragment when a white lamp exists.
     */
    private MultiLightTimeView mNew_light_setting;
    /**
     * Shown only for duplex devices. duplexDeviceTalk switches its text between the open and close
     * intercom hints.
     */
    private AppCompatTextView duplexing_device_intercomb_prompt;
    @ViewById
    Button ir_cancel_btn;
    private TextView land_network_speed;
    private View land_device_status;
    private BatteryView batteryView3;
    /**
     * For multi-camera devices; checking it asks the render view to show the inner video.
     */
    private CheckBox change_inner_video_mode;
    @ViewById
    RelativeLayout title_rl;

    // pan-tilt rockers
    @ViewById
    RockerView rocker_view;
    @ViewById
    RecyclerView recycler_view;
    /**
     * Tapping it opens the IoT store page in a web view, or shows a toast in AP mode.
     */
    @ViewById
    RelativeLayout no_dac_view; //无关联传感器页面
    /**
     * Zoom slider and buttons. initMonitorTimePeriodEvent sets its range, and initLensView its
     * listener.
     */
    public ChangeVideoZoomView change_video_zoom;
    /**
     * Sorted by lens id in initLensView. getScaleType counts its entries to tell multi-lens from
     * single-lens cameras.
     */
    private List<LensBean> mLensList;
    /**
     * Backing list handed to DacRecyclerAdapter. refreshDACRecyclerView clears and refills this
     * same list object, so the adapter keeps reading it.
     */
    private List<QuariZoBean> dacInfoList = new ArrayList<>(); //传感器管理的数据
    /**
     * Camera has an IR LED; with no white lamp this shows the infrared button.
     */
    public boolean supportIRLed;
    /**
     * Inner IoT white lamp. Shows the light button and moves the light view into the immersion
     * fragment in that mode.
     */
    public boolean supportWhiteLamp = false;

    // 读取屏幕宽度
    protected int mDisplayWidth;

    /**
     * Starts at 1. The landscape-only paths check for 2.
     *
     * 1 equals Configuration.ORIENTATION_PORTRAIT.
     *
     * 1 is portrait and 2 is landscape, as the prompt and rocker code reads it.
     */
    protected int orientationStatus = Configuration.ORIENTATION_PORTRAIT;
    /**
     * Created in initRecyclerView over dacInfoList, and released in releaseVideoResources.
     */
    private DacRecyclerAdapter recyclerAdapter;
    /**
     * Layout params of video_bg_rl, read in initView. The height setters edit this object, and
     * callers set it back on the view.
     */
    private RelativeLayout.LayoutParams video_bg_params;
    /**
     * Loading dialog from DialogManager.getInstance, used by preset, IR and light actions.
     */
    private DialogManager mLoadingDialog;

    // ==================Data==================
    private AwakeAbilityEnum awakeAbility;
    /**
     * Set to title_rl in initHumanRegionUI; this is the title that taps toggle for rectify and
     * double-screen devices.
     */
    private View mHuman_region_title_rl;

    // 标记是否 电池电量为低电量
    private boolean isLowPower = false;
    /**
     * Last known IR mode, starting at AUTO. initIrLed and camera config updates load it from the
     * device, and the night-mode dialog sets it.
     */
    private IRModeEnum irMode = IRModeEnum.AUTO;
    protected String deviceName;
    /**
     * While true the landscape bars do not auto-hide and single taps choose the rocker side.
     */
    public boolean isLandRockerShowing = false; //横屏左右遥控器UI是否显示
    /**
     * True while 3D positioning is switched on in landscape; like the rocker flag it keeps the
     * bars from auto-hiding.
     */
    public boolean isLandZoomShowing = false;
    /**
     * Created in selectMode. Bar hiding, prompt hiding, the recording clock, capture results and
     * delayed starts all post here, so removeCallbacks on it cancels them.
     */
    ActivityHandler mHandler;
    private LensManager mLensManager;
    private View position_3d_prompt_black_layout;
    private View position_3d_prompt_layout;
    /**
     * Landscape bottom bar; relative_up is the top bar. Both slide in and out together unless an
     * overlay holds them.
     */
    ConstraintLayout relative_down;
    @AnimationRes
    public Animation slide_bottom_in;
    @AnimationRes
    public Animation slide_bottom_out;
    @AnimationRes
    public Animation slide_up_alpha_out;
    /**
     * Sound state kept across calls: soundOfforOn(false) saves playAudio here before toggling, a
     * call pause saves the inverse, and a disconnect restores playAudio from it.
     */
    public boolean tempPlayAudio;
    private VideoFunctionFragment videoFunctionFragment;
    /**
     * Set at the first frame. Until then a timeout shows the connect-fail view, and
     * releaseVideoResources saves a screenshot only once it is true.
     */
    private boolean isVideoPlay = false;

    /**
     * Static countdown in seconds for the 4G traffic tip, reset to 5 by selectMode. While it is 5
     * the tip may still be shown by onWindowFocusChanged; 0 means it was faded out or is not
     * needed.
     */
    private static int time = 5;
    /**
     * Created in selectMode; posts itself each second while recording.
     */
    private RecordingTimeRunnable mTimeRunnable;
    /**
     * New-device light interval store, read by getLightInterval and by the new light cancel
     * button.
     */
    private WhiteLightTimePeriodManager mWhiteLightTimePeriodMannage;
    /**
     * Light mode code. 100 to 103 match openLight with 1, 3, 6 and 10; 104 is auto, 105 is IR
     * without lamp (AUTO_NOLAMP), 108 is the custom time slot. Old devices read it from
     * DeviceManager, new ones from mWhiteLightTimePeriodMannage.
     */
    protected int lightInterval;
    private ImageView not_electricity;
    private ImageView vertical_not_electricity;
    private BatteryView vertical_batteryView3;
    /**
     * Landscape popup with video and voice call buttons. Orientation changes, taps on the bars and
     * back presses close it.
     */
    private PopupWindow landCallPop;
    /**
     * Display height in pixels; the landscape prompt gets three fifths of it, e.g. 2340 px gives
     * 1404 px.
     */
    protected int mDisplayHeight;
    /**
     * Path of the last capture or recording. The prompt's share button sends it, and a name
     * containing "_jpeg.mp4" is converted first.
     */
    protected String sharePath;
    @ViewById
    RelativeLayout relative_up;
    @ViewById
    RelativeLayout video_bg_rl;
    @AnimationRes
    public Animation slide_up_in;
    /**
     * The camera's open flag, refreshed by refreshDeviceCloseView. The stream starts only when it
     * is true.
     */
    public boolean deviceOpenFlag;
    /**
     * From VideoPlayModeSelector.isDoubleScreenPlay in initValue. Enables the play-mode buttons
     * and the double-screen title handling.
     */
    private boolean isDoubleScreenPlay; // 标记双通道video是否处在播放中
    /**
     * More than one camera and work type 0. Selects screen modes 2 and 4, enables the inner-video
     * toggle and the 3D position control.
     */
    private boolean hasMultipleCamera; //是否有多摄像头
    /**
     * Zoom-lens device; while 3D navigation is on it loses gesture PTZ.
     */
    private boolean zoomDevice;
    private CheckBox move_position_3D;
    private CheckBox navigation_3d;
    private View navigation_3d_view;
    /**
     * Parent that quality_btn_ll is taken out of and put back into when the play mode changes.
     */
    private ViewGroup recordCapturePromptLayoutParent;
    private RelativeLayout.LayoutParams title_params;
    private View setting_rl;
    /**
     * Picture doorbells hide full screen and the quality button, use a 0.75 video ratio, and stop
     * talk on speak-limit errors.
     */
    private DeviceTypeEnum deviceType;
    /**
     * RVS video support plus a camera on the phone. Chooses the call-button row and blocks
     * hold-to-talk long presses.
     */
    private boolean isSupportRvsVideo;
    /**
     * Only one of the two light managers exists, chosen by isOldDevice in loadDeviceConfig; each
     * light method picks the matching one.
     */
    private OldLedTimerManager oldLedTimerManager;
    private LedTimerManager ledTimerManager;
    /**
     * Created once in onResume; its confirm sets code 108 and opens the light choice.
     */
    private MultiLightTimeSelectDialog multiLightTimeSelectDialog;
    private ConstraintLayout vertical_device_status;
    private TextView vertical_land_network_speed;
    @AnimationRes
    public Animation slide_up_alpha_in;
    /**
     * Repeating zoom-step subscription. stopTimerForSpecified disposes it, also from onDestroy.
     */
    private Disposable getZoomValTimerDisposable;
    @ViewById
    TextView record_capture_prompt_label;

    /*
     * prompt type: 1 record; 2 capture
     */
    protected int promptType;

    /**
     * 关闭显示浮动提示
     *
     * Hides the record/capture prompt when it runs. The close button removes it from mHandler so
     * it does not fire after a manual close.
     */
    Runnable hideRunnable = new Runnable() {
        @Override public void run() {
            hidePrompt();
        }
    };

    /**
     * Separate main-thread handler for the title auto-hide, so its
     * removeCallbacksAndMessages(null) clears only title tasks and leaves the mHandler queue
     * alone.
     */
    private Handler timerHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by exit(). startVideo returns at once when it is set, and appBackgroudFinish does not
     * exit twice.
     */
    public boolean exit;
    /**
     * Portrait buzzer parts; greyed and disabled while duplex talk is on.
     */
    private AppCompatImageView video_ic_buzzer_iv;
    private View video_ic_buzzer_layout;
    private AppCompatTextView video_ic_buzzer_tv;
    /**
     * Set when the preset icon opened the list and cleared by the tab buttons. In double mode it
     * keeps the middle controls hidden.
     */
    private boolean isClickPreset;
    private ViewGroup rootLayout;
    /**
     * Written from MSG_IR_LED_AUTO results, set false after a manual IR mode and true after the IR
     * LED is closed.
     */
    public boolean irAuto = true;
    @ViewById
    ImageView mic_image;
    @ViewById
    ImageButton sound_imgBtn;
    /**
     * Created on first use and reused. A chosen mode is sent to the device.
     */
    private NightModeSettingDialog infraredModeSelectDialog;
    /**
     * Expected number of light slot updates; updateMultiLightStatu counts successes in
     * settingMultiLightNum and finishes when they match.
     */
    private int isRequestNum = 0;
    public boolean isDuplexTalk = false;
    boolean isNetWorkRequest = false;
    int settingMultiLightNum = 0;
    protected String groupId;
    /**
     * True once the stream was stopped by onStop or by opening another device's alarm video.
     * startVideo clears it, and onStart reloads the video while it is true.
     */
    public boolean onStop;

    /**
     * Set when settings open. onStart then skips initIrLed and clears it for white-lamp devices,
     * and bus code 1053 does not exit meanwhile.
     */
    boolean gotoSetting = false;
    /**
     * Sub-device id passed to the NVR sub-device settings screen.
     */
    private String subDeviceID;
    /**
     * Banner for an alarm from another device. Tapping it opens that device's push video unless
     * the alarm is for this device.
     */
    @ViewById
    ConstraintLayout weak_alarm_view;
    @ViewById
    ImageButton weak_close_btn;
    @ViewById
    LinearLayout record_capture_prompt_look;
    @ViewById
    LinearLayout record_capture_prompt_share;
    @ViewById
    LinearLayout record_capture_prompt_close;
    @ViewById
    ImageButton record_imgBtn;
    /**
     * NVR sub-device; its settings open NvrSubDeviceSettingActivity with the device id cut before
     * its last underscore.
     */
    private boolean isNvrSubDevice;
    /**
     * From the extra, -1 when absent.
     */
    private int channelId;
    /**
     * IoT handle set in loadDeviceConfig; source of hub info and of the sensor list.
     */
    private IZJViewerIoT izjViewerIoT;

    /**
     * Speed sent with portrait rocker PTZ commands; the landscape rockers send 10 directly.
     */
    int ctrlPtzSpeed = 10;
    @AnimationRes
    public Animation slide_up_out;
    @ViewById
    TextView open_device_tv;
    /**
     * From DeviceAbilityTools.isDuplex. Duplex devices toggle talk with a tap and keep playback
     * and other buttons usable; others use hold-to-talk, which mutes playback and locks buttons.
     */
    private boolean isDuplex = false; // 是否自动接听
    private PresetInfo presetInfo;
    /**
     * 4G traffic tip banner. deviceTrafficTips fills it, and startTime fades it out.
     */
    private ConstraintLayout mDeviceTrafficTips;
    private VideoPlayModeSelector videoPlayModeSelector;
    /**
     * True from startRecordVideo until stopRecordVideo. The record buttons, onStop, onNewIntent
     * and rotation read it.
     */
    boolean recording = false;
    /**
     * Device ids from a weak alarm; the weak alarm tap compares them with mDeviceId to decide
     * where to go.
     */
    protected String pairDeviceId;
    protected String weakDeviceId;
    /**
     * Mirrors the stream index: true for index 1 (labelled VGA), false for 0 (labelled HD). The
     * quality buttons toggle it.
     */
    private boolean isHD;
    /**
     * Set when playback opens; onStart then skips initIrLed once and clears it.
     */
    private boolean isGotoTimerLine = false;
    /**
     * enterTime is the first-frame time, startStreamTime is set by startVideo, and loadingDuration
     * is their gap in ms, reported by onLiveVideoEvent.
     */
    protected long enterTime;
    protected long loadingDuration;
    protected long startStreamTime;
    private DeviceConfigListener liveVideoIDeviceCfgUpdateListener;
    /**
     * Unregistered before each new registration in initView and again in onDestroy.
     */
    private I4GPackageNoticeListener fourGPackageNoticeListener;
    /**
     * Talk volume bar; onProgressChange hides it for -2 and shows levels above 0.
     */
    private ProgressBar sound_progress;
    /**
     * Container of the preset fragment.
     */
    private View preset_bit_favorites;
    boolean isMeasured = false;
    @ViewById
    RelativeLayout recording_rl;
    /**
     * Digital zoom level for the stepping buttons. Zoom-in runs start only below 10, and zoom-out
     * runs only above 1.
     */
    private float mCurrentZoomScale = 1.0F;
    public boolean showImage = true;
    /**
     * Amount left for one button press. It starts at 1, and each 100 ms step spends 0.05.
     */
    float mStepZoomScale = 1.0F;
    /**
     * True while a stepping run is active; button releases are ignored meanwhile.
     */
    private boolean isZoomScaling = false;
    boolean recordResult;
    /**
     * Time talk started, used by stopTalk to warn about holds under 500 ms.
     */
    protected long downTime;
    /**
     * Recording time in milliseconds, increased by 1000 per tick and reset to 0 by
     * stopRecordVideo.
     */
    private long currentSecond = 0;
    private boolean isPause = false;
    @ViewById
    TextView recording_time_tv;


    /**
     * Builds the result launcher and all listeners once. The call listeners are method references,
     * so they read the fields only when clicked, after initCallLayout has set them up.
     */
    public LiveVideoActivity() {
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> onDeviceInfoResult(result));
        fishEyeZoomListener = new LiveVideoFishEyeZoomListener(this);
        physicalZoomListener = new LiveVideoPhysicalZoomListener(this);
        changCamZoomListener = new LiveVideoCamZoomListener(this);
        scaleResetRunnable = () -> resetZoomForMode();
        voiceClickListener = view -> onAudioActionClick(view);
        videoCallClickListener = view -> onAudioCameraClick(view);
        hangUpClickListener = view -> onRejectClick(view);
        micSwitchClickListener = view -> onCancelClick(view);
        cameraSwitchClickListener = view -> onCameraClick(view);
    }


    /**
     * Lenses in order of their id, so the first is the camera's default lens.
     */
    private static int compareLens(LensBean first, LensBean second) {
        // Integer.compare gives the sign without the overflow a subtraction could hit; lens ids 3,
        // 1, 2 sort to 1, 2, 3.
        return Integer.compare(first.getLensId(), second.getLensId());
    }

    /**
     * Starts stepping the render view in one direction. Cancelling the old task first keeps a
     * single direction running; two live tasks would both move the view.
     */
    private void VirtualJoysticControlStart(VRVirtualJoysticDirection type) {
        if (vrPtzTimerTask != null) {
            vrPtzTimerTask.cancel();
        }
        vrPtzTimerTask = new VirtualJoysticTask(type, this);
        // The period 1000 / 30 is 33 ms in integer division, so about 30 steps a second; delay 0
        // makes the first step immediate.
        timer.schedule(vrPtzTimerTask, 0, 1000 / 30);
    }


    /**
     * Only cancels the task; the shared timer stays for the next press.
     */
    private void VirtualJoysticControlStop() {
        if (vrPtzTimerTask != null) {
            vrPtzTimerTask.cancel();
        }
    }


    /**
     * Hands the scaled snapshot to the preset fragment with focal length "0.0". On success the
     * fragment is told about the new model; on failure a save-failed toast shows. Nothing happens
     * when no preset fragment exists yet.
     */
    private void addPresetPosition(Bitmap bmp) {
        PresetModel presetModel = new PresetModel();
        presetModel.setFocalLength(String.valueOf(0.0f));
        presetModel.setDeviceID(mDeviceId);
        if (presetFragment != null) {
            presetFragment.addPreset(this, String.valueOf(0.0f), bmp, new DataCallback<PresetModel>() {
                @Override
                public void onSuccess(PresetModel result) {
                    presetFragment.onPresetAdded(result);
                }

                @Override
                public void onError(int resultCode) {
                    showFaildToast(R.string.save_faild);
                }
            }, apMode);
        }
    }


    /**
     * Type 1 zooms in by 0.1 and any other type out by 0.1, clamped to [1, scale]. For example at
     * 2.95 with scale 3 a zoom-in gives 3.05, clamped to 3; at 1.05 a zoom-out gives 0.95, raised
     * to 1.0.
     */
    private void changeZoomForSpecified(int type, int scale) {
        if (type == 1) {
            currVideoZoomScale += 0.1;
        } else {
            currVideoZoomScale -= 0.1;
        }
        if (currVideoZoomScale >= scale) {
            currVideoZoomScale = scale;
        } else if (currVideoZoomScale <= 1) {
            currVideoZoomScale = 1.0;
        }
        // The clamped value goes to the lens with action 1, and the readout shows it to one
        // decimal, e.g. "3.0x".
        hmMediaRenderView.setLenFocalLenth(deviceInfo.getDeviceId(), mCameraBean.getCamid(), mCameraBean.getZoomLensId(), 1, type,
                currVideoZoomScale);
        String lenText = NumberFormatter.getInstance().formatOneDecimal(currVideoZoomScale);
        if (mLiveVideoLenText != null)
            mLiveVideoLenText.setText(lenText.concat("x"));
    }


    /**
     * Clicks the mic tab first, which brings up the call-button row, then the video-call button,
     * which asks for camera and audio permissions before sending its event.
     */
    private void checkAutoOpenVideoCall() {
        if (isAutoVideoCall && !CallGlobals.isActive()) {
            mic_imgBtn.performClick();
            videoCallBtn.performClick();
        }
    }


    /**
     * True pulls the landscape timer up with a -10 dp margin while the bars are shown; false sets
     * +10 dp. At density 3 that is -30 or 30 px.
     */
    private void checkCallTimerMargin(boolean is_zero) {
        if (landCallTimerTv != null) {
            LinearLayout.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) landCallTimerTv.getLayoutParams();
            layoutParams.topMargin = (is_zero ? -1 : 1) * ZJUtil.dp2px(BaseApplication.getInstance(), 10);
            landCallTimerTv.setLayoutParams(layoutParams);
        }
    }


    /**
     * Toggles the automatic cruise for rectify-capable cameras and stores the new choice under
     * "<id>ElectronicCruise". It refuses with a toast while a PTZ move is in progress, and does
     * nothing without a rectify camera or device id.
     */
    private void checkElectronicCruise() {
        if (mCameraBean == null || !mCameraBean.supportRectifyAbility() || TextUtils.isEmpty(mDeviceId)) {
            return;
        }
        if (hmMediaRenderView != null) {
            if (hmMediaRenderView.isPtzMoving()) {
                ToastUtils.showToast(this, "电子云台正在操作中...");
                return;
            }
            // The cruise counts as on only when the stored flag is set and the view reports it
            // running; stored true but not running reads as off, so the toggle stores true and
            // starts it.
            boolean isSelect = (EasySharedPrefs.getInstance(this).getBoolean(mDeviceId + "ElectronicCruise",
                    false) && hmMediaRenderView.isOpenAutoPtzMove()) ? true : false;
            EasySharedPrefs.getInstance(LiveVideoActivity.this).putBoolean(mDeviceId + "ElectronicCruise",
                    !isSelect);
            if (isSelect) {
                hmMediaRenderView.stopAutoPtzMove();
            } else {
                hmMediaRenderView.startAutoPtzMove(currentMode == VideoPlayModeSelector.getMODE_DOUBLE());
            }
        }
    }


    /**
     * True when FastClickChecker.isFastClick(500) reports this click as too soon after the last
     * one; a toast then asks the user to slow down and the caller drops the click.
     */
    private boolean checkFastClick() {
        boolean fastClick = FastClickChecker.isFastClick(500);
        if (fastClick) {
            ToastUtils.showToast("请勿快速连续点击!");
        }
        return fastClick;
    }


    /**
     * Skipped entirely while a call is active, so no question is asked over a live call.
     */
    private void checkNeedShowCurrVideoCallDialog(final EventBean eventBean) {
        if (CallGlobals.isActive()) {
            return;
        }
        // A dialog is built for each call unless one is showing, so its answer goes with this
        // call's event.
        if (formDeviceCallDialog == null || !formDeviceCallDialog.isShowing()) {
            formDeviceCallDialog = DialogManager.newInstance();
            formDeviceCallDialog.showDefaultDialog(this, new PairActionListener() {
                @Override
                public void onAccept() {
                    // Answering reports the event with 1 and, if no call started meanwhile, clicks
                    // the mic tab and video-call button as an auto call would.
                    callViewModel.handleEvent(new CallEvent.EventReceived(1, eventBean));
                    if (!CallGlobals.isActive()) {
                        mic_imgBtn.performClick();
                        videoCallBtn.performClick();
                    }
                    formDeviceCallDialog.dismiss();
                }

                @Override
                public void onReject() {
                    // Rejecting reports the same event with 0 and only closes the dialog.
                    callViewModel.handleEvent(new CallEvent.EventReceived(0, eventBean));
                    formDeviceCallDialog.dismiss();
                }
            });
            formDeviceCallDialog.setTitle(getString(R.string.video_call_pop_title));
            formDeviceCallDialog.setContentText(getString(R.string.curr_video_call_push_content));
            formDeviceCallDialog.setLeftText(getString(R.string.hang_up));
            formDeviceCallDialog.setRightText(getString(R.string.doorbell_answer));
            formDeviceCallDialog.setLeftTextColor(R.color.theme_color);
            formDeviceCallDialog.setRightTextColor(R.color.theme_color);
            // The dialog cannot be dismissed except through its two buttons, so every event gets
            // an answer.
            formDeviceCallDialog.setCancelableAll(false);

        }
    }


    /**
     * Ability bits 1, 2 and 4 or rectify support show the icon; e.g. ability 4 shows it and
     * ability 8 alone hides it. The decision is returned even when the icon view is null.
     */
    private boolean checkShowZoomIcon() {
        if ((mCameraBean.getZoomAbility() & 2) == 2
                || (mCameraBean.getZoomAbility() & 1) == 1
                || (mCameraBean.getZoomAbility() & 4) == 4
                || mCameraBean.supportRectifyAbility()) {
            if (electronic_zoom_icon != null) {
                electronic_zoom_icon.setVisibility(View.VISIBLE);
            }
            return true;
        } else {
            if (electronic_zoom_icon != null) {
                electronic_zoom_icon.setVisibility(View.GONE);
            }
            return false;
        }
    }


    /**
     * Switches the bottom area to the PTZ tab: rocker panel visible, talk, sensor and function
     * panels hidden, only the PTZ tab selected. The preset icon shows only when the app config,
     * the device and the preset setting all allow it.
     */
    private void clickPtzBtn() {
        land_zoom_layout.setVisibility(mIsSupportScale ? View.VISIBLE : View.GONE);
        ptz_layout.setVisibility(View.VISIBLE);
        zoomScaleUI(DeviceManager.getInstance().getZoomMode(mDeviceId) == 2);
        boolean isSupportPreset = ZJViewerSdk.getInstance().getPresetInstance(this).isSupportPreset(mDeviceId);
        boolean isFirstDisplay = DeviceManager.getInstance().isFirstDisplay(mDeviceId);
        if (AppConfig.getInstance(this).isPresetPage() && isSupportPreset && StringUtils.isPresetEnabled(mDeviceId)) {
            added_preset_icon.setVisibility(View.VISIBLE);
            // The direction-recovery button shows only when the device is not on its first
            // display.
            if (!isFirstDisplay) {
                live_direction_recovery_view.setVisibility(View.VISIBLE);
            } else {
                live_direction_recovery_view.setVisibility(View.GONE);
            }
        } else {
            added_preset_icon.setVisibility(View.GONE);
        }
        // The talk row is hidden here so only the rocker panel stays under the video.
        setMicTabLayoutVisibility(false);
        dac_layout.setVisibility(View.GONE);
        control_content_layout.setVisibility(View.GONE);
        ptz_ability_layout.setVisibility(View.VISIBLE);
        ptz_imgBtn.setSelectedStatus(true);
        mic_imgBtn.setSelectedStatus(false);
        dac_imgBtn.setSelectedStatus(false);
        dunction_imgBtn.setSelectedStatus(false);
        play_back_btn.setSelectedStatus(false);
        isShowSlidingView(mIsSupportScale);
    }


    private void compareDacInfoList(List<QuariZoBean> ioTList) {
        // jack entries are placed first; the sort is stable, so the rest keep their order
        java.lang.System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
        // The key is 0 for jack and 1 for anything else, so [sensor A, jack, sensor B] becomes
        // [jack, sensor A, sensor B]; the list is sorted in place.
        Collections.sort(ioTList, new Comparator<QuariZoBean>() {
            @Override
            public int compare(QuariZoBean o1, QuariZoBean o2) {
                int type = o1.getIoTType().intValue();
                int type2 = o2.getIoTType().intValue();
                int jack = AIIoTTypeEnum.JACK.intValue();
                return Integer.compare(type == jack ? 0 : 1, type2 == jack ? 0 : 1);
            }
        });
    }


    /**
     * Restarts the cruise only when the stored choice is on. It is called after mode switches, the
     * first frame, resume and portrait rotation, which undoes the stops made by
     * pauseElectronicCruise.
     */
    private void defaultElectronicCruise() {
        if (mCameraBean == null || !mCameraBean.supportRectifyAbility() || TextUtils.isEmpty(mDeviceId)) {
            return;
        }
        if (hmMediaRenderView != null) {
            if (EasySharedPrefs.getInstance(this).getBoolean(mDeviceId + "ElectronicCruise", false)
            ) {
                hmMediaRenderView.startAutoPtzMove(currentMode == VideoPlayModeSelector.getMODE_DOUBLE());
            }
        }
    }


    /**
     * Returns the slot whose policy id matches, or null when none does; the list is read again on
     * each call.
     */
    private MultilightTimeDataBase getCurrentTimeSlot(int currTimeSlot) {
        mCurrentMultiLightTime = new TimeRangeViewModel(mDeviceId).getMultiLightTimeList();
        for (MultilightTimeDataBase item : mCurrentMultiLightTime) {
            if (item.getPolicyId() == currTimeSlot) {
                return item;
            }
        }
        return null;
    }


    /**
     * Hides every signal and network view in both status bars, then asks the SDK for the current
     * network info; the status goes to LiveVideoNetworkInfoCallback inside a one-element array.
     */
    final void getDeviceNetworkStatus(final int mStatus) {
        int[] statusHolder = {mStatus};
        wifi_signal_iv.setVisibility(View.GONE);
        vertical_wifi_signal_iv.setVisibility(View.GONE);
        traffic_and_signals.setVisibility(View.GONE);
        net_icon.setVisibility(View.GONE);
        network_type.setVisibility(View.GONE);
        vertical_traffic_and_signals.setVisibility(View.GONE);
        vertical_net_icon.setVisibility(View.GONE);
        vertical_network_type.setVisibility(View.GONE);
        ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId)
                .getCurNetworkInfo(new LiveVideoNetworkInfoCallback(this, statusHolder));
    }


    /**
     * Picks the stream to play. One stream gives index 0 labelled VGA with the quality buttons
     * hidden; AP mode gives 0 labelled HD.
     */
    private int getStreamIndex() {
        CameraBean cameraInfo = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo();
        ZJLog.i(TAG, "getStreamIndex cameraInfo = " + cameraInfo.toString());
        int streamCount = cameraInfo.getStreamCount();
        if (streamCount == 1) {
            oneStream = true;
            current_quality_tv.setText(R.string.streamer_qulity_label_vga);
            land_current_quality_tv.setText(R.string.streamer_qulity_label_vga);
            quality_btn_ll.setVisibility(View.GONE);
            land_quality_btn_ll.setVisibility(View.GONE);
            return 0;
        } else {
            quality_btn_ll.setVisibility(View.VISIBLE);
            land_quality_btn_ll.setVisibility(View.VISIBLE);
        }
        // From here on the camera has several streams, so both quality buttons were made visible
        // above.
        if (apMode) {
            current_quality_tv.setText(R.string.streamer_qulity_label_hd);
            land_current_quality_tv.setText(R.string.streamer_qulity_label_hd);
            return 0;
        }

        // A saved choice wins and returns without touching the labels; startVideo sets them from
        // the returned index through setVideoStreamUI.
        int savedStreamIndex = EasySharedPrefs.getInstance(this).getInt(mDeviceId + "one_video_stream", -1);
        if (savedStreamIndex != -1) {
            return savedStreamIndex;
        }
        // With no saved choice, fish-eye cameras start on 0 (HD) and others on 1 (VGA).
        int streamIndex = fishEyeCamera ? 0 : 1;
        if (streamIndex == 0) {
            current_quality_tv.setText(R.string.streamer_qulity_label_hd);
            land_current_quality_tv.setText(R.string.streamer_qulity_label_hd);
        } else {
            current_quality_tv.setText(R.string.streamer_qulity_label_vga);
            land_current_quality_tv.setText(R.string.streamer_qulity_label_vga);
        }
        return streamIndex;
    }


    /**
     * Closes any pending incoming-call dialog and, if a call is live, ends it with a dropped-call
     * toast.
     */
    private void hangUpCurrVideoCall() {
        if (formDeviceCallDialog != null && formDeviceCallDialog.isShowing()) {
            formDeviceCallDialog.dismiss();
        }
        if (CallGlobals.isActive()) {
            ToastUtils.showToast(this.getString(R.string.curr_video_call_dropped));
            callViewModel.handleEvent(CallEvent.RejectEvent.INSTANCE);
        }
    }


    /**
     * Each visible prompt fades out; a prompt already gone is left as it is, so a second call
     * changes nothing.
     */
    private void hidePrompt() {
        if (record_capture_prompt_layout != null && record_capture_prompt_layout.getVisibility() == View.VISIBLE) {
            record_capture_prompt_layout.startAnimation(alpha_out);
            record_capture_prompt_layout.setVisibility(View.GONE);
        }
        if (land_record_capture_prompt_layout != null && land_record_capture_prompt_layout.getVisibility()
                == View.VISIBLE) {
            land_record_capture_prompt_layout.startAnimation(alpha_out);
            land_record_capture_prompt_layout.setVisibility(View.GONE);
        }
    }


    /**
     * Sets up the call UI. It needs rvsVideoManager from initValue and immersionModeFragment from
     * initDoubleVideoPlay.
     */
    private void initCallLayout() {
        // 初始化ViewModel
        callViewModel = new ViewModelProvider(this).get(VideoCallViewModel.class);
        // Observing the lifecycle lets the view model follow start, stop and destroy of this
        // screen.
        getLifecycle().addObserver(callViewModel);

        // The first call event carries the device id, the auto-call flag and the current sound
        // state.
        callViewModel.setCallEvent(new CallEvent.DeviceCallEvent(mDeviceId, isAutoVideoCall, playAudio));
        immersionModeFragment.bindViewModel(callViewModel);
        double_call_layout = findViewById(R.id.double_call_layout);
        notOpenCallGroup = findViewById(R.id.notOpenCallGroup);
        voiceCallBtn = findViewById(R.id.voiceCallBtn);
        voiceCallBtn.setOnClickListener(voiceClickListener);

        videoCallBtn = findViewById(R.id.videoCallBtn);
        videoCallBtn.setOnClickListener(videoCallClickListener);

        openCallGroup = findViewById(R.id.openCallGroup);
        hangUpBtn = findViewById(R.id.hangUpBtn);
        hangUpBtn.setOnClickListener(hangUpClickListener);

        cameraSwitchBtn = findViewById(R.id.cameraSwitchBtn);
        cameraSwitchBtn.setOnClickListener(cameraSwitchClickListener);

        landCameraSwitch = findViewById(R.id.landCameraSwitch);
        landCameraSwitch.setOnClickListener(cameraSwitchClickListener);

        micSwitchBtn = findViewById(R.id.micSwitchBtn);
        micSwitchBtn.setOnClickListener(micSwitchClickListener);

        landMicSwitch = findViewById(R.id.landMicSwitch);
        landMicSwitch.setOnClickListener(micSwitchClickListener);
        callTimerTv = findViewById(R.id.callTimerTv);
        landCallTimerTv = findViewById(R.id.landCallTimerTv);
        cameraView = findViewById(R.id.cameraView);
        cameraRoot = findViewById(R.id.cameraRoot);

        // The local preview uses the phone's front camera with the width, height and decoder
        // ability that rvsVideoManager reports for the device.
        Pair<Integer, Integer> pair = rvsVideoManager.getResolutionRatio();
        cameraView.initData(mDeviceId, CameraUtils.INSTANCE.getFrontCameraId(),
                false,
                pair.getFirst(),
                pair.getSecond(),
                rvsVideoManager.getDecAbilityEnum()
                );
        // Observers are added last, after every view they touch has been found.
        initCallObserver();
    }


    /**
     * Duration, message and flag observers are given this activity as owner; the call-state
     * observer is registered with the callback alone.
     */
    private void initCallObserver() {
        callViewModel.observeDuration(this, this::showCallTimer);

        callViewModel.observeMessage(this, this::updateCallLayout);

        callViewModel.observeFlag(this, this::setCallTimerVisible);

        callViewModel.observeCallState(this::onCallStateChanged);
    }



    /**
     * Chooses which bottom tab starts visible and selected. PTZ cameras select PTZ unless another
     * tab is already chosen; fish-eye cameras force PTZ; other cameras show talk when voice
     * playback is supported, and rectify cameras then select PTZ.
     */
    private void initDeviceView() {
        if (supportPtz || supportAttachPTZ) {
            ptz_imgBtn.setVisibility(View.VISIBLE);
            if (supportPtz) {
                // A tab the user already picked is kept, e.g. after onNewIntent.
                if (!mic_imgBtn.isSelectStatus() && !dac_imgBtn.isSelectStatus() && !dunction_imgBtn.isSelectStatus()) {
                    ptz_imgBtn.setSelectedStatus(true);
                }
            }
        } else if (fishEyeCamera) {
            ptz_imgBtn.setVisibility(View.VISIBLE);
            ptz_imgBtn.setSelectedStatus(true);
            mic_imgBtn.setSelectedStatus(false);
            dac_imgBtn.setSelectedStatus(false);
            dunction_imgBtn.setSelectedStatus(false);
            play_back_btn.setSelectedStatus(false);
        } else {
            // Without PTZ or fish-eye, the preset icon and landscape rocker toggle have no use and
            // are hidden.
            added_preset_icon.setVisibility(View.GONE);
            land_control_img_rl.setVisibility(View.GONE);
            mDeviceStrategyManager = new MotionAlarmConfig(mDeviceId);
            // Voice playback above NOT_SUPPORT shows the talk area and landscape mic; otherwise
            // only the call row may show.
            if (mCameraBean.getVoicePlayAbility().intValue() > VoicePlayAbilityEnum.NOT_SUPPORT.intValue()) {
                mic_layout.setVisibility(View.VISIBLE);
                landscape_mic_image.setVisibility(View.VISIBLE);
            } else {
                double_call_layout.setVisibility(View.GONE);
                setMicTabLayoutVisibility(true);
                landscape_mic_image.setVisibility(View.INVISIBLE);
            }
            // Rectify cameras move the picture digitally, so they still get the PTZ tab.
            if (mCameraBean.supportRectifyAbility()) {
                ptz_imgBtn.setVisibility(View.VISIBLE);
                ptz_layout.setVisibility(View.VISIBLE);
                setMicTabLayoutVisibility(false);
                mic_imgBtn.setSelectedStatus(false);
                ptz_imgBtn.setSelectedStatus(true);
            } else {
                ptz_imgBtn.setVisibility(View.GONE);
                ptz_layout.setVisibility(View.GONE);
                mic_imgBtn.setSelectedStatus(true);
            }
        }
        if (ptz_imgBtn.getVisibility() == View.GONE && mic_imgBtn.getVisibility() == View.GONE) {
            //不具备ptz和双向对轨能力，设置功能的时候默认选中'功能'
            setFunctionFragment(true);
            dunction_imgBtn.setSelectedStatus(true);
        }

        // The sensor tab needs all four conditions; otherwise the tab and its panel are hidden.
        if (!apMode && !isShared && supportRd && pageFunctionModel.getLiveVideo().isIoTSuit()) {
            dac_imgBtn.setVisibility(View.VISIBLE);
        } else {
            dac_imgBtn.setVisibility(View.GONE);
            dac_layout.setVisibility(View.GONE);
        }
        // In AP mode there is no cloud playback, so without a TF card the playback tab is removed.
        if (apMode) {
            if (!viewerDevice.getCamInfo().isSupportTFCard()) {
                play_back_btn.setVisibility(View.GONE);
            }
        }
        // Light and IR buttons are set up last, after the tabs.
        initIrLed();
    }


    /**
     * Restores the device's saved play mode and builds the whole screen for it. It runs from
     * onCreate and onNewIntent, so every new intent rebuilds the render view.
     */
    private void initDoubleVideoPlay() {
        // The mode saved for this device, not the default single mode, decides the first layout.
        currentMode = VideoPlayModeSelector.getPlayModeForDevice(mDeviceId);
        immersionModeFragment = (ImmersionModeFragment) getSupportFragmentManager()
                .findFragmentById(R.id.immersion_mode_fragment);
        immersionModeFragment.setOnModeChangeListener(this::onPlayModeSelected);
        // Only the immersion mode starts with this static flag false.
        isPlayVideo = currentMode != VideoPlayModeSelector.getMODE_IMMERSION();
        // selectMode runs the rest of the setup and needs the fragment found above.
        selectMode(currentMode);
    }


    /**
     * Finds every view and loads the animations. The order at the end matters:
     * refrenshDeviceStatus needs the status views found above, and initCallLayout runs last.
     */
    private void initFindVeiws() {
        back_ll = findViewById(R.id.back_ll);
        double_screen_back_ll = findViewById(R.id.double_screen_back_ll);
        middle_control_layout = findViewById(R.id.middle_control_layout);
        quality_btn_ll = findViewById(R.id.quality_btn_ll);
        land_quality_btn_ll = findViewById(R.id.land_quality_btn_ll);
        record_capture_prompt_layout = findViewById(R.id.record_capture_prompt_layout);
        recordCapturePromptLayoutParent = findViewById(R.id.video_status_layout);
        record_capture_prompt_look = findViewById(R.id.record_capture_prompt_look);
        record_capture_prompt_share = findViewById(R.id.record_capture_prompt_share);
        record_capture_prompt_close = findViewById(R.id.record_capture_prompt_close);
        land_record_capture_prompt_layout = findViewById(R.id.land_record_capture_prompt_layout);
        land_record_capture_prompt_look = findViewById(R.id.land_record_capture_prompt_look);
        land_record_capture_prompt_share = findViewById(R.id.land_record_capture_prompt_share);
        land_record_capture_prompt_close = findViewById(R.id.land_record_capture_prompt_close);
        device_close_rl = findViewById(R.id.device_close_rl);
        mic_layout = findViewById(R.id.mic_layout);
        bottom_ll = findViewById(R.id.bottom_ll);
        bottom_view = findViewById(R.id.bottom_view);
        connect_fail_view = findViewById(R.id.connect_fail_view);
        relative_up = findViewById(R.id.relative_up);
        relative_down = findViewById(R.id.relative_down);
        title_rl = findViewById(R.id.title_rl);
        double_screen_title_rl = findViewById(R.id.double_screen_title_rl);
        setting_rl = findViewById(R.id.setting_rl);
        live_video_setting_iv = findViewById(R.id.live_video_setting_iv);
        double_screen_setting_rl = findViewById(R.id.double_screen_setting_rl);
        double_screen_live_video_setting_iv = findViewById(R.id.double_screen_live_video_setting_iv);
        land_screen_rl = findViewById(R.id.land_screen_rl);
        dac_layout = findViewById(R.id.dac_layout);
        control_content_layout = findViewById(R.id.control_content_layout);
        preset_bit_favorites = findViewById(R.id.preset_bit_favorites);
        land_left_rocker_rl = findViewById(R.id.land_left_rocker_rl);
        land_right_rocker_rl = findViewById(R.id.land_right_rocker_rl);
        land_control_img_rl = findViewById(R.id.land_control_img_rl);
        recording_rl = findViewById(R.id.recording_rl);
        no_dac_view = findViewById(R.id.no_dac_view);
        mic_image = findViewById(R.id.mic_image);
        duplexing_device_intercomb_prompt = findViewById(R.id.duplexing_device_intercomb_prompt);
        // The duplex hint shows only for duplex devices.
        if (duplexing_device_intercomb_prompt != null) {
            duplexing_device_intercomb_prompt.setVisibility(isDuplex ? View.VISIBLE : View.GONE);
        }
        video_ic_buzzer_layout = findViewById(R.id.video_ic_buzzer_layout);
        video_ic_buzzer_iv = findViewById(R.id.video_ic_buzzer_iv);
        video_ic_buzzer_tv = findViewById(R.id.video_ic_buzzer_tv);
        land_video_ic_buzzer_layout = findViewById(R.id.land_video_ic_buzzer_layout);
        land_video_ic_buzzer_countdown = findViewById(R.id.land_video_ic_buzzer_countdown);
        land_control_img = findViewById(R.id.land_control_img);
        control_up_pressed_iv = findViewById(R.id.control_up_pressed_iv);
        control_left_pressed_iv = findViewById(R.id.control_left_pressed_iv);
        control_down_pressed_iv = findViewById(R.id.control_down_pressed_iv);
        control_right_pressed_iv = findViewById(R.id.control_right_pressed_iv);
        land_left_control_up_pressed_iv = findViewById(R.id.land_left_control_up_pressed_iv);
        land_left_control_left_pressed_iv = findViewById(R.id.land_left_control_left_pressed_iv);
        land_left_control_down_pressed_iv = findViewById(R.id.land_left_control_down_pressed_iv);
        land_left_control_right_pressed_iv = findViewById(R.id.land_left_control_right_pressed_iv);
        land_right_control_down_pressed_iv = findViewById(R.id.land_right_control_down_pressed_iv);
        land_right_control_left_pressed_iv = findViewById(R.id.land_right_control_left_pressed_iv);
        land_right_control_up_pressed_iv = findViewById(R.id.land_right_control_up_pressed_iv);
        land_right_control_right_pressed_iv = findViewById(R.id.land_right_control_right_pressed_iv);
        last_image_iv = findViewById(R.id.last_image_iv);
        ir_close_10_iv = findViewById(R.id.ir_close_10_iv);
        ir_auto_iv = findViewById(R.id.ir_auto_iv);
        light_open_1_iv = findViewById(R.id.light_open_1_iv);
        light_open_3_iv = findViewById(R.id.light_open_3_iv);
        light_open_6_iv = findViewById(R.id.light_open_6_iv);
        light_open_10_iv = findViewById(R.id.light_open_10_iv);
        light_auto_iv = findViewById(R.id.light_auto_iv);
        light_ir_iv = findViewById(R.id.light_ir_iv);
        mNew_light_setting = findViewById(R.id.new_light_setting);
        // A slot tap in the new light view opens the time-slot editor.
        mNew_light_setting.setOnTimeSlotListener(this::startTimeSlotActivity);
        rootLayout = findViewById(R.id.root_layout);
        // The company id feeds the timed full-colour light check below.
        String companyId = viewerDevice.getDeviceInfo().getCompanyId();
        boolean isOldDevice = ZJViewerSdk.getInstance().getOldInstance().isOldDevice(mDeviceId);
        // Timed full-colour light: mode 1, or mode 0 on new devices of this company
        isTimer = mCameraBean != null && mCameraBean.getFullColorMode() == 1
                || (mCameraBean != null && mCameraBean.getFullColorMode() == 0)
                && "0000213ed0cdb8bc".equals(companyId) && !isOldDevice;
        if (mCameraBean != null) {
            ZJLog.d("FullColorMode", " getFullColorMode :" + mCameraBean.getFullColorMode() + " companyId = " + companyId);
        } else {
            ZJLog.d("FullColorMode", " companyId = " + companyId);
        }

        mAdd_text = findViewById(R.id.add_text);
        mAdded_icon = findViewById(R.id.added_icon);
        message_type_iv = findViewById(R.id.message_type_iv);
        landscape_sound_image = findViewById(R.id.landscape_sound_image);
        landscape_mic_image = findViewById(R.id.landscape_mic_image);
        landscape_record_video = findViewById(R.id.landscape_record_video);
        landscape_record_video = findViewById(R.id.landscape_record_video);
        sound_imgBtn = findViewById(R.id.sound_imgBtn);
        fullScreen_imgBtn = findViewById(R.id.fullScreen_imgBtn);
        record_imgBtn = findViewById(R.id.record_imgBtn);
        capture_imgBtn = findViewById(R.id.capture_imgBtn);
        ptz_imgBtn = findViewById(R.id.ptz_imgBtn);
        mic_imgBtn = findViewById(R.id.mic_imgBtn);
        dunction_imgBtn = findViewById(R.id.dunction_imgBtn);
        dac_imgBtn = findViewById(R.id.dac_imgBtn);
        play_back_btn = findViewById(R.id.play_back_btn);
        direction_up_imgBtn = findViewById(R.id.direction_up_imgBtn);
        direction_down_imgBtn = findViewById(R.id.direction_down_imgBtn);
        infrared_imgBtn = findViewById(R.id.infrared_imgBtn);
        light_imgBtn = findViewById(R.id.light_imgBtn);
        weak_close_btn = findViewById(R.id.weak_close_btn);
        disable_view = findViewById(R.id.disable_view);
        loading_progressbar = findViewById(R.id.loading_progressbar);
        rocker_view = findViewById(R.id.rocker_view);
        land_left_rocker = findViewById(R.id.land_left_rocker);
        land_right_rocker = findViewById(R.id.land_right_rocker);
        camera_name = findViewById(R.id.camera_name);
        double_screen_camera_name = findViewById(R.id.double_screen_camera_name);
        land_camera_name = findViewById(R.id.land_camera_name);
        current_quality_tv = findViewById(R.id.current_quality_tv);
        land_current_quality_tv = findViewById(R.id.land_current_quality_tv);
        recording_time_tv = findViewById(R.id.recording_time_tv);
        record_capture_prompt_label = findViewById(R.id.record_capture_prompt_label);
        land_record_capture_prompt_label = findViewById(R.id.land_record_capture_prompt_label);
        open_device_tv = findViewById(R.id.open_device_tv);
        decoder_tv = findViewById(R.id.decoder_tv);
        load_video_img_icon = findViewById(R.id.load_video_img_icon);
        awaken_device_tv = findViewById(R.id.awaken_device_tv);
        loading_video_layout = findViewById(R.id.loading_video_layout);
        message_type_tv = findViewById(R.id.message_type_tv);
        message_info_tv = findViewById(R.id.message_info_tv);
        device_switch = findViewById(R.id.device_switch);
        recycler_view = findViewById(com.sfiord.kianam.ertebat.R.id.recycler_view);
        sound_progress = findViewById(R.id.sound_progress);
        ptz_layout = findViewById(R.id.ptz_layout);
        weak_alarm_view = findViewById(R.id.weak_alarm_view);
        infrared_setting = findViewById(R.id.infrared_setting);
        light_setting = findViewById(R.id.light_setting);
        fish_zoom_layout = findViewById(R.id.fish_zoom_layout);
        alpha_in = AnimationUtils.loadAnimation(this, R.anim.alpha_in);
        alpha_out = AnimationUtils.loadAnimation(this, R.anim.alpha_out);
        slide_bottom_in = AnimationUtils.loadAnimation(this,
                R.anim.slide_bottom_in);
        slide_bottom_out = AnimationUtils.loadAnimation(this,
                R.anim.slide_bottom_out);
        slide_up_in = AnimationUtils.loadAnimation(this, R.anim.slide_up_in);
        slide_up_out = AnimationUtils.loadAnimation(this, R.anim.slide_up_out);
        slide_up_alpha_in = AnimationUtils.loadAnimation(this, R.anim.slide_up_alpha_in);
        slide_up_alpha_out = AnimationUtils.loadAnimation(this, R.anim.slide_up_alpha_out);
        ir_cancel_btn = findViewById(R.id.ir_cancel_btn);
        setImmersionLayoutView();
        land_network_speed = findViewById(R.id.land_network_speed);
        land_device_status = findViewById(R.id.land_visual_doorbell_status);
        // The landscape and portrait status bars include the same layout, so the same ids are
        // found inside each container.
        batteryView3 = land_device_status.findViewById(R.id.batteryView3);
        not_electricity = land_device_status.findViewById(R.id.not_electricity);
        wifi_signal_iv = land_device_status.findViewById(R.id.wifi_signal_iv);
        net_icon = land_device_status.findViewById(R.id.net_icon);
        network_type = land_device_status.findViewById(R.id.network_type);
        traffic_and_signals = land_device_status.findViewById(R.id.traffic_and_signals);
        vertical_land_network_speed = findViewById(R.id.vertical_land_network_speed);
        vertical_device_status = findViewById(R.id.vertical_device_status);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) vertical_device_status.getLayoutParams();
        // The portrait status bar gets a 5 dp top margin.
        layoutParams.topMargin = DensityUtils.dp2px(this, 5.0F);
        vertical_device_status.setLayoutParams(layoutParams);
        vertical_batteryView3 = vertical_device_status.findViewById(R.id.batteryView3);
        vertical_not_electricity = vertical_device_status.findViewById(R.id.not_electricity);
        vertical_wifi_signal_iv = vertical_device_status.findViewById(R.id.wifi_signal_iv);
        vertical_net_icon = vertical_device_status.findViewById(R.id.net_icon);
        vertical_network_type = vertical_device_status.findViewById(R.id.network_type);
        vertical_traffic_and_signals = vertical_device_status.findViewById(R.id.traffic_and_signals);
        land_zoom_layout = findViewById(R.id.land_zoom_layout);
        land_small_zoom = findViewById(R.id.land_small_zoom);
        land_big_zoom = findViewById(R.id.land_big_zoom);
        position_3d_prompt_layout = findViewById(R.id.position_3d_prompt_layout);
        position_3d_prompt_black_layout = findViewById(R.id.position_3d_prompt_black_layout);
        change_inner_video_mode = findViewById(R.id.change_inner_video_mode);
        // Toggling this box shows or hides the inner video in the render view.
        change_inner_video_mode.setOnCheckedChangeListener((compoundButton, isChecked) ->
                hmMediaRenderView.showInnerVideo(isChecked));
        move_position_3D = findViewById(R.id.move_position_3D);
        // The landscape 3D switch goes to onLandZoomSwitchChanged.
        move_position_3D.setOnCheckedChangeListener((compoundButton, isChecked) ->
                onLandZoomSwitchChanged(compoundButton, isChecked));
        navigation_3d = findViewById(R.id.navigation_3d);
        navigation_3d_view = findViewById(R.id.navigation_3d_view);
        // Dismiss the 3D positioning hint and remember that it has been seen
        position_3d_prompt_black_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                position_3d_prompt_layout.setVisibility(View.GONE);
                position_3d_prompt_black_layout.setVisibility(View.GONE);
                EasySharedPrefs.getInstance(LiveVideoActivity.this).putBoolean("position_3d_prompt", true);
            }
        });
        // Battery views are ready now, so the power state is drawn.
        refrenshDeviceStatus();
        navigation_3d.setOnCheckedChangeListener((compoundButton, isChecked) ->
                onNavigation3DChanged(compoundButton, isChecked));
        // Call views are set up after all other views.
        initCallLayout();
    }


    /**
     * Sets gesture zoom, title and screen mode by camera and play mode. Rectify cameras get no
     * gesture zoom and use the bottom renderer for zoom.
     */
    private void initHumanRegionUI() {
        mHuman_region_title_rl = title_rl;
        setVideoHeight();
        // 判断是否显示电子变倍
        if (mCameraBean != null && mCameraBean.supportRectifyAbility()) {
            // Rectify cameras zoom digitally through the renderer, so pinch zoom is off.
            hmMediaRenderView.enableGestureZoom(false);
            hmMediaRenderView.setZoomUseBottomGLRenderer(true);
        } else if (!ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).isZoomDevice()) {
            if (mCameraBean != null && (mCameraBean.getSupport3dpositon() & 2) == 2) {
                hmMediaRenderView.enableGestureZoom(true);
            } else if (mCameraBean != null && (mCameraBean.getSupport3dpositon() & 2) != 2) {
                hmMediaRenderView.enableGestureZoom(true);
            }
            if (DeviceManager.getInstance().getZoomMode(mDeviceId) == 1) { //数字变倍
                hmMediaRenderView.enableGestureZoom(false);//如果是数字变倍则屏蔽3D定位
            }
        }
        // Full-screen devices in a double mode get a taller video area: a 1080 px width gives
        // int(1080 * 1.128) = 1218 px.
        if (DeviceInfo.isFullScreenDevice(this) && currentMode != VideoPlayModeSelector.getMODE_SINGLE()) {
            double_screen_title_rl.setVisibility(View.GONE);
            mHuman_region_title_rl.setVisibility(View.VISIBLE);
            hmMediaRenderView.setVideoScreenMode(getDoubleVideoScreenMode());
            video_bg_params.height = (int) (mDisplayWidth * 1.128);
            if (mCameraBean != null && mCameraBean.supportRectifyAbility()) {
                //全景眼设备的话，电子变焦倍数时，需要置为true
                hmMediaRenderView.setZoomUseBottomGLRenderer(true);
            }
        } else if (currentMode != VideoPlayModeSelector.getMODE_SINGLE()) {
            double_screen_title_rl.setVisibility(View.GONE);
            mHuman_region_title_rl.setVisibility(View.VISIBLE);
            hmMediaRenderView.setVideoScreenMode(getDoubleVideoScreenMode());
        } else {
            // In single mode the title depends on rectify ability 1: title_rl for rectify cameras,
            // double_screen_title_rl for others.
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
     * Sets up the light or IR button only when the page config enables it. A white lamp shows the
     * light button with its interval icon; otherwise an IR-LED camera shows the infrared button
     * with the device's current IR mode.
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
                    // The current IR mode is read from the device.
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
        // The lens list comes from the current camera bean; it is sorted below so index 0 is the
        // lowest lens id.
        mLensList = mCameraBean.getLensList();
        int zoomMode = DeviceManager.getInstance().getZoomMode(mDeviceId);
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
        // With no lens list, only the listener choice below applies.
        if (mLensList != null) {
            Collections.sort(mLensList, LiveVideoActivity::compareLens);
            // The zoom readout shows only with zoom ability bit 2 or 4.
            if ((mCameraBean.getZoomAbility() & 2) == 2 || (mCameraBean.getZoomAbility() & 4) == 4) {
                if (null != mLiveVideoLenText) {
                    mLiveVideoLenText.setVisibility(View.VISIBLE);
                    int defaultLensId = mLensList.get(0).getLensId();// 摄像头默认lensID
                    ZJLog.e(TAG, "initLensView: cameraBean.getCurLensId():" + mCameraBean.getCurLensId());
                    if (isChange) { //转屏不保存数值关系
                        change_video_zoom.setZoom(currVideoZoomScale);
                    } else {
                        if (mCameraBean.getCurLensId() == defaultLensId) { //判断镜头是否切换
                            change_video_zoom.setZoom(currVideoZoomScale);//缓存上一次的数据
                        } else {
                            change_video_zoom.setZoom(mCameraBean.getCurZoom());//表示变焦过，需要更新上一次的值
                        }
                    }
                    // The readout uses currVideoZoomScale, one decimal plus "x", e.g. 2.0 shows
                    // "2.0x".
                    String zoomText = NumberFormatter.getInstance().formatOneDecimal(currVideoZoomScale);
                    if (mLiveVideoLenText != null) {
                        mLiveVideoLenText.setText(zoomText.concat("x"));
                    }

                    if (hmMediaRenderView != null) {
                        // Each zoom value the device reports updates the cached scale, the readout
                        // and the slider.
                        hmMediaRenderView.setDeviceZoomCallback(new IResultValueCallback<Float>() {
                            @Override
                            public void onResult(Float zoomValue) {
                                currVideoZoomScale = zoomValue;
                                String zoomText = NumberFormatter.getInstance().formatOneDecimal(currVideoZoomScale);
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
        // The listener follows the zoom kind: the fish-eye listener for rectify cameras, a new
        // slider listener for mode 2, the camera zoom listener for mode 1, none otherwise.
        if (mCameraBean.supportRectifyAbility()) {
            changeVideoZoomListener = fishEyeZoomListener;
        } else if (zoomMode == 2) {
            changeVideoZoomListener = new ZoomChangeListener(); //摄像头变焦使用滑动条
        } else if (zoomMode == 1) {
            changeVideoZoomListener = changCamZoomListener;
        } else {
            changeVideoZoomListener = null;
        }
        // With none chosen the slider keeps whatever listener it had.
        if (changeVideoZoomListener != null) {
            change_video_zoom.setChangeVideoZoomListener(changeVideoZoomListener);
        }

    }


    /**
     * Chooses the loading path from the device state. A sleeping device with remote wake gets the
     * wait cover and the video start; local wake gets the sleeping cover with the quality button
     * greyed and no video start; other abilities start normally.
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
            // An awake device clears the tag so onDeviceStatusChange does not treat it as a local
            // wake.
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
        electronic_zoom_icon.setEnabled(false); //防止没有回调回来激活

        change_video_zoom = findViewById(R.id.change_video_zoom);
        // Mode 2 with bit 2 uses the slider from 1 to the device's maximum zoom.
        if (DeviceManager.getInstance().getZoomMode(mDeviceId) == 2 && (mCameraBean.getZoomAbility() & 2) == 2) {
            change_video_zoom.setZoomInfo(1, DeviceManager.getInstance().getMaxZoom(mDeviceId), true);
        } else if (DeviceManager.getInstance().getZoomMode(mDeviceId) == 2 && (mCameraBean.getZoomAbility() & 1) == 1) {
            // Mode 2 with only bit 1 has no slider range; holding the +/- buttons drives the lens
            // instead.
            change_video_zoom.setZoomInfo(0, 0, false);
            change_video_zoom.setZoomBtnTouchListener(new ZoomOutTouchListener(), new ZoomInTouchListener());
        } else {
            // Otherwise rectify cameras get a range from 1 to 3, and cameras with a maximum zoom
            // above 1 get 1 to that maximum.
            if (mCameraBean != null) {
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
        if (AppConfig.getInstance(this).isPresetPage() && isSupportPreset && DeviceUtil.isPresetEnabled(mDeviceId)) {
            boolean oldVersion = DeviceManager.getInstance().isOldVersion(mDeviceId);
            if (AppConfig.getInstance(this).isPresetPage() && isSupportPreset && DeviceUtil.isPresetEnabled(mDeviceId)) {
                added_preset_icon.setVisibility(View.VISIBLE);
                if (!oldVersion) {
                    live_direction_recovery_view.setVisibility(View.VISIBLE);
                } else {
                    live_direction_recovery_view.setVisibility(View.GONE);
                }
            } else {
                added_preset_icon.setVisibility(View.GONE);
            }
            // Creates the preset fragment without showing it.
            showPresetFragment(false);
            presetFragment.setIndexedCallback(new IndexedCallback<PresetModel>() {
                @Override
                public void onIndexedResult(int position, PresetModel model) {
                    // Position 1 locks the rocker and the preset button and resets the zoom to 1;
                    // any other position unlocks them and applies the preset's focal length when
                    // it is at least 1.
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
                        // Focal lengths below 1, such as "0.0", are raised to "1.0" before use.
                        if (presetModel != null && Float.parseFloat(presetModel.getFocalLength()) < 1) {
                            presetModel.setFocalLength("1.0");
                        }

                        // Zoom follows the preset only on cameras with more than one lens.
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
                        // A true flag shows the input cover over the video, false removes it.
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


    /**
     * Fills the sensor grid: 3 columns, vertical. ItemTouchCallback allows moves in four
     * directions with no swipe, and its long-press drag is off.
     */
    private void initRecyclerView() {
        refreshDACRecyclerView();
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchCallback());
        recyclerAdapter = new DacRecyclerAdapter(this, mDeviceId, dacInfoList);
        // The grid has three columns that scroll vertically.
        RecyclerView.LayoutManager gridLayoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        recycler_view.setAdapter(recyclerAdapter);
        recycler_view.setLayoutManager(gridLayoutManager);
        itemTouchHelper.attachToRecyclerView(recycler_view);
        no_dac_view.setOnClickListener(this);

        // The adapter is told when the hub is already connected.
        boolean hubConnect = ZJViewerSdk.getInstance().newIoTInstance(mDeviceId).getIoTHubInfo().isHubConnect();
        if (supportRd && hubConnect) {
            recyclerAdapter.onHubConnected();
        }
    }


    /**
     * True only when the cached list info for this device has network type "WIRED"; a missing id,
     * map or entry gives false.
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


    /**
     * Asking to show while the PTZ panel is gone does nothing. Otherwise the zoom icon is
     * evaluated again; when the camera has no zoom the readout hides, and in landscape the icon
     * too.
     */
    private void isShowSlidingView(boolean isShow) {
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
     * dialog closes, on the UI thread (this runs on an io thread).
     */
    private void captureForPreset(ObservableEmitter<Bitmap> emitter) throws Exception {
        Bitmap bitmap = hmMediaRenderView.captureVideoImage();
        if (emitter != null && bitmap != null) {
            emitter.onNext(bitmap);
        } else {
            runOnUiThread(() -> {
                KdToast.showToast(R.string.load_url_fail_tips);
                mLoadingDialog.dismiss();
            });
        }
    }


    /**
     * Runs on the main thread. The scaled bitmap is used when scaling succeeds, the original
     * otherwise; the loading dialog opened by addPreset closes either way.
     */
    private void savePresetBitmap(Bitmap bitmap) throws Exception {
        Bitmap scaleBitmap = BitmapUtils.Companion.getInstance().scaleBitmap(bitmap);
        if (scaleBitmap != null) {
            bitmap = scaleBitmap;
        }
        if (bitmap != null) {
            addPresetPosition(bitmap);
        }
        mLoadingDialog.dismiss();
    }

    /**
     * Duplex talk: voice is activated, then talk starts, after the audio permission was granted.
     */
    private void activateDuplexTalk() {
        hmMediaRenderView.activateVoice();
        startTalk();
    }


    /**
     * Applies the layout state from the view model. State 0 means no call: call buttons shown,
     * preview hidden. States 1 to 4 mean a call is open, and the icons show camera off/mic on (1),
     * camera on/mic off (2), both on (3), both off (4).
     */
    private void updateCallLayout(Integer state) {
        switch (state) {
            case 0:
                notOpenCallGroup.setVisibility(View.VISIBLE);
                openCallGroup.setVisibility(View.GONE);
                cameraRoot.setVisibility(View.GONE);
                landCameraSwitch.setVisibility(View.GONE);
                landMicSwitch.setVisibility(View.GONE);
                landscape_mic_image.setImageResource(com.torrelia.care.viewer.R.drawable.hold_talk_selector);
                break;
            case 1:
                notOpenCallGroup.setVisibility(View.INVISIBLE);
                openCallGroup.setVisibility(View.VISIBLE);
                cameraRoot.setVisibility(View.GONE);
                cameraSwitchBtn.updateUI(
                        getString(com.torrelia.care.viewer.R.string.text_camera_off),
                        com.torrelia.care.viewer.R.drawable.ic_camera_close,
                        com.torrelia.care.viewer.R.drawable.live_video_mic_close_bg);
                micSwitchBtn.updateUI(
                        getString(com.torrelia.care.viewer.R.string.text_microphone_on),
                        com.torrelia.care.viewer.R.drawable.ic_mic_open,
                        com.torrelia.care.viewer.R.drawable.live_video_mic_open_bg);
                landCameraSwitch.setVisibility(View.VISIBLE);
                landMicSwitch.setVisibility(View.VISIBLE);
                landCameraSwitch.setImageResource(com.torrelia.care.viewer.R.mipmap.landscape_ic_video_off);
                landMicSwitch.setImageResource(com.torrelia.care.viewer.R.mipmap.landscape_ic_mic_on);
                landscape_mic_image.setImageResource(com.torrelia.care.viewer.R.mipmap.land_ic_speak_on);
                break;
            case 2:
                notOpenCallGroup.setVisibility(View.INVISIBLE);
                openCallGroup.setVisibility(View.VISIBLE);
                cameraRoot.setVisibility(View.VISIBLE);
                cameraSwitchBtn.updateUI(
                        getString(com.torrelia.care.viewer.R.string.text_camera_on),
                        com.torrelia.care.viewer.R.drawable.ic_camera_open,
                        com.torrelia.care.viewer.R.drawable.live_video_mic_open_bg);
                micSwitchBtn.updateUI(
                        getString(com.torrelia.care.viewer.R.string.text_microphone_off),
                        com.torrelia.care.viewer.R.drawable.ic_mic_close,
                        com.torrelia.care.viewer.R.drawable.live_video_mic_close_bg);
                landCameraSwitch.setVisibility(View.VISIBLE);
                landMicSwitch.setVisibility(View.VISIBLE);
                landCameraSwitch.setImageResource(com.torrelia.care.viewer.R.mipmap.landscape_ic_video_on);
                landMicSwitch.setImageResource(com.torrelia.care.viewer.R.mipmap.landscape_ic_mic_off);
                landscape_mic_image.setImageResource(com.torrelia.care.viewer.R.mipmap.land_ic_speak_on);
                break;
            case 3:
                notOpenCallGroup.setVisibility(View.INVISIBLE);
                openCallGroup.setVisibility(View.VISIBLE);
                cameraRoot.setVisibility(View.VISIBLE);
                cameraSwitchBtn.updateUI(
                        getString(com.torrelia.care.viewer.R.string.text_camera_on),
                        com.torrelia.care.viewer.R.drawable.ic_camera_open,
                        com.torrelia.care.viewer.R.drawable.live_video_mic_open_bg);
                micSwitchBtn.updateUI(
                        getString(com.torrelia.care.viewer.R.string.text_microphone_on),
                        com.torrelia.care.viewer.R.drawable.ic_mic_open,
                        com.torrelia.care.viewer.R.drawable.live_video_mic_open_bg);
                landCameraSwitch.setVisibility(View.VISIBLE);
                landMicSwitch.setVisibility(View.VISIBLE);
                landCameraSwitch.setImageResource(com.torrelia.care.viewer.R.mipmap.landscape_ic_video_on);
                landMicSwitch.setImageResource(com.torrelia.care.viewer.R.mipmap.landscape_ic_mic_on);
                landscape_mic_image.setImageResource(com.torrelia.care.viewer.R.mipmap.land_ic_speak_on);
                break;
            case 4:
                notOpenCallGroup.setVisibility(View.INVISIBLE);
                openCallGroup.setVisibility(View.VISIBLE);
                cameraRoot.setVisibility(View.GONE);
                cameraSwitchBtn.updateUI(
                        getString(com.torrelia.care.viewer.R.string.text_camera_off),
                        com.torrelia.care.viewer.R.drawable.ic_camera_close,
                        com.torrelia.care.viewer.R.drawable.live_video_mic_close_bg);
                micSwitchBtn.updateUI(
                        getString(com.torrelia.care.viewer.R.string.text_microphone_off),
                        com.torrelia.care.viewer.R.drawable.ic_mic_close,
                        com.torrelia.care.viewer.R.drawable.live_video_mic_close_bg);
                landCameraSwitch.setVisibility(View.VISIBLE);
                landMicSwitch.setVisibility(View.VISIBLE);
                landCameraSwitch.setImageResource(com.torrelia.care.viewer.R.mipmap.landscape_ic_video_off);
                landMicSwitch.setImageResource(com.torrelia.care.viewer.R.mipmap.landscape_ic_mic_off);
                landscape_mic_image.setImageResource(com.torrelia.care.viewer.R.mipmap.land_ic_speak_on);
                break;
        }
    }


    /**
     * Writes the same formatted call time into the portrait and landscape timers.
     */
    private void showCallTimer(String formatted) {
        callTimerTv.setText(formatted);
        landCallTimerTv.setText(formatted);
    }


    /**
     * Both call timers show or hide together.
     */
    private void setCallTimerVisible(Boolean visible) {
        callTimerTv.setVisibility(visible ? View.VISIBLE : View.GONE);
        landCallTimerTv.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    /**
     * Turns each call state from the view model into UI: dialogs, popups, preview, audio streams,
     * sound state and toasts. States that are not listed are ignored.
     */
    private void onCallStateChanged(CallState state) {
        if (state instanceof CallState.ConnectingState) {
            // Connecting shows the bottom sheet with the video and voice choices.
            showImmCallDialog();
        } else if (state instanceof CallState.ConnectedState) {
            // Connected shows the landscape call popup.
            showLandCallPopup();
        } else if (state instanceof CallState.MutedState) {
            CallState.MutedState muted = (CallState.MutedState) state;
            // A MutedState with true starts the preview once, laying it out first; false stops it.
            if (muted.isMuted()) {
                if (cameraView.isPreViewing()) {
                    return;
                }
                reLayoutCameraView();
                cameraView.startPreView();
            } else {
                cameraView.stopPreView();
            }
        } else if (state instanceof CallState.UpdatedState) {
            CallState.UpdatedState updated = (CallState.UpdatedState) state;
            if (updated.isActive()) {
                // UpdatedState resumes sending recorded audio at the given level, or pauses it.
                AudioDevice.getInstance().resumeAudioRecordRevStream(updated.getLevel());
            } else {
                AudioDevice.getInstance().pauseAudioRecordRevStream();
            }
        } else if (state instanceof CallState.DisconnectedState) {
            // Worked through with the pause branch below, sound ends where it was: if playback was
            // off, the pause stores true and turns sound on; the disconnect sets false then
            // toggles it back off.
            playAudio = tempPlayAudio;
            soundOfforOn(true);
        } else if (state instanceof CallState.PausedState) {
            if (videoFunctionFragment != null) {
                videoFunctionFragment.onCallPaused();
            }
            isAutoVideoCall = false;
            // The inverse is stored because soundOfforOn(true) toggles the value just set to
            // false, leaving sound on during the pause.
            tempPlayAudio = !playAudio;
            playAudio = false;
            soundOfforOn(true);
        } else if (state instanceof CallState.EventState) {
            CallState.EventState event = (CallState.EventState) state;
            // An incoming event asks the user, unless a call is active.
            checkNeedShowCurrVideoCallDialog(event.getEventBean());
        } else if (state instanceof CallState.EndedState) {
            // The call ended: the question dialog closes and a timeout toast shows.
            if (formDeviceCallDialog != null && formDeviceCallDialog.isShowing()) {
                formDeviceCallDialog.dismiss();
            }
            ToastUtils.show(getString(com.torrelia.care.viewer.R.string.curr_video_call_timeout));
        } else if (state instanceof CallState.ReadyState) {
            // ReadyState ends any current call.
            hangUpCurrVideoCall();
        } else if (state instanceof CallState.ActiveState) {
            CallState.ActiveState active = (CallState.ActiveState) state;
            // Active and Speaking states only confirm mic and camera changes with a toast.
            if (active.isActive()) {
                ToastUtils.show(getString(com.torrelia.care.viewer.R.string.toast_microphone_on_2));
            } else {
                ToastUtils.show(getString(com.torrelia.care.viewer.R.string.toast_microphone_off_2));
            }
        } else if (state instanceof CallState.SpeakingState) {
            CallState.SpeakingState speaking = (CallState.SpeakingState) state;
            if (speaking.isSpeaking()) {
                ToastUtils.show(getString(com.torrelia.care.viewer.R.string.toast_camera_on_2));
            } else {
                ToastUtils.show(getString(com.torrelia.care.viewer.R.string.toast_camera_off_2));
            }
        } else if (state instanceof CallState.SuspendedState) {
            CallState.SuspendedState suspended = (CallState.SuspendedState) state;
            // Suspended shows the progress dialog while true and closes it when false.
            if (suspended.isSuspended()) {
                progressDialogs();
            } else {
                dismissDialog();
            }
        }
    }


    /**
     * Called by the immersion fragment's mode switch. Multi-lens cameras reset the slider to 1.0
     * at once and the render zoom one second later, which resetZoomForMode applies only outside
     * single mode.
     */
    private void onPlayModeSelected(Integer playMode) {
        currentMode = playMode;
        // getScaleType 1 means more than one lens.
        if (getScaleType() == 1) {
            change_video_zoom.setZoom(1.0d);
            mHandler.postDelayed(() -> resetZoomForMode(), 1000L);
        }
        switchPlayMode(playMode);
        if (playMode == VideoPlayModeSelector.getMODE_SINGLE()) {
            setImmersionLayoutView();
        }
        reLayoutCameraViewPassivity();
    }


    /**
     * 3D navigation: while it is on, a tap on the picture turns the camera toward that point, so
     * a zoom device gives up gesture PTZ meanwhile.
     */
    private void onNavigation3DChanged(CompoundButton button, boolean checked) {
        hmMediaRenderView.set3DPositionSwitch(checked);
        if (zoomDevice) {
            hmMediaRenderView.enableGesturePtz(!checked);
        }
    }

    /**
     * Turns landscape 3D positioning on or off. The first use on a camera with 3D bit 1 shows the
     * one-time hint.
     */
    private void onLandZoomSwitchChanged(CompoundButton button, boolean checked) {
        hmMediaRenderView.set3DPositionSwitch(checked);
        IZJViewerDevice api = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId);
        int lensid = api.getCameraID(true);
        CameraBean camerabean = api.getCamInfo(lensid);
        // The hint appears only until it has been dismissed once, as stored under
        // "position_3d_prompt".
        if ((camerabean != null && (camerabean.getSupport3dpositon() & 0x01) == 0x01)
                && !EasySharedPrefs.getInstance(LiveVideoActivity.this).getBoolean(
                "position_3d_prompt", false)) {
            position_3d_prompt_layout.setVisibility(View.VISIBLE);
            position_3d_prompt_black_layout.setVisibility(View.VISIBLE);
        }
        // On: electronic zoom back to 1.0, rockers and bottom bar put away, zoom buttons anchored
        // to the end side (rule 21 is ALIGN_PARENT_END), and the auto-hide cancelled so the
        // control stays.
        if (checked) {
            if (hmMediaRenderView != null) {
                hmMediaRenderView.setElectronicZoom(1.0);
            }
            if (isLandRockerShowing) {
                land_control_img.setImageResource(com.torrelia.care.viewer.R.drawable.land_control_image_off);
                land_left_rocker_rl.setVisibility(View.GONE);
                land_right_rocker_rl.setVisibility(View.GONE);
                setLandZoomLayoutDirection(21);
            } else {
                if (relative_down.getVisibility() == View.VISIBLE) {
                    relative_down.startAnimation(slide_bottom_out);
                    relative_down.setVisibility(View.GONE);
                }
                setLandZoomLayoutDirection(21);
            }
            mHandler.removeCallbacks(runnable);
            isLandRockerShowing = false;
        } else if (!isLandRockerShowing) {
            if (relative_down.getVisibility() == View.GONE) {
                relative_down.startAnimation(slide_bottom_in);
                relative_down.setVisibility(View.VISIBLE);
                mHandler.removeCallbacks(runnable);
                mHandler.postDelayed(runnable, 5000L);
            }
            land_zoom_layout.setVisibility(View.GONE);
        }
        isLandZoomShowing = checked;
    }


    /**
     * Called when the inner GL view switches camera. Only landscape refreshes the 3D controls for
     * that camera id.
     */
    private void onCameraStatusChanged(int status) {
        if (orientationStatus == 2) {
            refreshLandCameraUIStatus(status);
        }
    }


    /**
     * Passes the cruise on/off state to the function fragment, if it exists.
     */
    private void onCruiseStateChanged(boolean on) {
        new StringBuilder().append("isOpenCruise:").append(on);
        if (videoFunctionFragment != null) {
            videoFunctionFragment.updateCruiseStatus(on);
        }
    }


    /**
     * After settings return, reads the name again and the saved play mode, rebuilding the layout
     * only when the mode changed.
     */
    private void onDeviceInfoResult(androidx.activity.result.ActivityResult result) {
        DeviceBean bean = viewerDevice.getDeviceInfo();
        if (!TextUtils.isEmpty(bean.getDeviceName())) {
            deviceName = bean.getDeviceName();
            double_screen_camera_name.setText(deviceName);
            camera_name.setText(deviceName);
            land_camera_name.setText(deviceName);
            immersionModeFragment.setDeviceName(deviceName);
        }
        // Settings may change the saved play mode, so it is read again here.
        int newPlayModel = VideoPlayModeSelector.getPlayModeForDevice(mDeviceId);
        if (currentMode != newPlayModel) {
            currentMode = newPlayModel;
            switchPlayMode(newPlayModel);
        }
    }


    /**
     * Outside single mode the render zoom goes back to 1.0.
     */
    private void resetZoomForMode() {
        if (currentMode != VideoPlayModeSelector.getMODE_SINGLE()) {
            hmMediaRenderView.setZoomScale(true, 1.0);
        }
    }


    /**
     * Voice call: voice is activated, then TimeoutEvent is sent to the view model.
     */
    private void onAudioPermissionGranted() {
        hmMediaRenderView.activateVoice();
        callViewModel.handleEvent(CallEvent.TimeoutEvent.INSTANCE);
    }


    /**
     * Voice-call button: drops fast repeats, then asks for the audio permission.
     */
    private void onAudioActionClick(android.view.View view) {
        if (checkFastClick()) return;
        checkAudioPermission(() -> onAudioPermissionGranted());
    }


    /**
     * Video call: voice is activated, then BusyEvent is sent.
     */
    private void onAudioCameraPermissionGranted() {
        hmMediaRenderView.activateVoice();
        callViewModel.handleEvent(CallEvent.BusyEvent.INSTANCE);
    }


    /**
     * Video-call button: camera permission first, then audio.
     */
    private void onAudioCameraClick(android.view.View view) {
        if (checkFastClick()) return;
        checkAudioAndCameraPermissions(() -> onAudioCameraPermissionGranted());
    }


    /**
     * Hang-up button sends RejectEvent.
     */
    private void onRejectClick(android.view.View view) {
        if (checkFastClick()) return;
        callViewModel.handleEvent(CallEvent.RejectEvent.INSTANCE);
    }


    /**
     * The mic switch sends CancelEvent.
     */
    private void onCancelClick(android.view.View view) {
        if (checkFastClick()) return;
        callViewModel.handleEvent(CallEvent.CancelEvent.INSTANCE);
    }


    /**
     * The camera switch asks for the camera permission, then sends HangupEvent.
     */
    private void onCameraClick(android.view.View view) {
        if (checkFastClick()) return;
        checkCameraPermission(() -> callViewModel.handleEvent(CallEvent.HangupEvent.INSTANCE));
    }


    /**
     * Slides the rectify/double-screen title away; posted 5 s after the first frame.
     */
    private void hideHumanRegionTitle() {
        mHuman_region_title_rl.setAnimation(slide_up_alpha_out);
        mHuman_region_title_rl.setVisibility(View.GONE);
    }


    /**
     * Hold-to-talk after the audio permission was granted: voice is activated, then talk starts.
     */
    private void onLongClickTalk() {
        hmMediaRenderView.activateVoice();
        startTalk();
    }


    /**
     * Opens the slot editor in edit mode for the chosen slot, then closes the chooser dialog.
     */
    private void onMultiLightConfirm(MultilightTimeDataBase timeBean, android.view.View view) {
        startTimeSlotActivity(timeBean, true);
        mBuilder.dismiss();
    }


    /**
     * Frees resources before the stream stops. If video played, the current frame is captured and,
     * converted when the device needs it, saved as the device screenshot with a time preference;
     * then the sensor adapter is released and the default lens restored.
     */
    private void releaseVideoResources() {
        Glide.get(this).clearMemory();
        if (hmMediaRenderView != null && isVideoPlay) {
            final Bitmap _bitmap = hmMediaRenderView.captureVideoImage();
            if (_bitmap != null) {
                // Some devices need their snapshot converted before it is saved.
                final Bitmap _screenshot = DeviceManager.getInstance().needsSnapshotConversion(mDeviceId)
                        ? StringUtils.convertSnapshot(_bitmap) : _bitmap;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (_screenshot != null) {
                            Glide.get(LiveVideoActivity.this).clearMemory();
                            DeviceScreenshotLoader.getInstance().saveScreenshot(mDeviceId, _screenshot);
                            EasySharedPrefs.getInstance(BaseApplication.getInstance())
                                    .putString(
                                            "get_screenshot_time" + mDeviceId,
                                            String.valueOf(System.currentTimeMillis()));
                        }
                        // The bitmap is recycled once saved, on the UI thread after the save.
                        _screenshot.recycle();
                    }
                });
            }
        }
        if (recyclerAdapter != null) {
            recyclerAdapter.release();
        }
        // Lens 0 is set as the default; on success the lens view is rebuilt.
        if (mLensManager != null) {
            mLensManager.setDefaultLens(mDeviceId, 0, true, new IResultCallback() {
                @Override
                public void onSuccess() {
                    initLensView(false);
                    ZJLog.d("setDefaultLensId", "setDefaultLensId success");
                }

                @Override
                public void onError(int code) {
                    ZJLog.d("setDefaultLensId", "setDefaultLensId failed errorCode =" + code);
                }
            });
        }
    }


    /**
     * Holding the up arrow runs the virtual joystick up until release or cancel. Returning false
     * leaves the event to the button.
     */
    private boolean onUpDirectionTouch(android.view.View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                VirtualJoysticControlStart(VRVirtualJoysticDirection.Up);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                VirtualJoysticControlStop();
                break;
            default:
                break;
        }
        return false;
    }


    /**
     * Same as the up arrow, for down.
     */
    private boolean onDownDirectionTouch(android.view.View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                VirtualJoysticControlStart(VRVirtualJoysticDirection.Down);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                VirtualJoysticControlStop();
                break;
            default:
                break;
        }
        return false;
    }


    /**
     * Values below 0 hide the landscape countdown; e.g. 7 shows "7s". The text is set even when
     * hidden.
     */
    private void updateBuzzerCountdown(Integer time) {
        if (time > -1) {
            land_video_ic_buzzer_countdown.setVisibility(View.VISIBLE);
        } else {
            land_video_ic_buzzer_countdown.setVisibility(View.GONE);
        }
        land_video_ic_buzzer_countdown.setText(time + "s");
    }



    /**
     * Runs after layout, so the video height is known. The bottom margin is half the video height
     * plus 15 dp: 600 px tall at density 3 gives 300 + 45 = 345 px.
     */
    private void adjustQualityButtonMargin() {
        setZoomIconLayout(currentMode);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) quality_btn_ll.getLayoutParams();
        params.bottomMargin = video_bg_rl.getHeight() / 2 + DensityUtils.dip2px(LiveVideoActivity.this, 15.0F);
        quality_btn_ll.setLayoutParams(params);
    }



    /**
     * Runs on a worker thread. The MJPEG recording is converted into destPath, and the converted
     * file is opened when conversion succeeded, the original otherwise.
     */
    private void convertAndShareVideo(String destPath, Activity activity) {
        boolean ret;
        ret = ZJViewerSdk.getInstance().getStreamInstance().formatMp4MJpegToH264(sharePath,
                destPath);
        ZJLog.i(TAG, "formatMp4MJpegToH264"
                + " srcPath = " + sharePath
                + ", destPath = " + destPath + ", ret = " + ret);
        runOnUiThread(() -> dismissDialog());
        // ret picks which file the user gets.
        ScreenUtils.openFile(activity, ret ? destPath : sharePath);
    }


    /**
     * Slides the title away; posted by showDoubleScreenTitle 5 s after showing.
     */
    private void hideDoubleScreenTitle() {
        mHuman_region_title_rl.setAnimation(slide_up_alpha_out);
        mHuman_region_title_rl.setVisibility(View.GONE);
    }


    /**
     * The immersion call sheet's video button acts like the main video-call button, then closes
     * the sheet.
     */
    private void onVideoCallDialogClick(DialogManager dialogManager, View v) {
        videoCallClickListener.onClick(v);
        dialogManager.dismiss();
    }


    /**
     * The sheet's voice button acts like the main voice-call button, then closes the sheet.
     */
    private void onVoiceCallDialogClick(DialogManager dialogManager, View v) {
        voiceClickListener.onClick(v);
        dialogManager.dismiss();
    }



    /**
     * The landscape popup's video button, then closes the popup.
     */
    private void onLandVideoCallClick(View v) {
        videoCallClickListener.onClick(v);
        landCallPop.dismiss();
    }


    /**
     * The landscape popup's voice button, then closes the popup.
     */
    private void onLandVoiceCallClick(View v) {
        voiceClickListener.onClick(v);
        landCallPop.dismiss();
    }


    /**
     * Asks DeviceManager to start live video. On success the network status is fetched, taps on
     * the video are wired, and the stream starts if the camera is open.
     */
    private void lowPowerStartVideo() {
        load_video_img_icon.setVisibility(View.GONE);// 启动播放视频
        DeviceManager.getInstance().startLiveVideo(mDeviceId,false, new SuccessAdapter() {
            @Override
            public void execute() {
                isLowPower = false;
                // The network status is fetched with status 3.
                getDeviceNetworkStatus(3);
                // A tap on the video toggles the landscape bars and, for rectify or double-screen
                // devices not in single mode, the title.
                hmMediaRenderView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        landscapeViewAnimate();
                        CameraBean camInfo = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId)
                                .getCamInfo();
                        camInfo.getHumanRegionAbility();
                        int rectifyAbility = camInfo.getRectifyAbility();
                        boolean isSupportRectify = rectifyAbility == 1;

                        if (isSupportRectify || (isDoubleScreenPlay && VideoPlayModeSelector.getPlayModeForDevice(mDeviceId)
                                != VideoPlayModeSelector.getMODE_SINGLE())) {
                            showDoubleScreenTitle();
                        }
                    }
                });
                // A closed camera does not stream; setCameraOpenSuccess starts it after the user
                // opens it.
                if (deviceOpenFlag) {
                    startVideo();
                }
            }
        });
    }


    /**
     * Stops the automatic cruise for rectify cameras; called on pause, landscape and play-mode
     * changes.
     */
    private void pauseElectronicCruise() {
        if (mCameraBean != null && mCameraBean.supportRectifyAbility() && !TextUtils.isEmpty(mDeviceId)
                && hmMediaRenderView != null)
            hmMediaRenderView.stopAutoPtzMove();
    }


    /**
     * Places the local preview. Landscape: start edge, centered vertically. Portrait: end edge,
     * with a top margin chosen by play mode.
     */
    private void reLayoutCameraView() {
        if (cameraView == null) {
            return;
        }

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) cameraView.getLayoutParams();
        // In landscape the preview sits at the start side with no top margin.
        if (orientationStatus == Configuration.ORIENTATION_LANDSCAPE) {
            lp.topMargin = 0;
            lp.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        } else {
            lp.gravity = Gravity.END;
            int margins;
            // 单画面模式
            if (currentMode == VideoPlayModeSelector.getMODE_SINGLE()) {
                // Single mode centers the preview in the video area below the 44 dp title: a 600
                // px video, 360 px for dp_120 and 132 px for dp_44 give (600 - 360) / 2 + 132 =
                // 252.
                margins = (int) ((video_bg_params.height - getResources().getDimension(R.dimen.dp_120)) / 2);
                lp.topMargin = margins + (int) getResources().getDimension(R.dimen.dp_44);
                // 双画面模式
            } else if (currentMode == VideoPlayModeSelector.getMODE_DOUBLE()) {
                // Double mode uses a fixed 52 dp.
                margins = (int) getResources().getDimension(R.dimen.dp_52);
                lp.topMargin = margins;
            } else if (immersionModeFragment != null && currentMode == VideoPlayModeSelector.getMODE_IMMERSION()) {
                Rect rect = immersionModeFragment.getVideoRect();
                // Immersion uses integer math: a 1080 px width gives 1080 / 16 = 67, times 9 =
                // 603, times 2 then / 2 = 603, minus 360 for dp_120 = 243, / 2 = 121.
                int centerPosotion = (int) (((mDisplayWidth / 16 * 9 * 2) / 2) - getResources().getDimension(R.dimen.dp_120)) / 2;
                if (rect.top != 0) {
                    lp.topMargin = (int) (rect.top - getResources().getDimension(R.dimen.dp_27) + centerPosotion);
                } else {
                    lp.topMargin = (int) ((mDisplayHeight - (rect.bottom - rect.top)) / 2 + getResources().getDimension(R.dimen.dp_27));
                }
            }
        }
        cameraView.setLayoutParams(lp);
    }


    /**
     * Moves the preview only while its container is visible, i.e. during a video call.
     */
    private void reLayoutCameraViewPassivity() {
        if (cameraRoot == null || cameraRoot.getVisibility() != View.VISIBLE) {
            return;
        }
        reLayoutCameraView();
    }



    /**
     * Draws the battery icons in both status bars. Mains power with a battery shows the no-power
     * icon and hides the level; with no battery both hide.
     */
    private void refrenshDeviceStatus() {

        refreshLandCameraUIStatus(viewerDevice.getCameraID(true));
        // Mains-powered devices never show a level.
        if (deviceInfo.isPowerSupply()) {
            if (deviceInfo.isHasBattery()) {
                not_electricity.setVisibility(View.VISIBLE);
                vertical_not_electricity.setVisibility(View.VISIBLE);
                batteryView3.setVisibility(View.INVISIBLE);
                vertical_batteryView3.setVisibility(View.INVISIBLE);
            } else {
                not_electricity.setVisibility(View.GONE);
                vertical_not_electricity.setVisibility(View.GONE);
                batteryView3.setVisibility(View.GONE);
                vertical_batteryView3.setVisibility(View.GONE);
            }
        } else {
            // Battery devices show the level when above 0, else the no-power icon.
            if (deviceInfo.isHasBattery()) {
                if (deviceInfo.getPowerLevel() > 0) {
                    batteryView3.setVisibility(View.VISIBLE);
                    batteryView3.setPower(deviceInfo.getPowerLevel());
                    not_electricity.setVisibility(View.INVISIBLE);
                    vertical_batteryView3.setVisibility(View.VISIBLE);
                    vertical_batteryView3.setPower(deviceInfo.getPowerLevel());
                    vertical_not_electricity.setVisibility(View.INVISIBLE);
                } else {
                    batteryView3.setVisibility(View.INVISIBLE);
                    not_electricity.setVisibility(View.VISIBLE);
                    vertical_batteryView3.setVisibility(View.INVISIBLE);
                    vertical_not_electricity.setVisibility(View.VISIBLE);
                }
            } else {
                not_electricity.setVisibility(View.GONE);
                batteryView3.setVisibility(View.GONE);
                vertical_not_electricity.setVisibility(View.GONE);
                vertical_batteryView3.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Sets up the 3D controls for camera cid. The inner-video toggle follows hasMultipleCamera. In
     * landscape it also resets the rockers and shows the bars for 5 s.
     */
    private void refreshLandCameraUIStatus(int cid) {
        if (hasMultipleCamera) {
            change_inner_video_mode.setVisibility(View.VISIBLE);
        } else {
            change_inner_video_mode.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mDeviceId)) {
            CameraBean camInfo = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo(cid);
            int currentCid = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCameraID(false);
            boolean enablePtz = true;
            boolean isCurrentCam = false;
            // 3D  navigation
            if ((camInfo.getSupport3dpositon() & 1) == 1) {
                isCurrentCam = currentCid == cid;
                navigation_3d.setVisibility(View.VISIBLE);
                navigation_3d_view.setVisibility(View.VISIBLE);
                // Tapping the disabled navigation area explains that 3D does not work with zoom.
                navigation_3d_view.setOnClickListener(view -> {
                    failureAlert(FunctionFailureEnum.THREE_D_NOT_SUPPORTED_ZOOM);
                });
                // On the current camera a zoom device gives up gesture PTZ, and the landscape
                // rocker is disabled.
                if (isCurrentCam) {
                    navigation_3d.setEnabled(true);
                    navigation_3d_view.setClickable(false);
                    // 变焦设备 3D导航开启时   不再支持手势变倍
                    if (zoomDevice) {
                        hmMediaRenderView.enableGesturePtz(false);
                        enablePtz = false;
                    }
                } else {
                    navigation_3d.setEnabled(false);
                    navigation_3d_view.setClickable(true);
                    if (zoomDevice) {
                        hmMediaRenderView.enableGesturePtz(true);
                    }
                }
                // Navigation is always unchecked after a refresh.
                if (navigation_3d.isChecked()) {
                    navigation_3d.setChecked(false);
                }
                hmMediaRenderView.setZoomUseBottomGLRenderer(true);
            }
            // 3D移动定位
            if ((camInfo.getSupport3dpositon() & 2) == 2) {
                move_position_3D.setVisibility(View.VISIBLE);
                navigation_3d.setVisibility(View.GONE);
                navigation_3d_view.setVisibility(View.GONE);
                // Zoom devices count the current camera by id; others count any non-zero id as
                // current.
                if (viewerDevice.isZoomDevice()) {
                    isCurrentCam = currentCid == cid;
                } else {
                    isCurrentCam = cid != 0;
                }
                if (isCurrentCam) {
                    move_position_3D.setEnabled(true);
                    move_position_3D.setChecked(false);
                    enablePtz = false;
                } else {
                    move_position_3D.setEnabled(false);
                    move_position_3D.setChecked(false);
                }
            } else {
                move_position_3D.setVisibility(View.GONE);
            }
            // When a 3D control owns the camera, the rocker toggle is disabled with a greyed icon.
            if (enablePtz) {
                land_control_img_rl.setEnabled(true);
                land_control_img.setImageResource(R.drawable.land_control_image_off);

            } else {
                land_control_img_rl.setEnabled(false);
                land_control_img.setImageResource(R.mipmap.land_control_image_unenable);
            }
        }
        // Landscape refresh starts with no rocker and shows both bars.
        if (orientationStatus == Configuration.ORIENTATION_LANDSCAPE) {// 横屏
            isLandRockerShowing = false;
            land_left_rocker_rl.setVisibility(View.GONE);
            land_right_rocker_rl.setVisibility(View.GONE);
            land_zoom_layout.setVisibility(View.GONE);
            if (!isLandRockerShowing && !isLandZoomShowing) {
                relative_up.startAnimation(slide_up_in);
                relative_up.setVisibility(View.VISIBLE);
                relative_down.startAnimation(slide_bottom_in);
                relative_down.setVisibility(View.VISIBLE);
            }
            mHandler.removeCallbacks(runnable);
            mHandler.postDelayed(runnable, 5000);
        }
    }


    /**
     * Updates the light button for white-lamp devices. Super-low energy mode disables it.
     */
    private void selectLightImgButIcon() {    //选择光管的灯图标
        if (supportWhiteLamp) {
            EnergyInfoBean energyInfo = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getEnergyInfo();
            if (energyInfo != null && energyInfo.isSupportModeAbility() && energyInfo.getCurModelId() == EnergyModeEnum.SUPER_LOW_ENERGY_MODE.intValue()) {
                light_imgBtn.setEnabled(false);
            } else {
                light_imgBtn.setEnabled(true);
            }
            int intervalTime = -1;
            // 白光灯亮灯时长模式
            switch (lightInterval) {
                case 100:
                    intervalTime = R.drawable.light_one;
                    break;
                case 101:
                    intervalTime = R.drawable.light_three;
                    break;
                case 102:
                    intervalTime = R.drawable.light_six;
                    break;
                case 103:
                    intervalTime = R.drawable.light_ten;
                    break;
            }
            if (-1 != intervalTime) {
                light_imgBtn.setImageResource(intervalTime);
            }
        }
    }

    /**
     * Builds a fresh render view for the mode and runs the full setup: handler, recording clock,
     * page config, traffic countdown reset, device config, views and initView. Each call replaces
     * hmMediaRenderView and mHandler.
     */
    private void selectMode(int mode) {
        video_bg_rl = findViewById(R.id.video_bg_rl);
        View view = hmMediaRenderView;
        // The old render view is taken out of its parent, so the new one is the only one placed.
        if (view != null) {
            ((ViewGroup) (view.getParent())).removeView(view);
            hmMediaRenderView = null;
        }
        hmMediaRenderView = new ZJMediaRenderView(this, mDeviceId);
        // The render view is told whether the device has several cameras before it is placed.
        hmMediaRenderView.setGunAndBallCamera(hasMultipleCamera);
        ViewGroup.LayoutParams layoutParams =
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        hmMediaRenderView.setLayoutParams(layoutParams);
        selectPlayModel(mode);
        // A new handler per setup; runnables posted to the old one still run on it.
        mHandler = new ActivityHandler(this);
        mTimeRunnable = new RecordingTimeRunnable(this);
        mLoadingDialog = DialogManager.getInstance();
        pageFunctionModel = PageFunctionHelper.getPageFunctionModel(this);
        // The traffic-tip countdown starts again from 5 seconds.
        time = 5;
        mWhiteLightTimePeriodMannage = WhiteLightTimePeriodManager.getInstance(BaseApplication.getInstance(), mDeviceId);
        loadDeviceConfig(mDeviceId);
        initFindVeiws();
        initView();
        // Opening from a notification goes straight to portrait.
        boolean isClickNotify = getIntent().getBooleanExtra("intent_click_notifacetion", false);
        ZJLog.e(TAG, "onCreate  isClickNotify = " + isClickNotify);
        // 点击通知栏进入时直接竖屏显示
        if (isClickNotify) {
            setOrientationPortrait();
        }
        // Records the device as the page in view.
        settingGotoPageable(mDeviceId);
        currentMode = mode;
    }

    /**
     * Places the render view for the mode. Immersion hands it to the fragment and empties
     * video_bg_rl, with a dark status bar; the other modes put it in video_bg_rl with a light
     * status bar.
     */
    private void selectPlayModel(int mode) {
        if (mode == VideoPlayModeSelector.getMODE_IMMERSION()) {
            // The immersion player plays only if the static flag and the open flag are both true.
            immersionModeFragment.setupPlayer(mDeviceId, hmMediaRenderView, isPlayVideo && deviceOpenFlag, hasMultipleCamera);
            if (video_bg_rl != null) {
                video_bg_rl.removeAllViews();
            }
            immersionModeFragment.getView().setVisibility(View.VISIBLE);
            StatusBarUtil.applyStatusBarStyle(this, false, R.color.color_000000);
        } else {
            // Single mode uses screen mode 0, or 4 with several cameras; double uses 1, or 2.
            if (mode == VideoPlayModeSelector.getMODE_SINGLE()) {
                hmMediaRenderView.setVideoScreenMode(getSingleVideoScreenMode());
            } else {
                hmMediaRenderView.setVideoScreenMode(getDoubleVideoScreenMode());
            }
            // The view is added only when video_bg_rl is empty, so a view already placed stays
            // put.
            if (video_bg_rl.getChildCount() == 0) {
                ViewGroup parent = (ViewGroup) hmMediaRenderView.getParent();
                if (parent != null) {
                    parent.removeView(hmMediaRenderView);
                }
                video_bg_rl.removeAllViews();
                video_bg_rl.addView(hmMediaRenderView);
            }
            isPlayVideo = true;
            immersionModeFragment.getView().setVisibility(View.GONE);
            StatusBarUtil.applyStatusBarStyle(this, true, R.color.color_FFFFFF);
        }
    }


    /**
     * Dispatches capture results (200 saved, 400 failed) and the infrared auto-mode result (303).
     * Any other code is ignored. For 303, msg.obj must be a non-null Boolean, or the cast or
     * unboxing throws. The immersion fragment is optional here, so its capture callback is guarded.
     */
    protected static class ActivityHandler extends Handler {
        private LiveVideoActivity activity;

        public ActivityHandler(LiveVideoActivity activity) {
            WeakReference<LiveVideoActivity> weekRefrence = new WeakReference<>(activity);
            this.activity = weekRefrence.get();
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 截图保存成功
                case 200:
                    activity.showCapturePrompt();
                    if (activity.immersionModeFragment != null) {
                        activity.immersionModeFragment.onCaptureSuccess();
                    }
                    break;
                // 截图保存失败
                case 400:
                    activity.showToast(R.string.warnning_save_photo_failed);
                    break;
                // 红外灯自动模式结果
                case DeviceManager.MSG_IR_LED_AUTO:
                    activity.irAuto = (boolean) msg.obj;
                    break;
            }
        }
    }



    /**
     * After the device opens: the camera is flagged open, the immersion fragment is told, the
     * closed cover hides, and the stream starts 500 ms later with orientation unlocked.
     */
    private void setCameraOpenSuccess() {
        if (deviceInfo != null) {
            // The local camera info is flagged open too.
            viewerDevice.getCamInfo().setCameraOpenFlag(true);
        }
        if (currentMode == VideoPlayModeSelector.getMODE_IMMERSION()) {
            immersionModeFragment.onCameraOpened();
        }
        showToast(R.string.warnning_save_successfully);
        device_close_rl.setVisibility(View.GONE);

        // The 500 ms delay comes before deviceOpenFlag is set, so until then other paths still see
        // it closed.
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
        // Lambdas hand each arrow's touches to its handler.
        direction_up_imgBtn.setOnTouchListener((v, event) -> onUpDirectionTouch(v, event));
        direction_down_imgBtn.setOnTouchListener((v, event) -> onDownDirectionTouch(v, event));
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
        video_bg_params.removeRule(RelativeLayout.BELOW);
        title_rl.setBackgroundResource(R.color.fish_camera_title_color);
        back_ll.setBackgroundResource(R.color.trans);
        setting_rl.setBackgroundResource(R.color.trans);
        land_control_img.setVisibility(View.GONE);
        fish_zoom_layout.setVisibility(View.VISIBLE);
    }


    /**
     * Creates the function fragment once, with the device id and render view, and restores the
     * saved sound type under a key of device id plus user token. Later calls only show or hide the
     * container.
     */
    private void setFunctionFragment(boolean show) {
        if (null == videoFunctionFragment) {
            videoFunctionFragment = new VideoFunctionFragment();
            Bundle data = new Bundle();//传递初始化的数据包
            data.putString("deviceId", mDeviceId);
            videoFunctionFragment.setArguments(data);
            videoFunctionFragment.setRenderView(hmMediaRenderView);
            // The sound type is stored per device and per account.
            String key = mDeviceId + ZJViewerSdk.getInstance().getUserInstance().getUserToken();
            EasySharedPrefs prefs = EasySharedPrefs.getInstance(BaseApplication.getInstance(), key);
            int soundType = prefs.getInt("current_account_device_mutate", 0);
            hmMediaRenderView.setSoundType(soundType);
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.control_content_layout, videoFunctionFragment);
            transaction.commit();
            videoFunctionFragment.setResultCallback(mDeviceId, new ResultCallback<Boolean>() {
                @Override
                public void callback(Boolean result) {
                    // The fragment reports whether it has functions; false hides the function tab.
                    if (result == false) {
                        dunction_imgBtn.setVisibility(View.GONE);
                    } else {
                        dunction_imgBtn.setVisibility(View.VISIBLE);
                    }
                }
            });
            // The fragment's buzzer countdown goes to the landscape label.
            videoFunctionFragment.setStatusListener(this::updateBuzzerCountdown);

        }
        if (show) {
            control_content_layout.setVisibility(View.VISIBLE);
        } else {
            control_content_layout.setVisibility(View.GONE);
        }
    }


    // 沉浸式布局变化时，部分功能按钮也需要处理
    private void setImmersionLayoutView() {
        // The zoom icon is found in ptz_layout if not found yet.
        if (null == electronic_zoom_icon) {
            electronic_zoom_icon = ptz_layout.findViewById(R.id.electronic_zoom_icon);
        }
        // Immersion moves the light view (for white lamps) and the quality button into the
        // fragment, and passes the zoom for lens cameras.
        if (currentMode == VideoPlayModeSelector.getMODE_IMMERSION()) {
            if (supportWhiteLamp) {
                ViewParent parent = mNew_light_setting.getParent();

                if (parent != null) {
                    ((ViewGroup) parent).removeView(mNew_light_setting);
                }
                immersionModeFragment.addLightSettingView(mNew_light_setting);
            }
            // The quality button is taken out of the status layout before the fragment adds it.
            recordCapturePromptLayoutParent.removeView(quality_btn_ll);
            immersionModeFragment.addQualityView(quality_btn_ll);
            if (getScaleType() > 0) {
                immersionModeFragment.setZoomScale(currVideoZoomScale);
            }
        } else if (currentMode == VideoPlayModeSelector.getMODE_DOUBLE()) {
            // Double mode waits for layout, since the margin depends on the video height.
            video_bg_rl.post(() -> adjustQualityButtonMargin());
        } else if (currentMode == VideoPlayModeSelector.getMODE_SINGLE()) {
            checkShowZoomIcon();
            setZoomIconLayout(currentMode);
            // Single mode puts the quality button 14 dp above the bottom.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) quality_btn_ll.getLayoutParams();
            layoutParams.bottomMargin = DensityUtils.dip2px(this, 14.0F);
            quality_btn_ll.setLayoutParams(layoutParams);
        }
    }


    /**
     * Applies the chosen light mode. Codes 104 and 105 first delete the first white-lamp timer
     * policy, then set auto or IR; 108 saves the custom policy on timed full-colour devices;
     * anything else only closes the progress dialog.
     */
    private void setIrMode() {
        progressDialogs();
        // Auto or IR mode cannot run with the timer policy, so it is deleted first.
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
            // The custom slot needs the time dialog and a timed full-colour device that is not
            // old.
            if (lightInterval == 108) {
                String companyId = viewerDevice.getDeviceInfo().getCompanyId();
                boolean isOldDevice = ZJViewerSdk.getInstance().getOldInstance().isOldDevice(mDeviceId);
                // Mode 1, or mode 0 for the matching company id, counts as timed full colour.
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
                    multiLightTimeSelectDialog.savePolicyTime(true, autoCallback);
                } else {
                    dismissDialog();
                }
            } else {
                dismissDialog();
            }
        } else {
            dismissDialog();
        }

    }


    /**
     * For camera type 2 only: shows the landscape zoom buttons unless 3D navigation is on, and
     * anchors them to the parent start (20) or end (21), clearing the opposite rule.
     */
    private void setLandZoomLayoutDirection(int orientation) {
        int cameraType = DeviceManager.getInstance().getCameraType(mDeviceId);
        // Other camera types keep the zoom buttons as they are.
        if (cameraType != 2) {
            return;
        }
        if (land_zoom_layout != null) {
            if (DeviceManager.getInstance().getCameraType(mDeviceId) == 2) {
                if (navigation_3d.isChecked()) {
                    land_zoom_layout.setVisibility(View.GONE);
                } else {
                    land_zoom_layout.setVisibility(View.VISIBLE);
                }
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) land_zoom_layout.getLayoutParams();
            // -1 is RelativeLayout.TRUE, so the rule applies.
            layoutParams.addRule(orientation, -1);
            // The opposite rule is removed; with both, the view would stretch edge to edge.
            if (orientation == RelativeLayout.ALIGN_PARENT_START) {
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
            } else if (orientation == RelativeLayout.ALIGN_PARENT_END) {
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
            }
            land_zoom_layout.setLayoutParams(layoutParams);
        }
    }


    /**
     * Sets auto light mode through the matching manager; success stores code 104.
     */
    private void setLightAuto() {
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
                // 104 marks auto.
                lightInterval = 104;
                immersionModeFragment.setLightIcon(R.drawable.ic_lighton_selector);
                dismissDialog();
            }

        };
        // Old and new devices use different managers for the same mode.
        if (isOldDevice) {
            oldLedTimerManager.setMode(IRModeEnum.AUTO, lightListenner);
        } else {
            ledTimerManager.setMode(IRModeEnum.AUTO, lightListenner);
        }
    }


    /**
     * Sets IR without the lamp; success stores code 105.
     */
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
            // AUTO_NOLAMP is the IR mode without the white lamp.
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
        // RVS video support shows the call-button row; otherwise the hold-to-talk area. Hiding
        // hides both.
        if (show) {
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



    /**
     * Restores the portrait layout: leaves full screen, shows titles, tabs and quality button,
     * resizes the video, hides landscape overlays, resets the rocker and zoom flags, and switches
     * the renderer to the portrait VR mode. Any exception is logged and the remaining steps are
     * skipped.
     */
    private void setOrientationPortrait() {
        try {
            // The landscape call popup has no place in portrait.
            if (landCallPop != null && landCallPop.isShowing()) {
                landCallPop.dismiss();
            }
            // Zoom devices turn 3D navigation off and disable it in portrait.
            if (zoomDevice) {
                navigation_3d.setChecked(false);
                navigation_3d.setEnabled(false);
                navigation_3d_view.setClickable(true);
            }
            vertical_device_status.setVisibility(View.VISIBLE);
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            // Clears FLAG_FULLSCREEN so the status bar returns.
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            title_rl = findViewById(R.id.title_rl);
            if (null != title_rl) {
                // Double-screen play shows its title; fish-eye uses its own title layout.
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
            // Picture doorbells have no full-screen or quality button.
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
                // Double-screen devices size the video through initHumanRegionUI, others through
                // setVideoHeight.
                if (isDoubleScreenPlay) {
                    initHumanRegionUI();
                } else {
                    setVideoHeight();
                }
                // The zoom icon is checked again for zoom cameras and rectify cameras.
                if (DeviceManager.getInstance().getCameraType(mDeviceId) != 0 || mCameraBean.supportRectifyAbility()) {
                    checkShowZoomIcon();
                }
                // 恢复电子放大状态

                if (null != change_video_zoom) {
                    change_video_zoom.restoreZoom();
                }
            }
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
            // Both landscape overlay flags reset together, so no stale flag holds the bars later.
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

            // With several cameras the landscape 3D position control is turned off.
            if (hasMultipleCamera) {
                move_position_3D.setEnabled(false);
                hmMediaRenderView.showLand3DPosition(false);
            }
            // Gesture detection is for landscape only.
            hmMediaRenderView.setSupportGestureDetector(false);
            hmMediaRenderView.switchVRMode(VRMode.SideHemisphereCamber);
            hmMediaRenderView.resetGLRenderCamId();
        } catch (Exception e) {
            ZJLog.d("LiveVideoActivity", "setOrientationPortrait failed e = " + e.getMessage());
        }
    }


    /**
     * Sets the render type and video height from the device kind. Rectify single-mode cameras:
     * square on full-screen devices, 0.8 of width otherwise; versions containing "BL-": 0.58;
     * picture doorbells: 0.75; others: 0.562. At 1080 px these give 1080 or 864, 626, 810 and 606.
     */
    private void setVideoHeight() {
        if (video_bg_params != null) {
            ZJViewerSdk sdk = ZJViewerSdk.getInstance();
            IZJViewerDevice device = sdk.newDeviceInstance(mDeviceId);
            // The device version string picks the "BL-" ratio.
            String itemCode = device.getDeviceInfo().getDeviceVersion();
            // Rectify cameras in single mode crop to fill and zoom without the bottom renderer.
            if (mCameraBean != null && mCameraBean.supportRectifyAbility()
                    && currentMode == VideoPlayModeSelector.getMODE_SINGLE()) {
                hmMediaRenderView.setZoomUseBottomGLRenderer(false);
                hmMediaRenderView.setVideoRenderType(ZJMediaRenderView.VideoRenderType.CENTER_CROP);
                if (DeviceInfo.isFullScreenDevice(this)) {
                    video_bg_params.height = mDisplayWidth;
                } else {
                    video_bg_params.height = (int) (mDisplayWidth * 0.8f);
                }
            } else if (!TextUtils.isEmpty(itemCode) && itemCode.contains("BL-")) {
                hmMediaRenderView.setVideoRenderType(ZJMediaRenderView.VideoRenderType.FIT_CENTER);
                video_bg_params.height = (int) (mDisplayWidth * 0.580d);
            } else if (deviceType == DeviceTypeEnum.PICTURE_DOORBELL) {
                hmMediaRenderView.setVideoRenderType(ZJMediaRenderView.VideoRenderType.FIT_CENTER);
                video_bg_params.height = (int) (mDisplayWidth * 0.75d);
            } else {
                hmMediaRenderView.setVideoRenderType(ZJMediaRenderView.VideoRenderType.FIT_CENTER);
                video_bg_params.height = (int) (mDisplayWidth * 0.562d);
            }
        }

    }


    /**
     * Lets a landscape tap choose the rocker side while the rockers are on. Only single taps are
     * handled; every other gesture returns false.
     */
    private void setTouchListener() {
        GestureDetector gestureDetector = new GestureDetector(this, new GestureDetector.OnGestureListener() {

            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent motionEvent) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int width = land_screen_rl.getWidth();
                float x = e.getX();
                // in landscape, a tap on either half of the screen shows the rocker on that side
                if (orientationStatus == 2 && isLandRockerShowing) {
                    if (x < width / 2) {
                        land_left_rocker_rl.setVisibility(View.VISIBLE);
                        land_right_rocker_rl.setVisibility(View.GONE);
                        setLandZoomLayoutDirection(21);
                        land_left_rocker_rl.invalidate();
                    } else {
                        land_left_rocker_rl.setVisibility(View.GONE);
                        land_right_rocker_rl.setVisibility(View.VISIBLE);
                        setLandZoomLayoutDirection(20);
                    }
                    // With one camera the tap is used up here; with several it also reaches the
                    // render view.
                    return !hasMultipleCamera;
                }
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent motionEvent) {

            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }
        });

        // Touches on the render view go only through this detector.
        hmMediaRenderView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return gestureDetector.onTouchEvent(motionEvent);
            }
        });
    }


    /**
     * 根据码流设置清晰度显示，必要时切换码流
     */
    private void setVideoStreamUI(boolean isChangeVideoQuality, boolean isVGAStream) {
        // Sets both labels: VGA for stream 1, HD for stream 0.
        current_quality_tv.setText(isVGAStream ? R.string.streamer_qulity_label_vga : R.string.streamer_qulity_label_hd);
        land_current_quality_tv.setText(isVGAStream ? R.string.streamer_qulity_label_vga : R.string.streamer_qulity_label_hd);
        // Only a user change switches the stream: true picks stream 1, false 0. startVideo passes
        // true since it chose the stream already.
        if (!isChangeVideoQuality) {
            hmMediaRenderView.switchStream(isVGAStream ? 1 : 0);
        }
    }


    /**
     * 分享录像文件，jpeg 录像先在后台转换格式再分享
     */
    private void shareByVideo() {
        // JPEG-based recordings are converted first; e.g. "a_jpeg.mp4" becomes "a_format.mp4".
        if (sharePath.contains("_jpeg.mp4")) {
            progressDialogs();
            String videoPath = sharePath.replace("_jpeg.mp4", "_format.mp4");
            LiveVideoActivity activity = this;
            // Conversion runs on the shared executor with the progress dialog shown.
            TaskExecutor.Companion.getInstance().getExecutor().execute(() -> activity.convertAndShareVideo(videoPath, activity));
        } else {
            ScreenUtils.shareVideo(this, sharePath);
        }
    }


    /**
     * Only for double-screen, full-screen devices in portrait: toggles the title, and a shown
     * title hides again after 5 s.
     */
    private void showDoubleScreenTitle() {
        if (isDoubleScreenPlay) {
            if (!DeviceInfo.isFullScreenDevice(this)) {
                return;
            }
            // 2 is landscape, where the title stays hidden.
            if (orientationStatus == 2) {
                return;
            }

            // Each toggle clears pending title tasks so an old hide does not hit a new show.
            if (mHuman_region_title_rl.getVisibility() == View.VISIBLE) {
                mHuman_region_title_rl.setAnimation(slide_up_alpha_out);
                mHuman_region_title_rl.setVisibility(View.GONE);
                timerHandler.removeCallbacksAndMessages(null);
            } else {
                mHuman_region_title_rl.setAnimation(slide_up_alpha_in);
                mHuman_region_title_rl.setVisibility(View.VISIBLE);
                timerHandler.removeCallbacksAndMessages(null);
                LiveVideoActivity activity = this;
                // Shown titles hide after 5 s.
                timerHandler.postDelayed(() -> activity.hideDoubleScreenTitle(), 5000L);
            }

        }
    }


    /**
     * 调整电子变焦与预置位图标布局
     */
    private void setZoomIconLayout(int currentMode) {
        // The parent is read first; full-screen devices keep the layout file's placement.
        ConstraintLayout constraintLayout =  (ConstraintLayout) electronic_zoom_icon.getParent();
        if (DeviceInfo.isFullScreenDevice(this)) {
            return;
        }
        // Double mode stacks the zoom icon above the preset icon, both right of the rocker.
        if (currentMode  == VideoPlayModeSelector.getMODE_DOUBLE()) {
            if (electronic_zoom_icon != null && !mCameraBean.supportRectifyAbility()) {
                electronic_zoom_icon.setVisibility(View.VISIBLE);
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(constraintLayout);
                constraintSet.connect(R.id.electronic_zoom_icon, ConstraintSet.TOP,
                        ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                constraintSet.connect(R.id.electronic_zoom_icon, ConstraintSet.BOTTOM,
                        R.id.added_preset_icon, ConstraintSet.TOP);
                constraintSet.connect(R.id.electronic_zoom_icon, ConstraintSet.START,
                        R.id.rocker_view, ConstraintSet.END);
                constraintSet.connect(R.id.electronic_zoom_icon, ConstraintSet.END,
                        ConstraintSet.PARENT_ID, ConstraintSet.END);
                constraintSet.applyTo(constraintLayout);


                ConstraintSet constraintSet1 = new ConstraintSet();
                constraintSet1.clone(constraintLayout);
                constraintSet1.connect(R.id.added_preset_icon, ConstraintSet.TOP,
                        R.id.electronic_zoom_icon, ConstraintSet.BOTTOM);
                constraintSet1.connect(R.id.added_preset_icon, ConstraintSet.BOTTOM,
                        ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                constraintSet1.connect(R.id.added_preset_icon, ConstraintSet.START,
                        R.id.rocker_view, ConstraintSet.END);
                constraintSet1.connect(R.id.added_preset_icon, ConstraintSet.END,
                        ConstraintSet.PARENT_ID, ConstraintSet.END);
                constraintSet1.applyTo(constraintLayout);
            }
        } else {
            // Other modes pin the zoom icon to the top and center the preset icon vertically, both
            // right of the rocker.
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(constraintLayout);
            constraintSet.connect(R.id.electronic_zoom_icon, ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            constraintSet.connect(R.id.electronic_zoom_icon, ConstraintSet.START,
                    R.id.rocker_view, ConstraintSet.END);
            constraintSet.connect(R.id.electronic_zoom_icon, ConstraintSet.END,
                    ConstraintSet.PARENT_ID, ConstraintSet.END);
            constraintSet.applyTo(constraintLayout);


            ConstraintSet constraintSet1 = new ConstraintSet();
            constraintSet1.clone(constraintLayout);
            constraintSet1.connect(R.id.added_preset_icon, ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            constraintSet1.connect(R.id.added_preset_icon, ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            constraintSet1.connect(R.id.added_preset_icon, ConstraintSet.START,
                    R.id.rocker_view, ConstraintSet.END);
            constraintSet1.connect(R.id.added_preset_icon, ConstraintSet.END,
                    ConstraintSet.PARENT_ID, ConstraintSet.END);
            constraintSet1.applyTo(constraintLayout);
        }
    }


    /**
     * 录像结束显示浮动提示
     */
    private void showRecordPrompt() {
        // Prompt type 1 makes the look button open the video list.
        this.promptType = 1;
        if (orientationStatus == 1) {
            record_capture_prompt_label.setText(getResources().getString(R.string.client_save_video_suc_tips));
            record_capture_prompt_layout.startAnimation(alpha_in);
            record_capture_prompt_layout.setVisibility(View.VISIBLE);
        } else {
            land_record_capture_prompt_label.setText(getResources().getString(R.string.client_save_video_suc_tips));
            land_record_capture_prompt_layout.startAnimation(alpha_in);
            land_record_capture_prompt_layout.setVisibility(View.VISIBLE);
        }
        // The prompt hides after 5 s; the old pending hide is removed first so it cannot close the
        // new prompt early.
        mHandler.removeCallbacks(hideRunnable);
        mHandler.postDelayed(hideRunnable, 5000L);
    }


    /**
     * 截图保存成功显示浮动提示
     */
    private void showCapturePrompt() {
        // Prompt type 2 makes the look button open the picture list.
        this.promptType = 2;
        if (orientationStatus == 1) {
            record_capture_prompt_label.setText(getResources().getString(R.string.client_save_video_suc_tips));
            record_capture_prompt_layout.startAnimation(alpha_in);
            record_capture_prompt_layout.setVisibility(View.VISIBLE);
        } else {
            land_record_capture_prompt_label.setText(getResources().getString(R.string.client_save_video_suc_tips));
            land_record_capture_prompt_layout.startAnimation(alpha_in);
            land_record_capture_prompt_layout.setVisibility(View.VISIBLE);
        }
        mHandler.removeCallbacks(hideRunnable);
        mHandler.postDelayed(hideRunnable, 5000L);
    }


    /**
     * New devices refresh the time-slot light view; old devices open the light list and tick the
     * row for the code, from 100 to 105.
     */
    private void setSelectIrMode() {
        if (!isOldDevice) {
            ZJLog.d("updateWhiteLightOpenFlag121", "success lightInterval =" + lightInterval);
            mNew_light_setting.updateLightMode(LiveVideoActivity.this, mDeviceId,0);
        } else {
            light_setting.setVisibility(View.VISIBLE);
            light_open_1_iv.setImageResource(R.drawable.unselect);
            light_open_3_iv.setImageResource(R.drawable.unselect);
            light_open_6_iv.setImageResource(R.drawable.unselect);
            light_open_10_iv.setImageResource(R.drawable.unselect);
            light_auto_iv.setImageResource(R.drawable.unselect);
            light_ir_iv.setImageResource(R.drawable.unselect);
            // An unknown code leaves every row unticked.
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
                default:
            }
        }
    }

    /**
     * Opens the time-slot editor with the slot under "MultiLight" and the edit flag under
     * "timerEdit".
     */
    private void startTimeSlotActivity(MultilightTimeDataBase data, boolean timeEdit) {
        Intent intent = new Intent();
        intent.setClass(this, TimeSlotSettingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("MultiLight", data);
        intent.putExtra("bundle", bundle);
        intent.putExtra("timerEdit", timeEdit);
        // Request code 2020.
        startActivityForResult(intent, 2020);
    }


    /**
     * Bottom sheet with video, voice and cancel; cancel just closes it.
     */
    private void showImmCallDialog(){
        DialogManager manager = DialogManager.getInstance();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_immersion_call_layout,null);
        manager.showDismissableBottom(this,view );
        view.findViewById(R.id.cancelBtn).setOnClickListener(v -> manager.dismiss());
        LiveVideoActivity activity = this;
        view.findViewById(R.id.videoCallBtn).setOnClickListener(v -> activity.onVideoCallDialogClick(manager, v));
        view.findViewById(R.id.voiceCallBtn).setOnClickListener(v -> activity.onVoiceCallDialogClick(manager, v));
    }


    /**
     * The landscape bars hide again 5 seconds after the call popup closes, as after any touch.
     */
    private void onLandCallPopupDismiss() {
        mHandler.postDelayed(runnable, 5000);
    }

    /**
     * Shows the landscape call popup centered above the landscape mic, and stops the bar auto-hide
     * while it is open.
     */
    private void showLandCallPopup(){
        // A popup already showing is kept.
        if(landCallPop != null && landCallPop.isShowing()) return;

        // The bars stay while the popup is open; onLandCallPopupDismiss re-arms the hide.
        mHandler.removeCallbacks(runnable);
        View view = LayoutInflater.from(this).inflate(R.layout.popup_land_call_layout,null);
        int w = (int) getResources().getDimension(R.dimen.dp_120);
        int h = (int) getResources().getDimension(R.dimen.dp_80);
        landCallPop = new PopupWindow(view,w,h);
        LiveVideoActivity activity = this;
        view.findViewById(R.id.videoCallBtn).setOnClickListener(v -> activity.onLandVideoCallClick(v));
        view.findViewById(R.id.voiceCallBtn).setOnClickListener(v -> activity.onLandVoiceCallClick(v));
        landCallPop.setOnDismissListener(() -> activity.onLandCallPopupDismiss());
        // place the popup centered above the landscape mic button
        Rect rect = new Rect();
        landscape_mic_image.getGlobalVisibleRect(rect);
        // x centers the popup on the mic: a mic spanning 600 to 700 px with a 360 px popup gives
        // 700 - 50 - 180 = 470.
        int x = rect.right - (rect.right - rect.left)/2 - w/2;
        // y puts it 10 dp above the mic: top 900 px, dp_10 = 30 px, height 240 px gives 630.
        int y = (int) (rect.top - getResources().getDimension(R.dimen.dp_10) - h);
        landCallPop.showAtLocation(landscape_mic_image,Gravity.NO_GRAVITY,x,y);
    }


    /**
     * Holds a zoom button for lens cameras with zoom bit 2: one step at once, then one every 100
     * ms until stopTimerForSpecified. Holding 1 s from 1.0 gives 11 steps, about 2.1x, capped at
     * the zoom length.
     */
    private void startTimerForSpecified(final int currentProgress) {
        mCameraBean = viewerDevice.getCameraBean(true);
        // The camera bean is read again so the zoom ability is current.
        int zoomAbility = mCameraBean.getZoomAbility();
        if ((zoomAbility & 2) == 2) {
            int startZoomLength =  DeviceManager.getInstance().getZoomLength(mDeviceId);
            changeZoomForSpecified(currentProgress, startZoomLength);
            LiveVideoActivity activity = this;
            // Ticks are emitted on an io thread and handled on the main thread.
            getZoomValTimerDisposable =
                    Observable.interval(100L, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> activity.onZoomValTimerTick(currentProgress, startZoomLength, aLong),
                                    throwable -> onZoomValTimerError(throwable));
        }
    }


    /**
     * One step of a held zoom button: the lens moves by 0.1 toward in (1) or out (any other
     * value), within 1.0 to the device's zoom length.
     */
    private void onZoomValTimerTick(int type, int zoomLength, Long tick) {
        changeZoomForSpecified(type, zoomLength);
    }

    /**
     * An error in the tick stream stops the steps.
     */
    private void onZoomValTimerError(Throwable throwable) {
        ZJLog.e(TAG, "zoom timer error: " + throwable);
        stopTimerForSpecified();
    }

    /**
     * Stops the repeating zoom steps, if any are running.
     */
    private void stopTimerForSpecified() {
        if (getZoomValTimerDisposable != null && !getZoomValTimerDisposable.isDisposed()) {
            getZoomValTimerDisposable.dispose();
        }
    }


    /**
     * Switches play mode. Cruise and camera selection stop first, the render view is placed for
     * the mode, and the light view and quality button move to the right parents.
     */
    private void switchPlayMode(Integer mode) {
        //播放模式改变，关闭5路电子巡航
        pauseElectronicCruise();
        if (hmMediaRenderView != null) {
            // Resets the renderer's chosen camera before the layout changes.
            hmMediaRenderView.resetGLRenderCamId();
        }
        currentMode = mode;
        // selectPlayModel places the render view before the mode-specific layout below.
        selectPlayModel(mode);
        // Double mode lays out the zoom icons, the title and the middle controls, then restarts a
        // stored cruise.
        if (mode == VideoPlayModeSelector.getMODE_DOUBLE()) {
            setZoomIconLayout(mode);
            initHumanRegionUI();
            if(middle_control_layout!=null){
                // A preset opened from the icon keeps the middle controls hidden in double-screen
                // play.
                if (isClickPreset) {
                    middle_control_layout.setVisibility(isDoubleScreenPlay ? View.GONE:View.VISIBLE);
                } else {
                    middle_control_layout.setVisibility(View.VISIBLE);
                }
            }
            checkShowZoomIcon();
            //多镜头转身,默认电子巡航
            defaultElectronicCruise();
            // orientationStatus holds Configuration values; 1 is portrait in both constant sets.
            if (hasMultipleCamera && orientationStatus == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                hmMediaRenderView.showLand3DPosition(true);
            }
        } else {
            // Single mode lays out the zoom icons, restarts a stored cruise and shows the middle
            // controls.
            if (mode == VideoPlayModeSelector.getMODE_SINGLE()) {
                setZoomIconLayout(mode);
                //多镜头转身,默认电子巡航
                defaultElectronicCruise();
                //切换单路后，默认显示中间控制区域
                if(middle_control_layout!=null){
                    middle_control_layout.setVisibility(View.VISIBLE);
                }
            }

            // Non-rectify cameras use the double-screen title outside double mode.
            if (mCameraBean != null &&  !mCameraBean.supportRectifyAbility()){
                double_screen_title_rl.setVisibility(View.VISIBLE);
                title_rl.setVisibility(View.GONE);
            }
            setVideoHeight();
            // Single-screen devices get the single screen mode with pinch zoom.
            if (hmMediaRenderView != null &&  !isDoubleScreenPlay) {
                hmMediaRenderView.setVideoScreenMode(getSingleVideoScreenMode());
                hmMediaRenderView.enableGestureZoom(true);
            }
        }

        // The light view goes back under rootLayout in every mode.
        if(mNew_light_setting!=null){
            ViewParent lightTimeParent= mNew_light_setting.getParent();
            if(lightTimeParent!=null){
                ((ViewGroup)lightTimeParent).removeView(mNew_light_setting);
            }

            if(rootLayout!=null){
                rootLayout.addView(mNew_light_setting);
            }
        }


        // The quality button is taken from any parent, then added either to the immersion fragment
        // or back to the status layout.
        if(quality_btn_ll!=null){
            //先移除
            ViewParent parent=quality_btn_ll.getParent();
            if(parent!=null){
                ((ViewGroup)parent).removeView(quality_btn_ll);
            }
            recordCapturePromptLayoutParent.removeView(quality_btn_ll);
            if(mode==VideoPlayModeSelector.getMODE_IMMERSION()){
                if(immersionModeFragment!=null){
                    immersionModeFragment.addQualityControl(quality_btn_ll);
                }
            }else {
                recordCapturePromptLayoutParent.addView(quality_btn_ll);
                if(mode==VideoPlayModeSelector.getMODE_SINGLE()){
                    setImmersionLayoutView();
                }
            }
        }

    }


    /**
     * 支持3D定位的设备首次显示3D引导对话框
     */
    private void threeNavigation() {
        // Shown once per device for cameras with 3D bit 2; the flag "Showed3DDialog<id>" is set as
        // soon as it shows.
        if ((mCameraBean.getSupport3dpositon() & 2) == 2 && !TextUtils.isEmpty(mDeviceId)
                && !EasySharedPrefs.getInstance(this).getBoolean("Showed3DDialog" + mDeviceId, false)) {
            View view = View.inflate(this, R.layout.live_video_3d_line_dialog, null);
            DialogManager dialogManager = DialogManager.getInstance().showCustomDialog(this, view, true);
            view.findViewById(R.id.close_iv).setOnClickListener(closeView -> dialogManager.dismiss());
            EasySharedPrefs.getInstance(this).putBoolean("Showed3DDialog" + mDeviceId, true);
        }
    }


    /**
     * 添加预置点
     */
    public void addPreset() {
        // Six is the most presets the list accepts.
        if (presetFragment != null && presetFragment.getPresetCount() == 6) {
            KdToast.showToast(R.string.preset_most_six);
            return;
        } else {
            // The frame is captured on an io thread and saved on the main thread.
            mLoadingDialog.showLoading(LiveVideoActivity.this);
            //对生成的预置点进行截图
            Observable.create(this::captureForPreset)
                    .subscribeOn(Schedulers.io()) // 指定订阅者线程为子线程
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::savePresetBitmap);
        }
    }



    /**
     * 红外模式选择对话框
     */
    public void alartIrDialog() {
        if (infraredModeSelectDialog == null) {
            infraredModeSelectDialog = new NightModeSettingDialog(this,mDeviceId,new IRModeListener() {
                @Override
                public void onIRModeChanged(@NonNull IRModeEnum irme) {
                    irMode = irme;
                    progressDialogs();
                    ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).setCamIRMode(irMode, new IResultCallback() {

                        @Override
                        public void onError(int i) {
                            dismissDialog();
                            showToast(R.string.warnning_request_failed);
                        }

                        @Override
                        public void onSuccess() {
                            dismissDialog();
                            irAuto = false;
                            setIrmodeIcon();
                            // Both day/night policies are sent after the mode change.
                            DeviceManager.getInstance().sendPolicy(mDeviceId,DefaultPolicyIDEnum.TIME_DNSET_1.intValue(),null);
                            DeviceManager.getInstance().sendPolicy(mDeviceId,DefaultPolicyIDEnum.TIME_DNSET_2.intValue(),null);

                        }
                    });


                }
            });

        }
        infraredModeSelectDialog.show();

    }



    /**
     * 退出后台
     */
    @Override
    public void appBackgroudFinish() {
        Log.e(TAG, "appBackgroudFinish");
        if (!exit){
            if(!apMode){
                exit();
            }
        }

    }



    /**
     * 自动红外模式
     */
    public void autoIRLed(View view) {
        progressDialogs();
        infrared_setting.setVisibility(View.GONE);
        if (viewerDevice != null) {
            viewerDevice.setCamIRMode(irMode, new IResultCallback() {

                @Override
                public void onSuccess() {
                    dismissDialog();
                    irAuto = false;
                    DeviceManager.getInstance().sendPolicy(mDeviceId,DefaultPolicyIDEnum.TIME_DNSET_1.intValue(),null);
                    DeviceManager.getInstance().sendPolicy(mDeviceId,DefaultPolicyIDEnum.TIME_DNSET_2.intValue(),null);
                }

                @Override
                public void onError(int errorCode) {
                    dismissDialog();
                    showToast(R.string.warnning_request_failed);
                }

            });
        }

    }


    /**
     * 截屏
     */
    @Background
    public void captureImage() {
        List<Bitmap> bit = hmMediaRenderView.captureVideoImages();
        // No frames report 400 straight away.
        if (bit != null && bit.size() > 0) {
            sharePath = "";
            // Counts null frames; if every frame is null the capture counts as failed.
            int blankCount = 0;
            for (int i = 0; i < bit.size(); i++) {
                Bitmap bt = bit.get(i);
                if (bt == null) {
                    blankCount++;
                    continue;
                }
                FileOutputStream fileOutputStream = null;
                try {
                    // File names are "<timestamp>_<index>.jpg", e.g. "…_0.jpg" and "…_1.jpg" for
                    // two frames.
                    String path = FileUtil.getOrCreateDirectory("Care/app_cache/local/picture").getAbsolutePath() + "/" + TimeUtils.getCurrentTimestamp() + "_" + i + ".jpg";
                    // sharePath gets the first saved file, or the second frame's file when there
                    // are several.
                    if (TextUtils.isEmpty(sharePath) || (bit.size() > 1 && i == 1)) {
                        sharePath = path;
                    }
                    File file = new File(path);
                    fileOutputStream = new FileOutputStream(file);
                    // Quality 100; a false result deletes the file and counts as an error.
                    if (!bt.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)) {
                        file.delete();
                        throw new IOException("compress returned false");
                    }
                } catch (Exception e) {
                    ZJLog.d("captureImage", "exception = " + e);
                    // Any error reports 400 and stops saving the rest.
                    mHandler.sendEmptyMessage(400);
                    e.printStackTrace();
                    return;
                } finally {
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.flush();
                            fileOutputStream.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            // Success needs at least one non-null frame.
            if (blankCount >= bit.size()) {
                mHandler.sendEmptyMessage(400);
            } else {
                // 发送截屏成功消息
                mHandler.sendEmptyMessage(200);
            }

        } else {
            mHandler.sendEmptyMessage(400);
        }
    }



    /**
     * Switches the camera on, then finishes through setCameraOpenSuccess.
     */
    protected void changeDeviceOpenFlag() {
        showWaitDlg();
        if (viewerDevice != null) {
            viewerDevice.setCameraOpenFlag(true, new IResultCallback() {

                @Override
                public void onSuccess() {
                    // Devices below the SDK version in this check with a timer policy on get the
                    // timer policy set again first.
                    boolean isSdkVersionLow = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getDeviceInfo().getSdkVersion() < 50725120 ? true : false;
                    if (isSdkVersionLow && MultiLightTimeSelectDialog.isTimerPolicyStatus(mDeviceId)) {
                        MultiLightTimeSelectDialog.setTimerPolicyStatus(mDeviceId, true, new IResultCallback() {

                            @Override
                            public void onSuccess() {
                                setCameraOpenSuccess();
                            }

                            @Override
                            public void onError(int errorCode) {
                                // The spinner hides on failure; the camera stays open in the SDK.
                                loading_progressbar.setVisibility(View.GONE);
                                showToast(R.string.warnning_request_failed);
                            }
                        });
                    } else {
                        setCameraOpenSuccess();
                    }
                }

                @Override
                public void onError(int errorCode) {
                    // Failure only shows a toast.
                    showToast(R.string.warnning_request_failed);

                }
            });
        }
    }


    /**
     * Closes the IR LED through the matching manager; success sets irAuto true.
     */
    public void closeIRLed10(View view) {
        mLoadingDialog.showLoading(LiveVideoActivity.this);
        infrared_setting.setVisibility(View.GONE);
        SimpleResultListener simpleResultListener = new SimpleResultListener() {
            @Override
            public void onSuccess() {
                mLoadingDialog.dismiss();
                irAuto = true;
            }

            @Override
            public void onFail() {
                mLoadingDialog.dismiss();
                showToast(R.string.warnning_request_failed);

            }
        };

        //判断是新设备还是旧设备
        if (isOldDevice) {
            oldLedTimerManager.closeLed(simpleResultListener);
        } else {
            ledTimerManager.closeLed(simpleResultListener);
        }
    }


    /**
     * 开关双向对讲
     */
    public void duplexDeviceTalk() {
        if (!isDuplexTalk) {
            // Talk starts only after the audio permission is granted.
            checkAudioPermission(() -> activateDuplexTalk());
            mic_image.setImageResource(R.mipmap.video_ic_speak_on);
            landscape_mic_image.setImageResource(R.mipmap.land_ic_speak_on);
            land_video_ic_buzzer_layout.setEnabled(false);
            video_ic_buzzer_iv.setImageResource(R.mipmap.video_ic_buzzernon_enable);
            video_ic_buzzer_layout.setEnabled(false);
            video_ic_buzzer_tv.setTextColor(ContextCompat.getColor(this, R.color.color_66666666));
            duplexing_device_intercomb_prompt.setText(R.string.click_close_intercom);
            sound_imgBtn.setImageResource(R.drawable.sound_on_selector);
            landscape_sound_image.setImageResource(R.drawable.land_sound_on_selector);
            // Duplex talk keeps playback on.
            hmMediaRenderView.stopMute();
        } else {
            mic_image.setImageResource(R.drawable.hold_talk_selector);
            landscape_mic_image.setImageResource(R.drawable.hold_talk_selector);
            land_video_ic_buzzer_layout.setEnabled(true);
            video_ic_buzzer_iv.setImageResource(R.mipmap.video_ic_buzzer);
            video_ic_buzzer_layout.setEnabled(true);
            video_ic_buzzer_tv.setTextColor(ContextCompat.getColor(this, R.color.color_666666));
            duplexing_device_intercomb_prompt.setText(R.string.click_open_intercom);
            // touchUp stops talk and restores the sound icons.
            touchUp();
        }
        // The flag flips after the UI, then the immersion fragment redraws its talk state.
        isDuplexTalk = !isDuplexTalk;
        immersionModeFragment.updateDuplexTalkState();
    }


    /**
     * Sets exit, releases the stream and closes the screen.
     */
    protected void exit() {
        ZJLog.i(TAG, "exit LiveVideoActivity");
        exit = true;
        release();
        finish();

    }



    @Override
    public void failureAlert(FunctionFailureEnum fs) {
        if (fs == FunctionFailureEnum.IN_CRUISE) {
            KdToast.showToast(R.string.preset_function_intelligent_settings_tips5, R.mipmap.preset_cruising_warning_icon);
            return;
        }
        if (fs == FunctionFailureEnum.THREE_D_NOT_SUPPORTED_ZOOM){
            ToastUtils.show(this,R.string.threed_not_supported_zoom);
            return;
        }
    }



    /**
     * Inflates the main layout with data binding and gives the talk control a new
     * DeviceControlState.
     */
    public View getLayoutRes() {
        LiveVideoMainBinding dataBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.live_video_main, null, false);
        dataBinding.talkControl.setController(new DeviceControlState());
        return dataBinding.getRoot();
    }


    /**
     * Reads the light code from the matching store and updates the light icon.
     */
    protected void getLightInterval() {
        if (!isOldDevice) {
            lightInterval = mWhiteLightTimePeriodMannage.getLightInterval(mDeviceId);
        } else {
            lightInterval = DeviceManager.getInstance().getLightInterval(mDeviceId);
        }
        selectLightImgButIcon();
    }


    /**
     * Updates one slot's open flag. A failure reverts the checkbox; when the successes reach
     * isRequestNum the light code is read again, the view closes and both counters reset.
     */
    private void updateMultiLightStatu(final CheckBox ivLightOpen, final boolean openFlag, final MultilightTimeDataBase bean) {
        bean.setOpenFlag(openFlag);
        mWhiteLightTimePeriodMannage.updateLightTime(bean, new SimpleResultListener() {
            @Override
            public void onSuccess() {
                ZJLog.d("updateWhiteLightOpenFlag1", "success lightInterval =" + lightInterval+"  bean = "+bean);
                // Counts this success toward the expected total.
                settingMultiLightNum++;
                bean.setOpenFlag(openFlag);
                ivLightOpen.setChecked(openFlag);
                // All requested slots are done.
                if (settingMultiLightNum == isRequestNum) {
                    isNetWorkRequest = false;
                    getLightInterval();
                    mNew_light_setting.setVisibility(View.GONE);
                    mLoadingDialog.dismiss();
                    settingMultiLightNum = 0;
                    isRequestNum = 0;
                }
            }

            @Override
            public void onFail() {
                ZJLog.d("updateWhiteLightOpenFlag2", "onFail lightInterval =" + lightInterval);
                // The checkbox goes back to its old state.
                ivLightOpen.setChecked(!openFlag);
                mLoadingDialog.dismiss();

            }
        });
    }


    /**
     * 1 for more than one lens, 2 for a single lens with a focal range (min below max), 0
     * otherwise. Loads the camera bean and lens list if still null.
     */
    public int getScaleType() {
        if (null == mCameraBean) {
            IZJViewerDevice device = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId);
            mCameraBean = device.isZoomDevice() ? device.getCameraBean(true) : device.getCamInfo();
        }
        if (null == mLensList) {
            mLensList = mCameraBean.getLensList();
        }
        // An empty or missing lens list gives 0.
        if (null != mLensList && mLensList.size() > 0) {
            if (mLensList.size() > 1) {
                return 1;
            } else {
                // A single lens with equal min and max focal lengths gives 0.
                if (mLensList.get(0).getMinfocalLength() < mLensList.get(0).getMaxfocalLength()) {
                    return 2;
                }
            }
        }
        return 0;
    }


    /**
     * Opens settings. NVR sub-devices use their own screen with the id cut before the last
     * underscore, e.g. "A1B2_3" gives "A1B2"; others use the launcher so onDeviceInfoResult runs
     * on return.
     */
    public void gotoSetting() {
        gotoSetting = true;
        if (isNvrSubDevice) {
            Intent intent = new Intent(this, NvrSubDeviceSettingActivity.class);
            intent.putExtra("groupId", groupId);
            // The part before the last underscore is the NVR's id.
            String tempMedeiaId = this.mDeviceId.substring(0, this.mDeviceId.lastIndexOf('_'));
            intent.putExtra("deviceId", tempMedeiaId);
            intent.putExtra("intent_sub_device_id", subDeviceID);
            intent.putExtra("device_name", deviceName);
            intent.putExtra("intent_sub_device_channel_id", channelId);
            intent.putExtra("check_device_version", getIntent().getStringExtra("check_device_version"));
            intent.putExtra("intent_sub_device", true);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, DeviceSettingActivity.class);
            intent.putExtra("groupId", groupId);
            intent.putExtra("deviceId", mDeviceId);
            intent.putExtra("ap_mode", apMode);
            intent.putExtra("from_live_video", true);
            // The launcher result triggers onDeviceInfoResult.
            launcher.launch(intent);
        }
    }


    /**
     * Event bus codes while resumed: 1020 renames, 1031 refreshes sensors when the hub is
     * disconnected, 1053 closes the screen, 1052 rebuilds the sensor list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventOnMainThread(BuyEvent event) {

        // Other codes are ignored.
        switch (event.getCode()) {
            case 1020:
                String deviceName = event.getData().toString();
                if (TextUtils.isEmpty(deviceName)) {
                    return;
                } else {
                    this.deviceName = deviceName;
                }
                double_screen_camera_name.setText(deviceName);
                camera_name.setText(this.deviceName);
                land_camera_name.setText(this.deviceName);
                break;
            case 1031:
                // A disconnected hub gets a sensor refresh.
                if (!izjViewerIoT.getIoTHubInfo().isHubConnect()) {
                    recyclerAdapter.refresh();
                }
                break;
            case 1053:
                // Not in AP mode, not stopped and not in settings.
                if (!apMode && !onStop && !gotoSetting) {
                    exit();
                }
                break;
            case 1052:
                refreshDACRecyclerView();
                break;
            default:
                break;
        }

    }


    /**
     * Wires click and touch listeners for every control that this activity handles itself.
     */
    public void initEvent() {
        if (sound_imgBtn != null) {
            sound_imgBtn.setOnClickListener(this);
        }
        if (mic_image != null) {
            mic_image.setOnTouchListener(this);
            mic_image.setOnLongClickListener(this);
        }
        if (record_imgBtn != null) {
            record_imgBtn.setOnClickListener(this);
        }
        if (capture_imgBtn != null) {
            capture_imgBtn.setOnClickListener(this);
        }

        if (land_control_img_rl != null) {
            land_control_img_rl.setOnClickListener(this);
        }

        if (ptz_imgBtn != null) {
            ptz_imgBtn.setOnClickListener(this);
        }
        if (mic_imgBtn != null) {
            mic_imgBtn.setOnClickListener(this);
        }
        if (play_back_btn != null) {
            play_back_btn.setOnClickListener(this);
        }
        if (dac_imgBtn != null) {
            dac_imgBtn.setOnClickListener(this);
        }

        if (dunction_imgBtn != null) {
            dunction_imgBtn.setOnClickListener(this);
        }

        if (light_setting != null) {
            light_setting.setOnClickListener(this);
        }
        if (infrared_setting != null) {
            infrared_setting.setOnClickListener(this);
        }
        if (ir_cancel_btn != null) {
            ir_cancel_btn.setOnClickListener(this);
        }
        if (weak_alarm_view != null) {
            weak_alarm_view.setOnClickListener(this);
        }
        if (weak_close_btn != null) {
            weak_close_btn.setOnClickListener(this);
        }
        if (record_capture_prompt_look != null) {
            record_capture_prompt_look.setOnClickListener(this);
        }
        if (record_capture_prompt_share != null) {
            record_capture_prompt_share.setOnClickListener(this);
        }
        // These four prompt controls are wired without null checks.
        record_capture_prompt_close.setOnClickListener(this);

        land_record_capture_prompt_look.setOnClickListener(this);

        land_record_capture_prompt_share.setOnClickListener(this);

        land_record_capture_prompt_close.setOnClickListener(this);

        if (fullScreen_imgBtn != null) {
            if(deviceType==DeviceTypeEnum.PICTURE_DOORBELL){
                fullScreen_imgBtn.setVisibility(View.GONE);
            }else {
                fullScreen_imgBtn.setVisibility(View.VISIBLE);
                fullScreen_imgBtn.setOnClickListener(this);
            }
        }
        landscape_sound_image.setOnClickListener(this);

        landscape_record_video.setOnClickListener(this);

        // With RVS video the landscape mic is a click button; otherwise it is held to talk.
        if (rvsVideoManager != null && rvsVideoManager.isSupportRvsVideo()) {
            landscape_mic_image.setOnClickListener(this);
        } else {
            landscape_mic_image.setOnTouchListener(this);
            landscape_mic_image.setOnLongClickListener(this);
        }

        View landscape_cap_img = findViewById(R.id.landscape_cap_img);
        if (landscape_cap_img != null) {
            landscape_cap_img.setOnClickListener(this);
        }

        quality_btn_ll.setOnClickListener(this);
        land_quality_btn_ll.setOnClickListener(this);

        View land_back_ll = findViewById(R.id.land_back_ll);
        if (land_back_ll != null) {
            land_back_ll.setOnClickListener(this);
        }

        live_direction_recovery_view.setOnClickListener(this);
        back_ll.setOnClickListener(this);
        double_screen_back_ll.setOnClickListener(this);
        live_video_setting_iv.setOnClickListener(this);
        double_screen_live_video_setting_iv.setOnClickListener(this);

        if (video_ic_buzzer_layout != null) {
            video_ic_buzzer_layout.setOnClickListener(this);
        }

        if (land_video_ic_buzzer_layout != null) {
            land_video_ic_buzzer_layout.setOnClickListener(this);
            land_video_ic_buzzer_countdown.setOnClickListener(this);
        }
        if (added_preset_icon != null) {
            added_preset_icon.setOnClickListener(this);
        }
    }


    /**
     * Connects the render view to the device with the VR mode for fish-eye, and sets the failure,
     * rate and cruise listeners. Loading then starts through initLoadingVideoUI.
     */
    public void initHmGLMediaView() {
        VRMode mode = fishEyeCamera ? VRMode.SideHemisphereCamber : VRMode.None;
        // 初始化设备连接
        hmMediaRenderView.initStream(mDeviceId, mode, hasMultipleCamera, null, LiveVideoActivity.this, new ZJMediaRenderView.PlayCallback() {
            @Override
            public void onPlayState(VODTypeEnum type, int error) {
                // A timeout before the first frame shows the connect-fail view and tells the
                // immersion fragment.
                if (!isVideoPlay && error == ErrorEnum.TIME_OUT.intValue()) {
                    isLowPower = false;
                    LiveVideoActivity.this.connect_fail_view.setVisibility(View.VISIBLE);
                    loading_video_layout.setVisibility(View.GONE);
                    if (immersionModeFragment != null)
                        immersionModeFragment.onConnectFailed();
                } else if (deviceType == DeviceTypeEnum.PICTURE_DOORBELL) {
                    if (type == VODTypeEnum.CREATE
                            && (ErrorEnum.ERR_SPEAK_LIMIT.intValue() == error || ErrorEnum.ERR_FULL.intValue() == error)) {
                        ToastUtils.showToast(getString(R.string.unable_to_intercom));
                        stopTalk();
                    }
                }
            }
        });
        // The VR mode is applied again after the stream is set up.
        hmMediaRenderView.switchVRMode(mode);
        if (hasMultipleCamera) {
            // Multi-camera devices report camera switches to onCameraStatusChanged.
            hmMediaRenderView.setOnInnerGLSurfaceViewChangedListener(this::onCameraStatusChanged);
        }
        hmMediaRenderView.setFailureLisener(this);
        hmMediaRenderView.setVideoRateLisener(this);
        hmMediaRenderView.setOnAutoPtzListener(this::onCruiseStateChanged);
        initLoadingVideoUI();
    }


    /**
     * Initialize the pan-tilt rocker views
     */
    protected void initRockerView() {
        rocker_view.setCallBackMode(RockerView.CallBackMode.CALL_BACK_MODE_STATE_CHANGE);
        // The portrait rocker fires when its direction changes. Fish-eye cameras step the virtual
        // joystick, rectify cameras move digitally, and others send PTZ commands.
        rocker_view.setOnDirectionListener(RockerView.DirectionMode.DIRECTION_4_ROTATE_45, new RockerView.OnDirectionListener() {
            @Override
            public void onDirection(RockerView.Direction direction) {
                // manual PTZ control is refused while the cruise is running
                if (ZJViewerSdk.getInstance().getPresetInstance(LiveVideoActivity.this).isSupportIntelligentCruise(mDeviceId)
                        && null!= presetFragment && presetFragment.isIntelligentCruiseEnabled() && presetFragment.isTimedCruiseChecked()) {
                    KdToast.showToast(com.torrelia.care.viewer.R.string.preset_function_intelligent_settings_tips5,com.torrelia.care.viewer.R.mipmap.preset_cruising_warning_icon);
                }else {
                    switch (direction) {
                        case DIRECTION_LEFT:
                            control_left_pressed_iv.setVisibility(View.VISIBLE);
                            control_right_pressed_iv.setVisibility(View.GONE);
                            control_up_pressed_iv.setVisibility(View.GONE);
                            control_down_pressed_iv.setVisibility(View.GONE);
                            if (fishEyeCamera) {
                                // Fish-eye left and right step the view; up and down zoom in and
                                // out (ScalePlus, ScaleSub).
                                VirtualJoysticControlStart(VRVirtualJoysticDirection.Left);
                            } else {
                                if (mCameraBean.supportRectifyAbility()) {
                                    // Rectify cameras move with 10 and 20, passing whether the
                                    // mode is double.
                                    hmMediaRenderView.startPtzMove(PTZCtrlTypeEnum.LEFT,10,20, currentMode == VideoPlayModeSelector.getMODE_DOUBLE());
                                }else {
                                    // Other cameras get a device PTZ command with 360 and
                                    // ctrlPtzSpeed.
                                    viewerDevice.startCtrlPtz(PTZCtrlTypeEnum.LEFT, 360, ctrlPtzSpeed, null);
                                }
                            }

                            break;
                        case DIRECTION_RIGHT:
                            control_right_pressed_iv.setVisibility(View.VISIBLE);
                            control_left_pressed_iv.setVisibility(View.GONE);
                            control_up_pressed_iv.setVisibility(View.GONE);
                            control_down_pressed_iv.setVisibility(View.GONE);
                            if (fishEyeCamera) {
                                VirtualJoysticControlStart(VRVirtualJoysticDirection.Right);
                            } else {
                                if (mCameraBean.supportRectifyAbility()) {
                                    hmMediaRenderView.startPtzMove(PTZCtrlTypeEnum.RIGHT,10,20, currentMode == VideoPlayModeSelector.getMODE_DOUBLE());
                                }else {
                                    viewerDevice.startCtrlPtz(PTZCtrlTypeEnum.RIGHT, 360, ctrlPtzSpeed, null);
                                }
                            }

                            break;
                        case DIRECTION_UP:
                            control_up_pressed_iv.setVisibility(View.VISIBLE);
                            control_left_pressed_iv.setVisibility(View.GONE);
                            control_right_pressed_iv.setVisibility(View.GONE);
                            control_down_pressed_iv.setVisibility(View.GONE);
                            if (fishEyeCamera) {
                                VirtualJoysticControlStart(VRVirtualJoysticDirection.ScalePlus);
                            } else {
                                if (mCameraBean.supportRectifyAbility()) {
                                    hmMediaRenderView.startPtzMove(PTZCtrlTypeEnum.UP,10,20, currentMode == VideoPlayModeSelector.getMODE_DOUBLE());
                                }else {
                                    viewerDevice.startCtrlPtz(PTZCtrlTypeEnum.UP, 360, ctrlPtzSpeed, null);
                                }
                            }

                            break;
                        case DIRECTION_DOWN:
                            control_down_pressed_iv.setVisibility(View.VISIBLE);
                            control_left_pressed_iv.setVisibility(View.GONE);
                            control_right_pressed_iv.setVisibility(View.GONE);
                            control_up_pressed_iv.setVisibility(View.GONE);
                            if (fishEyeCamera) {
                                VirtualJoysticControlStart(VRVirtualJoysticDirection.ScaleSub);
                            } else {
                                if (mCameraBean.supportRectifyAbility()) {
                                    hmMediaRenderView.startPtzMove(PTZCtrlTypeEnum.DOWN,10,20, currentMode == VideoPlayModeSelector.getMODE_DOUBLE());
                                }else {
                                    viewerDevice.startCtrlPtz(PTZCtrlTypeEnum.DOWN, 360, ctrlPtzSpeed, null);
                                }
                            }

                            break;
                    }
                }
            }

            @Override
            public void onStart() {
                control_left_pressed_iv.setVisibility(View.GONE);
                control_right_pressed_iv.setVisibility(View.GONE);
                control_up_pressed_iv.setVisibility(View.GONE);
                control_down_pressed_iv.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() {
                control_left_pressed_iv.setVisibility(View.GONE);
                control_right_pressed_iv.setVisibility(View.GONE);
                control_up_pressed_iv.setVisibility(View.GONE);
                control_down_pressed_iv.setVisibility(View.GONE);
                // Release stops whichever move started.
                if (fishEyeCamera) {
                    VirtualJoysticControlStop();
                } else {
                    // Rectify cameras stop the digital move.
                    if (mCameraBean.supportRectifyAbility()) {
                        hmMediaRenderView.stopPtzMove();
                    }else {
                        // 已经勾选定时巡航，过滤掉结束
                        if (null!= presetFragment && presetFragment.isTimedCruiseChecked()) {
                            return;
                        }
                        viewerDevice.stopCtrlPtz(null);
                    }
                }

            }
        });
        land_left_rocker.setCallBackMode(RockerView.CallBackMode.CALL_BACK_MODE_STATE_CHANGE);
        // The left landscape rocker always sends device PTZ commands at speed 10.
        land_left_rocker.setOnDirectionListener(RockerView.DirectionMode.DIRECTION_4_ROTATE_45, new RockerView.OnDirectionListener() {

            @Override
            public void onDirection(RockerView.Direction direction) {
                if (ZJViewerSdk.getInstance().getPresetInstance(LiveVideoActivity.this).isSupportIntelligentCruise(mDeviceId)
                        && null!= presetFragment && presetFragment.isIntelligentCruiseEnabled() && presetFragment.isTimedCruiseChecked()) {
                    KdToast.showToast(com.torrelia.care.viewer.R.string.preset_function_intelligent_settings_tips5,com.torrelia.care.viewer.R.mipmap.preset_cruising_warning_icon);
                }else {
                    switch (direction) {
                        case DIRECTION_LEFT:
                            land_left_control_left_pressed_iv.setVisibility(View.VISIBLE);
                            land_left_control_right_pressed_iv.setVisibility(View.GONE);
                            land_left_control_up_pressed_iv.setVisibility(View.GONE);
                            land_left_control_down_pressed_iv.setVisibility(View.GONE);
                            // Left, right, up and down map to the same PTZ types.
                            viewerDevice.startCtrlPtz(PTZCtrlTypeEnum.LEFT, 360, 10, null);
                            break;
                        case DIRECTION_RIGHT:
                            land_left_control_right_pressed_iv.setVisibility(View.VISIBLE);
                            land_left_control_left_pressed_iv.setVisibility(View.GONE);
                            land_left_control_up_pressed_iv.setVisibility(View.GONE);
                            land_left_control_down_pressed_iv.setVisibility(View.GONE);
                            viewerDevice.startCtrlPtz(PTZCtrlTypeEnum.RIGHT, 360, 10, null);
                            break;
                        case DIRECTION_UP:
                            land_left_control_up_pressed_iv.setVisibility(View.VISIBLE);
                            land_left_control_left_pressed_iv.setVisibility(View.GONE);
                            land_left_control_right_pressed_iv.setVisibility(View.GONE);
                            land_left_control_down_pressed_iv.setVisibility(View.GONE);
                            viewerDevice.startCtrlPtz(PTZCtrlTypeEnum.UP, 360, 10, null);
                            break;
                        case DIRECTION_DOWN:
                            land_left_control_down_pressed_iv.setVisibility(View.VISIBLE);
                            land_left_control_left_pressed_iv.setVisibility(View.GONE);
                            land_left_control_right_pressed_iv.setVisibility(View.GONE);
                            land_left_control_up_pressed_iv.setVisibility(View.GONE);
                            viewerDevice.startCtrlPtz(PTZCtrlTypeEnum.DOWN, 360, 10, null);
                            break;
                    }
                }
            }

            @Override
            public void onStart() {
                land_left_control_left_pressed_iv.setVisibility(View.GONE);
                land_left_control_right_pressed_iv.setVisibility(View.GONE);
                land_left_control_up_pressed_iv.setVisibility(View.GONE);
                land_left_control_down_pressed_iv.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() {
                land_left_control_left_pressed_iv.setVisibility(View.GONE);
                land_left_control_right_pressed_iv.setVisibility(View.GONE);
                land_left_control_up_pressed_iv.setVisibility(View.GONE);
                land_left_control_down_pressed_iv.setVisibility(View.GONE);
                // Fish-eye release still stops the joystick.
                if (fishEyeCamera) {
                    VirtualJoysticControlStop();
                } else {
                    // 已经勾选定时巡航，过滤掉结束
                    if (null!= presetFragment && presetFragment.isTimedCruiseChecked()) {
                        return;
                    }
                    viewerDevice.stopCtrlPtz(null);
                }

            }
        });

        land_right_rocker.setCallBackMode(RockerView.CallBackMode.CALL_BACK_MODE_STATE_CHANGE);
        // The right landscape rocker mirrors the left one.
        land_right_rocker.setOnDirectionListener(RockerView.DirectionMode.DIRECTION_4_ROTATE_45, new RockerView.OnDirectionListener() {

            @Override
            public void onDirection(RockerView.Direction direction) {
                if (ZJViewerSdk.getInstance().getPresetInstance(LiveVideoActivity.this).isSupportIntelligentCruise(mDeviceId)
                        && null!= presetFragment && presetFragment.isIntelligentCruiseEnabled() && presetFragment.isTimedCruiseChecked()) {
                    KdToast.showToast(com.torrelia.care.viewer.R.string.preset_function_intelligent_settings_tips5,com.torrelia.care.viewer.R.mipmap.preset_cruising_warning_icon);
                }else {

                    switch (direction) {
                        case DIRECTION_LEFT:
                            land_right_control_left_pressed_iv.setVisibility(View.VISIBLE);
                            land_right_control_right_pressed_iv.setVisibility(View.GONE);
                            land_right_control_up_pressed_iv.setVisibility(View.GONE);
                            land_right_control_down_pressed_iv.setVisibility(View.GONE);
                            viewerDevice.startCtrlPtz(PTZCtrlTypeEnum.LEFT, 360, 10, null);
                            break;
                        case DIRECTION_RIGHT:
                            land_right_control_right_pressed_iv.setVisibility(View.VISIBLE);
                            land_right_control_left_pressed_iv.setVisibility(View.GONE);
                            land_right_control_up_pressed_iv.setVisibility(View.GONE);
                            land_right_control_down_pressed_iv.setVisibility(View.GONE);
                            viewerDevice.startCtrlPtz(PTZCtrlTypeEnum.RIGHT, 360, 10, null);
                            break;
                        case DIRECTION_UP:
                            land_right_control_up_pressed_iv.setVisibility(View.VISIBLE);
                            land_right_control_left_pressed_iv.setVisibility(View.GONE);
                            land_right_control_right_pressed_iv.setVisibility(View.GONE);
                            land_right_control_down_pressed_iv.setVisibility(View.GONE);
                            viewerDevice.startCtrlPtz(PTZCtrlTypeEnum.UP, 360, 10, null);
                            break;
                        case DIRECTION_DOWN:
                            land_right_control_down_pressed_iv.setVisibility(View.VISIBLE);
                            land_right_control_left_pressed_iv.setVisibility(View.GONE);
                            land_right_control_right_pressed_iv.setVisibility(View.GONE);
                            land_right_control_up_pressed_iv.setVisibility(View.GONE);
                            viewerDevice.startCtrlPtz(PTZCtrlTypeEnum.DOWN, 360, 10, null);
                            break;
                    }
                }
            }

            @Override
            public void onStart() {
                land_right_control_left_pressed_iv.setVisibility(View.GONE);
                land_right_control_right_pressed_iv.setVisibility(View.GONE);
                land_right_control_up_pressed_iv.setVisibility(View.GONE);
                land_right_control_down_pressed_iv.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() {
                land_right_control_left_pressed_iv.setVisibility(View.GONE);
                land_right_control_right_pressed_iv.setVisibility(View.GONE);
                land_right_control_up_pressed_iv.setVisibility(View.GONE);
                land_right_control_down_pressed_iv.setVisibility(View.GONE);

                if (fishEyeCamera) {
                    VirtualJoysticControlStop();
                } else {
                    // 已经勾选定时巡航，过滤掉结束
                    if (null!= presetFragment && presetFragment.isTimedCruiseChecked()) {
                        return;
                    }
                    viewerDevice.stopCtrlPtz(null);
                }

            }
        });




    }


    @SuppressLint("ClickableViewAccessibility")
    protected void initView() {
        land_screen_rl = findViewById(R.id.land_screen_rl);
        relative_up = findViewById(R.id.relative_up);
        relative_down = findViewById(R.id.relative_down);
        land_left_rocker_rl = findViewById(R.id.land_left_rocker_rl);
        land_right_rocker_rl = findViewById(R.id.land_right_rocker_rl);
        mDeviceTrafficTips = findViewById(R.id.device_traffic_tips);
        View mVideoPlayModeView = findViewById(R.id.video_paly_mode_iv);
        View mVideoPlayModeBottomView = findViewById(R.id.play_mode_select);
        // 添加蜂鸣按钮
        View buzzer = findViewById(R.id.video_ic_buzzer_group);
        ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().getHumanRegionAbility();
        // The play-mode buttons appear only for double-screen devices.
        if (isDoubleScreenPlay) {
            mVideoPlayModeView.setVisibility(View.VISIBLE);
            mVideoPlayModeBottomView.setVisibility(View.VISIBLE);
        } else {
            mVideoPlayModeView.setVisibility(View.GONE);
            mVideoPlayModeBottomView.setVisibility(View.GONE);
        }
        mVideoPlayModeBottomView.setOnClickListener(this);
        mVideoPlayModeView.setOnClickListener(this);
        // The buzzer group stays hidden; the landscape buzzer shows for one-key alarm devices.
        if(DeviceAbilityTools.INSTANCE.isSupportOneKeyAlarm(mDeviceId)) {
            buzzer.setVisibility(View.GONE);
            land_video_ic_buzzer_layout.setVisibility(View.VISIBLE);
        }else {
            buzzer.setVisibility(View.GONE);
            land_video_ic_buzzer_layout.setVisibility(View.GONE);
        }
        mLensManager = LensManager.getInstance();
        added_preset_icon = findViewById(R.id.added_preset_icon);
        ptz_ability_layout = findViewById(R.id.ptz_ability_layout);
        live_direction_recovery_view = findViewById(R.id.live_direction_recovery_view);
        camera_name.setText(deviceName);
        double_screen_camera_name.setText(deviceName);
        land_camera_name.setText(deviceName);
        // The video area takes the full display width.
        video_bg_params = (RelativeLayout.LayoutParams) video_bg_rl.getLayoutParams();
        if(null != video_bg_params){
            video_bg_params.width = mDisplayWidth;
        }
        // Fish-eye cameras get the fish-eye title and the arrow buttons; double-screen devices use
        // initHumanRegionUI; others use the single layout.
        if (fishEyeCamera) {
            setAlarmMarginTop(true);
            StatusBarUtil.create(this).setDarkMode(true).applyStatusBar();
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                Window window = getWindow();
                window.setStatusBarColor(getResources().getColor(R.color.fish_camera_title_color));
            }
            setFishEyeCameraTitle();
            setDirectionTouchListener();
            rocker_view.setAreaBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.rocker_area_bg_fish, null));
        } else if (isDoubleScreenPlay) {
            initHumanRegionUI();
        }
        else {
            double_screen_title_rl.setVisibility(View.VISIBLE);
            title_rl.setVisibility(View.GONE);
            setVideoHeight();
            if (hmMediaRenderView != null) {
                hmMediaRenderView.setVideoScreenMode(getSingleVideoScreenMode());
                hmMediaRenderView.enableGestureZoom(true);
            }
        }
        // The edited params go back to the view.
        video_bg_rl.setLayoutParams(video_bg_params);
        record_capture_prompt_label.setTextColor(getResources().getColor(R.color.white));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) land_record_capture_prompt_layout.getLayoutParams();
        // The landscape prompt gets 3/5 of the display height.
        params.width = mDisplayHeight * 3 / 5;
        land_record_capture_prompt_layout.setLayoutParams(params);
        initEvent();
        ZoomInTouchListener zoomInTouchListener = new ZoomInTouchListener();
        ZoomOutTouchListener zoomOutTouchListener = new ZoomOutTouchListener();
        land_small_zoom.setOnTouchListener(zoomOutTouchListener);
        land_big_zoom.setOnTouchListener(zoomInTouchListener);
        // Reads the open flag before initHmGLMediaView, so the load chain knows whether the stream
        // may start.
        refreshDeviceCloseView(device_close_rl, device_switch, open_device_tv);
        // Starts the stream setup and the loading chain.
        initHmGLMediaView(); //初始化播放控件
        initRockerView();
        setTouchListener();
        List<StreamBean> streamerList = viewerDevice.getCamInfo().getStreamerList();
        // Aspect ratio of stream 0, default 16:9; a 1920×1080 stream gives 1.778.
        float width = 0, height = 0, ratio = 16 / 9f;
        if (streamerList != null && streamerList.size() > 0) {
            width = streamerList.get(0).getVideoParam().getVideoWidth();
            height = streamerList.get(0).getVideoParam().getVideoHeight();
        }
        if (width != 0 && height != 0) {
            ratio = width / height;
        }
        // The last picture is sized to the video height times the ratio: 606 px at 1.778 gives a
        // width of 1077 px.
        if (!isDoubleScreenPlay) {
            int sHeight = video_bg_params.height;
            int sWidth = (int) (sHeight * ratio);
            if (awakeAbility == null) {
                awakeAbility = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getDeviceInfo().getAwakeAbility();
            }
            // Devices with the remote-awake bit do not show the saved picture.
            if ((awakeAbility.intValue() & AwakeAbilityEnum.REMOTE_AWAKE.intValue()) != AwakeAbilityEnum.REMOTE_AWAKE.intValue()) {
                DeviceScreenshotLoader.getInstance().loadScreenshot(mDeviceId, last_image_iv, sWidth, sHeight);
            }
        }
        if (pageFunctionModel.getLiveVideo().isIoTSuit()) {
            initRecyclerView();
        }
        //4G 设备流量包提示
        ZJViewerSdk.getInstance().unregister4GPackageNoticeListener(fourGPackageNoticeListener);
        // Only 4G devices that are not wired get the traffic tips.
        if (deviceInfo.isSupport4G() && !is4GDeviceWired()) {
            deviceTrafficTips(mDeviceTrafficTips);
            //流量不足提示
            ZJViewerSdk.getInstance().register4GPackageNoticeListener(fourGPackageNoticeListener = new I4GPackageNoticeListener() {
                @Override
                public void on4GPackageNotice(String deviceId, String subId, I4GNoticeType noticeType) {
                    ZJLog.d("on4GPackageNotice", "noticeType = " + noticeType);
                    // Expiring and insufficient notices refresh the tip; the other kinds only post
                    // event 1013.
                    if (noticeType.intValue() == I4GNoticeType.EXPIRING.intValue()) {
                        deviceTrafficTips(mDeviceTrafficTips);
                    } else if (noticeType.intValue() == I4GNoticeType.EXPIRED.intValue()) {
                    } else if (noticeType.intValue() == I4GNoticeType.INSUFFICIENT.intValue()) {
                        deviceTrafficTips(mDeviceTrafficTips);
                    } else if (noticeType.intValue() == I4GNoticeType.DEPLETED.intValue()) {
                    } else if (noticeType.intValue() == I4GNoticeType.CARD_ERROR.intValue()) {
                    }
                    // Every notice posts bus event 1013.
                    EventBus.getDefault().post(new BuyEvent<>(1013));
                }
            });
        }
        // Zoom, function, preset and tab setup follow.
        initMonitorTimePeriodEvent();
        setFunctionFragment(false);
        initPresetLayout();
        initDeviceView();
    }


    /**
     * Reads the intent extras and the device facts used by the rest of setup.
     */
    protected void initValue(Intent intent) {
        isNvrSubDevice = intent.getBooleanExtra("intent_sub_device", false);
        subDeviceID = intent.getStringExtra("intent_sub_device_id");
        groupId = intent.getStringExtra("groupId");
        deviceName = intent.getStringExtra("device_name");
        channelId = intent.getIntExtra("intent_sub_device_channel_id", -1);
        mDeviceId = intent.getStringExtra("deviceId");
        isAutoVideoCall = intent.getBooleanExtra("autoVideoCall", false);
        // The double-screen flag is looked up from the device id.
        isDoubleScreenPlay = VideoPlayModeSelector.isDoubleScreenPlay(mDeviceId);
        isShared = DeviceManager.getInstance().isSharedDevice(mDeviceId);
        apMode = intent.getBooleanExtra("ap_mode", false);
        ZJLog.i("LiveVideoActivity", "deviceId:" + mDeviceId + ",isShared:" + isShared + ",apMode:" + apMode);
        // The calling-time record is tied to this device.
        CallGlobals.setCallingTime(mDeviceId);
        fishEyeCamera = DeviceManager.getInstance().isFishEyeCamera(mDeviceId);
        // Weak notices are enabled while this screen lives; onDestroy turns them off.
        NotificationManager.getInstance().setWeakNotice(true);
        IZJViewerDevice device = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId);
        deviceInfo = device.getDeviceInfo();
        presetInfo = device.getPresetInfo();
        deviceType = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getDeviceInfo().getDeviceType();
        CameraBean mCamera = device.isZoomDevice() ? device.getCameraBean(true) : device.getCamInfo();
        // Without zoom ability the scale is 1. With bit 2 it is the current zoom, or 1 when that
        // is 0. Otherwise 1.
        if (mCamera.getZoomAbility() == 0) // 不支持数字放大
            currVideoZoomScale = 1;
        else if ((mCamera.getZoomAbility() & 2) == 2) // 支持数字放大
            currVideoZoomScale = mCamera.getCurZoom() != 0 ? mCamera.getCurZoom() : 1;
        else
            currVideoZoomScale = 1;
        int camCount = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getDeviceCamCount();
        int workType = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getDeviceWorkType();
        // Multiple cameras need work type 0 as well.
        hasMultipleCamera = camCount > 1 && workType == 0;
        rvsVideoManager = new RvsVideoManager(mDeviceId);
        // RVS video also needs a camera on the phone.
        isSupportRvsVideo = rvsVideoManager.isSupportRvsVideo() && CameraUtils.INSTANCE.checkCameraHardware();
    }


    /**
     * Loads SDK handles and device abilities. It names the fragment, so initDoubleVideoPlay must
     * have found it first.
     */
    protected void loadDeviceConfig(String deviceId) {
        izjViewerIoT = ZJViewerSdk.getInstance().newIoTInstance(deviceId);
        viewerDevice = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId);
        // The zoom-device flag changes 3D navigation and gesture PTZ.
        zoomDevice = viewerDevice.isZoomDevice();
        mCameraBean = viewerDevice.getCameraBean(true);
        isOldDevice = ZJViewerSdk.getInstance().getOldInstance().isOldDevice(mDeviceId);
        isDuplex = DeviceAbilityTools.INSTANCE.isDuplex(mDeviceId);
        // Old devices get OldLedTimerManager, others LedTimerManager.
        if (isOldDevice) {
            oldLedTimerManager = new OldLedTimerManager(mDeviceId);
        } else {
            ledTimerManager = new LedTimerManager(mDeviceId);
        }
        mDeviceStrategyManager = new MotionAlarmConfig(mDeviceId);
        deviceInfo = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getDeviceInfo();
        // The extra's name wins; then the device's; then a default.
        if (TextUtils.isEmpty(deviceName)) {
            deviceName = deviceInfo.getDeviceName();
            if (TextUtils.isEmpty(deviceName))
                deviceName = getString(R.string.default_new_device_name);
        }
        // The immersion fragment gets the same name.
        immersionModeFragment.setDeviceName(deviceName);
        CameraBean camInfo = viewerDevice.getCamInfo();
        InnerIoTInfo innerIoTInfo = izjViewerIoT.getInnerIoTInfo();
        IoTHubInfo ioTHubInfo = izjViewerIoT.getIoTHubInfo();
        // Hub support or a live hub connection counts.
        supportRd = ioTHubInfo.isSupportHub() || ioTHubInfo.isHubConnect();
        supportIRLed = camInfo.isSupportIRLed();
        supportWhiteLamp = innerIoTInfo.isSupportWhiteLamp();
        supportAttachPTZ = innerIoTInfo.isSupportAttachPtz();
        supportPtz = camInfo.isSupportPtz();
        ZJLog.e(BaseActivity.TAG, "supportRd:" + supportRd + ",supportIRLed:" + supportIRLed + ",supportWhiteLamp:" + supportWhiteLamp
                + ",supportAttachPTZ:" + supportAttachPTZ + ",supportPtz:" + supportPtz);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 2020 marks a return from the slot editor with data; the light code is read again.
        if (resultCode == 2020 && data != null) {
            getLightInterval();

        }
    }


    /**
     * In landscape, toggles both bars with a 5 s auto-hide; the rocker or 3D-zoom overlay keeps
     * the bars up.
     */
    public void landscapeViewAnimate() {
        if (getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE) {
            // Bars hidden: show them and move the call timer up.
            if (relative_up.getVisibility() == View.GONE) {
                if (!isLandRockerShowing && !isLandZoomShowing) {
                    relative_up.startAnimation(slide_up_in);
                    relative_up.setVisibility(View.VISIBLE);
                    relative_down.startAnimation(slide_bottom_in);
                    relative_down.setVisibility(View.VISIBLE);
                    checkCallTimerMargin(true);
                }
                // The auto-hide is posted even when an overlay kept the bars.
                mHandler.postDelayed(runnable, 5000L);
                orientationStatus = Configuration.ORIENTATION_LANDSCAPE;
            } else {
                if (landCallPop != null && landCallPop.isShowing()) {
                    landCallPop.dismiss();

                }
                if (!isLandRockerShowing && !isLandZoomShowing) {
                    relative_up.startAnimation(slide_up_out);
                    relative_up.setVisibility(View.GONE);
                    relative_down.startAnimation(slide_bottom_out);
                    relative_down.setVisibility(View.GONE);
                    checkCallTimerMargin(false);
                }

                // Hiding cancels any pending auto-hide.
                mHandler.removeCallbacks(runnable);
            }
        }
    }


    /**
     * Handles every control wired in initEvent. Any click other than the play-mode buttons makes
     * the middle controls visible again.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        int i = v.getId();
        if (i != R.id.video_paly_mode_iv && i != R.id.play_mode_select) {
            if (middle_control_layout.getVisibility() == View.GONE) {
                middle_control_layout.setVisibility(View.VISIBLE);
            }
        }
        // 返回
        if (i == R.id.back_ll
            || i == R.id.double_screen_back_ll)
        {
            // Back reports the session, then exits.
            onLiveVideoEvent();
            exit();
        }
        // 设置
        else if (i == R.id.live_video_setting_iv
            || i == R.id.double_screen_live_video_setting_iv)
        {
            gotoSetting();
        }
        // 静音
        else if ((i == R.id.sound_imgBtn || i == R.id.landscape_sound_image))
        {
            soundOfforOn();
        }
        // 蜂鸣器
        else if (i == R.id.video_ic_buzzer_layout || i == R.id.land_video_ic_buzzer_layout || i == R.id.land_video_ic_buzzer_countdown) {

            // Buzzer clicks go to the function fragment when it exists.
            if (videoFunctionFragment != null) videoFunctionFragment.attach(this);
        }
        // 录制
        else if (i == R.id.record_imgBtn || i == R.id.landscape_record_video)
        {
            // The record button toggles recording.
            if (recording)
            {
                stopRecordVideo();
            }
            else
            {
                startRecordVideo();
            }
        }
        // 拍照
        else if (i == R.id.capture_imgBtn || i == R.id.landscape_cap_img) {
            // Capture runs in the background and reports through the handler.
            captureImage();
        }
        // 横屏全屏
        else if (i == R.id.fullScreen_imgBtn) {
            // Full screen forces landscape; changeScreen unlocks it after 2 s if auto-rotate is
            // on.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            changeScreen();

        } else if (i == R.id.custom_time_period_iv) {
            // Timed full-colour devices open the time dialog; others mark code 108 and open the
            // light choice.
            if (isTimer) {
                if (multiLightTimeSelectDialog != null) {
                    multiLightTimeSelectDialog.createDialog();
                    return;
                }
            }
            lightInterval = 108;
            setSelectIrMode();

        }


        // 横屏返回
        else if (i == R.id.land_back_ll)
        {
            // Landscape back forces portrait, then unlocks after 2 s if auto-rotate is on.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            changeScreen();
        }
        // 主副码流切换
        else if (i == R.id.quality_btn_ll || i == R.id.land_quality_btn_ll)
        {
            // The quality buttons flip the stream: index 1 becomes 0 and the reverse; e.g. from
            // VGA (1) a tap switches to HD (0).
            isHD = !isHD;
            disable_view.setVisibility(View.VISIBLE);
            setVideoStreamUI(false, isHD);
            // Stores the new index so getStreamIndex picks it next time.
            EasySharedPrefs.getInstance(this).putInt(mDeviceId + "one_video_stream", isHD ? 1 : 0);
        }

        // 横屏摇杆显示切换
        else if (i == R.id.land_control_img_rl)
        {


            // Rocker toggle: on hides the bottom bar, shows the right rocker and moves the zoom
            // buttons to the start side; off hides the rockers, brings the bottom bar back with a
            // 5 s auto-hide and hides the zoom buttons.
            if (isLandRockerShowing)
            {
                land_control_img.setImageResource(R.drawable.land_control_image_off);
                land_left_rocker_rl.setVisibility(View.GONE);
                land_right_rocker_rl.setVisibility(View.GONE);
                if (relative_down.getVisibility() == View.GONE) {
                    relative_down.startAnimation(slide_bottom_in);
                    relative_down.setVisibility(View.VISIBLE);
                    mHandler.removeCallbacks(runnable);
                    mHandler.postDelayed(runnable, 5000);
                }
                land_zoom_layout.setVisibility(View.GONE);
            }
            else
            {
                // Turning the rockers on turns 3D positioning off.
                isLandZoomShowing = false;
                navigation_3d.setChecked(false);
                mHandler.removeCallbacks(runnable);
                land_control_img.setImageResource(R.drawable.land_control_image_on);
                if (!isLandZoomShowing) {
                    if (relative_down.getVisibility() == View.VISIBLE) {
                        relative_down.startAnimation(slide_bottom_out);
                        relative_down.setVisibility(View.GONE);
                    }
                }
                relative_up.setVisibility(View.VISIBLE);

                land_right_rocker_rl.setVisibility(View.VISIBLE);
                setLandZoomLayoutDirection(20);

            }

            // The flag flips after both branches.
            isLandRockerShowing = !isLandRockerShowing;
        }


        // 查看录像截图
        else if (i == R.id.record_capture_prompt_look
            || i == R.id.land_record_capture_prompt_look)
        {
            // The look button opens the video list (1) or picture list (2).
            if (promptType == 1)
            {
                Intent intent = new Intent(this, VideoListActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
            else if (promptType == 2)
            {
                Intent intent = new Intent(this, VideoListActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);

            }
            // The landscape prompt closes after opening the list.
            if (land_record_capture_prompt_layout.getVisibility() == View.VISIBLE)
            {
                land_record_capture_prompt_layout.startAnimation(alpha_out);
                land_record_capture_prompt_layout.setVisibility(View.GONE);

            }

        }
        // 分享
        else if (i == R.id.record_capture_prompt_share
            || i == R.id.land_record_capture_prompt_share)
        {
            onRecordCaptureShare();
        }
        // 确认灯光设置
        else if (i == R.id.new_light_ok_btn)
        {
            setIrMode();

        }
        // 关闭录像截图提示框
        else if (i == R.id.record_capture_prompt_close
            || i == R.id.land_record_capture_prompt_close)
        {

            // The pending hide is removed, so it cannot fire after the manual close.
            mHandler.removeCallbacks(hideRunnable);
            hidePrompt();
        }
        //     点击云台
        else if (i == R.id.ptz_imgBtn) {
            // PTZ tab.
            isClickPreset = false;
            clickPtzBtn();
            isShowSlidingView(true);
            ptz_imgBtn.setSelectedStatus(true);
            mic_imgBtn.setSelectedStatus(false);
            dac_imgBtn.setSelectedStatus(false);
        }

        //点击麦克风
        else if (i == R.id.mic_imgBtn) {
            // Talk tab: hides the PTZ panels and shows talk or call buttons.
            isClickPreset = false;
            ptz_layout.setVisibility(View.GONE);
            ptz_ability_layout.setVisibility(View.GONE);
            setMicTabLayoutVisibility(true);
            dac_layout.setVisibility(View.GONE);
            control_content_layout.setVisibility(View.GONE);
            ptz_imgBtn.setSelectedStatus(false);
            mic_imgBtn.setSelectedStatus(true);
            dac_imgBtn.setSelectedStatus(false);
            dunction_imgBtn.setSelectedStatus(false);
            play_back_btn.setSelectedStatus(false);
            isShowSlidingView(false);
        }
        else if (i == R.id.dac_imgBtn) {
            isClickPreset = false;
            ptz_layout.setVisibility(View.GONE);
            setMicTabLayoutVisibility(false);
            dac_layout.setVisibility(View.VISIBLE);
            ptz_ability_layout.setVisibility(View.GONE);
            control_content_layout.setVisibility(View.GONE);
            ptz_imgBtn.setSelectedStatus(false);
            mic_imgBtn.setSelectedStatus(false);
            dac_imgBtn.setSelectedStatus(true);
            dunction_imgBtn.setSelectedStatus(false);
            play_back_btn.setSelectedStatus(false);
            isShowSlidingView(false);
        }
        //点击功能菜单
        else if (i == R.id.dunction_imgBtn) {
            ptz_layout.setVisibility(View.GONE);
            setMicTabLayoutVisibility(false);
            dac_layout.setVisibility(View.GONE);
            ptz_ability_layout.setVisibility(View.GONE);
            setFunctionFragment(true);
            ptz_imgBtn.setSelectedStatus(false);
            mic_imgBtn.setSelectedStatus(false);
            dac_imgBtn.setSelectedStatus(false);
            dunction_imgBtn.setSelectedStatus(true);
            play_back_btn.setSelectedStatus(false);
            isShowSlidingView(false);
        }
        //点击回放
        else if (i == R.id.play_back_btn) {
            isGotoTimerLine = true;
            if (fishEyeCamera)
                hmMediaRenderView.stopStream();
            if (CallGlobals.isActive()) {
                AudioDevice.getInstance().destroyAudio();
            }
            Intent playBackIntent = new Intent(this, TimeLineActivity.class);
            playBackIntent.putExtra("groupId", DeviceManager.getInstance().getGroupId(mDeviceId));
            playBackIntent.putExtra("deviceId", mDeviceId);
            playBackIntent.putExtra("from_live_video", fishEyeCamera);
            final String deviceNameString = DeviceManager.getInstance().getDeviceName(mDeviceId);
            playBackIntent.putExtra("device_name", deviceNameString);
            playBackIntent.putExtra("time_line_mode", DeviceManager.getInstance().getPlaybackMode(mDeviceId));
            final boolean fisheyeCamera = DeviceManager.getInstance().isFishEyeCamera(mDeviceId);
            playBackIntent.putExtra("isfisheyecamera", fisheyeCamera);
            startActivity(playBackIntent);

        }
        else if (i == R.id.no_dac_view) {
            if (apMode) {
                //AP模式dac控件提示
                showToast(R.string.ap_mode_not_visit_dac_detail_tips);
            } else {
                Intent ac = new Intent(this, ShowWebViewActivity.class);
                // IoT suite store page in the current language.
                String url = String.format(ApiUrls.getIoTSuitUrl(), ZJUtil.getCurLanguage());
                ac.putExtra("web_url", url);
                ac.putExtra("title", getString(R.string.tabbar_store_title));
                startActivity(ac);
            }

        } else if (i == R.id.light_setting) {
            light_setting.setVisibility(View.GONE);
        } else if (i == R.id.infrared_setting) {
            infrared_setting.setVisibility(View.GONE);
        } else if (i == R.id.light_cancel_btn) {
            light_setting.setVisibility(View.GONE);

        } else if (i == R.id.new_light_cancel_btn) {
            // Cancel reads the stored code back, dropping the unsaved choice.
            lightInterval = mWhiteLightTimePeriodMannage.getLightInterval(mDeviceId);
        } else if (i == R.id.ir_cancel_btn) {
            infrared_setting.setVisibility(View.GONE);

        } else if (i == R.id.weak_alarm_view) {
            // Tapping the alarm banner hides it.
            if (weak_alarm_view.getVisibility() == View.VISIBLE) {
                weak_alarm_view.startAnimation(slide_up_alpha_out);
                weak_alarm_view.setVisibility(View.GONE);
            }
            // If the alarm is for this device, a toast says so; otherwise the other device's push
            // video opens and this stream stops.
            if (mDeviceId.equals(pairDeviceId) || (TextUtils.isEmpty(pairDeviceId) && !TextUtils.isEmpty(mDeviceId) && mDeviceId.equals(weakDeviceId))) {
                showToast(getString(R.string.weak_notice_watch_video_tips, deviceName));
            } else {
                Intent intent = new Intent(this, PushRealTimeVideoActivity.class);
                intent.putExtra("state", -1);
                intent.putExtra("deviceId", TextUtils.isEmpty(pairDeviceId) ? weakDeviceId : pairDeviceId);
                startActivity(intent);
                // onStop is set so onStart reloads the video on return.
                onStop = true;
                hmMediaRenderView.stopStream();
            }
        } else if (i == R.id.weak_close_btn) {
            if (weak_alarm_view.getVisibility() == View.VISIBLE) {
                weak_alarm_view.startAnimation(slide_up_alpha_out);
                weak_alarm_view.setVisibility(View.GONE);
            }

        } else if (i == R.id.time_slot_1) {
            // Slot 1 uses policy TIME_WHITE_LAMP_CTRL_1, slot 2 uses TIME_WHITE_LAMP_CTRL_3.
            final MultilightTimeDataBase timeSlot = getCurrentTimeSlot(DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_1.intValue());
            if (timeSlot != null) {
                onMultiLightClick(timeSlot);
            }
        } else if (i == R.id.time_slot_2) {
            final MultilightTimeDataBase timeSlot = getCurrentTimeSlot(DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_3.intValue());
            if (timeSlot != null) {
                onMultiLightClick(timeSlot);
            }
        } else if (i == R.id.electronic_zoom_icon) {

            // The zoom icon shows the zoom control with the current value.
            if (hmMediaRenderView != null && change_video_zoom != null) {
                change_video_zoom.setVisibility(View.VISIBLE);
                setChangeVideoZoom();
                if ((mCameraBean.getZoomAbility() & 2) == 2)
                    change_video_zoom.setZoom(currVideoZoomScale);

            }
        } else if (i == R.id.live_direction_recovery_view) {
            if (presetFragment != null) {
                presetFragment.recoverDirection();
            }
        } else if (i == R.id.added_preset_icon) {
            isClickPreset = true;
            showPresetFragment(true);

        } else if (i == R.id.video_paly_mode_iv || i == R.id.play_mode_select) {

            // The mode selector is created once and shown with !hasMultipleCamera.
            if (videoPlayModeSelector == null) {
                videoPlayModeSelector = new VideoPlayModeSelector();
            }

            videoPlayModeSelector.show(LiveVideoActivity.this, mDeviceId, !hasMultipleCamera);

            videoPlayModeSelector.setCallback(new PlayModeListener() {
                @Override
                public void onPlayModeChanged(int selectedMode) {
                    // Choosing the current mode does nothing.
                    if (currentMode == selectedMode) {
                        return;
                    }
                    pauseElectronicCruise();

                    if (hmMediaRenderView != null) {
                        hmMediaRenderView.resetGLRenderCamId();
                    }
                    currentMode = selectedMode;
                    // Multi-lens cameras reset the slider at once and the render zoom one second
                    // later.
                    if (getScaleType() == 1) {
                        change_video_zoom.setZoom(1.0);
                        mHandler.postDelayed(() -> resetZoom(), 1000);
                    }

                    // Single mode: title by rectify ability, single height, pinch zoom off for
                    // multi-lens cameras.
                    if (selectedMode == VideoPlayModeSelector.getMODE_SINGLE()) {
                        final int rectifyAbility = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().getRectifyAbility();
                        if (rectifyAbility == 1) {
                            double_screen_title_rl.setVisibility(View.GONE);
                            mHuman_region_title_rl.setVisibility(View.VISIBLE);
                        } else {
                            double_screen_title_rl.setVisibility(View.VISIBLE);
                            mHuman_region_title_rl.setVisibility(View.GONE);
                        }
                        title_rl.setVisibility(View.GONE);
                        setVideoHeight();
                        if (hmMediaRenderView != null) {
                            hmMediaRenderView.setVideoScreenMode(getSingleVideoScreenMode());
                            if (getScaleType() == 1) {
                                hmMediaRenderView.enableGestureZoom(false);
                            } else {
                                hmMediaRenderView.enableGestureZoom(true);
                            }
                        }
                        setImmersionLayoutView();
                        if (middle_control_layout != null) {
                            middle_control_layout.setVisibility(View.VISIBLE);
                        }
                        defaultElectronicCruise();
                        //单路显示
                    } else if (selectedMode == VideoPlayModeSelector.getMODE_DOUBLE()) {
                        initHumanRegionUI();
                        setImmersionLayoutView();
                        if (middle_control_layout != null) {

                            // A preset opened from the icon keeps the middle controls hidden in
                            // double-screen play.
                            if (isClickPreset) {//判断是否是通过预置点跳转页面
                                middle_control_layout.setVisibility(isDoubleScreenPlay ? View.GONE : View.VISIBLE);
                            } else {
                                middle_control_layout.setVisibility(View.VISIBLE);
                            }
                        }
                        defaultElectronicCruise();
                        if (hasMultipleCamera) {
                            if (orientationStatus == Configuration.ORIENTATION_PORTRAIT) {
                                hmMediaRenderView.showLand3DPosition(true);
                            }
                        }
                        //沉浸模式显示
                    } else if (selectedMode == VideoPlayModeSelector.getMODE_IMMERSION()) {
                        // Immersion empties video_bg_rl and hands the render view to the fragment.
                        if (video_bg_rl != null) {
                            video_bg_rl.removeAllViews();
                        }
                        selectPlayModel(selectedMode);
                        setImmersionLayoutView();

                        if (hasMultipleCamera) {
                            if (orientationStatus == Configuration.ORIENTATION_PORTRAIT) {
                                hmMediaRenderView.showLand3DPosition(true);
                            }
                        }
                    }

                    // Every switch restores the slider's zoom.
                    if (change_video_zoom != null) {
                        change_video_zoom.restoreZoom();
                    }
                    reLayoutCameraViewPassivity();
                }

                private void resetZoom() {
                    hmMediaRenderView.setZoomScale(false, 1.0);
                }
            });
        }
        else if (i == R.id.landscape_mic_image)
        {
            // Landscape mic: closes the popup if open, else sends AnswerEvent.
            if (landCallPop != null && landCallPop.isShowing()) {
                landCallPop.dismiss();
            } else {
                callViewModel.sendEvent(CallEvent.AnswerEvent.INSTANCE);
            }
        }
    }


  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    KdToast.cancelToast();
    // The prompt's pending hide is removed and the prompt hides at once.
    mHandler.removeCallbacks(hideRunnable);
    hidePrompt();
    // Double-screen play clears every pending mHandler task, including bar and prompt hides.
    if (isDoubleScreenPlay) {
      mHandler.removeCallbacksAndMessages(null);
    }
    // A running recording reposts its tick after the clear above, so the clock keeps going.
    if (recording) {
      mHandler.removeCallbacks(mTimeRunnable);
      mHandler.post(mTimeRunnable);
    }
    // 1 for portrait, 2 for landscape.
    int orientation = 1;
    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
      orientation = 1;
    } else {
      orientation = 2;
    }
    this.orientationStatus = orientation;
    hmMediaRenderView.orientationChanged(this.orientationStatus);
    if (cameraView != null) {
      cameraView.setOrientationStatus(orientationStatus);
    }
    // Double screen mode when the device's saved mode is not single.
    int playMode = VideoPlayModeSelector.getMODE_SINGLE();
    int devicePlayMode = VideoPlayModeSelector.getPlayModeForDevice(mDeviceId);
    int screenMode =
        playMode != devicePlayMode ? getDoubleVideoScreenMode() : getSingleVideoScreenMode();
    hmMediaRenderView.setVideoScreenMode(screenMode);
    // Portrait restarts a stored cruise and restores the portrait layout.
    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
      defaultElectronicCruise();
      setOrientationPortrait();
    } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
      // Rectify cameras stop using the bottom renderer in landscape.
      if (mCameraBean != null && mCameraBean.supportRectifyAbility()) {
        hmMediaRenderView.setZoomUseBottomGLRenderer(false);
      }
      // Landscape stops the cruise.
      pauseElectronicCruise();
      // 横竖屏切换把三脚架先直行为隐藏
      if (hasMultipleCamera) {
        hmMediaRenderView.showLand3DPosition(false);
      }
      vertical_device_status.setVisibility(View.GONE);
      if (vertical_land_network_speed != null) {
        vertical_land_network_speed.setVisibility(View.GONE);
      }
      if (null != light_setting) {
        light_setting.setVisibility(View.GONE);
      }
      if (null != mNew_light_setting) {
        mNew_light_setting.setVisibility(View.GONE);
      }
      // Landscape enters full screen with no layout limits.
      WindowManager.LayoutParams attr = getWindow().getAttributes();
      attr.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
      getWindow().setAttributes(attr);
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
          WindowManager.LayoutParams.FLAG_FULLSCREEN);
      hmMediaRenderView.setVideoRenderType(ZJMediaRenderView.VideoRenderType.FIT_CENTER);
      // The video fills the screen.
      if (video_bg_params != null) {
        video_bg_params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        video_bg_params.width = ViewGroup.LayoutParams.MATCH_PARENT;
      }
      if (video_bg_rl != null) {
        video_bg_rl.setLayoutParams(video_bg_params);
      }
      if (title_rl != null) {
        title_rl.setVisibility(View.GONE);
      }
      double_screen_title_rl.setVisibility(View.GONE);
      if (null != bottom_ll) {
        bottom_ll.setVisibility(View.GONE);
        bottom_view.setVisibility(View.GONE);
      }
      // The landscape quality button shows unless the camera has one stream.
      if (!oneStream && null != land_quality_btn_ll) {
        land_quality_btn_ll.setVisibility(View.VISIBLE);
      } else {
        land_quality_btn_ll.setVisibility(View.GONE);
      }
      setGone();
      if (null != land_screen_rl) {
        land_screen_rl.setVisibility(View.VISIBLE);
      }
      if (null != relative_up) {
        relative_up.setVisibility(View.VISIBLE);
      }
      if (null != relative_down) {
        relative_down.setVisibility(View.VISIBLE);
      }
      // On notched screens the quality button and mic move in by the notch height: notch 80 px and
      // 15 dp at density 3 give a mic margin of 125 px.
      if (ScreenUtils.hasNotch()) {
        int notchScreenHeight = ScreenUtils.getNotchHeight();
        if (null != land_quality_btn_ll) {
          ViewGroup.MarginLayoutParams layoutParams =
              (ViewGroup.MarginLayoutParams) land_quality_btn_ll.getLayoutParams();
          layoutParams.rightMargin = notchScreenHeight;
          land_quality_btn_ll.setLayoutParams(layoutParams);
        }
        if (null != landscape_mic_image) {
          ViewGroup.MarginLayoutParams layoutParams =
              (ViewGroup.MarginLayoutParams) landscape_mic_image.getLayoutParams();
          layoutParams.rightMargin =
              DensityUtils.dpToPx(BaseApplication.getInstance(), 15.0F) + notchScreenHeight;
          landscape_mic_image.setLayoutParams(layoutParams);
        }

      }
      // The landscape bars hide after 5 s.
      mHandler.postDelayed(runnable, 5000);
      hmMediaRenderView.setSupportGestureDetector(true);
      // Landscape uses VR mode SideHemisphereEx.
      hmMediaRenderView.switchVRMode(VRMode.SideHemisphereEx);
      hmMediaRenderView.resetGLRenderCamId();
    }
    // The call preview is placed for the new orientation.
    reLayoutCameraViewPassivity();
  }


    /**
     * 初始化控件
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status events are ignored until the video start clears this.
        isLowPower = true;
        setContentView(true, getLayoutRes());
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
        mDisplayWidth = mDisplayMetrics.widthPixels;
        mDisplayHeight = mDisplayMetrics.heightPixels;
        // initValue must come first; every later step reads mDeviceId.
        initValue(getIntent());
        // Builds the render view and runs the full setup.
        initDoubleVideoPlay();
        threeNavigation();
        setIsBackgroundCall(true);
        BasicActivity.Companion.registerObserver(this);
        // Both this activity and a separate listener get config updates; onDestroy removes both.
        liveVideoIDeviceCfgUpdateListener = new DeviceConfigListener(this, mDeviceId);
        ZJViewerSdk.getInstance().registerDeviceCfgUpdateListener(liveVideoIDeviceCfgUpdateListener);
        // This activity also gets device status changes.
        ZJViewerSdk.getInstance().registerDeviceCfgUpdateListener(this);
        ZJViewerSdk.getInstance().registerDeviceStatusListener(this);
        AdBannerManager.INSTANCE.showAdFromPosition(this, "live_interstitial");
    }


    @Override
    protected void onDestroy() {
        ZJLog.i(BaseActivity.TAG, "onDestroy");
        // Stops zoom steps that may still be running.
        stopTimerForSpecified();
        BaseApplication.getInstance().removeActivity(this);
        if (null != presetFragment) {
            presetFragment.onDestroy();
        }
        // The static countdown is set to 0, so onWindowFocusChanged will not show the tip.
        time = 0;
        super.onDestroy();
        if (vrPtzTimerTask != null) {
            vrPtzTimerTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
        // Sticky events are removed from the default bus.
        EventBus.getDefault().removeAllStickyEvents();
        NotificationManager.getInstance().setWeakNotice(false);
        // Clears the record of the page in view.
        settingGotoPageable("");
        CallGlobals.setCallingTime("");
        if (null != liveVideoIDeviceCfgUpdateListener) {
            ZJViewerSdk.getInstance().unregisterDeviceCfgUpdateListener(liveVideoIDeviceCfgUpdateListener);
        }
        ZJViewerSdk.getInstance().unregisterDeviceCfgUpdateListener(this);
        if (null != cameraView) {
            cameraView.onDestroy();
        }
        ZJViewerSdk.getInstance().unregisterDeviceStatusListener(this);
        ZJViewerSdk.getInstance().unregister4GPackageNoticeListener(fourGPackageNoticeListener);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (landCallPop != null && landCallPop.isShowing()) {
                    landCallPop.dismiss();
                }
                // The popup closes before rotating.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                // After 2 s the sensor decides the orientation again, if auto-rotate is on.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int isRotation = Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
                        if (isRotation == 1) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                        }
                    }
                }, 2000);
            } else {
                // Portrait back ends the screen like the back button.
                onLiveVideoEvent();
                exit();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Reports the session to analytics: service tier, delay class, name, open and close hours, and
     * network state.
     */
    protected void onLiveVideoEvent() {
        //上报事件 直播方式、网络延时、服务套餐、直播时段
        String service = "";
        int chargePackageId = ChargeManager.getInstance().getCurrentChargePackageId(this, mDeviceId);
        // Package ids 1 and 5, 2 and 6, 3 and 7 map to three tiers; any other id counts as none.
        switch (chargePackageId) {
            case 1:
            case 5:
                service = "基础";
                break;
            case 2:
            case 6:
                service = "标准";
                break;
            case 3:
            case 7:
                service = "高级";
                break;
            default:
                service = "无";
                break;
        }
        long endTime = System.currentTimeMillis();
        boolean isConnection = NetworkUtils.isConnected();

        // Whole seconds of loading: 3400 ms gives 3, in the 1~5s class; 0 or 1 s gives ≤1s; above
        // 10 s is the timeout class.
        long delaySecond = loadingDuration / 1000;
        String delayType = "超时";
        if (delaySecond <= 1) {
            delayType = "≤1s";
        } else if (delaySecond > 1 && delaySecond <= 5) {
            delayType = "1~5s";
        } else if (delaySecond > 5 && delaySecond <= 10) {
            delayType = "5~10s";
        } else {
            delayType = "超时";
        }

        AnalyticsHelper.reportLiveVideoOpen(this, "主动打开", delayType, deviceName, service, TimeUtils.formatTime(enterTime, "HH"), TimeUtils.formatTime(endTime, "HH"), false, isConnection, false);
    }


    @Override
    public boolean onLongClick(View v) {
        if (!isSupportRvsVideo && !isDuplex) {
            checkAudioPermission(() -> onLongClickTalk());
        }
        return true;
    }


    /**
     * Bottom dialog for one time slot, full width; edit opens the editor, cancel closes.
     */
    public void onMultiLightClick(MultilightTimeDataBase base) {
        View v = LayoutInflater.from(this).inflate(R.layout.multi_light_item_dialog, null);
        mBuilder = new AlertDialog.Builder(this, R.style.dialogNoBg).create();
        mBuilder.show();
        Window window = mBuilder.getWindow();
        window.setContentView(v);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Full width, anchored at the bottom.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);
        // Edit opens the slot editor in edit mode.
        v.findViewById(R.id.edit_multi_light).setOnClickListener(view -> onMultiLightConfirm(base, view));
        TextView cancel = v.findViewById(R.id.cancel);
        cancel.setOnClickListener(view -> mBuilder.dismiss());
    }



    @Override
    public void onDeviceConfigUpdate(String snNumber, DeviceCfgItemEnum item) {
        IRModeEnum irModeNow =
                ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().getCurIRWorkMode();
        // Both branches need this device and the CAMERA item.
        if (!TextUtils.isEmpty(mDeviceId) && mDeviceId.equals(snNumber) && item == DeviceCfgItemEnum.CAMERA && irModeNow != irMode) {
            new StringBuilder().append("irMode:").append(irMode);
            irMode = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().getCurIRWorkMode();
            setIrmodeIcon();
        } else if (!TextUtils.isEmpty(mDeviceId) && mDeviceId.equals(snNumber) && item == DeviceCfgItemEnum.CAMERA) {
            viewerDevice = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId);
            zoomDevice = viewerDevice.isZoomDevice();
            mCameraBean = viewerDevice.getCameraBean(true);
            if (change_video_zoom != null
                    && (mCameraBean.getZoomAbility() & 2) == 2
                    && mCameraBean.getCurZoom() > 0) {
                change_video_zoom.setZoom(mCameraBean.getCurZoom());
            }
        }
    }


    @Override
    public void onDeviceStatusChange(String accountId, String deviceId, DeviceStatusEnum status) {
        // Ignored until the current load finishes.
        if (isLowPower) {
            return;
        }

        // Coming online reloads only when the last path was the local wake.
        if (status == DeviceStatusEnum.ONLINE && !TextUtils.isEmpty(mDeviceId) && mDeviceId.equals(deviceId)) {
            isLowPower = true;
            // The tag set in initLoadingVideoUI is compared with the enum's name.
            if (AwakeAbilityEnum.LOCAL_AWAKE.name().equals((String) awaken_device_tv.getTag())) {
                initLoadingVideoUI();
                refrenshDeviceStatus();
            }

        } else if (!TextUtils.isEmpty(mDeviceId)
                && mDeviceId.equals(deviceId)
                && (DeviceStatusEnum.OFFLINE.intValue() == status.intValue() || DeviceStatusEnum.SLEEP.intValue() == status.intValue())) {
            isLowPower = true;
            // Offline counts as sleeping for the next load.
            DeviceConfigManager.getInstance().updateDeviceStatus(deviceId, DeviceStatusEnum.SLEEP.intValue());
            initLoadingVideoUI();
        }
    }


    @Override
    public void onFirstVideoFrameShow() {
        // Local-wake devices get their quality button back.
        if (awakeAbility == AwakeAbilityEnum.LOCAL_AWAKE) {
            quality_btn_ll.setClickable(true);
            quality_btn_ll.setBackgroundResource(R.mipmap.quality_bg);
        }
        isVideoPlay = true;
        if (null != immersionModeFragment) {
            immersionModeFragment.onVideoPlay();
        }
        // Full-screen double-screen devices hide the shown title after 5 s.
        if (isDoubleScreenPlay && DeviceInfo.isFullScreenDevice(this) && mHuman_region_title_rl != null) {
            if (mHuman_region_title_rl.getVisibility() == View.VISIBLE) {
                timerHandler.removeCallbacksAndMessages(null);
                timerHandler.postDelayed(() -> hideHumanRegionTitle(), 5000);
            }
        }
        // The lens view is refreshed without saving zoom relations.
        initLensView(true);
        enterTime = System.currentTimeMillis();
        // loadingDuration is the time from startVideo to this frame.
        loadingDuration = System.currentTimeMillis() - startStreamTime;
        hmMediaRenderView.activateVoice();
        // Playback on: talk stopped and unmuted; off: muted.
        if (playAudio) {
            hmMediaRenderView.stopTalk();
            hmMediaRenderView.stopMute();
        } else {
            hmMediaRenderView.startMute();
        }

        mHandler.removeCallbacks(dismissWaitRunnable);
        // Double-screen play keeps the cover 500 ms longer; others remove it at once.
        if (isDoubleScreenPlay) {
            mHandler.postDelayed(dismissWaitRunnable, 500);
        } else {
            mHandler.post(dismissWaitRunnable);
        }
        if (null != electronic_zoom_icon) {
            electronic_zoom_icon.setEnabled(true);
        }
        defaultElectronicCruise();
        if (null != mCameraBean && mCameraBean.supportRectifyAbility()) {
            change_video_zoom.setZoom(1.0);
        }

        // An auto call opens now that video shows.
        checkAutoOpenVideoCall();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The old stream stops before the rebuild.
        if (null != hmMediaRenderView) {
            hmMediaRenderView.stopStream();
        }
        if (recording) {
            stopRecordVideo();
        }
        // The full setup runs again for the new extras.
        initValue(intent);
        initDoubleVideoPlay();
        // Non-4G devices hide the traffic tip.
        if (!deviceInfo.isSupport4G()) {
            mDeviceTrafficTips.setVisibility(View.GONE);
        }
        ZJLog.e(BaseActivity.TAG, "onNewIntent");
        settingGotoPageable(mDeviceId);
        CallGlobals.setCallingTime(mDeviceId);
        // onStart is called directly to reload the video state.
        onStart();
        // The old preset fragment is destroyed; showPresetFragment builds a new one.
        if (null != presetFragment) {
            presetFragment.onDestroy();
            presetFragment = null;
        }
        // PTZ devices reopen the PTZ tab.
        if (supportPtz) {
            clickPtzBtn();
        }
    }


    @Override
    protected void onPause() {
        ZJLog.e(TAG, "onPause");
        super.onPause();
        pauseElectronicCruise();
        // Bus events are received only while resumed.
        EventBus.getDefault().unregister(LiveVideoActivity.this);
        // An open camera in landscape goes back to portrait on pause.
        if (deviceOpenFlag && orientationStatus == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(Configuration.ORIENTATION_PORTRAIT);
            changeScreen();
        }
        // An open light view closes.
        if (mNew_light_setting != null && mNew_light_setting.getVisibility() == View.VISIBLE) {
            mNew_light_setting.dismiss();
        }
    }


    @Override
    public void onProgressChange(int progress) {
        if (progress == -2) {
            sound_progress.setVisibility(View.GONE);
        } else if (progress == 0) {
        } else {
            sound_progress.setVisibility(View.VISIBLE);
            sound_progress.setProgress(progress);
        }
        immersionModeFragment.onTalkProgressChange(progress);
    }


    /**
     * Android 6 to 9 (API 23 to 28) need the storage permission before sharing; other versions
     * share at once.
     */
    public void onRecordCaptureShare() {
        if (Build.VERSION.SDK_INT <= 28 && Build.VERSION.SDK_INT >= 23) {
            requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE,
                    getString(R.string.no_device_storage_limit_savingvideos), new SimpleActionListener() {
                        @Override
                        public void onAction() {
                            shareByVideo();
                        }
                    });
        } else {
            shareByVideo();
        }
    }


    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    protected void onResume() {
        super.onResume();
        // 1 is portrait.
        setRequestedOrientation(Configuration.ORIENTATION_PORTRAIT);
        com.torrelia.framwork.manager.AnalyticsHelper.onResume(this);
        ZJLog.e(TAG, "onResume");

        // A hold talk left on when leaving is stopped.
        if (!isDuplexTalk && sound_progress.getVisibility() == View.VISIBLE) {
            sound_progress.setVisibility(View.GONE);
            stopTalk();
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setGone();
        }

        // Registers only once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        defaultElectronicCruise();
        // The time dialog is built once.
        if (multiLightTimeSelectDialog == null) {
            multiLightTimeSelectDialog = new MultiLightTimeSelectDialog(this, mDeviceId, false);
            multiLightTimeSelectDialog.setMultiLightTimeSettingCallback(new InputCancelListener() {
                @Override
                public void onTextConfirmed(@NonNull String name) {
                    // 0x6c is 108, the custom slot code.
                    lightInterval = 0x6c;
                    setSelectIrMode();
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }


    @Override
    protected void onStart() {
        com.torrelia.carepro.tools.AppTools.onActivityStart();
        ZJLog.e(TAG, "onStart");
        // The open flag is read before the reload below.
        refreshDeviceCloseView(device_close_rl, device_switch, open_device_tv);
        super.onStart();
        sound_progress.setVisibility(View.GONE);
        // For one device family checked through DeviceInfo, the portrait layout is applied when no
        // rocker is showing.
        if (!isLandRockerShowing && DeviceInfo.getInstance().isOppo()) {
            setOrientationPortrait();
        }
        // Sound icons follow playAudio.
        if (playAudio) {
            sound_imgBtn.setImageResource(R.drawable.sound_on_selector);
            landscape_sound_image.setImageResource(R.drawable.land_sound_on_selector);
        } else {
            sound_imgBtn.setImageResource(R.drawable.sound_off_selector);
            landscape_sound_image.setImageResource(R.drawable.land_sound_off_selector);
        }
        // Returning from settings clears the flag for white-lamp devices.
        if (gotoSetting && supportWhiteLamp) {
            gotoSetting = false;
        }
        // After a stop, double-screen play rebuilds its saved mode.
        if (onStop && isDoubleScreenPlay) {
            switchPlayMode(VideoPlayModeSelector.getPlayModeForDevice(mDeviceId));
        }
        // After a stop with the camera open, loading starts again.
        if (deviceOpenFlag && onStop) {
            disable_view.setVisibility(View.VISIBLE);
            initLoadingVideoUI();
            getLightInterval();
        }
        getLightInterval();
        initMonitorTimePeriodEvent();
        // IR setup is skipped once after playback or settings.
        if (!isGotoTimerLine && !gotoSetting) {
            initIrLed();
        } else {
            isGotoTimerLine = false;
        }
    }




    @Override
    protected void onStop() {
        ZJLog.e(TAG, "onStop");
        super.onStop();
        if (recording) {
            stopRecordVideo();

        }
        // The stream is stopped only once per stop.
        if (!onStop) {
            onStop = true;
            hmMediaRenderView.stopStream();
        }

    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int id = v.getId();
        // The parent may not intercept while the button is held.
        v.getParent().requestDisallowInterceptTouchEvent(true);
        try {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Duplex talk keeps the bars while the finger is down.
                if (isDuplex) {
                    mHandler.removeCallbacks(runnable);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (id == R.id.mic_image || id == R.id.landscape_mic_image) {
                    // Landscape RVS answers the call on release.
                    if (isSupportRvsVideo && orientationStatus == Configuration.ORIENTATION_LANDSCAPE) {
                        callViewModel.sendEvent(CallEvent.AnswerEvent.INSTANCE);
                    } else if (isDuplex && event.getAction() != MotionEvent.ACTION_CANCEL) {
                        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            duplexDeviceTalk();
                        } else {
                            // In portrait the toggle counts only when the finger lifts inside the
                            // button: a button at (100, 2000) sized 200×200 accepts (250, 2150).
                            float x = event.getRawX();
                            float y = event.getRawY();
                            // 获取view在整个屏幕中的位置
                            int[] location = new int[2];
                            v.getLocationOnScreen(location);
                            // 判断是否在view的区域
                            if (x >= location[0] && x <= location[0] + v.getWidth() && y >= location[1]
                                    && y <= location[1] + v.getHeight()) {
                                duplexDeviceTalk();
                            }
                        }
                        // After duplex talk ends the landscape bars are toggled.
                        if (!isDuplexTalk) {
                            landscapeViewAnimate();
                        }
                    } else if (!isDuplex) {
                        stopTalk();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (id == R.id.mic_image || id == R.id.landscape_mic_image) {
                    // Moving lets the parent intercept again.
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            }
        } catch (IllegalArgumentException ex) {
            return true;
        }
        return false;
    }


    @Override
    public void onVideoRate(long value) {
        String rateStr = (value / 1024) + "KB/S";
        land_network_speed.setText(rateStr);
        vertical_land_network_speed.setText(rateStr);
    }


    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (!isMeasured) {
            isMeasured = true;
        }
        // Wired 4G devices never show it.
        if(hasWindowFocus && !is4GDeviceWired()){
            if(deviceInfo != null && deviceInfo.isSupport4G() && time == 5){
                if(mDeviceTrafficTips != null && mDeviceTrafficTips.getVisibility() == View.GONE){
                    mDeviceTrafficTips.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    /**
     * Opens the light with 1 through the matching manager; success stores code 100.
     */
    public void openLight1(View view) {
        mLoadingDialog.showLoading(LiveVideoActivity.this);
        light_setting.setVisibility(View.GONE);
        SimpleResultListener simpleResultListener = new SimpleResultListener() {

            @Override
            public void onSuccess() {
                mLoadingDialog.dismiss();
                lightInterval = 0x64;
                light_imgBtn.setImageResource(R.drawable.light_one);
            }

            @Override
            public void onFail() {
                mLoadingDialog.dismiss();
                showToast(R.string.warnning_request_failed);
            }
        };
        // Old and new devices use different managers.
        if (isOldDevice) {
            oldLedTimerManager.openLight(1, simpleResultListener);
        } else {
            ledTimerManager.openLight(1, simpleResultListener);
        }
    }


    /**
     * Same as openLight1 with 10; success stores code 103.
     */
    public void openLight10(View view) {
        mLoadingDialog.showLoading(LiveVideoActivity.this);
        light_setting.setVisibility(View.GONE);
        SimpleResultListener simpleResultListener = new SimpleResultListener() {

            @Override
            public void onSuccess() {
                mLoadingDialog.dismiss();
                lightInterval = 0x67;
                light_imgBtn.setImageResource(R.drawable.light_ten);
            }

            @Override
            public void onFail() {
                mLoadingDialog.dismiss();
                showToast(R.string.warnning_request_failed);
            }
        };
        if (isOldDevice) {
            oldLedTimerManager.openLight(10, simpleResultListener);
        } else {
            ledTimerManager.openLight(10, simpleResultListener);
        }
    }


    /**
     * Same with 3; code 101.
     */
    public void openLight3(View view) {
        mLoadingDialog.showLoading(LiveVideoActivity.this);
        light_setting.setVisibility(View.GONE);
        SimpleResultListener simpleResultListener = new SimpleResultListener() {

            @Override
            public void onSuccess() {
                mLoadingDialog.dismiss();
                lightInterval = 0x65;
                light_imgBtn.setImageResource(R.drawable.light_three);
            }

            @Override
            public void onFail() {
                mLoadingDialog.dismiss();
                showToast(R.string.warnning_request_failed);
            }
        };
        if (isOldDevice) {
            oldLedTimerManager.openLight(3, simpleResultListener);
        } else {
            ledTimerManager.openLight(3, simpleResultListener);
        }
    }


    /**
     * Same with 6; code 102.
     */
    public void openLight6(View view) {
        mLoadingDialog.showLoading(LiveVideoActivity.this);
        light_setting.setVisibility(View.GONE);
        SimpleResultListener simpleResultListener = new SimpleResultListener() {

            @Override
            public void onSuccess() {
                mLoadingDialog.dismiss();
                lightInterval = 0x66;
                light_imgBtn.setImageResource(R.drawable.light_six);
            }

            @Override
            public void onFail() {
                mLoadingDialog.dismiss();
                showToast(R.string.warnning_request_failed);
            }
        };
        if (isOldDevice) {
            oldLedTimerManager.openLight(6, simpleResultListener);
        } else {
            ledTimerManager.openLight(6, simpleResultListener);
        }
    }


    /**
     * Retries: hides the failure view and runs the loading path again.
     */
    public void reConnect(View view) {
        connect_fail_view.setVisibility(View.GONE);
        loading_video_layout.setVisibility(View.VISIBLE);
        initLoadingVideoUI();
    }


    /**
     * Rebuilds the sensor list: removes motion and inner-doorbell entries, puts jacks first, and
     * shows the empty view when nothing is left.
     */
    public void refreshDACRecyclerView() {
        List<QuariZoBean> deviceBeans = izjViewerIoT.getIoTHubInfo().getIoTList();
        if (deviceBeans != null && deviceBeans.size() > 0) {
            dacInfoList.clear();
            dacInfoList.addAll(deviceBeans);

            Iterator<QuariZoBean> iterator = dacInfoList.iterator();
            // The iterator's remove keeps the loop valid while entries are dropped.
            while (iterator.hasNext()) {
                QuariZoBean deviceBean = iterator.next();
                if (deviceBean.getIoTType() == AIIoTTypeEnum.MOTION || deviceBean.getIoTType() == AIIoTTypeEnum.INNER_DOORBELL) {
                    iterator.remove();  // 使用迭代器的 remove 方法来删除元素
                }
            }

            // Entries left: sort and show the grid.
            if (dacInfoList.size() > 0) {
                compareDacInfoList(dacInfoList);
                no_dac_view.setVisibility(View.GONE);
                recycler_view.setVisibility(View.VISIBLE);
            } else {
                no_dac_view.setVisibility(View.VISIBLE);
                recycler_view.setVisibility(View.GONE);
            }
        } else {
            no_dac_view.setVisibility(View.VISIBLE);
            recycler_view.setVisibility(View.GONE);
        }
    }


    /**
     * Reads the camera open flag. Closed shows the cover and, for owned devices, a switch that
     * opens the device; the flag is returned.
     */
    public boolean refreshDeviceCloseView(View v, SwitchCompat switchCompat, View view) {
        deviceOpenFlag = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().isCameraOpenFlag();
        ZJLog.i(TAG, "deviceOpenFlag:" + deviceOpenFlag);
        // Open hides the cover.
        if (deviceOpenFlag) {
            v.setVisibility(View.GONE);
        } else {
            v.setVisibility(View.VISIBLE);
            if (disable_view != null) {
                disable_view.setVisibility(View.VISIBLE);
            }
            // Shared devices cannot switch the camera on.
            if (isShared) {
                switchCompat.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
            } else {
                switchCompat.setChecked(false);
                switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        int id = buttonView.getId();
                        // setChecked(false) above and other code changes also reach this listener;
                        // isPressed limits it to the user's touch.
                        if (!buttonView.isPressed()) {
                            return;
                        }
                        if (id == R.id.device_switch && isChecked) {
                            // The device opens, then the camera flag is set through
                            // changeDeviceOpenFlag.
                            DeviceManager.getInstance().openDevice(mDeviceId, false,new SuccessAdapter() {

                                @Override
                                public void execute() {
                                    immersionModeFragment.onDeviceOpened();
                                    changeDeviceOpenFlag();
                                }
                            });
                        }
                    }
                });
            }
        }
        return deviceOpenFlag;
    }


    @s8.OnRelease
    void release() {
        // The last frame is saved before the stream is stopped and destroyed on this thread.
        releaseVideoResources();
        if (hmMediaRenderView != null) {
            hmMediaRenderView.stopStream();
            hmMediaRenderView.destroy();
        }
    }


    /**
     * Shows the current zoom on the slider: the electronic zoom for rectify cameras, or the
     * one-decimal scale for zoom mode 1, e.g. 2.34 becomes 2.3.
     */
    public void setChangeVideoZoom() {
        if (mCameraBean != null && mCameraBean.supportRectifyAbility()) {
            change_video_zoom.setZoom(
                    Float.parseFloat(NumberFormatter.getInstance().persianToArabicDigits(hmMediaRenderView.getElectronicZoom() + "")));
        } else if (DeviceManager.getInstance().getZoomMode(mDeviceId) == 1) {
            // The one-decimal string is parsed back to a float.
            String formattedValue = NumberFormatter.getInstance().formatOneDecimal(currVideoZoomScale);
            change_video_zoom.setZoom(Float.parseFloat(formattedValue));
        }
    }


    /**
     * Hides the talk volume and the portrait quality button, for landscape.
     */
    void setGone() {
        if (sound_progress != null) {
            sound_progress.setVisibility(View.GONE);
        }
        if (quality_btn_ll != null) {
            quality_btn_ll.setVisibility(View.GONE);
        }
    }


    /**
     * Creates the preset fragment once and shows or hides its container. Showing it in
     * double-screen double mode hides the middle controls; hiding it shows them again.
     */
    public void showPresetFragment(boolean bShow) {
        if (presetFragment == null) {
            presetFragment = new PresetClickListener();
            Bundle bundle = new Bundle();
            bundle.putString("deviceId", mDeviceId);
            presetFragment.setArguments(bundle);
            FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
            trans.replace(R.id.preset_bit_favorites, presetFragment);
            trans.commit();
        }
        if (bShow) {
            preset_bit_favorites.setVisibility(View.VISIBLE);
            // Double-screen double mode has no room for both.
            if (isDoubleScreenPlay && currentMode == VideoPlayModeSelector.getMODE_DOUBLE()) {
                middle_control_layout.setVisibility(View.GONE);
            }
        } else {
            // Hiding brings the middle controls back.
            preset_bit_favorites.setVisibility(View.GONE);
            middle_control_layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The result comes back to mHandler as MSG_IR_LED_AUTO and sets irAuto.
     */
    protected void isIRLedAuto(){
        DeviceManager.getInstance().checkIRLedAuto(mDeviceId, mHandler);
    }


    public int getCurrentMode(){
        return currentMode;
    }


    /**
     * Shows the wait cover and spinner; the last picture appears only on the first call per
     * screen, and the wake hint for local or supported wake or a sleeping device.
     */
    protected void showWaitDlg() {
        // The last picture is shown once per screen.
        if(showImage){
            showImage = false;
            last_image_iv.setVisibility(View.VISIBLE);
        }
        disable_view.setVisibility(View.VISIBLE);
        loading_progressbar.setVisibility(View.VISIBLE);
        ZJLog.i("xxxxxx", "LiveVideo deviceId = " + mDeviceId + " 以下Log 为测试用，见到了记得提醒 张三 删lv开头的log");
        ZJLog.i("xxxxxx", "lv showWaitDlg  awakeAbility = " + awakeAbility + " deviceStatus = " + DeviceManager.getInstance().getDeviceStatus(mDeviceId));
        // Local or supported wake, or a sleeping device, shows the wake hint.
        if (awakeAbility.intValue() == AwakeAbilityEnum.LOCAL_AWAKE.intValue()
                || awakeAbility.intValue() == AwakeAbilityEnum.SUPPROT_AWAKE.intValue()
                || DeviceManager.getInstance().getDeviceStatus(mDeviceId) == DeviceStatusEnum.SLEEP.intValue()) {//支持本地或远程唤醒，或处于休眠状态时显示
            ZJLog.i("xxxxxx", "showWaitDlg awaken_device_tv.setVisibility(VISIBLE);");
            awaken_device_tv.setText(R.string.text_wake_device);
            awaken_device_tv.setVisibility(View.VISIBLE);
        }
    }


    public void soundOfforOn() {
        soundOfforOn(false);
    }


    /**
     * Records to "Care/app_cache/local/video/<time>.mp4" (with "_jpeg" for JPEG devices) when
     * storage exists, starts the clock, and changes the record icons; without storage it shows a
     * toast.
     */
    public void startRecordVideo() {
        if(FileUtil.isSdCardExist()){
            // The clock restarts from a single tick chain.
            mHandler.removeCallbacks(mTimeRunnable);
            mHandler.post(mTimeRunnable);
            recording = true;
            recordResult = false;
            // JPEG devices get "_jpeg" in the name, which shareByVideo converts.
            boolean jpegDevice = DeviceManager.getInstance().isJpegDevice(mDeviceId);
            sharePath = FileUtil.getFilePath("Care/app_cache/local/video") + "/"
                    + TimeUtils.getCurrentTimeName() + (jpegDevice?"_jpeg":"") + ".mp4";
            // The result always stops recording; an empty path shows a failure toast, any other
            // path shows the saved prompt.
            hmMediaRenderView.startLocalRecord(sharePath, new IRecordMP4Listener() {
                @Override
                public void onRecordResult(int i, String s) {
                    if (isDestroyed() || isFinishing()) {
                        return;
                    }

                    // An empty path means the recording failed. Either way recording is stopped;
                    // only a saved file is announced.
                    if (TextUtils.isEmpty(s)) {
                        showToast(R.string.warnning_save_movie_failed);
                        stopRecordVideo();
                        if (immersionModeFragment != null) {
                            immersionModeFragment.onRecordComplete();
                        }
                    } else {
                        stopRecordVideo();
                        showRecordPrompt();
                        if (immersionModeFragment != null) {
                            immersionModeFragment.onRecordComplete();
                        }
                    }
                }
            });
            // The bars stay while recording; stopRecordVideo re-arms the hide.
            mHandler.removeCallbacks(runnable);
            record_imgBtn.setImageResource(R.drawable.recording_on_select);
            landscape_record_video.setImageResource(R.drawable.land_record_on_selector);
            recording_rl.setVisibility(View.VISIBLE);
        } else{
            showToast(R.string.sd_card_not_exist);
        }
    }


    /**
     * Starts talking. Non-duplex talk mutes playback and locks the sound, PTZ, full-screen,
     * capture and record buttons until stopTalk.
     */
    public void startTalk() {
        downTime = System.currentTimeMillis();
        sound_progress.setVisibility(View.VISIBLE);

        VoicePlayAbilityEnum voicePlayAbility = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().getVoicePlayAbility();
        ZJLog.e(TAG, "voicePlayAbility:" + voicePlayAbility);

        // Duplex devices keep everything usable.
        if (!isDuplex) { // 不支持双向对讲时，先静音并禁用其他按钮
            hmMediaRenderView.startMute();
            sound_imgBtn.setImageResource(R.drawable.sound_off_selector);
            landscape_sound_image.setImageResource(R.drawable.land_sound_off_selector);
            sound_imgBtn.setClickable(false);
            ptz_imgBtn.setClickable(false);
            fullScreen_imgBtn.setClickable(false);
            capture_imgBtn.setClickable(false);
            record_imgBtn.setClickable(false);
        }
        hmMediaRenderView.startTalk();
    }


    /**
     * Starts the stream unless exiting: clears onStop, notes the start time, picks the stream and
     * sets the labels.
     */
    public void startVideo() {
        if (exit) {
            return;
        }
        // A started stream is no longer stopped.
        onStop = false;
        startStreamTime = System.currentTimeMillis();
        record_imgBtn.setImageResource(R.drawable.recording_off_selector);
        // The stream index comes from getStreamIndex; isHD is true for index 1.
        int streamIndex = getStreamIndex();
        isHD = streamIndex != 0;
        hmMediaRenderView.startRealTimeStream(streamIndex, this);
        setVideoStreamUI(true, isHD);
    }



    /**
     * Stops recording: hides the clock, resets it, re-arms the bar hide and restores the record
     * icons.
     */
    public void stopRecordVideo() {
        recording_rl.setVisibility(View.GONE);
        mHandler.removeCallbacks(mTimeRunnable);
        currentSecond = 0;
        // The bars hide 5 s after recording ends.
        mHandler.postDelayed(runnable, 5000);
        recording = false;
        hmMediaRenderView.stopLocalRecord();
        record_imgBtn.setImageResource(R.drawable.recording_off_selector);
        landscape_record_video.setImageResource(R.drawable.land_record_off_selector);
    }


    /**
     * Ends hold-to-talk. Non-duplex devices unlock their buttons; a hold shorter than 500 ms
     * warns; touchUp restores sound.
     */
    public void stopTalk() {
        if (!isDuplex) {
            sound_imgBtn.setClickable(true);
            ptz_imgBtn.setClickable(true);
            fullScreen_imgBtn.setClickable(true);
            capture_imgBtn.setClickable(true);
            record_imgBtn.setClickable(true);
        }
        /** 标题栏可见时，恢复由系统决定屏幕方向 */
        if(!(title_rl.getVisibility() == View.GONE && double_screen_title_rl.getVisibility() == View.GONE)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        // A 300 ms hold shows the too-short warning.
        if (System.currentTimeMillis() - downTime < 500) {
            showToast(R.string.warning_hold_to_talk_period_too_short);
        }
        touchUp();
    }


    /**
     * Stops talk and sets playback back to playAudio with matching icons.
     */
    public void touchUp() {
        if (hmMediaRenderView != null) {
            if (!playAudio) {
                if(sound_imgBtn!=null){
                    sound_imgBtn.setImageResource(R.drawable.sound_off_selector);
                }
                if(landscape_sound_image!=null){
                    landscape_sound_image.setImageResource(R.drawable.land_sound_off_selector);
                }
                hmMediaRenderView.startMute();
            } else {
                if(sound_imgBtn!=null){
                    sound_imgBtn.setImageResource(R.drawable.sound_on_selector);
                }
                if(landscape_sound_image!=null){
                    landscape_sound_image.setImageResource(R.drawable.land_sound_on_selector);
                }
                hmMediaRenderView.stopMute();
            }
            hmMediaRenderView.stopTalk();
        }
    }


    /**
     * Toggles playback sound and icons, then tells the immersion fragment. A non-temporary toggle
     * saves the old value in tempPlayAudio first.
     */
    public void soundOfforOn(boolean isTemp) {
        if(!isTemp){
            tempPlayAudio = playAudio;
        }
        if (playAudio) {
            playAudio = false;
            sound_imgBtn.setImageResource(R.drawable.sound_off_selector);
            landscape_sound_image.setImageResource(R.drawable.land_sound_off_selector);
            hmMediaRenderView.startMute();
        } else {
            playAudio = true;
            sound_imgBtn.setImageResource(R.drawable.sound_on_selector);
            landscape_sound_image.setImageResource(R.drawable.land_sound_on_selector);
            hmMediaRenderView.stopMute();
        }

        if(immersionModeFragment != null){
            immersionModeFragment.updateSoundState();
        }
    }


    /**
     * Asks for the 4G package and shows a tip when under 100 MB remain or 5 days or fewer are
     * left. A negative total hides the tip and ends the countdown.
     */
    private void deviceTrafficTips(View traffic){
        ZJViewerSdk.getInstance().getChargeInstance().get4GPackage(deviceInfo.getDeviceId(), new I4GChargePackageCallback() {
            @Override
            public void onError(int i) {

            }

            @Override
            public void onGet4GChargePackage(I4GChargePackageBean bean) {
                String time2 = bean.getExpireTime();
                float leftTime = DateUtils3.Companion.daysUntil(time2);//剩余天数
                int remain = bean.getRemain();
                int total = bean.getTotal();
                // A negative total ends the countdown at 0.
                if(total < 0){
                    time = 0;
                    traffic.setVisibility(View.GONE);
                }else {
                    // remain is divided by 1024 to get MB: 81920 gives 80, which is at or under
                    // 100.
                    int remainMb = remain/1024;
                    if (remainMb <= 100 || leftTime <= 5) {
                        TextView title = traffic.findViewById(R.id.traffic_tips_title);
                        TextView content = traffic.findViewById(R.id.content);
                        View shutDown = traffic.findViewById(R.id.shut_down);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mDeviceTrafficTips.getLayoutParams();
                        if(remainMb <= 100) {//剩余流量不超过100M
                            layoutParams.height = DensityUtils.dp2px(LiveVideoActivity.this, 58.0f);
                            title.setVisibility(View.VISIBLE);
                            String camera_flow_recharge_tip = LiveVideoActivity.this.getResources().getString(R.string.camera_flow_recharge_tip);
                            String camera_flow_exhausted = LiveVideoActivity.this.getString(R.string.camera_flow_exhausted);

                            // Offline devices with nothing left show "0KB".
                            int deviceStatus = DeviceManager.getInstance().getDeviceStatus(mDeviceId);
                            boolean isOnline = deviceStatus == DeviceStatusEnum.CANUSE.intValue() ||
                                    deviceStatus == DeviceStatusEnum.ONLINE.intValue();

                            String text = String.format(camera_flow_recharge_tip,
                                    ((isOnline || remain > 0) ? SizeFormatter.Companion.getInstance().formatSizeWithGb(Float.valueOf(remain)) : "0KB"));
                            content.setText(text);
                        }else if (leftTime <= 5){
                            layoutParams.height = DensityUtils.dp2px(LiveVideoActivity.this, 42.0f);
                            title.setVisibility(View.GONE);
                            String camera_package_recharge = LiveVideoActivity.this.getResources().getString(R.string.camera_package_recharge);
                            content.setText(camera_package_recharge);
                        }
                        mDeviceTrafficTips.setLayoutParams(layoutParams);
                        shutDown.setOnClickListener(this::onShutDownClick);

                        // The tip shows only with a platform card and some days or data left, then
                        // the countdown starts.
                        if (bean.isPlatCard()) {//有平台卡套餐时显示
                            if (leftTime > 0 || remain > 0) {//剩余天数或剩余流量大于0时显示
                                traffic.setVisibility(View.VISIBLE);
                                startTime();
                            }
                        }
                    }
                }
            }

            private void onShutDownClick(View view) {
                mDeviceTrafficTips.setVisibility(View.GONE);
            }
        });
    }


    /**
     * 2 with several cameras, 1 otherwise.
     */
    private int getDoubleVideoScreenMode(){
        return hasMultipleCamera?2:1;
    }


    /**
     * 4 with several cameras, 0 otherwise.
     */
    private int getSingleVideoScreenMode(){
        return hasMultipleCamera?4:0;
    }


    private void setIrmodeIcon(){

    }


    /**
     * 增加/减少缩放倍数
     * @param type 0：放大，1：缩小
     */
    private void setZoomScale(int type){
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Each 100 ms step moves the scale by 0.05 and spends 0.05 of the step amount, so
                // one press runs about 20 steps, about 1.0 in total over about 2 s.
                if(mStepZoomScale > 0){
                    isZoomScaling = true;
                    if(type == 0){
                        mCurrentZoomScale  += 0.05F;
                    }else{
                        mCurrentZoomScale  -= 0.05F;
                    }

                    // The render zoom changes only outside single mode.
                    if (currentMode != VideoPlayModeSelector.getMODE_SINGLE()) {
                        hmMediaRenderView.setZoomScale(true, mCurrentZoomScale);
                    }
                    // Repeats until the step amount runs out.
                    mStepZoomScale -= 0.05F;
                    setZoomScale(type);
                }else {
                    isZoomScaling = false;
                    mHandler.removeCallbacks(this);
                }
            }
        },100);
    }



    /**
     * Counts the tip down once per second and fades it out over 500 ms at 0. From 5 the fade
     * starts at about 6 s.
     */
    private void startTime() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 0 ends the count and fades the tip.
                if(time == 0){
                    mDeviceTrafficTips.animate().setDuration(500).alpha(0.0f).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            mDeviceTrafficTips.setVisibility(View.GONE);
                        }
                    });
                    mHandler.removeCallbacks(this);
                }else{
                    // The next tick is posted before time drops by one.
                    startTime();
                    time--;
                }

            }
        },1000);
    }


    private void zoomScaleUI(boolean isZoomScale){
        checkShowZoomIcon();
    }


    /**
     * After 2 s the forced orientation is released if auto-rotate is on.
     */
    void changeScreen() {
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                int isAutoRota = Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
                if (isAutoRota == 1) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                }
            }
        }, 2000);
    }


    /**
     * Camera permission first, then audio, then the action.
     */
    public void checkAudioAndCameraPermissions(SimpleActionListener listener) {
        checkCameraPermission(() -> checkAudioPermission(listener));
    }


    public void checkAudioPermission(SimpleActionListener listener) {
        requestPermission(Manifest.permission.RECORD_AUDIO, getString(R.string.audio_permission_propmt), listener);
    }


    public void checkCameraPermission(SimpleActionListener listener) {
        requestPermission(Manifest.permission.CAMERA, getString(R.string.permission_camera), listener);
    }


    public void showInfraredSetting(View view) {
        alartIrDialog();
    }


    public void showLightSetting(View view) {
        setSelectIrMode();
    }


    /**
     * Timed devices pick auto in the time view (104); others set auto at once.
     */
    public void setLightAuto(View view){
        if(isTimer){
            lightInterval = 104;
            setSelectIrMode();
        }else {
            progressDialogs();
            setLightAuto();
        }

    }


    /**
     * Timed devices pick IR in the time view (105); others set IR at once.
     */
    public void setLightIR(View view){
        if(isTimer){
            lightInterval = 105;
            setSelectIrMode();
        }else {
            progressDialogs();
            setLightIR();
        }

    }


    /**
     * Slider listener for zoom mode 2. Tapping outside hides the slider; lifting the finger sends
     * the scale to the lens.
     */
    class ZoomChangeListener implements ChangeVideoZoomView.ChangeVideoZoomListener {
        @Override
        public void onZoomChanged(double zoomScale, int zoomType) {
        }

        @Override
        public void onClickOutSide() {
            if (null != change_video_zoom) {
                change_video_zoom.setVisibility(View.GONE);
            }
        }

        @Override
        public void onUpZoomChanged(double scale, int zoomType) {
            // Needs a zoom device with zoom bit 2; otherwise nothing is sent.
            if (null != hmMediaRenderView) {
                IZJViewerDevice deviceInstance = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId);
                int zoomAbility = deviceInstance.getCameraBean(true).getZoomAbility();
                if (!deviceInstance.isZoomDevice() || (zoomAbility & 2) != 2) {
                    return;
                }
                CameraBean curCamera = deviceInstance.getCameraBean(true);
                hmMediaRenderView.setLenFocalLenth(deviceInfo.getDeviceId(), curCamera.getCamid(),
                        curCamera.getZoomLensId(), 1, zoomType, scale);
                // The new scale is cached and shown, e.g. 2.5 shows "2.5x".
                currVideoZoomScale = scale;
                if (null != mLiveVideoLenText) {
                    mLiveVideoLenText.setText(String.valueOf(scale).concat("x"));
                }
                if (null != immersionModeFragment){
                    immersionModeFragment.updateZoomScale(scale);
                }
            }
        }
    }


    /**
     * Zoom-in button. Mode 2 with bit 2 repeats steps while held; mode 2 without it starts and
     * stops the lens; mode 1 runs a stepping run on release if below 10.
     */
    class ZoomInTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            int type = DeviceManager.getInstance().getZoomMode(mDeviceId);
            // Mode 2 handles down and consumes it.
            if (action == MotionEvent.ACTION_DOWN) {
                if (type == 2) {
                    if (null != mCameraBean) {
                        if ((mCameraBean.getZoomAbility() & 2) == 2) {
                            startTimerForSpecified(1);
                        } else {
                            // Without bit 2 the lens is started with action 1 and stopped with
                            // action 0.
                            hmMediaRenderView.setLenFocalLenth(deviceInfo.getDeviceId(), mCameraBean.getCamid(),
                                    mCameraBean.getZoomLensId(), 1, 1, 0);
                        }
                    }
                    return true;
                }
            } else if (action == MotionEvent.ACTION_UP || (action == MotionEvent.ACTION_CANCEL && type == 2)) {
                ZJLog.d(TAG, "type:" + type + "//mZoomInVideoImg.OnTouch");
                if (type == 2) {
                    if (null != mCameraBean) {
                        if ((mCameraBean.getZoomAbility() & 2) == 2) {
                            stopTimerForSpecified();
                        } else {
                            hmMediaRenderView.setLenFocalLenth(deviceInfo.getDeviceId(), mCameraBean.getCamid(),
                                    mCameraBean.getZoomLensId(), 0, 1, 0);
                        }
                    }
                    return true;
                } else if (type == 1) {
                    if (isZoomScaling) {
                        return false;
                    }
                    mStepZoomScale = 1;
                    if (mCurrentZoomScale < 10) {
                        setZoomScale(0);
                    }
                    return true;
                }
            }
            return false;
        }

    }


    /**
     * Zoom-out button, mirroring zoom-in with type 2; mode 1 needs a scale above 1.
     */
    class ZoomOutTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            int type = DeviceManager.getInstance().getZoomMode(mDeviceId);
            if (action == MotionEvent.ACTION_DOWN) {
                if (type == 2) {
                    if ((mCameraBean.getZoomAbility() & 2) == 2) {
                        startTimerForSpecified(2);
                    } else {
                        hmMediaRenderView.setLenFocalLenth(deviceInfo.getDeviceId(), mCameraBean.getCamid(),
                                mCameraBean.getZoomLensId(), 1, 2, 0);
                    }
                    return true;
                }
            } else if (action == MotionEvent.ACTION_UP || (action == MotionEvent.ACTION_CANCEL && type == 2)) {
                ZJLog.d(TAG, "type:" + type + "//mZoomOutVideoImg.OnTouch");
                if (type == 2) {
                    if ((mCameraBean.getZoomAbility() & 2) == 2) {
                        stopTimerForSpecified();
                    } else {
                        hmMediaRenderView.setLenFocalLenth(deviceInfo.getDeviceId(), mCameraBean.getCamid(),
                                mCameraBean.getZoomLensId(), 0, 2, 0);
                    }
                    return true;
                } else if (type == 1) {
                    if (isZoomScaling) {
                        return false;
                    }
                    mStepZoomScale = 1;
                    // Runs only above 1.
                    if (mCurrentZoomScale > 1) {// 大于一倍才可以缩小
                        setZoomScale(1);
                    }
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Reorders sensor tiles: moves in four directions, no swipe, no long-press start.
     */
    class ItemTouchCallback extends ItemTouchHelper.Callback {

        /**
         * Drag is not started by long press here.
         */
        @Override
        public boolean isLongPressDragEnabled() {
            return false;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return false;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Any direction of move; no swipe.
            return ItemTouchHelper.Callback.makeMovementFlags(
                    ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder1) {
            // The adapter moves the item and returns true to accept it.
            recyclerAdapter.onItemMove(viewHolder.getAdapterPosition(), viewHolder1.getAdapterPosition());
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {

            // A dragged tile is highlighted.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                viewHolder.itemView.findViewById(R.id.container_view).setBackgroundResource(R.drawable.dac_recycler_item_selected_bg);
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }

        @Override
        public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            super.onChildDrawOver(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // The normal background comes back when the drag ends.
            viewHolder.itemView.findViewById(R.id.container_view).setBackgroundResource(R.drawable.dac_recycler_item_bg);

            super.clearView(recyclerView, viewHolder);
        }
    }

    /**
     * Second config listener for this device; it only tracks the IR mode, like the first branch of
     * onDeviceConfigUpdate.
     */
    private static class DeviceConfigListener implements IDeviceCfgUpdateListener {
        private final String deviceId;
        private final LiveVideoActivity activity;

        public DeviceConfigListener(LiveVideoActivity activity, String deviceId) {
            this.activity = new WeakReference<LiveVideoActivity>(activity).get();
            this.deviceId = deviceId;
        }

        @Override
        public void onDeviceConfigUpdate(String deviceid, DeviceCfgItemEnum cfgItem) {
            // The mode is read before the device check.
            IRModeEnum mode = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getCamInfo().getCurIRWorkMode();
            IRModeEnum oldMode = activity.irMode;
            if (!TextUtils.isEmpty(deviceId) && deviceId.equals(deviceid)) {
                if (cfgItem == DeviceCfgItemEnum.CAMERA && mode != activity.irMode) {
                    StringBuilder builder = new StringBuilder();
                    builder.append("irMode").append(":").append(oldMode);
                    activity.irMode = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getCamInfo()
                            .getCurIRWorkMode();
                    activity.setIrmodeIcon();
                }
            }
        }

    }

    /**
     * Ticks the recording clock once per second. It keeps reposting itself until isPause is true;
     * a tick already queued still runs once. It shows the time in both the normal view and the
     * immersion fragment; once paused, resuming needs a new post of this runnable.
     */
    private static class RecordingTimeRunnable implements Runnable {

        private LiveVideoActivity activity;
        public RecordingTimeRunnable(LiveVideoActivity activity) {
            this.activity = new WeakReference<LiveVideoActivity>(activity).get();
        }
        @Override
        public void run() {
            // Each tick adds 1000 ms; after 65 ticks currentSecond is 65000.
            activity.currentSecond += 1000;
            String time = TimeUtils.formatRecordTime(activity.currentSecond);
            activity.recording_time_tv.setText(time);
            // The next tick is posted only while not paused.
            if (!activity.isPause) {
                activity.mHandler.postDelayed(this, 1000);
            }
            // The immersion fragment shows the same time.
            activity.immersionModeFragment.setRecordingTime(time);
        }
    }
}
