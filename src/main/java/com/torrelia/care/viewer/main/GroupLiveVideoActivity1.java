package com.torrelia.care.viewer.main;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.evlevio.smarthome.viewer.bean.config.InnerIoTInfo;
import com.evlevio.smarthome.viewer.bean.config.IoTHubInfo;
import com.evlevio.smarthome.viewer.bean.config.LensBean;
import com.evlevio.smarthome.viewer.bean.config.QuariZoBean;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum;
import com.evlevio.smarthome.viewer.constant.EnergyModeEnum;
import com.evlevio.smarthome.viewer.constant.IRModeEnum;
import com.evlevio.smarthome.viewer.constant.PTZCtrlTypeEnum;
import com.evlevio.smarthome.viewer.constant.VRMode;
import com.evlevio.smarthome.viewer.constant.VRVirtualJoysticDirection;
import com.evlevio.smarthome.viewer.constant.VoicePlayAbilityEnum;
import com.evlevio.smarthome.viewer.util.ZJUtil;
import com.torrelia.care.view.LiveVideoBottomTabView;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.adapter.DacRecyclerAdapter;
import com.torrelia.care.viewer.alibc.LedTimerManager;
import com.torrelia.care.viewer.alibc.OldLedTimerManager;
import com.torrelia.care.viewer.alibc.WhiteLightTimePeriodManager;
import com.torrelia.care.viewer.databinding.GroupLiveVideoMainBinding;
import com.torrelia.care.viewer.preset.PresetClickListener;
import com.torrelia.care.viewer.push.mediapush.NotificationManager;
import com.torrelia.care.viewer.push.mediapush.PushHandler;
import com.torrelia.care.viewer.push.mediapush.PushRealTimeVideoActivity;
import com.torrelia.care.viewer.setting.DeviceSettingActivity;
import com.torrelia.care.viewer.setting.TimeSlotSettingActivity;
import com.torrelia.care.viewer.user.VideoListActivity;
import com.torrelia.care.viewer.utils.AlarmNotifier;
import com.torrelia.care.viewer.webview.ShowWebViewActivity;
import com.torrelia.carepro.resourcesmodule.DeviceInfo;
import com.torrelia.custommodule.model.PageFunctionModel;
import com.torrelia.framwork.base.BaseApplication;
import com.torrelia.framwork.bean.DeviceStateEvent;
import com.torrelia.framwork.dataBase.MultilightTimeDataBase;
import com.torrelia.framwork.dialog.MultiLightTimeSelectDialog;
import com.torrelia.framwork.dialog.NightModeSettingDialog;
import com.torrelia.framwork.manager.AnalyticsHelper;
import com.torrelia.framwork.manager.AppConfig;
import com.torrelia.framwork.manager.ChargeManager;
import com.torrelia.framwork.manager.DeviceConfigManager;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.manager.LensManager;
import com.torrelia.framwork.manager.MotionAlarmConfig;
import com.torrelia.framwork.tools.DensityUtils;
import com.torrelia.framwork.utiles.ClickUtil;
import com.torrelia.framwork.utiles.DialogManager;
import com.torrelia.framwork.utiles.EasySharedPrefs;
import com.torrelia.framwork.utiles.KdToast;
import com.torrelia.framwork.utiles.NetworkUtils;
import com.torrelia.framwork.utiles.ScreenUtils;
import com.torrelia.framwork.utiles.StringUtils;
import com.torrelia.framwork.utiles.TimeUtils;
import com.torrelia.framwork.utiles.ToastUtils;
import com.torrelia.framwork.view.MultiLightTimeView;
import com.torrelia.framwork.viewModle.TimeRangeViewModel;
import com.torrelia.grouping.data.bean.VideoStateBean;
import com.torrelia.grouping.ui.add_grouping.GroupingViewModel;
import com.torrelia.grouping.ui.activity.SelectDeviceActivity;
import com.torrelia.grouping.ui.add_grouping.DeviceListFragment;
import com.torrelia.grouping.uihelp.FirstVideoUiHelper;
import com.torrelia.grouping.uihelp.GroupLiveVideoPresenter;
import com.torrelia.grouping.uihelp.SecondVideoUiHelper;
import com.torrelia.grouping.uihelp.ThirdVideoUiHelper;
import com.torrelia.grouping.uihelp.TwoVideoUiHelper;
import com.torrelia.hubiotmodule.camera_device.model.ListDeviceBean;
import com.torrelia.hubiotmodule.camera_device.model.LocalDataGroupBean;
import com.torrelia.hubiotmodule.view.RockerView;
import org.androidannotations.annotations.EActivity;
import app.callback.InputCancelListener;
import app.callback.SimpleActionListener;
import app.callback.SimpleResultListener;
import app.constant.ApiUrls;
import app.helper.PageFunctionHelper;
import app.listener.DeviceSelectCallback;
import devicecontrol.DeviceControlState;
import event.BuyEvent;
import factory.ViewModelFactory;
import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;
import userconfig.UserConfigManager;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 分组实时视频 界面
 *
 * Live view for a group of up to four device videos in a grid. Each video cell is driven by its own
 * helper, and the controls for the selected device (mDeviceId) are shown around them; most controls
 * act on its video helper. It handles clicks from both the portrait and the landscape control sets,
 * binds one portrait rocker and two landscape rockers to pan/tilt control, and sets up the
 * multi-light time dialog. All device commands target mDeviceId.
 */
