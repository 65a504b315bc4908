/*
 * Drives one tile of the group live-video screen. It holds the tile's views, creates a render view
 * for the group's device, and toggles the overlays kept in its DeviceLoadState (empty, loading,
 * snapshot, connect-fail, camera-closed) as the stream progresses. bindGroupData sets the device
 * fields, inserts the render view, reads the camera-open flag and prepares the stream. reconnect
 * then starts the real-time stream and arms a 15-second timer; if the first frame arrives first,
 * onFirstVideoFrameShow cancels the timer, otherwise onStreamTimeout shows the fail overlay. Most
 * setters check hasDevice(), so an empty tile ignores state updates.
 */
package com.torrelia.grouping.uihelp;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.IZJViewerIoT;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.bean.config.InnerIoTInfo;
import com.evlevio.smarthome.viewer.bean.config.IoTHubInfo;
import com.evlevio.smarthome.viewer.bean.config.UserVCardBean;
import com.evlevio.smarthome.viewer.constant.VRMode;
import com.hm.adbase.R;
import com.torrelia.care.modelBean.UserConfig;
import com.torrelia.care.viewer.databinding.FourVideoLayoutBinding;
import com.torrelia.care.viewer.main.CareViewerApplication;
import com.torrelia.care.viewer.main.GroupLiveVideoActivity1;
import com.torrelia.framwork.base.BaseApplication;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.manager.DeviceScreenshotLoader;
import com.torrelia.framwork.utiles.EasySharedPrefs;
import com.torrelia.hubiotmodule.camera_device.model.LocalDataGroupBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import state.DeviceLoadState;
import userconfig.UserConfigManager;

/**
 * Presenter for one tile of the group live view. Over FourVideoLayoutBinding it reports position 4,
 * and its progress bar and time label are the bottom-left views of the binding; the other tiles
 * (First/Second/ThirdVideoUiHelper) hand in the views of their own bindings and their position.
 */
public class GroupLiveVideoPresenter extends TwoVideoUiHelper implements View.OnTouchListener {

    private final View rootView;
    private final RelativeLayout rootLayout;
    private final ViewGroup closeContainer;
    private final ViewGroup addContainer;
    private final View addImage;
    private final ViewGroup onlineView;
    private final ProgressBar progressBar;
    private final ImageView snapshotView;
    private final TextView streamLabel;
    private final TextView timeText;
    private final RelativeLayout recordLayout;
    private final int position;
    private final CareViewerApplication appContext;
    /**
     * Set when reconnect starts the stream; onFirstVideoFrameShow subtracts it to get
     * loadDuration.
     */
    private long startTime;
    private long loadDuration;
     private boolean isLoading;
     private long firstFrameTime;
     /**
      * Pending 15-second timeout for the current stream start; at most one is kept alive.
      */
     private Disposable timeoutSubscription;
    protected boolean isTalking2;
    protected boolean isRecording2;
    private int displayMode = 0;
    /**
     * Set by bind and clear; the setter guards use hasDevice(), which reads localDataBean instead.
     */
    private boolean hasDevice;
    private boolean hasPendingState;
    /**
     * True for fish-eye cameras; it selects the VR mode in setupStream and forces stream index 0.
     */
    private boolean panoramic;
    /**
     * Last camera-open flag that was read from the SDK, or set by onVideoReady.
     */
    private boolean cameraOpen;

    public GroupLiveVideoPresenter(GroupLiveVideoActivity1 activity, LocalDataGroupBean localDataGroupBean, FourVideoLayoutBinding binding) {
        this(activity, 4, binding.getRoot(), binding.rootLayout, binding.topRightContainer, binding.topLeftContainer,
                binding.topLeftImage, binding.topRightLayout, binding.bottomLeftProgress, binding.leftTopStatusImage,
                binding.topLeftLabel, binding.bottomLeftLabel, binding.bottomLeftLayout);
        // The binding receives this helper and loadState before showGroupData runs, so overlay
        // flags changed during binding reach the layout.
        binding.setUiHelper(this);
        binding.setHelper(loadState);
        showGroupData(localDataGroupBean);
    }

