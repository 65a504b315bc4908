package com.torrelia.care.viewer.main;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.constant.PTZCtrlTypeEnum;
import com.evlevio.smarthome.viewer.constant.VRVirtualJoysticDirection;
import com.torrelia.care.viewer.databinding.GroupLiveVideoMainBinding;
import com.torrelia.care.viewer.preset.PresetClickListener;
import com.torrelia.care.viewer.push.mediapush.NotificationManager;
import com.torrelia.framwork.dataBase.MultilightTimeDataBase;
import com.torrelia.framwork.dialog.MultiLightTimeSelectDialog;
import com.torrelia.framwork.viewModle.TimeRangeViewModel;
import com.torrelia.grouping.data.bean.VideoStateBean;
import com.torrelia.grouping.ui.GroupingViewModel;
import com.torrelia.hubiotmodule.camera_device.model.LocalDataGroupBean;
import com.torrelia.hubiotmodule.view.RockerView;
import java.util.ArrayList;
import java.util.List;

import app.listener.DeviceSelectCallback;

import devicecontrol.DeviceControlState;

import app.callback.InputCancelListener;

import factory.ViewModelFactory;

import org.androidannotations.annotations.EActivity;

/**
 * Group live-video screen. It binds one portrait rocker and two landscape rockers to pan/tilt
 * control, and sets up the multi-light time dialog. All device commands target mDeviceId.
 */
@EActivity
public class GroupLiveVideoActivity1 extends BaseActivity implements View.OnClickListener, View.OnTouchListener, View.OnLongClickListener, DeviceSelectCallback {
    private GroupingViewModel mViewModel;
    private GroupLiveVideoMainBinding mBinding;
    private DeviceControlState mPtzStatus;
    private VideoStateBean mVideoStateBean;
    private PresetClickListener presetFragment;//预设点
    private String mUUID;
    private String mGroupName;
    /**
     * Read from the "ap_mode" intent extra in initValue and false when that extra is missing.
     */
    public boolean apMode;
    private boolean isOldDevice;
    private List<LocalDataGroupBean> mGroupData;

    protected String mDeviceId;
    /**
     * When true, rocker gestures drive the virtual joystick instead of the device PTZ. Up and down
     * then map to ScalePlus and ScaleSub, not tilt.
     */
    public boolean fishEyeCamera;//全景摄像头

    private TimeRangeViewModel mMultiLightViewModle;
    private ArrayList<MultilightTimeDataBase> mCurrentMultiLightTime;
    private MultiLightTimeSelectDialog multiLightTimeSelectDialog;
    /**
     * Set to 108 when a time period is confirmed in the multi-light dialog. Otherwise it holds the
     * int default of 0 unless assigned elsewhere.
     */
    public int lightInterval;
    /**
     * Shared by all three rockers. It is true from the first direction event until that rocker's
     * onFinish, so it reflects whichever rocker moved or finished last.
     */
    private boolean isRockerViewMove;

    RockerView rocker_view;
    ImageView control_left_pressed_iv;
    ImageView control_right_pressed_iv;
    ImageView control_up_pressed_iv;
    ImageView control_down_pressed_iv;

    RockerView land_left_rocker;
    ImageView land_left_control_left_pressed_iv;
    ImageView land_left_control_right_pressed_iv;
    ImageView land_left_control_up_pressed_iv;
    ImageView land_left_control_down_pressed_iv;

    RockerView land_right_rocker;
    ImageView land_right_control_left_pressed_iv;
    ImageView land_right_control_right_pressed_iv;
    ImageView land_right_control_up_pressed_iv;
    ImageView land_right_control_down_pressed_iv;

