package com.torrelia.care.viewer.main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.constant.IRModeEnum;
import com.evlevio.smarthome.viewer.constant.VRVirtualJoysticDirection;
import com.torrelia.care.view.LiveVideoBottomTabView;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.adapter.DacRecyclerAdapter;
import com.torrelia.care.viewer.alibc.LedTimerManager;
import com.torrelia.care.viewer.alibc.OldLedTimerManager;
import com.torrelia.care.viewer.databinding.GroupLiveVideoMainBinding;
import com.torrelia.framwork.dataBase.MultilightTimeDataBase;
import com.torrelia.framwork.dialog.DialogManager;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.utiles.EasySharedPrefs;
import com.torrelia.framwork.utiles.ToastUtils;
import com.torrelia.framwork.view.MultiLightTimeView;
import com.torrelia.grouping.ui.activity.SelectDeviceActivity;
import com.torrelia.grouping.ui.add_grouping.DeviceListFragment;
import com.torrelia.hubiotmodule.camera_device.model.ListDeviceBean;
import com.torrelia.hubiotmodule.camera_device.model.LocalDataGroupBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

import app.listener.DeviceSelectCallback;

import app.callback.SimpleResultListener;

import org.androidannotations.annotations.EActivity;

@ActivityConfig
public class GroupLiveVideoActivity1 extends BaseActivity implements View.OnClickListener, View.OnTouchListener, View.OnLongClickListener, DeviceSelectCallback {

    public boolean irAuto = true;// 是否自动
    public int orientationStatus = Configuration.ORIENTATION_PORTRAIT;// 屏幕方向
    protected ActivityHandler handler;
    boolean isNetWorkRequest;
    RelativeLayout land_screen_rl;
    RelativeLayout land_left_rocker_rl;
    RelativeLayout land_right_rocker_rl;
    public boolean isLandRockerShowing;

    public int mDisplayHeight;
    RelativeLayout title_rl;
    LinearLayout device_close_rl;
    private com.torrelia.framwork.utiles.LoadingDialog mLoadingDialog;
    private GroupLiveVideoMainBinding mBinding;
    private List<LocalDataGroupBean> mGroupData;
    private String mUUID;

    protected String mDeviceId;
    LiveVideoBottomTabView ptz_imgBtn;
    ImageButton sound_imgBtn;
    ImageButton fullScreen_imgBtn;
    ImageButton capture_imgBtn;
    ImageButton record_imgBtn;
    ImageView landscape_sound_image;
    public int lightInterval;
    View light_setting;
    private MultiLightTimeView mNew_light_setting;
    private boolean isTimer;
    private DacRecyclerAdapter recyclerAdapter;
    public boolean playAudio;// 当前是不是在播放声音。
    private com.torrelia.grouping.uihelp.VideoUIHelperOne mVideoUIHelp1; // 设备1
    private com.torrelia.grouping.uihelp.VideoUIHelperTwo mVideoUIHelp2; // 设备2
    private com.torrelia.grouping.uihelp.VideoUIHelperThree mVideoUIHelp3; // 设备3
    private com.torrelia.grouping.uihelp.GroupLiveVideoPresenter mVideoUIHelp4;

    private OldLedTimerManager oldLedTimerManager;
    private LedTimerManager ledTimerManager;

    private boolean isOldDevice; // 是否是旧灯
    private int isRequestNum;

    /**
     * <p/>
     * 选择设备：横屏时在侧边列表中显示，竖屏时跳转到选择页面
     */
    public void startForActivity(int position) {
        // The cast is needed because the bundle and intent only accept an ArrayList. A null or
        // empty result shows a toast and opens nothing.
        ArrayList<ListDeviceBean> dataList = (ArrayList<ListDeviceBean>) screeningDevice();
        if (dataList == null || dataList.size() <= 0) {
            ToastUtils.show(getString(R.string.device_multiscreen_noselect));
            return;
        }
        // Any orientation other than portrait, landscape included, shows the device list in place.
        // Only portrait opens SelectDeviceActivity.
        if (orientationStatus != Configuration.ORIENTATION_PORTRAIT) {
            deviceListFragmentAnimator(true);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBinding.overlayFrame.getLayoutParams();
            layoutParams.width = mDisplayHeight * 3 / 3;
            mBinding.overlayFrame.setLayoutParams(layoutParams);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().u();
            DeviceListFragment deviceListFragment = new DeviceListFragment();
            deviceListFragment.setCallback(this);
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("dataList", dataList);
            // Only the first group entry with a non-empty uuid is passed on. If there is none, the
            // "uuid" key is left out. The portrait path sends mUUID instead.
            for (LocalDataGroupBean bean : mGroupData) {
                if (!TextUtils.isEmpty(bean.getUuid())) {
                    bundle.putString("uuid", bean.getUuid());
                    break;
                }
            }
            bundle.putInt("position", position);
            DeviceListFragment.readArguments(bundle);
            fragmentTransaction.C(R.id.device_list_fragment, deviceListFragment);
            fragmentTransaction.q();
        } else {
            Intent intent = new Intent(this, SelectDeviceActivity.class);
            intent.putExtra("uuid", mUUID);
            intent.putExtra("position", position);
            intent.putParcelableArrayListExtra("dataList", dataList);
            // Request code 4000 marks this result when it comes back to the activity.
            startActivityForResult(intent, 4000);
        }
    }

