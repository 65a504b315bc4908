package com.evlevio.smarthome.viewer.ui.timeline;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A day on a vertical ruler that scrolls under a fixed indicator line: the top of the ruler is
 * the end of the day, its bottom midnight. The scroll position of a moment puts that moment on the
 * indicator; scrolling is kept between the latest moment with data (topPos) and midnight
 * (bottomPos). Touches and flings report the moment on the indicator to the scroll listener;
 * zoom changes how many pixels an hour takes.
 */
public abstract class BaseTimeLineView extends ScrollView {

    protected static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final long DAY_MS = 24 * 3600_000L;

    /** Pixels per hour for each zoom level (1 normal, 2 enlarged); laid out once the view has a size. */
    public Map<Integer, Integer> scalePosMap = new HashMap<>();
    /** Scroll positions of the latest moment with data and of midnight. */
    public int topPos;
    public int bottomPos;
    /** Distance of the indicator line from the top of the view, in pixels. */
    public int indicateLine;
    /** True while a finger is on the ruler. */
    public boolean isTouch;
    /** "yyyy-MM-dd HH:mm:ss" of the latest moment with data on this day. */
    public String latestTime;

    protected String currentDay;
    protected int scaleLevel = 1;
    protected final FrameLayout content;
    protected final RulerView ruler;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnScrollListener scrollListener;
    private OnPlayTimeLineListener playListener;
    private boolean scrolling;
    private int lastScrollY = -1;

    public interface OnScrollListener {
        /** A drag or fling begins. */
        void onScrollStart();

        /** The ruler came to rest with time on the indicator. */
        void onScrollEnd(String time, int position);

        /** The ruler moved; time is on the indicator now. */
        void onScroll(String time, int position);
    }

    public interface OnPlayTimeLineListener {
        /** Play from time; an empty time means there is nothing to play. */
        void onPlay(String time);
    }

    public BaseTimeLineView(Context context) {
        this(context, null);
    }

    public BaseTimeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        float density = context.getResources().getDisplayMetrics().density;
        indicateLine = (int) (50 * density);
        scalePosMap.put(1, (int) (60 * density));
        scalePosMap.put(2, (int) (360 * density));
        content = new FrameLayout(context);
        ruler = new RulerView(context);
        content.addView(ruler, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, rulerHeight()));
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.scrollListener = listener;
    }

    public void setPlayTimeLineListener(OnPlayTimeLineListener listener) {
        this.playListener = listener;
    }

    protected void play(String time) {
        if (playListener != null) {
            playListener.onPlay(time);
        }
    }

    public void setCurrentDay(String day) {
        this.currentDay = day;
        latestTime = day + " 23:59:59";
        updateBounds();
    }

    protected int pixelsPerHour() {
        Integer p = scalePosMap.get(scaleLevel);
        return p == null ? 1 : p;
    }

    /** Room above and below the day, so its ends can reach the indicator. */
    private int margin() {
        return Math.max(getHeight(), getResources().getDisplayMetrics().heightPixels);
    }

    private int rulerHeight() {
        return (int) (pixelsPerHour() * 24L) + 2 * margin();
    }

    /** Y on the ruler of a moment of the current day. */
    protected float yOf(long msOfDay) {
        return margin() + (DAY_MS - msOfDay) * pixelsPerHour() / 3600_000f;
    }

    protected long msOfDay(String time) {
        long start = parse(currentDay + " 00:00:00");
        long t = parse(time);
        if (start < 0 || t < 0) {
            return -1;
        }
        return Math.max(0, Math.min(DAY_MS - 1, t - start));
    }

    /** The scroll position that puts time on the indicator line. */
    public float getPositionByTime(String time) {
        long ms = msOfDay(time);
        if (ms < 0) {
            return bottomPos;
        }
        return yOf(ms) - indicateLine;
    }

    /** The moment on the indicator at a scroll position. */
    protected String timeAt(int position) {
        float y = position + indicateLine;
        long ms = DAY_MS - (long) ((y - margin()) * 3600_000f / pixelsPerHour());
        ms = Math.max(0, Math.min(DAY_MS - 1, ms));
        long start = parse(currentDay + " 00:00:00");
        return start < 0 ? "" : format(start + ms);
    }

    protected void updateBounds() {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) ruler.getLayoutParams();
        int height = rulerHeight();
        if (lp.height != height) {
            lp.height = height;
            ruler.setLayoutParams(lp);
        }
        if (currentDay == null) {
            return;
        }
        topPos = (int) getPositionByTime(latestTime);
        bottomPos = (int) yOf(0) - indicateLine;
        ruler.invalidate();
    }

    /** Zooms in to level around time, keeping time on the indicator. */
    public void zoomIn(int level, String time) {
        zoomTo(level, time);
    }

    public void zoomOut(int level, String time) {
        zoomTo(level, time);
    }

    private void zoomTo(int level, String time) {
        if (!scalePosMap.containsKey(level)) {
            return;
        }
        scaleLevel = level;
        updateBounds();
        int position = (int) getPositionByTime(time);
        post(() -> scrollTo(0, position));
    }

    /** Scrolls so that time is on the indicator, smoothly. */
    public void smoothScroll(String time) {
        smoothScrollTo(0, (int) getPositionByTime(time));
        checkScrollEnd(time);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBounds();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                isTouch = true;
                startScrolling();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isTouch = false;
                checkScrollEnd(null);
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void startScrolling() {
        if (!scrolling) {
            scrolling = true;
            if (scrollListener != null) {
                scrollListener.onScrollStart();
            }
        }
    }

    /** The scroll ends once the position stops changing (a fling may still be running); a smoothScroll ends at its own time. */
    private void checkScrollEnd(String time) {
        lastScrollY = getScrollY();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isTouch) {
                    return;
                }
                if (getScrollY() != lastScrollY) {
                    lastScrollY = getScrollY();
                    handler.postDelayed(this, 100);
                    return;
                }
                scrolling = false;
                if (scrollListener != null) {
                    scrollListener.onScrollEnd(time != null ? time : timeAt(getScrollY()), getScrollY());
                }
            }
        }, 100);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // the ruler stops at the latest moment with data and at midnight
        if (currentDay != null && (t < topPos || t > bottomPos) && bottomPos > topPos) {
            scrollTo(0, Math.max(topPos, Math.min(bottomPos, t)));
            return;
        }
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null && currentDay != null) {
            scrollListener.onScroll(timeAt(t), t);
        }
    }

    protected static long parse(String time) {
        if (time == null) {
            return -1;
        }
        try {
            Date d = new SimpleDateFormat(TIME_FORMAT, Locale.US).parse(time);
            return d == null ? -1 : d.getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    protected static String format(long time) {
        return new SimpleDateFormat(TIME_FORMAT, Locale.US).format(new Date(time));
    }

    /** Draws the ruler; what lies on it (recordings, events) comes from the subclass. */
    protected abstract void drawRuler(Canvas canvas, View ruler);

    protected class RulerView extends View {
        RulerView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            drawRuler(canvas, this);
        }
    }
}
