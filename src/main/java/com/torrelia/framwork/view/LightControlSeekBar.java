package com.torrelia.framwork.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * A 0–100 bar of a lamp (brightness or colour temperature) with a tip at each end: pictures
 * (setImageTip) or words (setTextTip). The listener hears every change and when a drag ends.
 */
public class LightControlSeekBar extends LinearLayout {

    public interface Listener {
        void onProgressChanged(int progress, boolean progressByUser);

        /** The user let go of the bar. */
        default void onProgressChangeFinished() {
        }

        /** The user let go of the bar. */
        default void onStopTrackingTouch() {
        }
    }

    private final ImageView startImage;
    private final ImageView endImage;
    private final TextView startText;
    private final TextView endText;
    private final SeekBar seekBar;
    private Listener mListener;

    public LightControlSeekBar(Context context) {
        this(context, null);
    }

    public LightControlSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        startImage = new ImageView(context);
        endImage = new ImageView(context);
        startText = new TextView(context);
        endText = new TextView(context);
        seekBar = new SeekBar(context);
        seekBar.setMax(100);
        addView(startImage);
        addView(startText);
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(endText);
        addView(endImage);
        startText.setVisibility(GONE);
        endText.setVisibility(GONE);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (mListener != null) {
                    mListener.onProgressChanged(progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                if (mListener != null) {
                    mListener.onStopTrackingTouch();
                    mListener.onProgressChangeFinished();
                }
            }
        });
    }

    public void setMListener(Listener listener) {
        mListener = listener;
    }

    public int getProgress() {
        return seekBar.getProgress();
    }

    public void setProgress(int progress) {
        seekBar.setProgress(progress);
    }

    /** Pictures at the low end and the high end, and the bar's thumb. */
    public void setImageTip(int lowRes, int highRes, int thumbRes) {
        startImage.setImageResource(lowRes);
        endImage.setImageResource(highRes);
        seekBar.setThumb(getContext().getDrawable(thumbRes));
        startImage.setVisibility(VISIBLE);
        endImage.setVisibility(VISIBLE);
    }

    /** Words at the low end and the high end (e.g. warm and cold). */
    public void setTextTip(String low, String high) {
        startText.setText(low);
        endText.setText(high);
        startText.setVisibility(VISIBLE);
        endText.setVisibility(VISIBLE);
        startImage.setVisibility(GONE);
        endImage.setVisibility(GONE);
    }
}
