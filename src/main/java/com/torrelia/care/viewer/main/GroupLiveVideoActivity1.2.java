package com.torrelia.care.viewer.main;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.bean.config.EnergyInfoBean;
import com.evlevio.smarthome.viewer.bean.config.QuariZoBean;
import com.evlevio.smarthome.viewer.bean.config.LensBean;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum;
import com.evlevio.smarthome.viewer.constant.EnergyModeEnum;
import com.evlevio.smarthome.viewer.constant.IRModeEnum;
import com.evlevio.smarthome.viewer.constant.VRVirtualJoysticDirection;
import com.torrelia.care.view.LiveVideoBottomTabView;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.adapter.DacRecyclerAdapter;
import com.torrelia.care.viewer.alibc.WhiteLightTimePeriodManager;
import com.torrelia.care.viewer.databinding.GroupLiveVideoMainBinding;
import com.torrelia.framwork.base.BaseApplication;
import com.torrelia.framwork.dataBase.MultilightTimeDataBase;
import com.torrelia.framwork.manager.AppConfig;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.manager.DeviceConfigManager;
import com.torrelia.framwork.manager.LensManager;
import com.torrelia.framwork.tools.DensityUtils;
import com.torrelia.framwork.utiles.EasySharedPrefs;
import com.torrelia.framwork.utiles.KdToast;
import com.torrelia.framwork.utiles.StringUtils;
import com.torrelia.framwork.utiles.ToastUtils;
import com.torrelia.framwork.utiles.ClickUtil;
import com.torrelia.framwork.view.MultiLightTimeView;
import com.torrelia.grouping.ui.GroupingViewModel;
import com.torrelia.grouping.uihelp.TwoVideoUiHelper;
import com.torrelia.hubiotmodule.camera_device.model.ListDeviceBean;
import com.torrelia.hubiotmodule.camera_device.model.LocalDataGroupBean;
import java.util.ArrayList;
import java.util.List;
import org.litepal.LitePal;

import app.listener.DeviceSelectCallback;

import org.androidannotations.annotations.EActivity;

@EActivity
public class GroupLiveVideoActivity1 extends BaseActivity implements View.OnClickListener,View.OnTouchListener, View.OnLongClickListener, DeviceSelectCallback {

    private boolean supportWhiteLamp;
    private String mUUID;
    private List<QuariZoBean> dacInfoList = new ArrayList<>();
    private DacRecyclerAdapter recyclerAdapter;

    public boolean irAuto = true;

    protected ActivityHandler handler;

    boolean isZoom;

    public ImageView oneRenderViewBg;
    public ImageView twoRenderViewBg;
    public ImageView threeRenderViewBg;
    public ImageView fourRenderViewBg;

    public boolean isLandRockerShowing;
    private GroupLiveVideoMainBinding mBinding;

    private ZJMediaRenderView mOneRenderView;
    private ZJMediaRenderView mTwoRenderView;
    private ZJMediaRenderView mThreeRenderView;
    private ZJMediaRenderView mFourRenderView;
    public int mDisplayWidth;
    public boolean oneStream;
    private View mOne;
    private View mFour;
    private View mThree;
    private View mTow;
    private int mLineWidth;
    private int mSelectItem;
    private WhiteLightTimePeriodManager mWhiteLightTimePeriodMannage;
    private MultiLightTimeView mNew_light_setting;
    private GroupingViewModel mViewModel;
    private boolean mGroupPresetPage;
    private int mMeasuredWidth;
    private int mMeasuredHeight;
    private LensBean mLensBean;
    private TextView mLensButton;
    private IZJViewerDevice viewerDevice;
    private boolean isOldDevice;
    private View added_preset_icon;
    Animation alpha_out;
    View control_content_layout;
    TextView current_quality_tv;
    LiveVideoBottomTabView dac_imgBtn;
    RelativeLayout dac_layout;
    ImageButton direction_down_imgBtn;
    ImageButton direction_up_imgBtn;
    Button ir_cancel_btn;
    ImageView land_control_img;
    TextView land_current_quality_tv;
    RelativeLayout land_left_rocker_rl;
    LinearLayout land_quality_btn_ll;
    LinearLayout land_record_capture_prompt_layout;
    RelativeLayout land_right_rocker_rl;
    public int lightInterval;
    ImageButton light_imgBtn;
    protected String mDeviceId;
    LiveVideoBottomTabView mic_imgBtn;
    LinearLayout mic_layout;
    RelativeLayout no_dac_view;
    LiveVideoBottomTabView ptz_imgBtn;
    ConstraintLayout ptz_layout;
    LinearLayout quality_btn_ll;
    LinearLayout record_capture_prompt_layout;
    RecyclerView recycler_view;
    ConstraintLayout relative_down;
    RelativeLayout relative_up;
    Animation slide_up_in;
    public boolean supportRd;
    ConstraintLayout video_bg_layout;
    Runnable runnable;

