package repository;

import android.content.ContentValues;
import android.text.TextUtils;

import com.torrelia.framwork.base.BaseApplication;
import com.torrelia.framwork.bean.Device;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.utiles.EasySharedPrefs;
import com.torrelia.grouping.data.bean.VideoStateBean;
import com.torrelia.grouping.data.entity.DeviceGroup;
import com.torrelia.grouping.data.entity.DeviceVideoStatus;
import com.torrelia.hubiotmodule.camera_device.model.ListDeviceBean;
import com.torrelia.hubiotmodule.camera_device.model.LocalDataGroupBean;
import com.torrelia.care.viewer.R;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Where the grouping screens get their data: the account's devices to pick from, the new group's
 * uuid and tile states, and the group's local rows (LitePal).
 */
public class GroupingRepository {
    /** The number badges of the four slots. */
    private static final int[] SLOT_ICONS = {R.mipmap.group_slot_1, R.mipmap.group_slot_2,
            R.mipmap.group_slot_3, R.mipmap.group_slot_4};

    private final String uuid = UUID.randomUUID().toString();
    private final VideoStateBean videoState = new VideoStateBean();

    public VideoStateBean getVideoState() {
        return videoState;
    }

    public String getUuid() {
        return uuid;
    }

    /** The account's devices as rows to pick from; withNvrChannels lists NVR channels too. */
    public List<ListDeviceBean> getDevices(boolean withNvrChannels) {
        List<ListDeviceBean> list = new ArrayList<>();
        for (Device device : DeviceManager.getInstance().getDeviceList(withNvrChannels)) {
            ListDeviceBean bean = new ListDeviceBean();
            bean.setDeviceID(device.getDeviceId());
            bean.setDeviceName(device.getDeviceName());
            bean.setOwnerID(device.getOwnerId());
            bean.setDeviceStatus(DeviceManager.getInstance().isDeviceOnline(device.getDeviceId()));
            list.add(bean);
        }
        return list;
    }

    public int getSelectIconRes(int slot) {
        return SLOT_ICONS[slot];
    }

    /** The signed-in account, whose groups these are. */
    public static String getUserName() {
        return EasySharedPrefs.getInstance(BaseApplication.getInstance()).getString("account");
    }

    /** Names the group: every device row of its uuid takes the name. */
    public void saveName(String groupName) {
        ContentValues values = new ContentValues();
        values.put("groupname", groupName);
        LitePal.updateAll(LocalDataGroupBean.class, values, "uuid = ?", uuid);
    }

    /** The device rows of the group with this uuid. */
    public List<LocalDataGroupBean> getGroupData(String groupUuid) {
        return LitePal.where("uuid = ?", groupUuid).find(LocalDataGroupBean.class);
    }

    /**
     * The signed-in account's groups in the order they were made, each as the first of its device
     * rows (its uuid and name); a group whose rows are gone is left out.
     */
    public static List<LocalDataGroupBean> getGroups() {
        List<LocalDataGroupBean> groups = new ArrayList<>();
        String userName = getUserName();
        // No account has been stored yet (the main screen stores it when it resumes): no groups.
        if (TextUtils.isEmpty(userName)) {
            return groups;
        }
        for (DeviceGroup group : LitePal.where("username = ?", userName).find(DeviceGroup.class)) {
            List<LocalDataGroupBean> rows = LitePal.where("uuid = ?", group.getUuid()).find(LocalDataGroupBean.class);
            if (!rows.isEmpty()) {
                groups.add(rows.get(0));
            }
        }
        return groups;
    }

    /** The tiles of the devices, four to a page in list order; a tile shows whether its device is online. */
    public List<VideoStateBean> toVideoStates(List<Device> devices) {
        List<VideoStateBean> pages = new ArrayList<>();
        for (int i = 0; i < devices.size(); i += 4) {
            VideoStateBean page = new VideoStateBean();
            page.video1.set(tile(devices, i));
            page.video2.set(tile(devices, i + 1));
            page.video3.set(tile(devices, i + 2));
            page.video4.set(tile(devices, i + 3));
            pages.add(page);
        }
        return pages;
    }

    private static DeviceVideoStatus tile(List<Device> devices, int index) {
        if (index >= devices.size()) {
            return null;
        }
        DeviceVideoStatus status = new DeviceVideoStatus();
        status.setDeviceStatus(DeviceManager.getInstance().isDeviceOnline(devices.get(index).getDeviceId()));
        return status;
    }
}
