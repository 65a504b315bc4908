package listener;

import android.view.View;

import com.torrelia.hubiotmodule.camera_device.model.ListDeviceBean;

/**
 * Called when a device row of a device list is clicked.
 */
public interface ItemClickListener {

    void itemClick(View view, ListDeviceBean dataBean, int position);
}
