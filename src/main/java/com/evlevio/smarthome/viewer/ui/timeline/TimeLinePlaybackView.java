/*
 * Hosts playback of a camera's recorded or cloud video, driven by a scrollable timeline or by an
 * event list, with download, speed playback, event filtering and calendar navigation.
 * startTimeLine stores the device, day and mode, prepares the render view and asks the
 * TimeLineView for data. The TimeLineView answers through the TimeLineCallback methods and the
 * scroll and play listeners: a scroll start halts the current playback, and a scroll end calls
 * playVideo at the settled time. Stream timestamp callbacks and, in speed playback, an Rx interval
 * both feed updateTimeStamp, which rebuilds curPlayTime and scrolls the timeline to it. Shared
 * flags such as timeLineSpeed, pauseVideo, pauseSpeed, downloading and isTimeLine decide which
 * path each scroll, tick and click takes, and most UI changes from callbacks are posted to a
 * handler bound to the main looper.
 */
package com.evlevio.smarthome.viewer.ui.timeline;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evlevio.smarthome.viewer.R;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.AlarmPolicyBean;
import com.evlevio.smarthome.viewer.bean.config.AlgorithmInfoBean;
import com.evlevio.smarthome.viewer.bean.config.ChargePackageBean;
import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.bean.config.EventInfBean;
import com.evlevio.smarthome.viewer.bean.config.NetworkBean;
import com.evlevio.smarthome.viewer.bean.config.PolicyEventBean;
import com.evlevio.smarthome.viewer.bean.config.RecordBean;
import com.evlevio.smarthome.viewer.bean.config.TimeBean;
import com.evlevio.smarthome.viewer.business.impl.NativeClient;
import com.evlevio.smarthome.viewer.business.impl.NativeDevice;
import com.evlevio.smarthome.viewer.business.impl.NativeOld;
import com.evlevio.smarthome.viewer.callback.IChargePackageCallback;
import com.evlevio.smarthome.viewer.callback.ICurNetWorkCallback;
import com.evlevio.smarthome.viewer.constant.ChargeStatusEnum;
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum;
import com.evlevio.smarthome.viewer.constant.EventTypeID;
import com.evlevio.smarthome.viewer.constant.VODTypeEnum;
import com.evlevio.smarthome.viewer.constant.VRMode;
import com.evlevio.smarthome.viewer.glide.GlideImageManager;
import com.evlevio.smarthome.viewer.ui.persiancalendar.bean.CivilDate;
import com.evlevio.smarthome.viewer.ui.persiancalendar.bean.DateConverter;
import com.evlevio.smarthome.viewer.ui.persiancalendar.bean.PersianDate;
import com.evlevio.smarthome.viewer.ui.timeline.bean.EventFilterBean;
import com.evlevio.smarthome.viewer.ui.timeline.callback.OnItemClickCallback;
import com.evlevio.smarthome.viewer.util.DialogUtils;
import com.evlevio.smarthome.viewer.util.EventFilterCodec;
import com.evlevio.smarthome.viewer.util.StatusBarHelper;
import com.evlevio.smarthome.viewer.util.SystemBarUtils;
import com.evlevio.smarthome.viewer.util.ZJUtil;
import com.google.gson.reflect.TypeToken;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import calendar.PersianCalendarFragment;
import wifi.WifiHelper;

/**
 * Combines the timeline callbacks, the event-list item listener and one onClick that branches on
 * view id. Every constructor ends in init, which inflates the layout and wires the listeners, so
 * the views exist before any setter or startTimeLine runs.
 */
