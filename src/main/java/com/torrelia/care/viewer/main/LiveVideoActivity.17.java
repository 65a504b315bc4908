package com.torrelia.care.viewer.main;

import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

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
import com.evlevio.smarthome.viewer.constant.DeviceCfgItemEnum;
import com.evlevio.smarthome.viewer.constant.IRModeEnum;
import com.evlevio.smarthome.viewer.constant.VRVirtualJoysticDirection;
import com.torrelia.care.view.zoom.ChangeVideoZoomView;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.adapter.DacRecyclerAdapter;
import com.torrelia.care.viewer.main.videoFun.ImmersionModeFragment;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.utiles.TimeUtils;
import java.lang.ref.WeakReference;
import java.util.TimerTask;

import annotation.ActivityAnnotation;
import org.androidannotations.annotations.ViewById;

import org.androidannotations.annotations.EActivity;

/**
 * Live view screen for one device. It receives frame, volume, rate, failure, config and status
 * callbacks, and drives zoom, joystick and recording-time display.
 */
@EActivity
@ActivityAnnotation
public class LiveVideoActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener,
        View.OnLongClickListener, ZJMediaRenderView.FirstVideoFrameShowCallback,
        ZJMediaRenderView.TalkVolumeCallback, VideoRateLisener,
        IFailureLisener, IDeviceCfgUpdateListener, IDeviceStatusListener {

    @ViewInject
    public ZJMediaRenderView hmMediaRenderView;
    TextView mLiveVideoLenText;
    public ChangeVideoZoomView change_video_zoom;

    public boolean irAuto = true;
    private float mCurrentZoomScale = 1.0F;
    float mStepZoomScale = 1.0F;
    private boolean isZoomScaling = false;
    private IRModeEnum irMode = IRModeEnum.AUTO;

    private CameraBean mCameraBean;

    private boolean isPause = false;
    private long currentSecond = 0;

    private DacRecyclerAdapter recyclerAdapter;

    double currVideoZoomScale;

    @ViewInject
    TextView recording_time_tv;

    protected String mDeviceId;

    protected DeviceBean deviceInfo;

    ActivityHandler mHandler;
    ImmersionModeFragment immersionModeFragment;

    /**
     * Handles the zoom slider. Only the finger-up callback moves the lens; onZoomChanged ignores
     * intermediate values.
     */
    class ZoomChangeListener implements ChangeVideoZoomView.ChangeVideoZoomListener {
        @Override
        public void onZoomChanged(double zoomScale, int zoomType) {
        }

        @Override
        public void onClickOutSide() {
            if (null != change_video_zoom) {
                change_video_zoom.setVisibility(View.GONE);
            }
        }

        /**
         * Only acts on zoom devices whose zoom ability has bit value 2 set; any other device
         * returns without moving the lens or updating the label.
         */
        @Override
        public void onUpZoomChanged(double scale, int zoomType) {
            if (null != hmMediaRenderView) {
                IZJViewerDevice deviceInstance = ZJViewerSdk.getInstance().newDeviceInstance(mDeviceId);
                int zoomAbility = deviceInstance.getCameraBean(true).getZoomAbility();
                if (!deviceInstance.isZoomDevice() || (zoomAbility & 2) != 2) {
                    return;
                }
                CameraBean curCamera = deviceInstance.getCameraBean(true);
                hmMediaRenderView.setLenFocalLenth(deviceInfo.getDeviceId(), curCamera.getCamid(),
                        curCamera.getZoomLensId(), 1, zoomType, scale);
                currVideoZoomScale = scale;
                if (null != mLiveVideoLenText) {
                    // The label shows the raw double, so 2.5 becomes "2.5x" and 2 becomes "2.0x".
                    mLiveVideoLenText.setText(String.valueOf(scale).concat("x"));
                }
                if (null != immersionModeFragment){
                    immersionModeFragment.updateZoomScale(scale);
                }
            }
        }
    }

    /**
     * The zoom type is read again on every event. Type 2 drives the lens and consumes both press
     * and release. Type 1 scales the picture and acts only on release.
     */
    class ZoomInTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            int type = DeviceManager.getInstance().getZoomType(mDeviceId);
            if (action == MotionEvent.ACTION_DOWN) {
                // With ability bit 2, a press starts a repeating timer and the release stops it.
                // Without it, one command is sent with 1 on press and 0 on release; direction
                // argument 1 means in.
                if (type == 2) {
                    if (null != mCameraBean) {
                        if ((mCameraBean.getZoomAbility() & 2) == 2) {
                            startTimerForSpecified(1);
                        } else {
                            hmMediaRenderView.setLenFocalLenth(deviceInfo.getDeviceId(), mCameraBean.getCamid(),
                                    mCameraBean.getZoomLensId(), 1, 1, 0);
                        }
                    }
                    return true;
                }
            } else if (action == MotionEvent.ACTION_UP) {
                ZJLog.d(TAG, "type:" + type + "//mZoomInVideoImg.OnTouch");
                if (type == 2) {
                    if (null != mCameraBean) {
                        if ((mCameraBean.getZoomAbility() & 2) == 2) {
                            stopTimerForSpecified();
                        } else {
                            hmMediaRenderView.setLenFocalLenth(deviceInfo.getDeviceId(), mCameraBean.getCamid(),
                                    mCameraBean.getZoomLensId(), 0, 1, 0);
                        }
                    }
                    return true;
                } else if (type == 1) {
                    // While a scale is running, the release is left unconsumed and no new step
                    // starts.
                    if (isZoomScaling) {
                        return false;
                    }
                    mStepZoomScale = 1;
                    // Caps zoom-in at 10: at exactly 10, further presses do nothing.
                    if (mCurrentZoomScale < 10) {
                        setZoomScale(0);
                    }
                    return true;
                }
            }
            return false;
        }

    }

    /**
     * Mirror of ZoomInTouchListener with direction 2 and setZoomScale(1). Unlike zoom-in,
     * mCameraBean is dereferenced without a null check, so it must be set before type 2 events
     * arrive.
     */
    class ZoomOutTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            int type = DeviceManager.getInstance().getZoomType(mDeviceId);
            if (action == MotionEvent.ACTION_DOWN) {
                if (type == 2) {
                    if ((mCameraBean.getZoomAbility() & 2) == 2) {
                        startTimerForSpecified(2);
                    } else {
                        hmMediaRenderView.setLenFocalLenth(deviceInfo.getDeviceId(), mCameraBean.getCamid(),
                                mCameraBean.getZoomLensId(), 1, 2, 0);
                    }
                    return true;
                }
            } else if (action == MotionEvent.ACTION_UP) {
                ZJLog.d(TAG, "type:" + type + "//mZoomOutVideoImg.OnTouch");
                if (type == 2) {
                    if ((mCameraBean.getZoomAbility() & 2) == 2) {
                        stopTimerForSpecified();
                    } else {
                        hmMediaRenderView.setLenFocalLenth(deviceInfo.getDeviceId(), mCameraBean.getCamid(),
                                mCameraBean.getZoomLensId(), 0, 2, 0);
                    }
                    return true;
                } else if (type == 1) {
                    if (isZoomScaling) {
                        return false;
                    }
                    mStepZoomScale = 1;
                    if (mCurrentZoomScale > 1) {// 大于一倍才可以缩小
                        setZoomScale(1);
                    }
                    return true;
                }
            }
            return false;
        }
    }
    /**
     * TimerTask.run executes on the Timer's own thread, not the main thread.
     */
    static class VirtualJoystickTask extends TimerTask {

        private VRVirtualJoysticDirection direction;

        private LiveVideoActivity activity;

        public VirtualJoystickTask(VRVirtualJoysticDirection direction, LiveVideoActivity activity) {
            this.direction = direction;
            this.activity = new WeakReference<LiveVideoActivity>(activity).get();
        }

        @Override
        public void run() {
            activity.hmMediaRenderView.simulatorVirtualJoysticControl(direction);
        }

    }
    /**
     * Lets dac items be dragged in all four directions to reorder them. Swipe is off. Long-press
     * drag is off, so a drag must be started explicitly through ItemTouchHelper.
     */
    class ItemTouchCallback extends ItemTouchHelper.Callback {

        @Override
        public boolean isLongPressDragEnabled() {
            return false;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return false;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            return ItemTouchHelper.Callback.makeMovementFlags(
                    ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder1) {
            recyclerAdapter.onItemMove(viewHolder.getAdapterPosition(), viewHolder1.getAdapterPosition());
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {

            // Highlights the item on drag start. clearView restores the normal background, and the
            // two must stay paired or an item keeps the highlight.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                viewHolder.itemView.findViewById(R.id.container_view).setBackgroundResource(R.drawable.dac_recycler_item_selected_bg);
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }

        @Override
        public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            super.onChildDrawOver(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            viewHolder.itemView.findViewById(R.id.container_view).setBackgroundResource(R.drawable.dac_recycler_item_bg);

            super.clearView(recyclerView, viewHolder);
        }
    }
    /**
     * Refreshes the IR icon only when a CAMERA update for this listener's own device reports a
     * mode different from the activity's current one. Updates for other devices are ignored.
     */
    private static class DeviceConfigListener implements IDeviceCfgUpdateListener {
        private final String deviceId;
        private final LiveVideoActivity activity;

        public DeviceConfigListener(LiveVideoActivity activity, String deviceId) {
            this.activity = new WeakReference<LiveVideoActivity>(activity).get();
            this.deviceId = deviceId;
        }

        @Override
        public void onDeviceConfigUpdate(String deviceid, DeviceCfgItemEnum cfgItem) {
            // The mode is queried before the device id is checked, so this call happens for every
            // update received.
            IRModeEnum mode = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getCamInfo().getCurIRWorkMode();
            IRModeEnum oldMode = activity.irMode;
            if (!TextUtils.isEmpty(deviceId) && deviceId.equals(deviceid)) {
                if (cfgItem == DeviceCfgItemEnum.CAMERA && mode != activity.irMode) {
                    StringBuilder builder = new StringBuilder();
                    builder.append("irMode").append(":").append(oldMode);
                    activity.irMode = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getCamInfo()
                            .getCurIRWorkMode();
                    activity.setIrmodeIcon();
                }
            }
        }

    }

    /**
     * Dispatches capture and IR results to the activity. For 303, msg.obj must be a non-null
     * Boolean, or the cast or unboxing throws.
     */
    protected static class ActivityHandler extends Handler {

        private LiveVideoActivity activity;
        public ActivityHandler(LiveVideoActivity activity) {
            this.activity = new WeakReference<LiveVideoActivity>(activity).get();
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The immersion fragment is optional here, so its capture callback is guarded.
                case 200:
                    activity.showCapturePrompt();
                    if(null != activity.immersionModeFragment){
                        activity.immersionModeFragment.onCaptureSuccess();
                    }
                    break;
                case 400:
                    activity.showToast(R.string.warnning_save_photo_failed);
                    break;
                case 303:
                    activity.irAuto = (boolean) msg.obj;
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * Ticks the recording clock once per second. It keeps reposting itself until isPause is true;
     * a tick already queued still runs once.
     */
    private static class RecordingTimeRunnable implements Runnable {

        private LiveVideoActivity activity;
        public RecordingTimeRunnable(LiveVideoActivity activity) {
            this.activity = new WeakReference<LiveVideoActivity>(activity).get();
        }
        @Override
        public void run() {
            // Adds 1000 per tick, so after three ticks formatRecordTime receives 3000.
            activity.currentSecond += 1000;
            String time = TimeUtils.formatRecordTime(activity.currentSecond);
            activity.recording_time_tv.setText(time);
            if (!activity.isPause) {
                activity.mHandler.postDelayed(this, 1000);
            }
            // immersionModeFragment is used without a null check, so it must exist while
            // recording.
            activity.immersionModeFragment.setRecordingTime(time);
        }
    }
}
