package app.listener;

import android.view.View;

import com.torrelia.hubiotmodule.camera_device.model.LocalDataGroupBean;

/**
 * Called when a device (or group) is picked from a device list.
 */
public interface DeviceSelectCallback {

    void itemClick(View view, LocalDataGroupBean data, int position);
}