    /**
     * Wires the three rockers. Each rocker owns its own four indicator views, but all three share
     * isRockerViewMove and the same start and stop rules. mBinding must be set before this runs.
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
                    // Exactly one indicator is made visible per direction and the other three are
                    // hidden, so only the current direction shows as pressed.
                    case DIRECTION_LEFT:
                        control_left_pressed_iv.setVisibility(View.VISIBLE);
                        control_right_pressed_iv.setVisibility(View.GONE);
                        control_up_pressed_iv.setVisibility(View.GONE);
                        control_down_pressed_iv.setVisibility(View.GONE);
                        if (fishEyeCamera) {
                            VirtualJoysticControlStart(VRVirtualJoysticDirection.Left);
                        } else {
                            // A device instance is requested from the SDK on every direction
                            // change, so mDeviceId must already be set by the time the rocker is
                            // touched. All four directions pass the same 360 and 7 arguments and
                            // differ only in the PTZ type.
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
                        // On a fisheye camera the vertical axis zooms: up maps to ScalePlus and
                        // down to ScaleSub.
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

                // Stopping mirrors starting: the fisheye path ends the virtual joystick, and the
                // PTZ path sends stopCtrlPtz unless a preset move is in progress.
                if (fishEyeCamera) {
                    VirtualJoysticControlStop();
                } else {
                    // If the preset listener reports it is controlling PTZ, releasing the rocker
                    // returns without sending stopCtrlPtz. Otherwise lifting a finger would cancel
                    // that preset movement.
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
                        // This rocker sends startCtrlPtz for every direction whatever
                        // fishEyeCamera is. The portrait and right-hand rockers branch to the
                        // virtual joystick instead.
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

                if (fishEyeCamera) {
                    VirtualJoysticControlStop();
                } else {
                    // Same guard as the portrait rocker: a preset-driven PTZ move is not stopped
                    // by releasing this rocker.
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
                    // Same guard as the other rockers: releasing does not stop a PTZ move the
                    // preset listener is controlling.
                    if (presetFragment != null && presetFragment.isControllingPtz()) {
                        return;
                    }
                    ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).stopCtrlPtz(null);
                }
            }
        });
    }

    /**
     * Reads the intent extras, binds the view model and state objects to the layout, resolves the
     * device id, and prepares multi-light data and its dialog. mBinding must already exist,
     * because every step after the extras writes into it.
     */
    protected void initValue() {
        mUUID = getIntent().getStringExtra("uuid");
        mGroupName = getIntent().getStringExtra("groupName");
        mViewModel = ViewModelProviders.of(this, ViewModelFactory.getInstance(getApplication())).get(GroupingViewModel.class);
        // Group members are looked up by the "uuid" extra, which is read just above and may be
        // absent from the intent.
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
        // From here on, mDeviceId comes from initDeviceid(). The old-device lookup,
        // TimeRangeViewModel and the dialog below all read it, so they must stay after this
        // assignment.
        mDeviceId = initDeviceid();
        // The result decides whether the multi-light time data below is loaded at all.
        isOldDevice = ZJViewerSdk.getInstance().getOldInstance().isOldDevice(mDeviceId);
        mBinding.setActivity(this);
        mBinding.setPresenter(mViewModel);
        mBinding.panelView.setActivity(this);
        // A missing "ap_mode" extra means false.
        apMode = getIntent().getBooleanExtra("ap_mode", false);
        NotificationManager.getInstance().setWeakNotice(true);
        // For old devices, the light-period request is skipped and mMultiLightViewModle and
        // mCurrentMultiLightTime stay null. Code reading them has to allow for that.
        if (!isOldDevice) {
            getWhiteLightTimePeriodMannage();
            mMultiLightViewModle = new TimeRangeViewModel(mDeviceId);
            mCurrentMultiLightTime = mMultiLightViewModle.getMultiLightTimeList();
        }
        // The dialog is built only once. If initValue runs again, the existing dialog is kept,
        // along with the device id it was created with.
        if (multiLightTimeSelectDialog == null) {
            multiLightTimeSelectDialog = new MultiLightTimeSelectDialog(this, mDeviceId, false);
            multiLightTimeSelectDialog.setMultiLightTimeSettingCallback(new InputCancelListener() {
                @Override
                public void onTextConfirmed(@NonNull String inputText) {
                    // light mode: time period
                    lightInterval = 108;
                    // lightInterval is set on the public field before setSelectIrMode() is called,
                    // so the new value is in place for that call.
                    setSelectIrMode();
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }
}
