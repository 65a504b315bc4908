package com.evlevio.smarthome.viewer.ui.timeline;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evlevio.smarthome.viewer.R;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.ChargePackageBean;
import com.evlevio.smarthome.viewer.business.impl.NativeClient;
import com.evlevio.smarthome.viewer.callback.IChargePackageCallback;
import com.evlevio.smarthome.viewer.constant.VODTypeEnum;
import com.evlevio.smarthome.viewer.ui.persiancalendar.bean.DateConverter;
import com.evlevio.smarthome.viewer.ui.persiancalendar.bean.PersianDate;
import com.evlevio.smarthome.viewer.ui.timeline.bean.EventFilterBean;
import com.evlevio.smarthome.viewer.util.EventFilterCodec;
import com.evlevio.smarthome.viewer.util.ZJUtil;
import com.google.gson.reflect.TypeToken;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class TimeLinePlaybackView extends FrameLayout
        implements TimeLineView.TimeLineCallback, EventRecyclerAdapter.EventItemListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private static final String TAG;
    private boolean checkFiltered;

    public TimeLinePlaybackView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Calls updateTimeStamp on the given looper for message 1000. Other message codes are ignored.
     */
    private static class TimeStampHandler extends Handler {

        private TimeLinePlaybackView owner;

        public TimeStampHandler(@NonNull Looper looper, TimeLinePlaybackView owner) {
            super(looper);
            WeakReference<TimeLinePlaybackView> mHTypedObjectWeakReference = new WeakReference<>(owner);
            this.owner = mHTypedObjectWeakReference.get();
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1000:
                    owner.updateTimeStamp();
                    break;
            }
        }
    }

    private final int DELAY_MILLIS = 3000;
    private int timeLineMode = 1002;
    private Context context;
    private TimeStampHandler handler;
    private Map<String, String> recordIconPathMap = new HashMap<>();
    private Map<String, String> cloudIconPathMap = new HashMap<>();
    private Animation alpha_in;
    private CustomImageView alarm_image_iv;
    //当前播放的监控id
    private String deviceId;
    //当前播放的时间戳
    private long curTimeStamp;
    //当前播放的时间 yyyy-MM-dd HH:mm:ss
    private String curPlayTime;
    private String downloadStartTime;
    private String downloadEndTime;
    private int cameraIndex = 0;
    //是否自动回放
    private boolean isAutoPlay = true;
    // 用户手势触摸控制音视频状态
    private boolean pauseVideo;
    private boolean isEnlarge = true;
    private TimeLineView timeLineView;
    private LinearLayout control_video_ll;
    private ImageView zoom_iv;
    private LinearLayout timeline_speed;
    private LinearLayout timeline_download;
    private RelativeLayout progressBar_rl;
    private RelativeLayout play_control_rl;
    private LinearLayout calendar_layout;
    private RelativeLayout detail_container_rl;
    private FrameLayout calendar_fl;
    private RelativeLayout no_video_rl;
    private String currentDate, displayDate;
    private TextView current_time_tv;
    private TextView current_day_tv;
    // 记录视频是否接收到第一帧数据
    private boolean revFirstFrame;
    private ZJMediaRenderView hmMediaRenderView;
    private int orientationStatus = 1;
    private boolean isTimeLine = true;
    //是否在下载
    private boolean downloading = false;
    private DownloadView download_view;
    private TextView start_download;
    private String mGivenTime;
    private boolean showNavigationBar = false;
    private int timeLineSpeed = 1;
    private String smartEndTime;
    private boolean needCheckFilter;
    private List<String> calendarInfoList = new ArrayList<>();
    private RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.a);
    private EventRecyclerAdapter eventRecyclerAdapter;
    private List<ChargePackageBean> chargePackageList;
    private List<EventFilterBean> timeLineEventFilterBeans;
    private boolean isSpeedPlayVisible = true;
    private Boolean isNotEventList = Boolean.FALSE;
    private boolean isDownloadVisible = true;
    private boolean isPersian = false;
    private ArrayList<EventFilterBean> selectEventFilter = new ArrayList<>();

    protected void startTimeLine(String deviceId, String startTime, int timeLineMode, int showEventType) {
        ZJLog.i(TAG, "startTimeLine deviceId:" + deviceId + ",startTime:" + startTime + ",timeLineMode:" + timeLineMode + ",eventType:" + showEventType);
        onShowProgressDialog();
        this.deviceId = deviceId;
        this.mGivenTime = startTime;
        this.timeLineMode = timeLineMode;
        // 0 leaves the timeline's current event type unchanged.
        if (showEventType != 0) {
            timeLineView.setShowEventType(showEventType);
        }
        //初始化时显示的日期
        if (TextUtils.isEmpty(mGivenTime)) {
            if (isPersian) {
                displayDate = new PersianDate().getFormatDate();
            } else {
                displayDate = ZJUtil.date2String("yyyy-MM-dd");
            }
            //用来使用时间轴播放
            currentDate = ZJUtil.date2StringGMT("yyyy-MM-dd");
        } else {
            if (isPersian) {
                // If the Persian conversion throws, displayDate keeps its previous value.
                try {
                    displayDate = DateConverter.getPersianDateFormat(mGivenTime, "yyyy-MM-dd HH:mm:ss");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                displayDate = ZJUtil.dateString2dateString(mGivenTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
            }
            currentDate = ZJUtil.dateString2dateStringGMT(mGivenTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
        }

        // The speed button is shown only when speed playback is supported and the view is in
        // timeline display.
        if (isSupportSpeed() && isTimeLine) {
            timeline_speed.setVisibility(VISIBLE);
        } else {
            timeline_speed.setVisibility(GONE);
        }
        current_day_tv.setText(displayDate);
        eventRecyclerAdapter.setDeviceAndMode(deviceId, timeLineMode);
        initHmGLMediaView();

        // 发送获取时间线的请求
        if (timeLineMode == 1002) {
            // In mode 1002 the timeline is requested at once with 0 days. The charge package
            // result is only stored and does not reload the timeline.
            getTimeLineData(0);
            //云存套餐
            ZJViewerSdk.getInstance().getChargeInstance().getDeviceChargePackage(deviceId, new IChargePackageCallback() {
                @Override
                public void onSuccess(List<ChargePackageBean> chargePackageBeans, int requestId) {
                    chargePackageList = chargePackageBeans;
                    ZJLog.d("HMTimeLineViewBase", "chargePackageList = " + (chargePackageBeans != null ? chargePackageBeans.size() : -1));
                }

                @Override
                public void onError(int errCode) {
                    ZJLog.d("HMTimeLineViewBase", "errorCode = " + errCode);
                }
            });

        } else {
            // Fallback: if neither charge-package callback arrives within 5000 ms, the timeline is
            // loaded with 0 storage days. If a reply comes after that, getTimeLineData runs a
            // second time with the package's day count.
            handler.postDelayed(chargeRunnable, 5000);
            //云存套餐
            ZJViewerSdk.getInstance().getChargeInstance().getDeviceChargePackage(deviceId, new IChargePackageCallback() {
                @Override
                public void onError(int errCode) {
                    handler.removeCallbacks(chargeRunnable);
                    //本地时间  0天的套餐
                    getTimeLineData(0);
                    ZJLog.d("HMTimeLineViewBase", "errorCode = " + errCode);
                }

                @Override
                public void onSuccess(List<ChargePackageBean> chargePackageBeans, int requestId) {
                    chargePackageList = chargePackageBeans;
                    handler.removeCallbacks(chargeRunnable);
                    getTimeLineData(getChargeStorageDay(chargePackageBeans));
                    ZJLog.d("HMTimeLineViewBase", "chargePackageList = " + (chargePackageBeans != null ? chargePackageBeans.size() : -1));
                }
            });
        }

        // Saved event filters are per device, under "check_info_" + deviceId. When nothing is
        // stored, timeLineEventFilterBeans keeps whatever value it already had.
        SharedPreferences checkInfoSp = context.getSharedPreferences("check_info_" + deviceId, Context.MODE_PRIVATE);
        String eventTypeListJson = checkInfoSp.getString("check_filter_event", "");
        if (!TextUtils.isEmpty(eventTypeListJson)) {
            timeLineEventFilterBeans = EventFilterCodec.fromJson(eventTypeListJson, new TypeToken<ArrayList<EventFilterBean>>() {
            }.getType());
        }
        initEventFilterLayout();
        initSelectEventFilterLayout();
        // Both layouts are built before the filter-check flags are reset, so the next check starts
        // from the layout just shown.
        needCheckFilter = true;
        checkFiltered = false;
    }

    protected void stopStream() {
        // The first-frame flag is cleared before the stream stops, so a late frame callback from
        // the old stream can still set it again. Timeline downloading resumes after the stop.
        revFirstFrame = false;
        hmMediaRenderView.stopStream();
        timeLineView.resumeDownload();
    }

    ZJMediaRenderView.StreamChannelCreatedCallback streamChannelCreatedCallback = new ZJMediaRenderView.StreamChannelCreatedCallback() {
        @Override
        public void onStreamChannelCreated() {
        }
    };

    ZJMediaRenderView.FirstVideoFrameShowCallback firstVideoFrameShowCallback = new ZJMediaRenderView.FirstVideoFrameShowCallback() {
        @Override
        public void onFirstVideoFrameShow() {
            // The flag is set on the callback thread, while voice activation and UI work are
            // posted to the handler.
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
        public void onPlayState(VODTypeEnum vodType, int state) {
            // Both TEARDOWN and CLOSE end playback. Other states are ignored.
            if (vodType == VODTypeEnum.TEARDOWN || vodType == VODTypeEnum.CLOSE) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        playEnd();
                    }
                });
            }
        }
    };

    ZJMediaRenderView.TimeStampChangedCallback timeStampChangedCallback = new ZJMediaRenderView.TimeStampChangedCallback() {
        @Override
        public void onTimeStampChanged(long timeStamp) {
            ZJLog.d("HMTimeLineViewBase", "timestamp = " + timeStamp);
            // Non-positive timestamps are dropped, so curTimeStamp is only ever set to a positive
            // value from this callback.
            if (timeStamp <= 0) {
                return;
            }
            // The timestamp is stored and the UI updated on the handler's thread. The loading
            // overlay fades out on the first valid timestamp.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    curTimeStamp = timeStamp;
                    updateTimeStamp();
                    if (progressBar_rl.getVisibility() == View.VISIBLE) {
                        progressBar_rl.startAnimation(alpha_in);
                        progressBar_rl.setVisibility(View.GONE);
                    }
                }
            });
        }
    };

    /**
     * Fades out and hides the play controls if they are still visible.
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

    private boolean isDownloadImageSuccess = false;

    /**
     * Loads the timeline with 0 storage days when the charge-package reply is late.
     */
    Runnable chargeRunnable = new Runnable() {
        @Override
        public void run() {
            getTimeLineData(0);
        }
    };

    e_2<Bitmap> target = new e_2<Bitmap>() {
        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            // 鱼眼设备的预览图需要先裁剪
            final Bitmap showBitmap = ZJUtil.isFishCamera(deviceId) ? ZJUtil.cropFishBitmap(resource) : resource;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // A loaded preview replaces the no-video view.
                    if (no_video_rl.getVisibility() == View.VISIBLE) {
                        no_video_rl.setVisibility(View.GONE);
                    }
                    alarm_image_iv.setImageBitmap(showBitmap);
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

    BaseTimeLineView.ScrollListener onScrollListener = new BaseTimeLineView.ScrollListener() {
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
                calendar_fl.setVisibility(GONE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    detail_container_rl.setElevation(ZJUtil.dp2px(context, context.getResources().getDimension(R.dimen.dp_2)));
                }
            }

            // While selecting a download range, scrolling only moves the start marker and leaves
            // playback alone. At speed 1 the stream is stopped. At any other speed, speed play
            // stops, and speed 101 falls back to 100 with smartEndTime cleared.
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
        public void onScrollFinished(String time, int timeLinePos) {
            if (isTimeLine) {
                timeline_download.setClickable(true);
            }
            zoom_iv.setClickable(true);
            // The label at the scroll edges is fixed: at or above topPos it shows the clock part
            // of latestTime (the text after the space in "yyyy-MM-dd HH:mm:ss"), and at or below
            // bottomPos it shows 00:00:00.
            if (timeLineView.scalePosMap != null && timeLineView.scalePosMap.size() > 0) {
                if (timeLinePos <= timeLineView.topPos && timeLineView.latestTime != null) {
                    String[] timesArray = timeLineView.latestTime.split(" ");
                    current_time_tv.setText(timesArray[1]);
                } else if (timeLinePos >= timeLineView.bottomPos) {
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
                if (checkDownload()) {
                    start_download.setClickable(true);
                    start_download.setTextColor(getResources().getColor(R.color.color_333333));
                } else {
                    start_download.setClickable(false);
                    start_download.setTextColor(getResources().getColor(R.color.color_A5A5A5));
                }
            } else {
                // Speed playback is restarted from the new position only after a preview image has
                // loaded.
                if (timeLineSpeed != 1) {
                    if (isDownloadImageSuccess) {
                        stopSpeedPlay();
                        startSpeedPlay();
                    }
                } else {
                    //停止播放
                    stopStream();
                    //恢复播放
                    playVideo(time);
                }
            }
        }

        @Override
        public void onScrolling(String time, int timeLinePos) {
            // Scrolling not driven by touch is ignored here.
            if (!timeLineView.isTouch) return;
            if (timeline_download.isClickable()) {
                timeline_download.setClickable(false);
            }
            zoom_iv.setClickable(false);
            refreshCurTime(time);
            showImageByTime(time, false);

            // While downloading, the dragged time becomes the end of the download range.
            if (downloading) {
                long diff = ZJUtil.calculateTime(downloadStartTime, time, "yyyy-MM-dd HH:mm:ss");
                Log.e(TAG, "onScroll: downloadStartTime:" + downloadStartTime + ",time:" + time + ",diff:" + diff);
                // 下载区间最长 30 分钟
                if (diff <= 30 * 60 * 1000 && diff >= -30 * 60 * 1000) {
                    downloadEndTime = time;
                    download_view.setDuration(Math.abs(diff));
                } else {
                    // Past the limit, the end is clamped to exactly 30 minutes from the start. A
                    // positive diff clamps to 30 minutes before the start, a negative one to 30
                    // minutes after, and the timeline is scrolled back to that clamped end.
                    if (diff > 0) {
                        //选择立面一段区间
                        if (ZJUtil.isRtl()) {
                            long stamp = NativeClient.getInstance().dateToStamp(downloadStartTime);
                            downloadEndTime = NativeClient.getInstance().stampToDate(stamp - 30 * 60 * 1000);
                        } else {
                            downloadEndTime = ZJUtil.calculateByMilliSecond(downloadStartTime, "yyyy-MM-dd HH:mm:ss", -30 * 60 * 1000);
                        }
                    } else {
                        //选择了下面一段区间
                        if (ZJUtil.isRtl()) {
                            long stamp = NativeClient.getInstance().dateToStamp(downloadStartTime);
                            downloadEndTime = NativeClient.getInstance().stampToDate(stamp + 30 * 60 * 1000);
                        } else {
                            downloadEndTime = ZJUtil.calculateByMilliSecond(downloadStartTime, "yyyy-MM-dd HH:mm:ss", 30 * 60 * 1000);
                        }

                    }

                    scrollTo(downloadEndTime);
                    download_view.setDuration(30 * 60 * 1000L);
                }
                download_view.setDownloadEndPos(timeLineView.getPositionByTime(downloadEndTime));
            }
        }
    };

    BaseTimeLineView.PlayTimeLineListener playTimeLineListener = new BaseTimeLineView.PlayTimeLineListener() {
        @Override
        public void onPlayTime(String currentPlayTime) {
            // Timeline-driven playback is skipped while the user has paused or a non-1 speed is
            // active.
            if (pauseVideo || timeLineSpeed != 1) {
                return;
            }
            //停止播放
            stopStream();
            // The playback controls are shown only when the timeline has at least one video.
            if (timeLineView.timeLineVideoList != null && timeLineView.timeLineVideoList.size() > 0) {
                control_video_ll.setVisibility(View.VISIBLE);
            }
            // An empty time means there is no recording at this position.
            if (TextUtils.isEmpty(currentPlayTime)) {
                showNoVideoView();
            } else {
                curPlayTime = currentPlayTime;
                showImageByTime(currentPlayTime, false);
                refreshCurTime(currentPlayTime);
                //恢复播放
                playVideo(currentPlayTime);
            }
        }
    };

}
