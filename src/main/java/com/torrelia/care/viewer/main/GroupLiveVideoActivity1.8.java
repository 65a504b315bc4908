package com.torrelia.care.viewer.main;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.IZJViewerIoT;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.QuariZoBean;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.alibc.LedTimerManager;
import com.torrelia.care.viewer.alibc.OldLedTimerManager;
import com.torrelia.framwork.base.BaseApplication;
import com.torrelia.framwork.bean.DeviceStateEvent;
import com.torrelia.framwork.dataBase.MultilightTimeDataBase;
import com.torrelia.framwork.manager.AnalyticsHelper;
import com.torrelia.framwork.manager.ChargeManager;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.tools.DensityUtils;
import com.torrelia.framwork.utiles.DialogManager;
import com.torrelia.framwork.utiles.EasySharedPrefs;
import com.torrelia.framwork.utiles.NetworkUtils;
import com.torrelia.framwork.utiles.TimeUtils;
import com.torrelia.framwork.view.MultiLightTimeView;
import com.torrelia.framwork.viewModle.TimeRangeViewModel;
import com.torrelia.grouping.uihelp.TwoVideoUiHelper;
import com.torrelia.carepro.resourcesmodule.DeviceInfo;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.listener.DeviceSelectCallback;

import app.callback.SimpleResultListener;

import org.androidannotations.annotations.EActivity;

@ActivityMarker
public class GroupLiveVideoActivity1 extends BaseActivity implements View.OnClickListener, View.OnTouchListener, View.OnLongClickListener, DeviceSelectCallback {
	private ArrayList<MultilightTimeDataBase> mCurrentMultiLightTime;
	private TimeRangeViewModel mMultiLightViewModle;
	private MultiLightTimeView mNew_light_setting;