    /**
     * The views are the tile binding's: the view unknown tags fall back to, the layout the render
     * view goes in (at index 1), the close and add containers, the add image, the offline view, the
     * progress bar, the snapshot image, the stream label and the recording time label with its layout.
     */
    protected GroupLiveVideoPresenter(GroupLiveVideoActivity1 activity, int position, View rootView, RelativeLayout rootLayout,
                                      ViewGroup closeContainer, ViewGroup addContainer, View addImage, ViewGroup onlineView,
                                      ProgressBar progressBar, ImageView snapshotView, TextView streamLabel,
                                      TextView timeText, RelativeLayout recordLayout) {
        this.activity = activity;
        this.position = position;
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.closeContainer = closeContainer;
        this.addContainer = addContainer;
        this.addImage = addImage;
        this.onlineView = onlineView;
        this.progressBar = progressBar;
        this.snapshotView = snapshotView;
        this.streamLabel = streamLabel;
        this.timeText = timeText;
        this.recordLayout = recordLayout;
        // loadState is created here, because the public constructor passes it to its binding right
        // after this call returns.
        loadState = new DeviceLoadState();
        appContext = CareViewerApplication.getInstance();
    }

    /** Called by the tile once its binding holds this helper and loadState. */
    protected void showGroupData(LocalDataGroupBean localDataGroupBean) {
        // Touch listeners are bound even for an empty tile, so its add and close areas still
        // receive touches.
        bindTouchListeners();

        if (localDataGroupBean == null || TextUtils.isEmpty(localDataGroupBean.getDeviceID())){
            hasDevice = false;
            loadState.setEmptyVisible(true);
        }else {
            bindGroupData(localDataGroupBean);
        }
    }

    private void setupStream() {
        // Fish-eye devices render with the SideHemisphereCamber VR mode; all other devices use
        // None.
        VRMode vrMode = panoramic ? VRMode.SideHemisphereCamber : VRMode.None;
        // Passes this tile as the stream listener; deviceId must already be set by bindGroupData.
        renderView.initStream(deviceId, vrMode, null, this, null);
        renderView.setOnClickListener(this);
    }

    private void bindTouchListeners() {

        closeContainer.setOnTouchListener(this);
        addImage.setOnTouchListener(this);
        onlineView.setOnTouchListener(this);
        addContainer.setOnTouchListener(this);
        rootLayout.setOnTouchListener(this);
    }


    @Override
    public boolean checkGroupDevice(LocalDataGroupBean localDataBean) {
        // On null input every device field is cleared, so hasDevice() returns false and the state
        // setters ignore later updates.
        if (localDataBean == null){
            renderView = null;
            loadState.setEmptyVisible(true);
            hasDevice = false;
            this.localDataBean = null;
            deviceId = null;
            channelId = null;
            return false;
        }
        return true;
    }

    private boolean hasDevice() {
        if (localDataBean != null){
           return !TextUtils.isEmpty(localDataBean.getDeviceID());
        }
        return  false;
    }

    @Override
    public boolean isVideoPlaying() {
        // "Playing" here means DeviceManager reports the device as online, not that frames are
        // arriving.
        return DeviceManager.getInstance().isDeviceOnline(deviceId);
    }

