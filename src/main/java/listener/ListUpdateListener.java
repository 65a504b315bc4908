package listener;

import com.torrelia.hubiotmodule.camera_device.model.ListDeviceBean;

/**
 * Told which slot of the group changed and the device now in it (an empty bean when cleared).
 */
public interface ListUpdateListener {

    void updateItem(int position, ListDeviceBean dataBean);
}
