package com.torrelia.care.viewer.main;

import android.view.View;
import android.widget.ImageView;

import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.CameraBean;
import com.evlevio.smarthome.viewer.callback.IDeviceCfgUpdateListener;
import com.evlevio.smarthome.viewer.callback.IDeviceStatusListener;
import com.evlevio.smarthome.viewer.callback.IFailureLisener;
import com.evlevio.smarthome.viewer.callback.VideoRateLisener;
import com.evlevio.smarthome.viewer.constant.PTZCtrlTypeEnum;
import com.evlevio.smarthome.viewer.constant.VRVirtualJoysticDirection;
import com.torrelia.care.viewer.preset.PresetClickListener;
import com.torrelia.framwork.utiles.KdToast;
import com.torrelia.hubiotmodule.videoPlayMode.VideoPlayModeSelector;
import com.torrelia.hubiotmodule.view.RockerView;

import org.androidannotations.annotations.ViewById;
import annotation.ActivityAnnotation;
import org.androidannotations.annotations.EActivity;

@EActivity
@ActivityAnnotation
public class LiveVideoActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, View.OnLongClickListener, ZJMediaRenderView.FirstVideoFrameShowCallback, ZJMediaRenderView.TalkVolumeCallback, VideoRateLisener, IFailureLisener, IDeviceCfgUpdateListener, IDeviceStatusListener {

	@ViewInject
	ImageView control_left_pressed_iv;
	@ViewInject
	ImageView control_right_pressed_iv;
	@ViewInject
	ImageView control_up_pressed_iv;
	@ViewInject
	ImageView control_down_pressed_iv;
	// pan-tilt rockers
	@ViewInject
	RockerView rocker_view;
	@ViewInject
	RockerView land_left_rocker;
	@ViewInject
	RockerView land_right_rocker;
	@ViewInject
	ImageView land_left_control_right_pressed_iv;
	@ViewInject
	ImageView land_left_control_left_pressed_iv;
	@ViewInject
	ImageView land_left_control_up_pressed_iv;
	@ViewInject
	ImageView land_left_control_down_pressed_iv;
	@ViewInject
	ImageView land_right_control_right_pressed_iv;
	@ViewInject
	ImageView land_right_control_left_pressed_iv;
	@ViewInject
	ImageView land_right_control_up_pressed_iv;
	@ViewInject
	ImageView land_right_control_down_pressed_iv;
	@ViewInject
	public ZJMediaRenderView hmMediaRenderView;
	/**
	 * When true, rocker_view moves use the virtual joystick, and every rocker's onFinish stops the
	 * joystick instead of PTZ.
	 */
	public boolean fishEyeCamera;
	private IZJViewerDevice viewerDevice;
	protected String mDeviceId;
	private CameraBean mCameraBean;
	/**
	 * Used for device PTZ from rocker_view only, as 360 with this speed.
	 */
	int ctrlPtzSpeed = 10;
	private PresetClickListener presetFragment;
	/**
	 * Compared against the double mode to set the flag passed to startPtzMove.
	 */
	int currentMode = VideoPlayModeSelector.getSingleMode();

