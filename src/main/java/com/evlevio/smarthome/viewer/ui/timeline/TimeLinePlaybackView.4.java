package com.evlevio.smarthome.viewer.ui.timeline;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.evlevio.smarthome.viewer.R;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.ChargePackageBean;
import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.bean.config.RecordBean;
import com.evlevio.smarthome.viewer.bean.config.TimeBean;
import com.evlevio.smarthome.viewer.business.impl.NativeClient;
import com.evlevio.smarthome.viewer.glide.GlideImageManager;
import com.evlevio.smarthome.viewer.ui.persiancalendar.bean.CivilDate;
import com.evlevio.smarthome.viewer.ui.persiancalendar.bean.DateConverter;
import com.evlevio.smarthome.viewer.ui.persiancalendar.bean.PersianDate;
import com.evlevio.smarthome.viewer.ui.timeline.bean.EventFilterBean;
import com.evlevio.smarthome.viewer.util.DialogUtils;
import com.evlevio.smarthome.viewer.util.ZJUtil;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import calendar.PersianCalendarFragment;

/**
 * Playback panel around a TimeLineView. It keeps stream, speed, event list, event image and
 * calendar views in step with the selected day and play time.
 */
class TimeLinePlaybackView extends FrameLayout implements TimeLineView.TimeLineCallback,
        EventRecyclerAdapter.EventItemListener, View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    private static final String TAG;

    private ZJMediaRenderView hmMediaRenderView;
    private HMTimeLineView.DownloadVideoCallback downloadVideoCallback;
    private RelativeLayout detail_container_rl;
    private FrameLayout timeLineView_container;
    private RecyclerView event_recyclerView;
    private EventRecyclerAdapter eventRecyclerAdapter;
    private TextView current_day_tv;
    private TextView current_time_tv;
    private TimeLineView timeLineView;
    private TextView event_count_tv;
    private LinearLayout time_line;
    private ConstraintLayout noneMessageView;
    private View line;
    private FrameLayout calendar_fl;
    private LinearLayout calendar_layout;
    private FragmentManager mFragmentManager;
    private LinearLayout timeline_speed;
    private TextView speed_tv;
    private TextView speed_loading_tv;
    private RecyclerView select_event_filter_list;
    private RelativeLayout progressBar_rl;
    private Animation alpha_in;
    private Animation alpha_out;
    private CustomImageView alarm_image_iv;
    private ImageButton play_imgBtn;
    private ImageButton forward_imgBtn;
    private ImageButton replay_imgBtn;
    private ImageView mute_iv;

    private Context context;
    private DialogUtils dialog;
    private List<ChargePackageBean> chargePackageList;
    private boolean pauseVideo;
    private String deviceId;
    private String curPlayTime;
    private boolean isPlayVoice;
    private String downloadStartTime;
    private String downloadEndTime;
    private boolean downloading;
    private int timeLineSpeed;
    private boolean isLatest = false;
    private int timeLineMode;
    private boolean isTimeLine;
    private SelectEventFilterAdapter selectEventFilterAdapter;
    private ArrayList<EventFilterBean> selectEventFilter;
    private Map<String, String> recordIconPathMap;
    private Map<String, String> cloudIconPathMap;
    private PlaybackHandler handler;
    private boolean isAutoPlay;
    private String currentDate;
    private boolean needCheckFilter;
    private boolean checkFiltered;
    private List<String> calendarInfoList;
    private List<EventFilterBean> timeLineEventFilterBeans;
    private List<EventFilterBean> eventFilterBeans;
    private RequestOptions requestOptions;
    e_2<Bitmap> target;
    private TimeBean mTimeBean;
    private String iconPath;

    /**
     * 销毁
     */
    private void onDestroy() {
        timeLineView.destroy();
        if (dialog != null) {
            dialog.dismissDialog();
        }
        // Removes every posted runnable, including those queued by overLatestTime and
        // showImageByTime, so none touches views after destroy.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // These three maps and lists are cleared without a null check, so they must exist by now.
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
        // While downloading, no view is moved and the time never counts as past the latest.
        if (downloading) return false;
        // This is a plain string comparison, so it orders times only while both share the same
        // zero-padded layout.
        if (time.compareTo(timeLineView.latestTime) >= 0) {
            // While playback is at or past the latest recorded time, time_line leaves the
            // container and is shown as the indicate line at latestTime. isLatest makes the attach
            // happen once, but the posted removal runs on every call.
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
        // When playback comes back below the latest time, the indicate line is dropped. time_line
        // then returns to the container with a 20dp height and a 50dp top margin.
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
        // Repeated calls are no-ops, so recvFirstVideoFrame can call this every time.
        if (pauseVideo) {
            return;
        }
        pauseVideo = true;
        play_imgBtn.setImageResource(R.drawable.play_video_selector);
        // The record stream is paused only at speed 1. Other speeds change only the flag and the
        // icon.
        if (timeLineSpeed == 1) {
            hmMediaRenderView.pauseRecordStream();
        }
    }

    /**
     * 播放完成停止播放
     */
    private void playEnd() {
        // The stream is stopped before playNext, which may start the next clip straight away.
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
        // The scan runs from the end and keeps the first clip whose start is after curPlayTime. If
        // the list is held newest first, that is the earliest clip after the current time.
        // nextTime is reset on every miss, so it stays empty when no clip starts later.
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

    private void progressDialogs() {
        // Skipped in the layout editor, where context is not a running Activity.
        if (isInEditMode()) {
            return;
        }
        if (dialog == null) {
            dialog = new DialogUtils();
            dialog.setCanceledOnTouchOutside(false);
        }
        // context must be an Activity. The dialog is built once and reused, and is not shown while
        // the Activity is finishing.
        if (((Activity) context).isFinishing()) {
            return;
        }
        dialog.createLoadingDialog(((Activity) context));
    }

    /**
     * 接收到第一帧数据，调整按钮图标，并隐藏加载loading
     */
    private void recvFirstVideoFrame() {
        progressBar_rl.startAnimation(alpha_in);
        progressBar_rl.setVisibility(GONE);
        // Auto-play and mute state are applied only when the first frame arrives. Replay and
        // forward become clickable only then.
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
        if (TextUtils.isEmpty(time)) {
            return;
        }
        // mTimeBean is shared with showImageByTime, so each call overwrites it. Each field is
        // zero-padded: 9, 5, 3 gives "09:05:03".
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
        // The selection is rebuilt from scratch each time. An empty selection means no filter, so
        // every event is listed.
        selectEventFilter.clear();
        for (EventFilterBean filterBean : filterList) {
            if (filterBean.isChecked()) {
                selectEventFilter.add(filterBean);
            }
        }
        // The filter chip row is updated only outside timeline mode.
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
            // One probe is reused with only the event id set. contains therefore matches only if
            // EventFilterBean equality goes by event id.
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
        // Steps back 30 s (30 * 1000 ms) and plays from there. If 10:00:40 is playing and a clip
        // spans 10:00:00–10:05:00, playback restarts at 10:00:10. If that point falls in a gap, it
        // restarts at the start of the clip found instead. If the point is before every clip, it
        // restarts at the last entry's start.
        long routerTime = curPlayTimeMill - 30 * 1000;
        boolean shouldLast = false;
        String routerEndTime = "";
        // The forward scan stops at the first clip whose start is at or before routerTime. Entries
        // starting later set shouldLast and the scan goes on.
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
        if (!pauseVideo) {
            return;
        }
        pauseVideo = false;
        play_imgBtn.setImageResource(R.drawable.pause_video_selector);
        // As in pauseVideo, the record stream is resumed only at speed 1.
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
        // The position is truncated to int and used as the vertical scroll target.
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
        // Both inputs come in as yyyyMMdd and are turned into yyyy-MM-dd. The first goes through
        // the GMT conversion.
        String date = ZJUtil.dateString2dateStringGMT(date_gmt, "yyyyMMdd", "yyyy-MM-dd");
        String display = ZJUtil.dateDisplayString2dateString(displayDate, "yyyyMMdd", "yyyy-MM-dd");
        // The calendar is closed before the same-day check, so picking the shown day again only
        // closes it.
        calendar_layout.setVisibility(GONE);
        calendar_fl.setVisibility(GONE);
        // setElevation exists only from Lollipop on.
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
        // A non-empty calendarInfoList that lacks the date means there is nothing to load. An
        // empty list gives no such hint, so loading goes ahead.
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
        // The day is loaded from its midnight, "yyyy-MM-dd 00:00:00".
        String lastDate = currentDate + " 00:00:00";
        timeLineView.getTimeLineVideoList(lastDate);
    }

    private void selectDate() {
        // Whichever playback is running is stopped before the speed is reset to 1 and the per-day
        // caches are emptied.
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

    private void setAboveId(int id) {
        RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) timeLineView_container.getLayoutParams());
        // The rule is added to the existing params, so earlier rules stay.
        layoutParams.addRule(RelativeLayout.ABOVE, id);
        timeLineView_container.setLayoutParams(layoutParams);
    }

    private void setDownloadProgress(int progress) {
        // For example, 40 shows the loading tip followed by "40%".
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
        if (TextUtils.isEmpty(curTime)) {
            return;
        }
        // In mode 1003, images are fetched per minute. "… 12:34:56" becomes "… 12:34:00". A
        // malformed time leaves time empty and nothing is loaded.
        if (timeLineMode == 1003) {
            Map<String, String> imageNameMap = timeLineView.imageNameMap;
            if (imageNameMap == null || imageNameMap.size() == 0) {
                alarm_image_iv.setImageBitmap(null);
                // onlyShowImg matters only here. When there are no image names, it also switches
                // to the no-video view.
                if (onlyShowImg) {
                    showNoVideoView();
                }
                return;
            }
            String time = "";
            try {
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
                // The file name is yyyyMMdd_HHmm00.jpg under iconPath. 12:34 on a given day ends
                // in "_123400.jpg".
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
                try {
                    // Glide refuses to start a load for a destroyed Activity, so that case returns
                    // first. Glide.with(this) ties the load to the host of this view.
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
                // Keys in timeImageMap are per minute. In RTL the first 17 characters ("yyyy-MM-dd
                // HH:mm:") get "00" appended, with no GMT conversion. Otherwise the GMT conversion
                // sets seconds to 00.
                String time = curTime;
                if (ZJUtil.isRtl()) {
                    try {
                        time = time.substring(0, 17) + "00";
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    time = ZJUtil.dateString2dateStringGMT(curTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:00");
                }
                // A minute without an entry yields null here.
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
                // The civil date is passed as the GMT value, and the Persian formatted date is
                // used for display.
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
        // replace under the class-name tag keeps one calendar fragment in calendar_fl.
        mFragmentManager.beginTransaction().replace(R.id.calendar_fl, persianCalendar,
                PersianCalendarFragment.class.getName()).commit();
    }

    private void startDownload() {
        if (downloadVideoCallback == null) {
            return;
        }
        // Start and end are swapped when reversed, so the range always runs forward. This uses the
        // same string ordering as overLatestTime.
        if (downloadStartTime.compareTo(downloadEndTime) > 0) {
            String temp = downloadEndTime;
            downloadEndTime = downloadStartTime;
            downloadStartTime = temp;
        }
        downloadVideoCallback.onDownloadByRange(downloadStartTime, downloadEndTime);
        // The download selection is cancelled once the range has been handed to the callback.
        cancelDownload();
    }
}
