package com.evlevio.smarthome.viewer.ui.timeline;

import android.content.Context;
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
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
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
 * Playback panel that ties the render view, scrolling timeline, event list and download range
 * picker together, and keeps them in step while scrolling, playing and downloading.
 */
class TimeLinePlaybackView extends FrameLayout implements TimeLineView.TimeLineCallback,
    EventRecyclerAdapter.EventItemListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private static final String TAG;
    private final int DELAY_MILLIS = 3000;
    private ZJMediaRenderView hmMediaRenderView;
    private RelativeLayout detail_container_rl;
    private Context context;
    private TimeStampHandler handler;
    private TimeLineView timeLineView;
    private RelativeLayout no_video_rl;
    private TextView speed_loading_tv;
    private ImageView full_screen;
    private RelativeLayout progressBar_rl;
    private LinearLayout control_video_ll;
    private Animation alpha_in;
    private CustomImageView alarm_image_iv;
    private boolean revFirstFrame;
    private boolean pauseVideo;
    private boolean noVideo;
    private TextView current_time_tv;
    private RelativeLayout play_control_rl;
    private String curPlayTime;
    private int timeLineMode = 1002;
    private LinearLayout calendar_layout;
    private ImageView zoom_iv;
    private Map<String, String> recordIconPathMap = new HashMap<>();
    private Map<String, String> cloudIconPathMap = new HashMap<>();
    private int cameraIndex = 0;
    private String iconPath;
    private boolean isAutoPlay = true;
    private boolean isEnlarge = true;
    private int orientationStatus = 1;
    private FrameLayout calendar_fl;
    private LinearLayout timeline_download;
    private boolean isTimeLine = true;
    private DownloadView download_view;
    private TextView start_download;
    private boolean downloading = false;
    private String downloadStartTime;
    private HMTimeLineView.DownloadVideoCallback downloadVideoCallback;
    private int timeLineSpeed = 1;
    private String smartEndTime;
    private List<String> calendarInfoList = new ArrayList<>();
    private RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.a);
    private String deviceId;
    private boolean isSpeedPlayVisible = true;
    private Boolean isNotEventList = false;
    private boolean isDownloadVisible = true;
    private boolean isPersian = false;

    ZJMediaRenderView.StreamChannelCreatedCallback streamChannelCreatedCallback = new ZJMediaRenderView.StreamChannelCreatedCallback() {
        @Override
        public void onStreamChannelCreated() {

        }
    };

    ZJMediaRenderView.FirstVideoFrameShowCallback firstVideoFrameShowCallback = new ZJMediaRenderView.FirstVideoFrameShowCallback() {
        @Override
        public void onFirstVideoFrameShow() {
            // The flag is set on the callback thread; view work is posted to the handler so it
            // runs on its looper.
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
        public void onPlayState(VODTypeEnum type, int state) {
            // TEARDOWN and CLOSE both count as the end of playback.
            if (type == VODTypeEnum.TEARDOWN || type == VODTypeEnum.CLOSE) {
                handler.post(() -> onPlayEnd());
            }
        }

        private void onPlayEnd() {
            playEnd();
        }
    };
    private boolean showNavigationBar = false;

    private static class TimeStampHandler extends Handler {
        /**
         * Callbacks dereference owner without a null check, so it must be set before messages
         * arrive.
         */
        private TimeLinePlaybackView owner;

        public TimeStampHandler(Looper looper, TimeLinePlaybackView view) {
            super(looper);
            WeakReference<TimeLinePlaybackView> ref = new WeakReference<>(view);
            this.owner = ref.get();
        }

        @Override
        public void handleMessage(Message msg) {
            // Only message 1000 refreshes the timestamp; any other message is ignored.
            switch (msg.what) {
                case 1000:
                    owner.updateTimeStamp();
                    break;
                default:
                    break;
            }
        }
    }

    ZJMediaRenderView.TimeStampChangedCallback timeStampChangedCallback = new ZJMediaRenderView.TimeStampChangedCallback() {
        @Override
        public void onTimeStampChanged(long timeStamp) {
            ZJLog.d("HMTimeLineViewBase", "timestamp = " + timeStamp);
            // Zero or negative timestamps are dropped so the shown time never jumps to an invalid
            // value.
            if (timeStamp <= 0) {
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    curTimeStamp = timeStamp;
                    updateTimeStamp();
                    // The first valid timestamp hides the loading overlay.
                    if (progressBar_rl.getVisibility() == VISIBLE) {
                        progressBar_rl.startAnimation(alpha_in);
                        progressBar_rl.setVisibility(GONE);
                    }
                }
            });
        }
    };
    /**
     * Scroll start stops playback and hides overlays; scroll end restarts playback at the new
     * time.
     */
    BaseTimeLineView.ScrollListener onScrollListener = new BaseTimeLineView.ScrollListener() {
        @Override
        public void onScrollStart() {
            if (play_control_rl.getVisibility() == VISIBLE) {
                play_control_rl.startAnimation(alpha_in);
                play_control_rl.setVisibility(GONE);
            }
            if (progressBar_rl.getVisibility() == VISIBLE) {
                progressBar_rl.startAnimation(alpha_in);
                progressBar_rl.setVisibility(GONE);
            }

            if (calendar_layout.getVisibility() == VISIBLE || calendar_fl.getVisibility() == VISIBLE) {
                calendar_layout.setVisibility(GONE);
                calendar_fl.setVisibility(GONE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    detail_container_rl.setElevation(ZJUtil.dp2px(context, context.getResources()
                            .getDimension(com.evlevio.smarthome.viewer.R.dimen.dp_2)));
                }
            }
            // While choosing a download range, playback is left alone; only the start marker
            // follows the timeline.
            if (downloading) {
                download_view.setDownloadStartPos(timeLineView.getPositionByTime(downloadStartTime));
            } else {
                if (timeLineSpeed == 1) {
                    stopStream();
                } else {
                    stopSpeedPlay();
                    // Stopping speed play also resets mode 101 to 100 and clears smartEndTime, so
                    // the next play starts from the new position without the old end.
                    if (timeLineSpeed == 101) {
                        smartEndTime = "";
                        timeLineSpeed = 100;
                    }
                }
            }
        }

        @Override
        public void onScrollEnd(String time, int position) {
            // The download button is re-enabled only in timeline mode, while zoom always is.
            if (isTimeLine) {
                timeline_download.setClickable(true);
            }
            zoom_iv.setClickable(true);

            // Past topPos the label shows the time part of latestTime, so latestTime must be "date
            // time" with a space; past bottomPos it shows midnight.
            if (null != timeLineView.scalePosMap && timeLineView.scalePosMap.size() > 0) {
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
                // Starting the download is allowed only when checkDownload accepts the current
                // range, and the text colour shows that state.
                if (checkDownload()) {
                    start_download.setClickable(true);
                    start_download.setTextColor(getResources().getColor(com.evlevio.smarthome.viewer.R.color.color_333333));
                } else {
                    start_download.setClickable(false);
                    start_download.setTextColor(getResources().getColor(com.evlevio.smarthome.viewer.R.color.color_A5A5A5));
                }
            } else {
                // Speed play restarts at the new position only once images have downloaded; normal
                // speed restarts the stream at the dropped time.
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
        public void onScroll(String time, int position) {
            // Scrolls are ignored unless timeLineView.isTouch is set.
            if (!timeLineView.isTouch) {
                return;
            }
            // Download and zoom stay unclickable during a drag; onScrollEnd turns them back on.
            if (timeline_download.isClickable()) {
                timeline_download.setClickable(false);
            }
            zoom_iv.setClickable(false);
            refreshCurTime(time);

            showImageByTime(time, false);

            if (downloading) {
                long timeDiff = ZJUtil.calculateTime(downloadStartTime, time, "yyyy-MM-dd HH:mm:ss");
                Log.e(TAG, "onScroll: downloadStartTime:" + downloadStartTime + ",time:" + time + ",diff:" + timeDiff);
                // The download range is limited to 30 minutes either way from the start time
                if (timeDiff <= 30 * 60 * 1000 && timeDiff >= -30 * 60 * 1000) {
                    downloadEndTime = time;
                    download_view.setDuration(Math.abs(timeDiff));
                } else {
                    // Past the 30-minute limit the end is pinned to the start plus or minus 30
                    // minutes: a positive difference gives 09:30:00 for a 10:00:00 start, a
                    // negative one gives 10:30:00. The sign follows ZJUtil.calculateTime, not
                    // scroll direction as such.
                    if (timeDiff > 0) {
                        // Right-to-left layouts shift a NativeClient stamp instead of formatting
                        // the date string, but the offset is the same 30 minutes.
                        if (ZJUtil.isRtl()) {
                            long endTimeStamp = NativeClient.a().dateToStamp(downloadStartTime) - 30 * 60 * 1000;
                            downloadEndTime = NativeClient.a().stampToDate(endTimeStamp);
                        } else {
                            downloadEndTime = ZJUtil.calculateByMilliSecond(downloadStartTime, "yyyy-MM-dd HH:mm:ss", -30 * 60 * 1000);
                        }

                    } else {
                        if (ZJUtil.isRtl()) {
                            long endTimeStamp = NativeClient.a().dateToStamp(downloadStartTime) + 30 * 60 * 1000;
                            downloadEndTime = NativeClient.a().stampToDate(endTimeStamp);
                        } else {
                            downloadEndTime = ZJUtil.calculateByMilliSecond(downloadStartTime, "yyyy-MM-dd HH:mm:ss", 30 * 60 * 1000);
                        }
                    }
                    // The timeline is moved back onto the pinned end, and the bar is fixed at the
                    // full 1,800,000 ms.
                    scrollTo(downloadEndTime);
                    download_view.setDuration(30 * 60 * 1000);
                }
                download_view.setDownloadEndPos(timeLineView.getPositionByTime(downloadEndTime));
            }
        }
    };

    /**
     * Only stores the flag.
     */
    public void setSpeedPlayVisible(boolean isSpeedPlayVisible) {
        this.isSpeedPlayVisible = isSpeedPlayVisible;
    }

    BaseTimeLineView.PlayTimeLineListener playTimeLineListener = new BaseTimeLineView.PlayTimeLineListener() {
        @Override
        public void onPlayTimeChanged(String timeStamp) {
            // While paused, play-time changes are ignored; they act only at normal speed (1).
            if (pauseVideo) {
                return;
            }
            if (timeLineSpeed == 1) {

                stopStream();

                //判断前端进度条上是否有我的云数据
                if (null != timeLineView.timeLineVideoList && timeLineView.timeLineVideoList.size() > 0) {
                    control_video_ll.setVisibility(VISIBLE);
                }

                // An empty time means nothing to play at this position, so the no-video view is
                // shown instead.
                if (TextUtils.isEmpty(timeStamp)) {
                    showNoVideoView();
                } else {
                    curPlayTime = timeStamp;
                    showImageByTime(timeStamp, false);
                    refreshCurTime(timeStamp);
                    playVideo(timeStamp);
                }
            }
        }
    };
    CustomTarget<Bitmap> target = new CustomTarget<Bitmap>() {
        @Override
        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
            Bitmap finalBitmap;
            // Fisheye images are cropped before display; the bitmap is set through the handler so
            // views change only on its looper.
            if (ZJUtil.isFishCamera(deviceId)) {
                Bitmap cropBitmap = ZJUtil.cropFishBitmap(bitmap);
                finalBitmap = cropBitmap;
            } else {
                finalBitmap = bitmap;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (no_video_rl.getVisibility() == VISIBLE) {
                        no_video_rl.setVisibility(GONE);
                    }
                    alarm_image_iv.setImageBitmap(finalBitmap);
                }
            });
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {

        }

        // A failed load leaves the image already shown.
        @Override
        public void onLoadFailed(@Nullable Drawable placeholder) {

        }
    };
    private String downloadEndTime;
    /**
     * Fades out the play controls if they are still visible.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (play_control_rl.getVisibility() == VISIBLE) {
                play_control_rl.startAnimation(alpha_in);
                play_control_rl.setVisibility(GONE);
            }
        }
    };
    private boolean isDownloadImageSuccess = false;
    private long curTimeStamp;
    /**
     * Reloads timeline data starting from 0.
     */
    Runnable chargeRunnable = new Runnable() {
        @Override
        public void run() {
            getTimeLineData(0);
        }
    };
    private ArrayList<EventFilterBean> selectEventFilter = new ArrayList<>();

    /**
     * Posted so callers may use it off the UI thread; noVideo is set only once the views have
     * switched.
     */
    private void showNoVideoView() {
        handler.post(new Runnable() {
            @Override
            public void run() {

                no_video_rl.setVisibility(VISIBLE);
                alarm_image_iv.setVisibility(GONE);
                progressBar_rl.startAnimation(alpha_in);
                progressBar_rl.setVisibility(GONE);
                control_video_ll.setVisibility(GONE);
                full_screen.setVisibility(GONE);
                noVideo = true;

            }
        });
    }

    public TimeLinePlaybackView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void glSurfaceViewHide() {
        hmMediaRenderView.glSurfaceViewHide();
    }

    @Override
    public void onDismissProgressDialog() {
        dismissDialog();
    }

    @Override
    public void onOldGetIconPath(String time) {
        // The given time is stored as the icon path.
        iconPath = time;
    }

    public void onShowProgressDialog() {
        progressDialogs();
    }

    @Override
    public void onTimeLineIconFail() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                speed_loading_tv.startAnimation(alpha_in);
                speed_loading_tv.setVisibility(GONE);
            }
        });
    }

    @Override
    public void onTimeLineIconLoading() {
        handler.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    protected void setDownloadVideoCallback(HMTimeLineView.DownloadVideoCallback downloadVideoCallback) {
        this.downloadVideoCallback = downloadVideoCallback;
    }

    protected void setFragmentManager(FragmentManager fragmentManager) {

    }
}