    /**
     * Always returns 0, with VGA as the starting quality. A single-stream camera sets oneStream
     * and hides both quality pickers, because VGA is its only choice. Null camera info takes the
     * multi-stream branch. oneStream is only ever set to true here, never cleared.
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
            // Only the multi-stream path records VGA on the selected video helper, since only it
            // can switch later.
            getCurrentSelectVideo(mDeviceId).setStreamType(R.string.streamer_qulity_label_vga);
            return 0;
        }

    }

    /**
     * Created lazily once, for the mDeviceId at the time of the first call. Later changes to
     * mDeviceId do not replace it.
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
     * Each prompt fades out only if it is currently visible. Its visibility is then set to GONE
     * right away while the fade animation plays.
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

    private void initMultiLightView() {
        mNew_light_setting = (MultiLightTimeView) findViewById(R.id.new_light_setting);
        ir_cancel_btn = (Button) findViewById(R.id.ir_cancel_btn);
        // Time-period events are set up only for devices that are not old.
        if (!isOldDevice) {
            initMonitorTimePeriodEvent();
        }
    }

    /**
     * A three-column vertical grid with drag support through ItemTouchHelper. The adapter is told
     * the hub is connected only when the device supports RD and the hub is connected at this
     * moment.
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
        if (supportRd && isHubConnect) {
            recyclerAdapter.onHubConnected();
        }
    }

    /**
     * Every video row gets the display width minus a 3 dp divider. At density 3 that is 9 px, so a
     * 1080 px display gives 1071 px.
     */
    private void initScaleVideo() {
        int lineWidth = DensityUtils.dp2px(this, 3.0f);
        int screenWidth = mDisplayWidth - lineWidth;
        setViewWidth(mBinding.playbackView.getRoot(), screenWidth);
        setViewWidth(mBinding.menuView.getRoot(), screenWidth);
        setViewWidth(mBinding.hintView.getRoot(), screenWidth);
        setViewWidth(mBinding.videoLayout.getRoot(), screenWidth);
        // The measured size is only known after a layout pass, so it is read in a posted runnable.
        // Until that runs, both fields keep their old values.
        mBinding.getRoot().post(() -> {
            mMeasuredWidth = mBinding.playbackView.getRoot().getMeasuredWidth();
            mMeasuredHeight = mBinding.playbackView.getRoot().getMeasuredHeight();
        });
    }

    /**
     * True only when the camera reports exactly one stream.
     */
    private boolean isOneStream() {
        ZJViewerSdk sdkInstance = ZJViewerSdk.getInstance();
        IZJViewerDevice device = sdkInstance.newDeviceInstance(mDeviceId);
        CameraBean iotCAM = device.getCamInfo();
        //是否多码流
        return iotCAM.getStreamCount() == 1;
    }

