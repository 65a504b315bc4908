package provider;

import com.torrelia.framwork.bean.Device;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.hubiotmodule.camera_device.model.ListDeviceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The account's devices as list rows for the send-log screen: id, name, owner and whether the
 * device is online, read from DeviceManager on each call.
 */
public class DeviceListProvider {

    public List<ListDeviceBean> getDeviceList(boolean withNvrChannels) {
        List<ListDeviceBean> list = new ArrayList<>();
        DeviceManager manager = DeviceManager.getInstance();
        for (Device device : manager.getDeviceList(withNvrChannels)) {
            ListDeviceBean bean = new ListDeviceBean();
            bean.setDeviceID(device.getDeviceId());
            bean.setDeviceName(device.getDeviceName());
            bean.setOwnerID(device.getOwnerId());
            bean.setDeviceStatus(manager.isDeviceOnline(device.getDeviceId()));
            list.add(bean);
        }
        return list;
    }
}
