package com.evlevio.smarthome.viewer.ui.timeline;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.evlevio.smarthome.viewer.R;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.AlarmPolicyBean;
import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.bean.config.EventInfBean;
import com.evlevio.smarthome.viewer.bean.config.PolicyEventBean;
import com.evlevio.smarthome.viewer.bean.config.RecordBean;
import com.evlevio.smarthome.viewer.bean.config.TimeBean;
import com.evlevio.smarthome.viewer.business.impl.NativeClient;
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum;
import com.evlevio.smarthome.viewer.constant.VRMode;
import com.evlevio.smarthome.viewer.ui.persiancalendar.bean.CivilDate;
import com.evlevio.smarthome.viewer.ui.persiancalendar.bean.DateConverter;
import com.evlevio.smarthome.viewer.ui.persiancalendar.bean.PersianDate;
import com.evlevio.smarthome.viewer.ui.timeline.bean.EventFilterBean;
import com.evlevio.smarthome.viewer.ui.timeline.callback.OnItemClickCallback;
import com.evlevio.smarthome.viewer.util.DialogUtils;
import com.evlevio.smarthome.viewer.util.ZJUtil;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Playback screen that combines the video view, the timeline, the event list, event filters and a
 * date picker for one device camera.
 */
class TimeLinePlaybackView extends FrameLayout implements TimeLineView.TimeLineCallback, EventRecyclerAdapter.EventItemListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private static final String TAG = "TimeLinePlaybackView";
    private static final int MSG_UPDATE_TIMESTAMP = 1000;
    private boolean isPersian;
    private ZJMediaRenderView hmMediaRenderView;
    private TimeLineView timeLineView;
    private RecyclerView event_recyclerView;
    private RecyclerView event_filter_list;
    private RecyclerView select_event_filter_list;
    private TextView calendar_month_text;
    private TextView calendar_year_text;
    private ImageButton arrow_left_btn;
    private ImageButton arrow_right_btn;
    private CalendarView calendar_view;

    private Context context;
    private DialogUtils dialog;

    private TimeStampHandler handler;
    private Runnable runnable;

    private EventRecyclerAdapter eventRecyclerAdapter;
    private EventFilterAdapter eventFilterAdapter;
    private SelectEventFilterAdapter selectEventFilterAdapter;

    private int timeLineMode;
    private TimeBean mTimeBean;
    private String mGivenTime;
    private String deviceId;
    private int cameraIndex;
    private long finalTimeStamp;
    private List<EventFilterBean> eventFilterBeans;
    private List<EventFilterBean> timeLineEventFilterBeans;
    private EventFilterBean eventFilterBean;
    private String curPlayTime;
    private String currentDate;
    private String downloadStartTime;
    private String downloadEndTime;
    private boolean isTimeLine;

    /**
     * 是否已获取过时间轴数据
     */
    private boolean hasCall;

    /**
     * 日历信息列表
     */
    private List<String> calendarInfoList;
    /**
     * needCheckFilter asks for the filter view to be refreshed on the next date change.
     * checkFiltered records that this already happened.
     */
    private boolean needCheckFilter;
    private boolean checkFiltered;


    private static class TimeStampHandler extends Handler {
        private TimeLinePlaybackView weakClass;

        public TimeStampHandler(Looper looper, TimeLinePlaybackView weakObj) {
            super(looper);
            this.weakClass = new WeakReference<TimeLinePlaybackView>(weakObj).get();
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPDATE_TIMESTAMP:
                    weakClass.updateTimeStamp();
                    break;
            }
        }
    }

    ZJMediaRenderView.StreamChannelCreatedCallback streamChannelCreatedCallback;

    ZJMediaRenderView.FirstVideoFrameShowCallback firstVideoFrameShowCallback;

    ZJMediaRenderView.PlayCallback playCallback;

    /**
     * Returns true when any loaded record overlaps the chosen download range.
     */
    private boolean checkDownload() {
        boolean isDownloadTime = false;
        // An unset range, or one with equal start and end, never counts as having video to
        // download.
        if (TextUtils.isEmpty(downloadStartTime) || TextUtils.isEmpty(downloadEndTime) || downloadStartTime.equals(downloadEndTime)) {
            return isDownloadTime;
        }
        if (timeLineView.timeLineVideoList == null || timeLineView.timeLineVideoList.size() == 0) {
            return isDownloadTime;
        }
        String downloadStartTime = this.downloadStartTime;
        String downloadEndTime = this.downloadEndTime;
        // Start and end may have been picked in either order, so they are swapped locally and the
        // fields stay as set.
        if (downloadStartTime.compareTo(downloadEndTime) > 0) {
            downloadStartTime = this.downloadEndTime;
            downloadEndTime = this.downloadStartTime;
        }
        for (RecordBean recordBean : timeLineView.timeLineVideoList) {
            String startTime = recordBean.getStartTime();
            String endTime = recordBean.getEndTime();
            // The three clauses together find any overlap: the record starts inside the range,
            // ends inside it, or spans all of it. The times are compared as strings, so this only
            // holds for fixed-width, zero-padded times, e.g. "2023-01-05 09:00:00" < "2023-01-05
            // 10:00:00".
            if ((startTime.compareTo(downloadEndTime) <= 0 && startTime.compareTo(downloadStartTime) >= 0) || (endTime.compareTo(downloadEndTime) <= 0 && endTime.compareTo(downloadStartTime) >= 0) || (startTime.compareTo(downloadStartTime) <= 0 && endTime.compareTo(downloadEndTime) >= 0)) {
                isDownloadTime = true;
                break;
            }
        }
        return isDownloadTime;
    }

    private void hideControlView() {
        // Removing first means repeated calls restart the 3 second timer instead of queueing
        // several hides.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 3000);
    }

    /**
     * Marks every date in calendarInfoList with colorPrimary, keyed by its Persian date.
     */
    private HashMap<PersianDate, Integer> getEventDates() {
        HashMap<PersianDate, Integer> map = new HashMap<>();
        for (String s : calendarInfoList) {
            try {
                ZJLog.i(TAG, "onGetTimeLineCalendar: " + s);
                int year = 0, month = 0, day = 0;
                // A parse failure leaves year, month and day at 0, and the date is still
                // converted. The outer catch only covers failures in the conversion itself.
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

    private void checkFilterByChangeDate() {
        // Runs at most once: once checkFiltered is set, later calls do nothing while it stays
        // true.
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

    private void dismissDialog() {
        // The dialog is not touched in the layout editor preview.
        if (isInEditMode()) {
            return;
        }
        dialog.dismissDialog();
    }

    private EventFilterBean getEventFilterBean(boolean isTimeLine, EventInfBean eventInfBean) {
        // Ids outside the five handled here get no name or id. initEventFilterLayout only passes
        // ids from the same five.
        EventFilterBean filterBean = new EventFilterBean();
        if (100000 == eventInfBean.getEventId()) {
            filterBean.setEventName(context.getString(R.string.alarm_motion_detect_label));
            filterBean.setEventId(eventInfBean.getEventId());
        } else if (100001 == eventInfBean.getEventId()) {
            filterBean.setEventName(context.getString(R.string.push_body_detected_alert_title));
            filterBean.setEventId(eventInfBean.getEventId());
        } else if (100002 == eventInfBean.getEventId()) {
            filterBean.setEventName(context.getString(R.string.alarm_face_detect_label));
            filterBean.setEventId(eventInfBean.getEventId());
        } else if (200002 == eventInfBean.getEventId()) {
            filterBean.setEventName(context.getString(R.string.bird_recognition));
            filterBean.setEventId(eventInfBean.getEventId());
        } else if (200003 == eventInfBean.getEventId()) {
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

    private Calendar getSchemeCalendar(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    private void initCalendarView() {
        arrow_left_btn.setOnClickListener(this);
        arrow_right_btn.setOnClickListener(this);

        int year = calendar_view.getCurYear();
        int month = calendar_view.getCurMonth();
        int day = calendar_view.getCurDay();
        // With language 15 the header shows the Persian year and month, while the calendar itself
        // keeps working in Gregorian dates.
        if (ZJUtil.getCurLanguage() == 15){
            PersianDate persianDate = DateConverter.getPersianDate(year + "-" + month + "-" + day, "yyyy-MM-dd");
            year = persianDate.getYear();
            month = persianDate.getMonth();
        }
        calendar_year_text.setText(String.valueOf(year));
        calendar_month_text.setText(String.valueOf(month));

        calendar_view.setOnlyCurrentMode();
        // Dates from 1 January 2000 up to today can be selected, so future days are out of range.
        calendar_view.setRange(2000, 1, 1, calendar_view.getCurYear(), calendar_view.getCurMonth(), calendar_view.getCurDay());
        calendar_view.setSelectSingleMode();
        calendar_view.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // Only user taps load a date. Selections made in code are ignored here.
                if (isClick) {
                    String selectedDate = calendar.toString();
                    selectCalendarDate(calendar.toString(), selectedDate);
                }
            }
        });

        calendar_view.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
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

    private void initHmGLMediaView() {
        VRMode vrMode = ZJUtil.isFishCamera(deviceId) ? VRMode.SideHemisphereCamber : VRMode.None;
        int camCount = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getDeviceCamCount();
        int workType = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getDeviceWorkType();
        // 多镜头且工作类型为0时按枪球联动设备处理
        boolean isGunAndBall = camCount > 1 && workType == 0;
        hmMediaRenderView.setGunAndBallCamera(isGunAndBall);
        if (isGunAndBall) {
            // Screen mode 3 is set before initStream, and only for gun-and-ball devices.
            hmMediaRenderView.setVideoScreenMode(3);
        }
        hmMediaRenderView.initStream(deviceId, vrMode, isGunAndBall, streamChannelCreatedCallback, firstVideoFrameShowCallback, playCallback);
        hmMediaRenderView.setSmoothMode(true);
    }

    private void initSelectEventFilterLayout() {
        select_event_filter_list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        selectEventFilterAdapter = new SelectEventFilterAdapter(context);
        select_event_filter_list.setAdapter(selectEventFilterAdapter);
        selectEventFilterAdapter.setOnItemClickListener(new OnItemClickCallback<EventFilterBean>() {
            @Override
            public void onItemClick(EventFilterBean eventFilterBean) {

                // In either mode the filter view is redrawn from the list that matches the mode,
                // after the adapter has been notified.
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

    private void initEventFilterLayout() {
        event_filter_list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        eventFilterAdapter = new EventFilterAdapter(context);
        event_filter_list.setAdapter(eventFilterAdapter);
        // The lists are built only once. Later calls reuse them and only rebind the adapter to the
        // list for the current mode.
        if (eventFilterBeans == null || eventFilterBeans.isEmpty()) {
            List<EventInfBean> eventIdList = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getAlgorithmEvents().getEventIdList();
            eventFilterBeans = new ArrayList<>();
            boolean isInite = true;
            // The timeline list is refilled only when it is empty. An existing list, and whatever
            // state its beans hold, is kept while the event list is rebuilt.
            if (timeLineEventFilterBeans == null
                    || timeLineEventFilterBeans.size() == 0) {
                timeLineEventFilterBeans = new ArrayList<>();
            } else {
                isInite = false;
            }
            // Only these event ids get a filter entry. Keep this in step with the ids handled in
            // getEventFilterBean.
            ArrayList<Integer> list = new ArrayList<>();
            list.add(100000);
            list.add(100001);
            list.add(100002);
            list.add(200002);
            list.add(200003);
            // When the device reports no algorithm events, ids come from the motion alarm policy
            // instead. Only the first policy with that id is read.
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
        if (isTimeLine) {
            eventFilterAdapter.setData(timeLineEventFilterBeans);
        } else {
            eventFilterAdapter.setData(eventFilterBeans);
        }
    }

    private void forward() {
        if (TextUtils.isEmpty(curPlayTime)) {
            return;
        }
        if(timeLineView.timeLineVideoList == null || timeLineView.timeLineVideoList.size() == 0){
            showNoVideoView();
            return;
        }

        long curPlayTimeStamp = NativeClient.getInstance().dateToStamp(curPlayTime);
        // Skips 30 seconds ahead, e.g. 10:00:00 becomes 10:00:30.
        curPlayTimeStamp += 30 * 1000;

        // Returns before stopStream, so a jump that would reach or pass finalTimeStamp leaves the
        // current playback running.
        if (curPlayTimeStamp >= finalTimeStamp) {
            return;
        }
        // The stream is stopped before the search, so if no target is found the no-video view is
        // shown with nothing playing.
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

    private void init(Context context) {
        // The context must be an Activity, or this cast throws. The screen is kept on while this
        // view is in use.
        Window window = ((Activity) context).getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        this.context = context;
        mTimeBean = new TimeBean();
        // Built on the main looper, so MSG_UPDATE_TIMESTAMP is handled on the UI thread.
        handler = new TimeStampHandler(Looper.getMainLooper(), this);
        // Read once here. initCalendarView checks the language again each time instead of using
        // this field.
        isPersian = ZJUtil.getCurLanguage() == 15;
        initView();
    }

    private void getTimeLineData(int dataType) {
        // Timeline data is requested only once per view. Clear hasCall to allow another load.
        if (hasCall) {
            return;
        }
        hasCall = true;
        // Parameters and the current day are set before initTimeLineView, and the calendar is
        // requested last.
        timeLineView.setParam(deviceId, cameraIndex, mGivenTime, timeLineMode, dataType);
        timeLineView.setCurrentDay(currentDate);
        timeLineView.initTimeLineView();
        timeLineView.getTimeLineCalendar();
    }

    private void indexCurEvent() {
        if (TextUtils.isEmpty(curPlayTime)) {
            return;
        }
        // With no play time or no events, the list scroll and selection are left unchanged.
        if(timeLineView.timeLineEventList == null || timeLineView.timeLineEventList.size() == 0){
            return;
        }
        // Selects the first event whose range contains the play time, with both ends inclusive,
        // then scrolls to it and highlights it.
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
}
