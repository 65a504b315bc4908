package com.torrelia.prompttone;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The recorder's bar: how much of the allowed length is recorded, with a node at the end of
 * each recorded segment (so the last segment can be deleted), and a playing state.
 * Nodes are in the recorder's file units; the progress is in ticks of 1000 units, up to max.
 */
public class MyProgressBar extends View {
    private static final long UNITS_PER_TICK = 1000L;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint nodePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Long> nodes = new ArrayList<>();
    private int max = 100;
    private long progress;
    private boolean playing;

    public MyProgressBar(Context context) {
        this(context, null);
    }

    public MyProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setColor(Color.parseColor("#4CFFFFFF"));
        progressPaint.setColor(Color.parseColor("#FF3D7CFF"));
        nodePaint.setColor(Color.WHITE);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    /** Seeds the bar with a recording that already has this length. */
    public void setNodes(long length) {
        nodes.clear();
        nodes.add(length);
        progress = length / UNITS_PER_TICK;
        invalidate();
    }

    public List<Long> getNodes() {
        return nodes;
    }

    /** A segment recorded from start to end: its end becomes a node. */
    public void setTimeRange(long start, long end) {
        if (end > start) {
            nodes.add(end);
            progress = end / UNITS_PER_TICK;
            invalidate();
        }
    }

    /** Drops the last segment; the bar goes back to the node before it. */
    public void removeLastNode() {
        if (!nodes.isEmpty()) {
            nodes.remove(nodes.size() - 1);
        }
        progress = nodes.isEmpty() ? 0 : nodes.get(nodes.size() - 1) / UNITS_PER_TICK;
        invalidate();
    }

    public void setRecodingProgress(long progress) {
        this.progress = progress;
        invalidate();
    }

    /** True once the allowed length is used up. */
    public boolean getRecordingProgress() {
        return max > 0 && progress >= max;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        canvas.drawRect(0, 0, w, h, barPaint);
        if (max <= 0) {
            return;
        }
        progressPaint.setAlpha(playing ? 160 : 255);
        canvas.drawRect(0, 0, w * Math.min(progress, max) / max, h, progressPaint);
        for (Long node : nodes) {
            float x = w * Math.min(node / (float) UNITS_PER_TICK, max) / max;
            canvas.drawRect(x - 1, 0, x + 1, h, nodePaint);
        }
    }
}
