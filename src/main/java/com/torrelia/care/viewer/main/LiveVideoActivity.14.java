package com.torrelia.care.viewer.main;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.callback.IDeviceCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IDeviceStatusListener;
import com.evlevio.smarthome.viewer.callback.IFailureLisener;
import com.evlevio.smarthome.viewer.callback.VideoRateLisener;
import com.evlevio.smarthome.viewer.constant.AwakeAbilityEnum;
import com.evlevio.smarthome.viewer.constant.DeviceCfgItemEnum;
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;
import com.evlevio.smarthome.viewer.constant.IRModeEnum;
import com.evlevio.smarthome.viewer.constant.VRMode;
import com.evlevio.smarthome.viewer.ui.cameraview.record.CameraView;
import com.torrelia.care.view.zoom.ChangeVideoZoomView;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.ad.AdBannerManager;
import com.torrelia.care.viewer.main.videoFun.ImmersionModeFragment;
import com.torrelia.care.viewer.preset.PresetClickListener;
import com.torrelia.care.viewer.push.mediapush.NotificationManager;
import com.torrelia.care.viewer.utils.ScreenUtils;
import com.torrelia.carepro.resourcesmodule.DeviceInfo;
import com.torrelia.framwork.base.BaseApplication;
import com.torrelia.framwork.base.BasicActivity;
import com.torrelia.framwork.dataBase.MultilightTimeDataBase;
import com.torrelia.framwork.manager.AnalyticsHelper;
import com.torrelia.framwork.manager.ChargeManager;
import com.torrelia.framwork.tools.DensityUtils;
import com.torrelia.framwork.utiles.KdToast;
import com.torrelia.framwork.utiles.NetworkUtils;
import com.torrelia.framwork.utiles.TimeUtils;
import com.torrelia.framwork.view.MultiLightTimeView;
import com.torrelia.hubiotmodule.videoPlayMode.VideoPlayModeSelector;
import app.annotation.CallGlobals;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;

import annotation.ActivityAnnotation;
import org.androidannotations.annotations.ViewById;
import com.torrelia.framwork.manager.DeviceConfigManager;
import org.androidannotations.annotations.EActivity;

