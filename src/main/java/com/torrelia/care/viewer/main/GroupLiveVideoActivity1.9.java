package com.torrelia.care.viewer.main;

import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.databinding.GroupLiveVideoMainBinding;
import com.torrelia.care.viewer.preset.PresetClickListener;
import com.torrelia.framwork.dataBase.MultilightTimeDataBase;
import com.torrelia.framwork.tools.DensityUtils;
import com.torrelia.framwork.utiles.EasySharedPrefs;
import com.torrelia.framwork.viewModle.TimeRangeViewModel;
import com.torrelia.framwork.view.MultiLightTimeView;
import com.torrelia.grouping.uihelp.FirstVideoUIHelp;
import com.torrelia.grouping.uihelp.GroupLiveVideoPresenter;
import com.torrelia.grouping.uihelp.SecondVideoUIHelp;
import com.torrelia.grouping.uihelp.ThirdVideoUIHelp;
import com.torrelia.grouping.uihelp.TwoVideoUiHelper;
import com.torrelia.hubiotmodule.camera_device.model.LocalDataGroupBean;
import java.util.ArrayList;

import userconfig.UserConfigManager;
import app.listener.DeviceSelectCallback;
import org.androidannotations.annotations.EActivity;

/**
 * Live view for a group of up to four device videos in a grid. mDeviceId is the selected device,
 * and most controls act on its video helper.
 */
