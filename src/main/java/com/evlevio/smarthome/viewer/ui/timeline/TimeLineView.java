package com.evlevio.smarthome.viewer.ui.timeline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.evlevio.smarthome.viewer.R;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.bean.config.ImageBean;
import com.evlevio.smarthome.viewer.bean.config.RecordBean;
import com.evlevio.smarthome.viewer.callback.IEventListCallback;
import com.evlevio.smarthome.viewer.callback.IImageListCallback;
import com.evlevio.smarthome.viewer.callback.IImageLocalCallback;
import com.evlevio.smarthome.viewer.callback.IRecordCalendarCallback;
import com.evlevio.smarthome.viewer.callback.IRecordListCallback;
import com.evlevio.smarthome.viewer.constant.SnapTypeEnum;
import com.evlevio.smarthome.viewer.ui.timeline.bean.EventFilterBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The playback timeline of one camera for one day: its recordings (SD card in mode 1002, cloud in
 * mode 1003) as bars and its events as marks on the ruler of BaseTimeLineView. It loads the days
 * with recordings, the recordings and events of a day and, for fast playback, a picture per
 * minute, and tells TimeLineCallback about each.
 */
public class TimeLineView extends BaseTimeLineView {

    private static final String TAG = "TimeLineView";
    /** Modes of the timeline: recordings on the SD card, or in the cloud. */
    private static final int MODE_SD_CARD = 1002;
    private static final int MODE_CLOUD = 1003;

    public interface TimeLineCallback {
        void onGetTimeLineCalendar(List<String> calendarTimestamps);

        void onGetTimeLineEvent(List<EventBean> eventBeans);

        /** Pictures for fast playback are being fetched. */
        void onTimeLineIconLoading();

        /** 0 to 99: share of the pictures fetched so far; 100: all there. */
        void onTimeLineIconLoaded(int progress);

        void onTimeLineIconFail();

        /** Older cameras name one picture for the whole day. */
        void onOldGetIconPath(String time);

        void onDismissProgressDialog();
    }

    /** Recordings of the day, oldest first. */
    public List<RecordBean> timeLineVideoList = new ArrayList<>();
    /** Events of the day, newest first. */
    public List<EventBean> timeLineEventList = new ArrayList<>();
    /** "yyyy-MM-dd HH:mm:00" -> picture file of that minute (SD card pictures, mode 1002). */
    public Map<String, String> timeImageMap = new HashMap<>();
    /** "yyyy-MM-dd HH:mm:00" -> name of that minute's picture in the cloud (mode 1003). */
    public Map<String, String> imageNameMap = new HashMap<>();
    /** Playback snaps to a recording that starts less than this many ms after the chosen time. */
    public long adsorbDist = 2 * 60_000L;
    public boolean showFaceImage;

    private TimeLineCallback callback;
    private String deviceId;
    private int cameraIndex;
    private String givenTime;
    private int timeLineMode = MODE_SD_CARD;
    private int dataType;
    private int showEventType;
    private List<EventFilterBean> filters;
    private boolean downloading;
    private int downloadOffset;
    private boolean imagesPaused;
    private final List<ImageBean> pendingImages = new ArrayList<>();
    private int imagesTotal;
    /** Counts requests: an answer to an older one (another day) is dropped. */
    private int generation;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint eventPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TimeLineView(Context context) {
        this(context, null);
    }