    @Override
    public void reconnect() {
        // Gives up without a device. It also gives up when loadState is not prepared and the SDK
        // flag reads closed; because of short-circuiting, refreshCameraOpenFlag, which also
        // updates cameraOpen, runs only when loadState is not prepared.
        if (TextUtils.isEmpty(deviceId) || (!loadState.isPrepared() && !refreshCameraOpenFlag()))
            return;
        // An offline device gets the snapshot instead of a stream, and the loading and fail
        // overlays are hidden.
        if (!isVideoPlaying()) {
            loadState.setLoadingVisible(false);
            loadState.setConnectFailVisible(false);
            loadState.setSnapshotVisible(true);
            activity.setDisableViewVisible(true);
            setCameraOpen(false);
            return;
        }
        loadState.setConnectFailVisible(false);
        loadState.setSnapshotVisible(false);
        activity.setDisableViewVisible(true);
        // The open flag is read again, because the camera can be closed remotely while the device
        // is online.
        cameraOpen = getCameraBean(deviceId).isCameraOpenFlag();
        if (cameraOpen) {
            if (loadState.isCameraClosedVisible()) {
                loadState.setCameraClosedVisible(false);
                hideDeviceCloseLayout();
            }
            startTime = System.currentTimeMillis();
            renderView.startRealTimeStream(getStreamIndex(deviceId), new ZJMediaRenderView.TalkVolumeCallback() {
                @Override
                public void onProgressChange(int media) {
                    ProgressBar progressBar = getProgressBar();
                    // A value of -2 hides the bar and 0 is ignored; any other value, for example
                    // 40, becomes the progress.
                    if (media == -2) {
                        progressBar.setVisibility(View.GONE);
                    } else if (media != 0) {
                        progressBar.setProgress(media);
                    }
                }
            });
            // The previous timer is disposed first, so repeated reconnects leave only one pending
            // timeout.
            if (timeoutSubscription != null)
                timeoutSubscription.dispose();
            timeoutSubscription = Observable
                    .timer(15, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .subscribe(this::onStreamTimeout);
        } else {
            // The camera is closed, so no stream is started and the loading overlay is dropped.
            setLoadingVisible(false);
        }
    }

    public boolean refreshCameraOpenFlag() {
        // Reads the flag from the SDK's camera info and caches it in cameraOpen.
        cameraOpen = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getCamInfo().isCameraOpenFlag();
        return cameraOpen;
    }

    /**
     * Runs on the main thread 15 seconds after reconnect unless the first frame cancels it; it
     * stops the stream, shows the fail overlay and re-enables the activity's controls.
     */
    private void onStreamTimeout(Long aLong) throws Exception {
        renderView.stopStream();
        setLoadingVisible(false);
        setConnectFailVisible(true);
        activity.setDisableViewVisible(false);
        isLoading = false;
    }

    @Override
    public void closeVideo(int position) {
         // For an online device a notice naming the sharer is shown; for an offline one the
         // activity's close flow runs for this position.
         if (isDeviceOnline(deviceId)) {
            showShareNotice();
        } else {
            activity.showDeviceCloseRl(true);
            activity.openColoseDevice(position);
        }
    }

    private void showShareNotice() {
        UserConfigManager configManager = UserConfigManager.getInstance(activity);
        UserConfig userConfig = configManager.getUserConfig(localDataBean.getOwnerID());

        // The name falls back from the vCard nickname to the vCard mobile, then to the default
        // people label.
        String shareNickName = null;
        if (userConfig != null) {
            UserVCardBean vCardBean = userConfig.getShareVCardInfo();
            if (vCardBean != null) {
                shareNickName = vCardBean.getNickName();
                if (TextUtils.isEmpty(shareNickName)) {
                    shareNickName = vCardBean.getMobile();
                }
            }
        }
        if (TextUtils.isEmpty(shareNickName))
            shareNickName = appContext.getResources().getString(R.string.share_default_people_label);

        String noticeText = activity.getString(R.string.device_sharedevice_notice);
        String handledText = String.format(noticeText, shareNickName);
        // If formatting yields an empty string, the raw notice text has its "[]" replaced with the
        // default label.
        if (TextUtils.isEmpty(handledText)) {
            handledText = noticeText.replace("[]", appContext.getResources().getString(R.string.share_default_people_label));
        }
        TwoVideoUiHelper.showCenterToast(appContext, handledText);
    }

    @Override
    public void onFirstVideoFrameShow() {
        isLoading = false;
        firstFrameTime = System.currentTimeMillis();
        // Example: a start at 1000 ms and a first frame at 3500 ms give a loadDuration of 2500 ms.
        loadDuration = System.currentTimeMillis() - startTime;
        // Cancelling the timer here keeps onStreamTimeout from later showing the fail overlay over
        // a running stream.
        if (timeoutSubscription != null)
            timeoutSubscription.dispose();
        renderView.activateVoice();
        renderView.changeTimeOSDSize(12);
        loadState.setConnectFailVisible(false);
        setLoadingVisible(false);
        activity.setDisableViewVisible(false);
    }

    @Override
    public void onProgressChange(int media) {
        // Same rule as the callback in reconnect: -2 hides the bar, 0 is ignored, and any other
        // value sets the progress.
        if (media == -2) {
            progressBar.setVisibility(View.GONE);
        } else if (media != 0) {
            progressBar.setProgress(media);
        }
    }

    public String getCurrentDeviceId() {
        // Returns null for an empty tile or when the bean has no device id.
        if (localDataBean != null && !TextUtils.isEmpty(localDataBean.getDeviceID()))
            return localDataBean.getDeviceID();
        return null;
    }

    @Override
    public String getDeviceName2() {
        // Returns the bean's uuid, not the display name that setStatusText builds.
        return this.localDataBean.getUuid();
    }

    @Override
    public int getStreamIndex(String deviceId) {
        // A saved index, keyed by the deviceId field plus "one_video_stream", wins; -1 means none
        // is saved.
        int index = EasySharedPrefs.getInstance(BaseApplication.getInstance()).getInt(this.deviceId + "one_video_stream", -1);
        if (index != -1)
            return  index;

        int number = ZJViewerSdk.getInstance().newDeviceInstance(this.deviceId).getCamInfo().getStreamCount();
        // Without a saved index, a single-stream camera or a fish-eye camera uses 0, and any other
        // uses 1; for example, two streams on a non-fish-eye camera give 1.
        if (number == 1) {
            return 0;
        }
        if (this.panoramic)
            return 0;
        return 1;
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void onVideoReady() {
        cameraOpen = true;
    }

    @Override
    public void onRetry(int retryCount) {}

    @Override
    public ProgressBar getProgressBar() {
        return progressBar;
    }

    @Override
    public ZJMediaRenderView getRenderView() {
        return renderView;
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void onPlayStateChanged(boolean isPlaying) {
        // A device tile shows its empty overlay whenever playback stops.
        if (hasDevice())
            loadState.setEmptyVisible(!isPlaying);
    }

    @Override
    public void setCameraOpen(boolean cameraOpen) {
        // The argument sets the camera-closed overlay (true shows it), and only for an online
        // device tile.
        if (hasDevice() && isVideoPlaying())
            loadState.setCameraClosedVisible(cameraOpen);
    }

    @Override
    public void setConnectFailVisible(boolean isVisible) {
        if (hasDevice())
            loadState.setConnectFailVisible(isVisible);
    }

    @Override
    public void setStreamType(int type) {
        if (hasDevice()){
            String string = getStringById(type);
          loadState.setStreamTypeText(string);
        }
    }

    private String getStringById(int type){
        return appContext.getResources().getString(type);
    }

    @Override
    public void setLoadingVisible(boolean isVisible) {
        if (!hasDevice())
            return;
        // The loading overlay only changes while the device is online.
        if(isVideoPlaying())
            loadState.setLoadingVisible(isVisible);
    }

    @Override
    public void setSnapshotVisible(boolean isVisible) {
        if (hasDevice()){
            loadState.setSnapshotVisible(isVisible);
            // The snapshot view is tagged with the device id before the placeholder is set and the
            // snapshot is loaded into it.
            snapshotView.setTag(deviceId);
            if (isVisible) {
                snapshotView.setVisibility(View.VISIBLE);
                snapshotView.setTag(deviceId);
                snapshotView.setImageResource(com.torrelia.pay.R.mipmap.demo_video_thumbnail);
                activity.setDisableViewVisible(true);
                if (deviceId != null)
                DeviceScreenshotLoader.getInstance().loadSnapshot(deviceId, snapshotView);
            }
        }
    }

    @Override
    public void setRecordingVisible(boolean isVisible) {
        if (hasDevice())
            loadState.setRecordingVisible(isVisible);
    }

    @Override
    public void setStatusText(String deviceId) {
        // Shows the snapshot when the device is offline, then reads the device name (defaulted
        // when empty) and capability flags from the SDK into inherited fields, using the deviceId
        // field.
        boolean isPlaying = isVideoPlaying();
        isLandscape = isPlaying;
        setSnapshotVisible(!isPlaying);
        IZJViewerDevice device = ZJViewerSdk.getInstance().newDeviceInstance(this.deviceId);
        IZJViewerIoT ioT = ZJViewerSdk.getInstance().newIoTInstance(this.deviceId);
        deviceBean = device.getDeviceInfo();
        deviceName = deviceBean.getDeviceName();
        if (TextUtils.isEmpty(deviceName))
            deviceName = activity.getString(R.string.default_new_device_name);

        CameraBean cameraBean = device.getCamInfo();
        InnerIoTInfo innerIoTInfo = ioT.getInnerIoTInfo();
        IoTHubInfo ioTHubInfo = ioT.getIoTHubInfo();

        isRecordingPaused = ioTHubInfo.isSupportHub() || ioTHubInfo.isHubConnect();
        isSnapshotting = cameraBean.isSupportIRLed();
        isMuted = innerIoTInfo.isSupportWhiteLamp();
        isTalking = innerIoTInfo.isSupportAttachPtz();
        this.isPlaying = cameraBean.isSupportPtz();
    }

    @Override
    public void updateCameraOpenState() {
        // The overlay gets the inverse of the flag: an open camera (true) calls
        // setCameraOpen(false) and hides the camera-closed overlay.
        cameraOpen = getCameraBean(deviceId).isCameraOpenFlag();
        if (cameraOpen) {
            setCameraOpen(false);
        } else {
            setCameraOpen(true);
        }
    }

    @Override
    public void setViewVisibility(boolean isVisible, int viewId) {
        // Only the touched close or add container gets the selection shape; any other case resets
        // both containers to the plain color.
        if (isVisible && viewId == com.torrelia.care.viewer.R.id.colose_video) {
            closeContainer.setBackgroundResource(com.torrelia.care.viewer.R.drawable.close_select_shape);
        } else if (isVisible && viewId == com.torrelia.care.viewer.R.id.added_device_img){
            addContainer.setBackgroundResource(com.torrelia.care.viewer.R.drawable.close_select_shape);
        }else  {
            closeContainer.setBackgroundColor(activity.getResources().getColor(R.color.color_343434));
            addContainer.setBackgroundColor(activity.getResources().getColor(R.color.color_343434));
        }
    }

    @Override
    public void openCamera() {
        super.openCamera();
        // Once the superclass opens the camera, the camera-closed overlay is hidden.
        if (loadState.isCameraClosedVisible())
            loadState.setCameraClosedVisible(false);
    }


    @Override
    public void setCurrentStream(int padding) {
        new StringBuilder().append("padding = ").append(padding);
        // The root layout is padded equally on all four sides by the given amount.
        rootLayout.setPadding(padding,padding,padding,padding);
    }


    @Override
    public void setControlsEnabled(boolean isEnabled) {
        if (hasDevice())
            loadState.setControlsEnabled(isEnabled);
    }

    @Override
    public void bindGroupData(LocalDataGroupBean localDataBean) {
        // A null bean was already cleared by checkGroupDevice, so there is nothing to bind.
        if (!checkGroupDevice(localDataBean))
            return;
        renderView = createRenderView();
        loadState.setEmptyVisible(false);
        this.localDataBean = localDataBean;
        deviceId = this.localDataBean.getDeviceID();
        channelId = this.localDataBean.getGroupID();
        // Stores 0 in preferences under the bare device id.
        EasySharedPrefs.getInstance(activity).putValue(deviceId, 0);
        hasDevice  =true;
        // panoramic must be known before setupStream, which chooses the VR mode from it.
        panoramic = DeviceManager.getInstance().isFishEyeCamera(deviceId);
        // Index 1 puts the render view above the layout's first child and below any later
        // children.
        rootLayout.addView(renderView,1);
        // The inherited recording fields get this tile's time label and layout.
        timeTextView = timeText;
        recordPromptLayout = recordLayout;
        renderView.setOnTouchListener(this);
        // The status, camera flag and overlay are settled before the stream is set up and the
        // loading overlay is shown.
        setStatusText(deviceId);
        refreshCameraOpenFlag();
        updateCameraOpenState();
        setupStream();
        setLoadingVisible(true);
    }

    @Override
    public View findViewByTag(String tagId) {
        // Unknown tags fall back to the tile's root view.
        switch (tagId){
            case "root":
                return rootLayout;
            case "coloseView":
                return closeContainer;
            case "online":
                return onlineView;
        }
        return rootView;
    }

    @Override
    public void refreshView() {
        // The camera was just opened: the camera-closed overlay follows its flag and the stream
        // starts again.
        updateCameraOpenState();
        reconnect();
    }

    public void setTagText(String text){
        // Only device tiles pass tag text to loadState.
        if (hasDevice()){
            loadState.setTagText(text);
        }
    }

    @Override
    public void onStreamChanged(int streamType) {
        // setText(int) treats streamType as a string resource id.
        streamLabel.setText(streamType);
    }

    public void clearBackground(){
        // The null check covers empty tiles, whose renderView is never created.
        if (renderView != null){
            renderView.setBackground(null);
        }
    }
}