@EActivity
public class GroupLiveVideoActivity1 extends BaseActivity implements View.OnClickListener, View.OnTouchListener,
        View.OnLongClickListener, DeviceSelectCallback {
    protected String mDeviceId;
    protected String groupId;
    protected ActivityHandler handler;
    public boolean isShared;
    /** 1 is portrait; 2 is landscape; */
    public int orientationStatus = 1;
    /** 1 is record; 2 is capture*/
    public int promptType;
    public boolean playAudio;
    private View mScreenAllLl;
    LinearLayout quality_btn_ll;
    LinearLayout record_capture_prompt_layout;
    LinearLayout land_quality_btn_ll;
    TextView current_quality_tv;
    TextView land_current_quality_tv;
    TextView record_capture_prompt_label;
    TextView land_record_capture_prompt_label;
    ConstraintLayout relative_down;
    ConstraintLayout video_bg_layout;
    ImageButton record_imgBtn;
    ImageButton sound_imgBtn;
    ImageView landscape_record_video;
    ImageView landscape_sound_image;
    RelativeLayout land_control_img_rl;
    View disable_view;
    View infrared_setting;
    View light_setting;
    LinearLayout land_record_capture_prompt_layout;
    Animation alpha_in;
    ZJMediaRenderView hmMediaRenderView;
    /**
     * Flipped at the end of screenAll, so inside that method it still holds the state from before
     * the tap. mIsZoom is set to the new state during the same call.
     */
    boolean isZoomed;
    boolean recording;
    public int lightInterval;
    private FirstVideoUIHelp mVideoUIHelp1;
    private SecondVideoUIHelp mVideoUIHelp2;
    private ThirdVideoUIHelp mVideoUIHelp3;
    private GroupLiveVideoPresenter mVideoUIHelp4;
    private PresetClickListener presetFragment;
    private boolean mIsZoom;
    private boolean isRockerViewMove;
    private int position;
    private boolean isOnline;
    private GroupLiveVideoMainBinding mBinding;
    public ImageView oneRenderViewBg;
    public ImageView twoRenderViewBg;
    public ImageView threeRenderViewBg;
    public ImageView fourRenderViewBg;

    private boolean isTimer;
    private boolean isOldDevice;

    private MultiLightTimeView mNew_light_setting;
    private TimeRangeViewModel mMultiLightViewModle;
    private ArrayList<MultilightTimeDataBase> mCurrentMultiLightTime;

    Runnable hideRunnable;

    private LocalDataGroupBean mCreentBean;

    /**
     * Switches the selected video between the four-screen grid and a single enlarged view. The
     * method needs a selected device and a video position from 1 to 4, because view and
     * relativeParams are only assigned for those four values.
     */
    public void screenAll(View v) {
        if (TextUtils.isEmpty(mDeviceId))
            return;
        // Stream quality is stored per device under deviceId + "StreamIndex", defaulting to 1.
        // Only 2 shows the HD label; any other value shows VGA.
        int quality = EasySharedPrefs.getInstance(this).getInt((mDeviceId + "StreamIndex"), 1);
        if (quality == 2) {
            land_current_quality_tv.setText(R.string.streamer_qulity_label_hd);
        } else {
            land_current_quality_tv.setText(R.string.streamer_qulity_label_vga);
        }
        getCurrentSelectVideo(mDeviceId).setQualityText(quality == 2 ? R.string.streamer_qulity_label_hd : R.string.streamer_qulity_label_vga);
        if (quality == 2) {
            current_quality_tv.setText(R.string.streamer_qulity_label_hd);
        } else {
            current_quality_tv.setText(R.string.streamer_qulity_label_vga);
        }
        // Read from the live configuration rather than orientationStatus, so the quality button
        // follows the real screen orientation.
        boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        int type = getCurrentSelectVideo(mDeviceId).getVideoPosition();
        if (isOnline) {
            setImageColor(v, type, isZoomed);
        } else {
            setRenderBG(getCurrentVideo(type));
            if (EasySharedPrefs.getInstance(GroupLiveVideoActivity1.this).readInt((mDeviceId + "StreamIndex")) == 2) {
                setDeviceStreamUI(2);
            }
            // Single-stream devices never show the portrait quality button.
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
            view = mBinding.firstVideoLayout.getRoot();
            relativeParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();

            // Not zoomed yet: hide the other three videos and enlarge the time overlay for the
            // full view.
            if (!isZoomed) {
                videoZoomUIHind(true, false, false, false);
                if (getCurrentVideo(type).getRenderView() != null)
                    getCurrentVideo(type).getRenderView().changeTimeOSDSize(24);
            } else {
                // Going back to the grid shrinks the overlay to 12 and leaves a 1dp gap on this
                // view's right and bottom. Each other position uses its own pair of sides.
                quality_btn_ll.setVisibility(View.GONE);
                if (getCurrentVideo(type).getRenderView() != null)
                    getCurrentVideo(type).getRenderView().changeTimeOSDSize(12);
                right = 1;
                bottom = 1;
            }
        } else if (type == 2) {
            view = mBinding.secondVideoLayout.getRoot();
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
            view = mBinding.thirdVideoLayout.getRoot();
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
            view = mBinding.fourthVideoLayout.getRoot();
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
        // Leaving the enlarged view drops the stream back to index 1 and saves it. The next
        // screenAll or setStreamIndexUI then shows the VGA label.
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
        // Still the old state here, so this branch fills the screen with zero margins and sets the
        // "back to four screens" icon.
        if (!isZoomed) {

            hideAllVideoBg();

            relativeParams.rightMargin = DensityUtils.dp2px(this, 0);
            relativeParams.bottomMargin = DensityUtils.dp2px(this, 0);
            relativeParams.leftMargin = DensityUtils.dp2px(this, 0);
            relativeParams.topMargin = DensityUtils.dp2px(this, 0);
            view.setLayoutParams(relativeParams);
            mBinding.zoomImg.setImageResource(R.mipmap.comeback_fourscreen);
            mBinding.landscapeLayout.landZoomImg.setImageResource(R.mipmap.comeback_fourscreen);
            mIsZoom = true;
        } else {
            relativeParams.rightMargin = DensityUtils.dp2px(this, right);
            relativeParams.bottomMargin = DensityUtils.dp2px(this, bottom);
            relativeParams.leftMargin = DensityUtils.dp2px(this, left);
            relativeParams.topMargin = DensityUtils.dp2px(this, top);
            view.setLayoutParams(relativeParams);
            mBinding.zoomImg.setImageResource(R.drawable.multiscreen_comeout);
            mBinding.landscapeLayout.landZoomImg.setImageResource(R.drawable.multiscreen_comeout);
            mIsZoom = false;
        }
        // Flipped only after every branch above has read the old value. Moving it earlier would
        // swap the two layouts.
        isZoomed = !isZoomed;
        // The margin changes only take effect after the container is laid out again.
        video_bg_layout.requestLayout();
    }

    /**
     * The overlay is forced visible with no selected device, while the player is busy, when video
     * is not playing, or when the camera is closed. Only when none of these hold does isVisible
     * decide.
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

    public void setLightAuto(View v) {
        // In timer mode, lightInterval is set and the IR mode is applied directly. Otherwise a
        // progress dialog is shown before setLightAuto() runs.
        if (isTimer) {
            lightInterval = 104;
            setSelectIrMode();
        } else {
            progressDialogs();
            setLightAuto();
        }
    }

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
     * Stores isOnline for screenAll. Going offline also hides relative_down, but going online does
     * not show it again.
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
     * Marks one video as current. The helper whose class matches uiHelper gets the dp_2 value and
     * its background. The other helpers get dp_0 with their background hidden. Helpers with no
     * render view are left unchanged. GroupLiveVideoPresenter fills the fourth slot.
     */
    public void setRenderBG(TwoVideoUiHelper uiHelper){
        if(uiHelper instanceof FirstVideoUIHelp&&mVideoUIHelp1.getRenderView()!=null){
            mVideoUIHelp1.setCurrentStream(getResources().getDimensionPixelSize(R.dimen.dp_2));
            oneRenderViewBg.setVisibility(View.VISIBLE);
        }else if(mVideoUIHelp1.getRenderView()!=null){
            mVideoUIHelp1.setCurrentStream(getResources().getDimensionPixelSize(R.dimen.dp_0));
            oneRenderViewBg.setVisibility(View.GONE);
        }
        if(uiHelper instanceof SecondVideoUIHelp&&mVideoUIHelp2.getRenderView()!=null){
            mVideoUIHelp2.setCurrentStream(getResources().getDimensionPixelSize(R.dimen.dp_2));
            twoRenderViewBg.setVisibility(View.VISIBLE);
        }else if(mVideoUIHelp2.getRenderView()!=null) {
            mVideoUIHelp2.setCurrentStream(getResources().getDimensionPixelSize(R.dimen.dp_0));
            twoRenderViewBg.setVisibility(View.GONE);
        }
        if(uiHelper instanceof ThirdVideoUIHelp&&mVideoUIHelp3.getRenderView()!=null){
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
     * Position and grid highlight update even while zoomed. Everything after the mIsZoom check is
     * skipped then, so the selected device cannot change in the enlarged view.
     */
    public void setSelectStatus(int position, String groupId, String deviceId) {
        this.position = position;
        setVideoUIStatus(position);
        if (mIsZoom) {
            return;
        }
        // Pan/tilt is stopped only if the rocker is moving and the selection changes to another
        // device or to none. This is skipped while a preset is running, and the outcome of the
        // call is ignored.
        if ((isRockerViewMove && !TextUtils.isEmpty(deviceId) && !deviceId.equals(mDeviceId)) || (isRockerViewMove && TextUtils.isEmpty(deviceId))) {
            if (presetFragment != null && presetFragment.isPresetRunning())
                return;
            ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
                    .stopCtrlPtz(new IResultCallback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(int errorCode) {

                        }
                    });
        }
        // Rocker UI is reset only when moving away from a non-empty previous device.
        if (!TextUtils.isEmpty(mDeviceId) && !mDeviceId.equals(deviceId))
            resetLandRightReckerUI();
        this.groupId = groupId;
        mDeviceId = deviceId;
        if (!TextUtils.isEmpty(mDeviceId)) {
            isOldDevice = ZJViewerSdk.getInstance().getOldInstance().isOldDevice(mDeviceId);
        }
        // Runs before the empty-device return, so the rocker is set up even with nothing selected.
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
        // Fetched again after loadDeviceConfig and initViews have run.
        currentSelectVideo = getCurrentSelectVideo(mDeviceId);
        setStreamIndexUI();
        // hmMediaRenderView is switched to the new device only if one was already assigned.
        if (currentSelectVideo != null && hmMediaRenderView != null) {
            hmMediaRenderView = currentSelectVideo.getRenderView();
            hmMediaRenderView.activateVoice();
        }
        mCreentBean = getCreentBean(position);
        setShareText();
        refreshDACRecyclerView();
        // Settings panels are closed on every selection so they never show another device's
        // settings.
        if (infrared_setting.getVisibility() == View.VISIBLE)
            infrared_setting.setVisibility(View.GONE);
        if (light_setting.getVisibility() == View.VISIBLE)
            light_setting.setVisibility(View.GONE);
        if (mNew_light_setting.getVisibility() == View.VISIBLE) {
            mNew_light_setting.setVisibility(View.GONE);
        }
        // Multi-light time ranges and the light interval are loaded only for devices the SDK does
        // not report as old.
        if (!isOldDevice) {
            mMultiLightViewModle = new TimeRangeViewModel(mDeviceId);//数据需要的ViewModle
            mCurrentMultiLightTime = mMultiLightViewModle.getMultiLightTimeList();//获取
            getLightInterval();
            initMonitorTimePeriodEvent();
        }
    }

    /**
     * The hint names the owner only for shared devices with a known group bean. An empty nickname
     * falls back to the default label, and otherwise the hint is cleared.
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
     * Same rule as screenAll: index 2 is HD, anything else (default 1) is VGA. The label is kept
     * in sync in portrait, in landscape and on the video itself.
     */
    public void setStreamIndexUI() {
        int index = EasySharedPrefs.getInstance(this).getInt((mDeviceId + "StreamIndex"), 1);
        int resId = index == 2 ? R.string.streamer_qulity_label_hd : R.string.streamer_qulity_label_vga;
        land_current_quality_tv.setText(resId);
        current_quality_tv.setText(resId);
        getCurrentSelectVideo(mDeviceId).setQualityText(resId);
    }

    public void showCapturePrompt() {
        promptType = 2;
        // orientationStatus uses 1 for portrait, the same value as
        // Configuration.ORIENTATION_PORTRAIT, so this comparison picks the portrait layout.
        if (orientationStatus == Configuration.ORIENTATION_PORTRAIT) {
            record_capture_prompt_label.setText(getResources().getString(R.string.client_save_video_suc_tips));
            record_capture_prompt_layout.startAnimation(alpha_in);
            record_capture_prompt_layout.setVisibility(View.VISIBLE);
        } else {
            land_record_capture_prompt_label.setText(getResources().getString(R.string.client_save_video_suc_tips));
            land_record_capture_prompt_layout.startAnimation(alpha_in);
            land_record_capture_prompt_layout.setVisibility(View.VISIBLE);
        }
        // Removing first means a repeated prompt restarts the 5-second timer instead of queuing
        // extra hides.
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, 5000);
    }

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
     * The argument is the current audio state: true mutes, false unmutes, and playAudio is set to
     * the opposite. Without a helper for the selected device, nothing changes.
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
}
