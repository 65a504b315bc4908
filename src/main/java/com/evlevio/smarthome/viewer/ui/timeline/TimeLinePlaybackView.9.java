package com.evlevio.smarthome.viewer.ui.timeline;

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
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.business.impl.NativeClient;
import com.evlevio.smarthome.viewer.constant.VODTypeEnum;
import com.evlevio.smarthome.viewer.ui.timeline.bean.EventFilterBean;
import com.evlevio.smarthome.viewer.util.ZJUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Playback screen that ties the render view to a scrollable timeline. It also covers download
 * range selection, speed playback and event thumbnails.
 */
class TimeLinePlaybackView extends FrameLayout
        implements TimeLineView.TimeLineCallback, EventRecyclerAdapter.EventItemListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private static final String TAG = TimeLinePlaybackView.class.getSimpleName();

    private final int DELAY_MILLIS = 3000;
    private Context context;

    private String deviceId;

    private TimeLineView timeLineView;

    private LinearLayout control_video_ll;
    private LinearLayout timeline_download;
    private RelativeLayout progressBar_rl;
    private RelativeLayout play_control_rl;
    private RelativeLayout detail_container_rl;
    private DownloadView download_view;
    private String downloadStartTime;
    private String downloadEndTime;
    private String smartEndTime;

    private int timeLineMode = 1002;
    private int timeLineSpeed = 1;
    private int cameraIndex = 0;
    private boolean isAutoPlay = true;

    private Animation alpha_in;

    private boolean pauseVideo;

    private boolean isEnlarge = true;
    private ImageView zoom_iv;
    private boolean isTimeLine = true;
    private boolean downloading = false;

    private Map<String, String> recordIconPathMap = new HashMap<>();
    private Map<String, String> cloudIconPathMap = new HashMap<>();

    private String curPlayTime;

    private int orientationStatus = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    private boolean isSpeedPlayVisible = true;
    private boolean isDownloadVisible = true;

    private TextView start_download;
    private boolean isPersian = false;


    ZJMediaRenderView.StreamChannelCreatedCallback streamChannelCreatedCallback = new ZJMediaRenderView.StreamChannelCreatedCallback() {

        @Override
        public void onStreamChannelCreated() {

        }

    };

    ZJMediaRenderView.FirstVideoFrameShowCallback firstVideoFrameShowCallback = new ZJMediaRenderView.FirstVideoFrameShowCallback() {

        @Override
        public void onFirstVideoFrameShow() {
            // Set on the callback thread before the post, so it is already true when the posted
            // work runs.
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


    ZJMediaRenderView.PlayCallback playCallback = new ZJMediaRenderView.PlayCallback()
    {
        @Override
        public void onPlayState(VODTypeEnum vodTypeEnum, int reason) {
            // Both teardown and close end playback; every other state is ignored.
            if (vodTypeEnum == VODTypeEnum.TEARDOWN || vodTypeEnum == VODTypeEnum.CLOSE) {

                //播放结束
                handler.post(this::onPlayEnd);
            }
        }

        private void onPlayEnd()
        {
            playEnd();
        }
    };

    private boolean revFirstFrame;

    private long curTimeStamp;

    ZJMediaRenderView.TimeStampChangedCallback timeStampChangedCallback = new ZJMediaRenderView.TimeStampChangedCallback() {
        @Override
        public void onTimeStampChanged(long timestamp) {

            ZJLog.d("HMTimeLineViewBase", "timestamp = " + timestamp);

            // Non-positive timestamps are dropped before posting, so curTimeStamp is only ever set
            // to a positive value here.
            if (timestamp <= 0) {
                return;
            }
            // Posted so that view changes run on the handler's looper thread instead of the
            // player's callback thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    curTimeStamp = timestamp;
                    updateTimeStamp();
                    if (progressBar_rl.getVisibility() == View.VISIBLE) {
                        progressBar_rl.startAnimation(alpha_in);
                        progressBar_rl.setVisibility(View.GONE);
                    }
                }
            });
        }
    };

    private TextView current_time_tv;

    BaseTimeLineView.ScrollListener onScrollListener = new BaseTimeLineView.ScrollListener() {
        @Override
        public void onScrollStarted() {

            if (play_control_rl.getVisibility() == View.VISIBLE) {
                play_control_rl.startAnimation(alpha_in);
                play_control_rl.setVisibility(GONE);
            }

            if (progressBar_rl.getVisibility() == View.VISIBLE) {
                progressBar_rl.startAnimation(alpha_in);
                progressBar_rl.setVisibility(View.GONE);
            }

            if (calendar_layout.getVisibility() == View.VISIBLE || calendar_fl.getVisibility() == View.VISIBLE) {
                calendar_layout.setVisibility(GONE);
                calendar_fl.setVisibility(View.GONE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // setElevation exists only from API 21, hence the version check when the
                    // calendar closes.
                    detail_container_rl.setElevation(ZJUtil.dp2px(context, context.getResources().
                            getDimension(R.dimen.dp_2)));
                }
            }

            // While a download range is being chosen, scrolling only moves the range start and
            // leaves playback running.
            if (downloading) {
                download_view.setDownloadStartPos(timeLineView.getPositionByTime(downloadStartTime));
            } else {
                if (timeLineSpeed == 1) {
                    stopStream();
                } else {
                    stopSpeedPlay();

                    // Speed 101 falls back to 100 and drops its end time, so a new scroll never
                    // carries over the old smart-play end.
                    if (timeLineSpeed == 101) {
                        smartEndTime = "";
                        timeLineSpeed = 100;
                    }
                }
            }
        }

        @Override
        public void onScrollEnded(String time, int currentDraggedPos) {

            if (isTimeLine) {
                timeline_download.setClickable(true);
            }

            zoom_iv.setClickable(true);

            if (timeLineView.scalePosMap != null && timeLineView.scalePosMap.size() > 0) {
                // A drag at or above topPos shows the time part of latestTime. At or below
                // bottomPos it shows midnight. latestTime must hold a space, as in "yyyy-MM-dd
                // HH:mm:ss", or index 1 does not exist.
                if ((float) currentDraggedPos <= timeLineView.topPos && timeLineView.latestTime != null) {
                    current_time_tv.setText(timeLineView.latestTime.split(" ")[1]);
                } else if ((float) currentDraggedPos >= timeLineView.bottomPos) {
                    current_time_tv.setText("00:00:00");
                } else {
                    refreshCurTime(time);
                }
            } else {
                refreshCurTime(time);
            }

            curPlayTime = time;

            //根据当前时间显示对应图片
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
                // Speed playback restarts only after an image download has succeeded; otherwise it
                // stays stopped after the scroll.
                if (timeLineSpeed != 1) {
                    if (isDownloadImageSuccess) {
                        stopSpeedPlay();
                        startSpeedPlay();
                    }
                } else {
                    stopStream();
                    playVideo(time);
                }
            }
        }

        @Override
        public void onScrolling(String time, int currentDraggedPos) {

            // Only touch-driven scrolling updates the clock, image and download range here.
            if (!timeLineView.isTouch) {
                return;
            }

            // The download and zoom buttons are disabled for the whole drag and re-enabled in
            // onScrollEnded; the download button comes back only in timeline mode.
            if (timeline_download.isClickable()) {
                timeline_download.setClickable(false);
            }

            zoom_iv.setClickable(false);

            refreshCurTime(time);

            showImageByTime(time, false);
            if (downloading) {
                long timeDiff = ZJUtil.calculateTime(downloadStartTime, time, "yyyy-MM-dd HH:mm:ss");
                Log.e(TAG, "onScroll: downloadStartTime:" + downloadStartTime + ",time:" + time + ",diff:" + timeDiff);
                // A drag within 1,800,000 ms (30 minutes) of the download start moves the end with
                // the finger. Beyond that, the end is pinned exactly 30 minutes from the start and
                // the timeline is scrolled back to it. For example, a difference of 2,400,000 ms
                // gives a duration of 1,800,000 rather than 2,400,000.
                if (timeDiff <= 1800000 && timeDiff >= -1800000) {
                    downloadEndTime = time;
                    download_view.setDuration(Math.abs(timeDiff));
                } else {
                    // A positive difference puts the end 30 minutes before the start, and a
                    // negative one puts it 30 minutes after. Both branches shift by 30 * 60 * 1000
                    // = 1,800,000 ms.
                    if (timeDiff > 0) {
                        // In right-to-left layouts the shift goes through timestamp conversion
                        // instead of string date arithmetic, but the offset is the same.
                        if (ZJUtil.isRtl()) {
                            long startTime = NativeClient.a().dateToStamp(downloadStartTime) - 30 * 60 * 1000;
                            downloadEndTime = NativeClient.a().stampToDate(startTime);
                        } else {
                            downloadEndTime = ZJUtil.calculateByMilliSecond(downloadStartTime, "yyyy-MM-dd HH:mm:ss", 0 - 30 * 60 * 1000);
                        }
                    } else {
                        if (ZJUtil.isRtl()) {
                            long startTime = NativeClient.a().dateToStamp(downloadStartTime) + 30 * 60 * 1000;
                            downloadEndTime = NativeClient.a().stampToDate(startTime);
                        } else {
                            downloadEndTime = ZJUtil.calculateByMilliSecond(downloadStartTime, "yyyy-MM-dd HH:mm:ss", 30 * 60 * 1000);
                        }
                    }

                    // Moves the timeline back to the clamped end so the selection never shows more
                    // than 30 minutes.
                    scrollTo(downloadEndTime);
                    download_view.setDuration(30 * 60 * 1000);
                }

                download_view.setDownloadEndPos(timeLineView.getPositionByTime(downloadEndTime));
            }
        }
    };


    private RelativeLayout no_video_rl;

    private boolean isDownloadImageSuccess = false;

    BaseTimeLineView.PlayTimeLineListener playTimeLineListener = new BaseTimeLineView.PlayTimeLineListener() {
        @Override
        public void onPlayTimeChanged(String time) {
            // While paused, timeline time changes start nothing, and only normal speed (1) reacts
            // here.
            if (pauseVideo)
                return;
            if (timeLineSpeed == 1) {
                String tag = TAG;
                stopStream();

                if (timeLineView.timeLineVideoList != null) {
                    if (timeLineView.timeLineVideoList.size() > 0) {
                        control_video_ll.setVisibility(View.VISIBLE);
                    }
                }

                // An empty time shows the no-video view and leaves curPlayTime unchanged.
                if (TextUtils.isEmpty(time)) {
                    //显示无视频
                    showNoVideoView();
                } else {
                    curPlayTime = time;

                    showImageByTime(time, false);
                    refreshCurTime(time);

                    playVideo(time);
                }
                String tag1 = TAG;
                String playTime = curPlayTime;
            }
        }
    };

    private LinearLayout calendar_layout;
    private FrameLayout calendar_fl;
    private List<String> calendarInfoList = new ArrayList<>();

    /**
     * Caches both original and transformed images on disk, so repeated scrolling over the same
     * event reuses them.
     */
    private RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);

    CustomTarget<Bitmap> target = new CustomTarget<Bitmap>() {


        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            final Bitmap bmp;
            // Fisheye images are cropped on the loader's callback thread; only the display step is
            // posted.
            if (ZJUtil.isFishCamera(deviceId)) {
                bmp = ZJUtil.cropFishBitmap(resource);
            } else {
                bmp = resource;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (no_video_rl.getVisibility() == View.VISIBLE) {
                        no_video_rl.setVisibility(GONE);
                    }
                    alarm_image_iv.setImageBitmap(bmp);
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
     * Hides the play controls with a fade, only if they are still showing.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (play_control_rl.getVisibility() == View.VISIBLE) {
                play_control_rl.startAnimation(alpha_in);
                play_control_rl.setVisibility(GONE);
            }
        }
    };


    private boolean showNavigationBar = false;
    private Boolean isNotEventList = false;

    private TimeStampHandler handler;

    private CustomImageView alarm_image_iv;

    private ZJMediaRenderView hmMediaRenderView;//展示视频

    /**
     * Only message 1000 is handled, and it refreshes the shown timestamp; any other what value is
     * ignored.
     */
    private static class TimeStampHandler extends Handler {

        private TimeLinePlaybackView target;

        public TimeStampHandler(Looper looper, TimeLinePlaybackView hmTimeLineView) {
            super(looper);
            this.target = new WeakReference<TimeLinePlaybackView>(hmTimeLineView).get();
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1000:
                    target.updateTimeStamp();
                    break;
            }
        }
    }

    public TimeLinePlaybackView(Context context, String deviceId) {
        super(context);
        this.deviceId = deviceId;
        init(context);
    }



    /**
     * Reloads the timeline data starting from index 0.
     */
    Runnable chargeRunnable = new Runnable() {
        @Override
        public void run() {
            getTimeLineData(0);
        }
    };

    private ArrayList<EventFilterBean> selectEventFilter = new ArrayList<>();

}