    /**
     * Shows a progress dialog and dismisses it on both outcomes.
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

    private void onMultiLightItemClick(MultilightTimeDataBase data, View view) {
        startTimeSlotActivity(data, true);
        mBuilder.dismiss();
    }

    /**
     * Splits the container into a 2x2 grid with one divider line between cells. For example, a
     * 1083x603 container with a 3 px line gives cells of 540x300. Fractions are truncated by the
     * int cast.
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
     * All four cells and any render views that exist become visible, and isZoom is set to true.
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

    private class DirectionTouchListener implements View.OnTouchListener {
        private VRVirtualJoysticDirection direction;

        public DirectionTouchListener(VRVirtualJoysticDirection direction) {
            this.direction = direction;
        }

        /**
         * Down starts movement in this button's direction and up stops it. Returning false leaves
         * the event unconsumed, so the button's own touch handling still runs. Because the
         * clickable button takes the gesture, the later up event still reaches this listener.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN: {
                    VirtualJoysticControlStart(direction);
                }
                break;

                case MotionEvent.ACTION_UP: {
                    VirtualJoysticControlStop();
                }
                break;
            }
            return false;
        }
    }

    /**
     * The lens button is shown only when there is a current lens and the device is dual-lens. The
     * label is the lens name followed by "x".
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
            // The button stays disabled until the switch reports back, so taps cannot queue up
            // several switches.
            mLensButton.setEnabled(false);
            // Cycles to the lens after the current one and stores it before the switch result is
            // known.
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
         * ClickUtil.canClick rate-limits taps, and a rejected tap shows a centered warning
         * instead. The progress dialog is dismissed whether the sound plays or fails.
         */
        private void oneKeyAlarm() {
        if (ClickUtil.canClick()) {
            ZJLog.i("playDeviceSound", "soundName : " + DeviceConfigManager.getInstance().getSoundName(mDeviceId));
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
     * Removes the pending runnable so it cannot act on the rocker UI after the reset. The top bar
     * slides in only if it was hidden, so the animation does not replay when it is already
     * showing.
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
     * Returns the view model's device list without any device already stored in the local group
     * table for mUUID. Matching goes through equals on a bean that holds only the device ID.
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
     * Does anything only when the white lamp is supported. The button is disabled only when the
     * device reports mode ability and is in super low energy mode.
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
            // Only interval codes 100 to 103 have an icon. Any other value leaves the current
            // image as it is.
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
     * Runs only when the PTZ tab is not GONE. It shows the PTZ panel, hides the other panels, and
     * marks PTZ as selected item 1.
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
                // The add-preset hint needs all five conditions: a group preset page, a device
                // that is not a group, the preset page turned on in config, preset support, and a
                // preset-capable device ID.
                if (mGroupPresetPage && !isGroot && AppConfig.obtain(this).isPresetPage()
                        && enablePreset && StringUtils.isPresetDevice(mDeviceId)) {
                    //显示添加预置点提示
                    added_preset_icon.setVisibility(View.VISIBLE);
                }

        }
    }

    /**
     * Maps the quality choice: index 1 shows the HD label, switches the player to stream 0 and
     * stores 2. Any other index shows VGA, switches to stream 1 and stores 1. The stored value and
     * the stream number run opposite to each other, so change them together.
     */
    private void setDeviceStreamUI(int index) {
        TwoVideoUiHelper selectVideo = getCurrentSelectVideo(mDeviceId);
        land_current_quality_tv
                .setText(index == 1 ? R.string.streamer_qulity_label_hd : R.string.streamer_qulity_label_vga);
        selectVideo.setStreamType(index == 1 ? R.string.streamer_qulity_label_hd : R.string.streamer_qulity_label_vga);
        current_quality_tv.setText(index == 1 ? R.string.streamer_qulity_label_hd : R.string.streamer_qulity_label_vga);
        selectVideo.switchStream(index == 1 ? 0 : 1);
        // The key is per device, for example "<deviceId>StreamIndex".
        EasySharedPrefs.getInstance(this).putInt(mDeviceId + "StreamIndex", index == 1 ? 2 : 1);
    }

    private void setDirectionTouchListener() {
        direction_up_imgBtn.setOnTouchListener(new DirectionTouchListener(VRVirtualJoysticDirection.Up));
        direction_down_imgBtn.setOnTouchListener(new DirectionTouchListener(VRVirtualJoysticDirection.Down));
    }

    /**
     * Cell i gets the selected shapes when selected and the plain translucent or dark backgrounds
     * otherwise.
     */
    private void setImageColor(View view, int i, boolean selected) {
        getCurrentVideo(i).findViewByTag("online").setBackgroundResource(
                !selected ? R.color.sixty_transparent : R.drawable.device_select_shape);
        getCurrentVideo(i).findViewByTag("coloseView").setBackgroundResource(
                !selected ? R.color.color_343434 : R.drawable.close_select_shape);

    }
}
