package com.evlevio.smarthome.viewer.ui.timeline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.evlevio.smarthome.viewer.R;
import com.evlevio.smarthome.viewer.util.ZJUtil;

/**
 * The range chosen for a download, over the timeline: a band from where the range starts to the
 * play indicator (its end), with the range's length. Positions are timeline scroll positions.
 */
public class DownloadView extends View {

    private float startPos = -1;
    private float endPos = -1;
    private long duration;
    private final Paint bandPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicateLine;

    public DownloadView(Context context) {
        this(context, null);
    }

    public DownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bandPaint.setColor(ContextCompat.getColor(context, R.color.color_266B96F6));
        textPaint.setColor(ContextCompat.getColor(context, R.color.color_6B96F6));
        float density = context.getResources().getDisplayMetrics().density;
        textPaint.setTextSize(12 * density);
        indicateLine = (int) (50 * density);
    }

    public void setDownloadStartPos(float position) {
        startPos = position;
        invalidate();
    }

    public void setDownloadEndPos(float position) {
        endPos = position;
        invalidate();
    }

    /** Length of the range in milliseconds. */
    public void setDuration(long duration) {
        this.duration = duration;
        invalidate();
    }

    public void reset() {
        startPos = -1;
        endPos = -1;
        duration = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (startPos < 0 || endPos < 0) {
            return;
        }
        // the indicator marks the end; the start lies as far away as the two positions differ
        float top = indicateLine + Math.min(0, startPos - endPos);
        float bottom = indicateLine + Math.max(0, startPos - endPos);
        canvas.drawRect(0, top, getWidth(), bottom, bandPaint);
        canvas.drawText(ZJUtil.generateTime(duration), getWidth() * 0.05f, Math.max(top, 0) + textPaint.getTextSize() * 1.2f, textPaint);
    }
}
