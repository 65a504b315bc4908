package com.torrelia.framwork.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/** An on/off switch that tells its listener only when the user flips it. */
public class SwitchButton extends SwitchCompat {

    /** Hears the new state after the user flipped the switch. */
    public interface OnCheckedListener {
        void onCheckedChanged(boolean checked);
    }

    private OnCheckedListener mOnCheckedChangeListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnCheckedChangeListener((button, checked) -> {
            if (button.isPressed() && mOnCheckedChangeListener != null) {
                mOnCheckedChangeListener.onCheckedChanged(checked);
            }
        });
    }

    public void setmOnCheckedChangeListener(OnCheckedListener listener) {
        mOnCheckedChangeListener = listener;
    }
}