@EActivity
public class GroupLiveVideoActivity1 extends BaseActivity implements View.OnClickListener, View.OnTouchListener,
        View.OnLongClickListener, DeviceSelectCallback {
    /**
     * Add-preset hint. selectPtz shows it only when the group preset page, preset support and the
     * preset checks all pass. The mic and attached-device tabs hide it again.
     */
    private View added_preset_icon;
    Animation alpha_in;
    Animation alpha_out;

    public boolean apMode;
    TextView awaken_device_tv;
    LinearLayout back_ll;
    ConstraintLayout bottom_ll;
    public boolean callStopStream;
    public int cameraIndex;
    TextView camera_name;
    ImageButton capture_imgBtn;
    /**
     * Disposed in onDestroy when it is non-null.
     */
    protected Disposable connectFailDisp;
    LinearLayout connect_fail_view;
    View control_content_layout;
    ImageView control_down_pressed_iv;
    ImageView control_left_pressed_iv;
    ImageView control_right_pressed_iv;
    ImageView control_up_pressed_iv;

    /**
     * the video quality tv (current)
     */
    TextView current_quality_tv;
    LiveVideoBottomTabView dac_imgBtn;
    RelativeLayout dac_layout;
    TextView decoder_tv;
    /**
     * Device record of mDeviceId, reloaded by loadDeviceConfig on every selection.
     */
    protected DeviceBean deviceInfo;
    /**
     * Name of the selected device. loadDeviceConfig replaces an empty name with the default
     * new-device label, so later uses such as the weak-alarm text and the live-open report never
     * get an empty name.
     */
    protected String deviceName;
    /**
     * Refreshed in onResume from the selected camera's open flag. While it is true, the screen is
     * held in portrait and the saved sound switch is applied.
     */
    public boolean deviceOpenFlag;
    LinearLayout device_close_rl;

    /**
     * the device switch and the switch listener  is set or not
     */
    SwitchCompat device_switch;
    ImageButton direction_down_imgBtn;

    // 云台控制按钮
    ImageButton direction_up_imgBtn;
    View disable_view;
    /**
     * Time the hold-to-talk started. stopTalk shows a "too short" toast when the press lasted
     * under 500 ms.
     */
    protected long downTime;

    //记录时间
    protected long enterTime;
    public boolean exit = false; // 回退键监听

    /**
     * When true, the portrait and right landscape rockers drive the render view's virtual joystick
     * instead of sending pan/tilt commands, and the up/down direction buttons become zoom
     * controls.
     */
    public boolean fishEyeCamera; //全景摄像头
    Group fish_zoom_layout;
    public ImageView fourRenderViewBg;
    ImageButton fullScreen_imgBtn;
    /**
     * Group of the selected slot. initDeviceid takes it from the first bean and setSelectStatus
     * replaces it, and it is handed to the settings screen.
     */
    protected String groupId;
    /**
     * Created in onCreate on the main thread. It runs the bar hide, prompt hide, recording clock
     * and open-camera follow-up, and it receives the infrared-auto reply.
     */
    protected ActivityHandler handler;
    ZJMediaRenderView hmMediaRenderView;
    private NightModeSettingDialog infraredModeSelectDialog;
    ImageButton infrared_imgBtn;
    View infrared_setting;
    View ir_auto;
    ImageView ir_auto_iv;
    Button ir_cancel_btn;
    View ir_close_10;
    ImageView ir_close_10_iv;
    /**
     * Flipped on each quality button click. The stream choice itself comes from the saved
     * "StreamIndex" value, not from this flag.
     */
    private boolean isHD;
    /**
     * Set true when the screen turns landscape and toggled by the landscape control button. While
     * it is true, a tap on the landscape area picks the left or right rocker.
     */
    public boolean isLandRockerShowing = false; // 判断当前摇杆界面是否显示
    /**
     * Chooses between OldLedTimerManager with the old light panel and LedTimerManager with the
     * multi-light view. setSelectStatus recomputes it before loadDeviceConfig, which builds the
     * matching manager.
     */
    private boolean isOldDevice; // 是否是旧灯
    /**
     * Last value given to setRelativeUI. screenAll uses it to choose between highlighting the
     * selection border (online) and switching render backgrounds and quality controls (offline).
     */
    private boolean isOnline;

    /**
     * True from a rocker direction callback until that rocker finishes. setSelectStatus uses it to
     * stop pan/tilt on the device being left.
     */
    private boolean isRockerViewMove;
    public boolean isShared;
    /**
     * When true, the auto and night-light buttons only preselect codes 104 or 105 and reopen the
     * light panel instead of sending a request at once.
     */
    private boolean isTimer;

    // local
    // 用来判断是否放大
    boolean isZoomed;
    private IZJViewerIoT izjViewerIoT;
    TextView land_camera_name;
    ImageView land_control_img;
    RelativeLayout land_control_img_rl;
    TextView land_current_quality_tv;
    ImageView land_left_control_down_pressed_iv;
    ImageView land_left_control_left_pressed_iv;
    ImageView land_left_control_right_pressed_iv;
    ImageView land_left_control_up_pressed_iv;
    RockerView land_left_rocker;

    // 全屏状态下
    RelativeLayout land_left_rocker_rl;

    // 画质
    LinearLayout land_quality_btn_ll;
    LinearLayout land_record_capture_prompt_close;
    TextView land_record_capture_prompt_label;
    LinearLayout land_record_capture_prompt_layout;
    LinearLayout land_record_capture_prompt_look;
    LinearLayout land_record_capture_prompt_share;
    ImageView land_right_control_down_pressed_iv;
    ImageView land_right_control_left_pressed_iv;
    ImageView land_right_control_right_pressed_iv;
    ImageView land_right_control_up_pressed_iv;
    RockerView land_right_rocker;
    RelativeLayout land_right_rocker_rl;
    RelativeLayout land_screen_rl;
    ImageView landscape_mic_image;
    ImageView landscape_record_video;
    ImageView landscape_sound_image;
    ImageView last_image_iv;
    /**
     * Built by loadDeviceConfig for devices that are not old. It sends open, close and mode
     * requests for the light.
     */
    private LedTimerManager ledTimerManager;

    /**
     * Light selection code. 100 to 105 select the 1, 3, 6 and 10 indicators, then auto, then IR,
     * in that order. 105 is also stored after a successful IR-mode request, and 108 after a
     * successful policy save.
     *
     * Set to 108 when a time period is confirmed in the multi-light dialog. Otherwise it holds the
     * int default of 0 unless assigned elsewhere.
     */
    public int lightInterval; //补光时间值 // 灯闪烁间隔
    View light_auto;
    ImageView light_auto_iv;
    Button light_cancel_btn;

    /**
     * 如果有红外关的按钮
     */
    ImageButton light_imgBtn;
    View light_ir;
    ImageView light_ir_iv;
    View light_open_1;
    View light_open_10;
    ImageView light_open_10_iv;
    ImageView light_open_1_iv;
    View light_open_3;
    ImageView light_open_3_iv;
    View light_open_6;
    ImageView light_open_6_iv;
    View light_setting;
    private Animation list_fragment_in;
    private Animation list_fragment_out;

    //记录加载时间
    protected long loadingDuration;
    ProgressBar loading_progressbar;
    /**
     * Data-binding root of the layout. Nearly every view field is taken from it in initView and
     * initRockerView.
     */
    private GroupLiveVideoMainBinding mBinding;
    private CameraBean mCameraBean;
    /**
     * Bean of the selected slot, used for the group id and the shared-by label. It is null if no
     * bean has the looked-up slot number.
     */
    private LocalDataGroupBean mCreentBean;
    /**
     * Time-slot list of the selected device. It is loaded only for devices that are not old,
     * searched by getCurrentTimeSlot and checked by updateMultiLight.
     */
    private ArrayList<MultilightTimeDataBase> mCurrentMultiLightTime;

    /**
     * the device id that is access
     */
    protected String mDeviceId;

    private MotionAlarmConfig mDeviceStrategyManager; // 设备策略管理实例
    public int mDisplayHeight;

    public int mDisplayWidth;
    private View mFour;
    private ZJMediaRenderView mFourRenderView;
    private View mFourVideo;
    /**
     * Group members loaded from the view model by uuid. addedDevice appends to it, and
     * getCreentBean searches it by slot number.
     */
    private List<LocalDataGroupBean> mGroupData;
    private String mGroupName;
    /**
     * Read once in initView from app config. selectPtz needs it to show the add-preset hint.
     */
    private boolean mGroupPresetPage;
    /**
     * Cell height in portrait grid layout, computed on first window focus as half of the container
     * minus the divider. mWidth below is computed the same way.
     */
    private int mHeight;
    private boolean mIsAdded;
    /**
     * Set in onStop. The next onStart clears it and either reconnects the stream or shows the
     * closed-camera state.
     */
    private boolean mIsStop;
    /**
     * True while a slot is enlarged. In that state setSelectStatus updates only the highlight and
     * keeps the current device.
     */
    private boolean mIsZoom;
    private LensBean mLensBean;
    private TextView mLensButton;
    private List<LensBean> mLensList;
    /**
     * Divider between cells, 2 dp, set on first window focus and subtracted before halving the
     * container for each cell.
     */
    private int mLineWidth;
    private DialogManager mLoadingDialog;

    /**
     * Portrait height of the video area, taken from its layout params in initView before any
     * rotation. Portrait restore and un-zoom put it back.
     */
    private int mMHeight;
    /**
     * Filled after the next layout pass by the post in initScaleVideo, so it reads 0 until then.
     */
    private int mMeasuredHeight;
    private int mMeasuredWidth;
    /**
     * Recreated on each selection of a device that is not old. It supplies the time-slot list and
     * the in-range check.
     */
    private TimeRangeViewModel mMultiLightViewModle;
    /**
     * Light panel for devices that are not old. Old devices use light_setting instead.
     */
    private MultiLightTimeView mNew_light_setting;

    /**
     * 多画面多画面试图切换的事件
     */
    private View mOne;

    /**
     * 多画面的每一个view
     */
    private ZJMediaRenderView mOneRenderView;
    private View mOneVideo;
    /**
     * Control state bound to the toolbar and grid cell layouts in initValue.
     */
    private DeviceControlState mPtzStatus;
    /**
     * Size of the video area at first window focus, used as the enlarged size in portrait.
     * mRootLayoutWidth below is taken at the same time.
     */
    private int mRootLayoutHeight;
    private int mRootLayoutWidth;

    /**
     * 全屏的容器
     */
    private View mScreenAllLl;

    /**
     * Bottom tab last chosen: 1 pan/tilt, 2 mic, 3 attached devices. initViews keeps the
     * attached-device panel open only when this is 3.
     */
    private int mSelectItem;
    private View mThree;
    private ZJMediaRenderView mThreeRenderView;
    private View mThreeVideo;
    private View mTow;
    private ZJMediaRenderView mTwoRenderView;
    private View mTwoVideo;
    /**
     * Group uuid from the launching intent. It selects the group data and filters out devices
     * already in the group.
     */
    private String mUUID;
    private VideoStateBean mVideoStateBean;
    private FirstVideoUiHelper mVideoUIHelp1; // 设备1
    private SecondVideoUiHelper mVideoUIHelp2; // 设备2
    private ThirdVideoUiHelper mVideoUIHelp3; // 设备3
    /**
     * Helper for slot four. getCurrentVideo returns it for any index other than 1 to 3, and
     * getCurrentSelectVideo returns it for any non-empty id the first three helpers do not claim.
     */
    private GroupLiveVideoPresenter mVideoUIHelp4;
    private GroupingViewModel mViewModel;
    /**
     * Created on the first call to its getter, with the mDeviceId of that moment, and kept
     * afterwards.
     */
    private WhiteLightTimePeriodManager mWhiteLightTimePeriodMannage;
    private int mWidth;
    TextView message_info_tv;
    ImageView message_type_iv;
    TextView message_type_tv;
    ImageView mic_image;
    LiveVideoBottomTabView mic_imgBtn;
    LinearLayout mic_layout;
    /**
     * Built once in initValue. Confirming a time period sets code 108, and the OK handler asks it
     * to save the policy time.
     */
    private MultiLightTimeSelectDialog multiLightTimeSelectDialog;
    RelativeLayout no_dac_view;
    /**
     * Built by loadDeviceConfig for old devices in place of ledTimerManager.
     */
    private OldLedTimerManager oldLedTimerManager;

    /**
     * 多画面的背景
     */
    public ImageView oneRenderViewBg;
    /**
     * Set true when the camera reports a single stream. The quality buttons are then hidden.
     */
    public boolean oneStream;
    TextView open_device_tv;
    /**
     * Page feature set read in onCreate. initViews shows the attached-device tab only when its
     * live-video part is an IoT suit.
     */
    private PageFunctionModel pageFunctionModel;
    /**
     * Paired device of the last weak alarm. The banner click opens it when it is set, otherwise
     * the alarming device.
     */
    protected String pairDeviceId;
    public boolean playAudio = false; // 控制声音开启或关闭 // 当前是不是在播放声音。
    /**
     * Slot position of the last setSelectStatus call. addedDevice rebuilds the controls only when
     * the new device lands in this slot.
     */
    private int position;
    /**
     * When it reports pan/tilt in progress, a rocker release does not send the stop command.
     */
    private PresetClickListener presetFragment; //预设点
    LiveVideoBottomTabView preset_imgBtn;

    /**
     * 1 is record; 2 is capture
     */
    public int promptType;
    LiveVideoBottomTabView ptz_imgBtn;
    ConstraintLayout ptz_layout;
    Animation push_bottom_in;
    Animation push_bottom_out;
    LinearLayout quality_btn_ll;
    LinearLayout record_capture_prompt_close;
    TextView record_capture_prompt_label;
    LinearLayout record_capture_prompt_layout;
    LinearLayout record_capture_prompt_look;
    LinearLayout record_capture_prompt_share;

    // 录像/拍照按钮
    ImageButton record_imgBtn;
    RelativeLayout recording_rl;
    TextView recording_time_tv;
    private DacRecyclerAdapter recyclerAdapter;
    RecyclerView recycler_view;
    ConstraintLayout relative_down;

    // header ui
    // 横屏控件
    RelativeLayout relative_up;
    RockerView rocker_view;
    LinearLayout screen_all_ll;

    // 控制界面和按钮的
    RelativeLayout setting_rl;
    protected String sharePath;
    Animation slide_bottom_in;
    Animation slide_bottom_out;
    Animation slide_left_in;
    Animation slide_left_out;
    Animation slide_up_alpha_in;
    Animation slide_up_alpha_out;
    Animation slide_up_in;
    Animation slide_up_out;
    ImageButton sound_imgBtn;
    ProgressBar sound_progress;
    protected long startStreamTime;
    public boolean supportAttachPTZ;
    public boolean supportCtrlBulb;
    public boolean supportIRLed;
    public boolean supportMultiLight;

    /**
     * the support ptz or not
     */
    public boolean supportPtz;

    /**
     * the support rd or not
     */
    public boolean supportRd;
    private boolean supportWhiteLamp;
    public ImageView threeRenderViewBg;
    private RelativeLayout.LayoutParams title_params;
    RelativeLayout title_rl;
    public ImageView twoRenderViewBg;
    ConstraintLayout video_bg_layout;
    private RelativeLayout.LayoutParams video_bg_params;
    private IZJViewerDevice viewerDevice;
    /**
     * The one joystick task in flight. Starting a new direction cancels it first, so only one
     * direction repeats at a time.
     */
    private VirtualJoysticTimerTask vrPtzTimerTask;
    /**
     * Device id of the alarm shown in the weak-alarm banner.
     */
    protected String weakDeviceId;
    ConstraintLayout weak_alarm_view;
    ImageButton weak_close_btn;
    /**
     * List shared with the attached-device adapter. refreshDACRecyclerView clears and refills it
     * in place, so the adapter keeps the same list object.
     */
    private List<QuariZoBean> dacInfoList = new ArrayList<>();
    public boolean showImage = true;
    /**
     * Set to false after a manual infrared mode or auto mode succeeds, and to true after the
     * infrared light is closed. The handler writes it when the infrared-auto reply arrives.
     */
    public boolean irAuto = true; // 是否自动

    /**
     * The hide runnable acts only while this is 2. It starts at 1.
     *
     * 1 while in portrait and 2 while in landscape. Render views read it in
     * setRenderViewOrientation, so it must be updated before those calls.
     *
     * 1 is portrait; 2 is landscape;
     */
    public int orientationStatus = Configuration.ORIENTATION_PORTRAIT; // 屏幕方向
    private int PValue = -1;
    private int TValue = -1;

    /**
     * Timer thread that runs the joystick task every 33 ms. onDestroy cancels it, and a cancelled
     * Timer takes no new tasks.
     */
    private Timer timer = new Timer();

    /**
     * Slot numbers 1 to 4. getCurrentVideo sends any other value to slot four.
     */
    private final int VIDEOINDEX_1 = 1;
    private final int VIDEOINDEX_2 = 2;
    private final int VIDEOINDEX_3 = 3;
    private final int VIDEOINDEX_4 = 4;
    /**
     * Cleared once every pending multi-light update has succeeded.
     */
    boolean isNetWorkRequest = false;
    /**
     * Mirrors setRecordUI. The record buttons read it to decide start or stop, and onStop stops a
     * recording in progress.
     */
    boolean recording = false;
    /**
     * Set when a settings or light-edit screen is opened. On return, onStart reloads the time-slot
     * list for white-lamp devices.
     */
    private boolean gotoSetting = false;
    /**
     * True while all four cells are shown. videoZoomUIHind sets it false when it enlarges and true
     * again through showAllVideoViews.
     */
    boolean isZoom = true;
    /**
     * Number of multi-light updates expected. settingMultiLightNum counts successes up to it.
     */
    private int isRequestNum = 0;

    // Hides the landscape control bars while they are shown
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            new StringBuilder().append("hiddenFucntionFlag = ").append(hiddenFucntionFlag)
                    .append("  orientationStatus = ").append(orientationStatus)
                    .append("  relative_up = ").append(relative_up.getVisibility())
                    .append(" isLandRockerShowing = ").append(isLandRockerShowing);
            // All three must hold: bars visible, landscape (2), and no hold-to-talk in progress. A
            // hide while talking or in portrait is skipped.
            if (relative_up.getVisibility() == View.VISIBLE && orientationStatus == 2 && hiddenFucntionFlag) {
                relative_up.startAnimation(slide_up_out);
                relative_up.setVisibility(View.GONE);
                relative_down.startAnimation(slide_bottom_out);
                relative_down.setVisibility(View.GONE);
            }
        }
    };

    /**
     * False while hold-to-talk is active. That blocks the landscape bar hide, and it makes a
     * finger lift on a mic control end the talk.
     */
    boolean hiddenFucntionFlag = true;
    /**
     * Stops the recording clock from posting itself again.
     */
    private boolean isPause = false;
    /**
     * Recording time in milliseconds shown by the clock.
     */
    private long currentSecond = 0L;

    // Advances the recording time label once per second
    private Runnable timeRunable = new Runnable() {
        @Override
        public void run() {
            // Each tick adds 1000 ms. For example, after three ticks the label is formatted from
            // 3000.
            currentSecond = currentSecond + 1000L;
            recording_time_tv.setText(TimeUtils.formatRecordTime(currentSecond));
            if (!isPause) {
                // Posts itself again each second until isPause is set, so the clock stops on its
                // own without a removeCallbacks.
                handler.postDelayed(this, 1000L);
            }
        }
    };
    /**
     * Posted 5000 ms after a record or capture prompt appears. It is also removed before a prompt
     * is closed by hand or on rotation.
     */
    Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hidePrompt();
        }
    };
    /**
     * Count of multi-light updates that have succeeded so far in the current batch.
     */
    int settingMultiLightNum = 0;


    /**
     * Only message 303 is handled. Its obj must be a non-null Boolean: unboxing null throws a
     * NullPointerException, and any other type throws a ClassCastException. All other message
     * codes are ignored. Message 303 carries the infrared auto state (设备红外模式).
     */
    private static class ActivityHandler extends Handler {
        private GroupLiveVideoActivity1 activity;

        public ActivityHandler(GroupLiveVideoActivity1 activity) {
            this.activity = new WeakReference<>(activity).get();
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case DeviceManager.MSG_IR_LED_AUTO:
                    activity.irAuto = (boolean) msg.obj;
                    break;
                default:
                    break;
            }
        }

    }


    /**
     * Cancels any running task, then runs the new direction at once and again every 33 ms on the
     * timer thread (about 30 moves a second) until stopped.
     */
    private void VirtualJoysticControlStart(VRVirtualJoysticDirection direction) {
        if (vrPtzTimerTask != null) {
            vrPtzTimerTask.cancel();
        }
        vrPtzTimerTask = new VirtualJoysticTimerTask(direction);
        timer.schedule(vrPtzTimerTask, 0, 33);
    }


    /**
     * Only cancels the task. The timer itself stays usable for the next start.
     */
    private void VirtualJoysticControlStop() {
        if (vrPtzTimerTask != null){
            vrPtzTimerTask.cancel();
        }
    }


    /**
     * Puts a device picked for an empty slot into the grid: the device becomes the selected one,
     * its bean joins the group data, its config is loaded and the slot helper is bound and
     * reconnected. An empty device id returns early, but mDeviceId has already taken that empty
     * value. An offline device shows its snapshot and no connect-fail view before the reconnect.
     */
    private void addedDevice(int SelectItem, LocalDataGroupBean bean) {
        mDeviceId = bean.getDeviceID();
        if (TextUtils.isEmpty(mDeviceId)) {
            return;
        }
        mCreentBean = bean;
        mGroupData.add(bean);

        if (!DeviceManager.getInstance().isDeviceOnline(mDeviceId)) {
            getCurrentVideo(SelectItem).setSnapshotVisible(true);
            getCurrentVideo(SelectItem).setConnectFailVisible(false);
        }
        // Config is loaded before initRockerView and initViews because both read the capability
        // flags it sets.
        loadDeviceConfig(mDeviceId);
        initRockerView();
        setDisableViewVisible(false);
        TwoVideoUiHelper selectVideo = getCurrentVideo(SelectItem);
        selectVideo.bindGroupData(bean);
        selectVideo.reconnect();
        // Runs after reconnect so a slot filled while in landscape matches the current
        // orientation.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRenderViewOrientation(selectVideo);
        }
        setShareText();

        // position holds the slot of the last selection, so the control set is rebuilt only when
        // the new device lands in that slot.
        if (getCurrentSelectVideo(mDeviceId).getPosition() == position) {
            initViews();
        }
        getCurrentSelectVideo(mDeviceId).getRenderView().activateVoice();
        // Posts event code 1013 on the default bus after the slot is filled.
        EventBus.getDefault().post(new BuyEvent<>(1013));
        setRelativeUI(DeviceManager.getInstance().isDeviceOnline(mDeviceId), null);
        // Time slots exist only for devices that are not old and have multi-light support, so the
        // view model is rebuilt only then.
        if (!isOldDevice && supportMultiLight) {
            mMultiLightViewModle = new TimeRangeViewModel(mDeviceId);
            mCurrentMultiLightTime = mMultiLightViewModle.getMultiLightTimeList();
            initMonitorTimePeriodEvent();
        }
    }


    /**
     * Syncs device time for each group member that has a white lamp and is not an old device, and
     * skips empty slots. One TimeRangeViewModel, built for mDeviceId, is reused, and each sync
     * passes the member's own id.
     */
    private void getDeviceTime() {
        TimeRangeViewModel model = null;
        for (LocalDataGroupBean groupBean : mGroupData) {
            if (TextUtils.isEmpty(groupBean.getDeviceID())) {
                continue;
            }
            boolean supportWhiteLamp = ZJViewerSdk.getInstance().newIoTInstance(groupBean.getDeviceID()).getInnerIoTInfo().isSupportWhiteLamp();
            boolean oldDevice = ZJViewerSdk.getInstance().getOldInstance().isOldDevice(groupBean.getDeviceID());
            if (supportWhiteLamp && !oldDevice) {
                if (model == null) {
                    model = new TimeRangeViewModel(mDeviceId);
                }
                model.syncDeviceTime(groupBean.getDeviceID(), null);
            }
        }
    }


    /**
     * Maps a slot number to its helper. Any number other than 1 to 3, including 0, gives the
     * fourth helper.
     */
    private TwoVideoUiHelper getCurrentVideo(int index) {
        if (index == VIDEOINDEX_1) {
            return mVideoUIHelp1;
        } else if (index == VIDEOINDEX_2) {
            return mVideoUIHelp2;
        } else if (index == VIDEOINDEX_3) {
            return mVideoUIHelp3;
        } else {
            return mVideoUIHelp4;
        }
    }


    /**
     * Returns the first slot with the given policy id, or null when none matches. Expects the
     * time-slot list to be loaded, which happens only for devices that are not old.
     */
    private MultilightTimeDataBase getCurrentTimeSlot(int policyId) {
        for (MultilightTimeDataBase item : mCurrentMultiLightTime) {
            if (item.getPolicyId() == policyId) {
                return item;
            }
        }
        return null;
    }


    /**
     * Returns the current width of video_bg_layout in every branch, so the value is 0 until that
     * layout has been measured.
     */
    private int getScreenWidth() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        boolean isXiaoMi2220C = (DeviceInfo.getInstance().isXiaomi() && TextUtils.equals(Build.MODEL, "2201123C"));
        if (ScreenUtils.hasNotch() && !isXiaoMi2220C) {
            Display realDisplay = wm.getDefaultDisplay();
            Point point = new Point();
            realDisplay.getRealSize(point);
            DisplayMetrics metrics = new DisplayMetrics();
            realDisplay.getMetrics(metrics);
            int notchValue = ScreenUtils.getNotchHeight();
            if (metrics.widthPixels + notchValue - ZJUtil.dp2px(BaseApplication.getInstance(), 1) <= point.x) {
                return video_bg_layout.getWidth();
            } else {
                return video_bg_layout.getWidth();
            }
        } else {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            return video_bg_layout.getWidth();
        }
    }


    /**
     * Real display height in pixels, including system bars, taken from getRealSize.
     */
    private int getScreenHeight() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point point = new Point();
        display.getRealSize(point);
        return point.y;
    }


    // Moves JACK devices to the front; the sort is stable, so the rest keep their order
    private void compareDacInfoList(List<QuariZoBean> list) {
        System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
        Collections.sort(list, new Comparator<QuariZoBean>() {
            @Override
            public int compare(QuariZoBean o1, QuariZoBean o2) {
                int type1 = o1.getIoTType().intValue();
                int type2 = o2.getIoTType().intValue();
                int jack = AIIoTTypeEnum.JACK.intValue();
                // JACK items get key 0 and all others 1. Collections.sort is stable, so [A, JACK,
                // B] becomes [JACK, A, B].
                return Integer.compare(type1 == jack ? 0 : 1, type2 == jack ? 0 : 1);
            }
        });
    }


    /**
     * Always returns 0 and labels both quality views VGA. A single-stream camera also hides both
     * quality buttons. Otherwise the selected helper's stream type is set to VGA, so the helpers
     * must already exist when this runs.
     */
    private int getStreamIndex() {
        ZJViewerSdk sdkInstance = ZJViewerSdk.getInstance();
        IZJViewerDevice device = sdkInstance.newDeviceInstance(mDeviceId);
        CameraBean iotCAM = device.getCamInfo();
        //是否多码流
        if (iotCAM != null && iotCAM.getStreamCount() == 1) {
            oneStream = true;
            current_quality_tv.setText(R.string.streamer_qulity_label_vga); //一个码流的只能是VGA
            land_current_quality_tv.setText(R.string.streamer_qulity_label_vga); //一个码流的只能是VGA
            quality_btn_ll.setVisibility(View.GONE);
            land_quality_btn_ll.setVisibility(View.GONE);
            return 0;
        } else {
            current_quality_tv.setText(R.string.streamer_qulity_label_vga); //默认选中VGA
            land_current_quality_tv.setText(R.string.streamer_qulity_label_vga); //默认选中VGA
            getCurrentSelectVideo(mDeviceId).setStreamType(R.string.streamer_qulity_label_vga);
            return 0;
        }

    }


    /**
     * Later calls in this class pass the device id again, so the cached instance still answers for
     * the current device.
     */
    private WhiteLightTimePeriodManager getWhiteLightTimePeriodMannage() {
        if (mWhiteLightTimePeriodMannage == null) {
            mWhiteLightTimePeriodMannage = WhiteLightTimePeriodManager.getInstance(BaseApplication.getInstance(), mDeviceId);
        }
        return mWhiteLightTimePeriodMannage;
    }


    private void hideAllVideoBg() {
        oneRenderViewBg.setVisibility(View.GONE);
        twoRenderViewBg.setVisibility(View.GONE);
        threeRenderViewBg.setVisibility(View.GONE);
        fourRenderViewBg.setVisibility(View.GONE);
    }


    /**
     * Fetches both prompt layouts from the binding again before hiding, and animates out only the
     * ones that are visible.
     */
    private void hidePrompt() {
        record_capture_prompt_layout = (LinearLayout) mBinding.itemView.getRoot();
        land_record_capture_prompt_layout = (LinearLayout) mBinding.dividerLine;
        if (record_capture_prompt_layout != null && record_capture_prompt_layout.getVisibility() == View.VISIBLE) {
            record_capture_prompt_layout.startAnimation(alpha_out);
            record_capture_prompt_layout.setVisibility(View.GONE);
        }

        if (land_record_capture_prompt_layout != null
                && land_record_capture_prompt_layout.getVisibility() == View.VISIBLE) {
            land_record_capture_prompt_layout.startAnimation(alpha_out);
            land_record_capture_prompt_layout.setVisibility(View.GONE);
        }
    }


    /**
     * Needs the layout bound first. Tapping a time slot opens the slot editor through
     * startTimeSlotActivity with the slot and its edit flag.
     */
    private void initMultiLightView() {
        mNew_light_setting = (MultiLightTimeView) findViewById(R.id.new_light_setting);
        mNew_light_setting.setOnTimeSlotListener(this::startTimeSlotActivity);
        ir_cancel_btn = (Button) findViewById(R.id.ir_cancel_btn);
        if (!isOldDevice) {
            initMonitorTimePeriodEvent();
        }
    }


    /**
     * The list is refreshed before the adapter is built, so the adapter starts with the filtered,
     * sorted items. Each call builds a new adapter and a new ItemTouchHelper, and it also runs on
     * every click of the attached-device tab.
     */
    private void initRecyclerView() {
        refreshDACRecyclerView();
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemDragCallback());
        recyclerAdapter = new DacRecyclerAdapter(this, mDeviceId, dacInfoList);
        final RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL,
                false);
        recycler_view.setAdapter(recyclerAdapter);
        recycler_view.setLayoutManager(mLayoutManager);
        itemTouchHelper.attachToRecyclerView(recycler_view);
        no_dac_view.setOnClickListener(this);
        boolean isHubConnect = ZJViewerSdk.getInstance().newIoTInstance(mDeviceId).getIoTHubInfo().isHubConnect();
        // Marks the hub connected only when the device supports a hub and the SDK reports it
        // connected.
        if (supportRd && isHubConnect) {
            recyclerAdapter.onHubConnected();
        }
    }


    /**
     * Sizes each cell root to half the display width minus 3 dp. For example, 1080 px minus 9 px
     * (3 dp at density 3) is 1071, which setViewWidth turns into 536. The post reads the measured
     * size after layout.
     */
    private void initScaleVideo() {
        int lineWidth = DensityUtils.dp2px(this, 3.0f);
        int screenWidth = mDisplayWidth - lineWidth;
        setViewWidth(mBinding.playbackView.getRoot(), screenWidth);
        setViewWidth(mBinding.menuView.getRoot(), screenWidth);
        setViewWidth(mBinding.hintView.getRoot(), screenWidth);
        setViewWidth(mBinding.fourVideoLayout.getRoot(), screenWidth);
        mBinding.getRoot().post(() -> {
            mMeasuredWidth = mBinding.playbackView.getRoot().getMeasuredWidth();
            mMeasuredHeight = mBinding.playbackView.getRoot().getMeasuredHeight();
        });
    }


    /**
     * Unlike getStreamIndex, this does not null-check the camera info, so that info must already
     * be loaded.
     */
    private boolean isOneStream() {
        ZJViewerSdk sdkInstance = ZJViewerSdk.getInstance();
        IZJViewerDevice device = sdkInstance.newDeviceInstance(mDeviceId);
        CameraBean iotCAM = device.getCamInfo();
        //是否多码流
        return iotCAM.getStreamCount() == 1;
    }


    /**
     * Shows the progress dialog, sends the chosen infrared mode and dismisses the dialog on either
     * result. On success, irAuto is cleared, the icon is updated and both TIME_DNSET day/night
     * policies of the device are cleared.
     */
    private void applyIrMode(IRModeEnum mode) {
        progressDialogs();
        ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).setCamIRMode(mode, new IResultCallback() {
            @Override
            public void onError(int error) {
                dismissDialog();
                showToast(R.string.warnning_request_failed);
            }

            @Override
            public void onSuccess() {
                dismissDialog();
                irAuto = false;
                setIrmodeIcon(mode);
                DeviceManager.getInstance().clearPolicy(mDeviceId, DefaultPolicyIDEnum.TIME_DNSET_1.intValue(), null);
                DeviceManager.getInstance().clearPolicy(mDeviceId, DefaultPolicyIDEnum.TIME_DNSET_2.intValue(), null);
            }
        });
    }


    /**
     * Opens the slot editor with editing on, then dismisses the slot dialog mBuilder.
     */
    private void onMultiLightItemClick(MultilightTimeDataBase data, View view) {
        startTimeSlotActivity(data, true);
        mBuilder.dismiss();
    }


    /**
     * Splits the current container into four equal cells after removing one divider. For example,
     * 2340x1080 with a 6 px divider gives 1167x537.
     */
    private void updateOrientationLayout() {
        int containerWidth = video_bg_layout.getWidth();
        int containerHeight = video_bg_layout.getHeight();
        int line = mLineWidth;
        float width = (containerWidth - line) / 2.0f;
        float height = (containerHeight - line) / 2.0f;
        setOnLayout((int) width, (int) height);
    }


    /**
     * Undoes the enlarged state by showing all four cells and their render views, then marks the
     * grid as full with isZoom.
     */
    private void showAllVideoViews() {
        mFour.setVisibility(View.VISIBLE);
        mThree.setVisibility(View.VISIBLE);
        mTow.setVisibility(View.VISIBLE);
        mOne.setVisibility(View.VISIBLE);
        if (mOneRenderView != null) {
            mOneRenderView.setVisibility(View.VISIBLE);
        }
        if (mTwoRenderView != null) {
            mTwoRenderView.setVisibility(View.VISIBLE);
        }
        if (mThreeRenderView != null) {
            mThreeRenderView.setVisibility(View.VISIBLE);
        }
        if (mFourRenderView != null) {
            mFourRenderView.setVisibility(View.VISIBLE);
        }
        isZoom = true;
    }

    /**
     * Control starts on ACTION_DOWN and stops on ACTION_UP.
     */
    private class DirectionTouchListener implements View.OnTouchListener {
        private VRVirtualJoysticDirection direction;

        public DirectionTouchListener(VRVirtualJoysticDirection direction) {
            this.direction = direction;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN: {
                    VirtualJoysticControlStart(direction);
                }
                break;

                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP: {
                    VirtualJoysticControlStop();
                }
                break;
            }
            // Returns false so the button keeps its own press handling.
            return false;
        }
    }


    /**
     * Shows the lens button, labelled "<name>x", only for dual-lens devices with a current lens. A
     * tap disables the button, switches to the next lens and enables it again when the switch
     * reports back.
     */
    private void lensDevice(CameraBean device) {
        mLensButton = mBinding.toolbarRow.lensButton;
        LensManager lensManager = LensManager.getInstance().loadDevice(mDeviceId);
        mLensBean = lensManager.getCurrentLens();
        if (mLensBean != null) {
            if (lensManager.isDualLens()) {
                mLensButton.setVisibility(View.VISIBLE);
                mLensButton.setText(String.valueOf(mLensBean.getLensName()).concat("x"));
            } else {
                mLensButton.setVisibility(View.GONE);
            }
        } else {
            mLensButton.setVisibility(View.GONE);
        }
        mLensButton.setOnClickListener(v -> {
            mLensButton.setEnabled(false);
            LensBean lensBean = lensManager.findNextLens(mLensBean);
            mLensBean = lensBean;
            if (mLensBean != null) {
                lensManager.switchLens(mLensBean, new IResultCallback() {
                    @Override
                    public void onError(int errorcode) {
                        ZJLog.d("switchCamLens", " errorCode = " + errorcode);
                        ToastUtils.show(R.string.lens_switch_faild);
                        mLensButton.setEnabled(true);
                    }

                    @Override
                    public void onSuccess() {
                        if (mLensBean != null) {
                            mLensButton.setText(mLensBean.getLensName().concat("x"));
                        }
                        mLensButton.setEnabled(true);
                    }
                });
            }
        });
    }


        /**
         * ClickUtil.canClick throttles repeated taps, and a throttled tap shows a centred "too
         * often" toast. Otherwise the progress dialog is shown while the device is asked to play a
         * sound, and it is dismissed on either result.
         */
        private void oneKeyAlarm() {
        if (ClickUtil.canClick()) {
            ZJLog.i("playDeviceSound", "soundName : " + DeviceConfigManager.getInstance().getAlarmSoundName(mDeviceId));
            progressDialogs();
            viewerDevice.playSound("", new IResultCallback() {
                @Override
                public void onSuccess() {
                    ZJLog.i("playDeviceSound", "设备提示音试听成功");
                    dismissDialog();
                }

                @Override
                public void onError(int errcode) {
                    ZJLog.i("playDeviceSound", "设备提示音试听失败 Error = " + errcode);
                    dismissDialog();
                }
            });
        } else {
            KdToast.showToastCenter(GroupLiveVideoActivity1.this,
                    getString(R.string.click_too_often_warn));
        }
    }


    /**
     * Leaves landscape control mode: both rockers hidden, pending bar hide cancelled, bottom bar
     * hidden and top bar shown.
     */
    private void resetLandRightReckerUI() {
        land_control_img.setImageResource(R.drawable.land_control_image_off);
        land_left_rocker_rl.setVisibility(View.GONE);
        land_right_rocker_rl.setVisibility(View.GONE);
        handler.removeCallbacks(runnable);
        relative_down.setVisibility(View.GONE);
        if (relative_up.getVisibility() == View.GONE) {
            relative_up.startAnimation(slide_up_in);
            relative_up.setVisibility(View.VISIBLE);
        }
        isLandRockerShowing = false;
    }


    /**
     * Returns the view model's device list minus every device already saved in this group. A probe
     * bean that carries only the device id is used for contains and remove, so matching depends on
     * ListDeviceBean's equals.
     */
    private List<ListDeviceBean> screeningDevice() {
        //查找本地数据库的是否有此设备包含此设备ID
        List<LocalDataGroupBean> localDataGroupBeanList = LitePal.where("uuid = ? ", mUUID).find(LocalDataGroupBean.class);
        List<ListDeviceBean> deviceBeanList = mViewModel.getDeviceList();
        for(LocalDataGroupBean localDataGroupBean:localDataGroupBeanList){
            ListDeviceBean deviceBean = new ListDeviceBean();
            deviceBean.setDeviceID(localDataGroupBean.getDeviceID());
            if(deviceBeanList.contains(deviceBean)){
                deviceBeanList.remove(deviceBean);
            }
        }
        return deviceBeanList;
    }


    /**
     * Only white-lamp devices are handled. The button is disabled only when the device supports
     * energy modes and is in super-low-energy mode. Codes 100 to 103 pick the 1, 3, 6 and 10
     * icons, and any other code leaves the current icon.
     */
    private void selectLightImgButIcon() {
        if (supportWhiteLamp) {
            ZJViewerSdk sdkInstance = ZJViewerSdk.getInstance();
            IZJViewerDevice iCamera = sdkInstance.newDeviceInstance(mDeviceId);
            EnergyInfoBean energyInfo = iCamera.getEnergyInfo();
            if (!energyInfo.isSupportModeAbility()) {
                light_imgBtn.setEnabled(true);
            } else {
                if (energyInfo.getCurModelId() == EnergyModeEnum.SUPER_LOW_ENERGY_MODE.intValue()) {
                    light_imgBtn.setEnabled(false);
                } else {
                    light_imgBtn.setEnabled(true);
                }
            }

            int imageResId = -1;
            switch (lightInterval) {
                case 100:
                    imageResId = R.drawable.light_one;
                    break;
                case 101:
                    imageResId = R.drawable.light_three;
                    break;
                case 102:
                    imageResId = R.drawable.light_six;
                    break;
                case 103:
                    imageResId = R.drawable.light_ten;
                    break;
                default:
                    break;
            }
            if (-1 != imageResId) {
                light_imgBtn.setImageResource(imageResId);
            }
        }
    }


    /**
     * Does nothing while the pan/tilt tab is gone. Otherwise it shows the pan/tilt panel, marks
     * tab 1 and may show the preset hint, which is never hidden here.
     */
    private void selectPtz() {
        if (ptz_imgBtn.getVisibility() != View.GONE) {
            ptz_layout.setVisibility(View.VISIBLE);
            mic_layout.setVisibility(View.GONE);
            dac_layout.setVisibility(View.GONE);
            control_content_layout.setVisibility(View.GONE);
            ptz_imgBtn.setSelectedStatus(true);
            mic_imgBtn.setSelectedStatus(false);
            dac_imgBtn.setSelectedStatus(false);
            mSelectItem = 1;

                boolean enablePreset = ZJViewerSdk.getInstance().getPresetInstance(this).isSupportPreset(mDeviceId);
                //如果打开的是群组设备，则不用添加预置点
                boolean isGroot = DeviceManager.getInstance().isGroupDevice(mDeviceId);
                if (mGroupPresetPage && !isGroot && AppConfig.getInstance(this).isPresetPage()
                        && enablePreset && StringUtils.isPresetDevice(mDeviceId)) {
                    //显示添加预置点提示
                    added_preset_icon.setVisibility(View.VISIBLE);
                }

        }
    }


    /**
     * The argument picks the target quality: 1 means HD with stream 0 and a saved value of 2, and
     * anything else means VGA with stream 1 and a saved value of 1. The quality click passes the
     * saved value, with 0 read as 1, so each click flips between them: saved 1 gives HD and saved
     * 2 gives VGA.
     */
    private void setDeviceStreamUI(int index) {
        TwoVideoUiHelper selectVideo = getCurrentSelectVideo(mDeviceId);
        land_current_quality_tv
                .setText(index == 1 ? R.string.streamer_qulity_label_hd : R.string.streamer_qulity_label_vga);
        selectVideo.setStreamType(index == 1 ? R.string.streamer_qulity_label_hd : R.string.streamer_qulity_label_vga);
        current_quality_tv.setText(index == 1 ? R.string.streamer_qulity_label_hd : R.string.streamer_qulity_label_vga);
        selectVideo.switchStream(index == 1 ? 0 : 1);
        EasySharedPrefs.getInstance(this).putInt(mDeviceId + "StreamIndex", index == 1 ? 2 : 1);
    }


    /**
     * Used for fish-eye cameras, where these two buttons repeat up and down moves while held.
     */
    private void setDirectionTouchListener() {
        direction_up_imgBtn.setOnTouchListener(new DirectionTouchListener(VRVirtualJoysticDirection.Up));
        direction_down_imgBtn.setOnTouchListener(new DirectionTouchListener(VRVirtualJoysticDirection.Down));
    }


    /**
     * The view argument is not read. A selected slot gets the selection shapes on its online and
     * closed views, and an unselected one gets the plain colours.
     */
    private void setImageColor(View view, int i, boolean selected) {
        getCurrentVideo(i).findViewByTag("online").setBackgroundResource(
                !selected ? R.color.sixty_transparent : R.drawable.device_select_shape);
        getCurrentVideo(i).findViewByTag("coloseView").setBackgroundResource(
                !selected ? R.color.color_343434 : R.drawable.close_select_shape);

    }


    /**
     * Handles OK on the new light panel. Code 104 sends auto and 105 sends night light. Code 108
     * with the dialog built saves the policy time only for cameras whose full-colour mode is 1, or
     * 0 together with one fixed company id on a device that is not old. Every path ends by
     * dismissing the progress dialog, either here or in the callbacks.
     */
    private void setIrMode() {
        progressDialogs();
        if (lightInterval == 104) {
            setLightAuto();
        } else if (lightInterval == 105) {
            setLightIR();
        } else {
            if (multiLightTimeSelectDialog != null && lightInterval == 108) {
                mNew_light_setting.setVisibility(View.GONE);
                String companyId = viewerDevice.getDeviceInfo().getCompanyId();
                boolean oldDevice = ZJViewerSdk.getInstance().getOldInstance().isOldDevice(mDeviceId);
                // The full-colour mode comes from mCameraBean, which loadDeviceConfig sets for the
                // selected device.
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
                } else {
                    dismissDialog();
                }
            } else {
                dismissDialog();
                mNew_light_setting.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Enters landscape: fullscreen window flags, portrait menu hidden, video area stretched to the
     * whole window, and the bar auto-hide scheduled after 5 s. The mic control is shown only when
     * the device has a buzzer and any voice-play ability.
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
        // Must be set before the render views are told, because setRenderViewOrientation reads
        // orientationStatus.
        orientationStatus = 2;
        land_screen_rl.setVisibility(View.VISIBLE);
        relative_up.setVisibility(View.VISIBLE);
        relative_down.setVisibility(View.VISIBLE);
        handler.postDelayed(runnable, 5000L);
        setRenderViewOrientation(mVideoUIHelp1);
        setRenderViewOrientation(mVideoUIHelp2);
        setRenderViewOrientation(mVideoUIHelp3);
        setRenderViewOrientation(mVideoUIHelp4);

        // The cells are resized after the window flags and the match-parent params are applied.
        setOrientationChange(2);
        if (TextUtils.isEmpty(mDeviceId)) {
            mDeviceId = getCurrentDeviceId();
        }
        if (mDeviceStrategyManager == null) {
            mDeviceStrategyManager = new MotionAlarmConfig(mDeviceId);
        }

        IZJViewerDevice iZJViewerDevice = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId);
        VoicePlayAbilityEnum voicePlayAbilityEnum = iZJViewerDevice.getCamInfo().getVoicePlayAbility();
        boolean buzzerSupported = mDeviceStrategyManager.getBuzzerSupported();

        if (buzzerSupported && voicePlayAbilityEnum.intValue() > VoicePlayAbilityEnum.NOT_SUPPORT.intValue()) {

            landscape_mic_image.setVisibility(View.VISIBLE);
        } else {

            mic_imgBtn.setVisibility(View.GONE);
            landscape_mic_image.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Hides both light panels and sets the no-lamp auto mode through the manager for the device
     * type. Success stores 105. The caller shows the progress dialog, and the callbacks dismiss
     * it.
     */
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

        if (isOldDevice) {
            oldLedTimerManager.setMode(IRModeEnum.AUTO_NOLAMP, simpleResultListener);
        } else {
            ledTimerManager.setMode(IRModeEnum.AUTO_NOLAMP, simpleResultListener);
        }
    }


    /**
     * Gives each render view the cell size, then pins each cell root to one corner of
     * video_bg_layout: one top-left, two top-right, three bottom-left, four bottom-right. Each
     * ConstraintSet clones the current layout, so the corners applied earlier are kept.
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
        cSet1.clone(video_bg_layout);
        cSet1.clear(mOne.getId());
        // 0 is ConstraintSet.PARENT_ID, so the cell is tied to the container's own left and top
        // edges.
        cSet1.connect(mOne.getId(), 1, 0, 1);
        cSet1.connect(mOne.getId(), 3, 0, 3);
        cSet1.constrainWidth(mOne.getId(), width);
        cSet1.constrainHeight(mOne.getId(), height);
        cSet1.applyTo(video_bg_layout);

        androidx.constraintlayout.widget.ConstraintSet cSet2 = new androidx.constraintlayout.widget.ConstraintSet();
        cSet2.clone(video_bg_layout);
        cSet2.clear(mTow.getId());
        cSet2.connect(mTow.getId(), 2, 0, 2);
        cSet2.connect(mTow.getId(), 3, 0, 3);
        cSet2.constrainWidth(mTow.getId(), width);
        cSet2.constrainHeight(mTow.getId(), height);
        cSet2.applyTo(video_bg_layout);

        androidx.constraintlayout.widget.ConstraintSet cSet3 = new androidx.constraintlayout.widget.ConstraintSet();
        cSet3.clone(video_bg_layout);
        cSet3.clear(mThree.getId());
        cSet3.connect(mThree.getId(), 1, 0, 1);
        cSet3.connect(mThree.getId(), 4, 0, 4);
        cSet3.constrainWidth(mThree.getId(), width);
        cSet3.constrainHeight(mThree.getId(), height);
        cSet3.applyTo(video_bg_layout);

        androidx.constraintlayout.widget.ConstraintSet cSet4 = new androidx.constraintlayout.widget.ConstraintSet();
        cSet4.clone(video_bg_layout);
        cSet4.clear(mFour.getId());
        cSet4.connect(mFour.getId(), 2, 0, 2);
        cSet4.connect(mFour.getId(), 4, 0, 4);
        cSet4.constrainWidth(mFour.getId(), width);
        cSet4.constrainHeight(mFour.getId(), height);
        cSet4.applyTo(video_bg_layout);
    }


    /**
     * When enlarged, the selected cell takes the full size: the layout width and real screen
     * height in landscape, the saved root size in portrait. In the grid, landscape waits for the
     * next layout pass to read the new container size, and portrait reuses the cell size saved on
     * first focus.
     */
    private void setOrientationChange(int orientation) {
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
                video_bg_layout.post(() -> updateOrientationLayout());
            } else {
                setOnLayout(mWidth, mHeight);
            }
        }
    }


    /**
     * Leaves landscape: window flags cleared, device list closed, video area back to its saved
     * portrait height and rocker state reset. The quality button comes back only when a slot is
     * enlarged and the camera has several streams.
     */
    private void setOrientationPortrait() {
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

        // Set before the render views are told, as in the landscape path.
        orientationStatus = 1;
        land_screen_rl.setVisibility(View.GONE);
        relative_up.setVisibility(View.GONE);
        relative_down.setVisibility(View.GONE);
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


    /**
     * Skips slots without a device. Portrait uses the SideHemisphereCamber view mode and landscape
     * the SideHemisphereEx mode.
     */
    private void setRenderViewOrientation(TwoVideoUiHelper mVideoUIHelp) {
        if (TextUtils.isEmpty(mVideoUIHelp.getDeviceId())) {
            return;
        }
        if (mVideoUIHelp.getRenderView() != null) {
            mVideoUIHelp.getRenderView().orientationChanged(orientationStatus, true);
            mVideoUIHelp.getRenderView().switchVRMode(orientationStatus == 1 ? VRMode.SideHemisphereCamber : VRMode.SideHemisphereEx);
        }
    }


    /**
     * Devices that are not old get the multi-light view. Old devices get the old panel, with every
     * mark cleared and then the one matching codes 100 to 105 set. Codes such as 108 leave all
     * marks cleared.
     */
    private void setSelectIrMode() {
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
     * Clears the highlight, overlay views and background of every slot except the one given. A
     * value outside 1 to 4 clears all four.
     */
    private void setVideoUIStatus(int deviceIndex) {
        if (deviceIndex != 1) {
            mVideoUIHelp1.clearFirstBackground();
            mVideoUIHelp1.setViewVisibility(false, -1);
            mVideoUIHelp1.findViewByTag("online").setBackgroundColor(getResources().getColor(R.color.sixty_transparent));
            oneRenderViewBg.setVisibility(View.GONE);
        }
        if (deviceIndex != 2) {
            mVideoUIHelp2.clearSecondBackground();
            mVideoUIHelp2.setViewVisibility(false, -1);
            mVideoUIHelp2.findViewByTag("online").setBackgroundColor(getResources().getColor(R.color.sixty_transparent));
            twoRenderViewBg.setVisibility(View.GONE);
        }
        if (deviceIndex != 3) {
            mVideoUIHelp3.clearThirdBackground();
            mVideoUIHelp3.setViewVisibility(false, -1);
            mVideoUIHelp3.findViewByTag("online").setBackgroundColor(getResources().getColor(R.color.sixty_transparent));
            threeRenderViewBg.setVisibility(View.GONE);
        }
        if (deviceIndex != 4) {
            mVideoUIHelp4.clearBackground();
            mVideoUIHelp4.setViewVisibility(false, -1);
            mVideoUIHelp4.findViewByTag("online").setBackgroundColor(getResources().getColor(R.color.sixty_transparent));
            fourRenderViewBg.setVisibility(View.GONE);
        }
    }


    /**
     * Finds which helper owns the selected device by its class and resizes only that cell and its
     * render view. The arguments come height first, then width.
     */
    private void setViewEnlarge(int height, int width) {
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
        // For example, 1071 gives 535.5 + 0.5 = 536.0, which becomes 536.
        params.width = (int) (1.0F * width / 2 + 0.5F);
        v.setLayoutParams(params);
    }


    private void startRecordVideo() {
        if (getCurrentSelectVideo(mDeviceId) != null) {
            getCurrentSelectVideo(mDeviceId).startLocalRecord();
        }
    }


    /**
     * Starts the editor with request code 2020. onActivityResult reloads the light code when the
     * result code is 2020.
     */
    private void startTimeSlotActivity(MultilightTimeDataBase multilightTimeDataBase, boolean timerEdit) {
        Intent intent = new Intent(this, TimeSlotSettingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("MultiLight", multilightTimeDataBase);
        intent.putExtra("bundle", bundle);
        intent.putExtra("timerEdit",timerEdit);
        startActivityForResult(intent, 2020);
    }



    /**
     * True when any loaded slot contains the current time, and false when the list is null or no
     * slot matches.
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
     * Enlarges or restores cells and returns at once when the selected camera is closed. With the
     * grid showing, the chosen cells are sized to the full area and the rest hidden, and isZoom
     * becomes false. With a cell enlarged, all cells come back after 100 ms and the grid is laid
     * out again. The window flags always end up matching orientationStatus.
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
            // orientationStatus uses 1 for portrait and 2 for landscape, the same values as
            // Configuration, so this compares directly.
            if (orientationStatus != Configuration.ORIENTATION_LANDSCAPE) {//竖屏
                HeightDP = mRootLayoutHeight;
                WidthDP = mRootLayoutWidth;
            }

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
            isZoom = false;
        } else if (!isZoom) {


            handler.postDelayed(() -> showAllVideoViews(), 100);


            // For example, in landscape with 2340x1080 and a 6 px divider, each cell becomes
            // 1167x537.
            if (orientationStatus == Configuration.ORIENTATION_LANDSCAPE) {
                setOnLayout((int) ((WidthDP - mLineWidth) / 2.0F), (int) ((HeightDP - mLineWidth) / 2.0F));
            } else {
                setOnLayout(mWidth, mHeight);
            }


        }

        //界面信息layout参数
        ViewGroup.LayoutParams layoutParams = video_bg_layout.getLayoutParams();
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
        // Clears the background only on the render views of the cells named in the arguments.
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
     * Opens only one dialog at a time, and the mode picked in it goes to applyIrMode.
     */
    public void alartIrDialog() {
        if (infraredModeSelectDialog != null && infraredModeSelectDialog.isShowing()) {
            return;
        }
        infraredModeSelectDialog = new NightModeSettingDialog(this, mDeviceId, irModeEnum -> {
            applyIrMode(irModeEnum);
        });
        infraredModeSelectDialog.show();
    }


    /**
     * Sends auto infrared mode under the progress dialog. On success it also sets both TIME_DNSET
     * day/night policies, where applyIrMode clears them.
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
     * The status argument is not read. The device-closed panel is hidden and the slot shows
     * loading before the open request is sent. On success the cached camera info is marked open,
     * the slot opens and, after 3 s, the slot is refreshed, rotation is unlocked and the overlay
     * is removed.
     */
    protected void changeDeviceOpenFlag(int status) {
        showDeviceCloseRl(false);
        TwoVideoUiHelper openCam = getCurrentSelectVideo(mDeviceId);
        openCam.setCameraOpen(false);
        openCam.setLoadingVisible(true);

        ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).setCameraOpenFlag(true, new IResultCallback() {
            private void finishOpenCamera(TwoVideoUiHelper helper) {
                helper.refreshView();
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
                handler.postDelayed(() -> finishOpenCamera(openCam), 3000);
                dismissDialog();
            }

            @Override
            public void onError(int code) {
                openCam.onCameraStateChanged(true);
                ToastUtils.show("失败");
            }
        });
    }


    /**
     * Hides the infrared panel and closes the light through the manager for the device type.
     * irAuto becomes true on success.
     */
    public void closeIRLed10(View view) {//关闭红外灯
        progressDialogs();
        infrared_setting.setVisibility(View.GONE);
        SimpleResultListener listener = new SimpleResultListener() {
            @Override
            public void onSuccess() {
                dismissDialog();
                irAuto = true;
            }

            @Override
            public void onFail() {
                dismissDialog();
                showToast(com.torrelia.care.viewer.R.string.warnning_request_failed);
            }
        };
        if (isOldDevice) {//旧设备
            oldLedTimerManager.closeLed(listener);
        } else {//新设备
            ledTimerManager.closeLed(listener);
        }
    }


    /**
     * Does nothing if the list is already in the requested state. Otherwise it starts the slide
     * animation, then changes visibility.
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
        mVideoUIHelp1.onExit();
        mVideoUIHelp2.onExit();
        mVideoUIHelp3.onExit();
        mVideoUIHelp4.onExit();
        finish();
    }


    /**
     * Returns the first group bean whose slot number equals index, or null when none does or when
     * no group data is loaded.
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
     * Null or empty ids give null. A non-empty id that the first three helpers do not claim gives
     * the fourth helper, even when slot four holds another device.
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
     * Reads the stored light code from the manager for the device type, then refreshes the light
     * icon.
     */
    protected void getLightInterval() {
        if (!isOldDevice) {//新设备
            lightInterval = getWhiteLightTimePeriodMannage().getLightInterval(mDeviceId);
        } else {
            lightInterval = DeviceManager.getInstance().getLightInterval(mDeviceId);
        }
        selectLightImgButIcon();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventOnMainThread(BuyEvent event) {
        // 1052 refreshes the attached list. 1031 dismisses the dialog and refreshes the adapter
        // when the device has no hub. 1067 shows a weak alarm. 1053 closes the screen.
        switch (event.getCode()) {
            case 1052:
                refreshDACRecyclerView();
                break;

            case 1031:
                dismissDialog();
                if (!izjViewerIoT.getIoTHubInfo().isSupportHub()) {
                    recyclerAdapter.refresh();
                }
                break;


            case 1067:
                EventBean eventBean = (EventBean) event.getData();
                if (DeviceManager.getInstance().isAlarmIgnored(eventBean.getDeviceId())) return;
                // A new alarm is shown only while the banner is hidden, so the alarm on screen
                // stays until it is dismissed.
                if (weak_alarm_view.getVisibility() == View.GONE) {
                    weakDeviceId = eventBean.getDeviceId();
                    pairDeviceId = PushHandler.getInstance().getPairDeviceId(weakDeviceId, eventBean.getIoTId());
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
     * Picks the smallest slot number below 5; for slot numbers 3, 1 and 4 it picks 1. It also
     * resets every member to sound off and no saved quality (0), so each visit starts muted and
     * onStart restores no quality. At least one bean must have a slot number below 5, or
     * mCreentBean is null and the group id lookup throws.
     */
    public String initDeviceid() {
        int min = 5;
        for (LocalDataGroupBean bean : mGroupData) {
            if (bean.getSelectNum() < min) {
                min = bean.getSelectNum();
            }
            if (!TextUtils.isEmpty(bean.getDeviceID()))
                EasySharedPrefs.getInstance(this).putBoolean("sound_switch" + bean.getDeviceID(), false);
            if (!TextUtils.isEmpty(bean.getDeviceID()))
                EasySharedPrefs.getInstance(this).putInt(bean.getDeviceID() + "StreamIndex", 0);
        }
        mCreentBean = getCreentBean(min);
        groupId = mCreentBean.getGroupID();
        mBinding.timeText.setText(TextUtils.isEmpty(mCreentBean.getDeviceName()) ? getString(com.torrelia.care.viewer.R.string.default_new_device_name) : mCreentBean.getDeviceName());
        return mCreentBean.getDeviceID();
    }


    /**
     * Binds the portrait rocker and both landscape rockers and is run again on each selection.
     * Every callback reads mDeviceId when it fires. Portrait and right rockers use the virtual
     * joystick on fish-eye cameras, where up and down zoom, and the left rocker always sends
     * pan/tilt. Releasing sends stop, unless the preset view reports it is moving the camera.
     */
    protected void initRockerView() {
        rocker_view = mBinding.toolbarRow.rocker;
        control_left_pressed_iv = mBinding.toolbarRow.downArrow;
        control_right_pressed_iv = mBinding.toolbarRow.leftArrow;
        control_up_pressed_iv = mBinding.toolbarRow.rightArrow;
        control_down_pressed_iv = mBinding.toolbarRow.upArrow;

        rocker_view.setCallBackMode(RockerView.CallBackMode.CALL_BACK_MODE_STATE_CHANGE);
        rocker_view.setOnDirectionListener(RockerView.DirectionMode.DIRECTION_4_ROTATE_45, new RockerView.OnDirectionListener() {
            @Override
            public void onDirection(RockerView.Direction direction) {
                isRockerViewMove = true;
                switch (direction) {
                    case DIRECTION_LEFT:
                        control_left_pressed_iv.setVisibility(View.VISIBLE);
                        control_right_pressed_iv.setVisibility(View.GONE);
                        control_up_pressed_iv.setVisibility(View.GONE);
                        control_down_pressed_iv.setVisibility(View.GONE);
                        // Fish-eye cameras get a repeating joystick task instead of a pan/tilt
                        // command.
                        if (fishEyeCamera) {
                            VirtualJoysticControlStart(VRVirtualJoysticDirection.Left);
                        } else {
                            ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).startCtrlPtz(
                                    PTZCtrlTypeEnum.LEFT, 360, 7, null);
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
                            ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).startCtrlPtz(
                                    PTZCtrlTypeEnum.RIGHT, 360, 7, null);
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
                            ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).startCtrlPtz(
                                    PTZCtrlTypeEnum.UP, 360, 7, null);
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
                            ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).startCtrlPtz(
                                    PTZCtrlTypeEnum.DOWN, 360, 7, null);
                        }
                        break;
                    default:
                        break;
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
                isRockerViewMove = false;
                control_left_pressed_iv.setVisibility(View.GONE);
                control_right_pressed_iv.setVisibility(View.GONE);
                control_up_pressed_iv.setVisibility(View.GONE);
                control_down_pressed_iv.setVisibility(View.GONE);

                if (fishEyeCamera) {
                    VirtualJoysticControlStop();
                } else {
                    // Skips the stop so a preset move still running is not cut off.
                    if (presetFragment != null && presetFragment.isControllingPtz()) {
                        return;
                    }
                    ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).stopCtrlPtz(null);
                }
            }
        });

        land_left_rocker = mBinding.gridCell.leftRocker;
        land_left_control_left_pressed_iv = mBinding.gridCell.fullscreenIcon;
        land_left_control_right_pressed_iv = mBinding.gridCell.zoomInIcon;
        land_left_control_up_pressed_iv = mBinding.gridCell.zoomOutIcon;
        land_left_control_down_pressed_iv = mBinding.gridCell.talkIcon;

        land_left_rocker.setCallBackMode(RockerView.CallBackMode.CALL_BACK_MODE_STATE_CHANGE);
        land_left_rocker.setOnDirectionListener(RockerView.DirectionMode.DIRECTION_4_ROTATE_45, new RockerView.OnDirectionListener() {
            @Override
            public void onDirection(RockerView.Direction direction) {
                isRockerViewMove = true;
                switch (direction) {
                    case DIRECTION_LEFT:
                        land_left_control_left_pressed_iv.setVisibility(View.VISIBLE);
                        land_left_control_right_pressed_iv.setVisibility(View.GONE);
                        land_left_control_up_pressed_iv.setVisibility(View.GONE);
                        land_left_control_down_pressed_iv.setVisibility(View.GONE);
                        // This rocker sends pan/tilt even for fish-eye cameras.
                        ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).startCtrlPtz(
                                PTZCtrlTypeEnum.LEFT, 360, 7, null);
                        break;
                    case DIRECTION_RIGHT:
                        land_left_control_right_pressed_iv.setVisibility(View.VISIBLE);
                        land_left_control_left_pressed_iv.setVisibility(View.GONE);
                        land_left_control_up_pressed_iv.setVisibility(View.GONE);
                        land_left_control_down_pressed_iv.setVisibility(View.GONE);
                        ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).startCtrlPtz(
                                PTZCtrlTypeEnum.RIGHT, 360, 7, null);
                        break;
                    case DIRECTION_UP:
                        land_left_control_up_pressed_iv.setVisibility(View.VISIBLE);
                        land_left_control_left_pressed_iv.setVisibility(View.GONE);
                        land_left_control_right_pressed_iv.setVisibility(View.GONE);
                        land_left_control_down_pressed_iv.setVisibility(View.GONE);
                        ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).startCtrlPtz(
                                PTZCtrlTypeEnum.UP, 360, 7, null);
                        break;
                    case DIRECTION_DOWN:
                        land_left_control_down_pressed_iv.setVisibility(View.VISIBLE);
                        land_left_control_left_pressed_iv.setVisibility(View.GONE);
                        land_left_control_right_pressed_iv.setVisibility(View.GONE);
                        land_left_control_up_pressed_iv.setVisibility(View.GONE);
                        ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).startCtrlPtz(
                                PTZCtrlTypeEnum.DOWN, 360, 7, null);
                        break;
                    default:
                        break;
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
                isRockerViewMove = false;
                land_left_control_left_pressed_iv.setVisibility(View.GONE);
                land_left_control_right_pressed_iv.setVisibility(View.GONE);
                land_left_control_up_pressed_iv.setVisibility(View.GONE);
                land_left_control_down_pressed_iv.setVisibility(View.GONE);

                // The release still stops the joystick task on fish-eye cameras.
                if (fishEyeCamera) {
                    VirtualJoysticControlStop();
                } else {
                    if (presetFragment != null && presetFragment.isControllingPtz()) {
                        return;
                    }
                    ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).stopCtrlPtz(null);
                }
            }
        });

        land_right_rocker = mBinding.gridCell.rightRocker;
        land_right_control_left_pressed_iv = mBinding.gridCell.downIcon;
        land_right_control_right_pressed_iv = mBinding.gridCell.leftIcon;
        land_right_control_up_pressed_iv = mBinding.gridCell.rightIcon;
        land_right_control_down_pressed_iv = mBinding.gridCell.upIcon;

        land_right_rocker.setCallBackMode(RockerView.CallBackMode.CALL_BACK_MODE_STATE_CHANGE);
        land_right_rocker.setOnDirectionListener(RockerView.DirectionMode.DIRECTION_4_ROTATE_45, new RockerView.OnDirectionListener() {
            @Override
            public void onDirection(RockerView.Direction direction) {
                isRockerViewMove = true;
                switch (direction) {
                    case DIRECTION_LEFT:
                        land_right_control_left_pressed_iv.setVisibility(View.VISIBLE);
                        land_right_control_right_pressed_iv.setVisibility(View.GONE);
                        land_right_control_up_pressed_iv.setVisibility(View.GONE);
                        land_right_control_down_pressed_iv.setVisibility(View.GONE);
                        if (fishEyeCamera) {
                            VirtualJoysticControlStart(VRVirtualJoysticDirection.Left);
                        } else {
                            ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).startCtrlPtz(
                                    PTZCtrlTypeEnum.LEFT, 360, 7, null);
                        }
                        break;
                    case DIRECTION_RIGHT:
                        land_right_control_right_pressed_iv.setVisibility(View.VISIBLE);
                        land_right_control_left_pressed_iv.setVisibility(View.GONE);
                        land_right_control_up_pressed_iv.setVisibility(View.GONE);
                        land_right_control_down_pressed_iv.setVisibility(View.GONE);
                        if (fishEyeCamera) {
                            VirtualJoysticControlStart(VRVirtualJoysticDirection.Right);
                        } else {
                            ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).startCtrlPtz(
                                    PTZCtrlTypeEnum.RIGHT, 360, 7, null);
                        }
                        break;
                    case DIRECTION_UP:
                        land_right_control_up_pressed_iv.setVisibility(View.VISIBLE);
                        land_right_control_left_pressed_iv.setVisibility(View.GONE);
                        land_right_control_right_pressed_iv.setVisibility(View.GONE);
                        land_right_control_down_pressed_iv.setVisibility(View.GONE);
                        if (fishEyeCamera) {
                            VirtualJoysticControlStart(VRVirtualJoysticDirection.ScalePlus);
                        } else {
                            ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).startCtrlPtz(
                                    PTZCtrlTypeEnum.UP, 360, 7, null);
                        }
                        break;
                    case DIRECTION_DOWN:
                        land_right_control_down_pressed_iv.setVisibility(View.VISIBLE);
                        land_right_control_left_pressed_iv.setVisibility(View.GONE);
                        land_right_control_right_pressed_iv.setVisibility(View.GONE);
                        land_right_control_up_pressed_iv.setVisibility(View.GONE);
                        if (fishEyeCamera) {
                            VirtualJoysticControlStart(VRVirtualJoysticDirection.ScaleSub);
                        } else {
                            ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).startCtrlPtz(
                                    PTZCtrlTypeEnum.DOWN, 360, 7, null);
                        }
                        break;
                    default:
                        break;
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
                isRockerViewMove = false;
                land_right_control_left_pressed_iv.setVisibility(View.GONE);
                land_right_control_right_pressed_iv.setVisibility(View.GONE);
                land_right_control_up_pressed_iv.setVisibility(View.GONE);
                land_right_control_down_pressed_iv.setVisibility(View.GONE);

                if (fishEyeCamera) {
                    VirtualJoysticControlStop();
                } else {
                    if (presetFragment != null && presetFragment.isControllingPtz()) {
                        return;
                    }
                    ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).stopCtrlPtz(null);
                }
            }
        });
    }


    /**
     * Reads the uuid, group name and ap_mode extras, loads the group and binds the layout
     * variables. It then sets mDeviceId through initDeviceid and builds the multi-light data and
     * dialog for the chosen device. It must run before loadDeviceConfig and initView, which both
     * read mDeviceId.
     */
    protected void initValue() {
        mUUID = getIntent().getStringExtra("uuid");
        mGroupName = getIntent().getStringExtra("groupName");
        mViewModel = ViewModelProviders.of(this, ViewModelFactory.getInstance(getApplication())).get(GroupingViewModel.class);
        mGroupData = mViewModel.getGroupData(mUUID);
        mPtzStatus = new DeviceControlState();
        mBinding.setPresenter(mViewModel);
        mBinding.setActivity(this);
        mVideoStateBean = new VideoStateBean();
        mBinding.setVideoState(mVideoStateBean);
        mBinding.toolbarRow.setController(mPtzStatus);
        mBinding.gridCell.setGroupDevice(mPtzStatus);
        mBinding.gridCell.setActivity(this);
        mBinding.headerBar.setDeviceId(mDeviceId);
        mBinding.headerBar.setViewModel(mViewModel);
        mBinding.footerBar.setActivity(this);
        mBinding.listCell.setActivity(this);
        mDeviceId = initDeviceid();
        // Set here so loadDeviceConfig can build the right light manager.
        isOldDevice = ZJViewerSdk.getInstance().getOldInstance().isOldDevice(mDeviceId);
        mBinding.setActivity(this);
        mBinding.setPresenter(mViewModel);
        mBinding.panelView.setActivity(this);
        apMode = getIntent().getBooleanExtra("ap_mode", false);
        NotificationManager.getInstance().setWeakNotice(true);
        if (!isOldDevice) {
            getWhiteLightTimePeriodMannage();
            mMultiLightViewModle = new TimeRangeViewModel(mDeviceId);
            mCurrentMultiLightTime = mMultiLightViewModle.getMultiLightTimeList();
        }
        if (multiLightTimeSelectDialog == null) {
            multiLightTimeSelectDialog = new MultiLightTimeSelectDialog(this, mDeviceId, false);
            multiLightTimeSelectDialog.setMultiLightTimeSettingCallback(new InputCancelListener() {
                // Confirming a period in the dialog selects code 108 and reopens the light panel
                // for it.
                @Override
                public void onTextConfirmed(@NonNull String inputText) {
                    // light mode: time period
                    lightInterval = 108;
                    setSelectIrMode();
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }


    /**
     * Finds and wires every view, loads the animations and builds the four slot helpers from the
     * beans of slots 1 to 4. It then starts all streams and captures the cell roots and render
     * views. Helpers must exist before getStreamIndex and getCurrentSelectVideo, and the cell
     * fields are set only at the end.
     */
    protected void initView() {
        mGroupPresetPage = AppConfig.getInstance(this).isGroupPresetPage();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        mDisplayWidth = dm.widthPixels;
        mDisplayHeight = dm.heightPixels;

        no_dac_view = mBinding.divider.findViewById(R.id.no_dac_view);
        recycler_view = mBinding.divider.findViewById(com.sfiord.kianam.ertebat.R.id.recycler_view);

        //底部控件
        sound_imgBtn = mBinding.footerBar.soundButton;
        sound_imgBtn.setOnClickListener(this);
        landscape_sound_image = mBinding.gridCell.patrolIcon;
        ptz_layout = (ConstraintLayout) mBinding.toolbarRow.getRoot();
        mic_layout = (LinearLayout) mBinding.headerBar.getRoot();
        mic_layout.findViewById(R.id.duplexing_device_intercomb_prompt).setVisibility(View.GONE);
        dac_layout = (RelativeLayout) mBinding.divider;
        ptz_imgBtn = mBinding.tabTwo;
        mic_imgBtn = mBinding.bottomTabC;
        dac_imgBtn = mBinding.bottomTabA;
        fullScreen_imgBtn = mBinding.footerBar.fullScreenButton;
        fullScreen_imgBtn.setOnClickListener(this);

        capture_imgBtn = mBinding.footerBar.captureButton;
        capture_imgBtn.setOnClickListener(this);
        disable_view = mBinding.separator;
        device_close_rl = mBinding.toolbarLayout;
        device_switch = mBinding.switchToggle;
        weak_alarm_view = mBinding.menuPanel.alarmLayout;

        weak_close_btn = mBinding.menuPanel.closeButton;
        control_content_layout = mBinding.contentFrame;
        weak_close_btn.setOnClickListener(this);
        quality_btn_ll = mBinding.rowLayout;
        land_quality_btn_ll = mBinding.gridCell.ptzPanel;
        quality_btn_ll.setOnClickListener(this);
        weak_alarm_view.setOnClickListener(this);
        land_record_capture_prompt_layout = (LinearLayout) mBinding.dividerLine;
        land_record_capture_prompt_look = land_record_capture_prompt_layout.findViewById(R.id.land_record_capture_prompt_look);
        land_record_capture_prompt_share = land_record_capture_prompt_layout.findViewById(R.id.land_record_capture_prompt_share);
        land_record_capture_prompt_close = land_record_capture_prompt_layout.findViewById(R.id.land_record_capture_prompt_close);
        added_preset_icon = mBinding.thumbnail;
        added_preset_icon.setOnClickListener(this);
        land_record_capture_prompt_look.setOnClickListener(this);
        land_record_capture_prompt_share.setOnClickListener(this);
        land_record_capture_prompt_close.setOnClickListener(this);
        // Landscape prompt width is 3/5 of the portrait display height, which becomes the
        // landscape width. For example, 2340 gives 1404.
        ViewGroup.MarginLayoutParams margin = (ConstraintLayout.LayoutParams) land_record_capture_prompt_layout.getLayoutParams();
        margin.width = mDisplayHeight * 3 / 5;
        land_record_capture_prompt_layout.setLayoutParams(margin);

        record_imgBtn = mBinding.footerBar.recordButton;
        record_imgBtn.setOnClickListener(this);
        title_rl = mBinding.menuLayout;
        relative_up = mBinding.gridCell.sideBar;
        relative_down = mBinding.gridCell.rootLayout;
        video_bg_layout = mBinding.menuRoot;
        mBinding.titleText.setText(mGroupName);
        mBinding.bottomTabC.setOnLongClickListener(this);
        mBinding.bottomTabC.setOnTouchListener(this);
        light_imgBtn = mBinding.footerBar.lightButton;
        landscape_record_video = mBinding.gridCell.presetIcon;
        record_capture_prompt_label = mBinding.itemView.promptLabel;
        land_record_capture_prompt_label = mBinding.dividerLine.findViewById(R.id.land_record_capture_prompt_label);
        record_capture_prompt_layout = mBinding.itemView.getRoot().findViewById(R.id.record_capture_prompt_layout);
        land_record_capture_prompt_layout = (LinearLayout) mBinding.dividerLine;

        alpha_in = AnimationUtils.loadAnimation(this, R.anim.alpha_in);
        alpha_out = AnimationUtils.loadAnimation(this, R.anim.alpha_out);
        slide_bottom_in = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in);
        slide_bottom_out = AnimationUtils.loadAnimation(this, R.anim.slide_bottom_out);

        slide_up_in = AnimationUtils.loadAnimation(this, R.anim.slide_up_in);
        slide_up_out = AnimationUtils.loadAnimation(this, R.anim.slide_up_out);
        list_fragment_in = AnimationUtils.loadAnimation(this, R.anim.list_fragment_in);
        list_fragment_out = AnimationUtils.loadAnimation(this, R.anim.list_fragment_out);

        slide_up_alpha_in = AnimationUtils.loadAnimation(this, R.anim.slide_up_alpha_in);
        slide_up_alpha_out = AnimationUtils.loadAnimation(this, R.anim.slide_up_alpha_out);

        relative_up = mBinding.gridCell.sideBar;
        mScreenAllLl = mBinding.gridCell.bottomPanel;
        mScreenAllLl.setVisibility(View.VISIBLE);
        mScreenAllLl.setOnClickListener(this);

        relative_down = mBinding.gridCell.rootLayout;
        land_screen_rl = mBinding.gridCell.zoomBar;
        bottom_ll = mBinding.rootLayout;
        land_control_img = mBinding.gridCell.muteIcon;
        fish_zoom_layout = mBinding.toolbarRow.presetGroup;
        land_left_rocker_rl = mBinding.gridCell.rightBar;
        land_right_rocker_rl = mBinding.gridCell.presetBar;
        landscape_mic_image = mBinding.gridCell.speedDownIcon;
        infrared_imgBtn = mBinding.footerBar.infraredButton;
        infrared_setting = mBinding.panelView.getRoot();
        //红外

        ir_close_10_iv = mBinding.panelView.arrowIcon;
        ir_auto_iv = mBinding.panelView.iconView;
        //白光
        light_setting = mBinding.listCell.rootLayout;

        land_control_img_rl = mBinding.gridCell.bottomBar;

        rocker_view = mBinding.toolbarRow.rocker;
        setting_rl = mBinding.rightLayout;
        direction_up_imgBtn = mBinding.toolbarRow.zoomOutButton;
        direction_down_imgBtn = mBinding.toolbarRow.zoomInButton;

        light_open_1_iv = mBinding.listCell.lightOpen1Icon;
        light_open_3_iv = mBinding.listCell.lightOpen3Icon;
        light_open_6_iv = mBinding.listCell.lightOpen6Icon;
        light_open_10_iv = mBinding.listCell.lightOpen10Icon;
        light_auto_iv = mBinding.listCell.lightAutoIcon;
        light_ir_iv = mBinding.listCell.lightIrIcon;
        light_cancel_btn = mBinding.listCell.lightCancelButton;
        message_type_iv = mBinding.menuPanel.imageView1;
        message_type_tv = mBinding.menuPanel.textView2;
        message_info_tv = mBinding.menuPanel.textView1;
        light_cancel_btn.setOnClickListener(this);
        light_imgBtn = mBinding.footerBar.lightButton;
        oneRenderViewBg = mBinding.playbackView.renderBg;
        twoRenderViewBg = mBinding.menuView.renderBg;

        threeRenderViewBg = mBinding.hintView.renderBg;

        fourRenderViewBg = mBinding.fourVideoLayout.renderBg;
        mBinding.menuRoot.setOnClickListener(view -> landscapeViewAnimate());
        mBinding.gridCell.getRoot().findViewById(R.id.landscape_cap_img).setOnClickListener(this);
        landscape_mic_image.setOnTouchListener(this);
        landscape_mic_image.setOnLongClickListener(this);
        landscape_record_video.setOnClickListener(this);
        landscape_sound_image.setOnClickListener(this);
        mBinding.gridCell.controlPanel.setOnClickListener(this);
        mBinding.gridCell.bottomBar.setOnClickListener(this);
        mBinding.gridCell.ptzPanel.setOnClickListener(this);
        record_capture_prompt_look = mBinding.itemView.lookButton;
        record_capture_prompt_look.setOnClickListener(this);
        record_capture_prompt_share = mBinding.itemView.shareButton;
        record_capture_prompt_share.setOnClickListener(this);
        record_capture_prompt_close = mBinding.itemView.closeButton;
        record_capture_prompt_close.setOnClickListener(this);
        land_current_quality_tv = mBinding.gridCell.timeText;
        current_quality_tv = mBinding.statusText;
        ir_cancel_btn = mBinding.panelView.saveButton;
        mLensButton = mBinding.toolbarRow.lensButton;
        back_ll = mBinding.controlBar;
        back_ll.setOnClickListener(this);
        ir_cancel_btn.setOnClickListener(this);

        mVideoUIHelp1 = new FirstVideoUiHelper(this, getCreentBean(1), mBinding.playbackView);
        mVideoUIHelp2 = new SecondVideoUiHelper(this, getCreentBean(2), mBinding.menuView);
        mVideoUIHelp3 = new ThirdVideoUiHelper(this, getCreentBean(3), mBinding.hintView);
        mVideoUIHelp4 = new GroupLiveVideoPresenter(this, getCreentBean(4), mBinding.fourVideoLayout);
        getStreamIndex();
        // A slot not yet playing only gets the selection border. A playing one gets the full
        // control set.
        if (!getCurrentSelectVideo(mDeviceId).isVideoPlaying()) {
            getCurrentSelectVideo(mDeviceId).findViewByTag("online").setBackgroundResource(R.drawable.device_select_shape);
        } else {
            initViews();
        }

        if (!TextUtils.isEmpty(mDeviceId)) {
            getCurrentSelectVideo(mDeviceId).setRenderBackground();

        }
        initRockerView();

        setTouchListener();

        initRecyclerView();

        // The selected slot reconnects first, and startVideo then reconnects the other three.
        getCurrentSelectVideo(mDeviceId).reconnect();
        startVideo();
        // Voice goes to the first helper, in slot order, that has a render view.
        if (mVideoUIHelp1.getRenderView() != null) {
            mVideoUIHelp1.getRenderView().activateVoice();
        } else if (mVideoUIHelp2.getRenderView() != null) {
            mVideoUIHelp2.getRenderView().activateVoice();
        } else if (mVideoUIHelp3.getRenderView() != null) {
            mVideoUIHelp3.getRenderView().activateVoice();
        } else if (mVideoUIHelp4.getRenderView() != null) {
            mVideoUIHelp4.getRenderView().activateVoice();
        }
        // Saved before any rotation changes the video area, so portrait restore can return to it.
        mMHeight = video_bg_layout.getLayoutParams().height;
        mOne = mBinding.playbackView.getRoot();
        mTow = mBinding.menuView.getRoot();
        mThree = mBinding.hintView.getRoot();
        mFour = mBinding.fourVideoLayout.getRoot();
        mOneRenderView = getCurrentVideo(1).getRenderView();
        mTwoRenderView = getCurrentVideo(2).getRenderView();
        mThreeRenderView = getCurrentVideo(3).getRenderView();
        mFourRenderView = getCurrentVideo(4).getRenderView();
        initMultiLightView();
        getDeviceTime();
    }


    /**
     * Builds the controls from the capability flags. The pan/tilt tab shows for pan/tilt, attached
     * pan/tilt or fish-eye cameras. When it is hidden, the mic tab is chosen, and its panel shows
     * only with a buzzer and voice ability. The attached-device tab is hidden in ap mode, for
     * shared devices, without a hub, or when the page is not an IoT suit. White-lamp devices get
     * the light button, and others the infrared button if they have one.
     */
    public void initViews() {
        if (fishEyeCamera) {
            back_ll.setBackgroundResource(R.color.trans);
            setting_rl.setBackgroundResource(R.color.trans);
            land_control_img.setVisibility(View.GONE);
            fish_zoom_layout.setVisibility(View.VISIBLE);
            setDirectionTouchListener();
            rocker_view.setAreaBackground(getResources().getDrawable(R.drawable.rocker_area_bg_fish));
        } else {
            land_control_img.setVisibility(View.VISIBLE);
            fish_zoom_layout.setVisibility(View.GONE);
            rocker_view.setAreaBackground(getResources().getDrawable(R.drawable.rocker_area_bg));
        }
        if (!supportPtz && !supportAttachPTZ) {
            if (fishEyeCamera) {
                ptz_imgBtn.setVisibility(View.VISIBLE);
            } else {
                ptz_imgBtn.setVisibility(View.GONE);
                ptz_layout.setVisibility(View.GONE);
                added_preset_icon.setVisibility(View.GONE);
                land_control_img_rl.setVisibility(View.GONE);
                mic_layout.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(mDeviceId)) {
                    mDeviceId = getCurrentDeviceId();
                }
                if (mDeviceStrategyManager == null) {
                    mDeviceStrategyManager = new MotionAlarmConfig(mDeviceId);
                }
                VoicePlayAbilityEnum voicePlayAbilityEnum = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().getVoicePlayAbility();
                if (mDeviceStrategyManager.getBuzzerSupported() && voicePlayAbilityEnum.intValue() > VoicePlayAbilityEnum.NOT_SUPPORT.intValue()) {
                    mic_layout.setVisibility(View.VISIBLE);
                } else {
                    mic_imgBtn.setVisibility(View.GONE);
                    mic_layout.setVisibility(View.GONE);
                }
                mic_imgBtn.setSelectedStatus(true);
            }
        } else {
            ptz_imgBtn.setVisibility(View.VISIBLE);
        }
        // Whenever the attached-device tab is hidden, the pan/tilt panel is selected in its place.
        if (apMode || isShared || !supportRd || !pageFunctionModel.getLiveVideo().isIoTSuit()) {
            dac_imgBtn.setVisibility(View.GONE);
            dac_layout.setVisibility(View.GONE);
            selectPtz();
        } else {
            dac_imgBtn.setVisibility(View.VISIBLE);
            if (mSelectItem == 3) {
                dac_layout.setVisibility(View.VISIBLE);
            } else {
                selectPtz();
            }
        }
        if (supportPtz || supportRd || fishEyeCamera || supportAttachPTZ) {
            bottom_ll.setVisibility(View.VISIBLE);
        } else {
            bottom_ll.setVisibility(View.GONE);
        }

        if (supportWhiteLamp) {
            light_imgBtn.setVisibility(View.VISIBLE);
            infrared_imgBtn.setVisibility(View.GONE);
            getLightInterval();
        } else {
            light_imgBtn.setVisibility(View.GONE);
            if (supportIRLed) {
                infrared_imgBtn.setVisibility(View.VISIBLE);
                //选中对应的ir
                setIrmodeIcon(ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo()
                        .getCurIRWorkMode());
            } else {
                infrared_imgBtn.setVisibility(View.GONE);
            }
        }
    }


    /**
     * The landscape device list hands its pick to onActivityResult with the same 4000/3000 codes
     * as the portrait picker, so both paths end in addedDevice.
     */
    @Override
    public void itemClick(View view, LocalDataGroupBean data, int position) {
        deviceListFragmentAnimator(false);
        if (data != null) {
            Intent intent = new Intent();
            intent.putExtra("position", position);
            intent.putExtra("bean", data);
            onActivityResult(4000, 3000, intent);
        }
    }


    /**
     * Works only in landscape, and the bottom bar's visibility decides the toggle. Showing brings
     * up the top bar, adds the bottom bar only for an open, online camera, and schedules a hide
     * after 5 s. Hiding animates both bars out and cancels the scheduled hide.
     */
    public void landscapeViewAnimate() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (relative_down.getVisibility() == View.GONE) {
                boolean homeDeviceOpenFlag = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().isCameraOpenFlag();
                boolean isOnlineProfile = DeviceManager.getInstance().isDeviceOnline(mDeviceId);
                if (relative_up.getVisibility() == View.GONE) {
                    relative_up.startAnimation(slide_up_in);
                    relative_up.setVisibility(View.VISIBLE);
                }

                if (relative_down.getVisibility() == View.GONE && homeDeviceOpenFlag && isOnlineProfile) {
                    relative_down.startAnimation(slide_bottom_in);
                    relative_down.setVisibility(View.VISIBLE);
                }
                handler.postDelayed(runnable, 5000);
                orientationStatus = Configuration.ORIENTATION_LANDSCAPE;
            } else {
                if (relative_up.getVisibility() == View.VISIBLE) {
                    relative_up.startAnimation(slide_up_out);
                    relative_up.setVisibility(View.GONE);
                }
                if (relative_down.getVisibility() == View.VISIBLE) {
                    relative_down.startAnimation(slide_bottom_out);
                    relative_down.setVisibility(View.GONE);
                }
                handler.removeCallbacks(runnable);
            }
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The prompt layouts differ by orientation, so a pending prompt hide is cancelled and any
        // visible prompt is hidden first.
        handler.removeCallbacks(hideRunnable);
        hidePrompt();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 这个时候是竖屏，修改UI
            setOrientationPortrait();
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 这个时候是横屏，修改UI
            setLansOritention();
            // Each rotation to landscape marks the rocker mode as showing.
            isLandRockerShowing = true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate and setContentView for the no-title feature to apply.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The handler must exist before initValue, because later setup posts to it.
        handler = new ActivityHandler(this);
        mLoadingDialog = DialogManager.newInstance();
        mBinding = DataBindingUtil.setContentView(this, R.layout.group_live_video_main);
        pageFunctionModel = PageFunctionHelper.getPageFunctionModel(this);
        initValue();
        // Loads capability flags before initView, whose initViews call reads them.
        loadDeviceConfig(mDeviceId);
        initView();
        setShareText();
        Log.e(TAG, "onCreate");
    }


    /**
     * All lookups use the field mDeviceId, so callers set it first. It loads the camera info,
     * sharing state, name, lens button and capability flags. With an empty id it stops before
     * building the light manager and alarm config. The light manager type follows isOldDevice,
     * which must already match the device.
     */
    public void loadDeviceConfig(String deviceId) {
        ZJViewerSdk sdkInstance = ZJViewerSdk.getInstance();
        viewerDevice = sdkInstance.newDeviceInstance(mDeviceId);
        mCameraBean = viewerDevice.getCamInfo();
        fishEyeCamera = DeviceManager.getInstance().isFishEyeCamera(mDeviceId);
        isShared = DeviceManager.getInstance().isSharedDevice(mDeviceId);
        deviceInfo = viewerDevice.getDeviceInfo();
        deviceName = deviceInfo.getDeviceName();
        mBinding.timeText.setText(TextUtils.isEmpty(deviceName) ? getString(R.string.default_new_device_name) : deviceName);
        deviceName = TextUtils.isEmpty(deviceName) ? getString(R.string.default_new_device_name) : deviceName;
        izjViewerIoT = sdkInstance.newIoTInstance(mDeviceId);
        InnerIoTInfo innerIoTInfo = izjViewerIoT.getInnerIoTInfo();
        IoTHubInfo ioTHubInfo = izjViewerIoT.getIoTHubInfo();
        lensDevice(mCameraBean);
        supportRd = ioTHubInfo.isSupportHub();
        supportIRLed = mCameraBean.isSupportIRLed();
        supportWhiteLamp = innerIoTInfo.isSupportWhiteLamp();
        supportPtz = mCameraBean.isSupportPtz();
        if (TextUtils.isEmpty(mDeviceId)) {
            return;
        }
        if (isOldDevice) {
            oldLedTimerManager = new OldLedTimerManager(mDeviceId) ;
        } else {
            ledTimerManager = new LedTimerManager(mDeviceId);
        }
        mDeviceStrategyManager = new MotionAlarmConfig(mDeviceId);
        mBinding.bottomTabA.setVisibility(View.GONE);
    }

    /**
     * Null data is ignored. A device pick (4000/3000) fills the slot given by "position"; a
     * missing value reads as 0, which getCurrentVideo maps to slot four. Result code 2020 reloads
     * the light code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }

        if (requestCode == 4000 && resultCode == 3000) {
            addedDevice(data.getIntExtra("position", 0), (LocalDataGroupBean)data.getSerializableExtra("bean"));
        } else if (resultCode == 2020) {
            getLightInterval();
        }
    }


    /**
     * Cancels the joystick task and the timer thread, disposes the connect-fail subscription and
     * turns weak notices off again.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (vrPtzTimerTask != null) {
            vrPtzTimerTask.cancel();
        }

        if (timer != null) {
            timer.cancel();
        }
        if (connectFailDisp != null) {
            connectFailDisp.dispose();
        }
        NotificationManager.getInstance().setWeakNotice(false);
    }


    @Override
    public void onClick(View v) {

        // The portrait and landscape versions of each control share one case, so both sets act
        // alike.
        switch (v.getId()) {
            case R.id.back_ll:
                exit();
                break;
            case R.id.record_imgBtn:
            case R.id.landscape_record_video:

                if(recording){
                    stopRecordVideo(0);
                } else {
                    startRecordVideo();
                }
                break;
            case R.id.capture_imgBtn:
            case R.id.landscape_cap_img:

                if(TextUtils.isEmpty(mDeviceId))
                    return;
                TwoVideoUiHelper currentSelectVideo = getCurrentSelectVideo(mDeviceId);
                currentSelectVideo.capturePicture();
                break;
            case R.id.sound_imgBtn:
            case R.id.landscape_sound_image:

                // The stored switch is the current state, and soundOfforOn treats true as "on, so
                // mute". The inverse is then saved. For example, stored false unmutes and saves
                // true.
                boolean soundswitch = EasySharedPrefs.getInstance(this).getBoolean("sound_switch" + mDeviceId, false);
                soundOfforOn(soundswitch);
                EasySharedPrefs.getInstance(this).putBoolean("sound_switch" + mDeviceId, !soundswitch);

                break;

            case R.id.infrared_imgBtn:
                showInfraredSetting();
                break;
            case R.id.light_setting:
            case R.id.light_cancel_btn:
                light_setting.setVisibility(View.GONE);
                break;
            case R.id.infrared_setting:
            case R.id.ir_cancel_btn:
                infrared_setting.setVisibility(View.GONE);
                break;
            case R.id.ptz_imgBtn:
                selectPtz();
                break;
            case R.id.time_slot_1:

                MultilightTimeDataBase multilightTimeDataBase1 = getCurrentTimeSlot(DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_1.intValue());
                if (multilightTimeDataBase1 != null) {
                    onMultiLightClick(multilightTimeDataBase1);
                }

                break;
            case R.id.time_slot_2:
                MultilightTimeDataBase multilightTimeDataBase = getCurrentTimeSlot(DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_3.intValue());
                if (multilightTimeDataBase != null) {
                    onMultiLightClick(multilightTimeDataBase);
                }

                break;
            case R.id.new_light_cancel_btn:
                mNew_light_setting.setVisibility(View.GONE);
                // Reloads the stored code. A stored auto code (104) is shown as the time-period
                // code (108) when the dialog exists.
                lightInterval = getWhiteLightTimePeriodMannage().getLightInterval(mDeviceId);
                if (lightInterval == 104&&multiLightTimeSelectDialog!=null) {
                    lightInterval = 108;
                }
                break;
            case R.id.new_light_ok_btn:
                setIrMode();
                break;
            case R.id.custom_time_period_iv:
                // As in the live view of one camera (isTimer stays false here): light on by time
                // is picked, and OK switches the time slots on.
                lightInterval = 108;
                setSelectIrMode();
                break;
            case R.id.quality_btn_ll:
            case R.id.land_quality_btn_ll:
                if(TextUtils.isEmpty(mDeviceId))
                    return;
                // A missing value reads as 1 and a stored 0 (set by initDeviceid) is passed on as
                // 1. setDeviceStreamUI then picks HD for 1 and VGA for anything else.
                int hqValue = EasySharedPrefs.getInstance(this).getInt(mDeviceId+ "StreamIndex", 1);
                setDeviceStreamUI(hqValue == 0 ? 1 : hqValue);
                isHD = !isHD;
                break;
            case R.id.mic_imgBtn:
                ptz_layout.setVisibility(View.GONE);
                mic_layout.setVisibility(View.VISIBLE);
                dac_layout.setVisibility(View.GONE);
                added_preset_icon.setVisibility(View.GONE);
                control_content_layout.setVisibility(View.GONE);

                ptz_imgBtn.setSelectedStatus(false);
                mic_imgBtn.setSelectedStatus(true);
                dac_imgBtn.setSelectedStatus(false);
                mSelectItem = 2;
                break;

            case R.id.no_dac_view:
                if (apMode) {
                    showToast(R.string.ap_mode_not_visit_dac_detail_tips);
                } else {
                    Intent intent = new Intent(this, ShowWebViewActivity.class);
                    intent.putExtra("web_url", ApiUrls.getIoTSuitUrl());
                    intent.putExtra("title", getString(R.string.root_sidebar_store_label));
                    startActivity(intent);
                }

                break;
            case R.id.dac_imgBtn:
                ptz_layout.setVisibility(View.GONE);
                mic_layout.setVisibility(View.GONE);
                added_preset_icon.setVisibility(View.GONE);
                control_content_layout.setVisibility(View.GONE);
                dac_layout.setVisibility(View.VISIBLE);

                ptz_imgBtn.setSelectedStatus(false);
                mic_imgBtn.setSelectedStatus(false);
                dac_imgBtn.setSelectedStatus(true);
                initRecyclerView();
                mSelectItem = 3;
                break;

            case R.id.fullScreen_imgBtn:
                // Ends any talk audio state, forces landscape and, through changeScreen, lets the
                // sensor rotate again after 2 s if auto-rotate is on.
                touchUp();
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                changeScreen();
                break;
            case R.id.land_back_ll:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                orientationStatus = Configuration.ORIENTATION_PORTRAIT;
                changeScreen();
                break;
            case R.id.land_control_img_rl:

                // Toggles landscape rocker mode. Turning it on cancels the bar hide, hides the
                // bottom bar and shows the right rocker.
                if(isLandRockerShowing){
                    resetLandRightReckerUI();
                }else {
                    isLandRockerShowing = true;
                    handler.removeCallbacks(runnable);
                    land_control_img.setImageResource(R.drawable.land_control_image_on);
                    if (relative_down.getVisibility() == View.VISIBLE) {
                        relative_down.startAnimation(slide_bottom_out);
                        relative_down.setVisibility(View.GONE);
                    }
                    relative_up.setVisibility(View.VISIBLE);
                    land_right_rocker_rl.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.land_record_capture_prompt_close:
            case R.id.record_capture_prompt_close:
                handler.removeCallbacks(hideRunnable);
                hidePrompt();
                break;

            case R.id.land_record_capture_prompt_share:
            case R.id.record_capture_prompt_share:

                if(TextUtils.isEmpty(mDeviceId))
                    return;

                // READ_EXTERNAL_STORAGE is requested only on API 23 to 28. Other versions share
                // the file at once.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, getString(R.string.no_device_storage_limit_savingvideos), new SimpleActionListener() {
                        @Override
                        public void onAction() {
                            getCurrentSelectVideo(mDeviceId).shareFile();
                        }
                    });
                } else {
                    getCurrentSelectVideo(mDeviceId).shareFile();
                }


                break;

            case R.id.land_record_capture_prompt_look:
            case R.id.record_capture_prompt_look:
                // Prompt type 1 opens the video list in mode 1 and type 2 in mode 2. Only the
                // landscape prompt is hidden here.
                if (promptType == 1) {
                    Intent intent = new Intent(this, VideoListActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                } else if (promptType == 2) {
                    Intent intent = new Intent(this, VideoListActivity.class);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                }
                if (land_record_capture_prompt_layout.getVisibility() == View.VISIBLE) {
                    land_record_capture_prompt_layout.startAnimation(alpha_out);
                    land_record_capture_prompt_layout.setVisibility(View.GONE);
                }
                break;
            case R.id.weak_alarm_view:

                if (weak_alarm_view.getVisibility() == View.VISIBLE) {
                    weak_alarm_view.startAnimation(slide_up_alpha_out);
                    weak_alarm_view.setVisibility(View.GONE);
                }

                // An alarm from the selected device with no paired device only shows a toast,
                // since that stream is already on screen.
                if (!TextUtils.isEmpty(mDeviceId) && mDeviceId.equals(weakDeviceId) && TextUtils.isEmpty(pairDeviceId)) {
                    String format = getString(R.string.weak_notice_watch_video_tips, deviceName);
                    showToast(format);
                    return;
                }

                Intent intent = new Intent(this, PushRealTimeVideoActivity.class);
                intent.putExtra("state", -1);
                intent.putExtra("deviceId", TextUtils.isEmpty(pairDeviceId) ? weakDeviceId : pairDeviceId);
                startActivity(intent);
                break;


            case R.id.weak_close_btn:
                if (weak_alarm_view.getVisibility() == View.VISIBLE) {
                    weak_alarm_view.startAnimation(slide_up_alpha_out);
                    weak_alarm_view.setVisibility(View.GONE);
                }
                break;

            case R.id.screen_all_ll:
            case R.id.screen_all:

                screenAll(null);
                break;

            case R.id.setting_rl:

                if (TextUtils.isEmpty(mDeviceId)) {
                    ToastUtils.show( R.string.please_added_device);
                    return;
                }
                gotoSetting = true;
                Intent intent1 = new Intent(this, DeviceSettingActivity.class);
                intent1.putExtra("groupId",groupId);
                intent1.putExtra("deviceId", mDeviceId);
                intent1.putExtra("ap_mode", apMode);
                intent1.putExtra("from_live_video", true);
                // Uses request code 2020, the same value onActivityResult checks as a result code.
                startActivityForResult(intent1, 2020);
                break;
            case R.id.video_ic_buzzer_layout:
                oneKeyAlarm();
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back in landscape switches to portrait and, after 2 s, follows the sensor again if
        // auto-rotate is on. Back in portrait reports the live-open event when a device is
        // selected and closes the screen. Either way the key is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 用户开启了自动旋转时恢复跟随系统方向
                        if (Settings.System.getInt(
                                GroupLiveVideoActivity1.this.getContentResolver(),
                                Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                        }
                    }
                }, 2000);
            } else {
                if (mDeviceId != null) {
                    onLiveVideoEvent();
                }
                exit();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }



    /**
     * 启动直播结果统计
     * 启动结果：描述为（主动打开），根据获取视频首帧的秒数，对应成具体文字（≤1s,1~5s,5~10s,超时）
     * 套餐：描述为（无，基础，标准，高级）
     */
    protected void onLiveVideoEvent() {
        String deviceName = null;
        int packageId = ChargeManager.getInstance().getCurrentChargePackageId(this, mDeviceId);
        String result="";
        // The package id maps 3, 2, 1 and anything else to the four package labels. This local
        // deviceName holds the package label, and the field holds the device name.
        if (packageId == 3) {
            deviceName = "高级";
        } else if (packageId == 2) {
            deviceName = "标准";
        } else if (packageId == 1) {
            deviceName = "基础";
        } else {
            deviceName = "无";
        }

        long exitTime = System.currentTimeMillis();
        boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable();
        // Seconds come from integer division, so 1999 ms counts as 1 and falls in the first
        // bucket, and 3400 ms counts as 3, the 1~5s bucket.
        if (loadingDuration / 1000 <= 1) {
            result="≤1s";
        } else if (loadingDuration / 1000 > 1 && loadingDuration / 1000 <= 5) {
            result="1~5s";
        } else if (loadingDuration / 1000 > 5 && loadingDuration / 1000 <= 10) {
            result="5~10s";
        } else {
            result="超时";
        }
        AnalyticsHelper.reportLiveVideoOpen(this,"主动打开",result, deviceName, this.deviceName, TimeUtils.formatTime(enterTime, "HH"), TimeUtils.formatTime(exitTime, "HH"),false, isNetworkAvailable,false);

    }



    /**
     * Shows a full-width dialog at the bottom for one time slot. Edit opens the light editor with
     * the slot's brightness, times and the full slot list, and sets gotoSetting so onStart reloads
     * the list on return.
     */
    public void onMultiLightClick(MultilightTimeDataBase lightTimeDataBase){
        View builderLayout = LayoutInflater.from(GroupLiveVideoActivity1.this).inflate(R.layout.multi_light_item_dialog, null);
        mBuilder = new AlertDialog.Builder(GroupLiveVideoActivity1.this, R.style.dialogNoBg).create();// 创建AlertDialog
        mBuilder.show();
        Window window = mBuilder.getWindow();
        window.setContentView(builderLayout);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        window.setGravity(Gravity.BOTTOM);
        builderLayout.findViewById(R.id.edit_multi_light).setOnClickListener(v -> {
                Intent intent = new Intent(this, LightSettingActivity.class);
                intent.putExtra("isOldDevice", isOldDevice);
                intent.putExtra("bean", lightTimeDataBase);
                intent.putExtra("deviceId", mDeviceId);
                intent.putExtra("isNewAdded", false);
                intent.putExtra("defChoice", lightTimeDataBase.getBrightness());
                intent.putExtra("beginTime", lightTimeDataBase.getBeginTime());
                intent.putExtra("endTime", lightTimeDataBase.getEndTime());
                intent.putExtra("mMultiLightTime", mCurrentMultiLightTime.toString());
                this.startActivity(intent);
                gotoSetting = true;
            mBuilder.dismiss();
        });

        TextView cancel = builderLayout.findViewById(R.id.cancel);
        cancel.setOnClickListener(v -> mBuilder.dismiss());
    }


    @Override
    protected void onPause() {
        Log.e(TAG, "onPause");
        super.onPause();
        AnalyticsHelper.onPause(this);
    }


    /**
     * Does nothing without a selected device. An open camera locks portrait, applies the device's
     * control permission, mutes and then restores the saved sound switch. A closed camera enables
     * controls, hides the device-closed panel and unlocks rotation. Afterwards the overlay is
     * shown unless the slot is playing and the camera is open.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (TextUtils.isEmpty(mDeviceId)) {
            return;
        }

        TwoVideoUiHelper liveVideoUiUtil = getCurrentSelectVideo(mDeviceId);
        if (liveVideoUiUtil!=null){
            deviceOpenFlag = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().isCameraOpenFlag();
        }

        if (deviceOpenFlag) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (liveVideoUiUtil!=null){
                liveVideoUiUtil.setControlsEnabled(
                        DeviceManager.getInstance().isControlEnabled(mDeviceId));
                liveVideoUiUtil.getRenderView().startMute();
                if(!TextUtils.isEmpty(mDeviceId)) {
                    boolean switch_state = EasySharedPrefs.getInstance(this).getBoolean("sound_switch" + mDeviceId, false);
                    if (switch_state) {// 默认不开启声音，下次进入时需要判断上一次进入时是否开启了声音，从而按照配置文件显示
                        soundOfforOn(true);
                    }
                }
            }
        } else {
            if (liveVideoUiUtil!=null){
                liveVideoUiUtil.setControlsEnabled(true);
                if (device_close_rl.getVisibility()==View.VISIBLE){
                    device_close_rl.setVisibility(View.GONE);
                }
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        }
        Log.e("deviceOpenFlag", deviceOpenFlag + "");

        AnalyticsHelper.onResume(this);
        if (!TextUtils.isEmpty(mDeviceId)){
            if (getCurrentSelectVideo(mDeviceId).isVideoPlaying()&&deviceOpenFlag){
                setDisableViewVisible(false);
            }else {
                setDisableViewVisible(true);
            }
        }
        Log.e(TAG, "onResume");
    }



    /**
     * Serves the mic tab and the landscape mic image. Every event first keeps the parent from
     * taking the gesture. A move with no talk in progress gives it back, and a lift or cancel
     * during talk ends the talk. Returning false lets the long-click that starts talking still
     * fire.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {



        int id = v.getId();

        v.getParent().requestDisallowInterceptTouchEvent(true);
        try {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (id == R.id.mic_image) {
                        if (hiddenFucntionFlag) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    } else if (id == R.id.landscape_mic_image) {
                        if (hiddenFucntionFlag) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (v == mic_imgBtn) {
                        if (!hiddenFucntionFlag) {
                            stopTalk();// 对讲
                        }
                    } else if (id == R.id.landscape_mic_image ) {
                        if (!hiddenFucntionFlag) {
                            stopTalk();// 对讲
                        }
                    }
                    break;
            }
        } catch (IllegalArgumentException e) {
            return true;
        }
        return false;
    }


    /**
     * Hides the light panel for the device type and opens the light for 1 under the loading
     * dialog. Success stores 100. openLight3, openLight6 and openLight10 below do the same with 3,
     * 6 and 10 and store 101, 102 and 103.
     */
    public void openLight1(View view) {
        mLoadingDialog.showLoading(this);
        if (isOldDevice){
            light_setting.setVisibility(View.GONE);
        }else {
            mNew_light_setting.setVisibility(View.GONE);
        }
        SimpleResultListener setTimerListener = new SimpleResultListener() {

            @Override
            public void onSuccess() {
                mLoadingDialog.dismiss();
                lightInterval = 100;
            }

            @Override
            public void onFail() {
                mLoadingDialog.dismiss();
                showToast(R.string.warnning_request_failed);
            }

        };

        if (isOldDevice){
            oldLedTimerManager.openLight(1, setTimerListener);
        }else {
            ledTimerManager.openLight(1, setTimerListener);
        }

    }


    public void openLight3(View view) {
        mLoadingDialog.showLoading(this);
        if (isOldDevice){
            light_setting.setVisibility(View.GONE);
        }else {
            mNew_light_setting.setVisibility(View.GONE);
        }
        SimpleResultListener setTimerListener = new SimpleResultListener() {

            @Override
            public void onSuccess() {
                mLoadingDialog.dismiss();
                lightInterval = 101;
            }

            @Override
            public void onFail() {
                mLoadingDialog.dismiss();
                showToast(R.string.warnning_request_failed);
            }

        };
        if (isOldDevice){
            oldLedTimerManager.openLight(3, setTimerListener);
        }else {
            ledTimerManager.openLight(3, setTimerListener);
        }

    }


    public void openLight6(View view) {
        mLoadingDialog.showLoading(this);
        if (isOldDevice){
            light_setting.setVisibility(View.GONE);
        }else {
            mNew_light_setting.setVisibility(View.GONE);
        }
        SimpleResultListener setTimerListener = new SimpleResultListener() {

            @Override
            public void onSuccess() {
                mLoadingDialog.dismiss();
                lightInterval = 102;
            }

            @Override
            public void onFail() {
                mLoadingDialog.dismiss();
                showToast(R.string.warnning_request_failed);
            }

        };
        if (isOldDevice){
            oldLedTimerManager.openLight(6, setTimerListener);
        }else {
            ledTimerManager.openLight(6, setTimerListener);
        }

    }


    public void openLight10(View view) {
        mLoadingDialog.showLoading(this);
        if (isOldDevice){
            light_setting.setVisibility(View.GONE);
        }else {
            mNew_light_setting.setVisibility(View.GONE);
        }
        SimpleResultListener e = new SimpleResultListener() {

            @Override
            public void onSuccess() {
                mLoadingDialog.dismiss();
                lightInterval = 103;
            }

            @Override
            public void onFail() {
                mLoadingDialog.dismiss();
                showToast(R.string.warnning_request_failed);
            }

        };

        if (isOldDevice){
            oldLedTimerManager.openLight(10, e);
        }else {
            ledTimerManager.openLight(10, e);
        }
    }





    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceStateEvent(DeviceStateEvent deviceStateEvent) {
        // Only state 0 is handled. That slot's stream stops and shows its snapshot. If it is the
        // selected device, the selection is cleared, the add-device image is shown and the overlay
        // is raised.
        if (deviceStateEvent != null) {
            if (deviceStateEvent.getDeviceState() == 0) {
                TwoVideoUiHelper liveVideoUiUtil = null;
                liveVideoUiUtil = getCurrentSelectVideo(deviceStateEvent.getDeviceId());

                if (liveVideoUiUtil!=null){
                    int st = liveVideoUiUtil.getPosition();
                    getCreentBean(st);
                    liveVideoUiUtil.stopStream();
                    liveVideoUiUtil.setSnapshotVisible(true);
                    if (deviceStateEvent.getDeviceId()!=null&&deviceStateEvent.getDeviceId().equals(mDeviceId)){
                        mDeviceId=null;
                        liveVideoUiUtil.setViewVisibility(true,R.id.added_device_img);
                        setDisableViewVisible(true);
                    }

                }
            }
        }

    }


    /**
     * The switch is reset before the new listener is attached, so that listener does not receive
     * this reset.
     */
    public void openColoseDevice(int st) {
        device_switch.setChecked(false);
        device_switch.setOnCheckedChangeListener(new DeviceSwitchListener(st));
    }


    /**
     * Does nothing without a selected device. It refreshes the saved quality, sound icons and
     * light code, and stops at the snapshot when the slot is not playing. After a return from
     * settings it reloads the time slots. After onStop it reconnects an open camera or shows the
     * closed state.
     */
    @Override
    protected void onStart() {
        Log.e(TAG, "onStart");
        super.onStart();
        if (TextUtils.isEmpty(mDeviceId)) {
            return;
        }
        //插屏接收到事件后手机横屏，fragment中竖屏锁定，此处显示摇杆也应改为竖屏
        if (isLandRockerShowing && DeviceInfo.getInstance().isPortraitLocked()) {
            setOrientationPortrait();
        }
        // The saved index is 1-based, and 0 means nothing saved. Stored 1 gives 0, the VGA
        // label and stream 1, and stored 2 gives 1, the HD label and stream 0. Nothing saved
        // gives -1, which leaves the labels untouched.
        int defaultStr = EasySharedPrefs.getInstance(this).getInt(mDeviceId + "StreamIndex", 0) - 1;
        TwoVideoUiHelper liveVideoUiUtil = null;
        // 根据查询到的清晰度设置当前监控界面上的按钮文字
        if (defaultStr >= 0) {
            liveVideoUiUtil = getCurrentSelectVideo(mDeviceId);
            if (liveVideoUiUtil!=null){
                getCurrentSelectVideo(mDeviceId).setCurrentStream(1 - defaultStr);
                getCurrentSelectVideo(mDeviceId).onStreamChanged(defaultStr == 1 ? R.string.streamer_qulity_label_hd : R.string.streamer_qulity_label_vga);
            }
            land_current_quality_tv.setText(defaultStr == 1 ? R.string.streamer_qulity_label_hd : R.string.streamer_qulity_label_vga);
        }

        if (playAudio) {
            sound_imgBtn.setImageResource(R.drawable.sound_on_selector);
            landscape_sound_image.setImageResource(R.drawable.land_sound_on_selector);
        } else {
            sound_imgBtn.setImageResource(R.drawable.sound_off_selector);
            landscape_sound_image.setImageResource(R.drawable.land_sound_off_selector);
        }
        getLightInterval();
        initMonitorTimePeriodEvent();
        liveVideoUiUtil = getCurrentSelectVideo(mDeviceId);
        if (liveVideoUiUtil!=null){
            if (!liveVideoUiUtil.isVideoPlaying()){
                liveVideoUiUtil.setSnapshotVisible(true);
                return;
            }
        }
        boolean cameraOpenFlag = viewerDevice.getCamInfo().isCameraOpenFlag();
        if (gotoSetting && supportWhiteLamp) {
            mMultiLightViewModle = new TimeRangeViewModel(mDeviceId);
            mCurrentMultiLightTime = mMultiLightViewModle.getMultiLightTimeList();
            gotoSetting = false;
        }



        // mIsStop limits this to returns from onStop, so a plain onStart does not reconnect twice.
        if (cameraOpenFlag && mIsStop == true) {
            mIsStop = false;
            if (liveVideoUiUtil!=null){
                liveVideoUiUtil.setLoadingVisible(true);
                liveVideoUiUtil.reconnect();
            }
            startVideo();
        } else if (!cameraOpenFlag && mIsStop == true) {
            mIsStop = false;
            if (liveVideoUiUtil!=null){
                liveVideoUiUtil.updateCameraOpenState();
                liveVideoUiUtil.findViewByTag("coloseView").setBackgroundResource(R.drawable.close_select_shape);
            }
        }

    }


    /**
     * Stops a recording in progress and the streams of all four slots, and marks the stop for
     * onStart.
     */
    @Override
    protected void onStop() {
        Log.e(TAG, "onStop");
        super.onStop();
        mIsStop = true;
        if (recording == true) {
            stopRecordVideo(1);
        }

        mVideoUIHelp1.stopStream();
        mVideoUIHelp2.stopStream();
        mVideoUIHelp3.stopStream();
        mVideoUIHelp4.stopStream();


    }


    /**
     * Runs once, at the first focus with a measured layout. For example, 1080x608 with a 6 px
     * divider (2 dp at density 3) gives cells of 537x301.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && mRootLayoutHeight <= 0) {
            mRootLayoutHeight = video_bg_layout.getHeight();
            mRootLayoutWidth = video_bg_layout.getWidth();
            mLineWidth = DensityUtils.dip2px(BaseApplication.getInstance(), 2);
            mHeight = (int) ((video_bg_layout.getHeight() - mLineWidth) / 2f);
            mWidth = (int) ((video_bg_layout.getWidth() - mLineWidth) / 2f);
        }
    }


    /**
     * Copies the hub's IoT list into the shared list in place, filters and sorts it, and shows the
     * empty view when nothing is left.
     */
    public void refreshDACRecyclerView() {
        List<QuariZoBean> ioTList = izjViewerIoT.getIoTHubInfo().getIoTList();
        if (ioTList != null && ioTList.size() > 0) {
            dacInfoList.clear();
            dacInfoList.addAll(ioTList);
            // 移动侦测和室内门铃不作为外接设备显示
            Iterator<QuariZoBean> iterator = dacInfoList.iterator();
            while (iterator.hasNext()) {
                QuariZoBean quariZoBean = iterator.next();
                if (quariZoBean.getIoTType() == AIIoTTypeEnum.MOTION || quariZoBean.getIoTType() == AIIoTTypeEnum.INNER_DOORBELL) {
                    iterator.remove();
                }
            }
            if (dacInfoList.size() > 0) {
                // JACK devices go first through a stable sort.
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
     * Switches the selected slot between enlarged and grid. Saved quality 2 shows HD labels and
     * anything else VGA. Enlarging hides the other cells, sets the time overlay to 24 and clears
     * the cell margins. Returning to the grid shows all four, sets the overlay to 12, puts the
     * slot on stream 1 (saved as 1), and gives the cell 1 dp margins on the two sides that face
     * the other cells. The slot position must be 1 to 4.
     */
    public void screenAll(View v) {
        if (TextUtils.isEmpty(mDeviceId))
            return;
        int quality = EasySharedPrefs.getInstance(this).getInt((mDeviceId + "StreamIndex"), 1);
        if (quality == 2) {
            land_current_quality_tv.setText(R.string.streamer_qulity_label_hd);
        } else {
            land_current_quality_tv.setText(R.string.streamer_qulity_label_vga);
        }
        getCurrentSelectVideo(mDeviceId).onStreamChanged(quality == 2 ? R.string.streamer_qulity_label_hd : R.string.streamer_qulity_label_vga);
        if (quality == 2) {
            current_quality_tv.setText(R.string.streamer_qulity_label_hd);
        } else {
            current_quality_tv.setText(R.string.streamer_qulity_label_vga);
        }
        boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        int type = getCurrentSelectVideo(mDeviceId).getPosition();
        if (isOnline) {
            setImageColor(v, type, isZoomed);
        } else {
            setRenderBG(getCurrentVideo(type));
            if (EasySharedPrefs.getInstance(GroupLiveVideoActivity1.this).readInt((mDeviceId + "StreamIndex")) == 2) {
                setDeviceStreamUI(2);
            }
            if (!isLandscape && !isOneStream())
                quality_btn_ll.setVisibility(View.VISIBLE);
        }
        // margins of the selected view while it goes back into the four-screen grid
        float right = 0;
        float bottom = 0;
        float left = 0;
        float top = 0;
        ConstraintLayout.LayoutParams relativeParams = null;
        View view = null;
        if (type == 1) {
            view = mBinding.playbackView.getRoot();
            relativeParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();

            if (!isZoomed) {
                videoZoomUIHind(true, false, false, false);
                if (getCurrentVideo(type).getRenderView() != null)
                    getCurrentVideo(type).getRenderView().changeTimeOSDSize(24);
            } else {
                quality_btn_ll.setVisibility(View.GONE);
                if (getCurrentVideo(type).getRenderView() != null)
                    getCurrentVideo(type).getRenderView().changeTimeOSDSize(12);
                // Slot one sits top-left, so its gaps face right and bottom. The other three slots
                // use their own inner sides the same way.
                right = 1;
                bottom = 1;
            }
        } else if (type == 2) {
            view = mBinding.menuView.getRoot();
            relativeParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
            if (!isZoomed) {
                videoZoomUIHind(false, true, false, false);
                if (getCurrentVideo(type).getRenderView() != null)
                    getCurrentVideo(type).getRenderView().changeTimeOSDSize(24);
            } else {
                quality_btn_ll.setVisibility(View.GONE);
                if (getCurrentVideo(type).getRenderView() != null)
                    getCurrentVideo(type).getRenderView().changeTimeOSDSize(12);
                left = 1;
                bottom = 1;
            }
        } else if (type == 3) {
            view = mBinding.hintView.getRoot();
            relativeParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
            if (!isZoomed) {
                videoZoomUIHind(false, false, true, false);
                if (getCurrentVideo(type).getRenderView() != null)
                    getCurrentVideo(type).getRenderView().changeTimeOSDSize(24);
            } else {
                quality_btn_ll.setVisibility(View.GONE);
                if (getCurrentVideo(type).getRenderView() != null)
                    getCurrentVideo(type).getRenderView().changeTimeOSDSize(12);
                right = 1;
                top = 1;
            }
        } else if (type == 4) {
            view = mBinding.fourVideoLayout.getRoot();
            relativeParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
            if (!isZoomed) {
                videoZoomUIHind(false, false, false, true);
                if (getCurrentVideo(type).getRenderView() != null)
                    getCurrentVideo(type).getRenderView().changeTimeOSDSize(24);
            } else {
                quality_btn_ll.setVisibility(View.GONE);
                if (getCurrentVideo(type).getRenderView() != null)
                    getCurrentVideo(type).getRenderView().changeTimeOSDSize(12);
                left = 1;
                top = 1;
            }
        }
        // Leaving enlarged mode drops back to stream 1, the VGA stream in setDeviceStreamUI's
        // mapping.
        if (isZoomed) {
            videoZoomUIHind(true, true, true, true);
            getCurrentSelectVideo(mDeviceId).switchStream(1);
            EasySharedPrefs.getInstance(GroupLiveVideoActivity1.this).putInt((mDeviceId + "StreamIndex"), 1);
            setRenderBG(getCurrentVideo(type));
        } else {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT && !isOneStream()) {
                quality_btn_ll.setVisibility(View.VISIBLE);
            }
        }
        if (!isZoomed) {

            hideAllVideoBg();

            relativeParams.rightMargin = DensityUtils.dp2px(this, 0);
            relativeParams.bottomMargin = DensityUtils.dp2px(this, 0);
            relativeParams.leftMargin = DensityUtils.dp2px(this, 0);
            relativeParams.topMargin = DensityUtils.dp2px(this, 0);
            view.setLayoutParams(relativeParams);
            mBinding.iconView.setImageResource(R.mipmap.comeback_fourscreen);
            mBinding.gridCell.closeIcon.setImageResource(R.mipmap.comeback_fourscreen);
            mIsZoom = true;
        } else {
            relativeParams.rightMargin = DensityUtils.dp2px(this, right);
            relativeParams.bottomMargin = DensityUtils.dp2px(this, bottom);
            relativeParams.leftMargin = DensityUtils.dp2px(this, left);
            relativeParams.topMargin = DensityUtils.dp2px(this, top);
            view.setLayoutParams(relativeParams);
            mBinding.iconView.setImageResource(R.drawable.multiscreen_comeout);
            mBinding.gridCell.closeIcon.setImageResource(R.drawable.multiscreen_comeout);
            mIsZoom = false;
        }
        // The flag flips only after both branches have read it, so each check above sees the state
        // from before this call.
        isZoomed = !isZoomed;
        video_bg_layout.requestLayout();
    }


    /**
     * The overlay is forced on when there is no device, the player is busy, the slot is not
     * playing or the camera is closed. Only otherwise does it follow the argument.
     */
    public void setDisableViewVisible(boolean isVisible) {
        if (!TextUtils.isEmpty(mDeviceId)) {
            TwoVideoUiHelper videoUIHelp2 = getCurrentSelectVideo(mDeviceId);
            if (videoUIHelp2 != null) {
                boolean isPlayer = videoUIHelp2.isPlayerBusy();
                boolean isBackGround = videoUIHelp2.isVideoPlaying();
                boolean isCameraOpen = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo()
                        .isCameraOpenFlag();
                if (disable_view != null) {
                    if (isPlayer || !isBackGround || !isCameraOpen) {
                        disable_view.setVisibility(View.VISIBLE);
                    } else {
                        disable_view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
                    }
                }
            }
        } else {
            if (disable_view != null) {
                disable_view.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * In timer mode it only preselects auto (104) and reopens the panel. Otherwise it shows the
     * progress dialog and sends auto mode at once.
     */
    public void setLightAuto(View v) {
        if (isTimer) {
            lightInterval = 104;
            setSelectIrMode();
        } else {
            progressDialogs();
            setLightAuto();
        }
    }


    /**
     * Keeps the recording flag and both record icons in step.
     */
    public void setRecordUI(boolean isRecord) {
        recording = isRecord;
        if (isRecord) {
            record_imgBtn.setImageResource(R.drawable.recording_on_select);
            landscape_record_video.setImageResource(R.drawable.land_record_on_selector);
        } else {
            record_imgBtn.setImageResource(R.drawable.recording_off_selector);
            landscape_record_video.setImageResource(R.drawable.land_record_off_selector);
        }
    }


    /**
     * Offline devices lose the landscape quality, control and full-grid buttons, and the bottom
     * bar is hidden. Online devices get those buttons back, but the bottom bar stays as it is.
     */
    public void setRelativeUI(boolean isOnline, View view) {
        this.isOnline = isOnline;
        if (isOnline) {
            land_quality_btn_ll.setVisibility(View.VISIBLE);
            land_control_img_rl.setVisibility(View.VISIBLE);
            mScreenAllLl.setVisibility(View.VISIBLE);
        } else {
            land_quality_btn_ll.setVisibility(View.GONE);
            land_control_img_rl.setVisibility(View.GONE);
            relative_down.setVisibility(View.GONE);
            mScreenAllLl.setVisibility(View.GONE);
        }
    }


    /**
     * The selected slot's helper gets the dp_2 dimension through setCurrentStream and its
     * background shown, and each other helper gets dp_0 and its background hidden. Helpers without
     * a render view are left alone.
     */
    public void setRenderBG(TwoVideoUiHelper uiHelper){
        if(uiHelper instanceof FirstVideoUiHelper&&mVideoUIHelp1.getRenderView()!=null){
            mVideoUIHelp1.setCurrentStream(getResources().getDimensionPixelSize(R.dimen.dp_2));
            oneRenderViewBg.setVisibility(View.VISIBLE);
        }else if(mVideoUIHelp1.getRenderView()!=null){
            mVideoUIHelp1.setCurrentStream(getResources().getDimensionPixelSize(R.dimen.dp_0));
            oneRenderViewBg.setVisibility(View.GONE);
        }
        if(uiHelper instanceof SecondVideoUiHelper&&mVideoUIHelp2.getRenderView()!=null){
            mVideoUIHelp2.setCurrentStream(getResources().getDimensionPixelSize(R.dimen.dp_2));
            twoRenderViewBg.setVisibility(View.VISIBLE);
        }else if(mVideoUIHelp2.getRenderView()!=null) {
            mVideoUIHelp2.setCurrentStream(getResources().getDimensionPixelSize(R.dimen.dp_0));
            twoRenderViewBg.setVisibility(View.GONE);
        }
        if(uiHelper instanceof ThirdVideoUiHelper&&mVideoUIHelp3.getRenderView()!=null){
            mVideoUIHelp3.setCurrentStream(getResources().getDimensionPixelSize(R.dimen.dp_2));
            threeRenderViewBg.setVisibility(View.VISIBLE);
        }else if(mVideoUIHelp3.getRenderView()!=null){
            mVideoUIHelp3.setCurrentStream(getResources().getDimensionPixelSize(R.dimen.dp_0));
            threeRenderViewBg.setVisibility(View.GONE);
        }
        if(uiHelper instanceof GroupLiveVideoPresenter&&mVideoUIHelp4.getRenderView()!=null){
            mVideoUIHelp4.setCurrentStream(getResources().getDimensionPixelSize(R.dimen.dp_2));
            fourRenderViewBg.setVisibility(View.VISIBLE);
        }else if(mVideoUIHelp4.getRenderView()!=null){
            mVideoUIHelp4.setCurrentStream(getResources().getDimensionPixelSize(R.dimen.dp_0));
            fourRenderViewBg.setVisibility(View.GONE);
        }
    }


    /**
     * Handles a slot choice. The highlight moves first. While a slot is enlarged nothing else
     * changes. Otherwise pan/tilt on the previous device is stopped if a rocker was moving, unless
     * a preset is running. The new device's flags, config, rockers, controls, quality labels,
     * share text, attached list and light data are then reloaded, and any open light or infrared
     * panel is closed.
     */
    public void setSelectStatus(int position, String groupId, String deviceId) {
        this.position = position;
        setVideoUIStatus(position);
        if (mIsZoom) {
            return;
        }
        // Fires only while a rocker is moving and the new slot is empty or holds another device.
        if ((isRockerViewMove && !TextUtils.isEmpty(deviceId) && !deviceId.equals(mDeviceId)) || (isRockerViewMove && TextUtils.isEmpty(deviceId))) {
            if (presetFragment != null && presetFragment.isPresetRunning())
                return;
            ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId)
                    .stopCtrlPtz(new IResultCallback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(int errorCode) {

                        }
                    });
        }
        if (!TextUtils.isEmpty(mDeviceId) && !mDeviceId.equals(deviceId))
            resetLandRightReckerUI();
        this.groupId = groupId;
        mDeviceId = deviceId;
        if (!TextUtils.isEmpty(mDeviceId)) {
            // isOldDevice is updated before loadDeviceConfig, so the right light manager is built.
            isOldDevice = ZJViewerSdk.getInstance().getOldInstance().isOldDevice(mDeviceId);
        }
        initRockerView();//初始化摇杆
        if (TextUtils.isEmpty(mDeviceId))
            return;
        if (!playAudio) {
            getCurrentSelectVideo(mDeviceId).getRenderView().activateVoice();
        }
        TwoVideoUiHelper currentSelectVideo = getCurrentSelectVideo(mDeviceId);
        loadDeviceConfig(mDeviceId);
        currentSelectVideo.setRenderBackground();
        if (currentSelectVideo.isVideoPlaying()) {
            initViews();
        } else {
            showDeviceCloseRl(false);
        }
        currentSelectVideo = getCurrentSelectVideo(mDeviceId);
        setStreamIndexUI();
        if (currentSelectVideo != null && hmMediaRenderView != null) {
            hmMediaRenderView = currentSelectVideo.getRenderView();
            hmMediaRenderView.activateVoice();
        }
        mCreentBean = getCreentBean(position);
        setShareText();
        refreshDACRecyclerView();
        if (infrared_setting.getVisibility() == View.VISIBLE)
            infrared_setting.setVisibility(View.GONE);
        if (light_setting.getVisibility() == View.VISIBLE)
            light_setting.setVisibility(View.GONE);
        if (mNew_light_setting.getVisibility() == View.VISIBLE) {
            mNew_light_setting.setVisibility(View.GONE);
        }
        if (!isOldDevice) {
            mMultiLightViewModle = new TimeRangeViewModel(mDeviceId);//数据需要的ViewModle
            mCurrentMultiLightTime = mMultiLightViewModle.getMultiLightTimeList();//获取
            getLightInterval();
            initMonitorTimePeriodEvent();
        }
    }


    /**
     * A shared device shows "shared by" with the owner's nickname, or the default label when it
     * has none. All other cases clear the text.
     */
    public void setShareText() {
        if (isShared && mCreentBean != null) {
            String friendNickName = UserConfigManager.getInstance(this)
                    .getNickName(mCreentBean.getOwnerID());
            String userName = TextUtils.isEmpty(friendNickName) ? getResources().getString(R.string.share_default_people_label) : friendNickName;
            mBinding.hintText.setText((String.format(getString(R.string.share_by_other_people_label), userName)));
        } else {
            mBinding.hintText.setText("");
        }
    }


    /**
     * Saved 2 shows HD. The default 1 and the reset value 0 both show VGA.
     */
    public void setStreamIndexUI() {
        int index = EasySharedPrefs.getInstance(this).getInt((mDeviceId + "StreamIndex"), 1);
        int resId = index == 2 ? R.string.streamer_qulity_label_hd : R.string.streamer_qulity_label_vga;
        land_current_quality_tv.setText(resId);
        current_quality_tv.setText(resId);
        getCurrentSelectVideo(mDeviceId).onStreamChanged(resId);
    }


    /**
     * Marks the prompt as capture (2) and shows it in the layout for the current orientation. The
     * auto-hide restarts at 5 s, so repeated captures extend it.
     */
    public void showCapturePrompt() {
        promptType = 2;
        if (orientationStatus == Configuration.ORIENTATION_PORTRAIT) {
            record_capture_prompt_label.setText(getResources().getString(R.string.client_save_video_suc_tips));
            record_capture_prompt_layout.startAnimation(alpha_in);
            record_capture_prompt_layout.setVisibility(View.VISIBLE);
        } else {
            land_record_capture_prompt_label.setText(getResources().getString(R.string.client_save_video_suc_tips));
            land_record_capture_prompt_layout.startAnimation(alpha_in);
            land_record_capture_prompt_layout.setVisibility(View.VISIBLE);
        }
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, 5000);
    }


    /**
     * Same as the capture prompt, with type 1 so "look" opens the video list in mode 1.
     */
    public void showRecordPrompt() {
        promptType = 1;
        if (orientationStatus == Configuration.ORIENTATION_PORTRAIT) {
            record_capture_prompt_label.setText(getResources().getString(R.string.client_save_video_suc_tips));
            record_capture_prompt_layout.startAnimation(alpha_in);
            record_capture_prompt_layout.setVisibility(View.VISIBLE);
        } else {
            land_record_capture_prompt_label.setText(getResources().getString(R.string.client_save_video_suc_tips));
            land_record_capture_prompt_layout.startAnimation(alpha_in);
            land_record_capture_prompt_layout.setVisibility(View.VISIBLE);
        }
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, 5000);
    }


    /**
     * True means audio is on now, so it mutes. False unmutes, activating the render view's voice
     * first. Does nothing when no slot matches.
     */
    public void soundOfforOn(boolean isPlayAudio) {
        if (getCurrentSelectVideo(mDeviceId) == null)
            return;
        if (isPlayAudio) {
            playAudio = false;
            sound_imgBtn.setImageResource(R.drawable.sound_off_selector);
            landscape_sound_image.setImageResource(R.drawable.land_sound_off_selector);
            getCurrentSelectVideo(mDeviceId).startMute2();
        } else {
            playAudio = true;
            getCurrentSelectVideo(mDeviceId).getRenderView().activateVoice();
            sound_imgBtn.setImageResource(R.drawable.sound_on_selector);
            landscape_sound_image.setImageResource(R.drawable.land_sound_on_selector);
            getCurrentSelectVideo(mDeviceId).stopMute2();
        }
    }


    /**
     * <p/>
     * 选择设备：横屏时在侧边列表中显示，竖屏时跳转到选择页面
     */
    public void startForActivity(int position) {
        // Candidates are the user's devices not already in this group, and an empty set shows a
        // toast. Landscape opens the side list at the full display height as width. Portrait
        // starts the picker with request code 4000.
        ArrayList<ListDeviceBean> dataList = (ArrayList<ListDeviceBean>) screeningDevice();
        if (dataList == null || dataList.size() <= 0) {
            ToastUtils.show(getString(R.string.device_multiscreen_noselect));
            return;
        }
        if (orientationStatus != Configuration.ORIENTATION_PORTRAIT) {
            deviceListFragmentAnimator(true);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBinding.overlayFrame.getLayoutParams();
            layoutParams.width = mDisplayHeight * 3 / 3;
            mBinding.overlayFrame.setLayoutParams(layoutParams);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            DeviceListFragment deviceListFragment = new DeviceListFragment();
            deviceListFragment.setCallback(this);
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("dataList", dataList);
            for (LocalDataGroupBean bean : mGroupData) {
                // The fragment gets the first non-empty uuid found among the group beans.
                if (!TextUtils.isEmpty(bean.getUuid())) {
                    bundle.putString("uuid", bean.getUuid());
                    break;
                }
            }
            bundle.putInt("position", position);
            DeviceListFragment.readArguments(bundle);
            fragmentTransaction.replace(R.id.device_list_fragment, deviceListFragment);
            fragmentTransaction.commit();
        } else {
            Intent intent = new Intent(this, SelectDeviceActivity.class);
            intent.putExtra("uuid", mUUID);
            intent.putExtra("position", position);
            intent.putParcelableArrayListExtra("dataList", dataList);
            startActivityForResult(intent, 4000);
        }
    }


    /**
     * Reconnects the three slots that are not selected. Callers reconnect the selected slot
     * themselves just before this.
     */
    protected void startVideo() {
        if (getCurrentSelectVideo(mDeviceId) != mVideoUIHelp1) {
            mVideoUIHelp1.reconnect();
        }
        if (getCurrentSelectVideo(mDeviceId) != mVideoUIHelp2) {
            mVideoUIHelp2.reconnect();
        }
        if (getCurrentSelectVideo(mDeviceId) != mVideoUIHelp3) {
            mVideoUIHelp3.reconnect();
        }
        if (getCurrentSelectVideo(mDeviceId) != mVideoUIHelp4) {
            mVideoUIHelp4.reconnect();
        }
    }


    @Override
    public boolean onLongClick(View v) {
        // The talk starts only after the record-audio permission is granted. Returning false
        // leaves the event unconsumed.
        requestPermission(Manifest.permission.RECORD_AUDIO, getString(R.string.audio_permission_propmt), () -> statTalk());
        return false;
    }



    /**
     * Starts hold-to-talk. The flag blocks bar auto-hide and makes the finger lift end the talk.
     * Buttons are disabled, the press time is saved and the current orientation is locked
     * (portrait when the title bar shows). Playback is muted while the device speaker is fed.
     */
    public void statTalk() {
        hiddenFucntionFlag = false;
        sound_imgBtn.setClickable(false);
        ptz_imgBtn.setClickable(false);
        fullScreen_imgBtn.setClickable(false);
        capture_imgBtn.setClickable(false);
        record_imgBtn.setClickable(false);
        downTime = System.currentTimeMillis();
        if (title_rl.getVisibility() != View.GONE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 设置为竖屏
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 设置为横屏
        }
        sound_imgBtn.setImageResource(R.drawable.sound_off_selector);
        landscape_sound_image.setImageResource(R.drawable.land_sound_off_selector);
        TwoVideoUiHelper videoUIHelper = getCurrentSelectVideo(mDeviceId);
        if (videoUIHelper != null) {
            videoUIHelper.setControlsEnabled(true);
            videoUIHelper.getRenderView().activateVoice();
            videoUIHelper.startMute2();
            videoUIHelper.startTalk2();
        }
    }


    public void stopRecordVideo(int position) {
        if (getCurrentSelectVideo(mDeviceId) != null) {
            getCurrentSelectVideo(mDeviceId).onLocalRecordStopped();
        }
    }


    /**
     * Mutes only when the saved switch for the selected device says sound is on.
     */
    public void stopSound() {
        boolean switchOn = EasySharedPrefs.getInstance(this).getBoolean("sound_switch" + mDeviceId, false);
        if (!TextUtils.isEmpty(mDeviceId) && switchOn) {
            soundOfforOn(true);
        }
    }


    /* 语音对讲Touch关闭 */
    public void stopTalk() {
        // Undoes statTalk: buttons re-enabled, the flag restored and, in portrait, rotation
        // unlocked. A press under 500 ms also shows the "too short" toast.
        sound_imgBtn.setClickable(true);
        ptz_imgBtn.setClickable(true);
        fullScreen_imgBtn.setClickable(true);
        capture_imgBtn.setClickable(true);
        record_imgBtn.setClickable(true);
        hiddenFucntionFlag = true;
        if (title_rl.getVisibility() != View.GONE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        if (System.currentTimeMillis() - downTime < 500) {
            showToast(R.string.warning_hold_to_talk_period_too_short);
        }
        touchUp();
    }


    /* 语音对讲Touch关闭 */
    public void touchUp() {
        // Returns early without a device. Otherwise sound goes back to the playAudio state and the
        // talk is stopped.
        if (TextUtils.isEmpty(mDeviceId)) {
            return;
        }
        if (!playAudio) {
            mBinding.footerBar.soundButton.setImageResource(R.drawable.sound_off_selector);
            mBinding.gridCell.patrolIcon.setImageResource(R.drawable.land_sound_off_selector);
            getCurrentSelectVideo(mDeviceId).startMute2();
        } else {
            sound_imgBtn.setImageResource(R.drawable.sound_on_selector);
            landscape_sound_image.setImageResource(R.drawable.land_sound_on_selector);
            getCurrentSelectVideo(mDeviceId).stopMute2();
        }
        getCurrentSelectVideo(mDeviceId).stopTalk2();
    }


    /**
     * 设为自动>>//设置自动
     */
    private void setLightAuto() {
        light_setting.setVisibility(View.GONE);
        mNew_light_setting.setVisibility(View.GONE);
        SimpleResultListener listener = new SimpleResultListener() {
            @Override
            public void onFail() {
                dismissDialog();
                showToast(R.string.warnning_request_failed);
            }

            @Override
            public void onSuccess() {
                lightInterval = 104;
                dismissDialog();
            }
        };
        if (isOldDevice) {
            oldLedTimerManager.setMode(IRModeEnum.AUTO, listener);
        } else {
            ledTimerManager.setMode(IRModeEnum.AUTO, listener);
        }
    }


    /**
     * 设为夜灯 >>//设置夜灯模式
     */
    public void setLightIR(View v) {
        // In timer mode it only preselects night light (105) and reopens the panel. Otherwise it
        // shows progress and sends at once.
        if (isTimer) {
            lightInterval = 105;
            setSelectIrMode();
            return;
        }
        progressDialogs();
        setLightIR();
    }


    private void initMonitorTimePeriodEvent() {
    }



    private void setIrmodeIcon(IRModeEnum irType) {

    }


    /**
     * In landscape rocker mode a tap picks the rocker by side. For example, on a 2340 px wide area
     * a tap at x=800 (less than 1170) shows the left rocker and hides the right one. Other taps
     * are not consumed.
     */
    private void setTouchListener() {
        GestureDetector gestureDetector = new GestureDetector(this, new GestureDetector.OnGestureListener() {

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int width = land_screen_rl.getWidth();
                float x = e.getX();
                if (orientationStatus == Configuration.ORIENTATION_LANDSCAPE) {
                    if (isLandRockerShowing) {
                        if (x < width / 2) {
                            land_left_rocker_rl.setVisibility(View.VISIBLE);
                            land_right_rocker_rl.setVisibility(View.GONE);
                            land_left_rocker_rl.invalidate();
                        } else {
                            land_left_rocker_rl.setVisibility(View.GONE);
                            land_right_rocker_rl.setVisibility(View.VISIBLE);
                        }
                        return true;
                    }
                }
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onDown(MotionEvent e) {
                // The down is taken only where a tap switches the rockers, or the tap never comes.
                return orientationStatus == Configuration.ORIENTATION_LANDSCAPE && isLandRockerShowing;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
            }

        });
        land_screen_rl.setOnTouchListener((v, event) -> gestureDetector.onTouchEvent(event));

    }

    /**
     * Runs on the timer thread. It looks up the helper on every tick, so it follows the current
     * selection and skips ticks when no device is selected.
     */
    class VirtualJoysticTimerTask extends TimerTask {

        private VRVirtualJoysticDirection direction;

        public VirtualJoysticTimerTask(VRVirtualJoysticDirection direction) {
            this.direction = direction;
        }

        @Override
        public void run() {
            TwoVideoUiHelper helper = getCurrentSelectVideo(mDeviceId);
            if (helper != null) {
                helper.getRenderView().simulatorVirtualJoysticControl(direction);
            }
        }

    }



    /**
     * Forced orientations stay locked until this runs 2 s later and lets the sensor rotate again,
     * and only when the system auto-rotate setting is 1.
     */
    void changeScreen() {
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // 系统自动旋转开启时，恢复跟随传感器旋转
                int Orientation = Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
                if (Orientation == 1) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                }
            }
        }, 2000);

    }



    /**
     * The answer comes back through handler, which stores it in irAuto.
     */
    protected void isIRLedAuto() {
        DeviceManager.getInstance().requestIRLedAuto(mDeviceId, handler);
    }



    /**
     * Sends one time-slot on/off update. Failure reverts the checkbox and dismisses loading. Each
     * success counts, and when the count reaches isRequestNum the panel closes, loading ends and
     * both counters reset. For example, with isRequestNum 2 the second success closes the batch.
     */
    private void updateMultiLightStatu(final CheckBox checkBox, final boolean checked, final MultilightTimeDataBase bean) {
        getWhiteLightTimePeriodMannage().updateLightTime(bean, new SimpleResultListener() {
            @Override
            public void onFail() {
                ZJLog.d("updateWhiteLightOpenFlag", "onFail lightInterval =" + lightInterval);
                checkBox.setChecked(!checked);
                mLoadingDialog.dismiss();
            }

            @Override
            public void onSuccess() {
                ZJLog.d("updateWhiteLightOpenFlag", "success lightInterval =" + lightInterval);
                settingMultiLightNum++;
                checkBox.setChecked(checked);
                bean.setOpenFlag(checked);
                if (settingMultiLightNum == isRequestNum) {
                    isNetWorkRequest = false;
                    mNew_light_setting.setVisibility(View.GONE);
                    mLoadingDialog.dismiss();
                    settingMultiLightNum = 0;
                    isRequestNum = 0;
                }

            }
        });

    }


    public String getCurrentDeviceId() {
        return mDeviceId;
    }


    /**
     * Returns the landscape bar hide task so it can be posted or removed on the same handler.
     */
    public Runnable getRunnable() {
        return runnable;
    }


    public void hindDeviceListFragment(boolean visible) {
        mBinding.overlayFrame.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    /**
     * Items can be dragged up, down, left or right, and swiping is off. onMove forwards both
     * adapter positions to the adapter. A held item shows the selected background until clearView
     * restores the normal one.
     */
    class ItemDragCallback extends ItemTouchHelper.Callback {

        @Override
        public boolean isLongPressDragEnabled() {
            // Long-press drag is off, so a drag must be started some other way.
            return false;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return false;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            final int dragFlags = makeMovementFlags(
                    ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
            return dragFlags;
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            recyclerAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                viewHolder.itemView.findViewById(R.id.container_view).setBackgroundResource(R.drawable.dac_recycler_item_selected_bg);
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            viewHolder.itemView.findViewById(R.id.container_view).setBackgroundResource(R.drawable.dac_recycler_item_bg);
            super.clearView(recyclerView, viewHolder);
        }

        @Override
        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }

        @Override
        public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            super.onChildDrawOver(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }



    /**
     * Shows the device-error alert, and its callback closes the screen.
     */
    public void showDialog() {
        DialogManager.getInstance().showDialogWithCallback(this, R.string.alert_title, getString(R.string.device_check_exception), () -> {
            finish();
        });
    }


    /**
     * Shows or hides the device-closed panel.
     */
    public void showDeviceCloseRl(boolean show) {
        device_close_rl.setVisibility(show ? View.VISIBLE : View.GONE);
    }



    public void showLightSetting(View view) {
        setSelectIrMode();
    }



    public void showInfraredSetting() {
        alartIrDialog();

    }
}
