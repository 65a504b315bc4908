package com.torrelia.care.viewer.main;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.callback.IDeviceCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IDeviceStatusListener;
import com.evlevio.smarthome.viewer.callback.IFailureLisener;
import com.evlevio.smarthome.viewer.callback.VideoRateLisener;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.torrelia.care.view.MicCallTabView;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.setting.TimeSlotSettingActivity;
import com.torrelia.carepro.resourcesmodule.DeviceInfo;
import com.torrelia.carepro.resourcesmodule.TaskExecutor;
import com.torrelia.framwork.dataBase.MultilightTimeDataBase;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.utiles.DialogManager;
import com.torrelia.framwork.utiles.ScreenUtils;
import com.torrelia.framwork.view.MultiLightTimeView;
import com.torrelia.hubiotmodule.videoPlayMode.VideoPlayModeSelector;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.util.concurrent.TimeUnit;

import org.androidannotations.annotations.ViewById;

@x4.a_2
@s8.o_2
public class LiveVideoActivity extends BaseActivity
		implements View.OnClickListener, View.OnTouchListener, View.OnLongClickListener, ZJMediaRenderView.FirstVideoFrameShowCallback,
		ZJMediaRenderView.TalkVolumeCallback, VideoRateLisener, IFailureLisener, IDeviceCfgUpdateListener, IDeviceStatusListener {

	@t1_2 ImageView landscape_mic_image;
	private MicCallTabView videoCallBtn;
	private MicCallTabView voiceCallBtn;
	/**
	 * 1 is portrait and 2 is landscape, as the prompt and rocker code reads it.
	 */
	protected int orientationStatus = 1;
	@t8.a_2 public Animation alpha_in;
	@t8.a_2 public Animation slide_up_alpha_in;
	@t8.a_2 public Animation slide_up_alpha_out;
	private AppCompatTextView electronic_zoom_icon;
	private Disposable getZoomValTimerDisposable;
	private boolean isDoubleScreenPlay;
	@t1_2 RelativeLayout land_screen_rl;
	public boolean isLandRockerShowing;
	@t1_2 RelativeLayout land_left_rocker_rl;
	@t1_2 RelativeLayout land_right_rocker_rl;
	private RelativeLayout.LayoutParams video_bg_params;
	@t1_2 TextView current_quality_tv;
	@t1_2 TextView land_current_quality_tv;
	@t1_2 LinearLayout land_record_capture_prompt_layout;
	@t1_2 TextView land_record_capture_prompt_label;
	@t1_2 LinearLayout record_capture_prompt_layout;
	@t1_2 TextView record_capture_prompt_label;
	protected String sharePath;
	/*
	 * prompt type: 1 record; 2 capture
	 */
	protected int promptType;
	protected int mDisplayWidth;
	protected String mDeviceId;
	protected int lightInterval;
	private View mHuman_region_title_rl;
	@t1_2 View light_setting;
	@t1_2 ImageView light_open_1_iv;
	@t1_2 ImageView light_open_3_iv;
	@t1_2 ImageView light_open_6_iv;
	@t1_2 ImageView light_open_10_iv;
	@t1_2 ImageView light_auto_iv;
	@t1_2 ImageView light_ir_iv;
	private MultiLightTimeView mNew_light_setting;
	private boolean isOldDevice;
	private PopupWindow landCallPop;
	private DeviceTypeEnum deviceType;
	MainHandler mHandler;
	private IZJViewerDevice viewerDevice;
	private boolean hasMultipleCamera;
	private CameraBean mCameraBean;
	@t1_2 public ZJMediaRenderView hmMediaRenderView;

	/**
	 * Sizes the video area from the display width. The checks run in order, so a rectify camera in
	 * single mode wins over a "BL-" version, which wins over a picture doorbell. With a width of
	 * 1080 the heights are 1080 or 864, 626, 810 and 606, since the int cast truncates 606.96.
	 * Does nothing while video_bg_params is null.
	 */
	private void setVideoHeight() {
		if (video_bg_params != null) {
			ZJViewerSdk sdk = ZJViewerSdk.getInstance();
			IZJViewerDevice device = sdk.newDeviceInstance(mDeviceId);
			String itemCode = device.getDeviceInfo().getDeviceVersion();
			if (mCameraBean != null && mCameraBean.supportRectifyAbility()
					&& currentMode == VideoPlayModeSelector.getSingleMode()) {
				hmMediaRenderView.setZoomUseBottomGLRenderer(false);
				hmMediaRenderView.setVideoRenderType(ZJMediaRenderView.VideoRenderType.CENTER_CROP);
				if (DeviceInfo.isFullScreenDevice(this)) {
					video_bg_params.height = mDisplayWidth;
				} else {
					video_bg_params.height = (int) (mDisplayWidth * 0.8f);
				}
			} else if (!TextUtils.isEmpty(itemCode) && itemCode.contains("BL-")) {
				hmMediaRenderView.setVideoRenderType(ZJMediaRenderView.VideoRenderType.FIT_CENTER);
				video_bg_params.height = (int) (mDisplayWidth * 0.580d);
			} else if (deviceType == DeviceTypeEnum.PICTURE_DOORBELL) {
				hmMediaRenderView.setVideoRenderType(ZJMediaRenderView.VideoRenderType.FIT_CENTER);
				video_bg_params.height = (int) (mDisplayWidth * 0.75d);
			} else {
				hmMediaRenderView.setVideoRenderType(ZJMediaRenderView.VideoRenderType.FIT_CENTER);
				video_bg_params.height = (int) (mDisplayWidth * 0.562d);
			}
		}

	}

	private void setTouchListener() {
		GestureDetector gestureDetector = new GestureDetector(this, new GestureDetector.OnGestureListener() {

			@Override
			public boolean onDown(MotionEvent e) {
				return false;
			}

			@Override
			public void onShowPress(MotionEvent motionEvent) {

			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				int width = land_screen_rl.getWidth();
				float x = e.getX();
				// in landscape, a tap on either half of the screen shows the rocker on that side
				if (orientationStatus == 2 && isLandRockerShowing) {
					// Integer half of the width: 1920 splits at 960. Left taps use direction 21
					// and right taps use 20.
					if (x < width / 2) {
						land_left_rocker_rl.setVisibility(View.VISIBLE);
						land_right_rocker_rl.setVisibility(View.GONE);
						setLandZoomLayoutDirection(21);
						land_left_rocker_rl.invalidate();
					} else {
						land_left_rocker_rl.setVisibility(View.GONE);
						land_right_rocker_rl.setVisibility(View.VISIBLE);
						setLandZoomLayoutDirection(20);
					}
					// With several cameras the tap is reported as unhandled, so the render view's
					// own touch handling still runs.
					return !hasMultipleCamera;
				}
				return false;
			}

			@Override
			public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
				return false;
			}

			@Override
			public void onLongPress(MotionEvent motionEvent) {

			}

			@Override
			public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
				return false;
			}
		});

		hmMediaRenderView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				// When this returns false, the render view's own onTouchEvent still receives the
				// event.
				return gestureDetector.onTouchEvent(motionEvent);
			}
		});
	}

	/**
	 * 根据码流设置清晰度显示，必要时切换码流
	 */
	private void setVideoStreamUI(boolean isChangeVideoQuality, boolean isVGAStream) {
		current_quality_tv.setText(isVGAStream ? R.string.streamer_qulity_label_vga : R.string.streamer_qulity_label_hd);
		land_current_quality_tv.setText(isVGAStream ? R.string.streamer_qulity_label_vga : R.string.streamer_qulity_label_hd);
		// The stream is switched only when this call is not itself reporting a quality change. VGA
		// maps to 1 and HD to 0. Both labels are updated so either orientation shows the current
		// quality.
		if (!isChangeVideoQuality) {
			hmMediaRenderView.switchStream(isVGAStream ? 1 : 0);
		}
	}

	/**
	 * 分享录像文件，jpeg 录像先在后台转换格式再分享
	 */
	private void shareByVideo() {
		// Only recordings whose path contains "_jpeg.mp4" are converted before sharing.
		// "a_jpeg.mp4" becomes "a_format.mp4", and String.replace rewrites every occurrence.
		// sharePath must be non-null here.
		if (sharePath.contains("_jpeg.mp4")) {
			progressDialogs();
			String videoPath = sharePath.replace("_jpeg.mp4", "_format.mp4");
			LiveVideoActivity activity = this;
			// The conversion runs on the executor so it does not block the main thread; the
			// progress dialog is shown first.
			TaskExecutor.Holder.getInstance().getExecutor().execute(() -> activity.convertAndShareVideo(videoPath, activity));
		} else {
			ScreenUtils.shareVideo(this, sharePath);
		}
	}

	protected int currentMode = VideoPlayModeSelector.getSingleMode();

	/**
	 * 关闭显示浮动提示
	 */
	Runnable hideRunnable = new Runnable() {
		@Override public void run() {
			hidePrompt();
		}
	};

	private void showDoubleScreenTitle() {
		// The toggle only acts in double screen play, on full-screen devices, in portrait;
		// otherwise it is a no-op.
		if (isDoubleScreenPlay) {
			if (!DeviceInfo.isFullScreenDevice(this)) {
				return;
			}
			if (orientationStatus == 2) {
				return;
			}

			if (mHuman_region_title_rl.getVisibility() == View.VISIBLE) {
				mHuman_region_title_rl.setAnimation(slide_up_alpha_out);
				mHuman_region_title_rl.setVisibility(View.GONE);
				// Clears every pending post on timerHandler, including any earlier auto-hide, so a
				// hidden title is not touched again by an old timer.
				timerHandler.removeCallbacksAndMessages(null);
			} else {
				mHuman_region_title_rl.setAnimation(slide_up_alpha_in);
				mHuman_region_title_rl.setVisibility(View.VISIBLE);
				timerHandler.removeCallbacksAndMessages(null);
				LiveVideoActivity activity = this;
				// Each show restarts the 5 second auto-hide.
				timerHandler.postDelayed(() -> activity.autoHideDoubleScreenTitle(), 5000L);
			}

		}
	}

	/**
	 * 调整电子变焦与预置位图标布局
	 */
	private void setZoomIconLayout(int currentMode) {
		ConstraintLayout constraintLayout =  (ConstraintLayout) electronic_zoom_icon.getParent();
		if (DeviceInfo.isFullScreenDevice(this)) {
			return;
		}
		// In double mode without rectify, the zoom icon is stacked above the preset icon between
		// parent top and bottom. Otherwise the zoom icon pins to the top and the preset icon
		// centers vertically. Full-screen devices keep the layout as inflated.
		if (currentMode  == VideoPlayModeSelector.getDoubleMode()) {
			if (electronic_zoom_icon != null && !mCameraBean.supportRectifyAbility()) {
				electronic_zoom_icon.setVisibility(View.VISIBLE);
				ConstraintSet constraintSet = new ConstraintSet();
				constraintSet.H(constraintLayout);
				constraintSet.connect(R.id.electronic_zoom_icon, ConstraintSet.TOP,
						ConstraintSet.PARENT_ID, ConstraintSet.TOP);
				constraintSet.connect(R.id.electronic_zoom_icon, ConstraintSet.BOTTOM,
						R.id.added_preset_icon, ConstraintSet.TOP);
				constraintSet.connect(R.id.electronic_zoom_icon, ConstraintSet.START,
						R.id.rocker_view, ConstraintSet.END);
				constraintSet.connect(R.id.electronic_zoom_icon, ConstraintSet.END,
						ConstraintSet.PARENT_ID, ConstraintSet.END);
				constraintSet.r(constraintLayout);


				ConstraintSet constraintSet1 = new ConstraintSet();
				constraintSet1.H(constraintLayout);
				constraintSet1.connect(R.id.added_preset_icon, ConstraintSet.TOP,
						R.id.electronic_zoom_icon, ConstraintSet.BOTTOM);
				constraintSet1.connect(R.id.added_preset_icon, ConstraintSet.BOTTOM,
						ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
				constraintSet1.connect(R.id.added_preset_icon, ConstraintSet.START,
						R.id.rocker_view, ConstraintSet.END);
				constraintSet1.connect(R.id.added_preset_icon, ConstraintSet.END,
						ConstraintSet.PARENT_ID, ConstraintSet.END);
				constraintSet1.r(constraintLayout);
			}
		} else {
			ConstraintSet constraintSet = new ConstraintSet();
			constraintSet.H(constraintLayout);
			constraintSet.connect(R.id.electronic_zoom_icon, ConstraintSet.TOP,
					ConstraintSet.PARENT_ID, ConstraintSet.TOP);
			constraintSet.connect(R.id.electronic_zoom_icon, ConstraintSet.START,
					R.id.rocker_view, ConstraintSet.END);
			constraintSet.connect(R.id.electronic_zoom_icon, ConstraintSet.END,
					ConstraintSet.PARENT_ID, ConstraintSet.END);
			constraintSet.r(constraintLayout);


			ConstraintSet constraintSet1 = new ConstraintSet();
			constraintSet1.H(constraintLayout);
			constraintSet1.connect(R.id.added_preset_icon, ConstraintSet.TOP,
					ConstraintSet.PARENT_ID, ConstraintSet.TOP);
			constraintSet1.connect(R.id.added_preset_icon, ConstraintSet.BOTTOM,
					ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
			constraintSet1.connect(R.id.added_preset_icon, ConstraintSet.START,
					R.id.rocker_view, ConstraintSet.END);
			constraintSet1.connect(R.id.added_preset_icon, ConstraintSet.END,
					ConstraintSet.PARENT_ID, ConstraintSet.END);
			constraintSet1.r(constraintLayout);
		}
	}

	/**
	 * 录像结束显示浮动提示
	 */
	private void showRecordPrompt() {
		this.promptType = 1;
		// 1 selects the portrait prompt views; any other value uses the land_ ones.
		if (orientationStatus == 1) {
			record_capture_prompt_label.setText(getResources().getString(R.string.client_save_video_suc_tips));
			record_capture_prompt_layout.startAnimation(alpha_in);
			record_capture_prompt_layout.setVisibility(View.VISIBLE);
		} else {
			land_record_capture_prompt_label.setText(getResources().getString(R.string.client_save_video_suc_tips));
			land_record_capture_prompt_layout.startAnimation(alpha_in);
			land_record_capture_prompt_layout.setVisibility(View.VISIBLE);
		}
		// Removing before posting makes a repeated prompt restart the 5 second window instead of
		// hiding early.
		mHandler.removeCallbacks(hideRunnable);
		mHandler.postDelayed(hideRunnable, 5000L);
	}

	/**
	 * 截图保存成功显示浮动提示
	 */
	private void showCapturePrompt() {
		this.promptType = 2;
		if (orientationStatus == 1) {
			record_capture_prompt_label.setText(getResources().getString(R.string.client_save_video_suc_tips));
			record_capture_prompt_layout.startAnimation(alpha_in);
			record_capture_prompt_layout.setVisibility(View.VISIBLE);
		} else {
			land_record_capture_prompt_label.setText(getResources().getString(R.string.client_save_video_suc_tips));
			land_record_capture_prompt_layout.startAnimation(alpha_in);
			land_record_capture_prompt_layout.setVisibility(View.VISIBLE);
		}
		mHandler.removeCallbacks(hideRunnable);
		mHandler.postDelayed(hideRunnable, 5000L);
	}

	private void setSelectIrMode() {
		if (!isOldDevice) {
			ZJLog.d("updateWhiteLightOpenFlag121", "success lightInterval =" + lightInterval);
			// Newer devices let MultiLightTimeView show the mode instead of the six fixed options.
			mNew_light_setting.updateLightMode(LiveVideoActivity.this, mDeviceId,0);
		} else {
			light_setting.setVisibility(View.VISIBLE);
			light_open_1_iv.setImageResource(R.drawable.unselect);
			light_open_3_iv.setImageResource(R.drawable.unselect);
			light_open_6_iv.setImageResource(R.drawable.unselect);
			light_open_10_iv.setImageResource(R.drawable.unselect);
			light_auto_iv.setImageResource(R.drawable.unselect);
			light_ir_iv.setImageResource(R.drawable.unselect);
			// Codes 100 to 105 mark the 1, 3, 6, 10, auto and ir options. Any other value leaves
			// all six unselected, since every icon is reset just above.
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
				default:
			}
		}
	}
	private void startTimeSlotActivity(MultilightTimeDataBase data, boolean timeEdit) {
		Intent intent = new Intent();
		intent.setClass(this, TimeSlotSettingActivity.class);
		Bundle bundle = new Bundle();
		bundle.putParcelable("MultiLight", data);
		intent.putExtra("bundle", bundle);
		intent.putExtra("timerEdit", timeEdit);
		// Request code 2020 and the "bundle", "MultiLight" and "timerEdit" keys must match what
		// the result handling and TimeSlotSettingActivity read.
		startActivityForResult(intent, 2020);
	}

	/**
	 * Bound to the main looper, so the delayed title hide runs on the UI thread.
	 */
	private Handler timerHandler = new Handler(Looper.getMainLooper());

	private void showImmCallDialog(){
		DialogManager manager = DialogManager.getInstance();
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_immersion_call_layout,null);
		manager.showDismissableBottom(this,view );
		view.findViewById(R.id.cancelBtn).setOnClickListener(v -> onImmCallCancelClick(manager, v));
		LiveVideoActivity activity = this;
		view.findViewById(R.id.videoCallBtn).setOnClickListener(v -> activity.onImmVideoCallClick(manager, v));
		view.findViewById(R.id.voiceCallBtn).setOnClickListener(v -> activity.onImmVoiceCallClick(manager, v));
	}

	private void showLandCallPopup(){
		// A second tap while the popup is showing keeps the existing one rather than stacking
		// another.
		if(landCallPop != null && landCallPop.isShowing()) return;

		mHandler.removeCallbacks(runnable);
		View view = LayoutInflater.from(this).inflate(R.layout.popup_land_call_layout,null);
		int w = (int) getResources().getDimension(R.dimen.dp_120);
		int h = (int) getResources().getDimension(R.dimen.dp_80);
		landCallPop = new PopupWindow(view,w,h);
		LiveVideoActivity activity = this;
		view.findViewById(R.id.videoCallBtn).setOnClickListener(v -> activity.onLandVideoCallClick(v));
		view.findViewById(R.id.voiceCallBtn).setOnClickListener(v -> activity.onLandVoiceCallClick(v));
		landCallPop.setOnDismissListener(() -> activity.onLandCallPopupDismiss());
		// place the popup centered above the landscape mic button
		Rect rect = new Rect();
		landscape_mic_image.getGlobalVisibleRect(rect);
		// Centers the popup over the mic button: with left 100, right 300 and w 360, x = 300 - 100
		// - 180 = 20. The bottom edge sits dp_10 above the button's top.
		int x = rect.right - (rect.right - rect.left)/2 - w/2;
		int y = (int) (rect.top - getResources().getDimension(R.dimen.dp_10) - h);
		landCallPop.showAtLocation(landscape_mic_image,Gravity.NO_GRAVITY,x,y);
	}

	private void startTimerForSpecified(final int currentProgress) {
		mCameraBean = viewerDevice.getCameraBean(true);
		int zoomAbility = mCameraBean.getZoomAbility();
		// Runs only when bit value 2 is set in the zoom ability: 2 or 3 qualify, 1 does not. The
		// camera bean is refetched first, so the check uses the current ability.
		if ((zoomAbility & 2) == 2) {
			// The starting zoom length is read once and handed to every tick, so each tick
			// compares against the same origin.
			int startZoomLength =  DeviceManager.getInstance().getZoomLength(mDeviceId);
			changeZoomForSpecified(currentProgress, startZoomLength);
			LiveVideoActivity activity = this;
			getZoomValTimerDisposable =
					io.reactivex.z_2.f3(100L, TimeUnit.MILLISECONDS)
							.I5(Schedulers.d())
							.a4(AndroidSchedulers.mainThread())
							.E5(aLong -> activity.onZoomValTimerTick(currentProgress, startZoomLength, aLong),
									throwable -> onZoomValTimerError(throwable));
		}
	}

	private void stopTimerForSpecified() {
		// Calling this twice, or before any timer was started, does nothing.
		if (getZoomValTimerDisposable != null && !getZoomValTimerDisposable.isDisposed()) {
			getZoomValTimerDisposable.dispose();
		}
	}
}