	boolean recording = false;
	protected ActivityHandler handler;
	//记录时间
	protected long enterTime;
	//记录加载时间
	protected long loadingDuration;
	boolean hiddenFucntionFlag;
	protected String deviceName;
	protected String mDeviceId;
	public boolean deviceOpenFlag;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back in landscape only returns to portrait and is consumed; the page stays open.
			// After 2 seconds, if system auto-rotate is on, the orientation goes back to following
			// the sensor.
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
				// Report the live-video event only while a device is bound. mDeviceId is cleared
				// when the current device goes offline.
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
		// This local shadows the field. It holds the package label, while this.deviceName passed
		// below is the device's name.
		String deviceName = null;
		int packageId = ChargeManager.getInstance().getCurrentChargePackageId(this, mDeviceId);
		String result="";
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
		// Integer division truncates to whole seconds. For example, 1999 ms gives 1 and reports
		// "≤1s", 5999 ms gives "1~5s", 10999 ms gives "5~10s", and 11000 ms gives "超时".
		if (loadingDuration / 1000 <= 1) {
			result="≤1s";
		} else if (loadingDuration / 1000 > 1 && loadingDuration / 1000 <= 5) {
			result="1~5s";
		} else if (loadingDuration / 1000 > 5 && loadingDuration / 1000 <= 10) {
			result="5~10s";
		} else {
			result="超时";
		}
		AnalyticsHelper.reportLiveVideoEvent(this,"主动打开",result, this.deviceName,deviceName, TimeUtils.formatTime(enterTime, "HH"), TimeUtils.formatTime(exitTime, "HH"),false, isNetworkAvailable,false);

	}


	public void onMultiLightClick(MultilightTimeDataBase lightTimeDataBase){
		View builderLayout = LayoutInflater.from(GroupLiveVideoActivity1.this).inflate(R.layout.multi_light_item_dialog, null);
		// The dialog is shown before its window content is set, so the custom layout replaces the
		// one installed on first show.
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
				// mCurrentMultiLightTime must already be loaded here. A null list throws on
				// toString().
				intent.putExtra("mMultiLightTime", mCurrentMultiLightTime.toString());
				this.startActivity(intent);
				// Makes the next onStart reload the multi-light list after returning from the
				// settings page.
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
		AnalyticsHelper.onPagePause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (TextUtils.isEmpty(mDeviceId)) {
			return;
		}

		TwoVideoUiHelper liveVideoUiUtil = getCurrentSelectVideo(mDeviceId);
		if (liveVideoUiUtil!=null){
			// deviceOpenFlag is only refreshed when a helper exists for the device; otherwise it
			// keeps its previous value.
			deviceOpenFlag = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId).getCamInfo().isCameraOpenFlag();
		}

		// An open camera locks the page to portrait. A closed camera lets it rotate freely.
		if (deviceOpenFlag) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			if (liveVideoUiUtil!=null){
				liveVideoUiUtil.setControlEnabled(
						DeviceManager.getInstance().isControlEnabled(mDeviceId));
				liveVideoUiUtil.getVideoView().startMute();
				if(!TextUtils.isEmpty(mDeviceId)) {
					// Sound starts muted. It is switched on again only if the per-device flag
					// "sound_switch"+id was saved as true.
					boolean switch_state = EasySharedPrefs.getInstance(this).getBoolean("sound_switch" + mDeviceId, false);
					if (switch_state) {// 默认不开启声音，下次进入时需要判断上一次进入时是否开启了声音，从而按照配置文件显示
						soundOfforOn(true);
					}
				}
			}
		} else {
			if (liveVideoUiUtil!=null){
				liveVideoUiUtil.setControlEnabled(true);
				if (device_close_rl.getVisibility()==View.VISIBLE){
					device_close_rl.setVisibility(View.GONE);
				}
			}
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

		}
		Log.e("deviceOpenFlag", deviceOpenFlag + "");

		AnalyticsHelper.onPageResume(this);
		if (!TextUtils.isEmpty(mDeviceId)){
			// Assumes a helper exists for mDeviceId; a null result here throws.
			if (getCurrentSelectVideo(mDeviceId).isConnected()&&deviceOpenFlag){
				setDisableViewVisible(false);
			}else {
				setDisableViewVisible(true);
			}
		}
		Log.e(TAG, "onResume");
	}




	public boolean exit = false;// 回退键监听

	private boolean isOldDevice;
	public boolean playAudio = false;// 控制声音开启或关闭

	public boolean isLandRockerShowing = false;// 判断当前摇杆界面是否显示
	public int lightInterval;// 灯闪烁间隔




	ImageButton sound_imgBtn;

	SwitchCompat device_switch;
	LinearLayout device_close_rl;
	TextView land_current_quality_tv;
	ImageView landscape_sound_image;
	View light_setting;
	ConstraintLayout video_bg_layout;
	RelativeLayout no_dac_view;
	private boolean mIsStop;
	private int mHeight;
	private int mLineWidth;
	private int mRootLayoutHeight;
	private int mRootLayoutWidth;
	private int mWidth;
	private boolean gotoSetting;
	private boolean supportWhiteLamp;
	private DialogManager mLoadingDialog;
	private LedTimerManager ledTimerManager;


	@Override
	public boolean onTouch(View v, MotionEvent event) {



		int id = v.getId();

		// Stops parents from intercepting the gesture while the mic is held. A move with
		// hiddenFucntionFlag set hands interception back.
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
					if (id == R.id.mic_image ) {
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
			// Treats the event as consumed when the action cannot be read.
			return true;
		}
		// Returns false so click and long-click listeners on the same view still receive the
		// event.
		return false;
	}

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
				// 100 to 103 record which of the 1, 3, 6 and 10 options was applied. A failure
				// leaves lightInterval unchanged.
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
		light_setting.setVisibility(View.GONE);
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
		light_setting.setVisibility(View.GONE);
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
		if (deviceStateEvent != null) {
			// Only state 0 is handled. It detaches and marks offline whichever tile shows that
			// device.
			if (deviceStateEvent.getDeviceState() == 0) {
				TwoVideoUiHelper liveVideoUiUtil = null;
				liveVideoUiUtil = getCurrentSelectVideo(deviceStateEvent.getDeviceId());

				if (liveVideoUiUtil!=null){
					int st = liveVideoUiUtil.getIndex();
					getCreentBean(st);
					liveVideoUiUtil.setViewerDevice(null);
					liveVideoUiUtil.setOffline(true);
					if (deviceStateEvent.getDeviceId()!=null&&deviceStateEvent.getDeviceId().equals(mDeviceId)){
						// Clearing the id makes onStart and onResume return early until another
						// device is selected.
						mDeviceId=null;
						liveVideoUiUtil.showAddDeviceView(true,R.id.added_device_img);
						setDisableViewVisible(true);
					}

				}
			}
		}

	}

	public void openColoseDevice(int st) {
		// Unchecked before the new listener is attached, so this change does not trigger it.
		device_switch.setChecked(false);
		device_switch.setOnCheckedChangeListener(new DeviceSwitchListener(st));
	}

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
		// The saved index is 1-based, and 0 means nothing saved. Stored 1 gives 0 and the HD
		// label, and stored 2 gives 1 and the VGA label. Nothing saved gives -1, which leaves the
		// labels untouched.
		int defaultStr = EasySharedPrefs.getInstance(this).getInt(mDeviceId + "StreamIndex", 0) - 1;
		TwoVideoUiHelper liveVideoUiUtil = null;
		// 根据查询到的清晰度设置当前监控界面上的按钮文字
		if (defaultStr >= 0) {
			liveVideoUiUtil = getCurrentSelectVideo(mDeviceId);
			if (liveVideoUiUtil!=null){
				getCurrentSelectVideo(mDeviceId).setStreamIndex(defaultStr);
				getCurrentSelectVideo(mDeviceId).setQualityText(defaultStr == 0 ? R.string.streamer_qulity_label_hd : R.string.streamer_qulity_label_vga);
			}
			land_current_quality_tv.setText(defaultStr == 0 ? R.string.streamer_qulity_label_hd : R.string.streamer_qulity_label_vga);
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
			if (!liveVideoUiUtil.isConnected()){
				liveVideoUiUtil.showOfflineView(true);
				// An offline device returns here, before the light list reload and the playback
				// restart below.
				return;
			}
		}
		// viewerDevice must be set before onStart reaches this point.
		boolean cameraOpenFlag = viewerDevice.getCamInfo().isCameraOpenFlag();
		if (gotoSetting && supportWhiteLamp) {
			mMultiLightViewModle = new TimeRangeViewModel(mDeviceId);
			mCurrentMultiLightTime = mMultiLightViewModle.getMultiLightTimeList();
			gotoSetting = false;
		}



		// Playback or the closed view is restored only once after an onStop, which sets mIsStop.
		if (cameraOpenFlag && mIsStop == true) {
			mIsStop = false;
			if (liveVideoUiUtil!=null){
				liveVideoUiUtil.showLoadingView(true);
				liveVideoUiUtil.startPlay();
			}
		} else if (!cameraOpenFlag && mIsStop == true) {
			mIsStop = false;
			if (liveVideoUiUtil!=null){
				liveVideoUiUtil.showCloseView(true);
				liveVideoUiUtil.getViewByTag("coloseView").setBackgroundResource(R.drawable.close_select_shape);
			}
		}

	}

	@Override
	protected void onStop() {
		Log.e(TAG, "onStop");
		super.onStop();
		// Tells the next onStart to restart playback or show the closed view.
		mIsStop = true;
		if (recording == true) {
			// An active recording is ended before the stream stops.
			stopRecordVideo(1);
		}

		if (getCurrentSelectVideo(mDeviceId)!=null){
			getCurrentSelectVideo(mDeviceId).stopPlay();

		}


	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Measures only once, on the first focus gain after layout, while the stored height is
		// still 0. For example, a 1000 px tall layout and a 2 dp divider at density 3 (6 px) gives
		// mHeight = (1000 - 6) / 2 = 497.
		if (hasFocus && mRootLayoutHeight <= 0) {
			mRootLayoutHeight = video_bg_layout.getHeight();
			mRootLayoutWidth = video_bg_layout.getWidth();
			mLineWidth = DensityUtils.dip2px(BaseApplication.getInstance(), 2);
			mHeight = (int) ((video_bg_layout.getHeight() - mLineWidth) / 2f);
			mWidth = (int) ((video_bg_layout.getWidth() - mLineWidth) / 2f);
		}
	}

	public void refreshDACRecyclerView() {
		List<QuariZoBean> ioTList = izjViewerIoT.getIoTHubInfo().getIoTList();
		// A null or empty hub list shows the placeholder and leaves dacInfoList as it was.
		if (ioTList != null && ioTList.size() > 0) {
			dacInfoList.clear();
			dacInfoList.addAll(ioTList);
			// 移动侦测和室内门铃不作为外接设备显示
			Iterator<QuariZoBean> iterator = dacInfoList.iterator();
			// Filtered through the iterator so removal during the loop does not throw
			// ConcurrentModificationException.
			while (iterator.hasNext()) {
				QuariZoBean quariZoBean = iterator.next();
				if (quariZoBean.getIoTType() == AIIoTTypeEnum.MOTION || quariZoBean.getIoTType() == AIIoTTypeEnum.INNER_DOORBELL) {
					iterator.remove();
				}
			}
			// If every entry was filtered out, the placeholder is shown instead of an empty list.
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

	RecyclerView recycler_view;

	private IZJViewerIoT izjViewerIoT;
	private IZJViewerDevice viewerDevice;
	private List<QuariZoBean> dacInfoList = new ArrayList<>();
	private OldLedTimerManager oldLedTimerManager;


}