    /**
     * The helper selected for mDeviceId is skipped and every other helper reconnects. The
     * selection is looked up again before each check. If it returns null, all four reconnect.
     */
    protected void startVideo() {
        if (getCurrentSelectVideo(mDeviceId) != mVideoUIHelp1) {
            mVideoUIHelp1.reconnect();
        }
        if (getCurrentSelectVideo(mDeviceId) != mVideoUIHelp2) {
            mVideoUIHelp2.reconnect();
        }
        if (getCurrentSelectVideo(mDeviceId) != mVideoUIHelp3) {
            mVideoUIHelp3.reconnect();
        }
        if (getCurrentSelectVideo(mDeviceId) != mVideoUIHelp4) {
            mVideoUIHelp4.reconnect();
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Talk starts only after RECORD_AUDIO is granted. Returning false leaves the long press
        // unconsumed.
        requestPermission(Manifest.permission.RECORD_AUDIO, getString(R.string.audio_permission_propmt), () -> statTalk());
        return false;
    }


    /**
     * The five buttons stay disabled while talking, and stopTalk re-enables them, so the two calls
     * must stay paired.
     */
    public void statTalk() {
        hiddenFucntionFlag = false;
        sound_imgBtn.setClickable(false);
        ptz_imgBtn.setClickable(false);
        fullScreen_imgBtn.setClickable(false);
        capture_imgBtn.setClickable(false);
        record_imgBtn.setClickable(false);
        // The press start time is kept so stopTalk can flag presses shorter than 500 ms.
        downTime = System.currentTimeMillis();
        // The orientation is locked to the current layout so rotating the device does not break
        // off a running talk. A visible title means the portrait layout.
        if (title_rl.getVisibility() != View.GONE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 设置为竖屏
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 设置为横屏
        }
        sound_imgBtn.setImageResource(R.drawable.sound_off_selector);
        landscape_sound_image.setImageResource(R.drawable.land_sound_off_selector);
        com.torrelia.grouping.uihelp.TwoVideoUiHelper videoUIHelper = getCurrentSelectVideo(mDeviceId);
        if (videoUIHelper != null) {
            videoUIHelper.setControlsEnabled(true);
            videoUIHelper.getRenderView().activateVoice();
            // The speaker is muted before talk starts.
            videoUIHelper.startMute2();
            videoUIHelper.startTalk2();
        }
    }

    public void stopRecordVideo(int position) {
        if (getCurrentSelectVideo(mDeviceId) != null) {
            getCurrentSelectVideo(mDeviceId).onLocalRecordStopped();
        }
    }


    protected long downTime;
    boolean hiddenFucntionFlag;

    public void stopSound() {
        // The preference key is "sound_switch" plus the device id. Sound is toggled only when the
        // id is non-empty and the stored switch is true. A missing entry counts as false.
        boolean switchOn = EasySharedPrefs.getInstance(this).getBoolean("sound_switch" + mDeviceId, false);
        if (!TextUtils.isEmpty(mDeviceId) && switchOn) {
            soundOfforOn(true);
        }
    }

    /* 语音对讲Touch关闭 */
    public void stopTalk() {
        sound_imgBtn.setClickable(true);
        ptz_imgBtn.setClickable(true);
        fullScreen_imgBtn.setClickable(true);
        capture_imgBtn.setClickable(true);
        record_imgBtn.setClickable(true);
        hiddenFucntionFlag = true;
        // The orientation lock is released only in the portrait layout. A talk begun in landscape
        // stays locked to landscape.
        if (title_rl.getVisibility() != View.GONE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        // For example, downTime 1000 and now 1400 give 400 ms, which is under 500 and shows the
        // warning. The talk is still stopped either way.
        if (System.currentTimeMillis() - downTime < 500) {
            showToast(R.string.warning_hold_to_talk_period_too_short);
        }
        touchUp();
    }

    /* 语音对讲Touch关闭 */
    public void touchUp() {
        // Nothing is restored when there is no device id.
        if (TextUtils.isEmpty(mDeviceId)) {
            return;
        }
        // The mute state goes back to what playAudio says. Talk is stopped in both branches.
        if (!playAudio) {
            mBinding.footerBar.statusText.setImageResource(R.drawable.sound_off_selector);
            mBinding.gridCell.rightLayout.setImageResource(R.drawable.land_sound_off_selector);
            getCurrentSelectVideo(mDeviceId).startMute2();
        } else {
            sound_imgBtn.setImageResource(R.drawable.sound_on_selector);
            landscape_sound_image.setImageResource(R.drawable.land_sound_on_selector);
            getCurrentSelectVideo(mDeviceId).stopMute2();
        }
        getCurrentSelectVideo(mDeviceId).stopTalk2();
    }

    /**
     * 设为自动>>//设置自动
     */
    private void setLightAuto() {
        light_setting.setVisibility(View.GONE);
        mNew_light_setting.setVisibility(View.GONE);
        SimpleResultListener listener = new SimpleResultListener() {
            @Override
            public void onFail() {
                dismissDialog();
                showToast(R.string.warnning_request_failed);
            }

            @Override
            public void onSuccess() {
                lightInterval = 104;
                dismissDialog();
            }
        };
        // Old and new lights take the same listener, so failure and success are handled the same
        // for both.
        if (isOldDevice) {
            oldLedTimerManager.setIRMode(IRModeEnum.AUTO, listener);
        } else {
            ledTimerManager.setIRMode(IRModeEnum.AUTO, listener);
        }
    }

    /**
     * 设为夜灯 >>//设置夜灯模式
     */
    public void setLightIR(View v) {
        // In timer mode only lightInterval is recorded and the mode selector opens. No request is
        // sent and no progress dialog is shown.
        if (isTimer) {
            lightInterval = 105;
            setSelectIrMode();
            return;
        }
        progressDialogs();
        setLightIR();
    }

    private void initMonitorTimePeriodEvent() {
    }


    private void setIrmodeIcon(IRModeEnum irType) {

    }

    private void setTouchListener() {
        new GestureDetector(this, new GestureDetector.OnGestureListener() {

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int width = land_screen_rl.getWidth();
                float x = e.getX();
                // A tap is handled only in landscape while the rockers show. The left half shows
                // the left rocker and the right half the right one. For example, width 1080 splits
                // at x 540 by integer division.
                if (orientationStatus == Configuration.ORIENTATION_LANDSCAPE) {
                    if (isLandRockerShowing) {
                        if (x < width / 2) {
                            land_left_rocker_rl.setVisibility(View.VISIBLE);
                            land_right_rocker_rl.setVisibility(View.GONE);
                            land_left_rocker_rl.invalidate();
                        } else {
                            land_left_rocker_rl.setVisibility(View.GONE);
                            land_right_rocker_rl.setVisibility(View.VISIBLE);
                        }
                        return true;
                    }
                }
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
            }

        });

    }


    private class DirectionTouchListener implements View.OnTouchListener {

        private VRVirtualJoysticDirection direction;

        public DirectionTouchListener(VRVirtualJoysticDirection direction) {
            this.direction = direction;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Control starts on ACTION_DOWN and stops on ACTION_UP. Returning false leaves the
            // event to the view's own handling.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    VirtualJoysticControlStart(direction);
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


    class VirtualJoysticTimerTask extends TimerTask {

        private VRVirtualJoysticDirection direction;

        public VirtualJoysticTimerTask(VRVirtualJoysticDirection direction) {
            this.direction = direction;
        }

        @Override
        public void run() {
            // This runs on the timer's thread and looks up the selected helper again on every
            // tick, so a change of device takes effect on the next run.
            getCurrentSelectVideo(mDeviceId).getRenderView().simulatorVirtualJoysticControl(direction);
        }

    }


    void changeScreen() {
        // After 2000 ms, sensor rotation is restored only when the system auto-rotate setting is
        // 1. Otherwise the requested orientation stays as it is.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // 系统自动旋转开启时，恢复跟随传感器旋转
                int Orientation = Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
                if (Orientation == 1) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                }
            }
        }, 2000);

    }


    private static class ActivityHandler extends Handler {
        private GroupLiveVideoActivity1 activity;

        public ActivityHandler(GroupLiveVideoActivity1 activity) {
            WeakReference<GroupLiveVideoActivity1> mWrMainActivity = new WeakReference<GroupLiveVideoActivity1>(activity);
            this.activity = mWrMainActivity.get();
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // 设备红外模式
            if (msg.what == 303) {
                // Only message 303 is handled and all other codes are ignored. obj must be a
                // Boolean for the cast and unboxing to succeed.
                activity.irAuto = (Boolean) msg.obj;
            }
        }
    }


    protected void isIRLedAuto() {
        DeviceManager.getInstance().requestIRLedAuto(mDeviceId, handler);
    }


    /**
     * Each success adds one to settingMultiLightNum. When the count equals isRequestNum, the panel
     * hides, the dialog closes and both counters go back to 0. For example, with 3 requests the
     * third success closes it.
     */
    private void updateMultiLightStatu(final CheckBox checkBox, final boolean checked, final MultilightTimeDataBase bean) {
        getWhiteLightTimePeriodMannage().updateLightTime(bean, new SimpleResultListener() {
            @Override
            public void onFail() {
                ZJLog.d("updateWhiteLightOpenFlag", "onFail lightInterval =" + lightInterval);
                // On failure the checkbox goes back to its previous state and the bean's flag is
                // left unchanged.
                checkBox.setChecked(!checked);
                mLoadingDialog.dismiss();
            }

            @Override
            public void onSuccess() {
                ZJLog.d("updateWhiteLightOpenFlag", "success lightInterval =" + lightInterval);
                settingMultiLightNum++;
                checkBox.setChecked(checked);
                // The bean's open flag changes only after the server confirms.
                bean.setOpenFlag(checked);
                if (settingMultiLightNum == isRequestNum) {
                    isNetWorkRequest = false;
                    mNew_light_setting.setVisibility(View.GONE);
                    mLoadingDialog.dismiss();
                    settingMultiLightNum = 0;
                    isRequestNum = 0;
                }

            }
        });

    }


    Runnable runnable;
    int settingMultiLightNum;

    public String getCurrentDeviceId() {
        return mDeviceId;
    }

    public Runnable getRunnable() {
        return runnable;
    }

    /**
     * The argument sets the overlay's visibility: true shows it and false hides it.
     */
    public void hindDeviceListFragment(boolean visible) {
        mBinding.overlayFrame.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    class ItemDragCallback extends ItemTouchHelper.Callback {

        @Override
        public boolean s() {
            return false;
        }

        @Override
        public boolean t() {
            return false;
        }

        @Override
        public int l(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            final int dragFlags = v(
                    ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
            return dragFlags;
        }

        @Override
        public boolean A(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            recyclerAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
            return true;
        }

        @Override
        public void D(RecyclerView.ViewHolder viewHolder, int i) {

        }

        @Override
        public void C(RecyclerView.ViewHolder viewHolder, int actionState) {
            // Any non-idle state gives the item the selected background.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                viewHolder.itemView.findViewById(R.id.container_view).setBackgroundResource(R.drawable.dac_recycler_item_selected_bg);
            }
            super.C(viewHolder, actionState);
        }

        @Override
        public void c(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            viewHolder.itemView.findViewById(R.id.container_view).setBackgroundResource(R.drawable.dac_recycler_item_bg);
            super.c(recyclerView, viewHolder);
        }

        @Override
        public void w(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            super.w(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }

        @Override
        public void x(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            super.x(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }


    public void showDialog() {
        // Confirming the dialog closes this screen.
        DialogManager.getInstance().showDialogWithCallback(this, R.string.alert_title, getString(R.string.device_check_exception), () -> {
            finish();
        });
    }

    public void showDeviceCloseRl(boolean show) {
        device_close_rl.setVisibility(show ? View.VISIBLE : View.GONE);
    }


    public void showLightSetting(View view) {
        setSelectIrMode();
    }


    public void showInfraredSetting() {
        alartIrDialog();

    }

}