    public TimeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        barPaint.setColor(ContextCompat.getColor(context, R.color.time_line_video_bg));
        tickPaint.setColor(ContextCompat.getColor(context, R.color.time_line_scale));
        tickPaint.setStrokeWidth(density);
        textPaint.setColor(ContextCompat.getColor(context, R.color.time_line_tv_current_date));
        textPaint.setTextSize(11 * density);
        eventPaint.setColor(Color.rgb(0x82, 0xD7, 0x54));
    }

    public void setTimeLineCallback(TimeLineCallback callback) {
        this.callback = callback;
    }

    /**
     * What to show: the camera, its lens, the moment to start at (empty: the latest recording),
     * the mode (1002 SD card, 1003 cloud) and the kind of data the caller asked for.
     */
    public void setParam(String deviceId, int cameraIndex, String givenTime, int timeLineMode, int dataType) {
        this.deviceId = deviceId;
        this.cameraIndex = cameraIndex;
        this.givenTime = givenTime;
        this.timeLineMode = timeLineMode;
        this.dataType = dataType;
    }

    /** Only events of this type are marked (0: all). */
    public void setShowEventType(int eventType) {
        this.showEventType = eventType;
        ruler.invalidate();
    }

    /** Only events of the checked filters are marked, in their colours. */
    public void showFilterView(List<EventFilterBean> filters) {
        this.filters = filters;
        ruler.invalidate();
    }

    /** Lays the ruler out for the current day, at normal zoom. */
    public void initTimeLineView() {
        scaleLevel = 1;
        updateBounds();
    }

    /** Asks for the days with recordings; then loads the current day. */
    public void getTimeLineCalendar() {
        if (deviceId == null) {
            return;
        }
        final int request = ++generation;
        IRecordCalendarCallback cb = new IRecordCalendarCallback() {
            @Override
            public void onSuccess(List<String> days) {
                if (request != generation) {
                    return;
                }
                if (callback != null) {
                    callback.onGetTimeLineCalendar(days);
                }
                getTimeLineVideoList(currentDay + " 00:00:00");
            }

            @Override
            public void onError(int errorCode) {
                ZJLog.e(TAG, "calendar errorCode:" + errorCode);
                if (request != generation) {
                    return;
                }
                getTimeLineVideoList(currentDay + " 00:00:00");
            }
        };
        if (timeLineMode == MODE_CLOUD) {
            ZJViewerSdk.getInstance().newRecordInstance(deviceId).getCloudRecordCalendar(currentDay, cb);
        } else {
            ZJViewerSdk.getInstance().newRecordInstance(deviceId).getLocalRecordCalendar(currentDay, cb);
        }
    }

    /** Loads the recordings and then the events of the day that begins at dayStart. */
    public void getTimeLineVideoList(String dayStart) {
        if (deviceId == null) {
            return;
        }
        final int request = ++generation;
        IRecordListCallback cb = new IRecordListCallback() {
            @Override
            public void onSuccess(List<RecordBean> recordList) {
                if (request != generation) {
                    return;
                }
                List<RecordBean> list = recordList == null ? new ArrayList<>() : new ArrayList<>(recordList);
                // Newest first, as the playback view reads the list (its first entry is the latest).
                Collections.sort(list, (a, b) -> b.getStartTime().compareTo(a.getStartTime()));
                timeLineVideoList = list;
                latestTime = list.isEmpty() ? latestOfDay() : list.get(0).getEndTime();
                updateBounds();
                loadEvents(request, dayStart);
            }

            @Override
            public void onError(int errorCode) {
                ZJLog.e(TAG, "record list errorCode:" + errorCode);
                if (request != generation) {
                    return;
                }
                timeLineVideoList = new ArrayList<>();
                latestTime = latestOfDay();
                updateBounds();
                loadEvents(request, dayStart);
            }
        };
        if (timeLineMode == MODE_CLOUD) {
            ZJViewerSdk.getInstance().newRecordInstance(deviceId).getCloudRecordList(currentDay, cb);
        } else {
            ZJViewerSdk.getInstance().newRecordInstance(deviceId).getLocalRecordList(dayStart, 0, cb);
        }
    }

    /** Now for today, the day's last second for a past day. */
    private String latestOfDay() {
        String now = format(System.currentTimeMillis());
        return now.startsWith(currentDay) ? now : currentDay + " 23:59:59";
    }

    private void loadEvents(int request, String dayStart) {
        IEventListCallback cb = new IEventListCallback() {
            @Override
            public void onSuccess(boolean hasMore, List<EventBean> eventList) {
                if (request != generation) {
                    return;
                }
                timeLineEventList = eventList == null ? new ArrayList<>() : new ArrayList<>(eventList);
                ruler.invalidate();
                loaded();
            }

            @Override
            public void onError(int errorCode) {
                ZJLog.e(TAG, "event list errorCode:" + errorCode);
                if (request != generation) {
                    return;
                }
                timeLineEventList = new ArrayList<>();
                loaded();
            }
        };
        if (timeLineMode == MODE_CLOUD) {
            ZJViewerSdk.getInstance().newMessageInstance(deviceId).getCloudEventList(dayStart, cb);
        } else {
            ZJViewerSdk.getInstance().newMessageInstance(deviceId).getLocalEventList(dayStart, cb);
        }
    }

    /** The day is in: tell the callback, scroll to where playback starts, and start it. */
    private void loaded() {
        if (callback != null) {
            callback.onGetTimeLineEvent(timeLineEventList);
            callback.onDismissProgressDialog();
        }
        String start = null;
        if (givenTime != null && givenTime.startsWith(currentDay)) {
            start = givenTime;
        } else if (!timeLineVideoList.isEmpty()) {
            start = timeLineVideoList.get(0).getStartTime();
        }
        if (start != null) {
            int position = (int) getPositionByTime(start);
            final String playTime = start;
            post(() -> {
                scrollTo(0, position);
                play(playTime);
            });
        } else {
            play("");
        }
        loadImages();
    }

    /** Pictures per minute for fast playback: SD card pictures are fetched, cloud ones named. */
    private void loadImages() {
        final int request = generation;
        IImageListCallback cb = new IImageListCallback() {
            @Override
            public void onSuccess(List<ImageBean> imageList) {
                if (request != generation) {
                    return;
                }
                if (timeLineMode == MODE_CLOUD) {
                    for (ImageBean image : imageList) {
                        imageNameMap.put(minute(image.getImageTime()), image.getImageName());
                    }
                    if (callback != null) {
                        callback.onTimeLineIconLoaded(100);
                    }
                    return;
                }
                pendingImages.clear();
                pendingImages.addAll(imageList);
                imagesTotal = imageList.size();
                if (callback != null) {
                    callback.onTimeLineIconLoading();
                }
                nextImage(request);
            }

            @Override
            public void onError(int errorCode) {
                if (request == generation && callback != null) {
                    callback.onTimeLineIconFail();
                }
            }
        };
        if (timeLineMode == MODE_CLOUD) {
            ZJViewerSdk.getInstance().newImageInstance(deviceId).getCloudImageList(currentDay, cb);
        } else {
            ZJViewerSdk.getInstance().newImageInstance(deviceId).getLocalImageList(SnapTypeEnum.EVENT, currentDay + " 00:00:00", 0, cb);
        }
    }

    private void nextImage(int request) {
        if (request != generation || imagesPaused) {
            return;
        }
        if (pendingImages.isEmpty()) {
            if (callback != null) {
                callback.onTimeLineIconLoaded(100);
            }
            return;
        }
        ImageBean image = pendingImages.remove(0);
        ZJViewerSdk.getInstance().newImageInstance(deviceId).downloadLocalImage(image.getImageName(), new IImageLocalCallback() {
            @Override
            public void onSuccess(String localFilePath) {
                if (request != generation) {
                    return;
                }
                timeImageMap.put(minute(image.getImageTime()), localFilePath);
                if (callback != null && imagesTotal > 0) {
                    callback.onTimeLineIconLoaded((imagesTotal - pendingImages.size()) * 99 / imagesTotal);
                }
                nextImage(request);
            }

            @Override
            public void onError(int errorCode) {
                if (request == generation) {
                    nextImage(request);
                }
            }
        });
    }

    private static String minute(String time) {
        return time == null || time.length() < 16 ? "" : time.substring(0, 16) + ":00";
    }

    /** Holds fetching pictures for fast playback (while a download runs). */
    public void pauseDownload() {
        imagesPaused = true;
    }

    public void resumeDownload() {
        if (imagesPaused) {
            imagesPaused = false;
            nextImage(generation);
        }
    }

    /** Forgets the loaded day (a new day is about to load). */
    public void release() {
        generation++;
        timeLineVideoList = new ArrayList<>();
        timeLineEventList = new ArrayList<>();
        timeImageMap.clear();
        imageNameMap.clear();
        pendingImages.clear();
        ruler.invalidate();
    }

    public void destroy() {
        release();
        callback = null;
    }

    /** In download mode the range is chosen by scrolling, offset pixels from where it started. */
    public void setDownloading(boolean downloading, int offset) {
        this.downloading = downloading;
        this.downloadOffset = offset;
        ruler.invalidate();
    }

    /**
     * Puts the play indicator (line) onto the ruler at time, so that it scrolls with it: playback
     * has reached the latest recording.
     */
    public void addIndicateLine(LinearLayout line, String time) {
        if (line.getParent() instanceof ViewGroup) {
            ((ViewGroup) line.getParent()).removeView(line);
        }
        int height = line.getLayoutParams() != null && line.getLayoutParams().height > 0 ? line.getLayoutParams().height : 0;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                height > 0 ? height : FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = (int) (getPositionByTime(time) + indicateLine) - height / 2;
        content.addView(line, lp);
    }

    public void removeIndicateLine(LinearLayout line) {
        content.removeView(line);
    }

    @Override
    protected void drawRuler(Canvas canvas, View view) {
        if (currentDay == null) {
            return;
        }
        float width = view.getWidth();
        float barLeft = width * 0.35f;
        float barRight = width * 0.55f;
        for (RecordBean record : timeLineVideoList) {
            long start = msOfDay(record.getStartTime());
            long end = msOfDay(record.getEndTime());
            if (start < 0 || end < 0) {
                continue;
            }
            canvas.drawRect(barLeft, yOf(end), barRight, yOf(start), barPaint);
        }
        int hourPx = pixelsPerHour();
        int stepMinutes = hourPx >= 240 ? 10 : 60;
        for (int m = 0; m <= 24 * 60; m += stepMinutes) {
            float y = yOf(m * 60_000L);
            boolean hour = m % 60 == 0;
            canvas.drawLine(barRight, y, barRight + (hour ? width * 0.1f : width * 0.05f), y, tickPaint);
            if (hour) {
                canvas.drawText(String.format(java.util.Locale.US, "%02d:00", m / 60 % 24 == 0 && m > 0 ? 24 : m / 60),
                        barRight + width * 0.12f, y + textPaint.getTextSize() / 3, textPaint);
            }
        }
        float radius = Math.max(3, width * 0.015f);
        for (EventBean event : timeLineEventList) {
            if (showEventType != 0 && event.getEventId() != showEventType) {
                continue;
            }
            int color = eventColor(event);
            if (color == 0) {
                continue;
            }
            long t = msOfDay(event.getCreateTime());
            if (t < 0) {
                continue;
            }
            eventPaint.setColor(color);
            canvas.drawCircle(barLeft - radius * 2, yOf(t), radius, eventPaint);
        }
    }

    /** The colour of an event's filter, 0 when its filter is unchecked; green without filters. */
    private int eventColor(EventBean event) {
        if (filters == null || filters.isEmpty()) {
            return Color.rgb(0x82, 0xD7, 0x54);
        }
        boolean anyChecked = false;
        for (EventFilterBean f : filters) {
            anyChecked |= f.isChecked();
        }
        for (EventFilterBean f : filters) {
            if (f.getEventId() == event.getEventId() && (!anyChecked || f.isChecked())) {
                return f.getTimeLineColorRes() != 0 ? f.getTimeLineColorRes() : Color.rgb(0x82, 0xD7, 0x54);
            }
        }
        return anyChecked ? 0 : Color.rgb(0x82, 0xD7, 0x54);
    }
}