@EActivity
@ActivityAnnotation
public class LiveVideoActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, View.OnLongClickListener,
		ZJMediaRenderView.FirstVideoFrameShowCallback, ZJMediaRenderView.TalkVolumeCallback, VideoRateLisener, IFailureLisener, IDeviceCfgUpdateListener, IDeviceStatusListener {
	private static int time = 5;
	@ViewInject
	public ZJMediaRenderView hmMediaRenderView;
	@ViewInject
	TextView awaken_device_tv;
	@ViewInject
	LinearLayout quality_btn_ll;
	@ViewInject
	LinearLayout land_quality_btn_ll;
	@ViewInject
	RelativeLayout relative_up;
	@ViewInject
	RelativeLayout video_bg_rl;
	@ViewInject
	RelativeLayout title_rl;
	@ViewInject
	RelativeLayout double_screen_title_rl;
	@ViewInject
	ImageView landscape_mic_image;
	@ViewInject
	RelativeLayout land_screen_rl;
	@ViewInject
	View bottom_view;
	@ViewInject
	View light_setting;
	ActivityHandler mHandler;
	ConstraintLayout bottom_ll;
	ConstraintLayout relative_down;
	public ChangeVideoZoomView change_video_zoom;
	ImmersionModeFragment immersionModeFragment;
	protected int mDisplayWidth;
	protected int mDisplayHeight;
	protected String mDeviceId;
	protected String deviceName;
	protected DeviceBean deviceInfo;
	protected int orientationStatus = 1;
	private boolean zoomDevice;
	private PopupWindow landCallPop;
	private Handler timerHandler = new Handler(Looper.getMainLooper());
	private Timer timer = new Timer();
	protected long enterTime;
	protected long loadingDuration;
	protected long startStreamTime;
	private AwakeAbilityEnum awakeAbility;
	private PresetClickListener presetFragment;
	private boolean isDuplex = false;
	private boolean isLowPower = false;
	private VirtualJoystickTask vrPtzTimerTask;
	private CameraView cameraView;
	private MultiLightTimeView mNew_light_setting;
	private boolean hasMultipleCamera;
	private ConstraintLayout vertical_device_status;
	private TextView vertical_land_network_speed;
	private RelativeLayout.LayoutParams video_bg_params;
	private boolean isDoubleScreenPlay;
	private View mHuman_region_title_rl;
	private IZJViewerDevice viewerDevice;
	private CameraBean mCameraBean;
	private DeviceConfigListener liveVideoIDeviceCfgUpdateListener;
	private ConstraintLayout mDeviceTrafficTips;
	private boolean isSupportRvsVideo;
	public boolean oneStream;
	public boolean exit;
	private AppCompatTextView electronic_zoom_icon;
	public boolean supportPtz;
	public boolean playAudio;
	private boolean isVideoPlay = false;
	private RecordingTimeRunnable mTimeRunnable;
	boolean recording = false;
	private IRModeEnum irMode = IRModeEnum.AUTO;
	Runnable hideRunnable = new Runnable() {
		@Override
		public void run() {
			hidePrompt();
		}
	};

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    KdToast.cancelToast();
    mHandler.removeCallbacks(hideRunnable);
    hidePrompt();
    if (isDoubleScreenPlay) {
      // In double-screen play every pending message on mHandler is dropped, hideRunnable included.
      // The recording timer is re-posted only after this, so it is the one callback that survives
      // a rotation.
      mHandler.removeCallbacksAndMessages(null);
    }
    if (recording) {
      mHandler.removeCallbacks(mTimeRunnable);
      mHandler.post(mTimeRunnable);
    }
    // orientationStatus is 1 for portrait and 2 for any other orientation. It is read from the
    // current resources rather than from newConfig.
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
    int playMode = VideoPlayModeSelector.getSingleMode();
    int playMode1 = VideoPlayModeSelector.getPlayModeForDevice(mDeviceId);
    // The double-screen mode is used whenever this device's play mode differs from the single
    // mode.
    int sb =
        playMode != playMode1 ? getDoubleVideoScreenMode() : getSingleVideoScreenMode();
    hmMediaRenderView.setVideoScreenMode(sb);
    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
      defaultElectronicCruise();
      setOrientationPortrait();
    } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
      // With rectify ability, zoom stops using the bottom GL renderer while in landscape.
      if (mCameraBean != null && mCameraBean.supportRectifyAbility()) {
        hmMediaRenderView.setZoomUseBottomGLRenderer(false);
      }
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
      WindowManager.LayoutParams attr = getWindow().getAttributes();
      attr.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
      getWindow().setAttributes(attr);
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
          WindowManager.LayoutParams.FLAG_FULLSCREEN);
      hmMediaRenderView.setVideoRenderType(ZJMediaRenderView.VideoRenderType.FIT_CENTER);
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
      // On notched screens the right margins are pushed in by the notch height. The mic icon gets
      // 15 dp plus that height.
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
      // runnable runs 5 s after entering landscape.
      mHandler.postDelayed(runnable, 5000);
      hmMediaRenderView.setSupportGestureDetector(true);
      hmMediaRenderView.switchVRMode(VRMode.SideHemisphereEx);
      hmMediaRenderView.resetGLRenderCamId();
    }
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
		isLowPower = true;
		setContentView(true, getLayoutRes());
		DisplayMetrics mDisplayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
		mDisplayWidth = mDisplayMetrics.widthPixels;
		mDisplayHeight = mDisplayMetrics.heightPixels;
		initValue(getIntent());
		initDoubleVideoPlay();
		threeNavigation();
		setIsBackgroundCall(true);
		BasicActivity.Companion.registerActivity(this);
		// These listeners are registered once here and unregistered in onDestroy. Keep the two in
		// step.
		liveVideoIDeviceCfgUpdateListener = new DeviceConfigListener(this, mDeviceId);
		ZJViewerSdk.getInstance().registerDeviceCfgUpdateListener(liveVideoIDeviceCfgUpdateListener);
		ZJViewerSdk.getInstance().registerDeviceStatusListener(this);
		AdBannerManager.INSTANCE.showAdFromPosition(this, "live_interstitial");
	}

	@Override
	protected void onDestroy() {
		ZJLog.i(BaseActivity.TAG, "onDestroy");
		stopTimerForSpecified();
		BaseApplication.getInstance().removeActivity(this);
		if (null != presetFragment) {
			presetFragment.onDestroy();
		}
		// time is static, so zeroing it here affects every instance of this activity.
		time = 0;
		super.onDestroy();
		if (vrPtzTimerTask != null) {
			vrPtzTimerTask.cancel();
		}
		if (timer != null) {
			timer.cancel();
		}
		// This clears every sticky event on the default bus, not only those posted for this page.
		EventBus.getDefault().removeAllStickyEvents();
		NotificationManager.getInstance().setWeakNotice(false);
		// The page and calling markers are cleared with empty strings. onNewIntent sets them to
		// the device id.
		settingGotoPageable("");
		CallGlobals.setCallingTime("");
		if (null != liveVideoIDeviceCfgUpdateListener) {
			ZJViewerSdk.getInstance().unregisterDeviceCfgUpdateListener(liveVideoIDeviceCfgUpdateListener);
		}
		if (null != cameraView) {
			cameraView.onDestroy();
		}
		ZJViewerSdk.getInstance().unregisterDeviceStatusListener(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				if (landCallPop != null && landCallPop.isShowing()) {
					landCallPop.dismiss();
				}
				// In landscape, back rotates to portrait instead of leaving the page.
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				// After 2 s, if system auto-rotate is on (setting value 1), the portrait lock is
				// released so the sensor can rotate again. The delay lets the forced portrait
				// apply first.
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
				onLiveVideoEvent();
				exit();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	protected void onLiveVideoEvent() {
		//上报事件 直播方式、网络延时、服务套餐、直播时段
		String service = "";
		int chargePackageId = ChargeManager.getInstance6().getCurrentChargePackageId(this, mDeviceId);
		// Package ids 1/5, 2/6 and 3/7 map to three tier labels. Any other id reports the fallback
		// label.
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

		// Integer division truncates, so 1999 ms gives 1 and reports "≤1s". 5999 ms gives 5 and
		// reports "1~5s", and 10999 ms gives 10 and reports "5~10s". 11000 ms and above report the
		// timeout label. If no first frame arrived, loadingDuration is still 0 and falls in the
		// first bucket.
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

		// Only the hour of day ("HH") of the first-frame time and of the exit time is reported.
		AnalyticsHelper.reportLiveVideoOpen(this, "主动打开", delayType, deviceName, service, TimeUtils.formatTime(enterTime, "HH"), TimeUtils.formatTime(endTime, "HH"), false, isConnection, false);
	}

	@Override
	public boolean onLongClick(View v) {
		// Long-press talk runs only when the device is neither duplex nor RVS video. The audio
		// permission is checked first.
		if (!isSupportRvsVideo && !isDuplex) {
			checkAudioPermission(() -> onLongClickAudioPermissionGranted());
		}
		return true;
	}

	public void onMultiLightClick(MultilightTimeDataBase base) {
		View v = LayoutInflater.from(this).inflate(R.layout.multi_light_item_dialog, null);
		// The content view is set after show(), so the dialog's own layout does not replace it.
		mBuilder = new AlertDialog.Builder(this, R.style.dialogNoBg).create();
		mBuilder.show();
		Window window = mBuilder.getWindow();
		window.setContentView(v);
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(layoutParams);
		window.setGravity(Gravity.BOTTOM);
		v.findViewById(R.id.edit_multi_light).setOnClickListener(view -> onEditMultiLightClick(base, view));
		TextView cancel = v.findViewById(R.id.cancel);
		cancel.setOnClickListener(view -> onCancelMultiLightClick(view));
	}


	@Override
	public void onDeviceConfigUpdate(String snNumber, DeviceCfgItemEnum item) {
		// The IR mode is read on every config callback, before the device and item checks.
		IRModeEnum irModeNow =
				ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().getCurIRWorkMode();
		// A changed IR mode only updates the cached mode and its icon. Zoom is refreshed only on a
		// CAMERA update with an unchanged IR mode.
		if (!TextUtils.isEmpty(mDeviceId) && mDeviceId.equals(snNumber) && item == DeviceCfgItemEnum.CAMERA && irModeNow != irMode) {
			new StringBuilder().append("irMode:").append(irMode);
			irMode = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().getCurIRWorkMode();
			setIrmodeIcon();
		} else if (!TextUtils.isEmpty(mDeviceId) && mDeviceId.equals(snNumber) && item == DeviceCfgItemEnum.CAMERA) {
			viewerDevice = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId);
			zoomDevice = viewerDevice.isZoomDevice();
			mCameraBean = viewerDevice.getCameraBean(true);
			// The zoom control is restored only when bit 0x2 of the zoom ability is set and a
			// positive current zoom is reported.
			if (change_video_zoom != null
					&& (mCameraBean.getZoomAbility() & 2) == 2
					&& mCameraBean.getCurZoom() > 0) {
				change_video_zoom.setZoom(mCameraBean.getCurZoom());
			}
		}
	}

	@Override
	public void onDeviceStatusChange(String accountId, String deviceId, DeviceStatusEnum status) {
		// Nothing is handled while isLowPower is true. onCreate sets it, and both branches below
		// set it again, so at most one status change gets through each time it is cleared.
		if (isLowPower) {
			return;
		}

		if (status == DeviceStatusEnum.ONLINE && !TextUtils.isEmpty(mDeviceId) && mDeviceId.equals(deviceId)) {
			isLowPower = true;
			// The video is reloaded on ONLINE only if the wake button is tagged for local awake.
			if (AwakeAbilityEnum.LOCAL_AWAKE.name().equals((String) awaken_device_tv.getTag())) {
				initLoadingVideoUI();
				refrenshDeviceStatus();
			}

		} else if (!TextUtils.isEmpty(mDeviceId)
				&& mDeviceId.equals(deviceId)
				&& (DeviceStatusEnum.OFFLINE.intValue() == status.intValue() || DeviceStatusEnum.SLEEP.intValue() == status.intValue())) {
			isLowPower = true;
			// Both OFFLINE and SLEEP are stored as SLEEP. The statuses are compared by intValue.
			DeviceConfigManager.getInstance().updateDeviceStatus(deviceId, DeviceStatusEnum.SLEEP.intValue());
			initLoadingVideoUI();
		}
	}

	@Override
	public void onFirstVideoFrameShow() {
		if (awakeAbility == AwakeAbilityEnum.LOCAL_AWAKE) {
			quality_btn_ll.setClickable(true);
			quality_btn_ll.setBackgroundResource(R.mipmap.quality_bg);
		}
		isVideoPlay = true;
		if (null != immersionModeFragment) {
			immersionModeFragment.onVideoPlay();
		}
		if (isDoubleScreenPlay && DeviceInfo.isFullScreenDevice(this) && mHuman_region_title_rl != null) {
			if (mHuman_region_title_rl.getVisibility() == View.VISIBLE) {
				// All pending timerHandler work is cleared so only one 5 s title timeout is
				// pending.
				timerHandler.removeCallbacksAndMessages(null);
				timerHandler.postDelayed(() -> onHumanRegionTitleTimeout(), 5000);
			}
		}
		initLensView(true);
		// Both values are taken at the first frame. loadingDuration is the time from stream start
		// to first frame and feeds the delay bucket in onLiveVideoEvent.
		enterTime = System.currentTimeMillis();
		loadingDuration = System.currentTimeMillis() - startStreamTime;
		hmMediaRenderView.activateVoice();
		// With playAudio, talk is stopped and sound unmuted. Otherwise the stream starts muted.
		if (playAudio) {
			hmMediaRenderView.stopTalk();
			hmMediaRenderView.stopMute();
		} else {
			hmMediaRenderView.startMute();
		}

		// Removing first keeps a single dismissWaitRunnable pending. Double-screen play waits 500
		// ms before dismissing.
		mHandler.removeCallbacks(dismissWaitRunnable);
		if (isDoubleScreenPlay) {
			mHandler.postDelayed(dismissWaitRunnable, 500);
		} else {
			mHandler.post(dismissWaitRunnable);
		}
		if (null != electronic_zoom_icon) {
			electronic_zoom_icon.setEnabled(true);
		}
		defaultElectronicCruise();
		// Devices with rectify ability reset the zoom to 1.0 on each first frame.
		if (null != mCameraBean && mCameraBean.supportRectifyAbility()) {
			change_video_zoom.setZoom(1.0);
		}

		checkAutoOpenVideoCall();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (null != hmMediaRenderView) {
			// The old stream and any recording are stopped before initValue switches mDeviceId to
			// the new intent's device.
			hmMediaRenderView.stopStream();
		}
		if (recording) {
			stopRecordVideo();
		}
		initValue(intent);
		initDoubleVideoPlay();
		// deviceInfo is taken as non-null here. The 4G traffic tip is hidden for devices without
		// 4G.
		if (!deviceInfo.isSupport4G()) {
			mDeviceTrafficTips.setVisibility(View.GONE);
		}
		ZJLog.e(BaseActivity.TAG, "onNewIntent");
		settingGotoPageable(mDeviceId);
		CallGlobals.setCallingTime(mDeviceId);
		// onStart is called directly so the start logic runs with the new intent's values.
		onStart();
		// The preset listener belongs to the previous device, so it is destroyed and dropped. The
		// PTZ panel is reopened when PTZ is supported.
		if (null != presetFragment) {
			presetFragment.onDestroy();
			presetFragment = null;
		}
		if (supportPtz) {
			clickPtzBtn();
		}
	}
}
