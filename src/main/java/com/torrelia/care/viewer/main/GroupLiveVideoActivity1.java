package com.torrelia.care.viewer.main;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.IZJViewerIoT;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.bean.config.QuariZoBean;
import com.evlevio.smarthome.viewer.bean.config.LensBean;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.VRVirtualJoysticDirection;
import com.evlevio.smarthome.viewer.util.ZJUtil;
import com.torrelia.care.view.LiveVideoBottomTabView;
import com.torrelia.care.viewer.adapter.DacRecyclerAdapter;
import com.torrelia.care.viewer.alibc.LedTimerManager;
import com.torrelia.care.viewer.alibc.OldLedTimerManager;
import com.torrelia.care.viewer.alibc.WhiteLightTimePeriodManager;
import com.torrelia.care.viewer.databinding.GroupLiveVideoMainBinding;
import com.torrelia.care.viewer.preset.PresetClickListener;
import com.torrelia.care.viewer.utils.ScreenUtils;
import com.torrelia.carepro.resourcesmodule.DeviceInfo;
import com.torrelia.custommodule.model.PageFunctionModel;
import com.torrelia.framwork.base.BaseApplication;
import com.torrelia.framwork.dataBase.MultilightTimeDataBase;
import com.torrelia.framwork.dialog.MultiLightTimeSelectDialog;
import com.torrelia.framwork.dialog.NightModeSettingDialog;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.manager.MotionAlarmConfig;
import com.torrelia.framwork.utiles.DialogManager;
import com.torrelia.framwork.utiles.TimeUtils;
import com.torrelia.framwork.view.MultiLightTimeView;
import com.torrelia.framwork.viewModle.TimeRangeViewModel;
import com.torrelia.grouping.data.bean.VideoStateBean;
import com.torrelia.grouping.ui.GroupingViewModel;
import com.torrelia.grouping.uihelp.FirstVideoUiHelper;
import com.torrelia.grouping.uihelp.GroupLiveVideoPresenter;
import com.torrelia.grouping.uihelp.SecondVideoUiHelper;
import com.torrelia.grouping.uihelp.ThirdVideoUiHelper;
import com.torrelia.grouping.uihelp.TwoVideoUiHelper;
import com.torrelia.hubiotmodule.camera_device.model.LocalDataGroupBean;
import com.torrelia.hubiotmodule.view.RockerView;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import event.BuyEvent;
import org.androidannotations.annotations.EActivity;
import app.listener.DeviceSelectCallback;
import devicecontrol.DeviceControlState;

