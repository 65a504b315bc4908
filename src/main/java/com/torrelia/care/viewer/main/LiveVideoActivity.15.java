package com.torrelia.care.viewer.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import com.evlevio.smarthome.viewer.api.IZJViewerIoT;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.bean.config.DeviceBean;
import com.evlevio.smarthome.viewer.bean.config.QuariZoBean;
import com.evlevio.smarthome.viewer.callback.IDeviceCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IDeviceStatusListener;
import com.evlevio.smarthome.viewer.callback.IFailureLisener;
import com.evlevio.smarthome.viewer.callback.VideoRateLisener;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.torrelia.care.view.zoom.ChangeVideoZoomView;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.alibc.LedTimerManager;
import com.torrelia.care.viewer.alibc.OldLedTimerManager;
import com.torrelia.care.viewer.main.videoFun.ImmersionModeFragment;
import com.torrelia.care.viewer.main.videoFun.VideoCallViewModel;
import com.torrelia.care.viewer.preset.PresetClickListener;
import com.torrelia.carepro.resourcesmodule.DeviceInfo;
import com.torrelia.carepro.resourcesmodule.TaskExecutor;
import com.torrelia.framwork.dialog.MultiLightTimeSelectDialog;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.utiles.DialogManager;
import com.torrelia.framwork.utiles.NumberFormatter;
import com.torrelia.framwork.view.MultiLightTimeView;
import com.torrelia.hubiotmodule.videoPlayMode.VideoPlayModeSelector;
import app.annotation.CallEvent;
import org.greenrobot.eventbus.EventBus;
import annotation.ActivityAnnotation;
import org.androidannotations.annotations.ViewById;
import app.callback.InputCancelListener;
import app.callback.SimpleActionListener;
import app.callback.SimpleResultListener;
import app.callback.SuccessAdapter;
import org.androidannotations.annotations.EActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Live view screen for one device (mDeviceId). It receives render, rate, failure, config and
 * status callbacks and drives talk, light, preset and IoT list controls.
 */
