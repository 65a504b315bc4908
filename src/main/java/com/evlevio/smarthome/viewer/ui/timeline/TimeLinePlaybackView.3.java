package com.evlevio.smarthome.viewer.ui.timeline;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.evlevio.smarthome.viewer.R;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.ChargePackageBean;
import com.evlevio.smarthome.viewer.business.impl.NativeDevice;
import com.evlevio.smarthome.viewer.constant.ChargeStatusEnum;
import com.evlevio.smarthome.viewer.util.SystemBarUtils;
import com.evlevio.smarthome.viewer.util.ZJUtil;
import com.haibin.calendarview.CalendarView;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Playback screen that inflates timeline_view into itself and serves as its own listener for
 * timeline, event-list, click and toggle callbacks. isTimeLine chooses between the scrolling
 * timeline and the event list.
 */
class TimeLinePlaybackView extends FrameLayout implements TimeLineView.TimeLineCallback, EventRecyclerAdapter.EventItemListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private RelativeLayout back_rl;
    private RelativeLayout setting_rl;
    private TextView title_name;
    private ImageView iv_camera_bg;
    private ImageView full_screen;
    private ImageView mute_iv;
    private ImageView speed_iv;
    private TextView speed_tv;
    private TextView speed_loading_tv;
    private ImageView zoom_iv;
    private CustomImageView alarm_image_iv;
    private ImageView timeline_menu_iv;
    private ImageView line_image;
    private TextView current_time_tv;
    private ZJMediaRenderView hmMediaRenderView;
    private DownloadView download_view;
    private RecyclerView event_recyclerView;
    private RecyclerView event_filter_list;
    private RecyclerView select_event_filter_list;
    private TimeLineView timeLineView;
    private LinearLayout bottom_ll;
    private LinearLayout control_video_ll;
    private LinearLayout time_line;
    private LinearLayout timeline_sound;
    private LinearLayout timeline_speed;
    private LinearLayout timeline_download;
    private LinearLayout timeline_calendar;
    private ImageButton replay_imgBtn;
    private ImageButton arrow_left_btn;
    private ImageButton play_imgBtn;
    private ImageButton arrow_right_btn;
    private ImageButton forward_imgBtn;
    private RelativeLayout detail_container_rl;
    private RelativeLayout eventListView_rl;
    private RelativeLayout no_video_rl;
    private RelativeLayout play_control_rl;
    private RelativeLayout progressBar_rl;
    private RelativeLayout download_rl;
    private FrameLayout timeLineView_container;
    private Context context;
    private LinearLayout calendar_layout;
    private ImageView mark_common_iv;
    private ImageView mark_2x_iv;
    private ImageView mark_3x_iv;
    private ImageView mark_smart_iv;
    private View speed_common;
    private View speed_2x;
    private View speed_3x;
    private View speed_smart;
    private View cancel_view;
    private FrameLayout calendar_fl;
    private CalendarView calendar_view;
    private EventRecyclerAdapter eventRecyclerAdapter;
    private ImageView filter_iv;
    private ConstraintLayout background_view;
    private ConstraintLayout speed_select_view;
    private ConstraintLayout filter_view;
    private View filter_confirm_btn;
    private RelativeLayout event_filter_menu;
    private View line;

    private TextView event_count_tv;
    private TextView current_day_tv;
    private TextView calendar_month_text;
    private TextView calendar_year_text;
    private TextView cancel_download;
    private TextView start_download;
    private Animation alpha_in;
    private Animation alpha_out;
    private RelativeLayout timeline_menu;

    private ConstraintLayout noneMessageView;
    private TextView download_prompt;
    private RelativeLayout.LayoutParams alarmIconParam;
    private RelativeLayout relayout_camera_bg;

    private int width;
    private int height;
    private int timeLineMode;
    private String deviceId;
    private String deviceName;
    private List<ChargePackageBean> chargePackageList;

    private boolean isDownloadVisible;
    private boolean isTimeLine;
    private boolean enableFilterEvent;
    private boolean showNavigationBar;
    private boolean isSpeedPlayVisible;

    private TimeStampHandler handler;
    private RelativeLayout.LayoutParams camera_bg_params;
    BaseTimeLineView.ScrollListener onScrollListener;
    BaseTimeLineView.PlayTimeLineListener playTimeLineListener;
    private boolean revFirstFrame;

    /**
     * Bound to the looper passed in, so updateTimeStamp runs on that looper's thread.
     */
    private static class TimeStampHandler extends Handler {

        private TimeLinePlaybackView context;

        public TimeStampHandler(Looper looper, TimeLinePlaybackView context) {
            super(looper);
            this.context = new WeakReference<>(context).get();
        }

        @Override
        public void handleMessage(Message msg) {
            // Only message 1000 is handled; any other what value is ignored.
            switch (msg.what) {
                case 1000:
                    context.updateTimeStamp();
                    break;
            }
        }
    }

    /**
     * Reads showNavigationBar, deviceName, isTimeLine, enableFilterEvent, isDownloadVisible, both
     * timeline listeners and handler once, so they must be set before this runs. Changing them
     * later does not update the views. context must be an Activity when showNavigationBar is true
     * or when the screen is not in portrait, because of the casts below.
     */
    private void initView() {
        if (showNavigationBar) {
            SystemBarUtils.with((Activity) context).fitsSystemWindows(true).init();
        }
        // Passing this as the root attaches the layout to this FrameLayout, so contentView is the
        // view the lookups below search.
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
        setDownloadProgress(0);
        // Looked up inside speed_select_view rather than the whole layout, so background_view must
        // stay a child of that view.
        background_view = speed_select_view.findViewById(R.id.background_view);
        filter_iv = contentView.findViewById(R.id.filter_iv);
        event_filter_list = contentView.findViewById(R.id.event_filter_list);
        filter_view = contentView.findViewById(R.id.event_filter_view);
        filter_confirm_btn = contentView.findViewById(R.id.filter_confirm_btn);
        event_filter_menu = contentView.findViewById(R.id.event_filter_menu);
        select_event_filter_list = contentView.findViewById(R.id.select_event_filter_list);
        line = contentView.findViewById(R.id.line);

        event_filter_list = contentView.findViewById(R.id.event_filter_list);
        // Tapping the control overlay hides it. Tapping the video shows it again (see the listener
        // set at the end).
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

        // Controls start visible whatever state the layout file declares.
        play_control_rl.setVisibility(VISIBLE);
        timeLineView.setTimeLineCallback(this);
        // The listener fields are handed over as they are now. Assigning them after initView does
        // not reach timeLineView.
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
        // Download cannot be started until something makes this button clickable again.
        start_download.setClickable(false);
        zoom_iv.setOnClickListener(this);
        event_filter_menu.setOnClickListener(this);
        eventRecyclerAdapter = new EventRecyclerAdapter(context);
        LinearLayoutManager eventlayoutManager = new LinearLayoutManager(context);
        event_recyclerView.setAdapter(eventRecyclerAdapter);
        event_recyclerView.setLayoutManager(eventlayoutManager);
        event_recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL));
        eventRecyclerAdapter.a(this);
        // Dragging and settling are treated alike. Only a return to SCROLL_STATE_IDLE triggers
        // notifyDataSetChanged, so the list rebinds once per scroll and not on every frame.
        event_recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (getContext() != null) {
                    Context context = getContext();
                    // Once the Activity is finishing, the adapter and the Glide calls are skipped,
                    // but the superclass callback still runs.
                    if (context instanceof Activity && ((Activity) context).isFinishing()) {
                        super.onScrollStateChanged(recyclerView, newState);
                        return;
                    }
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        eventRecyclerAdapter.b(false);
                        eventRecyclerAdapter.notifyDataSetChanged();
                        com.bumptech.glide.c_2.D(getContext()).L();
                    } else {
                        eventRecyclerAdapter.b(true);
                        com.bumptech.glide.c_2.D(getContext()).J();
                    }
                }

                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        // Timeline mode shows filter_iv and hides event_filter_menu; list mode does the reverse.
        // In both modes enableFilterEvent decides whether the filter control appears at all.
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
            // A null or empty event list shows noneMessageView instead of an empty RecyclerView.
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

        // Sizes come from the whole display, not from this view's measured bounds.
        DisplayMetrics dm2 = getResources().getDisplayMetrics();
        width = dm2.widthPixels;
        height = dm2.heightPixels;
        alarmIconParam = (RelativeLayout.LayoutParams) alarm_image_iv.getLayoutParams();
        camera_bg_params = (RelativeLayout.LayoutParams) relayout_camera_bg.getLayoutParams();
        // In portrait the video area is sized 16:9 from the screen width. With integer division, a
        // width of 1080 gives 1080 * 9 / 16 = 607 (607.5 truncated). With the navigation bar
        // shown, the status bar height is added to the height and used as top padding. The
        // background then reaches under the status bar while the video stays below it. Example:
        // 607 + 63 = 670 for a 63 px status bar.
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

            // When built in landscape, the screen is first forced to portrait. After 2000 ms it is
            // released back to sensor control only if system auto-rotate (ACCELEROMETER_ROTATION
            // == 1) is on; otherwise it stays locked in portrait.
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

        // Download entry is shown only when isDownloadVisible was set before initView.
        if (isDownloadVisible) {
            timeline_download.setVisibility(VISIBLE);
        } else {
            timeline_download.setVisibility(GONE);
        }
        // Back button appears only alongside the navigation bar handling above.
        back_rl.setVisibility(showNavigationBar ? VISIBLE : GONE);
        // Tapping the video toggles the control overlay. control_video_ll is revealed only after
        // the first frame has arrived (revFirstFrame), so the play controls do not appear over an
        // empty surface.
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
     * True only if the device reports cloud support and at least one package has status IN_EFFECT.
     * A null or empty chargePackageList, or no cloud support, gives false. The loop stops at the
     * first package in effect.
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
     * Speed playback needs all three at once: timeLineMode equal to 1002, device support for JPG
     * snapshots, and isSpeedPlayVisible. If any one is false, the feature is off.
     */
    private boolean isSupportSpeed() {
        boolean isSupportJpg = NativeDevice.getInstance().getInnerIoTInfo(deviceId).isSupportSnapJpg();
        return timeLineMode == 1002 && isSupportJpg && isSpeedPlayVisible;
    }
}
