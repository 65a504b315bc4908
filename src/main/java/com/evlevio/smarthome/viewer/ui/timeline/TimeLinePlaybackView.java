package com.evlevio.smarthome.viewer.ui.timeline;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evlevio.smarthome.viewer.R;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.ChargePackageBean;
import com.evlevio.smarthome.viewer.bean.config.NetworkBean;
import com.evlevio.smarthome.viewer.bean.config.TimeBean;
import com.evlevio.smarthome.viewer.business.impl.NativeClient;
import com.evlevio.smarthome.viewer.business.impl.NativeOld;
import com.evlevio.smarthome.viewer.constant.ChargeStatusEnum;
import com.evlevio.smarthome.viewer.constant.VODTypeEnum;
import com.evlevio.smarthome.viewer.ui.timeline.bean.EventFilterBean;
import com.evlevio.smarthome.viewer.util.DialogUtils;
import com.evlevio.smarthome.viewer.util.ZJUtil;
import com.haibin.calendarview.CalendarView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import wifi.WifiHelper;

class TimeLinePlaybackView extends FrameLayout implements TimeLineView.TimeLineCallback, EventRecyclerAdapter.EventItemListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private static final String TAG = "com.evlevio.smarthome.viewer.ui.timeline.b";

    private Context context;
    private String currentDate;
    private int width,height;
    private TimeStampHandler handler;
    private final int DELAY_MILLIS = 3000;
    private boolean showNavigationBar = false;
    private long curTimeStamp;
    private RelativeLayout.LayoutParams camera_bg_params;
    private boolean isPlayVoice;
    private boolean isAutoPlay = true;
    private boolean isTimeLine = true;
    private int timeLineSpeed = 1;
    private boolean pauseSpeed;//暂停加速
    private int cameraIndex = 0;
    private RelativeLayout.LayoutParams alarmIconParam;
    private ZJMediaRenderView hmMediaRenderView;
    private FrameLayout timeLineView_container;
    private TimeLineView timeLineView;
    private LinearLayout time_line;
    private int orientationStatus = 1;
    private boolean enableFilterEvent;
    private boolean isEnlarge = true;
    private RelativeLayout setting_rl, eventListView_rl;
    private ConstraintLayout noneMessageView;
    private DownloadView download_view;
    private boolean downloading = false;
    private RelativeLayout download_rl;
    private String downloadStartTime;
    private String smartEndTime;
    private String downloadEndTime;
    private TextView cancel_download, start_download;
    private TextView download_prompt, current_day_tv;
    private View cancel_view;
    private LinearLayout bottom_ll;
    private int oldPos,newPos;
    private LinearLayout timeline_download;
    private LinearLayout timeline_speed,timeline_calendar,timeline_sound;
    private RecyclerView event_recyclerView;
    private ImageView timeline_menu_iv,mute_iv;
    private TextView event_count_tv;
    private CalendarView calendar_view;
    private RelativeLayout detail_container_rl, no_video_rl, relayout_camera_bg;
    private ImageView zoom_iv,iv_camera_bg;
    private CustomImageView alarm_image_iv;
    private LinearLayout calendar_layout;
    private FrameLayout calendar_fl;
    private RelativeLayout play_control_rl, progressBar_rl, back_rl;
    private TextView calendar_year_text, calendar_month_text, current_time_tv;
    private EventFilterAdapter eventFilterAdapter;
    private RecyclerView event_filter_list,select_event_filter_list;
    private RelativeLayout event_filter_menu;
    private Boolean isNotEventList = false;
    private View filter_confirm_btn;
    private View line;
    private LinearLayout control_video_ll;
    private ImageButton arrow_left_btn,arrow_right_btn,replay_imgBtn,play_imgBtn,forward_imgBtn;
    private ConstraintLayout filter_view,event_filter_background_view,background_view;
    private ImageView speed_iv,mark_smart_iv,mark_3x_iv,mark_2x_iv,mark_common_iv,line_image;
    private View speed_smart, speed_3x, speed_2x, speed_common;
    private ConstraintLayout speed_select_view;
    private TextView speed_tv;
    private TextView speed_loading_tv;
    private boolean isDownloadVisible = true;
    private long finalTimeStamp;
    private String displayDate;
    private String mGivenTime;
    private RelativeLayout timeline_menu;
    private String iconPath;
    private Map<String,String> recordIconPathMap = new HashMap<>();//本地录像图标
    private Map<String,String> cloudIconPathMap = new HashMap<>();//云端录像图标
    private boolean hasCall;
    private TextView title_name;
    private String deviceId;
    private String deviceName;
    private TimeBean mTimeBean;
    private List<ChargePackageBean> chargePackageList;
    private DialogUtils dialog;
    private boolean isLatest;//是否在最新视频时间轴
    private boolean noVideo;//当前时间轴是否无录像
    private EventRecyclerAdapter eventRecyclerAdapter;
    private HMTimeLineView.DownloadVideoCallback downloadVideoCallback;
    private int timeLineMode = 1002;
    private boolean showDownload;
    private boolean supportFace;
    private ImageView filter_iv;
    private List<EventFilterBean> eventFilterBeans;
    private EventFilterBean eventFilterBean;
    private ImageView full_screen;
    private String curPlayTime;
    private FragmentManager mFragmentManager;
    private SelectEventFilterAdapter selectEventFilterAdapter;
    private boolean supportHuman;

    private boolean isSpeedPlayVisible = true;
    private List<String> calendarInfoList = new ArrayList<>();
    private RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.a);
    private boolean isDownloadImageSuccess = false;
    private io.reactivex.disposables.c_2 disposable;
    private Animation alpha_in,alpha_out;
    private boolean pauseVideo;
    private List<EventFilterBean> timeLineEventFilterBeans;
    private boolean needCheckFilter;
    private boolean checkFiltered;
    private boolean isPersian = false;
    private ArrayList<EventFilterBean> selectEventFilter = new ArrayList<>();

    ZJMediaRenderView.StreamChannelCreatedCallback streamChannelCreatedCallback = new ZJMediaRenderView.StreamChannelCreatedCallback() {
        @Override
        public void onStreamChannelCreated() {

        }
    };

    /**
     * 播放是否有图像
     */
    private boolean revFirstFrame;

    ZJMediaRenderView.FirstVideoFrameShowCallback firstVideoFrameShowCallback = new ZJMediaRenderView.FirstVideoFrameShowCallback() {
        @Override
        public void onFirstVideoFrameShow() {
            // Set on the callback thread before the post, so it is true before voice is activated
            // on the handler's looper.
            revFirstFrame = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    hmMediaRenderView.activateVoice();
                    recvFirstVideoFrame();
                }
            });
        }
    };

    ZJMediaRenderView.PlayCallback playCallback = new ZJMediaRenderView.PlayCallback() {
        @Override
        public void onPlayState(VODTypeEnum vodTypeEnum, int identifier) {
            // Both TEARDOWN and CLOSE count as the end of playback.
            if (vodTypeEnum == VODTypeEnum.TEARDOWN || vodTypeEnum == VODTypeEnum.CLOSE){
                handler.post(() -> notifyPlayEnd());
            }
        }
        private void notifyPlayEnd(){
            playEnd();
        }
    };

    ZJMediaRenderView.TimeStampChangedCallback timeStampChangedCallback = new ZJMediaRenderView.TimeStampChangedCallback() {

        @Override
        public void onTimeStampChanged(final long timestamp) {
            ZJLog.d("HMTimeLineViewBase", "timestamp = " + timestamp);
            // Non-positive timestamps are dropped, so curTimeStamp keeps the last positive value.
            if (timestamp <= 0) {
                return;
            }
            // UI and field updates from the player callback are posted to handler and run on its
            // looper.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    curTimeStamp = timestamp;
                    updateTimeStamp();
                    if(progressBar_rl.getVisibility()==View.VISIBLE){
                        progressBar_rl.startAnimation(alpha_in);
                        progressBar_rl.setVisibility(View.GONE);
                    }
                }
            });
        }
    };

    BaseTimeLineView.OnScrollListener onScrollListener = new BaseTimeLineView.OnScrollListener() {
        @Override
        public void onScrollStart() {
            if (play_control_rl.getVisibility() == View.VISIBLE) {
                play_control_rl.startAnimation(alpha_in);
                play_control_rl.setVisibility(View.GONE);
            }
            if (progressBar_rl.getVisibility() == View.VISIBLE) {
                progressBar_rl.startAnimation(alpha_in);
                progressBar_rl.setVisibility(View.GONE);
            }
            if (calendar_layout.getVisibility() == View.VISIBLE || calendar_fl.getVisibility() == View.VISIBLE) {
                calendar_layout.setVisibility(View.GONE);
                calendar_fl.setVisibility(View.GONE);
                // Closing the calendar restores the detail container's elevation; setElevation
                // exists only from API 21.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    detail_container_rl.setElevation(ZJUtil.dp2px(context, context.getResources().getDimension(R.dimen.dp_2)));
                }
            }
            // While a download range is being chosen, scrolling only moves the start marker and
            // leaves playback alone.
            if (downloading) {
                download_view.setDownloadStartPos(timeLineView.getPositionByTime(downloadStartTime));
            } else if (timeLineSpeed == 1) {
                stopStream();
            } else {
                stopSpeedPlay();
                if (timeLineSpeed == 101) {
                    smartEndTime = "";
                    timeLineSpeed = 100;
                }
            }
        }

        @Override
        public void onScrollEnd(String time, int position) {
            if (isTimeLine) {
                timeline_download.setClickable(true);
            }
            zoom_iv.setClickable(true);
            if (timeLineView.scalePosMap != null && timeLineView.scalePosMap.size() > 0) {
                // At or above topPos the label shows the time part of latestTime ("yyyy-MM-dd
                // HH:mm:ss" split at the space); at or below bottomPos it shows midnight.
                if (position <= timeLineView.topPos && timeLineView.latestTime != null) {
                    current_time_tv.setText(timeLineView.latestTime.split(" ")[1]);
                } else if (position >= timeLineView.bottomPos) {
                    current_time_tv.setText("00:00:00");
                } else {
                    refreshCurTime(time);
                }
            } else {
                refreshCurTime(time);
            }
            curPlayTime = time;
            showImageByTime(time, false);
            if (downloading) {
                // The start button is enabled and greyed out again after every scroll, following
                // checkDownload for the new range.
                if (checkDownload()) {
                    start_download.setClickable(true);
                    start_download.setTextColor(getResources().getColor(R.color.color_333333));
                } else {
                    start_download.setClickable(false);
                    start_download.setTextColor(getResources().getColor(R.color.color_A5A5A5));
                }
            } else if (timeLineSpeed != 1) {
                // Speed playback restarts only once image download has succeeded; otherwise it
                // stays stopped after the scroll.
                if (isDownloadImageSuccess) {
                    stopSpeedPlay();
                    startSpeedPlay();
                }
            } else {
                stopStream();
                playVideo(time);
            }
        }

        @Override
        public void onScroll(String time, int position) {
            // Only finger drags update the preview and the download range; programmatic scrolls
            // such as scrollTo return here.
            if (!timeLineView.isTouch) {
                return;
            }
            // Download and zoom stay disabled while dragging; onScrollEnd enables them again, and
            // download only in timeline mode.
            if (timeline_download.isClickable()) {
                timeline_download.setClickable(false);
            }
            zoom_iv.setClickable(false);
            refreshCurTime(time);
            showImageByTime(time, false);
            if (downloading) {
                long calculateTime = ZJUtil.calculateTime(downloadStartTime, time, "yyyy-MM-dd HH:mm:ss");
                Log.e(TAG, "onScroll: downloadStartTime:" + downloadStartTime + ",time:" + time + ",diff:" + calculateTime);
                // 下载时长最多半小时
                if (calculateTime <= 1800000L && calculateTime >= -1800000L) {
                    downloadEndTime = time;
                    download_view.setDuration(Math.abs(calculateTime));
                } else {
                    // A positive difference puts the end 30 minutes before the start, a negative
                    // one 30 minutes after. For example, a start of 10:00:00 clamps to 09:30:00 or
                    // 10:30:00.
                    if (calculateTime > 0) {
                        // In right-to-left layouts the clamped end is worked out by converting to
                        // a timestamp and back through NativeClient, not by formatted-date
                        // arithmetic.
                        if (ZJUtil.isRtl()) {
                            long endStamp = NativeClient.getInstance().dateToStamp(downloadStartTime) - 1800000L;
                            downloadEndTime = NativeClient.getInstance().stampToDate(endStamp);
                        } else {
                            downloadEndTime = ZJUtil.calculateByMilliSecond(downloadStartTime, "yyyy-MM-dd HH:mm:ss", -1800000L);
                        }
                    } else if (ZJUtil.isRtl()) {
                        long endStamp = NativeClient.getInstance().dateToStamp(downloadStartTime) + 1800000L;
                        downloadEndTime = NativeClient.getInstance().stampToDate(endStamp);
                    } else {
                        downloadEndTime = ZJUtil.calculateByMilliSecond(downloadStartTime, "yyyy-MM-dd HH:mm:ss", 1800000L);
                    }
                    // Pulls the timeline back to the clamped end so the handle cannot sit past the
                    // 30-minute limit; this scroll is programmatic, so onScroll ignores it.
                    scrollTo(downloadEndTime);
                    download_view.setDuration(1800000L);
                }
                download_view.setDownloadEndPos(timeLineView.getPositionByTime(downloadEndTime));
            }
        }
    };

    BaseTimeLineView.OnPlayTimeLineListener playTimeLineListener = new BaseTimeLineView.OnPlayTimeLineListener() {
        @Override
        public void onPlay(String time) {
            // Timeline play requests are ignored while paused or at any speed other than 1; an
            // empty time shows the no-video view instead of playing.
            if (!pauseVideo && timeLineSpeed == 1) {
                stopStream();
                if (timeLineView.timeLineVideoList != null && timeLineView.timeLineVideoList.size() > 0) {
                    control_video_ll.setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(time)) {
                    showNoVideoView();
                } else {
                    curPlayTime = time;
                    showImageByTime(time, false);
                    refreshCurTime(time);
                    playVideo(time);
                }
            }
        }
    };

    e_2<Bitmap> target = new e_2<Bitmap>() {
        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            // Fisheye frames are cropped before display; the crop runs on the callback thread and
            // only the view update is posted.
            Bitmap bitmap = ZJUtil.isFishCamera(deviceId) ? ZJUtil.cropFishBitmap(resource) : resource;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // A loaded preview image replaces the no-video view.
                    if (no_video_rl.getVisibility() == View.VISIBLE) {
                        no_video_rl.setVisibility(View.GONE);
                    }
                    alarm_image_iv.setImageBitmap(bitmap);
                }
            });
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {

        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {

        }
    };

    /**
     * Fades out and hides the play controls if they are still shown.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (play_control_rl.getVisibility() == View.VISIBLE) {
                play_control_rl.startAnimation(alpha_in);
                play_control_rl.setVisibility(View.GONE);
            }
        }
    };

    Runnable chargeRunnable = new Runnable() {
        @Override
        public void run() {
            getTimeLineData(0);
        }
    };

    public TimeLinePlaybackView(Context context) {
        super(context);
        init(context);
    }

    private void backPressed() {
        // In landscape, back returns to portrait and tells the render view. Only in portrait does
        // it stop the stream, destroy and finish the Activity, so context must be an Activity.
        if (orientationStatus == 2) {
            orientationStatus = 1;
            hmMediaRenderView.orientationChanged(1);
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            stopStream();
            destroy();
            ((Activity) context).finish();
        }
    }

    /**
     * Decides whether a recording may be downloaded, showing a buy or not-supported dialog when it
     * may not.
     */
    private boolean canDownload(NetworkBean bean) {
        ZJLog.d(TAG, "BuildConfig.FLAVOR:Care");
        boolean support4G = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getDeviceInfo().isSupport4G();
        // Devices that support 4G may always download.
        if (support4G) {
            return true;
        }
        WifiHelper wifiHelper = new WifiHelper().with(context);
        // 手机与设备是否在同一网段
        boolean sameSubnet;
        // Without network info for the device the two are treated as on different subnets.
        if (wifiHelper != null && bean != null) {
            String phoneIp = wifiHelper.getIpAddress();
            String ipAddress = bean.getIpAddress();
            sameSubnet = (!TextUtils.isEmpty(phoneIp) ? phoneIp.substring(0, phoneIp.lastIndexOf('.')) : "")
                    .equals(!TextUtils.isEmpty(ipAddress) ? ipAddress.substring(0, ipAddress.lastIndexOf('.')) : "");
        } else {
            sameSubnet = false;
        }
        ZJLog.d(TAG, "getWifiSSID:" + (bean != null ? bean.getWifiSSID() : "") + "  currentWifi = " + wifiHelper.getSSID());
        if (NativeOld.getInstance().isOldDevice(deviceId) == 1 && sameSubnet) {
            return true;
        }
        if (NativeOld.getInstance().isOldDevice(deviceId) != 1 && sameSubnet) {
            return true;
        }
        // Outside the subnet, a device without cloud support cannot download at all.
        if (!ZJViewerSdk.getInstance().newIoTInstance(deviceId).getInnerIoTInfo().isSupportCloud()) {
            openDialogToBuyCloud(R.string.remote_download_not_supported, R.string.ok_btn, deviceId, false, false);
            return false;
        }
        boolean hasCloudService = false;
        // At least one package with status IN_EFFECT is required; a null or empty list shows the
        // buy dialog and returns false.
        if (chargePackageList != null && chargePackageList.size() > 0) {
            for (ChargePackageBean chargePackageBean : chargePackageList) {
                if (chargePackageBean.getStatus() == ChargeStatusEnum.IN_EFFECT) {
                    hasCloudService = true;
                    break;
                }
            }
        }
        if (!hasCloudService) {
            openDialogToBuyCloud(R.string.client_download_sdcard_record_buy_cloud_service_dialog_tips,
                    R.string.cloudlist_cloud_service_get_btn, deviceId, true, true);
        }
        return hasCloudService;
    }

    /**
     * Leaves download mode and restores the normal layout, the timeline position and playback.
     */
    private void cancelDownload() {
        downloading = false;
        bottom_ll.setVisibility(View.VISIBLE);
        download_rl.setVisibility(View.GONE);
        download_view.setVisibility(GONE);
        setAboveId(R.id.bottom_ll);

        eventRecyclerAdapter.setDownloadMode(false);
        zoom_iv.setVisibility(VISIBLE);
        timeline_menu.setVisibility(isNotEventList ? View.GONE : View.VISIBLE);
        filter_iv.setVisibility(enableFilterEvent ? VISIBLE : GONE);
        FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) time_line.getLayoutParams();
        // Restores the timeline's top margin to dp_50 for normal mode.
        param.topMargin = getResources().getDimensionPixelSize(R.dimen.dp_50);
        time_line.setLayoutParams(param);
        if (isTimeLine) {
            timeLineView.setDownloading(false, 0);
            // Scrolls back to oldPos, the position kept from before download mode.
            timeLineView.smoothScrollTo(0, oldPos);
            // The chosen start becomes the current play time; this must run before
            // downloadStartTime is cleared below.
            if (!TextUtils.isEmpty(downloadStartTime)){
                refreshCurTime(downloadStartTime);
                curPlayTime = downloadStartTime;
            }
        } else {
            event_filter_menu.setVisibility(View.VISIBLE);
        }
        // The marker view and both range times are reset so the next download starts from scratch.
        download_view.reset();
        downloadStartTime = "";
        downloadEndTime = "";
        resumeVideo();
        // Clears the pause flag together with resuming the video.
        if (pauseSpeed){
            pauseSpeed = false;
        }
    }

    private static class TimeStampHandler extends Handler {
        private TimeLinePlaybackView mViewer;

        public TimeStampHandler(Looper looper, TimeLinePlaybackView viewer) {
            super(looper);
            mViewer = new WeakReference<>(viewer).get();
        }

        @Override
        public void handleMessage(Message msg) {
            // Only message 1000 is handled; it refreshes the displayed timestamp.
            if (msg.what != 1000) {
                return;
            }
            mViewer.updateTimeStamp();
        }
    }

}
