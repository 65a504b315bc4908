package com.torrelia.care.viewer.main;

import android.content.Context;
import android.content.ContextWrapper;
import android.widget.CompoundButton;

/**
 * The "turn the camera on" switch of a closed device in the group live view. Switching it on opens
 * the camera of that video cell (its status index st).
 */
public class DeviceSwitchListener implements CompoundButton.OnCheckedChangeListener {
    private final int status;

    public DeviceSwitchListener(int status) {
        this.status = status;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {
            return;
        }
        Context context = buttonView.getContext();
        while (context instanceof ContextWrapper && !(context instanceof GroupLiveVideoActivity1)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof GroupLiveVideoActivity1) {
            ((GroupLiveVideoActivity1) context).changeDeviceOpenFlag(status);
        }
    }
}
