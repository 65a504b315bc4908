package com.evlevio.smarthome.viewer.ui.timeline;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.evlevio.smarthome.viewer.R;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.ui.ZJMediaRenderView;
import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.bean.config.NetworkBean;
import com.evlevio.smarthome.viewer.callback.ICurNetWorkCallback;
import com.evlevio.smarthome.viewer.ui.timeline.bean.EventFilterBean;
import com.evlevio.smarthome.viewer.util.DialogUtils;
import com.evlevio.smarthome.viewer.util.EventFilterCodec;
import com.evlevio.smarthome.viewer.util.ZJUtil;
import com.haibin.calendarview.CalendarView;
import java.util.ArrayList;
import java.util.List;

/**
 * Playback screen that switches between a timeline mode and an event-list mode (isTimeLine), and
 * handles all of its button clicks in one id switch.
 */
class TimeLinePlaybackView extends FrameLayout implements TimeLineView.TimeLineCallback, EventRecyclerAdapter.EventItemListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private static final String TAG = TimeLinePlaybackView.class.getSimpleName();
    private RelativeLayout back_rl, timeline_menu, download_rl, event_filter_menu;
    private FrameLayout timeLineView_container;
    private TimeLineView timeLineView;
    private ZJMediaRenderView hmMediaRenderView;
    private DownloadView download_view;
    private ImageButton replay_imgBtn, play_imgBtn, forward_imgBtn;
    private ConstraintLayout background_view;
    private LinearLayout bottom_ll;
    private View cancel_view, filter_confirm_btn;
    private LinearLayout time_line, timeline_sound, timeline_download, timeline_speed, calendar_layout;
    private FrameLayout calendar_fl;
    private RelativeLayout detail_container_rl;
    private CalendarView calendar_view;
    private ImageButton arrow_left_btn, arrow_right_btn;
    private ImageView mute_iv, filter_iv;
    private ImageView full_screen;
    private TextView start_download, download_prompt, cancel_download;
    private ConstraintLayout speed_select_view, filter_view;
    private View speed_common, speed_2x, speed_3x, speed_smart;
    private ImageView mark_common_iv, mark_2x_iv, mark_3x_iv, mark_smart_iv;
    private TextView speed_tv;
    private LinearLayout timeline_calendar;
    private ImageView zoom_iv;
    private TextView speed_loading_tv;
    private PlaybackHandler handler;
    private EventRecyclerAdapter eventRecyclerAdapter;
    private Context context;
    private boolean isPlayVoice;
    private boolean pauseVideo;
    private boolean isTimeLine;
    private boolean isEnlarge;
    private boolean pauseSpeed;
    private boolean downloading;
    private int timeLineSpeed;
    private int orientationStatus;
    private String deviceId;
    private HMTimeLineView.DownloadVideoCallback downloadVideoCallback;
    private String downloadStartTime;
    private String downloadEndTime;
    private String curPlayTime;
    private Boolean isNotEventList;
    private EventFilterAdapter eventFilterAdapter;
    private List<EventFilterBean> eventFilterBeans;
    private List<EventFilterBean> timeLineEventFilterBeans;
    private boolean checkFiltered;
    private boolean needCheckFilter;
    private boolean isDownloadImageSuccess;
    private int oldPos;
    private int newPos;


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
            // Open calendar panels are closed before the layout changes.
            if (calendar_layout.getVisibility() == View.VISIBLE || calendar_fl.getVisibility() == View.VISIBLE) {
                calendar_layout.setVisibility(View.GONE);
                calendar_fl.setVisibility(View.GONE);
            }
            // orientationStatus 1 switches to landscape (0) and 2 switches to portrait (1). Any
            // other value leaves the orientation unchanged but is still passed to the render view.
            if (orientationStatus == 1) {
                orientationStatus = 2;
                ((Activity) context).setRequestedOrientation(0);
            } else if (orientationStatus == 2) {
                orientationStatus = 1;
                ((Activity) context).setRequestedOrientation(1);
            }
            if (hmMediaRenderView != null) {
                hmMediaRenderView.orientationChanged(orientationStatus);
            }

            // 2秒后若系统已打开自动旋转，则恢复跟随系统旋转
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The auto-rotate setting is read when the delay ends and treated as off if
                    // missing. -1 hands orientation back to the system.
                    int autoRotateOn = Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
                    if (autoRotateOn == 1) {
                        ((Activity) context).setRequestedOrientation(-1);
                    }
                }
            }, 2000);

        } else if (id == R.id.timeline_menu) {
            showEventListUI();
        } else if (id == R.id.timeline_sound) {
            // isPlayVoice true means sound is on, so a click mutes and then flips the flag.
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
                // While the calendar is hidden the details panel gets its dp_2 elevation back.
                // Showing the calendar sets it to 0.
                if (Build.VERSION.SDK_INT >= 21) {
                    detail_container_rl.setElevation(ZJUtil.dp2px(context, context.getResources().getDimension(R.dimen.dp_2)));
                }
            }
            if (isTimeLine) {
                start_download.setClickable(false);
                start_download.setTextColor(getResources().getColor(R.color.color_A5A5A5));
                // pauseSpeed and downloading stay set until the download flow resets them.
                // Playback is paused so curPlayTime is fixed as the start time.
                pauseSpeed = true;
                downloading = true;
                pauseVideo();
                downloadStartTime = curPlayTime;
                bottom_ll.setVisibility(View.GONE);
                download_rl.setVisibility(View.VISIBLE);
                download_view.setVisibility(View.VISIBLE);

                zoom_iv.setVisibility(View.GONE);
                filter_iv.setVisibility(View.GONE);
                // isNotEventList is a Boolean that is unboxed here, so it must be non-null.
                timeline_menu.setVisibility(isNotEventList ? View.GONE : View.VISIBLE);
                event_filter_menu.setVisibility(View.GONE);
                download_prompt.setText(R.string.device_select_time);
                setAboveId(R.id.download_rl);
                Log.e(TAG, "onClick2: " + timeLineView_container.getHeight() + "," + download_rl.getHeight());
                int containerHeight = timeLineView_container.getHeight();
                // Moves the time_line marker to just below the container's middle. For example, a
                // 600px container with dp_10 = 30px and dp_23 = 69px gives 300 - 30 + 69 = 339px.
                int verticalMargin = containerHeight / 2 - getResources().getDimensionPixelSize(R.dimen.dp_10) + getResources().getDimensionPixelSize(R.dimen.dp_23);
                FrameLayout.LayoutParams layoutParam = (FrameLayout.LayoutParams) time_line.getLayoutParams();
                layoutParam.topMargin = verticalMargin;
                time_line.setLayoutParams(layoutParam);
                oldPos = (int) (timeLineView.getPositionByTime(downloadStartTime));
                // Scrolls the timeline by how far the marker moved from indicateLine, plus dp_10.
                // For example, oldPos 1000, margin 339, indicateLine 300 and dp_10 30 give newPos
                // 1000 - 39 - 30 = 931. setDownloading then receives the shift of 69.
                newPos = oldPos - (verticalMargin - timeLineView.indicateLine) - getResources().getDimensionPixelSize(R.dimen.dp_10);
                Log.e(TAG, "onClick: downloadStartTime:" + downloadStartTime + ",curPos:" + oldPos + ",newPos:" + newPos);
                // The shift is passed to the timeline before the smooth scroll begins.
                timeLineView.setDownloading(true, oldPos - newPos);
                timeLineView.smoothScrollTo(0, newPos);
            } else {
                // When isCharge() is true the network check is skipped. Otherwise the current
                // network is queried first and canDownload decides.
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
                            // The result of canDownload is ignored on error, so this path never
                            // opens the download UI.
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
            speed_select_view.setVisibility(GONE);
            if (calendar_layout.getVisibility() == VISIBLE || calendar_fl.getVisibility() == VISIBLE) {
                calendar_layout.setVisibility(GONE);
                calendar_fl.setVisibility(GONE);
                if (Build.VERSION.SDK_INT >= 21) {
                    detail_container_rl.setElevation(ZJUtil.dp2px(context, context.getResources().getDimension(R.dimen.dp_2)));
                }
            } else {
                calendar_layout.setVisibility(VISIBLE);
                if (Build.VERSION.SDK_INT >= 21) {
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
            // The events menu is shown again unless this screen has no event list.
            timeline_menu.setVisibility(isNotEventList ? View.GONE : View.VISIBLE);
            if (isTimeLine) {
                // timeLineVideoList must hold at least one entry here, because its first entry's
                // end time is the latest moment a download may reach.
                String timeLineEventEndTime = timeLineView.timeLineVideoList.get(0).getEndTime();
                String logTag = TAG;
                // Times are compared as strings, so start, end and video end must share one
                // fixed-width format that sorts in time order. Whichever of the two picked times
                // is later gets clamped to the video end, so a backwards selection is clamped on
                // the start side.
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
                DialogUtils dialogUtils = new DialogUtils();
                dialogUtils.createLoadingDialog((Activity) context);
                // Here the dialog is dismissed straight after startDownload. On the other path it
                // waits for the network reply.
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
                // Event-list download restores the normal bottom bar before sending the selected
                // events.
                event_filter_menu.setVisibility(View.VISIBLE);
                setAboveId(R.id.bottom_ll);
                bottom_ll.setVisibility(View.VISIBLE);
                download_rl.setVisibility(View.GONE);
                List<EventBean> events = eventRecyclerAdapter.getSelectedEvents();
                ArrayList<EventBean> downloadEvents = new ArrayList<>();
                List<String> downloadEventsTime = new ArrayList<>();
                // Only selected events are kept, and events sharing a createTime are sent once, in
                // list order.
                for (EventBean eventBean : events) {
                    if (eventBean.isSelect() && !downloadEventsTime.contains(eventBean.getCreateTime())) {
                        downloadEventsTime.add(eventBean.getCreateTime());
                        downloadEvents.add(eventBean);
                    }
                }
                ZJLog.d("skdjflksjdf", "createTime:" + downloadEventsTime);
                // Selection is cleared only after the download list has been copied out.
                eventRecyclerAdapter.setAllSelected(false);
                if (downloadVideoCallback != null) {
                    downloadVideoCallback.onDownloadByTime(downloadEvents);
                }
            }
        } else if (id == R.id.zoom_iv) {
            pauseSpeed = true;
            // isEnlarge true leads to zoomIn(2) and false to zoomOut(1). Both rescale around
            // curPlayTime and rerun the filter check for the new scale.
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
        } else if (id == R.id.timeline_speed) {
            pauseSpeed = true;
            calendar_layout.setVisibility(GONE);
            calendar_fl.setVisibility(GONE);
            speed_select_view.setVisibility(VISIBLE);
            mark_common_iv.setVisibility(View.GONE);
            mark_2x_iv.setVisibility(View.GONE);
            mark_3x_iv.setVisibility(View.GONE);
            mark_smart_iv.setVisibility(View.GONE);
            // Speed codes are 1 normal, 2 and 3 for 2x and 3x, and 100 and 101 for smart. Any
            // other value shows no mark.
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
            // Choosing the current speed only closes the menu. Unlike the fast speeds, pauseSpeed
            // is left as it was.
            if (timeLineSpeed == 1) return;
            replay_imgBtn.setVisibility(View.VISIBLE);
            forward_imgBtn.setVisibility(View.VISIBLE);
            speed_tv.setText(R.string.speed_playback_tips);
            // Speed 101 is ended with stopStream and every other speed with stopSpeedPlay, before
            // normal play restarts at curPlayTime.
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
            // Fast play starts only once isDownloadImageSuccess is set. Until then the stream is
            // stopped and the loading label shown, and this happens only once while the label is
            // hidden. timeLineSpeed is already updated either way.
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
            if (timeLineSpeed == 100 || timeLineSpeed == 101) return;
            replay_imgBtn.setVisibility(View.INVISIBLE);
            forward_imgBtn.setVisibility(View.INVISIBLE);
            speed_tv.setText(R.string.speed_playback_smart_label);
            stopSpeedPlay();
            // Picking smart always sets 100. The early return above also treats 101 as already
            // smart.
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
            speed_select_view.setVisibility(GONE);
            // Tapping outside the speed menu closes it and lets the speed handling run again.
            pauseSpeed = false;
        } else if (id == R.id.event_filter_view) {
            filter_view.setVisibility(View.GONE);
        } else if (id == R.id.filter_iv || id == R.id.event_filter_menu) {
            // One adapter edits both filter lists. filter_iv loads the timeline list and
            // event_filter_menu loads the event-list list.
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
            // The confirmed data is stored by the current mode, not by which button opened the
            // panel.
            if (isTimeLine) {
                timeLineEventFilterBeans = eventFilterAdapter.getData();
                String value = EventFilterCodec.encode(timeLineEventFilterBeans);
                // The timeline filter is saved per device under "check_info_" + deviceId. The
                // event-list filter is kept in memory only.
                context.getSharedPreferences("check_info_" + deviceId, Context.MODE_PRIVATE).edit().putString("check_filter_event", value).apply();
                timeLineView.showFilterView(timeLineEventFilterBeans);
                refreshEventFilterView(timeLineEventFilterBeans);
            } else {
                eventFilterBeans = eventFilterAdapter.getData();
                refreshEventFilterView(eventFilterBeans);
            }
        }
    }

}
