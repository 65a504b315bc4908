package com.torrelia.care.viewer.main;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.business.impl.AudioDevice;
import com.evlevio.smarthome.viewer.callback.IDeviceCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IDeviceStatusListener;
import com.evlevio.smarthome.viewer.callback.IFailureLisener;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.callback.VideoRateLisener;
import com.evlevio.smarthome.viewer.constant.VRVirtualJoysticDirection;
import com.evlevio.smarthome.viewer.ui.cameraview.record.CameraView;
import com.evlevio.smarthome.viewer.ui.cameraview.record.SubViewMoveLayout;
import com.torrelia.care.view.MicCallTabView;
import com.torrelia.care.view.zoom.ChangeVideoZoomView;
import com.torrelia.care.viewer.adapter.DacRecyclerAdapter;
import com.torrelia.care.viewer.main.videoFun.ImmersionModeFragment;
import com.torrelia.care.viewer.main.videoFun.VideoCallViewModel;
import com.torrelia.care.viewer.main.videoFun.VideoFunctionFragment;
import com.torrelia.framwork.base.BaseApplication;
import com.torrelia.framwork.dataBase.MultilightTimeDataBase;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.manager.DeviceScreenshotLoader;
import com.torrelia.framwork.manager.LensManager;
import com.torrelia.framwork.utiles.DialogManager;
import com.torrelia.framwork.utiles.EasySharedPrefs;
import com.torrelia.framwork.utiles.StringUtils;
import com.torrelia.framwork.utiles.ToastUtils;
import com.torrelia.hubiotmodule.videoPlayMode.VideoPlayModeSelector;

import app.annotation.CallEvent;
import app.annotation.CallState;

import annotation.ActivityAnnotation;
import org.androidannotations.annotations.ViewById;

import org.androidannotations.annotations.res.AnimationRes;

import org.androidannotations.annotations.EActivity;