@EActivity
@ActivityAnnotation
public class LiveVideoActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener,
		View.OnLongClickListener, ZJMediaRenderView.FirstVideoFrameShowCallback, ZJMediaRenderView.TalkVolumeCallback,
		VideoRateLisener, IFailureLisener, IDeviceCfgUpdateListener, IDeviceStatusListener {
	protected String mDeviceId;

	protected DeviceBean deviceInfo;
	public boolean deviceOpenFlag;

	private CameraBean mCameraBean;
	public ChangeVideoZoomView change_video_zoom;
	@ViewInject
	public ZJMediaRenderView hmMediaRenderView;
	ImmersionModeFragment immersionModeFragment;

	@ViewInject
	ImageView landscape_sound_image;

	protected int lightInterval;

	@ViewInject
	ImageButton light_imgBtn;

	@ViewInject
	View light_setting;
	@ViewInject
	View loading_video_layout;

	MainHandler mHandler;

	@ViewInject
	RecyclerView recycler_view;

	boolean recording = false;

	public boolean onStop;

	@ViewInject
	TextView open_device_tv;

	@ViewInject
	View disable_view;
	@ViewInject
	SwitchCompat device_switch;
	@ViewInject
	LinearLayout quality_btn_ll;
	@ViewInject
	ImageButton sound_imgBtn;

	public boolean playAudio;
	private boolean isOldDevice;
	private ProgressBar sound_progress;
	public boolean supportWhiteLamp;

	@ViewInject
	LinearLayout connect_fail_view;

	@ViewInject
	LinearLayout device_close_rl;
	private VideoCallViewModel callViewModel;
	private boolean isSupportRvsVideo;
	public boolean isShared;

	private DialogManager mLoadingDialog;
	private OldLedTimerManager oldLedTimerManager;
	private LedTimerManager ledTimerManager;
	private MultiLightTimeView mNew_light_setting;

	@ViewInject
	RelativeLayout no_dac_view;
	private List<QuariZoBean> dacInfoList = new ArrayList<>();

	private PresetClickListener presetFragment;
	private View preset_bit_favorites;
	private boolean isDoubleScreenPlay;
	protected int orientationStatus = Configuration.ORIENTATION_PORTRAIT;
	int currentMode = VideoPlayModeSelector.getSingleMode();

	private View middle_control_layout;

	private boolean isDuplex = false;
	private TextView land_network_speed;
	private TextView vertical_land_network_speed;
	private IZJViewerIoT izjViewerIoT;
	boolean isMeasured = false;
	private ConstraintLayout mDeviceTrafficTips;
	private MultiLightTimeSelectDialog multiLightTimeSelectDialog;
	private static int time = 5;
	double currVideoZoomScale;
	public boolean isLandRockerShowing;
	boolean gotoSetting = false;
	private boolean isGotoTimerLine = false;
	public boolean isDuplexTalk = false;

	@Override
	protected void onPause() {
		ZJLog.e(TAG, "onPause");
		super.onPause();
		pauseElectronicCruise();
		// This pairs with the isRegistered guard in onResume. EventBus throws if a subscriber is
		// registered twice, so the guard must stay whenever it is registered here.
		EventBus.getDefault().unregister(LiveVideoActivity.this);
		// Leaving while in landscape with the device open restores the portrait layout before the
		// screen goes to the background.
		if (deviceOpenFlag && orientationStatus == Configuration.ORIENTATION_LANDSCAPE) {
			setRequestedOrientation(Configuration.ORIENTATION_PORTRAIT);
			changeScreen();
		}
		if (mNew_light_setting != null && mNew_light_setting.getVisibility() == View.VISIBLE) {
			mNew_light_setting.dismiss();
		}
	}

	@Override
	public void onProgressChange(int progress) {
		// Here -2 hides the talk progress bar and 0 leaves it as it is. Any other value is shown.
		// The immersion fragment is told in every case.
		if (progress == -2) {
			sound_progress.setVisibility(View.GONE);
		} else if (progress == 0) {
		} else {
			sound_progress.setVisibility(View.VISIBLE);
			sound_progress.setProgress(progress);
		}
		immersionModeFragment.onTalkProgressChange(progress);
	}

	public void onRecordCaptureShare() {
		// Only on API 23 to 28 is read-storage permission requested before sharing. On every other
		// level the share runs at once.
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
		setRequestedOrientation(Configuration.ORIENTATION_PORTRAIT);
		com.torrelia.framwork.manager.AnalyticsHelper.onActivityResume(this);
		ZJLog.e(TAG, "onResume");

		// Outside duplex talk, a visible progress bar means a push-to-talk session was left open,
		// so it is stopped on return.
		if (!isDuplexTalk && sound_progress.getVisibility() == View.VISIBLE) {
			sound_progress.setVisibility(View.GONE);
			stopTalk();
		}
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			setGone();
		}

		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}

		defaultElectronicCruise();
		// The dialog is built once and reused on later resumes. Confirming sets lightInterval to
		// 0x6c before setSelectIrMode runs.
		if (multiLightTimeSelectDialog == null) {
			multiLightTimeSelectDialog = new MultiLightTimeSelectDialog(this, mDeviceId, false);
			multiLightTimeSelectDialog.setMultiLightTimeSettingCallback(new InputCancelListener() {
				@Override
				public void onTextConfirmed(@NonNull String name) {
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
		// This runs before super.onStart and sets deviceOpenFlag, which the checks below read.
		refreshDeviceCloseView(device_close_rl, device_switch, open_device_tv);
		super.onStart();
		sound_progress.setVisibility(View.GONE);
		if (!isLandRockerShowing && DeviceInfo.getInstance().isOppo()) {
			setOrientationPortrait();
		}
		if (playAudio) {
			sound_imgBtn.setImageResource(R.drawable.sound_on_selector);
			landscape_sound_image.setImageResource(R.drawable.land_sound_on_selector);
		} else {
			sound_imgBtn.setImageResource(R.drawable.sound_off_selector);
			landscape_sound_image.setImageResource(R.drawable.land_sound_off_selector);
		}
		// If this flag is reset here, the check further down sees gotoSetting false and initIrLed
		// runs on this start.
		if (gotoSetting && supportWhiteLamp) {
			gotoSetting = false;
		}
		// onStop is true only after onStop() has stopped the stream, so this branch only runs when
		// coming back from the background.
		if (onStop && isDoubleScreenPlay) {
			switchPlayMode(VideoPlayModeSelector.getPlayModeForDevice(mDeviceId));
		}
		if (deviceOpenFlag && onStop) {
			disable_view.setVisibility(View.VISIBLE);
			initLoadingVideoUI();
			getLightInterval();
		}
		getLightInterval();
		initMonitorTimePeriodEvent();
		// The timeline flag lasts one start. It skips the IR LED setup once, then clears so the
		// next start runs it.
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
		// The flag makes stopStream run once, however many times onStop is called while it stays
		// true.
		if (!onStop) {
			onStop = true;
			hmMediaRenderView.stopStream();
		}

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int id = v.getId();
		// The parent may not intercept while the finger is down. MOVE on the mic buttons allows
		// interception again.
		v.getParent().requestDisallowInterceptTouchEvent(true);
		try {
			// The mask strips the pointer index bits so multi-touch events still match these
			// cases.
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				if (isDuplex) {
					mHandler.removeCallbacksAndMessages(null);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (id == R.id.mic_image || id == R.id.landscape_mic_image) {
					// Landscape with reverse video answers the call. In duplex, only a real UP
					// starts talk, never a CANCEL. Without duplex, both UP and CANCEL end
					// push-to-talk.
					if (isSupportRvsVideo && orientationStatus == Configuration.ORIENTATION_LANDSCAPE) {
						callViewModel.sendEvent(CallEvent.AnswerEvent.INSTANCE);
					} else if (isDuplex && event.getAction() != MotionEvent.ACTION_CANCEL) {
						if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
							duplexDeviceTalk();
						} else {
							float x = event.getRawX();
							float y = event.getRawY();
							// 获取view在整个屏幕中的位置
							int[] location = new int[2];
							v.getLocationOnScreen(location);
							// 判断是否在view的区域
							if (x >= v.getLeft() && x <= v.getRight() && y >= location[1]
									&& y <= location[1] + v.getHeight()) {
								duplexDeviceTalk();
							}
						}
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
					v.getParent().requestDisallowInterceptTouchEvent(false);
				}
				break;
			}
		} catch (IllegalArgumentException ex) {
			// An IllegalArgumentException thrown while handling the event is swallowed and the
			// event is reported as consumed.
			return true;
		}
		// Returning false lets the click and long-click listeners still receive the event.
		return false;
	}

	@Override
	public void onVideoRate(long value) {
		// Integer division: 2047 bytes gives "1KB/S", and anything under 1024 shows "0KB/S".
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
		if(hasWindowFocus && !is4GDeviceWired()){
			// time is static, so the 4G traffic tip depends on a value shared by every instance of
			// this screen.
			if(deviceInfo != null && deviceInfo.isSupport4G() && time == 5){
				if(mDeviceTrafficTips != null && mDeviceTrafficTips.getVisibility() == View.GONE){
					mDeviceTrafficTips.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * All four light methods follow one pattern. The loading dialog is dismissed on both outcomes.
	 * lightInterval and the icon change only on success, so a failure keeps the previous value.
	 * The number passed matches the method name.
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
		if (isOldDevice) {
			oldLedTimerManager.openLight(1, simpleResultListener);
		} else {
			ledTimerManager.openLight(1, simpleResultListener);
		}
	}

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

	public void reConnect(View view) {
		connect_fail_view.setVisibility(View.GONE);
		loading_video_layout.setVisibility(View.VISIBLE);
		initLoadingVideoUI();
	}

	public void refreshDACRecyclerView() {
		// The SDK list is copied into dacInfoList before filtering, so removals never touch the
		// list the SDK returned.
		List<QuariZoBean> deviceBeans = izjViewerIoT.getIoTHubInfo().getIoTList();
		if (deviceBeans != null && deviceBeans.size() > 0) {
			dacInfoList.clear();
			dacInfoList.addAll(deviceBeans);

			Iterator<QuariZoBean> iterator = dacInfoList.iterator();
			while (iterator.hasNext()) {
				QuariZoBean deviceBean = iterator.next();
				// MOTION and INNER_DOORBELL entries are never listed. If only those exist, the
				// empty view is shown.
				if (deviceBean.getIoTType() == AIIoTTypeEnum.MOTION || deviceBean.getIoTType() == AIIoTTypeEnum.INNER_DOORBELL) {
					iterator.remove();  // 使用迭代器的 remove 方法来删除元素
				}
			}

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
	 * Returns the open flag read from the SDK. When the device is closed, shared users get no
	 * switch or label, and the owner gets an unchecked switch that can only open it.
	 */
	public boolean refreshDeviceCloseView(View v, SwitchCompat switchCompat, View view) {
		deviceOpenFlag = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().isCameraOpenFlag();
		ZJLog.i(TAG, "deviceOpenFlag:" + deviceOpenFlag);
		if (deviceOpenFlag) {
			v.setVisibility(View.GONE);
		} else {
			v.setVisibility(View.VISIBLE);
			if (disable_view != null) {
				disable_view.setVisibility(View.VISIBLE);
			}
			if (isShared) {
				switchCompat.setVisibility(View.GONE);
				view.setVisibility(View.GONE);
			} else {
				// setChecked runs before the listener is attached, so this reset fires no open
				// request.
				switchCompat.setChecked(false);
				switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						int id = buttonView.getId();
						// Only changes made by the user pass this check. Turning the switch off
						// sends nothing from here.
						if (!buttonView.isPressed()) {
							return;
						}
						if (id == R.id.device_switch && isChecked) {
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
		// The background release is only queued. It may run before or after the stream is stopped
		// and destroyed on this thread.
		TaskExecutor.Companion.getInstance().getExecutor().execute(() -> LiveVideoActivity.this.
				releaseInBackground());
		if (hmMediaRenderView != null) {
			hmMediaRenderView.stopStream();
			hmMediaRenderView.destroy();
		}
	}

	public void setChangeVideoZoom() {
		if (mCameraBean != null && mCameraBean.supportRectifyAbility()) {
			// The zoom text goes through digit conversion before parseFloat, which accepts only
			// ASCII digits.
			change_video_zoom.setZoom(
					Float.parseFloat(NumberFormatter.getInstance().persianToArabicDigits(hmMediaRenderView.getElectronicZoom() + "")));
		} else if (DeviceManager.getInstance().getZoomMode(mDeviceId) == 1) {
			String formattedValue = NumberFormatter.getInstance().formatOneDecimal(currVideoZoomScale);
			change_video_zoom.setZoom(Float.parseFloat(formattedValue));
		}
	}

	void setGone() {
		if (sound_progress != null) {
			sound_progress.setVisibility(View.GONE);
		}
		if (quality_btn_ll != null) {
			quality_btn_ll.setVisibility(View.GONE);
		}
	}

	public void showPresetFragment(boolean bShow) {
		// The preset fragment is created and attached once. Later calls only toggle visibility.
		if (presetFragment == null) {
			presetFragment = new PresetClickListener();
			Bundle bundle = new Bundle();
			bundle.putString("deviceId", mDeviceId);
			presetFragment.setArguments(bundle);
			FragmentTransaction trans = getSupportFragmentManager().u();
			trans.C(R.id.preset_bit_favorites, presetFragment);
			trans.q();
		}
		if (bShow) {
			preset_bit_favorites.setVisibility(View.VISIBLE);
			// In double-screen mode the middle controls are hidden while presets show. Hiding
			// presets always shows them again.
			if (isDoubleScreenPlay && currentMode == VideoPlayModeSelector.getDoubleMode()) {
				middle_control_layout.setVisibility(View.GONE);
			}
		} else {
			preset_bit_favorites.setVisibility(View.GONE);
			middle_control_layout.setVisibility(View.VISIBLE);
		}
	}
}
