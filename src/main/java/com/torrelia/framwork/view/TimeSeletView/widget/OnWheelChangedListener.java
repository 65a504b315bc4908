package com.torrelia.framwork.view.TimeSeletView.widget;

/** Hears the wheel's picked item change from [oldValue] to [newValue]. */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