@EActivity
@ActivityAnnotation
public class LiveVideoActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener,
        View.OnLongClickListener, ZJMediaRenderView.FirstVideoFrameShowCallback,
        ZJMediaRenderView.TalkVolumeCallback, VideoRateLisener, IFailureLisener,
        IDeviceCfgUpdateListener, IDeviceStatusListener {

    private TextView callTimerTv;
    private VideoCallViewModel callViewModel;
    private SubViewMoveLayout cameraRoot;
    private MicCallTabView cameraSwitchBtn;
    private CameraView cameraView;
    @ViewInject
    TextView camera_name;
    public ChangeVideoZoomView change_video_zoom;
    protected String deviceName;
    @ViewInject
    TextView double_screen_camera_name;
    private DialogManager formDeviceCallDialog;
    @ViewInject
    public ZJMediaRenderView hmMediaRenderView;
    ImmersionModeFragment immersionModeFragment;
    private boolean isAutoVideoCall;
    public boolean isLandRockerShowing;
    public boolean isLandZoomShowing;
    private TextView landCallTimerTv;
    private ImageView landCameraSwitch;
    private ImageView landMicSwitch;
    @ViewInject
    TextView land_camera_name;
    @ViewInject
    ImageView land_control_img;
    @ViewInject
    RelativeLayout land_left_rocker_rl;
    @ViewInject
    RelativeLayout land_right_rocker_rl;
    private View land_zoom_layout;
    @ViewInject
    ImageView landscape_mic_image;
    protected String mDeviceId;
    MainHandler mHandler;
    private View mHuman_region_title_rl;
    private LensManager mLensManager;
    private MicCallTabView micSwitchBtn;
    private Group notOpenCallGroup;
    private Group openCallGroup;
    public boolean playAudio;
    private View position_3d_prompt_black_layout;
    private View position_3d_prompt_layout;
    private DacRecyclerAdapter recyclerAdapter;
    ConstraintLayout relative_down;
    @AnimationInject
    public Animation slide_bottom_in;
    @AnimationInject
    public Animation slide_bottom_out;
    @AnimationInject
    public Animation slide_up_alpha_out;
    public boolean tempPlayAudio;
    private VideoFunctionFragment videoFunctionFragment;
    private IZJViewerDevice viewerDevice;
    /**
     * Starts at 1. The landscape-only paths check for 2.
     */
    protected int orientationStatus = 1;
    /**
     * Starts in single mode until a device or user choice changes it.
     */
    int currentMode = VideoPlayModeSelector.getSingleMode();
    private boolean isVideoPlay = false;

    /**
     * Maps a call state code to both portrait and landscape controls. 0 means no open call. 1
     * means camera off and mic on, 2 camera on and mic off, 3 both on, 4 both off. Any other code
     * leaves every view as it was. A null state throws when unboxed by the switch.
     */
    private void updateCallLayout(Integer state) {
        switch (state) {
            case 0:
                notOpenCallGroup.setVisibility(View.VISIBLE);
                openCallGroup.setVisibility(View.GONE);
                cameraRoot.setVisibility(View.GONE);
                landCameraSwitch.setVisibility(View.GONE);
                landMicSwitch.setVisibility(View.GONE);
                // Only state 0 restores the hold-to-talk icon, and every open-call state sets the
                // speak-on icon.
                landscape_mic_image.setImageResource(com.torrelia.care.viewer.R.drawable.hold_talk_selector);
                break;
            case 1:
                // INVISIBLE rather than GONE keeps the group's views taking up layout space while
                // the call controls show.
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
                // The local camera preview root is visible only in states 2 and 3, matching the
                // camera-on button.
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
     * Portrait and landscape timers are always set together, so rotating mid-call shows the same
     * value.
     */
    private void showCallTimer(String formatted) {
        callTimerTv.setText(formatted);
        landCallTimerTv.setText(formatted);
    }

    /**
     * A null Boolean throws when unboxed. Both timers always share one visibility.
     */
    private void setCallTimerVisible(Boolean visible) {
        callTimerTv.setVisibility(visible ? View.VISIBLE : View.GONE);
        landCallTimerTv.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void onCallStateChanged(CallState state) {
        if (state instanceof CallState.ConnectingState) {
            showImmCallDialog();
        } else if (state instanceof CallState.ConnectedState) {
            showLandCallPopup();
        } else if (state instanceof CallState.MutedState) {
            CallState.MutedState muted = (CallState.MutedState) state;
            // When isMuted() is true the local camera preview is started. The early return keeps a
            // preview that is already running from being relaid out and restarted.
            if (muted.isMuted()) {
                if (cameraView.isPreViewing()) {
                    return;
                }
                // The camera view is relaid out before the preview starts, so the first frames use
                // the current size.
                reLayoutCameraView();
                cameraView.startPreView();
            } else {
                cameraView.stopPreView();
            }
        } else if (state instanceof CallState.UpdatedState) {
            CallState.UpdatedState updated = (CallState.UpdatedState) state;
            if (updated.isActive()) {
                // The receive stream resumes at the level carried by the state, and pauses
                // otherwise.
                AudioDevice.getInstance().resumeAudioRecordRevStream(updated.getLevel());
            } else {
                AudioDevice.getInstance().pauseAudioRecordRevStream();
            }
        } else if (state instanceof CallState.DisconnectedState) {
            // On disconnect playAudio takes back the value saved at pause, which was stored
            // inverted. If playAudio was true when the call paused, tempPlayAudio became false, so
            // after disconnect playAudio is false.
            playAudio = tempPlayAudio;
            soundOfforOn(true);
        } else if (state instanceof CallState.PausedState) {
            if (videoFunctionFragment != null) {
                videoFunctionFragment.onCallPaused();
            }
            isAutoVideoCall = false;
            // The pause stores the inverse of the current audio flag, forces audio off, then
            // applies it. Example: playAudio true gives tempPlayAudio false and playAudio false.
            tempPlayAudio = !playAudio;
            playAudio = false;
            soundOfforOn(true);
        } else if (state instanceof CallState.EventState) {
            CallState.EventState event = (CallState.EventState) state;
            checkNeedShowCurrVideoCallDialog(event.getEventBean());
        } else if (state instanceof CallState.EndedState) {
            // The device call dialog may never have been created, so it is dismissed only when it
            // exists and is showing.
            if (formDeviceCallDialog != null && formDeviceCallDialog.isShowing()) {
                formDeviceCallDialog.dismiss();
            }
            ToastUtils.show(getString(com.torrelia.care.viewer.R.string.curr_video_call_timeout));
        } else if (state instanceof CallState.ReadyState) {
            // A ready state hangs up the current call.
            hangUpCurrVideoCall();
        } else if (state instanceof CallState.ActiveState) {
            CallState.ActiveState active = (CallState.ActiveState) state;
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
            if (suspended.isSuspended()) {
                progressDialogs();
            } else {
                dismissDialog();
            }
        }
    }

    private void onPlayModeSelected(Integer playMode) {
        // currentMode is stored first, so it already holds the new mode when the delayed zoom
        // reset runs 1000 ms later.
        currentMode = playMode;
        // Zoom is reset to 1.0 only when getScaleType() returns 1. The follow-up step runs one
        // second later on mHandler.
        if (getScaleType() == 1) {
            change_video_zoom.setZoom(1.0d);
            mHandler.postDelayed(() -> onPlayModeZoomReset(), 1000L);
        }
        switchPlayMode(playMode);
        // The immersion layout is rebuilt only when the single mode is chosen.
        if (playMode == VideoPlayModeSelector.getSingleMode()) {
            setImmersionLayoutView();
        }
        reLayoutCameraViewPassivity();
    }

    private void onLandZoomSwitchChanged(CompoundButton button, boolean checked) {
        hmMediaRenderView.set3DPositionSwitch(checked);
        IZJViewerDevice api = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId);
        int lensid = api.getCameraID(true);
        CameraBean camerabean = api.getCamInfo(lensid);
        // Only bit 0 of getSupport3dpositon() decides support: a value of 3 gives 3 & 1 = 1 and
        // shows the prompt, while 2 gives 0 and does not. The prompt also needs the
        // "position_3d_prompt" preference to be false, and it shows whether the switch was turned
        // on or off.
        if ((camerabean != null && (camerabean.getSupport3dpositon() & 0x01) == 0x01)
                && !EasySharedPrefs.getInstance(LiveVideoActivity.this).getBoolean(
                "position_3d_prompt", false)) {
            position_3d_prompt_layout.setVisibility(View.VISIBLE);
            position_3d_prompt_black_layout.setVisibility(View.VISIBLE);
        }
        if (checked) {
            if (hmMediaRenderView != null) {
                // Electronic zoom goes back to 1.0 when the switch turns on, so a zoom left from
                // earlier use does not carry over.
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
            // Turning zoom on cancels any pending auto-hide of the bottom bar, so the delayed
            // runnable cannot act on a layout that has already been replaced.
            mHandler.removeCallbacks(runnable);
            isLandRockerShowing = false;
        } else if (!isLandRockerShowing) {
            if (relative_down.getVisibility() == View.GONE) {
                relative_down.startAnimation(slide_bottom_in);
                relative_down.setVisibility(View.VISIBLE);
                // Pending auto-hides are removed first so only one is queued, and the bar hides
                // again 5000 ms after it reappears.
                mHandler.removeCallbacks(runnable);
                mHandler.postDelayed(runnable, 5000L);
            }
            land_zoom_layout.setVisibility(View.GONE);
        }
        isLandZoomShowing = checked;
    }

    /**
     * The landscape camera controls refresh only when orientationStatus is 2. At the initial value
     * of 1 the update is skipped.
     */
    private void onCameraStatusChanged(int status) {
        if (orientationStatus == 2) {
            refreshLandCameraUIStatus(status);
        }
    }

    private void onCruiseStateChanged(boolean on) {
        new StringBuilder().append("isOpenCruise:").append(on);
        if (videoFunctionFragment != null) {
            videoFunctionFragment.updateCruiseStatus(on);
        }
    }

    /**
     * The result itself is not read, because the device info is fetched again. An empty name keeps
     * the old name on all four labels.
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
        int newPlayModel = VideoPlayModeSelector.getPlayModeForDevice(mDeviceId);
        // The mode is switched only when it differs, so reopening with an unchanged mode does no
        // work.
        if (currentMode != newPlayModel) {
            currentMode = newPlayModel;
            switchPlayMode(newPlayModel);
        }
    }

    /**
     * Any mode other than single resets the zoom scale to 1.0.
     */
    private void resetZoomForMode() {
        if (currentMode != VideoPlayModeSelector.getSingleMode()) {
            hmMediaRenderView.setZoomScale(true, 1.0);
        }
    }

    /**
     * The voice is activated before the event is sent. The audio-only path sends TimeoutEvent,
     * while the audio and camera path sends BusyEvent.
     */
    private void onAudioPermissionGranted() {
        hmMediaRenderView.activateVoice();
        callViewModel.handleEvent(CallEvent.TimeoutEvent.INSTANCE);
    }

    private void onAudioActionClick(android.view.View view) {
        // Repeated taps caught by checkFastClick are dropped before the permission check.
        if (checkFastClick()) return;
        checkAudioPermission(() -> onAudioPermissionGranted());
    }

    private void onAudioCameraPermissionGranted() {
        hmMediaRenderView.activateVoice();
        callViewModel.handleEvent(CallEvent.BusyEvent.INSTANCE);
    }

    private void onAudioCameraClick(android.view.View view) {
        if (checkFastClick()) return;
        checkAudioAndCameraPermissions(() -> onAudioCameraPermissionGranted());
    }

    private void onRejectClick(android.view.View view) {
        if (checkFastClick()) return;
        callViewModel.handleEvent(CallEvent.RejectEvent.INSTANCE);
    }

    private void onCancelClick(android.view.View view) {
        if (checkFastClick()) return;
        callViewModel.handleEvent(CallEvent.CancelEvent.INSTANCE);
    }

    private void onCameraClick(android.view.View view) {
        if (checkFastClick()) return;
        checkCameraPermission(() -> onCameraPermissionGranted());
    }

    private void hideHumanRegionTitle() {
        mHuman_region_title_rl.setAnimation(slide_up_alpha_out);
        mHuman_region_title_rl.setVisibility(View.GONE);
    }

    private void onLongClickTalk() {
        hmMediaRenderView.activateVoice();
        startTalk();
    }

    /**
     * The time slot screen is opened before the dialog is dismissed.
     */
    private void onMultiLightConfirm(MultilightTimeDataBase timeBean, android.view.View view) {
        startTimeSlotActivity(timeBean, true);
        mBuilder.dismiss();
    }

    private void releaseVideoResources() {
        com.bumptech.glide.c_2.d(this).b();
        // A last frame is captured only while video is playing. It is converted first when the
        // device needs conversion, then saved on the UI thread together with the capture time in
        // milliseconds under "get_screenshot_time" plus the device id.
        if (hmMediaRenderView != null && isVideoPlay) {
            final Bitmap _bitmap = hmMediaRenderView.captureVideoImage();
            if (_bitmap != null) {
                final Bitmap _screenshot = DeviceManager.getInstance().needsSnapshotConversion(mDeviceId)
                        ? StringUtils.convertSnapshot(_bitmap) : _bitmap;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (_screenshot != null) {
                            com.bumptech.glide.c_2.d(LiveVideoActivity.this).c();
                            DeviceScreenshotLoader.getInstance().saveScreenshot(mDeviceId, _screenshot);
                            EasySharedPrefs.getInstance(BaseApplication.getInstance())
                                    .putString(
                                            "get_screenshot_time" + mDeviceId,
                                            String.valueOf(System.currentTimeMillis()));
                        }
                        _screenshot.recycle();
                    }
                });
            }
        }
        if (recyclerAdapter != null) {
            recyclerAdapter.release();
        }
        if (mLensManager != null) {
            // The lens is set back to index 0 on release. The lens view is rebuilt only on
            // success, and a failure is logged with its code.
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
     * ACTION_DOWN starts moving up and ACTION_UP stops. Returning false leaves the event
     * unconsumed, so the view's own touch handling still runs.
     */
    private boolean onUpDirectionTouch(android.view.View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                VirtualJoysticControlStart(VRVirtualJoysticDirection.Up);
                break;
            case MotionEvent.ACTION_UP:
                VirtualJoysticControlStop();
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Same as the up control but for the Down direction. The event is never consumed.
     */
    private boolean onDownDirectionTouch(android.view.View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                VirtualJoysticControlStart(VRVirtualJoysticDirection.Down);
                break;
            case MotionEvent.ACTION_UP:
                VirtualJoysticControlStop();
                break;
            default:
                break;
        }
        return false;
    }
}