@EActivity
public class GroupLiveVideoActivity1 extends BaseActivity implements View.OnClickListener, View.OnTouchListener,
        View.OnLongClickListener, DeviceSelectCallback {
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
    protected io.reactivex.disposables.c_2 connectFailDisp;
    LinearLayout connect_fail_view;
    View control_content_layout;
    ImageView control_down_pressed_iv;
    ImageView control_left_pressed_iv;
    ImageView control_right_pressed_iv;
    ImageView control_up_pressed_iv;
    TextView current_quality_tv;
    LiveVideoBottomTabView dac_imgBtn;
    RelativeLayout dac_layout;
    TextView decoder_tv;
    protected DeviceBean deviceInfo;
    protected String deviceName;
    public boolean deviceOpenFlag;
    LinearLayout device_close_rl;
    SwitchCompat device_switch;
    ImageButton direction_down_imgBtn;
    ImageButton direction_up_imgBtn;
    View disable_view;
    protected long downTime;
    protected long enterTime;
    public boolean exit;
    public boolean fishEyeCamera;
    Group fish_zoom_layout;
    public ImageView fourRenderViewBg;
    ImageButton fullScreen_imgBtn;
    protected String groupId;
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
    private boolean isHD;
    public boolean isLandRockerShowing;
    private boolean isOldDevice;
    private boolean isOnline;
    private boolean isRockerViewMove;
    public boolean isShared;
    private boolean isTimer;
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
    RelativeLayout land_left_rocker_rl;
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
    private LedTimerManager ledTimerManager;
    public int lightInterval;
    View light_auto;
    ImageView light_auto_iv;
    Button light_cancel_btn;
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
    protected long loadingDuration;
    ProgressBar loading_progressbar;
    private GroupLiveVideoMainBinding mBinding;
    private CameraBean mCameraBean;
    private LocalDataGroupBean mCreentBean;
    private ArrayList<MultilightTimeDataBase> mCurrentMultiLightTime;
    protected String mDeviceId;
    private MotionAlarmConfig mDeviceStrategyManager;
    public int mDisplayHeight;
    public int mDisplayWidth;
    private View mFour;
    private ZJMediaRenderView mFourRenderView;
    private View mFourVideo;
    private List<LocalDataGroupBean> mGroupData;
    private String mGroupName;
    private boolean mGroupPresetPage;
    private int mHeight;
    private boolean mIsAdded;
    private boolean mIsStop;
    private boolean mIsZoom;
    private LensBean mLensBean;
    private TextView mLensButton;
    private List<LensBean> mLensList;
    private int mLineWidth;
    private DialogManager mLoadingDialog;
    private int mMHeight;
    private int mMeasuredHeight;
    private int mMeasuredWidth;
    private TimeRangeViewModel mMultiLightViewModle;
    private MultiLightTimeView mNew_light_setting;
    private View mOne;
    private ZJMediaRenderView mOneRenderView;
    private View mOneVideo;
    private DeviceControlState mPtzStatus;
    private int mRootLayoutHeight;
    private int mRootLayoutWidth;
    private View mScreenAllLl;
    private int mSelectItem;
    private View mThree;
    private ZJMediaRenderView mThreeRenderView;
    private View mThreeVideo;
    private View mTow;
    private ZJMediaRenderView mTwoRenderView;
    private View mTwoVideo;
    private String mUUID;
    private VideoStateBean mVideoStateBean;
    private FirstVideoUiHelper mVideoUIHelp1;
    private SecondVideoUiHelper mVideoUIHelp2;
    private ThirdVideoUiHelper mVideoUIHelp3;
    private GroupLiveVideoPresenter mVideoUIHelp4;
    private GroupingViewModel mViewModel;
    private WhiteLightTimePeriodManager mWhiteLightTimePeriodMannage;
    private int mWidth;
    TextView message_info_tv;
    ImageView message_type_iv;
    TextView message_type_tv;
    ImageView mic_image;
    LiveVideoBottomTabView mic_imgBtn;
    LinearLayout mic_layout;
    private MultiLightTimeSelectDialog multiLightTimeSelectDialog;
    RelativeLayout no_dac_view;
    private OldLedTimerManager oldLedTimerManager;
    public ImageView oneRenderViewBg;
    public boolean oneStream;
    TextView open_device_tv;
    private PageFunctionModel pageFunctionModel;
    protected String pairDeviceId;
    public boolean playAudio;
    private int position;
    private PresetClickListener presetFragment;
    LiveVideoBottomTabView preset_imgBtn;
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
    ImageButton record_imgBtn;
    RelativeLayout recording_rl;
    TextView recording_time_tv;
    private DacRecyclerAdapter recyclerAdapter;
    RecyclerView recycler_view;
    ConstraintLayout relative_down;
    RelativeLayout relative_up;
    RockerView rocker_view;
    LinearLayout screen_all_ll;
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
    public boolean supportPtz;
    public boolean supportRd;
    private boolean supportWhiteLamp;
    public ImageView threeRenderViewBg;
    private RelativeLayout.LayoutParams title_params;
    RelativeLayout title_rl;
    public ImageView twoRenderViewBg;
    ConstraintLayout video_bg_layout;
    private RelativeLayout.LayoutParams video_bg_params;
    private IZJViewerDevice viewerDevice;
    private VirtualJoysticTimerTask vrPtzTimerTask;
    protected String weakDeviceId;
    ConstraintLayout weak_alarm_view;
    ImageButton weak_close_btn;
    private List<QuariZoBean> dacInfoList = new ArrayList<>();
    public boolean showImage = true;
    public boolean irAuto = true;
    /**
     * The hide runnable acts only while this is 2. It starts at 1.
     */
    public int orientationStatus = 1;
    private int PValue = -1;
    private int TValue = -1;
    /**
     * One Timer serves all joystick tasks. Its single thread runs scheduled tasks one after
     * another.
     */
    private Timer timer = new Timer();
    /**
     * Slot numbers accepted by getCurrentVideo.
     */
    private final int VIDEOINDEX_1 = 1;
    private final int VIDEOINDEX_2 = 2;
    private final int VIDEOINDEX_3 = 3;
    private final int VIDEOINDEX_4 = 4;
    boolean isNetWorkRequest = false;
    boolean recording = false;
    private boolean gotoSetting = false;
    boolean isZoom = true;
    private int isRequestNum = 0;
    // Hides the landscape control bars while they are shown
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            new StringBuilder().append("hiddenFucntionFlag = ").append(hiddenFucntionFlag)
                    .append("  orientationStatus = ").append(orientationStatus)
                    .append("  relative_up = ").append(relative_up.getVisibility())
                    .append(" isLandRockerShowing = ").append(isLandRockerShowing);
            // Hides both bars only when the top bar is visible, orientationStatus is 2 and
            // hiddenFucntionFlag allows it. Otherwise the run does nothing.
            if (relative_up.getVisibility() == View.VISIBLE && orientationStatus == 2 && hiddenFucntionFlag) {
                relative_up.startAnimation(slide_up_out);
                relative_up.setVisibility(View.GONE);
                relative_down.startAnimation(slide_bottom_out);
                relative_down.setVisibility(View.GONE);
            }
        }
    };
    /**
     * Must be true for the hide runnable to act. While it is false the bars stay on screen.
     */
    boolean hiddenFucntionFlag = true;
    private boolean isPause = false;
    private long currentSecond = 0L;
    // Advances the recording time label once per second
    private Runnable timeRunable = new Runnable() {
        @Override
        public void run() {
            currentSecond = currentSecond + 1000L;
            recording_time_tv.setText(TimeUtils.formatRecordTime(currentSecond));
            // The tick that sees isPause still adds its second and updates the label. It just does
            // not post the next tick.
            if (!isPause) {
                handler.postDelayed(this, 1000L);
            }
        }
    };
    Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hidePrompt();
        }
    };
    int settingMultiLightNum = 0;

    /**
     * Only message 303 is handled. Its obj must be a non-null Boolean: unboxing null throws a
     * NullPointerException, and any other type throws a ClassCastException. All other message
     * codes are ignored.
     */
    private static class ActivityHandler extends Handler {
        private GroupLiveVideoActivity1 activity;

        public ActivityHandler(GroupLiveVideoActivity1 activity) {
            this.activity = new WeakReference<>(activity).get();
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 303:
                    activity.irAuto = (boolean) msg.obj;
                    break;
                default:
                    break;
            }
        }

    }

    private void VirtualJoysticControlStart(VRVirtualJoysticDirection direction) {
        // Cancels the running direction before starting the new one, so only one joystick
        // direction repeats at a time on the shared timer.
        if (vrPtzTimerTask != null) {
            vrPtzTimerTask.cancel();
        }
        vrPtzTimerTask = new VirtualJoysticTimerTask(direction);
        // Reschedules the same task every 33 ms with no initial delay, about 30 commands a second,
        // until it is cancelled.
        timer.schedule(vrPtzTimerTask, 0, 33);
    }

    /**
     * Cancels only the current task. The shared Timer stays alive for the next start, and calling
     * this with no task started does nothing.
     */
    private void VirtualJoysticControlStop() {
        if (vrPtzTimerTask != null){
            vrPtzTimerTask.cancel();
        }
    }

    /**
     * Runs on the Timer's background thread, not the UI thread. The target video is looked up
     * again from mDeviceId on every tick, so the movement follows mDeviceId if it changes
     * mid-press.
     */
    class VirtualJoysticTimerTask extends TimerTask {

        private VRVirtualJoysticDirection direction;

        public VirtualJoysticTimerTask(VRVirtualJoysticDirection direction) {
            this.direction = direction;
        }

        @Override
        public void run() {
            getCurrentSelectVideo(mDeviceId).getMediaRenderView().simulatorVirtualJoysticControl(direction);
        }
    }

    /**
     * An empty device ID leaves the group list and the current bean untouched. Otherwise the bean
     * is appended, so adding the same bean twice lists it twice.
     */
    private void addedDevice(int SelectItem, LocalDataGroupBean bean) {
        mDeviceId = bean.getDeviceID();
        if (TextUtils.isEmpty(mDeviceId)) {
            return;
        }
        mCreentBean = bean;
        mGroupData.add(bean);

        // An offline device still goes through binding and startLive below. It only gets the
        // offline overlay on its slot.
        if (!DeviceManager.getInstance().isDeviceOnline(mDeviceId)) {
            getCurrentVideo(SelectItem).showOfflineView(true);
            getCurrentVideo(SelectItem).setOnlineState(false);
        }
        loadDeviceConfig(mDeviceId);
        initRockerView();
        setDisableViewVisible(false);
        TwoVideoUiHelper selectVideo = getCurrentVideo(SelectItem);
        selectVideo.bindDevice(bean);
        selectVideo.startLive();
        // Runs after startLive so a slot filled while in landscape matches the current
        // orientation.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            selectVideo.switchToLandscape();
        }
        setShareText();

        // The panel views are rebuilt only when the new slot is the selected video. Filling a
        // background slot leaves them as they are.
        if (getCurrentSelectVideo(mDeviceId).isSelectedVideo()) {
            initViews();
        }
        getCurrentSelectVideo(mDeviceId).getMediaRenderView().activateVoice();
        EventBus.getDefault().post(new BuyEvent<>(1013));
        setRelativeUI(DeviceManager.getInstance().isDeviceOnline(mDeviceId), null);
        // Multi-light time periods are loaded only for devices that are not old and support
        // multi-light. For other devices mCurrentMultiLightTime keeps its previous value.
        if (!isOldDevice && supportMultiLight) {
            mMultiLightViewModle = new TimeRangeViewModel(mDeviceId);
            mCurrentMultiLightTime = mMultiLightViewModle.getMultiLightTimeList();
            initMonitorTimePeriodEvent();
        }
    }

    /**
     * Syncs time only for grouped devices that have a white lamp and are not old. Entries with an
     * empty ID are skipped. One view model is created on first need and reused, with each device
     * ID passed explicitly, so none is created when no device qualifies.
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
     * Maps slot numbers 1 to 3 to their helpers. Any other value, including 0 or a negative index,
     * falls through to the fourth helper.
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
     * Returns the first entry whose policy ID matches, or null when there is none.
     * mCurrentMultiLightTime must already be set, because iterating a null list throws.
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
     * The returned value is the video background layout's width, which is 0 until that view has
     * been laid out.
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
     * getRealSize includes the system bars, so this can be taller than the usable window height
     * from getMetrics.
     */
    private int getScreenHeight() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point point = new Point();
        display.getRealSize(point);
        return point.y;
    }

    // Moves JACK devices to the front; the comparator never returns 0, so the legacy merge sort is enabled
    private void compareDacInfoList(List<QuariZoBean> list) {
        // System properties are process-wide, so this setting is not limited to the sort below.
        System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
        Collections.sort(list, new Comparator<QuariZoBean>() {
            @Override
            public int compare(QuariZoBean o1, QuariZoBean o2) {
                int type1 = o1.getIoTType().intValue();
                o2.getIoTType().intValue();
                if (type1 == AIIoTTypeEnum.JACK.intValue()) {
                    return -1;
                } else {
                    return 1;
                }
            }
        });
    }

}
