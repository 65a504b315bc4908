package com.evlevio.smarthome.viewer.ui.timeline;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.evlevio.smarthome.viewer.R;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.bean.config.RecordBean;
import com.evlevio.smarthome.viewer.business.impl.NativeClient;
import com.evlevio.smarthome.viewer.util.StatusBarHelper;
import com.evlevio.smarthome.viewer.util.ZJUtil;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Playback screen that switches between an event list and a timeline. It receives timeline,
 * event-item, click and checkbox callbacks. It assumes its context is an Activity, because window
 * flags and finishing checks cast it.
 */
class TimeLinePlaybackView extends FrameLayout implements TimeLineView.TimeLineCallback
        , EventRecyclerAdapter.EventItemListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private TimeStampHandler handler;
    private Context context;
    /** 设备名称*/
    private String deviceName;
    /** 回播主页*/
    private RelativeLayout timeline_menu, /** 列表回播<-->时间轴回播 控制按钮*/
                           download_rl,progressBar_rl,
                           event_filter_menu;
    private FrameLayout timeLineView_container;
    private RelativeLayout detail_container_rl;

    private LinearLayout bottom_ll,calendar_layout,
            control_video_ll;
    private FrameLayout calendar_fl;
    private CalendarView calendar_view;
    private RecyclerView event_recyclerView;
    /** 下载*/
    private LinearLayout timeline_download;
    private TextView start_download;
    private RelativeLayout back_rl;
    private TextView title_name;
    private ImageView timeline_menu_iv;
    private CustomImageView alarm_image_iv;
    private ImageView line_image;
    private ImageView zoom_iv;
    private ImageView filter_iv;
    private RelativeLayout relayout_camera_bg;
    private RelativeLayout.LayoutParams alarmIconParam;
    private RelativeLayout.LayoutParams camera_bg_params;
    /** 0 是事件列表回播，1是时间轴回播*/
    private boolean isTimeLine = false;
    private boolean downloading;
    /**
     * 1 after a switch to portrait, 2 after a switch to landscape. It is only set in
     * onConfigurationChanged.
     */
    private int orientationStatus;
    private int width;
    private int height;
    private int timeLineMode;

    private boolean showNavigationBar = false;
    /** 时间轴回播主页*/
    private TimeLineView timeLineView;
    private Animation alpha_in;
    /** 所有回播条目统一使用*/
    private EventRecyclerAdapter eventRecyclerAdapter;
    /** 事件列表回播主页*/
    private RelativeLayout eventListView_rl;
    private LinearLayout time_line;
    /** 云-->事件列表*/
    private ConstraintLayout noneMessageView;
    private TextView event_count_tv;

    /** 倍速*/
    private LinearLayout timeline_speed;
    private ImageView speed_iv;
    private TextView speed_tv;
    private TextView speed_loading_tv;
    private ConstraintLayout speed_select_view;
    private int timeLineSpeed;
    private boolean pauseVideo;

    private HMTimeLineView.DownloadVideoCallback downloadVideoCallback;
    private boolean isDownloadVisible;
    private boolean isDownloadImageSuccess;

    /**隐藏状态栏*/
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reads width, height, alarmIconParam and camera_bg_params, which are only filled by
        // showNavigationBar. That method must have run with the views present before the first
        // rotation.
        if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            Window window;
            window=((Activity)context).getWindow();
            WindowManager.LayoutParams lp=window.getAttributes();
            lp.flags&=(~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            ((Activity)context).getWindow().setAttributes(lp);
            ((Activity)context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            // With the navigation bar shown, the preview is pushed below the status bar. Its
            // height is 16:9 plus the bar height, e.g. width 1080 with bar 63 gives 607 + 63 =
            // 670. Without the bar it is plain 16:9, so 1080 gives 607.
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
            orientationStatus = 1;
            hideControlView();
            detail_container_rl.setVisibility(VISIBLE);
            timeLineView_container.setVisibility(VISIBLE);
            line_image.setVisibility(VISIBLE);

           // While a download is in progress, the download bar takes the place of the bottom bar
           // in portrait.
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
            // -1 is MATCH_PARENT, so the preview fills the screen in landscape.
            camera_bg_params.width = camera_bg_params.height= -1;
            alarmIconParam.width = alarmIconParam.height = -1;
            alarm_image_iv.setLayoutParams(alarmIconParam);
            relayout_camera_bg.setLayoutParams(camera_bg_params);
            RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) control_video_ll.getLayoutParams();
            // height is the display height sampled in showNavigationBar, so it reflects the
            // orientation at that time, not the current one.
            params.width=height*2/3;
            control_video_ll.setLayoutParams(params);
            bottom_ll.setVisibility(GONE);
            orientationStatus = 2;
            hideControlView();
            detail_container_rl.setVisibility(GONE);
            timeLineView_container.setVisibility(GONE);
            line_image.setVisibility(GONE);

            if (downloading) {
                download_rl.setVisibility(GONE);
            }
        }
    }

    private static final String TAG;
    /**
     *  获取日历**/
    private List<String> calendarInfoList;
    @Override
    public void onGetTimeLineCalendar(List<String> calendarTimestamps) {
        // A null or empty list only logs and leaves the calendar marks as they were.
        if(calendarTimestamps!=null&&calendarTimestamps.size()!=0){
            for(String item : calendarTimestamps){
                ZJLog.e(TAG,"getTimeLineCalendar :"+item);
                // calendarInfoList is never cleared here. Each call adds to it, and the marks are
                // rebuilt from every date received so far. It must be non-null.
                calendarInfoList.add(item);
            }
            // Keyed by calendar.toString(), so a date received twice yields one mark.
            Map<String, Calendar>  scheme = new HashMap<>(0);
            for(String item : calendarInfoList){
                int year;
                int month;
                int day;
                try {
                    ZJLog.i(TAG, "onGetTimeLineCalendar: " + item);
                    // In RTL layouts the date is cut at fixed offsets of yyyy-MM-dd, and a bad
                    // field does not drop the item. In the other branch any parse failure skips
                    // the whole item through the outer catch.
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
            // The whole map is passed each time, replacing the previous scheme.
            calendar_view.setSchemeDate(scheme);
        }else{
            ZJLog.e(TAG,"getTimeLineCalendar null");
        }
    }
    private boolean enableFilterEvent;

    private Boolean isNotEventList;
    /**
     *  事件-->事件列表展示**/
    @Override
    public void onGetTimeLineEvent(List<EventBean> eventBeans) {
        /** 设置云-->事件回播*/
        if (!isTimeLine) {
            eventListView_rl.setVisibility(VISIBLE);
        }
        if (eventBeans != null&&eventBeans.size()>0){
            ZJLog.d("HMTimeLineViewBase","onGetTimeLineEvent eventList = "+eventBeans.size());
            this.eventRecyclerAdapter.setData(eventBeans, timeLineView);
            // Locale.US keeps the count digits ASCII whatever the device locale.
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
        // Runs for both empty and non-empty results.
        checkFilterByChangeDate();
    }

    /**
     *  列表显示模式——事件列表模式
     * 列表回播--下载**/
    @Override
    public void onItemClick(View v, EventBean eventBean) {
        ZJLog.d("skdlfjskdjfk","eventBean:"+eventBean);
        // In download mode a click only toggles item selection, so it must not start playback.
        // Start is enabled only while at least one item is selected.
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
        // The key still reaches super after backPressed, so the default back handling also runs.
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
                // Only with events present, the list is positioned at the current event.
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
            // Leaving list mode ends any selection for download, so it cannot carry over into
            // timeline mode.
            cancelDownload();
            eventRecyclerAdapter.setDownloadMode(false);
            /**
             * 全屏按钮
             * */
            zoom_iv.setVisibility(VISIBLE);
            /** 过滤按钮*/
            filter_iv.setVisibility(enableFilterEvent ? VISIBLE : GONE);
            timeline_menu_iv.setImageResource(R.drawable.hm_timeline_menu_off);
            // The speed control comes back only when speed playback is supported.
            if (isSupportSpeed()){
                timeline_speed.setVisibility(VISIBLE);
            }
            event_filter_menu.setVisibility(GONE);
        }
        isTimeLine = !isTimeLine;
    }

    private long finalTimeStamp;
    /** 定位到时间点并马上进行流切换*/
    public void playVideo(String time) {

        // An empty time shows the no-video state without touching the lists.
        if (TextUtils.isEmpty(time)) {
            showNoVideoView();
            return;
        }

        // With no recordings but with events, the event image for that time is shown instead of a
        // stream.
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
        // Index 0's end time is taken as the latest playable point. Any time after it is out of
        // range.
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
            // A time just before a recording's start, closer than adsorbDist, snaps to that start.
            // In the same stamp units, a time 10 before a start with adsorbDist 30 plays from the
            // start. The end bound is exclusive, so a time equal to endStamp does not match that
            // recording.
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
            // The timeline is scrolled to the possibly snapped time before the stream starts, so
            // both show the same point.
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
        // Values 0 to 99 are progress. 100, a negative or any larger value all count as finished.
        if (progress >= 0 && progress < 100){
            setDownloadProgress(progress);
        }else {
            // Posted through the handler so the views change on the handler's thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    isDownloadImageSuccess = true;
                    speed_loading_tv.startAnimation(alpha_in);
                    speed_loading_tv.setVisibility(GONE);
                    timeline_speed.setClickable(true);
                    speed_iv.setImageResource(R.drawable.hm_speed);
                    speed_tv.setTextColor(getResources().getColor(R.color.color_666666));
                    // A speed chosen while images were loading takes effect only now.
                    if (timeLineSpeed > 1){
                        startSpeedPlay();
                    }
                }
            });
        }
    }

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
        // The dialog is shown only while the Activity is alive, so no window is attached to a
        // finishing Activity.
        if(!((Activity)context).isFinishing() && !((Activity)context).isDestroyed())
            builder.show();
    }

    protected void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        title_name.setText(deviceName);
    }

    /**
     * The flag is stored even before the view exists, so the value is kept for later use.
     */
    public void setDownloadVisible(boolean isDownloadVisible) {
        if (timeline_download != null) {
            timeline_download.setVisibility(isDownloadVisible ? VISIBLE : GONE);
        }
        this.isDownloadVisible = isDownloadVisible;
    }

    /**
     * The Boolean is unboxed when the menu view exists, so a null argument would throw.
     */
    public void setNotEventList(Boolean isNotEventList) {
        if (timeline_menu != null) {
            timeline_menu.setVisibility(isNotEventList ? GONE : VISIBLE);
        }
        this.isNotEventList = isNotEventList;
    }

    protected void showFaceImage(boolean showFaceImage) {
        if (timeLineView != null) {
            timeLineView.showFaceImage = showFaceImage;
        }
    }

    /**
     * 展示按钮可用
     * */
    protected void showNavigationBar(boolean isShow) {
        showNavigationBar = isShow;
        if (back_rl != null){
            back_rl.setVisibility(isShow ? VISIBLE : GONE);
        }
        // When the bar is enabled the status bar is handled by StatusBarHelper. Otherwise the
        // window draws its own status bar background with dark icons.
        if (showNavigationBar) {
            StatusBarHelper.with(((Activity) context)).setEnabled(true).apply();
        } else {
            Window window = ((Activity) context).getWindow();

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // Before the views exist this returns early, leaving width, height and the layout params
        // unset for onConfigurationChanged.
        if (relayout_camera_bg == null || alarm_image_iv == null) {
            return;
        }

        // Screen size is captured here for later rotations.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        width = dm.widthPixels;// 获取屏幕分辨率宽度
        height = dm.heightPixels;
        alarmIconParam = (RelativeLayout.LayoutParams) alarm_image_iv.getLayoutParams();
        camera_bg_params = (RelativeLayout.LayoutParams) relayout_camera_bg.getLayoutParams();

        // In landscape only the params are captured here. They are sized on the next rotation.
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

}