	/**
	 * Initialize the pan-tilt rocker views
	 */
	protected void initRockerView() {
		// Wires three rockers: rocker_view for portrait, land_left_rocker and land_right_rocker
		// for landscape. All three share the same cruise guard and indicator handling. Only
		// rocker_view chooses between virtual joystick, rendered-view move and device PTZ.
		rocker_view.setCallBackMode(RockerView.CallBackMode.CALL_BACK_MODE_STATE_CHANGE);
		rocker_view.setOnDirectionListener(RockerView.DirectionMode.DIRECTION_4_ROTATE_45, new RockerView.OnDirectionListener() {
			@Override
			public void onDirection(RockerView.Direction direction) {
				// manual PTZ control is refused while the cruise is running
				if (ZJViewerSdk.getInstance().getPresetInstance(LiveVideoActivity.this).isSupportIntelligentCruise(mDeviceId)
						&& null!= presetFragment && presetFragment.isIntelligentCruiseEnabled() && presetFragment.isTimedCruiseChecked()) {
					// A warning toast is shown instead, and no command reaches the device or the
					// view.
					KdToast.showToast(com.torrelia.care.viewer.R.string.preset_function_intelligent_settings_tips5,com.torrelia.care.viewer.R.mipmap.preset_cruising_warning_icon);
				}else {
					switch (direction) {
						case DIRECTION_LEFT:
							// Each direction shows its own pressed indicator and hides the other
							// three, so at most one indicator per rocker is visible.
							control_left_pressed_iv.setVisibility(View.VISIBLE);
							control_right_pressed_iv.setVisibility(View.GONE);
							control_up_pressed_iv.setVisibility(View.GONE);
							control_down_pressed_iv.setVisibility(View.GONE);
							// The branch order matters. A fisheye camera goes to the virtual
							// joystick. A camera with rectify ability moves the rendered view.
							// Only the rest send PTZ to the device. mCameraBean and viewerDevice
							// must be set before this rocker is used on a non-fisheye camera.
							if (fishEyeCamera) {
								VirtualJoysticControlStart(VRVirtualJoysticDirection.Left);
							} else {
								if (mCameraBean.supportRectifyAbility()) {
									// The last argument is true only when currentMode equals the
									// double play mode. currentMode starts as the single mode.
									hmMediaRenderView.startPtzMove(PTZCtrlTypeEnum.LEFT,10,20, currentMode == VideoPlayModeSelector.getDoubleMode());
								}else {
									viewerDevice.startCtrlPtz(PTZCtrlTypeEnum.LEFT, 360, ctrlPtzSpeed, null);
								}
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
								if (mCameraBean.supportRectifyAbility()) {
									hmMediaRenderView.startPtzMove(PTZCtrlTypeEnum.RIGHT,10,20, currentMode == VideoPlayModeSelector.getDoubleMode());
								}else {
									viewerDevice.startCtrlPtz(PTZCtrlTypeEnum.RIGHT, 360, ctrlPtzSpeed, null);
								}
							}

							break;
						case DIRECTION_UP:
							control_up_pressed_iv.setVisibility(View.VISIBLE);
							control_left_pressed_iv.setVisibility(View.GONE);
							control_right_pressed_iv.setVisibility(View.GONE);
							control_down_pressed_iv.setVisibility(View.GONE);
							if (fishEyeCamera) {
								// On a fisheye camera the vertical directions zoom instead of
								// tilting: up maps to ScalePlus and down to ScaleSub.
								VirtualJoysticControlStart(VRVirtualJoysticDirection.ScalePlus);
							} else {
								if (mCameraBean.supportRectifyAbility()) {
									hmMediaRenderView.startPtzMove(PTZCtrlTypeEnum.UP,10,20, currentMode == VideoPlayModeSelector.getDoubleMode());
								}else {
									viewerDevice.startCtrlPtz(PTZCtrlTypeEnum.UP, 360, ctrlPtzSpeed, null);
								}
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
								if (mCameraBean.supportRectifyAbility()) {
									hmMediaRenderView.startPtzMove(PTZCtrlTypeEnum.DOWN,10,20, currentMode == VideoPlayModeSelector.getDoubleMode());
								}else {
									viewerDevice.startCtrlPtz(PTZCtrlTypeEnum.DOWN, 360, ctrlPtzSpeed, null);
								}
							}

							break;
					}
				}
			}

			@Override
			public void onStart() {
				// onStart and onFinish hide all four indicators so none stays lit between
				// gestures.
				control_left_pressed_iv.setVisibility(View.GONE);
				control_right_pressed_iv.setVisibility(View.GONE);
				control_up_pressed_iv.setVisibility(View.GONE);
				control_down_pressed_iv.setVisibility(View.GONE);
			}

			@Override
			public void onFinish() {
				control_left_pressed_iv.setVisibility(View.GONE);
				control_right_pressed_iv.setVisibility(View.GONE);
				control_up_pressed_iv.setVisibility(View.GONE);
				control_down_pressed_iv.setVisibility(View.GONE);
				if (fishEyeCamera) {
					VirtualJoysticControlStop();
				} else {
					if (mCameraBean.supportRectifyAbility()) {
						// The rendered-view move is stopped regardless of the timed cruise flag.
						// The cruise check below applies only to device PTZ.
						hmMediaRenderView.stopPtzMove();
					}else {
						// 已经勾选定时巡航，过滤掉结束
						if (null!= presetFragment && presetFragment.isTimedCruiseChecked()) {
							// No stop command is sent here. This test checks only the timed cruise
							// flag, not cruise support or enablement as the guard in onDirection
							// does.
							return;
						}
						viewerDevice.stopCtrlPtz(null);
					}
				}

			}
		});
		// The left and right landscape rockers behave identically, each with its own indicator
		// set.
		land_left_rocker.setCallBackMode(RockerView.CallBackMode.CALL_BACK_MODE_STATE_CHANGE);
		land_left_rocker.setOnDirectionListener(RockerView.DirectionMode.DIRECTION_4_ROTATE_45, new RockerView.OnDirectionListener() {

			@Override
			public void onDirection(RockerView.Direction direction) {
				if (ZJViewerSdk.getInstance().getPresetInstance(LiveVideoActivity.this).isSupportIntelligentCruise(mDeviceId)
						&& null!= presetFragment && presetFragment.isIntelligentCruiseEnabled() && presetFragment.isTimedCruiseChecked()) {
					KdToast.showToast(com.torrelia.care.viewer.R.string.preset_function_intelligent_settings_tips5,com.torrelia.care.viewer.R.mipmap.preset_cruising_warning_icon);
				}else {
					switch (direction) {
						case DIRECTION_LEFT:
							land_left_control_left_pressed_iv.setVisibility(View.VISIBLE);
							land_left_control_right_pressed_iv.setVisibility(View.GONE);
							land_left_control_up_pressed_iv.setVisibility(View.GONE);
							land_left_control_down_pressed_iv.setVisibility(View.GONE);
							// Landscape rockers always drive the device directly, with a literal
							// speed of 10 rather than ctrlPtzSpeed. They have no fisheye or
							// rectify branch here, though their onFinish still stops the virtual
							// joystick on a fisheye camera.
							viewerDevice.startCtrlPtz(PTZCtrlTypeEnum.LEFT, 360, 10, null);
							break;
						case DIRECTION_RIGHT:
							land_left_control_right_pressed_iv.setVisibility(View.VISIBLE);
							land_left_control_left_pressed_iv.setVisibility(View.GONE);
							land_left_control_up_pressed_iv.setVisibility(View.GONE);
							land_left_control_down_pressed_iv.setVisibility(View.GONE);
							viewerDevice.startCtrlPtz(PTZCtrlTypeEnum.RIGHT, 360, 10, null);
							break;
						case DIRECTION_UP:
							land_left_control_up_pressed_iv.setVisibility(View.VISIBLE);
							land_left_control_left_pressed_iv.setVisibility(View.GONE);
							land_left_control_right_pressed_iv.setVisibility(View.GONE);
							land_left_control_down_pressed_iv.setVisibility(View.GONE);
							viewerDevice.startCtrlPtz(PTZCtrlTypeEnum.UP, 360, 10, null);
							break;
						case DIRECTION_DOWN:
							land_left_control_down_pressed_iv.setVisibility(View.VISIBLE);
							land_left_control_left_pressed_iv.setVisibility(View.GONE);
							land_left_control_right_pressed_iv.setVisibility(View.GONE);
							land_left_control_up_pressed_iv.setVisibility(View.GONE);
							viewerDevice.startCtrlPtz(PTZCtrlTypeEnum.DOWN, 360, 10, null);
							break;
					}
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
				land_left_control_left_pressed_iv.setVisibility(View.GONE);
				land_left_control_right_pressed_iv.setVisibility(View.GONE);
				land_left_control_up_pressed_iv.setVisibility(View.GONE);
				land_left_control_down_pressed_iv.setVisibility(View.GONE);
				if (fishEyeCamera) {
					VirtualJoysticControlStop();
				} else {
					// 已经勾选定时巡航，过滤掉结束
					if (null!= presetFragment && presetFragment.isTimedCruiseChecked()) {
						return;
					}
					viewerDevice.stopCtrlPtz(null);
				}

			}
		});

		land_right_rocker.setCallBackMode(RockerView.CallBackMode.CALL_BACK_MODE_STATE_CHANGE);
		land_right_rocker.setOnDirectionListener(RockerView.DirectionMode.DIRECTION_4_ROTATE_45, new RockerView.OnDirectionListener() {

			@Override
			public void onDirection(RockerView.Direction direction) {
				if (ZJViewerSdk.getInstance().getPresetInstance(LiveVideoActivity.this).isSupportIntelligentCruise(mDeviceId)
						&& null!= presetFragment && presetFragment.isIntelligentCruiseEnabled() && presetFragment.isTimedCruiseChecked()) {
					KdToast.showToast(com.torrelia.care.viewer.R.string.preset_function_intelligent_settings_tips5,com.torrelia.care.viewer.R.mipmap.preset_cruising_warning_icon);
				}else {

					switch (direction) {
						case DIRECTION_LEFT:
							land_right_control_left_pressed_iv.setVisibility(View.VISIBLE);
							land_right_control_right_pressed_iv.setVisibility(View.GONE);
							land_right_control_up_pressed_iv.setVisibility(View.GONE);
							land_right_control_down_pressed_iv.setVisibility(View.GONE);
							viewerDevice.startCtrlPtz(PTZCtrlTypeEnum.LEFT, 360, 10, null);
							break;
						case DIRECTION_RIGHT:
							land_right_control_right_pressed_iv.setVisibility(View.VISIBLE);
							land_right_control_left_pressed_iv.setVisibility(View.GONE);
							land_right_control_up_pressed_iv.setVisibility(View.GONE);
							land_right_control_down_pressed_iv.setVisibility(View.GONE);
							viewerDevice.startCtrlPtz(PTZCtrlTypeEnum.RIGHT, 360, 10, null);
							break;
						case DIRECTION_UP:
							land_right_control_up_pressed_iv.setVisibility(View.VISIBLE);
							land_right_control_left_pressed_iv.setVisibility(View.GONE);
							land_right_control_right_pressed_iv.setVisibility(View.GONE);
							land_right_control_down_pressed_iv.setVisibility(View.GONE);
							viewerDevice.startCtrlPtz(PTZCtrlTypeEnum.UP, 360, 10, null);
							break;
						case DIRECTION_DOWN:
							land_right_control_down_pressed_iv.setVisibility(View.VISIBLE);
							land_right_control_left_pressed_iv.setVisibility(View.GONE);
							land_right_control_right_pressed_iv.setVisibility(View.GONE);
							land_right_control_up_pressed_iv.setVisibility(View.GONE);
							viewerDevice.startCtrlPtz(PTZCtrlTypeEnum.DOWN, 360, 10, null);
							break;
					}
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
				land_right_control_left_pressed_iv.setVisibility(View.GONE);
				land_right_control_right_pressed_iv.setVisibility(View.GONE);
				land_right_control_up_pressed_iv.setVisibility(View.GONE);
				land_right_control_down_pressed_iv.setVisibility(View.GONE);

				if (fishEyeCamera) {
					VirtualJoysticControlStop();
				} else {
					// 已经勾选定时巡航，过滤掉结束
					if (null!= presetFragment && presetFragment.isTimedCruiseChecked()) {
						return;
					}
					viewerDevice.stopCtrlPtz(null);
				}

			}
		});




	}


}
