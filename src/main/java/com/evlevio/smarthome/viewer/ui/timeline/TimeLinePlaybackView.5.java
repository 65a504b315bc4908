package com.evlevio.smarthome.viewer.ui.timeline;

import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.evlevio.smarthome.viewer.R;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.AlgorithmInfoBean;
import com.evlevio.smarthome.viewer.bean.config.ChargePackageBean;
import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.bean.config.EventInfBean;
import com.evlevio.smarthome.viewer.business.impl.NativeClient;
import com.evlevio.smarthome.viewer.constant.ChargeStatusEnum;
import com.evlevio.smarthome.viewer.util.ZJUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

class TimeLinePlaybackView extends FrameLayout implements TimeLineView.TimeLineCallback, EventRecyclerAdapter.EventItemListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private static final String TAG = TimeLinePlaybackView.class.getSimpleName();
    private LinearLayout control_video_ll;
    private RelativeLayout no_video_rl;
    private RelativeLayout timeline_menu, event_filter_menu;
    private RelativeLayout download_rl, progressBar_rl;
    private TextView download_prompt;
    private ImageView full_screen, filter_iv;
    private LinearLayout bottom_ll;

    private ZJMediaRenderView hmMediaRenderView;
    private ImageButton replay_imgBtn, forward_imgBtn;
    private ImageButton play_imgBtn;
    private TimeLineView timeLineView;
    private EventRecyclerAdapter eventRecyclerAdapter;

    private boolean enableFilterEvent;// 是否开启事件过滤
    private boolean supportHuman;
    private boolean supportFace;
    private boolean isTimeLine; // 是否时光轴
    private String currentDate; // 当前日期
    private String curPlayTime; // 当前播放进度的时间
    private int timeLineMode; // 时光轴模式：本地时光轴、云存储时光轴
    private int timeLineSpeed; // 时光轴播放速度: 1:实时倍速 3:3倍速 100:快进直到下一个事件 101:播放事件片段
    private long finalTimeStamp;  // 最终时戳
    private long curTimeStamp; // 当前时戳
    private String deviceId;// 设备ID
    private PlaybackHandler handler;
    private Disposable disposable; // 倍速播放定时器
    private boolean downloading; // 是否正在下载
    private boolean pauseVideo; // 视频是否暂停
    private boolean noVideo; // 表示当前时间没有视频
    private String smartEndTime;  // 当前播放事件的结束时间
    private boolean pauseSpeed; // 倍速播放是否暂停
    ZJMediaRenderView.TimeStampChangedCallback timeStampChangedCallback;


    public int getChargeStorageDay(List<ChargePackageBean> list) {
        if (null == list || list.size() == 0) {
            return 0;
        }

        List<Integer> packageIds = new ArrayList<>();
        for (ChargePackageBean chargePackageBean : list) {
            ChargeStatusEnum chargeStatusEnum = chargePackageBean.getStatus();
            // A package counts only if its id is 1 to 13 and it is unused, in effect or paused.
            // Anything else leaves the list empty and returns 0.
            if (chargePackageBean.getPackageId() >= 1 && chargePackageBean.getPackageId() <= 13) {
                if (chargeStatusEnum == ChargeStatusEnum.UNUSED || chargeStatusEnum == ChargeStatusEnum.IN_EFFECT || chargeStatusEnum == ChargeStatusEnum.PAUSE) {
                    packageIds.add(chargePackageBean.getPackageId());
                }
            }
        }

        if (packageIds.size() == 0) {
            return 0;
        }

        // Only the highest qualifying package id decides the result, not the longest storage. For
        // example ids {3, 5} sort to [3, 5], so 5 gives 3 days even though 3 alone would give 30.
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
     * Nothing resumes during a download or before any play position is known. Real-time play
     * restarts the stream. Fast play only clears its pause flag.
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

    private void startStream(String startTime) {
        refreshCurTime(startTime);
        play_imgBtn.setVisibility(INVISIBLE);
        no_video_rl.setVisibility(GONE);
        full_screen.setVisibility(VISIBLE);
        replay_imgBtn.setImageResource(R.drawable.hm_replay_30_selected);
        // Skip buttons stay disabled while the stream starts.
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
        // The timeline download is paused once a stream starts.
        timeLineView.pauseDownload();
    }

    private void stopSpeedPlay() {
        if (disposable != null) {
            disposable.dispose();
            // Nulled after dispose so repeated calls do nothing.
            disposable = null;
        }
    }

    protected void clearDataAndCallback() {
        // The timer is stopped first so no tick reaches the render view after it is cleared.
        stopSpeedPlay();
        hmMediaRenderView.clearDataAndCallback();
        onDestroy();
    }

    private void startSpeedPlay() {
        // Stop any stream and any earlier timer first, so only one source moves curTimeStamp.
        stopStream();
        stopSpeedPlay();
        // Posted to the handler because this method is also reached from the timer's thread
        // through updateTimeStamp.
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

        // Every tick moves the timeline 1000 ms, so a 25 ms tick plays about 40 times faster than
        // real time and a 5 ms tick (speeds 3 and 100) about 200 times faster.
        long delay = 25;
        if (timeLineSpeed == 3 || timeLineSpeed == 100) {
            delay = 5;
        }
        curTimeStamp = ZJUtil.getCurStamp(curPlayTime);
        disposable = Observable.interval(delay, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long value) {
                        // Ticks keep firing while paused but do not move the time, so resuming
                        // just clears the flags.
                        if (!pauseVideo && !pauseSpeed) {
                            curTimeStamp += 1000;
                            updateTimeStamp();
                        }
                    }
                });
    }

    private void updateTimeStamp() {
        // While the user drags the timeline, ticks must not scroll it back.
        if (timeLineView.isTouch) {
            return;
        }

        // 时戳不超过一天
        if (curTimeStamp > 86400000L) {
            curTimeStamp = 86400000L;
        }
        // Built on the UI thread's data but run on the timer thread, so the scroll and label
        // update are posted to the handler.
        curPlayTime = currentDate + " " + ZJUtil.generateTime(curTimeStamp);
        int position = (int) timeLineView.getPositionByTime(curPlayTime);
        handler.post(new Runnable() {
            @Override
            public void run() {
                timeLineView.scrollTo(0, position);
                refreshCurTime(curPlayTime);
            }
        });

        // Past the last recorded time, real-time play stops and shows the no-video view, while
        // fast play only stops its timer. The rest of the method still runs for this tick.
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
                // Plain string comparison, which orders times correctly only while curPlayTime and
                // smartEndTime share the same fixed date-time format.
                if (curPlayTime.compareTo(smartEndTime) > 0) {
                    smartEndTime = "";
                    // The event clip is over, so fall back to skipping ahead until the next event.
                    timeLineSpeed = 100;
                    stopStream();
                    startSpeedPlay();
                }
                return;
            }

            // The first event that contains the current time switches to clip mode (101) and
            // streams from the event's start. Its end time is kept so the clip can be left.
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

    protected void destroy() {
        ZJLog.i(TAG, "destroy");
        stopSpeedPlay();
        hmMediaRenderView.destroy();
        onDestroy();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Only user presses count. Changes made with setChecked in code are ignored.
        if (!buttonView.isPressed()) {
            return;
        }

        buttonView.getId();
    }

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
                    if (eventInfBean.getEventId() == 200002) {
                        hasFollow = true;
                    }

                    if (eventInfBean.getEventId() == 200003) {
                        hasKidsEvent = true;
                    }
                }
            }
        }

        // Filtering needs the switch on and at least one supported event kind. Otherwise the
        // stored flag is forced off.
        boolean canFilter = enableFilterEvent && (supportSmart || supportHuman || supportFace || hasFollow || hasKidsEvent);
        if (canFilter) {
            // On the timeline the filter shows as an icon. Elsewhere it shows as the full menu.
            filter_iv.setVisibility(isTimeLine ? VISIBLE : GONE);
            event_filter_menu.setVisibility(isTimeLine ? GONE : VISIBLE);
        } else {
            this.enableFilterEvent = false;
            filter_iv.setVisibility(GONE);
            event_filter_menu.setVisibility(GONE);
       }
    }

    private void updateDownloadEventVideoUI() {
        timeline_menu.setVisibility(GONE);
        event_filter_menu.setVisibility(GONE);
        bottom_ll.setVisibility(GONE);
        download_rl.setVisibility(VISIBLE);
        download_prompt.setText(R.string.can_select_multiple_events_download);
        int res = R.id.download_rl;
        // The adapter switches to download mode so several events can be picked.
        eventRecyclerAdapter.setDownloadMode(true);
        setAboveId(res);
    }

}