class TimeLinePlaybackView extends FrameLayout implements TimeLineView.TimeLineCallback, EventRecyclerAdapter.EventItemListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private static final String TAG = "com.evlevio.smarthome.viewer.ui.timeline.b";

    private Context context;
    private String currentDate;
    private int width,height;
    private TimeStampHandler handler;
    private final int DELAY_MILLIS = 3000;
    private boolean showNavigationBar = false;
    /**
     * Read as milliseconds into currentDate rather than as an epoch time: updateTimeStamp caps it
     * at 86400000 (24 hours) and formats it as a time of day appended to currentDate. Speed
     * playback advances it by 1000 per tick.
     */
    private long curTimeStamp;
    private RelativeLayout.LayoutParams camera_bg_params;
    /**
     * Whether sound is on. recvFirstVideoFrame reapplies it after each first frame, and the
     * timeline_sound click flips it along with the mute icon.
     */
    private boolean isPlayVoice;
    /**
     * Chooses whether recvFirstVideoFrame resumes or pauses a freshly started stream.
     */
    private boolean isAutoPlay = true;
    /**
     * True while the timeline is shown, false in event-list mode. showEventListUI flips it only
     * after rebuilding the UI for the other mode, so the branches inside that method test the mode
     * being left.
     */
    private boolean isTimeLine = true;
    /**
     * Playback mode: 1 is a normal stream, 2 and 3 are the 2x and 3x image playback choices, 100
     * is smart playback scanning for events, and 101 is smart playback while an event is being
     * streamed. updateTimeStamp switches between 100 and 101 by itself.
     */
    private int timeLineSpeed = 1;
    /**
     * While true, speed-playback ticks stop advancing curTimeStamp. It is set while the speed menu
     * is open, during zoom and in timeline download mode, and cleared when those end.
     */
    private boolean pauseSpeed;//暂停加速
    private int cameraIndex = 0;
    private RelativeLayout.LayoutParams alarmIconParam;
    private ZJMediaRenderView hmMediaRenderView;
    private FrameLayout timeLineView_container;
    private TimeLineView timeLineView;
    private LinearLayout time_line;
    /**
     * Tracked separately from the real configuration so the full_screen button and backPressed
     * know which way to toggle; onConfigurationChanged keeps it in step.
     */
    private int orientationStatus = Configuration.ORIENTATION_PORTRAIT;
    private boolean enableFilterEvent;
    /**
     * Zoom toggle state: true means the next zoom_iv click zooms in, false means it zooms out.
     */
    private boolean isEnlarge = true;
    private RelativeLayout setting_rl, eventListView_rl;
    private ConstraintLayout noneMessageView;
    private DownloadView download_view;
    /**
     * Timeline download-selection mode. While it is set, scrolling moves the range end instead of
     * playback, and continueStream does nothing.
     */
    private boolean downloading = false;
    private RelativeLayout download_rl;
    /**
     * Download range ends, kept in the "yyyy-MM-dd HH:mm:ss" form so plain string comparison
     * orders them. The start may be later than the end until checkDownload or startDownload orders
     * them.
     */
    private String downloadStartTime;
    private String smartEndTime;
    private String downloadEndTime;
    private TextView cancel_download, start_download;
    private TextView download_prompt, current_day_tv;
    private View cancel_view;
    private LinearLayout bottom_ll;
    /**
     * Timeline scroll positions. oldPos is where the download start time sat before download mode
     * began, and cancelDownload scrolls back to it; newPos is the shifted position used while
     * selecting a range.
     */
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
    /**
     * When true, the timeline_menu switch to the event list stays hidden in every mode change.
     */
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
    /**
     * Epoch milliseconds of the end of timeLineVideoList's first record, set in playVideo.
     * forward, updateTimeStamp and playVideo treat it as the latest time that has recording.
     */
    private long finalTimeStamp;
    private String displayDate;
    /**
     * Start time passed to startTimeLine. Empty means today; otherwise its day becomes currentDate
     * and the displayed day.
     */
    private String mGivenTime;
    private RelativeLayout timeline_menu;
    /**
     * Folder reported by onOldGetIconPath. showImageByTime builds per-minute jpg paths under it
     * for old devices and shows nothing while it is empty.
     */
    private String iconPath;
    private Map<String,String> recordIconPathMap = new HashMap<>();//本地录像图标
    private Map<String,String> cloudIconPathMap = new HashMap<>();//云端录像图标
    /**
     * Makes getTimeLineData run once, so the immediate call, the delayed chargeRunnable and the
     * charge-package callbacks cannot request the timeline twice.
     */
    private boolean hasCall;
    private TextView title_name;
    private String deviceId;
    private String deviceName;
    /**
     * Reused output object for the parseTime calls in refreshCurTime and showImageByTime.
     */
    private TimeBean mTimeBean;
    private List<ChargePackageBean> chargePackageList;
    private DialogUtils dialog;
    private boolean isLatest;//是否在最新视频时间轴
    private boolean noVideo;//当前时间轴是否无录像
    private EventRecyclerAdapter eventRecyclerAdapter;
    private HMTimeLineView.DownloadVideoCallback downloadVideoCallback;
    /**
     * Timeline source mode, 1002 by default. 1003 switches streaming and preview images to the
     * cloud paths, and speed playback is offered only in 1002.
     */
    private int timeLineMode = 1002;
    private boolean showDownload;
    private boolean supportFace;
    private ImageView filter_iv;
    /**
     * Filter choices for the event list. timeLineEventFilterBeans is the parallel set for the
     * timeline, and only that set is saved per device to preferences.
     */
    private List<EventFilterBean> eventFilterBeans;
    private EventFilterBean eventFilterBean;
    private ImageView full_screen;
    private String curPlayTime;
    private FragmentManager mFragmentManager;
    private SelectEventFilterAdapter selectEventFilterAdapter;
    private boolean supportHuman;

    private boolean isSpeedPlayVisible = true;
    /**
     * Days reported to have recordings, as "yyyy-MM-dd" strings. When it is non-empty,
     * selectCalendarDate skips the video request for a day it lacks.
     */
    private List<String> calendarInfoList = new ArrayList<>();
    private RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
    /**
     * Set once onTimeLineIconLoaded reports completion. Choosing 2x, 3x or smart before then only
     * shows the loading text and waits.
     */
    private boolean isDownloadImageSuccess = false;
    /**
     * Subscription of the speed-playback interval. stopSpeedPlay disposes it and clears the field,
     * so a non-null value means speed ticks are running.
     */
    private Disposable disposable;
    private Animation alpha_in,alpha_out;
    /**
     * User pause state. pauseVideo and resumeVideo return early when it already matches, so
     * repeated calls change nothing.
     */
    private boolean pauseVideo;
    private List<EventFilterBean> timeLineEventFilterBeans;
    /**
     * One-shot request to reapply the filters. It is set when a day is chosen, on zoom and in
     * startTimeLine, and consumed by checkFilterByChangeDate, which sets checkFiltered so the
     * request fires once.
     */
    private boolean needCheckFilter;
    private boolean checkFiltered;
    private boolean isPersian = false;
    /**
     * Checked filters, rebuilt on every refreshEventFilterView call; also the data behind the
     * selected-filter chip list.
     */
    private ArrayList<EventFilterBean> selectEventFilter = new ArrayList<>();

    /**
     * Passed to initStream, which takes a channel-created callback; no work is done when the
     * channel is created.
     */
    ZJMediaRenderView.StreamChannelCreatedCallback streamChannelCreatedCallback = new ZJMediaRenderView.StreamChannelCreatedCallback() {
        @Override
        public void onStreamChannelCreated() {

        }
    };

    /**
     * 播放是否有图像
     */
    private boolean revFirstFrame;

    /**
     * Records that a picture has arrived, then moves to the handler, whose looper is the main one,
     * to enable audio and update the controls.
     */
    ZJMediaRenderView.FirstVideoFrameShowCallback firstVideoFrameShowCallback = new ZJMediaRenderView.FirstVideoFrameShowCallback() {
        @Override
        public void onFirstVideoFrameShow() {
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
            // Both teardown and close count as the end of a clip, so playback moves on to the next
            // recording.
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
            // Non-positive timestamps carry no position and are dropped before any UI work.
            if (timestamp <= 0) {
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Stored on the main thread, then updateTimeStamp moves the timeline. The
                    // first timestamp also hides the loading bar if the first-frame path has not
                    // already done so.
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

    /**
     * Links timeline dragging to playback. A scroll start halts whatever is playing, a scroll end
     * restarts it at the settled time, and onScroll follows the finger for the label, the preview
     * image and the download range.
     */
    BaseTimeLineView.OnScrollListener onScrollListener = new BaseTimeLineView.OnScrollListener() {
        @Override
        public void onScrollStart() {
            // Clears the overlays that would cover the moving timeline. Closing the calendar also
            // restores the detail container's elevation, which is 0 while the calendar is open.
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
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    detail_container_rl.setElevation(ZJUtil.dp2px(context, context.getResources().getDimension(R.dimen.dp_2)));
                }
            }
            // In download mode the start marker is repositioned to downloadStartTime because the
            // timeline content moves under it; in other modes the active playback is stopped.
            if (downloading) {
                download_view.setDownloadStartPos(timeLineView.getPositionByTime(downloadStartTime));
            } else if (timeLineSpeed == 1) {
                stopStream();
            } else {
                stopSpeedPlay();
                // Smart playback that had entered an event (101) drops back to 100, so after the
                // scroll it searches for the next event from the new spot instead of waiting for
                // the old event's end.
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
            // With a scale map, positions above topPos show the clock part of latestTime (the text
            // after the space), and positions below bottomPos show midnight. Positions between
            // them show the settled time.
            if (timeLineView.scalePosMap != null && timeLineView.scalePosMap.size() > 0) {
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
            // Start download is enabled only while the chosen range overlaps a recording, as
            // checkDownload decides.
            if (downloading) {
                if (checkDownload()) {
                    start_download.setClickable(true);
                    start_download.setTextColor(getResources().getColor(R.color.color_333333));
                } else {
                    start_download.setClickable(false);
                    start_download.setTextColor(getResources().getColor(R.color.color_A5A5A5));
                }
            } else if (timeLineSpeed != 1) {
                if (isDownloadImageSuccess) {
                    stopSpeedPlay();
                    startSpeedPlay();
                }
            } else {
                // Normal speed: any stream still open is stopped, and playVideo picks the
                // recording at the settled time.
                stopStream();
                playVideo(time);
            }
        }

        @Override
        public void onScroll(String time, int position) {
            // Only finger-driven scrolls count. The programmatic scrolls from updateTimeStamp and
            // scrollTo must not move the label, the image or the download end.
            if (!timeLineView.isTouch) {
                return;
            }
            // The download and zoom buttons stay disabled while dragging and are re-enabled in
            // onScrollEnd.
            if (timeline_download.isClickable()) {
                timeline_download.setClickable(false);
            }
            zoom_iv.setClickable(false);
            refreshCurTime(time);
            showImageByTime(time, false);
            // The download range is limited to 30 minutes (1800000 ms) on either side of the
            // start. Dragging 20 minutes away gives a difference of 1200000, so the end follows
            // the finger.
            if (downloading) {
                long calculateTime = ZJUtil.calculateTime(downloadStartTime, time, "yyyy-MM-dd HH:mm:ss");
                Log.e(TAG, "onScroll: downloadStartTime:" + downloadStartTime + ",time:" + time + ",diff:" + calculateTime);
                // 下载时长最多半小时
                if (calculateTime <= 1800000L && calculateTime >= -1800000L) {
                    downloadEndTime = time;
                    download_view.setDuration(Math.abs(calculateTime));
                } else {
                    // Past the limit, for example 45 minutes away (2700000), the end is pinned 30
                    // minutes from the start: a positive difference puts it before the start and a
                    // negative one after it. The timeline is then scrolled back to the pinned end,
                    // and the duration shows 1800000.
                    if (calculateTime > 0) {
                        // Right-to-left layouts compute the bound through NativeClient epoch
                        // stamps and other layouts through formatted-date arithmetic; both give
                        // the start time minus 30 minutes here.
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
                    scrollTo(downloadEndTime);
                    download_view.setDuration(1800000L);
                }
                // The end marker is placed after any clamping, so it sits at the final
                // downloadEndTime.
                download_view.setDownloadEndPos(timeLineView.getPositionByTime(downloadEndTime));
            }
        }
    };

    /**
     * Fires when the timeline asks for playback at a time. It is ignored while paused or during
     * speed playback, because those modes drive the timeline themselves.
     */
    BaseTimeLineView.OnPlayTimeLineListener playTimeLineListener = new BaseTimeLineView.OnPlayTimeLineListener() {
        @Override
        public void onPlay(String time) {
            if (!pauseVideo && timeLineSpeed == 1) {
                stopStream();
                // The play controls are shown only when the day has recordings.
                if (timeLineView.timeLineVideoList != null && timeLineView.timeLineVideoList.size() > 0) {
                    control_video_ll.setVisibility(View.VISIBLE);
                }
                // An empty time means there is no recording to play at that spot.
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

    /**
     * Glide target for preview frames. Fisheye devices get their bitmap cropped first, and the
     * view update is posted to the main-looper handler, which also clears the no-video overlay
     * once an image exists.
     */
    CustomTarget<Bitmap> target = new CustomTarget<Bitmap>() {
        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            Bitmap bitmap = ZJUtil.isFishCamera(deviceId) ? ZJUtil.cropFishBitmap(resource) : resource;
            handler.post(new Runnable() {
                @Override
                public void run() {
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
     * Auto-hide for the overlay controls. hideControlView reschedules it, so it runs 3 seconds
     * after the last interaction.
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

    /**
     * Fallback for modes other than 1002. startTimeLine posts it to run 5 seconds later, so the
     * timeline loads with zero storage days if the charge-package answer is late; hasCall keeps a
     * later answer from loading the timeline again.
     */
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

    /**
     * The back path first leaves landscape. Only from portrait does it stop the stream, release
     * resources through destroy and finish the activity.
     */
    private void backPressed() {
        if (orientationStatus == Configuration.ORIENTATION_LANDSCAPE) {
            orientationStatus = Configuration.ORIENTATION_PORTRAIT;
            hmMediaRenderView.orientationChanged(Configuration.ORIENTATION_PORTRAIT);
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            stopStream();
            destroy();
            ((Activity) context).finish();
        }
    }

    /**
     * Decides whether a download may go ahead and shows a dialog when it may not. Devices with 4G
     * pass at once. Otherwise, a phone and a device whose addresses match up to the last dot count
     * as one subnet and pass. Failing that, the device needs cloud support and an in-effect charge
     * package: missing support shows a not-supported notice, and a missing package shows a
     * purchase offer.
     */
    private boolean canDownload(NetworkBean bean) {
        ZJLog.d(TAG, "BuildConfig.FLAVOR:Care");
        boolean support4G = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getDeviceInfo().isSupport4G();
        if (support4G) {
            return true;
        }
        WifiHelper wifiHelper = new WifiHelper().with(context);
        // 手机与设备是否在同一网段
        boolean sameSubnet;
        // Everything before the last dot of each address is compared, and an empty address
        // contributes an empty prefix. A null bean, as passed from the network-info error paths,
        // makes sameSubnet false.
        if (wifiHelper != null && bean != null) {
            String phoneIp = wifiHelper.getIpAddress();
            String ipAddress = bean.getIpAddress();
            sameSubnet = (!TextUtils.isEmpty(phoneIp) ? phoneIp.substring(0, phoneIp.lastIndexOf('.')) : "")
                    .equals(!TextUtils.isEmpty(ipAddress) ? ipAddress.substring(0, ipAddress.lastIndexOf('.')) : "");
        } else {
            sameSubnet = false;
        }
        ZJLog.d(TAG, "getWifiSSID:" + (bean != null ? bean.getWifiSSID() : "") + "  currentWifi = " + wifiHelper.getSSID());
        // Old and new devices both pass here when they share the subnet.
        if (NativeOld.getInstance().isOldDevice(deviceId) == 1 && sameSubnet) {
            return true;
        }
        if (NativeOld.getInstance().isOldDevice(deviceId) != 1 && sameSubnet) {
            return true;
        }
        if (!ZJViewerSdk.getInstance().newIoTInstance(deviceId).getInnerIoTInfo().isSupportCloud()) {
            openDialogToBuyCloud(R.string.remote_download_not_supported, R.string.ok_btn, deviceId, false, false);
            return false;
        }
        boolean hasCloudService = false;
        if (chargePackageList != null && chargePackageList.size() > 0) {
            for (ChargePackageBean chargePackageBean : chargePackageList) {
                if (chargePackageBean.getStatus() == ChargeStatusEnum.IN_EFFECT) {
                    hasCloudService = true;
                    break;
                }
            }
        }
        // The purchase dialog has a cancel button, and its confirm button forwards the device id
        // through onPurchaseCloud.
        if (!hasCloudService) {
            openDialogToBuyCloud(R.string.client_download_sdcard_record_buy_cloud_service_dialog_tips,
                    R.string.cloudlist_cloud_service_get_btn, deviceId, true, true);
        }
        return hasCloudService;
    }

    /**
     * Leaves either download mode and undoes what entering it changed: the bottom bar returns, the
     * timeline container is anchored above it again, and the indicator line goes back to its 50dp
     * margin. In timeline mode it also scrolls back to oldPos and sets the playhead to the range
     * start. The times are cleared only after that use; then paused video resumes and pauseSpeed
     * is released.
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
        param.topMargin = getResources().getDimensionPixelSize(R.dimen.dp_50);
        time_line.setLayoutParams(param);
        if (isTimeLine) {
            timeLineView.setDownloading(false, 0);
            timeLineView.smoothScrollTo(0, oldPos);
            if (!TextUtils.isEmpty(downloadStartTime)){
                refreshCurTime(downloadStartTime);
                curPlayTime = downloadStartTime;
            }
        } else {
            event_filter_menu.setVisibility(View.VISIBLE);
        }
        download_view.reset();
        downloadStartTime = "";
        downloadEndTime = "";
        resumeVideo();
        if (pauseSpeed){
            pauseSpeed = false;
        }
    }

    /**
     * Handler on the looper given by init, which is the main looper, so runnables posted from
     * stream or network callbacks touch views on the UI thread. A message with what 1000 triggers
     * updateTimeStamp, and other messages are ignored.
     */
    private static class TimeStampHandler extends Handler {
        private TimeLinePlaybackView mViewer;

        public TimeStampHandler(Looper looper, TimeLinePlaybackView viewer) {
            super(looper);
            mViewer = new WeakReference<>(viewer).get();
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what != 1000) {
                return;
            }
            mViewer.updateTimeStamp();
        }
    }

    /**
     * Works on strings: the range ends and the records all use "yyyy-MM-dd HH:mm:ss", so lexical
     * order matches time order. It returns false for a missing or zero-length range or an empty
     * video list. Otherwise it returns true when some record starts inside the range, ends inside
     * it, or covers it. For a range from 10:05 to 10:20, a record from 10:00 to 10:30 matches
     * through the covering case.
     */
    private boolean checkDownload() {
        boolean isDownloadTime = false;
        if (TextUtils.isEmpty(downloadStartTime) || TextUtils.isEmpty(downloadEndTime) || downloadStartTime.equals(downloadEndTime)) {
            return isDownloadTime;
        }
        if (timeLineView.timeLineVideoList == null || timeLineView.timeLineVideoList.size() == 0) {
            return isDownloadTime;
        }
        String downloadStartTime = this.downloadStartTime;
        String downloadEndTime = this.downloadEndTime;
        // Local copies are swapped, so a range dragged backwards still checks correctly and the
        // fields keep the order the user chose.
        if (downloadStartTime.compareTo(downloadEndTime) > 0) {
            downloadStartTime = this.downloadEndTime;
            downloadEndTime = this.downloadStartTime;
        }
        for (RecordBean recordBean : timeLineView.timeLineVideoList) {
            String startTime = recordBean.getStartTime();
            String endTime = recordBean.getEndTime();
            if ((startTime.compareTo(downloadEndTime) <= 0 && startTime.compareTo(downloadStartTime) >= 0) || (endTime.compareTo(downloadEndTime) <= 0 && endTime.compareTo(downloadStartTime) >= 0) || (startTime.compareTo(downloadStartTime) <= 0 && endTime.compareTo(downloadEndTime) >= 0)) {
                isDownloadTime = true;
                break;
            }
        }
        return isDownloadTime;
    }

    /**
     * Restarts the 3-second auto-hide. Any pending hide is removed first, so the delay counts from
     * this call.
     */
    private void hideControlView() {
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 3000);
    }

    /**
     * Converts each recorded day to a Persian date mapped to a marker colour. A day that fails to
     * parse stays 0/0/0 and is still converted; a failure in the conversion skips only that day.
     */
    private HashMap<PersianDate, Integer> getEventDates() {
        HashMap<PersianDate, Integer> map = new HashMap<>();
        for (String s : calendarInfoList) {
            try {
                ZJLog.i(TAG, "onGetTimeLineCalendar: " + s);
                int year = 0, month = 0, day = 0;
                try {
                    year = Integer.parseInt(ZJUtil.dateString2dateString(s, "yyyy-MM-dd", "yyyy"));
                    month = Integer.parseInt(ZJUtil.dateString2dateString(s, "yyyy-MM-dd", "MM"));
                    day = Integer.parseInt(ZJUtil.dateString2dateString(s, "yyyy-MM-dd", "dd"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                CivilDate civilDate = new CivilDate(year, month, day);
                PersianDate persianDate = DateConverter.civilToPersian(civilDate);
                map.put(persianDate, R.color.colorPrimary);
            } catch (Exception ed) {
                ed.printStackTrace();
            }
        }
        return map;
    }

    /**
     * Applies the current filter to fresh data once per request: the timeline filter view in
     * timeline mode, and the filtered event list otherwise.
     */
    private void checkFilterByChangeDate() {
        if (needCheckFilter && !checkFiltered) {
            needCheckFilter = false;
            checkFiltered = true;
            if (isTimeLine){
                timeLineView.showFilterView(timeLineEventFilterBeans);
            }else{
                refreshEventFilterView(eventFilterBeans);
            }


        }
    }

    /**
     * The dialog is created in progressDialogs, so this expects a loading dialog to have been
     * shown first.
     */
    private void dismissDialog() {
        if (isInEditMode()) {
            return;
        }
        dialog.dismissDialog();
    }

    /**
     * Names the filter after the event id; an id outside the five handled types yields a bean with
     * no name or id. Colours come from how many beans the target list already holds, so each bean
     * must be added right after it is built. The first bean gets green, then blue, pink, yellow
     * and purple, and a sixth gets no colours.
     */
    private EventFilterBean getEventFilterBean(boolean isTimeLine, EventInfBean eventInfBean) {
        EventFilterBean filterBean = new EventFilterBean();
        if (EventTypeID.MOTION == eventInfBean.getEventId()) {
            filterBean.setEventName(context.getString(R.string.alarm_motion_detect_label));
            filterBean.setEventId(eventInfBean.getEventId());
        } else if (EventTypeID.HUMAN_DETECT == eventInfBean.getEventId()) {
            filterBean.setEventName(context.getString(R.string.push_body_detected_alert_title));
            filterBean.setEventId(eventInfBean.getEventId());
        } else if (EventTypeID.FACE == eventInfBean.getEventId()) {
            filterBean.setEventName(context.getString(R.string.alarm_face_detect_label));
            filterBean.setEventId(eventInfBean.getEventId());
        } else if (EventTypeID.BIRD_RECOGNITION == eventInfBean.getEventId()) {
            filterBean.setEventName(context.getString(R.string.bird_recognition));
            filterBean.setEventId(eventInfBean.getEventId());
        } else if (EventTypeID.SQUIRREL_DETECTION == eventInfBean.getEventId()) {
            filterBean.setEventName(context.getString(R.string.squirrel_detection));
            filterBean.setEventId(eventInfBean.getEventId());
        }

        // 颜色按已加入列表的数量依次分配
        int size = isTimeLine ? timeLineEventFilterBeans.size() : eventFilterBeans.size();
        switch (size) {
            case 0:
                filterBean.setColorRes(R.drawable.green_dot);
                filterBean.setSelectEventBGRes(R.drawable.motion_filter_bg);
                filterBean.setSelectTextColorRes(ContextCompat.getColor(context, R.color.color_82D754));
                filterBean.setSelectCloseImgRes(R.drawable.hm_motion_close);
                filterBean.setTimeLineColorRes(ContextCompat.getColor(context, R.color.color_15_82D754));
                break;
            case 1:
                filterBean.setColorRes(R.drawable.blue_dot);
                filterBean.setSelectEventBGRes(R.drawable.human_filter_bg);
                filterBean.setSelectTextColorRes(ContextCompat.getColor(context, R.color.color_6B96F6));
                filterBean.setSelectCloseImgRes(R.drawable.hm_human_close);
                filterBean.setTimeLineColorRes(ContextCompat.getColor(context, R.color.color_266B96F6));
                break;
            case 2:
                filterBean.setColorRes(R.drawable.pink_dot);
                filterBean.setSelectEventBGRes(R.drawable.face_filter_bg);
                filterBean.setSelectTextColorRes(ContextCompat.getColor(context, R.color.color_EB6394));
                filterBean.setSelectCloseImgRes(R.drawable.hm_face_close);
                filterBean.setTimeLineColorRes(ContextCompat.getColor(context, R.color.color_15_EB6394));
                break;
            case 3:
                filterBean.setColorRes(R.drawable.yellew_dot);
                filterBean.setSelectEventBGRes(R.drawable.yellew_filter_bg);
                filterBean.setSelectTextColorRes(ContextCompat.getColor(context, R.color.color_FFA865));
                filterBean.setSelectCloseImgRes(R.drawable.hm_yellow_close_icon);
                filterBean.setTimeLineColorRes(ContextCompat.getColor(context, R.color.color_26EB6394));
                break;
            case 4:
                filterBean.setColorRes(R.drawable.purple_dot);
                filterBean.setSelectEventBGRes(R.drawable.purple_filter_bg);
                filterBean.setSelectTextColorRes(ContextCompat.getColor(context, R.color.color_BF50E0));
                filterBean.setSelectCloseImgRes(R.drawable.hm_purple_close_icon);
                filterBean.setTimeLineColorRes(ContextCompat.getColor(context, R.color.color_26BF50E0));
                break;
            default:
                break;
        }
        return filterBean;
    }

    /**
     * Builds a calendar cell for the scheme map in onGetTimeLineCalendar; its string form becomes
     * the map key.
     */
    private Calendar getSchemeCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    /**
     * Sets up the month calendar. The header arrows page through months, and the header shows the
     * year and month. The selectable range ends today, so future days cannot be picked, and only a
     * single day can be selected.
     */
    private void initCalendarView() {
        arrow_left_btn.setOnClickListener(this);
        arrow_right_btn.setOnClickListener(this);

        int year = calendar_view.getCurYear();
        int month = calendar_view.getCurMonth();
        int day = calendar_view.getCurDay();
        // Language value 15 is the same one init uses for isPersian; in that case the header shows
        // today's Persian year and month.
        if (ZJUtil.getCurLanguage() == 15){
            PersianDate persianDate = DateConverter.getPersianDate(year + "-" + month + "-" + day, "yyyy-MM-dd");
            year = persianDate.getYear();
            month = persianDate.getMonth();
        }
        calendar_year_text.setText(String.valueOf(year));
        calendar_month_text.setText(String.valueOf(month));

        calendar_view.setOnlyCurrentMode();
        calendar_view.setRange(2000, 1, 1, calendar_view.getCurYear(), calendar_view.getCurMonth(), calendar_view.getCurDay());
        calendar_view.setSelectSingleMode();
        calendar_view.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // Programmatic selections are ignored. A click passes the cell's string both as
                // the request date and as the display date.
                if (isClick) {
                    String selectedDate = calendar.toString();
                    selectCalendarDate(calendar.toString(), selectedDate);
                }
            }
        });

        calendar_view.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                // Month paging converts the header to Persian in the same language case.
                if (ZJUtil.getCurLanguage() == 15){
                    PersianDate persianDate = DateConverter.getPersianDate(year + "-" + month + "-0", "yyyy-MM-dd");
                    year = persianDate.getYear();
                    month = persianDate.getMonth();
                }
                calendar_year_text.setText(String.valueOf(year));
                calendar_month_text.setText(String.valueOf(month));
            }
        });
    }

    /**
     * Chooses the render mode before starting the stream. Fisheye cameras use the hemisphere VR
     * mode, and a device with more than one camera and work type 0 is treated as a gun-and-ball
     * pair with screen mode 3. The callbacks defined above are handed to the render view here.
     */
    private void initHmGLMediaView() {
        VRMode vrMode = ZJUtil.isFishCamera(deviceId) ? VRMode.SideHemisphereCamber : VRMode.None;
        int camCount = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getDeviceCamCount();
        int workType = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getDeviceWorkType();
        // 多镜头且工作类型为0时按枪球联动设备处理
        boolean isGunAndBall = camCount > 1 && workType == 0;
        hmMediaRenderView.setGunAndBallCamera(isGunAndBall);
        if (isGunAndBall) {
            hmMediaRenderView.setVideoScreenMode(3);
        }
        hmMediaRenderView.initStream(deviceId, vrMode, isGunAndBall, streamChannelCreatedCallback, firstVideoFrameShowCallback, playCallback);
        hmMediaRenderView.setSmoothMode(true);
    }

    /**
     * Chip list of selected filters. Clicking a chip refreshes the adapter and the list, using the
     * filter set of the current mode.
     */
    private void initSelectEventFilterLayout() {
        select_event_filter_list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        selectEventFilterAdapter = new SelectEventFilterAdapter(context);
        select_event_filter_list.setAdapter(selectEventFilterAdapter);
        selectEventFilterAdapter.setOnItemClickListener(new OnItemClickCallback<EventFilterBean>() {
            @Override
            public void onItemClick(EventFilterBean eventFilterBean) {

                if (!isTimeLine) {
                    eventFilterAdapter.notifyDataSetChanged();
                    refreshEventFilterView(eventFilterBeans);
                } else {
                    eventFilterAdapter.notifyDataSetChanged();
                    refreshEventFilterView(timeLineEventFilterBeans);
                }
            }
        });
    }

    /**
     * Builds both filter lists once, when the event-list set is empty. The event types come from
     * the device's algorithm events or, when that list is null, from the motion-alarm policy; only
     * the five types that getEventFilterBean handles are kept. The timeline set is built only when
     * none was restored from preferences (isInite true), so a saved selection survives. Each list
     * gets its colours in its own order.
     */
    private void initEventFilterLayout() {
        event_filter_list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        eventFilterAdapter = new EventFilterAdapter(context);
        event_filter_list.setAdapter(eventFilterAdapter);
        if (eventFilterBeans == null || eventFilterBeans.isEmpty()) {
            List<EventInfBean> eventIdList = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getAlgorithmEvents().getEventIdList();
            eventFilterBeans = new ArrayList<>();
            boolean isInite = true;
            if (timeLineEventFilterBeans == null
                    || timeLineEventFilterBeans.size() == 0) {
                timeLineEventFilterBeans = new ArrayList<>();
            } else {
                isInite = false;
            }
            ArrayList<Integer> list = new ArrayList<>();
            list.add(EventTypeID.MOTION);
            list.add(EventTypeID.HUMAN_DETECT);
            list.add(EventTypeID.FACE);
            list.add(EventTypeID.BIRD_RECOGNITION);
            list.add(EventTypeID.SQUIRREL_DETECTION);
            if (null == eventIdList) {
                List<AlarmPolicyBean> alarmPolicyBeans = ZJViewerSdk.getInstance().newPolicyInstance(deviceId).getAlarmPolicyInfo();
                for (AlarmPolicyBean bean : alarmPolicyBeans) {
                    if (bean.getPolicyId() == DefaultPolicyIDEnum.MOTION_ALARM.intValue()) {
                        List<PolicyEventBean> policyEventList = bean.getPolicyEventList();
                        for (PolicyEventBean eventBean : policyEventList) {
                            if (list.contains(eventBean.getEventId())) {
                                EventInfBean eventInfBean = new EventInfBean();
                                int eventId = eventBean.getEventId();
                                eventInfBean.setEventId(eventId);
                                EventFilterBean filterBean = getEventFilterBean(false, eventInfBean);
                                eventFilterBeans.add(filterBean);
                                if (isInite) {
                                    filterBean = getEventFilterBean(true, eventInfBean);
                                    timeLineEventFilterBeans.add(filterBean);
                                }
                            }
                        }
                        // Only the motion-alarm policy is read; the loop stops after it.
                        break;
                    }
                }
            } else {
                for (EventInfBean eventInfBean : eventIdList) {
                    if (list.contains(eventInfBean.getEventId())) {
                        EventFilterBean filterBean = getEventFilterBean(false, eventInfBean);
                        eventFilterBeans.add(filterBean);
                        if (isInite) {
                            filterBean = getEventFilterBean(true, eventInfBean);
                            timeLineEventFilterBeans.add(filterBean);
                        }
                    }
                }
            }
        }
        // The adapter shows the set for the current mode.
        if (isTimeLine) {
            eventFilterAdapter.setData(timeLineEventFilterBeans);
        } else {
            eventFilterAdapter.setData(eventFilterBeans);
        }
    }

    /**
     * Jumps 30 seconds ahead. The list is read newest first, with index 0 ending at
     * finalTimeStamp. A target inside record i plays in place; a target past record i's start but
     * outside it starts the next later record, i-1. With records 10:20-10:30 and 10:00-10:10, a
     * jump from 10:08:00 plays 10:08:30 in place, and a jump from 10:09:50 (target 10:10:20) moves
     * to 10:20:00. A target at or past finalTimeStamp does nothing.
     */
    private void forward() {
        if (TextUtils.isEmpty(curPlayTime)) {
            return;
        }
        if(timeLineView.timeLineVideoList == null || timeLineView.timeLineVideoList.size() == 0){
            showNoVideoView();
            return;
        }

        long curPlayTimeStamp = NativeClient.getInstance().dateToStamp(curPlayTime);
        curPlayTimeStamp += 30 * 1000;

        if (curPlayTimeStamp >= finalTimeStamp) {
            return;
        }
        // The stream is stopped before the search, so an empty result leaves the no-video view
        // showing.
        stopStream();

        String playTime = "";
        for (int i = 0, size = timeLineView.timeLineVideoList.size(); i < size; i++) {
            RecordBean recordBean = timeLineView.timeLineVideoList.get(i);
            String startTime = recordBean.getStartTime();
            String endTime = recordBean.getEndTime();
            long startTimeStamp = NativeClient.getInstance().dateToStamp(startTime);
            long endTimeStamp = NativeClient.getInstance().dateToStamp(endTime);

            // 如果剩余的video中有符合条件的
            if (curPlayTimeStamp >= startTimeStamp && curPlayTimeStamp <= endTimeStamp) {
                playTime = NativeClient.getInstance().stampToDate(curPlayTimeStamp);
                break;
            }

            // 如果剩余的video中没有符合条件的，就找下一个（如果有就播放下一个的开始点）
            if (curPlayTimeStamp >= startTimeStamp && i - 1 >= 0) {
                playTime = timeLineView.timeLineVideoList.get(i - 1).getStartTime();
                break;
            }
        }

        if (TextUtils.isEmpty(playTime)) {
            showNoVideoView();
        } else {
            ZJLog.i(TAG, "forward:" + playTime);
            scrollTo(playTime);
            startStream(playTime);
        }
    }

    /**
     * Keeps the screen on for the activity, which must be the Context passed in. It builds the
     * handler on the main looper and reads the Persian flag before the views are inflated.
     */
    private void init(Context context) {
        Window window = ((Activity) context).getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        this.context = context;
        mTimeBean = new TimeBean();
        handler = new TimeStampHandler(Looper.getMainLooper(), this);
        isPersian = ZJUtil.getCurLanguage() == 15;
        initView();
    }

    /**
     * Runs once per view because of hasCall. The order matters: the parameters and the day are set
     * before initTimeLineView, and the calendar request comes after. dataType receives the storage
     * days from getChargeStorageDay, or 0.
     */
    private void getTimeLineData(int dataType) {
        if (hasCall) {
            return;
        }
        hasCall = true;
        timeLineView.setParam(deviceId, cameraIndex, mGivenTime, timeLineMode, dataType);
        timeLineView.setCurrentDay(currentDate);
        timeLineView.initTimeLineView();
        timeLineView.getTimeLineCalendar();
    }

    /**
     * Finds the first event whose span contains curPlayTime, then scrolls to it and highlights it.
     * Nothing is selected when no event contains that time.
     */
    private void indexCurEvent() {
        if (TextUtils.isEmpty(curPlayTime)) {
            return;
        }
        if(timeLineView.timeLineEventList == null || timeLineView.timeLineEventList.size() == 0){
            return;
        }
        for (int i = 0, size = timeLineView.timeLineEventList.size(); i < size; i++) {
            EventBean eventBean = timeLineView.timeLineEventList.get(i);
            long startTime = NativeClient.getInstance().dateToStamp(eventBean.getCreateTime());
            long endTime = NativeClient.getInstance().dateToStamp(eventBean.getEndTime());
            long curTime = NativeClient.getInstance().dateToStamp(curPlayTime);
            if (curTime >= startTime && curTime <= endTime) {
                event_recyclerView.scrollToPosition(i);
                eventRecyclerAdapter.selectPosition(i);
                break;
            }
        }
    }

    /**
     * Inflates the layout into this view, binds every widget and listener, shows the mode chosen
     * by isTimeLine, sizes the video area for the current orientation and sets up the video tap
     * toggle. It runs from init, before startTimeLine, so no device data is loaded here.
     */
    private void initView() {
        if (showNavigationBar) {
            SystemBarUtils.with((Activity) context).fitsSystemWindows(true).init();
        }
        View contentView = LayoutInflater.from(context).inflate(R.layout.timeline_view, this);
        timeLineView = contentView.findViewById(R.id.timeLineView);
        event_recyclerView = contentView.findViewById(R.id.event_recyclerView);
        time_line = contentView.findViewById(R.id.time_line);
        bottom_ll = contentView.findViewById(R.id.bottom_ll);
        control_video_ll = contentView.findViewById(R.id.control_video_ll);
        calendar_layout = contentView.findViewById(R.id.calendar_layout);
        calendar_fl = contentView.findViewById(R.id.calendar_fl);
        timeline_sound = contentView.findViewById(R.id.timeline_sound);
        timeline_download = contentView.findViewById(R.id.timeline_download);
        timeline_calendar = contentView.findViewById(R.id.timeline_calendar);
        back_rl = contentView.findViewById(R.id.back_rl);
        setting_rl = contentView.findViewById(R.id.setting_rl);
        detail_container_rl = contentView.findViewById(R.id.detail_container_rl);
        eventListView_rl = contentView.findViewById(R.id.eventListView_rl);
        relayout_camera_bg = contentView.findViewById(R.id.relayout_camera_bg);
        no_video_rl = contentView.findViewById(R.id.no_video_rl);
        play_control_rl = contentView.findViewById(R.id.play_control_rl);
        progressBar_rl = contentView.findViewById(R.id.progressBar_rl);
        download_rl = contentView.findViewById(R.id.download_rl);
        download_prompt = contentView.findViewById(R.id.download_prompt);
        full_screen = contentView.findViewById(R.id.full_screen);
        alarm_image_iv = contentView.findViewById(R.id.alarm_image_iv);
        line_image = contentView.findViewById(R.id.line_image);
        iv_camera_bg = contentView.findViewById(R.id.iv_camera_bg);
        mute_iv = contentView.findViewById(R.id.mute_iv);
        zoom_iv = contentView.findViewById(R.id.zoom_iv);
        event_count_tv = contentView.findViewById(R.id.event_count_tv);
        current_day_tv = contentView.findViewById(R.id.current_day_tv);
        current_time_tv = contentView.findViewById(R.id.current_time_tv);
        title_name = contentView.findViewById(R.id.title_name);
        calendar_month_text = contentView.findViewById(R.id.calendar_month_text);
        calendar_year_text = contentView.findViewById(R.id.calendar_year_text);
        cancel_download = contentView.findViewById(R.id.cancel_download);
        start_download = contentView.findViewById(R.id.start_download);
        alpha_in = AnimationUtils.loadAnimation(context, R.anim.zj_alpha_in);
        alpha_out = AnimationUtils.loadAnimation(context, R.anim.zj_alpha_out);
        timeline_menu = contentView.findViewById(R.id.timeline_menu);
        timeline_menu_iv = contentView.findViewById(R.id.timeline_menu_iv);
        replay_imgBtn = contentView.findViewById(R.id.replay_imgBtn);
        play_imgBtn = contentView.findViewById(R.id.play_imgBtn);
        forward_imgBtn = contentView.findViewById(R.id.forward_imgBtn);
        arrow_left_btn = contentView.findViewById(R.id.arrow_left_btn);
        arrow_right_btn = contentView.findViewById(R.id.arrow_right_btn);
        noneMessageView = contentView.findViewById(R.id.noneMessageView);
        hmMediaRenderView = contentView.findViewById(R.id.hmMediaRenderView);
        download_view = contentView.findViewById(R.id.download_view);
        timeLineView_container = contentView.findViewById(R.id.timeLineView_container);
        calendar_view = contentView.findViewById(R.id.calendar_view);
        speed_select_view = contentView.findViewById(R.id.speed_select_view);
        mark_common_iv = contentView.findViewById(R.id.mark_common_iv);
        mark_2x_iv = contentView.findViewById(R.id.mark_2x_iv);
        mark_3x_iv = contentView.findViewById(R.id.mark_3x_iv);
        mark_smart_iv = contentView.findViewById(R.id.mark_smart_iv);
        speed_common = contentView.findViewById(R.id.speed_common);
        speed_2x = contentView.findViewById(R.id.speed_2x);
        speed_3x = contentView.findViewById(R.id.speed_3x);
        speed_smart = contentView.findViewById(R.id.speed_smart);
        cancel_view = contentView.findViewById(R.id.cancel_view);
        timeline_speed = contentView.findViewById(R.id.timeline_speed);
        speed_iv = contentView.findViewById(R.id.speed_iv);
        speed_tv = contentView.findViewById(R.id.speed_tv);
        speed_loading_tv = contentView.findViewById(R.id.speed_loading_tv);
        // Sets the loading text to its 0% form before any icons report progress.
        setDownloadProgress(0);
        background_view = speed_select_view.findViewById(R.id.background_view);
        filter_iv = contentView.findViewById(R.id.filter_iv);
        event_filter_list = contentView.findViewById(R.id.event_filter_list);
        filter_view = contentView.findViewById(R.id.event_filter_view);
        filter_confirm_btn = contentView.findViewById(R.id.filter_confirm_btn);
        event_filter_menu = contentView.findViewById(R.id.event_filter_menu);
        select_event_filter_list = contentView.findViewById(R.id.select_event_filter_list);
        line = contentView.findViewById(R.id.line);

        event_filter_list = contentView.findViewById(R.id.event_filter_list);
        play_control_rl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                play_control_rl.startAnimation(alpha_in);
                play_control_rl.setVisibility(GONE);
            }
        });
        contentView.findViewById(R.id.filter_iv).setOnClickListener(this);
        filter_confirm_btn.setOnClickListener(this);
        filter_view.setOnClickListener(this);
        timeline_speed.setOnClickListener(this);
        speed_common.setOnClickListener(this);
        speed_2x.setOnClickListener(this);
        speed_3x.setOnClickListener(this);
        speed_smart.setOnClickListener(this);
        cancel_view.setOnClickListener(this);
        background_view.setOnClickListener(this);

        play_control_rl.setVisibility(VISIBLE);
        timeLineView.setTimeLineCallback(this);
        timeLineView.setOnScrollListener(onScrollListener);
        timeLineView.setPlayTimeLineListener(playTimeLineListener);
        full_screen.setOnClickListener(this);
        timeline_sound.setOnClickListener(this);
        timeline_download.setOnClickListener(this);
        timeline_calendar.setOnClickListener(this);
        back_rl.setOnClickListener(this);
        setting_rl.setOnClickListener(this);
        title_name.setText(deviceName);
        timeline_menu.setOnClickListener(this);
        replay_imgBtn.setOnClickListener(this);
        play_imgBtn.setOnClickListener(this);
        forward_imgBtn.setOnClickListener(this);
        cancel_download.setOnClickListener(this);
        start_download.setOnClickListener(this);
        start_download.setClickable(false);
        zoom_iv.setOnClickListener(this);
        event_filter_menu.setOnClickListener(this);
        eventRecyclerAdapter = new EventRecyclerAdapter(context);
        LinearLayoutManager eventlayoutManager = new LinearLayoutManager(context);
        event_recyclerView.setAdapter(eventRecyclerAdapter);
        event_recyclerView.setLayoutManager(eventlayoutManager);
        event_recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        eventRecyclerAdapter.setEventItemListener(this);
        // Image loading pauses while the event list scrolls and resumes when the list settles, at
        // which point the adapter is redrawn. A finishing activity skips this so Glide is not
        // called for it.
        event_recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (getContext() != null) {
                    Context context = getContext();
                    if (context instanceof Activity && ((Activity) context).isFinishing()) {
                        super.onScrollStateChanged(recyclerView, newState);
                        return;
                    }
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        eventRecyclerAdapter.setScrolling(false);
                        eventRecyclerAdapter.notifyDataSetChanged();
                        Glide.with(getContext()).resumeRequests();
                    } else {
                        eventRecyclerAdapter.setScrolling(true);
                        Glide.with(getContext()).pauseRequests();
                    }
                }

                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        // Initial layout for the starting mode. In event-list mode, having no events yet shows the
        // empty message.
        if (isTimeLine) {
            time_line.setVisibility(VISIBLE);
            timeLineView.setVisibility(VISIBLE);
            eventListView_rl.setVisibility(GONE);
            timeline_menu_iv.setImageResource(R.drawable.hm_timeline_menu_off);
            filter_iv.setVisibility(enableFilterEvent ? VISIBLE : GONE);
            event_filter_menu.setVisibility(GONE);
        } else {
            time_line.setVisibility(GONE);
            timeLineView.setVisibility(GONE);
            eventListView_rl.setVisibility(VISIBLE);
            if (timeLineView.timeLineEventList == null || timeLineView.timeLineEventList.size() == 0) {
                event_recyclerView.setVisibility(GONE);
                noneMessageView.setVisibility(VISIBLE);
            } else {
                event_recyclerView.setVisibility(VISIBLE);
                noneMessageView.setVisibility(GONE);
            }
            timeline_menu_iv.setImageResource(R.drawable.hm_timeline_menu_on);
            filter_iv.setVisibility(GONE);
            event_filter_menu.setVisibility(enableFilterEvent ? VISIBLE : GONE);
        }

        initCalendarView();

        DisplayMetrics dm2 = getResources().getDisplayMetrics();
        width = dm2.widthPixels;
        height = dm2.heightPixels;
        alarmIconParam = (RelativeLayout.LayoutParams) alarm_image_iv.getLayoutParams();
        camera_bg_params = (RelativeLayout.LayoutParams) relayout_camera_bg.getLayoutParams();
        // Portrait sizes the video area at 16:9 of the screen width: a width of 1080 px gives
        // 1080*9/16 = 607 px after integer division. When the navigation bar is shown, the status
        // bar height is added and the top is padded by the same amount.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (showNavigationBar) {

                relayout_camera_bg.setPadding(0, ZJUtil.getStatusBarHeight(context), 0, 0);

                camera_bg_params.width = width;
                camera_bg_params.height = width * 9 / 16 + ZJUtil.getStatusBarHeight(context);
                alarmIconParam.width = width;
                alarmIconParam.height = width * 9 / 16 + ZJUtil.getStatusBarHeight(context);

            } else {
                alarmIconParam.width = width;
                alarmIconParam.height = width * 9 / 16;
                camera_bg_params.width = width;
                camera_bg_params.height = width * 9 / 16;
            }
            alarm_image_iv.setLayoutParams(alarmIconParam);
            relayout_camera_bg.setLayoutParams(camera_bg_params);
        } else {
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            // When the view starts in landscape, portrait is requested. Two seconds later the lock
            // is lifted if system auto-rotate is on, so the view opens in portrait but can still
            // rotate.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 重置屏幕方向
                    if (Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
                        ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    }
                }
            }, 2000);

        }

        if (isDownloadVisible) {
            timeline_download.setVisibility(VISIBLE);
        } else {
            timeline_download.setVisibility(GONE);
        }
        back_rl.setVisibility(showNavigationBar ? VISIBLE : GONE);
        // A tap on the video toggles the overlay. The play controls appear only once a first frame
        // has arrived, and the overlay hides itself 3 seconds later.
        hmMediaRenderView.setOnVideoClickListener(() -> {
            if (play_control_rl.getVisibility() == GONE) {
                play_control_rl.startAnimation(alpha_out);
                play_control_rl.setVisibility(VISIBLE);
                if (revFirstFrame) {
                    control_video_ll.setVisibility(VISIBLE);
                }
                hideControlView();
            } else {
                play_control_rl.startAnimation(alpha_in);
                play_control_rl.setVisibility(GONE);
            }
        });
    }

    /**
     * True only when the device supports cloud and at least one charge package is in effect; a
     * null or empty list counts as no package.
     */
    private boolean isCharge() {
        boolean isCharge = false;
        if (ZJViewerSdk.getInstance().newIoTInstance(deviceId).getInnerIoTInfo().isSupportCloud()) {
            if (chargePackageList != null && chargePackageList.size() > 0) {
                for (ChargePackageBean chargePackageBean : chargePackageList) {
                    if (chargePackageBean.getStatus() == ChargeStatusEnum.IN_EFFECT) {
                        isCharge = true;
                        break;
                    }
                }
            }
        }
        return isCharge;
    }

    /**
     * Speed playback needs mode 1002, JPEG snapshot support on the device and the
     * setSpeedPlayVisible flag.
     */
    private boolean isSupportSpeed() {
        boolean isSupportJpg = NativeDevice.getInstance().getInnerIoTInfo(deviceId).isSupportSnapJpg();
        return timeLineMode == 1002 && isSupportJpg && isSpeedPlayVisible;
    }

    /**
     * 销毁
     */
    private void onDestroy() {
        // Releases the timeline, the dialog and every pending handler runnable or message, then
        // empties the cached lists; the filter lists are cleared in place.
        timeLineView.destroy();
        if (dialog != null) {
            dialog.dismissDialog();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        recordIconPathMap.clear();
        cloudIconPathMap.clear();
        calendarInfoList.clear();
        if (chargePackageList != null) {
            chargePackageList.clear();
        }
        if (timeLineEventFilterBeans != null) {
            timeLineEventFilterBeans.clear();
        }
        if (eventFilterBeans != null) {
            eventFilterBeans.clear();
        }
    }

    private boolean overLatestTime(String time) {
        if (downloading) return false;
        if (time.compareTo(timeLineView.latestTime) >= 0) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    timeLineView_container.removeView(time_line);
                }
            });
            if (isLatest) return true;
            timeLineView.addIndicateLine(time_line, timeLineView.latestTime);
            isLatest = true;
            return true;
        }
        if (isLatest) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    timeLineView.removeIndicateLine(time_line);
                }
            });
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    getResources().getDimensionPixelSize(R.dimen.dp_20));
            params.topMargin = getResources().getDimensionPixelSize(R.dimen.dp_50);
            time_line.setLayoutParams(params);
            timeLineView_container.addView(time_line);
            isLatest = false;
        }
        return false;
    }

    /**
     * 暂停视频
     */
    private void pauseVideo() {
        // Only normal speed pauses the stream itself. In speed playback, the flag alone stops the
        // interval ticks from advancing.
        if (pauseVideo) {
            return;
        }
        pauseVideo = true;
        play_imgBtn.setImageResource(R.drawable.play_video_selector);
        if (timeLineSpeed == 1) {
            hmMediaRenderView.pauseRecordStream();
        }
    }

    /**
     * 播放完成停止播放
     */
    private void playEnd() {
        // Called from the play callback on teardown or close. It moves to the next recording and
        // hides the loading bar and the preview image.
        stopStream();
        playNext();
        progressBar_rl.startAnimation(alpha_in);
        progressBar_rl.setVisibility(GONE);
        alarm_image_iv.setVisibility(GONE);
    }

    /**
     * 播放下一个视频
     */
    private void playNext() {
        // Scans from the last index back and takes the first record that starts after curPlayTime;
        // with the list newest first, that is the earliest later recording. For starts of 10:20
        // and 10:00 and a current time of 10:09, index 1 (10:00) is skipped and 10:20:00 plays. If
        // no later record exists, the no-video view shows.
        if (TextUtils.isEmpty(curPlayTime)) {
            return;
        }
        List<RecordBean> timeLineVideoList = timeLineView.timeLineVideoList;
        if (timeLineVideoList == null || timeLineVideoList.size() == 0) {
            showNoVideoView();
            return;
        }
        NativeClient nativeClient = NativeClient.getInstance();
        long curPlayTimeMill = nativeClient.dateToStamp(curPlayTime);
        String nextTime = "";
        for (int i = timeLineView.timeLineVideoList.size() - 1; i >= 0; i--) {
            nextTime = timeLineView.timeLineVideoList.get(i).getStartTime();
            long nextTimeMill = nativeClient.dateToStamp(nextTime);
            if (nextTimeMill <= curPlayTimeMill) {
                nextTime = "";
                continue;
            }
            break;
        }
        ZJLog.i(TAG, "playNext:"+nextTime);
        if (TextUtils.isEmpty(nextTime)) {
            showNoVideoView();
            return;
        }
        curPlayTime = nextTime;
        scrollTo(curPlayTime);
        startStream(curPlayTime);
    }

    /**
     * Creates the shared dialog on first use and shows it unless the activity is finishing. In the
     * layout editor's edit mode it does nothing.
     */
    private void progressDialogs() {
        if (isInEditMode()) {
            return;
        }
        if (dialog == null) {
            dialog = new DialogUtils();
            dialog.setCanceledOnTouchOutside(false);
        }
        if (((Activity) context).isFinishing()) {
            return;
        }
        dialog.createLoadingDialog(((Activity) context));
    }

    /**
     * 接收到第一帧数据，调整按钮图标，并隐藏加载loading
     */
    private void recvFirstVideoFrame() {
        // Runs on the main thread after the first frame. It applies the autoplay and sound
        // settings to the new stream and re-enables the 30-second buttons that startStream
        // disabled.
        progressBar_rl.startAnimation(alpha_in);
        progressBar_rl.setVisibility(GONE);
        if (isAutoPlay) {
            resumeVideo();
        } else {
            pauseVideo();
        }

        if (isPlayVoice) {
            mute_iv.setImageResource(R.drawable.hm_mute_off);
            hmMediaRenderView.stopMute();
        } else {
            mute_iv.setImageResource(R.drawable.hm_mute_on);
            hmMediaRenderView.startMute();
        }
        alarm_image_iv.setVisibility(GONE);
        replay_imgBtn.setImageResource(R.drawable.replay_selector);
        replay_imgBtn.setClickable(true);
        play_imgBtn.startAnimation(alpha_out);
        play_imgBtn.setVisibility(VISIBLE);

        forward_imgBtn.setImageResource(R.drawable.forward_selector);
        forward_imgBtn.setClickable(true);
    }

    /**
     * 刷新当前播放时间显示
     *
     * @param time 播放时间
     */
    private void refreshCurTime(String time) {
        // Parses the time through NativeClient into mTimeBean and zero-pads each field, so hour 9,
        // minute 5 and second 3 show as 09:05:03.
        if (TextUtils.isEmpty(time)) {
            return;
        }
        NativeClient.getInstance().parseTime(time, mTimeBean);
        String hour = mTimeBean.getHour() < 10 ? "0" + mTimeBean.getHour() : "" + mTimeBean.getHour();
        String minute = mTimeBean.getMinute() < 10 ? "0" + mTimeBean.getMinute() : "" + mTimeBean.getMinute();
        String second = mTimeBean.getSecond() < 10 ? "0" + mTimeBean.getSecond() : "" + mTimeBean.getSecond();
        current_time_tv.setText(hour + ":" + minute + ":" + second);
    }

    /**
     * 根据选中的事件筛选条件刷新事件列表
     *
     * @param filterList 事件筛选条件
     */
    private void refreshEventFilterView(List<EventFilterBean> filterList) {
        // Collects the checked filters; in event-list mode they also appear as chips. With no
        // filter checked, every event is shown. Otherwise events are matched with contains on a
        // probe bean that carries only the event id, so matching follows EventFilterBean's equals.
        // The count label and the empty view follow the result.
        selectEventFilter.clear();
        for (EventFilterBean filterBean : filterList) {
            if (filterBean.isChecked()) {
                selectEventFilter.add(filterBean);
            }
        }
        if (!isTimeLine) {
            if (selectEventFilter.size() == 0) {
                select_event_filter_list.setVisibility(GONE);
                line.setVisibility(GONE);
            } else {
                select_event_filter_list.setVisibility(VISIBLE);
                line.setVisibility(VISIBLE);
                selectEventFilterAdapter.setData(selectEventFilter);
            }
        }
        List<EventBean> eventList = new ArrayList<>();
        if (selectEventFilter.size() == 0) {
            eventList = timeLineView.timeLineEventList;
        } else {
            EventFilterBean filterBean = new EventFilterBean();
            for (EventBean eventBean : timeLineView.timeLineEventList) {
                filterBean.setEventId(eventBean.getEventId());
                if (selectEventFilter.contains(filterBean)) {
                    eventList.add(eventBean);
                }
            }
        }
        if (eventList.size() == 0) {
            event_count_tv.setText(String.format(Locale.US,
                    getResources().getString(R.string.client_timeline_event_count_label), 0));
            event_recyclerView.setVisibility(GONE);
            noneMessageView.setVisibility(VISIBLE);
            return;
        }
        event_count_tv.setText(String.format(Locale.US,
                getResources().getString(R.string.client_timeline_event_count_label), eventList.size()));
        event_recyclerView.setVisibility(VISIBLE);
        noneMessageView.setVisibility(GONE);
        eventRecyclerAdapter.setData(eventList, timeLineView);
    }

    /**
     * 再看一次
     */
    private void replay() {
        // Steps back 30 seconds. Walking the newest-first list, records that start after the
        // target are passed over. At the first record starting at or before the target, the target
        // plays if it lies inside that record; otherwise that record's start plays. A target
        // before every record plays the oldest record's start. With records 10:20-10:30 and
        // 10:00-10:10, a step back from 10:25:00 plays 10:24:30 in place, and a step back from
        // 10:20:10 (target 10:19:40) passes the first record and plays 10:00:00.
        if (TextUtils.isEmpty(curPlayTime)) {
            return;
        }
        List<RecordBean> timeLineVideoList = timeLineView.timeLineVideoList;
        if (timeLineVideoList == null || timeLineVideoList.size() == 0) {
            showNoVideoView();
            return;
        }
        stopStream();
        NativeClient nativeClient = NativeClient.getInstance();
        long curPlayTimeMill = nativeClient.dateToStamp(curPlayTime);
        long routerTime = curPlayTimeMill - 30 * 1000;
        boolean shouldLast = false;
        String routerEndTime = "";
        for (int i = 0, len = timeLineView.timeLineVideoList.size(); i < len; i++) {
            routerEndTime = timeLineView.timeLineVideoList.get(i).getStartTime();
            String endTime = timeLineView.timeLineVideoList.get(i).getEndTime();
            long startTimeMill = nativeClient.dateToStamp(routerEndTime);
            long endTimeMill = nativeClient.dateToStamp(endTime);

            if (routerTime < startTimeMill) {
                shouldLast = true;
            } else {
                if (routerTime <= endTimeMill) {
                    routerEndTime = nativeClient.stampToDate(routerTime);
                }
                shouldLast = false;
                break;
            }
        }
        if (shouldLast) {
            routerEndTime = timeLineView.timeLineVideoList.get(timeLineView.timeLineVideoList.size() - 1)
                    .getStartTime();
        }
        ZJLog.i(TAG, "replay:"+routerEndTime);
        if (TextUtils.isEmpty(routerEndTime)) {
            showNoVideoView();
            return;
        }
        scrollTo(routerEndTime);
        startStream(routerEndTime);
    }

    /**
     * 播放视频
     */
    private void resumeVideo() {
        // Mirrors pauseVideo: only normal speed resumes the stream. The overlay is scheduled to
        // hide and the preview image is removed.
        if (!pauseVideo) {
            return;
        }
        pauseVideo = false;
        play_imgBtn.setImageResource(R.drawable.pause_video_selector);
        if (timeLineSpeed == 1) {
            hmMediaRenderView.resumeRecordStream();
        }
        hideControlView();
        alarm_image_iv.setVisibility(GONE);
    }

    /**
     * 滚动到指定播放时间
     *
     * @param playTime 播放时间
     */
    private void scrollTo(String playTime) {
        // Scrolls to the pixel position of the time, truncated to int.
        int index = (int) timeLineView.getPositionByTime(playTime);
        timeLineView.smoothScrollTo(0, index);
    }

    /**
     * 选择日历日期
     *
     * @param date_gmt    日期GMT值
     * @param displayDate 显示的日期
     */
    private void selectCalendarDate(String date_gmt, String displayDate) {
        // Closes the calendar and, for a new day, resets playback and loads that day. date_gmt is
        // converted from yyyyMMdd to the request day, and displayDate feeds only the label.
        // Picking the current day only closes the calendar. When the recorded-days list is known
        // and lacks the day, the no-video state shows at once without a request; otherwise the
        // video list loads from that day's midnight.
        String date = ZJUtil.dateString2dateStringGMT(date_gmt, "yyyyMMdd", "yyyy-MM-dd");
        String display = ZJUtil.dateDisplayString2dateString(displayDate, "yyyyMMdd", "yyyy-MM-dd");
        calendar_layout.setVisibility(GONE);
        calendar_fl.setVisibility(GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            detail_container_rl.setElevation(ZJUtil.dp2px(context,
                    context.getResources().getDimension(R.dimen.dp_2)));
        }
        if (date.equals(currentDate)) {
            return;
        }
        needCheckFilter = true;
        checkFiltered = false;
        currentDate = date;
        selectDate();
        current_day_tv.setText(display);
        current_time_tv.setText(ZJUtil.date2String("HH:mm:ss"));
        timeLineView.setCurrentDay(currentDate);
        timeLineView.initTimeLineView();
        if (calendarInfoList != null && calendarInfoList.size() > 0
                && !calendarInfoList.contains(date)) {
            timeline_speed.setVisibility(GONE);
            showNoVideoView();
            event_recyclerView.setVisibility(GONE);
            noneMessageView.setVisibility(VISIBLE);
            checkFilterByChangeDate();
            return;
        }
        if (isSupportSpeed() && isTimeLine) {
            timeline_speed.setVisibility(VISIBLE);
        }
        onShowProgressDialog();
        String lastDate = currentDate + " 00:00:00";
        timeLineView.getTimeLineVideoList(lastDate);
    }

    /**
     * Returns playback to a stopped, normal-speed state for a new day. It stops the stream or the
     * interval, resets the speed label and the loading text, and clears the timeline, the event
     * list, the cached icons and the preview.
     */
    private void selectDate() {
        if (timeLineSpeed == 1) {
            stopStream();
        } else {
            stopSpeedPlay();
        }
        setDownloadProgress(0);
        timeLineSpeed = 1;
        speed_tv.setText(R.string.speed_playback_tips);
        speed_loading_tv.setVisibility(GONE);
        timeLineView.release();
        eventRecyclerAdapter.clear();
        progressBar_rl.startAnimation(alpha_in);
        progressBar_rl.setVisibility(GONE);
        event_count_tv.setText("");
        cloudIconPathMap.clear();
        recordIconPathMap.clear();
        alarm_image_iv.setImageBitmap(null);
        alarm_image_iv.setBackground(null);
    }

    /**
     * Anchors the timeline container above the given view: the download bar in download mode, the
     * bottom bar otherwise.
     */
    private void setAboveId(int id) {
        RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) timeLineView_container.getLayoutParams());
        layoutParams.addRule(RelativeLayout.ABOVE, id);
        timeLineView_container.setLayoutParams(layoutParams);
    }

    /**
     * Builds the loading text as the localized prefix followed by the number and a percent sign.
     */
    private void setDownloadProgress(int progress) {
        String text = context.getString(R.string.speed_playback_loading_tips) + progress + "%";
        speed_loading_tv.setText(text);
    }

    /**
     * 根据播放时间显示对应的事件图片
     *
     * @param curTime     播放时间
     * @param onlyShowImg 是否仅展示事件图
     */
    private void showImageByTime(String curTime, boolean onlyShowImg) {
        // Shows the preview image for the minute that contains curTime. Mode 1003 requests the
        // cloud event image for that minute, old devices load a jpg from iconPath, and other
        // devices look the minute up in the timeline's image map. onlyShowImg matters only in mode
        // 1003, where a missing image map then shows the no-video view.
        if (TextUtils.isEmpty(curTime)) {
            return;
        }
        if (timeLineMode == 1003) {
            Map<String, String> imageNameMap = timeLineView.imageNameMap;
            if (imageNameMap == null || imageNameMap.size() == 0) {
                alarm_image_iv.setImageBitmap(null);
                if (onlyShowImg) {
                    showNoVideoView();
                }
                return;
            }
            String time = "";
            try {
                // Seconds are replaced with 00 to match the per-minute images, so 10:05:42 becomes
                // 10:05:00. A string without a space or colon is caught and leaves time empty,
                // which makes the method return.
                String[] timeSplit = curTime.split(" ");
                String date = timeSplit[0];
                String[] hourSplit = timeSplit[1].split(":");
                String time1 = hourSplit[0] + ":" + hourSplit[1] + ":" + "00";
                time = date + " " + time1;
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(time)) {
                return;
            }
            final String eventTime = time;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (alarm_image_iv.getVisibility() == GONE) {
                        alarm_image_iv.setVisibility(VISIBLE);
                    }
                    GlideImageManager.getInstance().requestCloudEventImage(context, deviceId, eventTime, "",
                            alarm_image_iv, -1);
                }
            });
        } else {
            if (ZJViewerSdk.getInstance().getOldInstance().isOldDevice(deviceId)) {
                if (TextUtils.isEmpty(iconPath)) {
                    return;
                }
                // The file name is the date plus the hour and minute, zero-padded, with seconds
                // 00: 10:05:42 gives yyyyMMdd_100500.jpg.
                ZJUtil.parseTime(curTime, mTimeBean);
                StringBuilder builder = new StringBuilder();
                builder.append(mTimeBean.getYear());
                if (mTimeBean.getMonth() < 10) {
                    builder.append("0").append(mTimeBean.getMonth());
                } else {
                    builder.append(mTimeBean.getMonth());
                }
                if (mTimeBean.getDay() < 10) {
                    builder.append("0").append(mTimeBean.getDay());
                } else {
                    builder.append(mTimeBean.getDay());
                }
                builder.append("_");
                if (mTimeBean.getHour() < 10) {
                    builder.append("0").append(mTimeBean.getHour());
                } else {
                    builder.append(mTimeBean.getHour());
                }

                if (mTimeBean.getMinute() < 10) {
                    builder.append("0").append(mTimeBean.getMinute());
                } else {
                    builder.append(mTimeBean.getMinute());
                }
                builder.append("00");

                String imagePath = iconPath + "/" + builder.toString() + ".jpg";
                ZJLog.i(TAG, "imagePath: " + imagePath);
                if (TextUtils.isEmpty(imagePath)) {
                    return;
                }
                if (alarm_image_iv.getVisibility() == GONE) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            alarm_image_iv.setVisibility(VISIBLE);
                        }
                    });
                }
                // Glide is not started for a destroyed activity.
                try {
                    if (((Activity) context).isDestroyed()) {
                        return;
                    }
                    Glide.with(this).asBitmap().load(imagePath).apply(requestOptions).into(target);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }

            Map<String, String> imageMap = timeLineView.timeImageMap;
            if (imageMap == null || imageMap.size() == 0) {
                return;
            }

            if (alarm_image_iv.getVisibility() == GONE) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        alarm_image_iv.setVisibility(VISIBLE);
                    }
                });
            }
            try {
                if (((Activity) context).isDestroyed()) {
                    return;
                }
                String time = curTime;
                // Right-to-left layouts keep the first 17 characters, "yyyy-MM-dd HH:mm:", and
                // append 00; other layouts reformat through the GMT helper to the same per-minute
                // key.
                if (ZJUtil.isRtl()) {
                    try {
                        time = time.substring(0, 17) + "00";
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    time = ZJUtil.dateString2dateStringGMT(curTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:00");
                }
                String iconPaths = timeLineView.timeImageMap.get(time);
                ZJLog.i(TAG, "iconPaths: " + iconPaths);

                Glide.with(this).asBitmap().load(iconPaths).apply(requestOptions).into(target);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void showPersianCalendar() {
        PersianCalendarFragment persianCalendar = new PersianCalendarFragment();
        persianCalendar.setOnCalendarDateClickListener(new PersianCalendarFragment.OnCalendarDateClickListener() {
            @Override
            public void onDateClick(PersianDate persianDate) {
                CivilDate civilDate = DateConverter.persianToCivil(persianDate);
                ZJLog.d("showPersianCalendar", "onDateClick:persianDate:" + persianDate.getFormatDate()
                        + "//cDate:" + civilDate.toString());
                selectCalendarDate(civilDate.toString(), persianDate.getFormatDate());
            }
        });

        persianCalendar.setEventDates(getEventDates());

        persianCalendar.setOnCalendarCancelListener(new PersianCalendarFragment.OnCalendarCancelListener() {
            @Override
            public void onCancel() {

            }
        });
        mFragmentManager.beginTransaction().replace(R.id.calendar_fl, persianCalendar,
                PersianCalendarFragment.class.getName()).commit();
    }

    /**
     * Hands the ordered range to the callback, then leaves download mode. cancelDownload clears
     * the times, so it must come after the callback. Without a callback, nothing happens.
     */
    private void startDownload() {
        if (downloadVideoCallback == null) {
            return;
        }
        if (downloadStartTime.compareTo(downloadEndTime) > 0) {
            String temp = downloadEndTime;
            downloadEndTime = downloadStartTime;
            downloadStartTime = temp;
        }
        downloadVideoCallback.onDownloadByRange(downloadStartTime, downloadEndTime);
        cancelDownload();
    }


    /**
     * Returns the storage days of the highest package id among packages 1 to 13 that are unused,
     * in effect or paused; the ids fall into groups of 3, 7 and 30 days. For ids 3 and 5 the
     * highest is 5, which gives 3 days. A null or empty list, or no matching package, gives 0.
     */
    public int getChargeStorageDay(List<ChargePackageBean> list) {
        if (null == list || list.size() == 0) {
            return 0;
        }

        List<Integer> packageIds = new ArrayList<>();
        for (ChargePackageBean chargePackageBean : list) {
            ChargeStatusEnum chargeStatusEnum = chargePackageBean.getStatus();
            if (chargePackageBean.getPackageId() >= 1 && chargePackageBean.getPackageId() <= 13) {
                if (chargeStatusEnum == ChargeStatusEnum.UNUSED || chargeStatusEnum == ChargeStatusEnum.IN_EFFECT || chargeStatusEnum == ChargeStatusEnum.PAUSE) {
                    packageIds.add(chargePackageBean.getPackageId());
                }
            }
        }

        if (packageIds.size() == 0) {
            return 0;
        }

        Collections.sort(packageIds);
        switch (packageIds.get(packageIds.size() - 1)) {
            case 1:
            case 5:
            case 8:
            case 11:
                return 3;
            case 2:
            case 6:
            case 9:
            case 12:
                return 7;
            case 3:
            case 7:
            case 10:
            case 13:
                return 30;
            default:
                return 0;

        }
    }

    /**
     * Restarts playback when the view returns. Normal speed replays at curPlayTime; speed playback
     * only lifts pauseSpeed, because its interval is left in place. Nothing happens in download
     * mode or before any time has been played.
     */
    protected void continueStream() {
        if (downloading) {
            return;
        }

        if (TextUtils.isEmpty(curPlayTime)) {
            return;
        }

        ZJLog.i(TAG, "onStart: playTimeLine:" + curPlayTime);
        if (timeLineSpeed == 1) {
            playVideo(curPlayTime);
        } else {
            if (pauseSpeed) {
                pauseSpeed = false;
            }
        }
    }

    /**
     * Shows the loading state, disables the 30-second buttons until the first frame, and starts
     * the cloud or record stream at startTime with the timestamp callback. The timeline's icon
     * download is paused while streaming, and stopStream resumes it.
     */
    private void startStream(String startTime) {
        refreshCurTime(startTime);
        play_imgBtn.setVisibility(INVISIBLE);
        no_video_rl.setVisibility(GONE);
        full_screen.setVisibility(VISIBLE);
        replay_imgBtn.setImageResource(R.drawable.hm_replay_30_selected);
        replay_imgBtn.setClickable(false);
        forward_imgBtn.setImageResource(R.drawable.hm_forward_30_selected);
        forward_imgBtn.setClickable(false);
        progressBar_rl.setVisibility(VISIBLE);
        ZJLog.d("HMTimeLineViewBase", "startStream timeLineMode = " + timeLineMode + " startTime = " + startTime);
        // 1003: 云存储时光轴
        if (timeLineMode == 1003) {
            hmMediaRenderView.startCloudStream(startTime, timeStampChangedCallback);
        } else {
            hmMediaRenderView.startRecordStream(startTime, timeStampChangedCallback);
        }
        noVideo = false;
        timeLineView.pauseDownload();
    }

    /**
     * Does nothing when no interval is running.
     */
    private void stopSpeedPlay() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    /**
     * Releases speed playback and the render view's callbacks, then runs the shared cleanup in
     * onDestroy.
     */
    protected void clearDataAndCallback() {
        stopSpeedPlay();
        hmMediaRenderView.clearDataAndCallback();
        onDestroy();
    }

    /**
     * Replaces any stream or earlier interval with ticks on a scheduler that posts to the handler,
     * so each tick runs on the main looper. Each unpaused tick moves the playhead 1000 ms of
     * recording: every 25 ms for 2x (about 40 seconds of recording per second) and every 5 ms for
     * 3x and smart (about 200). The starting point comes from curPlayTime.
     */
    private void startSpeedPlay() {
        stopStream();
        stopSpeedPlay();
        // The view changes are posted to the handler.
        if (control_video_ll.getVisibility() == View.GONE) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    control_video_ll.setVisibility(View.VISIBLE);
                }
            });
        }

        if (progressBar_rl.getVisibility() == View.VISIBLE) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    progressBar_rl.setVisibility(View.GONE);
                }
            });
        }

        long delay = 25;
        if (timeLineSpeed == 3 || timeLineSpeed == 100) {
            delay = 5;
        }
        curTimeStamp = ZJUtil.getCurStamp(curPlayTime);
        disposable = Observable.interval(delay, TimeUnit.MILLISECONDS, Schedulers.from(handler::post))
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long value) {
                        if (!pauseVideo && !pauseSpeed) {
                            curTimeStamp += 1000;
                            updateTimeStamp();
                        }
                    }
                });
    }

    /**
     * Central playhead step, shared by stream timestamps and speed ticks. It rebuilds curPlayTime
     * from currentDate and curTimeStamp, scrolls the timeline there, and stops playback past
     * finalTimeStamp. Speed modes also show the image for the current minute, except mode 101,
     * where a stream shows video. Smart mode 100 looks for an event containing the playhead and
     * switches to 101, streaming from the event's start; 101 waits until the playhead passes that
     * event's end, then returns to 100 and restarts the ticks.
     */
    private void updateTimeStamp() {
        // Skipped while a finger is on the timeline, so playback does not fight the drag.
        if (timeLineView.isTouch) {
            return;
        }

        // 时戳不超过一天
        if (curTimeStamp > 86400000L) {
            curTimeStamp = 86400000L;
        }
        // Ticks run on the handler's thread; the scroll and label update are posted to the
        // handler.
        curPlayTime = currentDate + " " + ZJUtil.generateTime(curTimeStamp);
        int position = (int) timeLineView.getPositionByTime(curPlayTime);
        handler.post(new Runnable() {
            @Override
            public void run() {
                timeLineView.scrollTo(0, position);
                refreshCurTime(curPlayTime);
            }
        });

        // Past the last recording, normal speed stops and shows no video, while speed playback
        // only stops ticking.
        if (NativeClient.getInstance().dateToStamp(curPlayTime) > finalTimeStamp) {
            if (timeLineSpeed == 1) {
                stopStream();
                showNoVideoView();
            } else {
                stopSpeedPlay();
            }
        }

        if (timeLineSpeed == 1) {
            return;
        }

        if (timeLineSpeed != 101) {
            showImageByTime(curPlayTime, false);
        }

        if (timeLineSpeed == 100 || timeLineSpeed == 101) {
            // 快进直到下一个事件
            if (timeLineSpeed == 101) {
                if (curPlayTime.compareTo(smartEndTime) > 0) {
                    smartEndTime = "";
                    timeLineSpeed = 100;
                    stopStream();
                    startSpeedPlay();
                }
                return;
            }

            // The interval is stopped before streaming starts, so no further ticks change
            // curTimeStamp. The stream's own timestamps then take over and keep calling this
            // method in mode 101.
            for (final EventBean eventBean : timeLineView.timeLineEventList) {
                String createTime = eventBean.getCreateTime();
                String endTime = eventBean.getEndTime();
                if (curPlayTime.compareTo(createTime) >= 0 && curPlayTime.compareTo(endTime) <= 0) {
                    smartEndTime = endTime;
                    timeLineSpeed = 101;
                    stopSpeedPlay();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            startStream(eventBean.getCreateTime());
                        }
                    });
                    break;
                }
            }
        }
    }

    /**
     * Full teardown: stops the speed ticks, destroys the render view, then runs onDestroy.
     */
    protected void destroy() {
        ZJLog.i(TAG, "destroy");
        stopSpeedPlay();
        hmMediaRenderView.destroy();
        onDestroy();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // isPressed separates a user's touch from a programmatic setChecked.
        if (!buttonView.isPressed()) {
            return;
        }

        buttonView.getId();
    }

    /**
     * Shows filtering only when it is enabled and at least one filterable kind exists: the smart,
     * human or face support passed in, or bird or squirrel events reported by the device.
     * Otherwise the stored flag is forced to false, so later mode switches keep the filter
     * controls hidden.
     */
    protected void enableFilterEvent(boolean enableFilterEvent, boolean supportSmart, boolean supportHuman, boolean supportFace) {
        this.enableFilterEvent = enableFilterEvent;
        this.supportHuman = supportHuman;
        this.supportFace = supportFace;

        AlgorithmInfoBean algorithmEvents = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getAlgorithmEvents();
        boolean hasFollow = false;
        boolean hasKidsEvent = false;
        if (algorithmEvents != null) {
            List<EventInfBean> eventIdList = algorithmEvents.getEventIdList();
            if (eventIdList != null) {
                for (EventInfBean eventInfBean : eventIdList) {
                    if (eventInfBean.getEventId() == EventTypeID.BIRD_RECOGNITION) {
                        hasFollow = true;
                    }

                    if (eventInfBean.getEventId() == EventTypeID.SQUIRREL_DETECTION) {
                        hasKidsEvent = true;
                    }
                }
            }
        }

        boolean canFilter = enableFilterEvent && (supportSmart || supportHuman || supportFace || hasFollow || hasKidsEvent);
        if (canFilter) {
            filter_iv.setVisibility(isTimeLine ? VISIBLE : GONE);
            event_filter_menu.setVisibility(isTimeLine ? GONE : VISIBLE);
        } else {
            this.enableFilterEvent = false;
            filter_iv.setVisibility(GONE);
            event_filter_menu.setVisibility(GONE);
       }
    }

    /**
     * Event-list download mode: hides the menus and the bottom bar, shows the download bar with
     * the multi-select prompt and anchors the list above it.
     */
    private void updateDownloadEventVideoUI() {
        timeline_menu.setVisibility(GONE);
        event_filter_menu.setVisibility(GONE);
        bottom_ll.setVisibility(GONE);
        download_rl.setVisibility(VISIBLE);
        download_prompt.setText(R.string.can_select_multiple_events_download);
        int res = R.id.download_rl;
        eventRecyclerAdapter.setDownloadMode(true);
        setAboveId(res);
    }


    /**
     * One handler for every clickable view, branching on the view id; each branch adjusts the
     * shared mode flags it depends on.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_rl) {
            backPressed();
        } else if (id == R.id.arrow_left_btn) {
            calendar_view.scrollToPre(true);
        } else if (id == R.id.arrow_right_btn) {
            calendar_view.scrollToNext(true);
        } else if (id == R.id.full_screen) {
            if (calendar_layout.getVisibility() == View.VISIBLE || calendar_fl.getVisibility() == View.VISIBLE) {
                calendar_layout.setVisibility(View.GONE);
                calendar_fl.setVisibility(View.GONE);
            }
            // Portrait switches to landscape and landscape switches to portrait. Any
            // other value leaves the orientation unchanged but is still passed to the render view.
            if (orientationStatus == Configuration.ORIENTATION_PORTRAIT) {
                orientationStatus = Configuration.ORIENTATION_LANDSCAPE;
                ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else if (orientationStatus == Configuration.ORIENTATION_LANDSCAPE) {
                orientationStatus = Configuration.ORIENTATION_PORTRAIT;
                ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            if (hmMediaRenderView != null) {
                hmMediaRenderView.orientationChanged(orientationStatus);
            }

            // 2秒后若系统已打开自动旋转，则恢复跟随系统旋转
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int autoRotateOn = Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
                    if (autoRotateOn == 1) {
                        ((Activity) context).setRequestedOrientation(-1);
                    }
                }
            }, 2000);

        } else if (id == R.id.timeline_menu) {
            showEventListUI();
        } else if (id == R.id.timeline_sound) {
            // The mute state follows the previous setting, then isPlayVoice is flipped so that
            // recvFirstVideoFrame keeps the choice for later streams.
            if (isPlayVoice) {
                hmMediaRenderView.startMute();
                mute_iv.setImageResource(R.drawable.hm_mute_on);
            } else {
                hmMediaRenderView.stopMute();
                mute_iv.setImageResource(R.drawable.hm_mute_off);
            }
            isPlayVoice = !isPlayVoice;
        } else if (id == R.id.timeline_download) {
            if (calendar_layout.getVisibility() == VISIBLE || calendar_fl.getVisibility() == VISIBLE) {
                calendar_layout.setVisibility(GONE);
                calendar_fl.setVisibility(GONE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    detail_container_rl.setElevation(ZJUtil.dp2px(context, context.getResources().getDimension(R.dimen.dp_2)));
                }
            }
            // Timeline download: pauses playback and the speed ticks, takes the playhead as the
            // range start, swaps the bottom bar for the download bar and moves the indicator line
            // down.
            if (isTimeLine) {
                start_download.setClickable(false);
                start_download.setTextColor(getResources().getColor(R.color.color_A5A5A5));
                pauseSpeed = true;
                downloading = true;
                pauseVideo();
                downloadStartTime = curPlayTime;
                bottom_ll.setVisibility(View.GONE);
                download_rl.setVisibility(View.VISIBLE);
                download_view.setVisibility(View.VISIBLE);

                zoom_iv.setVisibility(View.GONE);
                filter_iv.setVisibility(View.GONE);
                timeline_menu.setVisibility(isNotEventList ? View.GONE : View.VISIBLE);
                event_filter_menu.setVisibility(View.GONE);
                download_prompt.setText(R.string.device_select_time);
                setAboveId(R.id.download_rl);
                Log.e(TAG, "onClick2: " + timeLineView_container.getHeight() + "," + download_rl.getHeight());
                int containerHeight = timeLineView_container.getHeight();
                // The indicator moves to the middle of the container, shifted by two dimensions.
                // With a 600 px container, dp_10 = 30 px and dp_23 = 69 px, verticalMargin = 300 -
                // 30 + 69 = 339. newPos shifts the scroll by the matching offset against the
                // timeline's indicateLine so the start time stays under the moved line, and
                // setDownloading receives oldPos minus newPos.
                int verticalMargin = containerHeight / 2 - getResources().getDimensionPixelSize(R.dimen.dp_10) + getResources().getDimensionPixelSize(R.dimen.dp_23);
                FrameLayout.LayoutParams layoutParam = (FrameLayout.LayoutParams) time_line.getLayoutParams();
                layoutParam.topMargin = verticalMargin;
                time_line.setLayoutParams(layoutParam);
                oldPos = (int) (timeLineView.getPositionByTime(downloadStartTime));
                newPos = oldPos - (verticalMargin - timeLineView.indicateLine) - getResources().getDimensionPixelSize(R.dimen.dp_10);
                Log.e(TAG, "onClick: downloadStartTime:" + downloadStartTime + ",curPos:" + oldPos + ",newPos:" + newPos);
                timeLineView.setDownloading(true, oldPos - newPos);
                timeLineView.smoothScrollTo(0, newPos);
            } else {
                // Event-list download: with an active cloud package, selection mode starts at
                // once. Otherwise the network info decides through canDownload, which shows any
                // needed dialog, and selection mode starts only if canDownload returns true.
                if (isCharge()) {
                    if (downloadVideoCallback != null) {
                        if (eventRecyclerAdapter != null) {
                            eventRecyclerAdapter.resetSelection();
                            updateDownloadEventVideoUI();
                        }
                    }
                } else {
                    DialogUtils dialogUtils = new DialogUtils();
                    dialogUtils.createLoadingDialog((Activity) context);
                    ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getCurNetworkInfo(new ICurNetWorkCallback() {
                        @Override
                        public void onError(int code) {
                            canDownload(null);
                            dialogUtils.dismissDialog();

                        }

                        @Override
                        public void onSuccess(NetworkBean bean) {
                            dialogUtils.dismissDialog();
                            if (canDownload(bean)) {
                                if(downloadVideoCallback != null){
                                    updateDownloadEventVideoUI();
                                }
                            }
                        }
                    });
                }

            }
        } else if (id == R.id.cancel_download) {
            cancelDownload();
        } else if (id == R.id.timeline_calendar) {
            // Opening the calendar drops the detail container's elevation to 0, and closing it
            // restores the 2dp value.
            speed_select_view.setVisibility(GONE);
            if (calendar_layout.getVisibility() == VISIBLE || calendar_fl.getVisibility() == VISIBLE) {
                calendar_layout.setVisibility(GONE);
                calendar_fl.setVisibility(GONE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    detail_container_rl.setElevation(ZJUtil.dp2px(context, context.getResources().getDimension(R.dimen.dp_2)));
                }
            } else {
                calendar_layout.setVisibility(VISIBLE);
                calendar_fl.setVisibility(VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    detail_container_rl.setElevation(0);
                }
            }
        } else if (id == R.id.replay_imgBtn) {
            hideControlView();
            replay();
        } else if (id == R.id.play_imgBtn) {
            hideControlView();
            // 如果为暂停状态，则点击唤醒恢复
            if (pauseVideo) {
                resumeVideo();
            } else {
                pauseVideo();
            }
        } else if (id == R.id.forward_imgBtn) {
            hideControlView();
            forward();
        } else if (id == R.id.start_download) {
            // Whichever range end is later is clamped to the end of timeLineVideoList's first
            // record, the same bound playVideo uses for finalTimeStamp, so the range ends no later
            // than that.
            timeline_menu.setVisibility(isNotEventList ? View.GONE : View.VISIBLE);
            if (isTimeLine) {
                String timeLineEventEndTime = timeLineView.timeLineVideoList.get(0).getEndTime();
                String logTag = TAG;
                if (downloadStartTime.compareTo(downloadEndTime) < 0) {
                    if (downloadEndTime.compareTo(timeLineEventEndTime) > 0) {
                        downloadEndTime = timeLineEventEndTime;
                    }

                } else {
                    if (downloadStartTime.compareTo(timeLineEventEndTime) > 0) {
                        downloadStartTime = timeLineEventEndTime;
                    }

                }
                ZJLog.d(logTag, "downloadVideoCallback != null:" + (downloadVideoCallback != null));
                // A loading dialog covers the network check. With an active package, it is
                // dismissed right after the download starts.
                DialogUtils dialogUtils = new DialogUtils();
                dialogUtils.createLoadingDialog((Activity) context);
                if (isCharge()) {
                    startDownload();
                    dialogUtils.dismissDialog();
                } else {
                    ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getCurNetworkInfo(new ICurNetWorkCallback() {
                        @Override
                        public void onError(int code) {
                            canDownload(null);
                            dialogUtils.dismissDialog();
                        }

                        @Override
                        public void onSuccess(NetworkBean bean) {
                            dialogUtils.dismissDialog();
                            if (canDownload(bean)) {
                                startDownload();
                            }
                        }
                    });
                }
            } else {
                event_filter_menu.setVisibility(View.VISIBLE);
                setAboveId(R.id.bottom_ll);
                bottom_ll.setVisibility(View.VISIBLE);
                download_rl.setVisibility(View.GONE);
                List<EventBean> events = eventRecyclerAdapter.getSelectedEvents();
                ArrayList<EventBean> downloadEvents = new ArrayList<>();
                List<String> downloadEventsTime = new ArrayList<>();
                // Only selected events are sent, one per creation time, and the selections are
                // cleared afterwards.
                for (EventBean eventBean : events) {
                    if (eventBean.isSelect() && !downloadEventsTime.contains(eventBean.getCreateTime())) {
                        downloadEventsTime.add(eventBean.getCreateTime());
                        downloadEvents.add(eventBean);
                    }
                }
                ZJLog.d("skdjflksjdf", "createTime:" + downloadEventsTime);
                eventRecyclerAdapter.setAllSelected(false);
                if (downloadVideoCallback != null) {
                    downloadVideoCallback.onDownloadByTime(downloadEvents);
                }
            }
        } else if (id == R.id.zoom_iv) {
            // pauseSpeed holds the speed ticks during the zoom, and the filter is reapplied to the
            // rescaled timeline.
            pauseSpeed = true;
            if (isEnlarge) {
                isEnlarge = false;
                zoom_iv.setImageResource(R.drawable.hm_zoom_out);
                timeLineView.zoomIn(2, curPlayTime);
                needCheckFilter = true;
                checkFiltered = false;
                checkFilterByChangeDate();
            } else {
                isEnlarge = true;
                zoom_iv.setImageResource(R.drawable.hm_zoom_in);
                timeLineView.zoomOut(1, curPlayTime);
                needCheckFilter = true;
                checkFiltered = false;
                checkFilterByChangeDate();
            }
            pauseSpeed = false;
        } else if (id == R.id.timeline_speed) {
            pauseSpeed = true;
            calendar_layout.setVisibility(GONE);
            calendar_fl.setVisibility(GONE);
            speed_select_view.setVisibility(VISIBLE);
            mark_common_iv.setVisibility(View.GONE);
            mark_2x_iv.setVisibility(View.GONE);
            mark_3x_iv.setVisibility(View.GONE);
            mark_smart_iv.setVisibility(View.GONE);
            // Marks the current speed; 100 and 101 share the smart mark.
            switch (timeLineSpeed) {
                case 1:
                    mark_common_iv.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    mark_2x_iv.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    mark_3x_iv.setVisibility(View.VISIBLE);
                    break;
                case 100:
                case 101:
                    mark_smart_iv.setVisibility(View.VISIBLE);
                    break;
            }
        } else if (id == R.id.speed_common) {
            speed_select_view.setVisibility(GONE);
            // Leaving 101 stops its stream, and other speed modes stop their interval. Normal
            // playback then resumes at curPlayTime and the 30-second buttons return.
            if (timeLineSpeed == 1) return;
            replay_imgBtn.setVisibility(View.VISIBLE);
            forward_imgBtn.setVisibility(View.VISIBLE);
            speed_tv.setText(R.string.speed_playback_tips);
            if (timeLineSpeed == 101) {
                stopStream();
            } else {
                stopSpeedPlay();
            }
            timeLineSpeed = 1;
            playVideo(curPlayTime);
            if (speed_loading_tv.getVisibility() == View.VISIBLE) {
                speed_loading_tv.setVisibility(View.GONE);
            }
        } else if (id == R.id.speed_2x) {
            speed_select_view.setVisibility(GONE);
            pauseSpeed = false;
            if (timeLineSpeed == 2) return;
            replay_imgBtn.setVisibility(View.INVISIBLE);
            forward_imgBtn.setVisibility(View.INVISIBLE);
            speed_tv.setText("2x");
            stopSpeedPlay();
            timeLineSpeed = 2;
            // Before the icons have loaded, the stream is stopped and the loading text is shown;
            // onTimeLineIconLoaded starts speed playback later because timeLineSpeed is above 1.
            if (isDownloadImageSuccess) {
                startSpeedPlay();
            } else {
                if (speed_loading_tv.getVisibility() == View.GONE) {
                    stopStream();
                    speed_loading_tv.setVisibility(View.VISIBLE);
                }
            }

        } else if (id == R.id.speed_3x) {
            speed_select_view.setVisibility(GONE);
            pauseSpeed = false;
            if (timeLineSpeed == 3) return;
            replay_imgBtn.setVisibility(View.INVISIBLE);
            forward_imgBtn.setVisibility(View.INVISIBLE);
            speed_tv.setText("3x");
            stopSpeedPlay();
            timeLineSpeed = 3;
            if (isDownloadImageSuccess) {
                startSpeedPlay();
            } else {
                if (speed_loading_tv.getVisibility() == View.GONE) {
                    stopStream();
                    speed_loading_tv.setVisibility(View.VISIBLE);
                }
            }
        } else if (id == R.id.speed_smart) {
            speed_select_view.setVisibility(GONE);
            pauseSpeed = false;
            // Both smart states count as already selected.
            if (timeLineSpeed == 100 || timeLineSpeed == 101) return;
            replay_imgBtn.setVisibility(View.INVISIBLE);
            forward_imgBtn.setVisibility(View.INVISIBLE);
            speed_tv.setText(R.string.speed_playback_smart_label);
            stopSpeedPlay();
            timeLineSpeed = 100;
            if (isDownloadImageSuccess) {
                startSpeedPlay();
            } else {
                if (speed_loading_tv.getVisibility() == View.GONE) {
                    stopStream();
                    speed_loading_tv.setVisibility(View.VISIBLE);
                }
            }
        } else if (id == R.id.cancel_view || id == R.id.background_view) {
            // Closing the menu without a choice lets the speed ticks advance again.
            speed_select_view.setVisibility(GONE);
            pauseSpeed = false;
        } else if (id == R.id.event_filter_view) {
            filter_view.setVisibility(View.GONE);
        } else if (id == R.id.filter_iv || id == R.id.event_filter_menu) {
            // The same adapter shows the timeline set when opened from filter_iv and the
            // event-list set when opened from the menu.
            if (id == R.id.filter_iv) {
                eventFilterAdapter.setData(timeLineEventFilterBeans);
            } else {
                eventFilterAdapter.setData(eventFilterBeans);
            }
            if (filter_view.getVisibility() == View.VISIBLE) {
                filter_view.setVisibility(View.GONE);
            } else {
                filter_view.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.filter_confirm_btn) {
            filter_view.setVisibility(View.GONE);
            if (isTimeLine) {
                // The timeline selection is saved per device under check_filter_event, the key
                // startTimeLine reads back, then shown on the timeline and applied to the list.
                timeLineEventFilterBeans = eventFilterAdapter.getData();
                String value = EventFilterCodec.encode(timeLineEventFilterBeans);
                context.getSharedPreferences("check_info_" + deviceId, Context.MODE_PRIVATE).edit().putString("check_filter_event", value).apply();
                timeLineView.showFilterView(timeLineEventFilterBeans);
                refreshEventFilterView(timeLineEventFilterBeans);
            } else {
                eventFilterBeans = eventFilterAdapter.getData();
                refreshEventFilterView(eventFilterBeans);
            }
        }
    }

    /**隐藏状态栏*/
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Reacts to the actual configuration. Portrait removes full screen and restores the 16:9
        // area, the bottom bar and the timeline. Landscape goes full screen with the video filling
        // the view (-1 is MATCH_PARENT) and sets the controls to 2/3 of the stored screen height.
        // Download mode keeps its bar in portrait and hides it in landscape.
        super.onConfigurationChanged(newConfig);
        if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            Window window;
            window=((Activity)context).getWindow();
            WindowManager.LayoutParams lp=window.getAttributes();
            lp.flags&=(~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            ((Activity)context).getWindow().setAttributes(lp);
            ((Activity)context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            if (showNavigationBar) {
                relayout_camera_bg.setPadding(0, ZJUtil.getStatusBarHeight(context), 0, 0);
                alarmIconParam.height = alarmIconParam.width = width;
                alarmIconParam.height = 9 * width / 16 + ZJUtil.getStatusBarHeight(context);
                camera_bg_params.height = camera_bg_params.width = width;
                camera_bg_params.height = 9 * width / 16 + ZJUtil.getStatusBarHeight(context);
            } else {
                alarmIconParam.width = width;
                alarmIconParam.height = 9 * alarmIconParam.width / 16;
                camera_bg_params.width = width;
                camera_bg_params.height = 9 * camera_bg_params.width / 16;
            }
            alarm_image_iv.setLayoutParams(alarmIconParam);
            relayout_camera_bg.setLayoutParams(camera_bg_params);
            RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) control_video_ll.getLayoutParams();
            params.width=width;
            control_video_ll.setLayoutParams(params);
            bottom_ll.setVisibility(VISIBLE);
            orientationStatus = Configuration.ORIENTATION_PORTRAIT;
            hideControlView();
            detail_container_rl.setVisibility(VISIBLE);
            timeLineView_container.setVisibility(VISIBLE);
            line_image.setVisibility(VISIBLE);

           if (downloading) {
                bottom_ll.setVisibility(GONE);
                download_rl.setVisibility(VISIBLE);
           }
        }else if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            Window window;
            window=((Activity)context).getWindow();
            WindowManager.LayoutParams lp=window.getAttributes();
            lp.flags|=WindowManager.LayoutParams.FLAG_FULLSCREEN;
            ((Activity)context).getWindow().setAttributes(lp);
            ((Activity)context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            relayout_camera_bg.setPadding(0,0,0,0);
            camera_bg_params.width = camera_bg_params.height= -1;
            alarmIconParam.width = alarmIconParam.height = -1;
            alarm_image_iv.setLayoutParams(alarmIconParam);
            relayout_camera_bg.setLayoutParams(camera_bg_params);
            RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) control_video_ll.getLayoutParams();
            params.width=height*2/3;
            control_video_ll.setLayoutParams(params);
            bottom_ll.setVisibility(GONE);
            orientationStatus = Configuration.ORIENTATION_LANDSCAPE;
            hideControlView();
            detail_container_rl.setVisibility(GONE);
            timeLineView_container.setVisibility(GONE);
            line_image.setVisibility(GONE);

            if (downloading) {
                download_rl.setVisibility(GONE);
            }
        }
    }
    /**
     * Appends the reported days to calendarInfoList instead of replacing it, then marks every
     * stored day on the calendar. Right-to-left layouts read fixed character positions of
     * "yyyy-MM-dd", and other layouts parse through the date helper. Cells are keyed by the
     * Calendar's string form.
     */
    @Override
    public void onGetTimeLineCalendar(List<String> calendarTimestamps) {
        if(calendarTimestamps!=null&&calendarTimestamps.size()!=0){
            for(String item : calendarTimestamps){
                ZJLog.e(TAG,"getTimeLineCalendar :"+item);
                calendarInfoList.add(item);
            }
            Map<String, Calendar>  scheme = new HashMap<>(0);
            for(String item : calendarInfoList){
                int year;
                int month;
                int day;
                try {
                    ZJLog.i(TAG, "onGetTimeLineCalendar: " + item);
                    if (ZJUtil.isRtl()) {
                        // 解析失败的部分及其后面的部分为 0
                        year = 0;
                        month = 0;
                        day = 0;
                        try {
                            year = Integer.parseInt(item.substring(0, 4));
                            month = Integer.parseInt(item.substring(5, 7));
                            day = Integer.parseInt(item.substring(8, 10));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        year = Integer.parseInt(ZJUtil.dateString2dateString(item, "yyyy-MM-dd", "yyyy"));
                        month = Integer.parseInt(ZJUtil.dateString2dateString(item, "yyyy-MM-dd", "MM"));
                        day = Integer.parseInt(ZJUtil.dateString2dateString(item, "yyyy-MM-dd", "dd"));
                    }
                    Calendar calendar  = getSchemeCalendar(year, month, day);
                    scheme.put(calendar.toString(), calendar);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            calendar_view.setSchemeDate(scheme);
        }else{
            ZJLog.e(TAG,"getTimeLineCalendar null");
        }
    }
    /**
     *  事件-->事件列表展示**/
    @Override
    public void onGetTimeLineEvent(List<EventBean> eventBeans) {
        /** 设置云-->事件回播*/
        if (!isTimeLine) {
            // Fills the event list, and in event-list mode also makes its container visible. Null
            // or empty input shows a zero count and the empty message. Afterwards the filter is
            // reapplied once if a request is pending.
            eventListView_rl.setVisibility(VISIBLE);
        }
        if (eventBeans != null&&eventBeans.size()>0){
            ZJLog.d("HMTimeLineViewBase","onGetTimeLineEvent eventList = "+eventBeans.size());
            this.eventRecyclerAdapter.setData(eventBeans, timeLineView);
            event_count_tv.setText(String.format(Locale.US, getResources().getString(R.string.client_timeline_event_count_label), eventBeans.size()));
            event_recyclerView.setVisibility(VISIBLE);
            noneMessageView.setVisibility(GONE);
            if (timeLineMode == 1003) {
                for (int i = 0; i < eventBeans.size(); i++) {
                    String eventFormat;
                    try {
                        String temp = eventBeans.get(i).getCreateTime();
                        String eventDate = temp.split(" ")[0];
                        String eventTime = temp.split(" ")[1];
                        String dateFormat = eventTime.split(":")[0] + ":" + eventTime.split(":")[1] + ":" + "00";
                        eventFormat = eventDate + " " + dateFormat;
                    } catch (Exception e) {
                        e.printStackTrace();
                        eventFormat = "";
                    }
                    TextUtils.isEmpty(eventFormat);
                }
            }
        } else {
            event_count_tv.setText(String.format(Locale.US, getResources().getString(R.string.client_timeline_event_count_label), 0));
            event_recyclerView.setVisibility(GONE);
            noneMessageView.setVisibility(VISIBLE);
        }
        checkFilterByChangeDate();
    }

    /**
     *  列表显示模式——事件列表模式
     * 列表回播--下载**/
    @Override
    public void onItemClick(View v, EventBean eventBean) {
        // In download mode a tap only updates the selection state: start download is enabled while
        // any event is selected. Otherwise playback leaves the paused state and any speed mode,
        // and the timeline scrolls smoothly to the event's start.
        ZJLog.d("skdlfjskdjfk","eventBean:"+eventBean);
        if (eventBean==null)return;
        boolean download = eventRecyclerAdapter.isDownloadMode();
        ZJLog.d("skdlfjskdjfk","download:"+download);

        if (download) {//下载
            List<EventBean> eventList = eventRecyclerAdapter.getEventList();
            boolean isSelect=false;
            for (EventBean eventBean1:eventList){
                if (eventBean1.isSelect()){
                    isSelect=true;
                    break;
                }
            }
            ZJLog.d("skdlfjskdjfk","eventList:"+eventList.size()+"  isSelect："+isSelect);
            /** 选中条目*/
            if (isSelect){
                start_download.setClickable(true);
                start_download.setTextColor(getResources().getColor(R.color.color_333333));
            }
            /** 没有选中条目*/
            else{
                start_download.setClickable(false);
                start_download.setTextColor(getResources().getColor(R.color.color_A5A5A5));
            }
            return;
        }
        /** 切换时恢复暂停的视频*/
        if (pauseVideo) {
            hideControlView();
            resumeVideo();
        }
        /** 切换时关闭倍速播放*/
        if (timeLineSpeed > 1){
            stopSpeedPlay();
            timeLineSpeed = 1;
            speed_tv.setText(R.string.speed_playback_tips);
            speed_loading_tv.setVisibility(GONE);
        }
        String startTime = eventBean.getCreateTime();
        ZJLog.i(TAG, "onItemClick: " + startTime+"  timeLineSpeed = "+timeLineSpeed);
        /** eventBean是通过点击获得的*/
        timeLineView.smoothScroll(startTime);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through backPressed, and the event still reaches the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backPressed();
        }
        return super.onKeyDown(keyCode, event);
    }
    /** timeline_menu 点击响应事件
     *  1.进入事件列表*/
    public void showEventListUI(){
        /** 日历是否展示*/
        if (calendar_layout.getVisibility() == VISIBLE || calendar_fl.getVisibility()==VISIBLE){
            // Toggles between the timeline and the event list after closing the calendar. Going to
            // the list hides the timeline, zoom, filter icon and speed controls and highlights the
            // event that is playing. Going back cancels download mode and restores the timeline
            // controls, with speed only when supported. isTimeLine is flipped last.
            calendar_layout.setVisibility(GONE);
            calendar_fl.setVisibility(GONE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                detail_container_rl.setElevation(ZJUtil.dp2px(context,context.getResources().getDimension(R.dimen.dp_2)));
            }
        }
        /** 目前是时间轴--将要变为事件列表模式*/
        if (isTimeLine){
            /** 隐藏：日期（周几&移动时间轴时 展示的日期）
             * 隐藏时间轴
             * 显示事件列表 eventListView_rl*/
            time_line.setVisibility(GONE);
            timeLineView.setVisibility(GONE);
            eventListView_rl.setVisibility(VISIBLE);
            /**
             * 事件列表模式下隐藏：①全屏②过滤按钮
             * 按钮切换控制台显示的正常或反色icon  timeline_menu-->事件列表模式按钮控制台
             * */
            zoom_iv.setVisibility(GONE);
            filter_iv.setVisibility(GONE);
            if (timeLineView.timeLineEventList != null && timeLineView.timeLineEventList.size() != 0) {
                event_recyclerView.setVisibility(VISIBLE);
                noneMessageView.setVisibility(GONE);
                indexCurEvent();
            } else {
                event_recyclerView.setVisibility(GONE);
                noneMessageView.setVisibility(VISIBLE);
            }
            timeline_menu_iv.setImageResource(R.drawable.hm_timeline_menu_on);
            /**
             * 隐藏倍速
             * */
            timeline_speed.setVisibility(GONE);
            if (speed_select_view.getVisibility() == VISIBLE){
                speed_select_view.setVisibility(GONE);
            }
            event_filter_menu.setVisibility(enableFilterEvent ? VISIBLE : GONE);
        }else{
            /** 目前是事件列表-->将要变为时间轴显示模式*/
            /**
             * 显示：日期（周几&移动时间轴时 展示的日期）
             * 隐藏事件列表模式（事件列表）
             * 退出下载状态
             * 显示控制台：1.全屏 2.过滤按钮*/
            time_line.setVisibility(VISIBLE);
            timeLineView.setVisibility(VISIBLE);
            eventListView_rl.setVisibility(GONE);
            cancelDownload();
            eventRecyclerAdapter.setDownloadMode(false);
            /**
             * 全屏按钮
             * */
            zoom_iv.setVisibility(VISIBLE);
            /** 过滤按钮*/
            filter_iv.setVisibility(enableFilterEvent ? VISIBLE : GONE);
            timeline_menu_iv.setImageResource(R.drawable.hm_timeline_menu_off);
            if (isSupportSpeed()){
                timeline_speed.setVisibility(VISIBLE);
            }
            event_filter_menu.setVisibility(GONE);
        }
        isTimeLine = !isTimeLine;
    }
    /** 定位到时间点并马上进行流切换*/
    public void playVideo(String time) {

        // Plays from the given time, or shows why it cannot. Without videos but with events, only
        // the image for that minute shows, and times past finalTimeStamp show no video. The list
        // is scanned from the oldest end: a time inside a record plays in place, and a time
        // earlier than a record's start by less than adsorbDist snaps to that start. For a record
        // starting at 10:00:00, a tap at 09:59:58 is 2000 ms early and snaps if adsorbDist is
        // above 2000.
        if (TextUtils.isEmpty(time)) {
            showNoVideoView();
            return;
        }

        if (timeLineView.timeLineVideoList == null || timeLineView.timeLineVideoList.size() == 0) {
            if (timeLineView.timeLineEventList != null && timeLineView.timeLineEventList.size() > 0) {
                progressBar_rl.startAnimation(alpha_in);
                progressBar_rl.setVisibility(GONE);
                control_video_ll.setVisibility(GONE);
                showImageByTime(time, true);
            } else {
                showNoVideoView();
            }
            hideControlView();
            return;
        }

        long timeStamp = NativeClient.getInstance().dateToStamp(time);
        finalTimeStamp = NativeClient.getInstance().dateToStamp(timeLineView.timeLineVideoList.get(0).getEndTime());
        boolean isOutRange = timeStamp > finalTimeStamp;
        /** 视频时间段不在范围内*/
        if (isOutRange) {
            showNoVideoView();
            return;
        }
        boolean needPlay = false;
        for (int i = timeLineView.timeLineVideoList.size() - 1; i >= 0; i--) {
            RecordBean video = timeLineView.timeLineVideoList.get(i);
            String startTime = video.getStartTime();
            String endTime = video.getEndTime();
            long startStamp = NativeClient.getInstance().dateToStamp(startTime);
            long endStamp = NativeClient.getInstance().dateToStamp(endTime);
            if (timeStamp < startStamp && (startStamp - timeStamp) < timeLineView.adsorbDist) {
                time = startTime;
                needPlay = true;
                break;
            } else if (timeStamp >= startStamp && timeStamp < endStamp) {
                needPlay = true;
                break;
            }
        }
        ZJLog.i(TAG,"playTimeLine:"+time+",needPlay:"+needPlay);
        if (needPlay) {
            scrollTo(time);
            startStream(time);
        } else {
            showNoVideoView();
        }
    }

    /** 进度 0~99 时更新下载进度，否则表示加载完成，恢复倍速按钮*/
    @Override
    public void onTimeLineIconLoaded(int progress) {
        ZJLog.d(TAG, "onTimeLineIconLoaded progress = " + progress);
        if (progress >= 0 && progress < 100){
            setDownloadProgress(progress);
        }else {
            // Completion is applied on the main thread, and any speed playback chosen while
            // loading starts now.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    isDownloadImageSuccess = true;
                    speed_loading_tv.startAnimation(alpha_in);
                    speed_loading_tv.setVisibility(GONE);
                    timeline_speed.setClickable(true);
                    speed_iv.setImageResource(R.drawable.hm_speed);
                    speed_tv.setTextColor(getResources().getColor(R.color.color_666666));
                    if (timeLineSpeed > 1){
                        startSpeedPlay();
                    }
                }
            });
        }
    }

    /**
     * Shows an alert with the given message and confirm text. A cancel button appears only when
     * isShowCancel is set, and confirm forwards cloudID to onPurchaseCloud when isPurchase is set
     * and a callback exists. Nothing is shown for a finishing or destroyed activity.
     */
    public void openDialogToBuyCloud(int msg, int confirmMsg,String cloudID,boolean isPurchase,boolean isShowCancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(R.string.alert_title);
        builder.setMessage(msg);
        builder.setCancelable(true);
        if(isShowCancel) {
            builder.setNegativeButton(R.string.cancel_btn, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    builder.create().dismiss();
                }
            });
        }

        builder.setPositiveButton(confirmMsg, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                builder.create().dismiss();
                if (isPurchase){
                    if (downloadVideoCallback != null) {
                        downloadVideoCallback.onPurchaseCloud(cloudID);
                        builder.create().dismiss();
                    }
                }
            }
        });
        if(!((Activity)context).isFinishing() && !((Activity)context).isDestroyed())
            builder.show();
    }

    /**
     * Updates the stored name and the title together.
     */
    protected void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        title_name.setText(deviceName);
    }

    /**
     * Stores the flag and applies it to the button when the button exists.
     */
    public void setDownloadVisible(boolean isDownloadVisible) {
        if (timeline_download != null) {
            timeline_download.setVisibility(isDownloadVisible ? VISIBLE : GONE);
        }
        this.isDownloadVisible = isDownloadVisible;
    }

    public void setNotEventList(Boolean isNotEventList) {
        if (timeline_menu != null) {
            timeline_menu.setVisibility(isNotEventList ? GONE : VISIBLE);
        }
        this.isNotEventList = isNotEventList;
    }

    /**
     * Passes the flag to the timeline when it exists.
     */
    protected void showFaceImage(boolean showFaceImage) {
        if (timeLineView != null) {
            timeLineView.showFaceImage = showFaceImage;
        }
    }

    /**
     * 展示按钮可用
     * */
    protected void showNavigationBar(boolean isShow) {
        // Applies the bar mode to the window and the back button, then recomputes the portrait
        // video area as initView does, because the status bar height is added only when the
        // navigation bar shows.
        showNavigationBar = isShow;
        if (back_rl != null){
            back_rl.setVisibility(isShow ? VISIBLE : GONE);
        }
        if (showNavigationBar) {
            StatusBarHelper.with(((Activity) context)).setEnabled(true).apply();
        } else {
            Window window = ((Activity) context).getWindow();

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        if (relayout_camera_bg == null || alarm_image_iv == null) {
            return;
        }

        DisplayMetrics dm = getResources().getDisplayMetrics();
        width = dm.widthPixels;// 获取屏幕分辨率宽度
        height = dm.heightPixels;
        alarmIconParam = (RelativeLayout.LayoutParams) alarm_image_iv.getLayoutParams();
        camera_bg_params = (RelativeLayout.LayoutParams) relayout_camera_bg.getLayoutParams();

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            if (showNavigationBar) {
                relayout_camera_bg.setPadding(0, ZJUtil.getStatusBarHeight(context), 0, 0);
                alarmIconParam.height = alarmIconParam.width = width;
                alarmIconParam.height = 9 * width / 16 + ZJUtil.getStatusBarHeight(context);
                camera_bg_params.height = camera_bg_params.width = width;
                camera_bg_params.height = 9 * width / 16 + ZJUtil.getStatusBarHeight(context);
            } else {
                alarmIconParam.width = width;
                alarmIconParam.height = 9 * alarmIconParam.width / 16;
                camera_bg_params.width = width;
                camera_bg_params.height = 9 * camera_bg_params.width / 16;
            }
            alarm_image_iv.setLayoutParams(alarmIconParam);
            relayout_camera_bg.setLayoutParams(camera_bg_params);
        }
    }

    public TimeLinePlaybackView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Entry point after construction. deviceId, mGivenTime and timeLineMode are stored first
     * because isSupportSpeed, initHmGLMediaView and the filter setup read them. currentDate is the
     * GMT day used for requests, and displayDate is the local or Persian label. Mode 1002 loads
     * the timeline at once with 0 days; other modes wait for the charge packages so the storage
     * days can be passed, with chargeRunnable as a 5-second fallback. Saved filters are restored
     * before initEventFilterLayout so they are kept.
     */
    protected void startTimeLine(String deviceId, String startTime, int timeLineMode, int showEventType) {
        ZJLog.i(TAG, "startTimeLine deviceId:" + deviceId + ",startTime:" + startTime + ",timeLineMode:" + timeLineMode + ",eventType:" + showEventType);
        onShowProgressDialog();
        this.deviceId = deviceId;
        this.mGivenTime = startTime;
        this.timeLineMode = timeLineMode;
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
            handler.postDelayed(chargeRunnable, 5000);
            //云存套餐
            ZJViewerSdk.getInstance().getChargeInstance().getDeviceChargePackage(deviceId, new IChargePackageCallback() {
                @Override
                public void onError(int errCode) {
                    // An error cancels the fallback and loads the timeline at once with 0 days.
                    handler.removeCallbacks(chargeRunnable);
                    //本地时间  0天的套餐
                    getTimeLineData(0);
                    ZJLog.d("HMTimeLineViewBase", "errorCode = " + errCode);
                }

                @Override
                public void onSuccess(List<ChargePackageBean> chargePackageBeans, int requestId) {
                    chargePackageList = chargePackageBeans;
                    handler.removeCallbacks(chargeRunnable);
                    // Success cancels the fallback and passes the storage days that
                    // getChargeStorageDay picks.
                    getTimeLineData(getChargeStorageDay(chargePackageBeans));
                    ZJLog.d("HMTimeLineViewBase", "chargePackageList = " + (chargePackageBeans != null ? chargePackageBeans.size() : -1));
                }
            });
        }

        SharedPreferences checkInfoSp = context.getSharedPreferences("check_info_" + deviceId, Context.MODE_PRIVATE);
        String eventTypeListJson = checkInfoSp.getString("check_filter_event", "");
        if (!TextUtils.isEmpty(eventTypeListJson)) {
            timeLineEventFilterBeans = EventFilterCodec.fromJson(eventTypeListJson, new TypeToken<ArrayList<EventFilterBean>>() {
            }.getType());
        }
        initEventFilterLayout();
        initSelectEventFilterLayout();
        needCheckFilter = true;
        checkFiltered = false;
    }

    /**
     * Clears the first-frame flag so the tap and overlay logic wait for the next stream, stops the
     * render stream, and lets the timeline resume the icon downloads that startStream paused.
     */
    protected void stopStream() {
        revFirstFrame = false;
        hmMediaRenderView.stopStream();
        timeLineView.resumeDownload();
    }

    /**
     * deviceId is set before init, so it is already known during view setup.
     */
    public TimeLinePlaybackView(Context context, String deviceId) {
        super(context);
        this.deviceId = deviceId;
        init(context);
    }

    public void setSpeedPlayVisible(boolean isSpeedPlayVisible) {
        this.isSpeedPlayVisible = isSpeedPlayVisible;
    }

    /**
     * Posted so it can be called from any thread. It hides the loading bar, the controls and the
     * preview, and marks noVideo.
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
        // Only stores the path; showImageByTime reads it for old devices.
        iconPath = time;
    }

    public void onShowProgressDialog() {
        progressDialogs();
    }

    /**
     * Hides the loading text. isDownloadImageSuccess stays false, so the speed choices keep
     * waiting.
     */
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

    /**
     * Needed for range and event downloads: without it, startDownload returns and event download
     * mode is not entered.
     */
    protected void setDownloadVideoCallback(HMTimeLineView.DownloadVideoCallback downloadVideoCallback) {
        this.downloadVideoCallback = downloadVideoCallback;
    }

    protected void setFragmentManager(FragmentManager fragmentManager) {

    }

}
