/*
 * Holds the group-creation state shared by the fragments: the full device list, up to four
 * selected slots and the group uuid taken from GroupingRepository. onItemClick toggles a device,
 * and updateSelection places it in a slot and reports the change through
 * ListUpdateListener.updateItem. A deselected device leaves an empty placeholder bean in its slot,
 * so later picks reuse the lowest free slot while the other devices keep their slot numbers.
 * saveGroup turns the filled slots into stored rows plus a DeviceGroup record.
 */
package com.torrelia.grouping.ui.add_grouping;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.hm.adbase.R;
import com.torrelia.framwork.bean.Device;
import com.torrelia.framwork.utiles.ToastUtils;
import com.torrelia.grouping.data.bean.VideoStateBean;
import com.torrelia.grouping.data.entity.DeviceGroup;
import com.torrelia.hubiotmodule.camera_device.model.ListDeviceBean;
import com.torrelia.hubiotmodule.camera_device.model.LocalDataGroupBean;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

import listener.ListUpdateListener;
import repository.GroupingRepository;

public class GroupingViewModel extends AndroidViewModel {
    public VideoStateBean videoState;
    private List<ListDeviceBean> deviceList;
    private ListUpdateListener listener;
    private Application application;
    private GroupingRepository repository;
    /**
     * Slot list; entries with an empty device ID are free slots and are not counted by
     * getSelectedCount.
     */
    private List<ListDeviceBean> selectedDevices = new ArrayList<>();
    private ListDeviceBean emptyBean;
    private String uuid;

    public GroupingViewModel(@NonNull Application application) {
        this(application, new GroupingRepository());
    }

    public GroupingViewModel(@NonNull Application application, GroupingRepository repository) {
        super(application);
        this.application = application;
        videoState = repository.getVideoState();
        this.repository = repository;
        // The uuid is read once at construction, so every call on this instance works on the same
        // group.
        uuid = repository.getUuid();
        emptyBean = new ListDeviceBean();
    }

    public List<ListDeviceBean> getDeviceList() {
        // Loaded on the first call and cached; updateSelection uses the field directly, so this
        // must have been called before the first tap.
        if (deviceList == null) {
            deviceList = repository.getDevices(true);
        }
        return deviceList;
    }

    public List<ListDeviceBean> getSelectedDevices() {
        return selectedDevices;
    }

    public int getSelectedCount() {
        int count = 0;
        for (ListDeviceBean bean : selectedDevices) {
            if (!TextUtils.isEmpty(bean.getDeviceID())) {
                count++;
            }
        }
        return count;
    }

    public void onItemClick(View v, ListDeviceBean deviceBean, int position) {
        deviceBean.setSelectStatu(!deviceBean.isSelectStatu());
        updateSelection(deviceBean, position);
    }

    /**
     * Example: with slots [A, B], tapping B again replaces slot 1 with a placeholder and reports
     * slot 1. Tapping C next finds that empty slot and gives [A, C] at slot 1. With [A, B, C, D]
     * full, tapping E finds no free slot and no room, so itemNum stays -1, the count is 4, E is
     * unselected again and a toast shows.
     */
    private void updateSelection(ListDeviceBean deviceBean, int position) {
        int itemNum = -1;
        int realPosition = deviceList.indexOf(deviceBean);
        ListDeviceBean itemDeviceBean = deviceList.get(position);
        // bean handed to the listener; an empty placeholder when a device is deselected
        ListDeviceBean updatedBean = deviceBean;
        // The very first selection takes slot 0.
        if (itemDeviceBean.isSelectStatu() && selectedDevices.size() == 0) {
            selectedDevices.add(deviceBean);
            itemNum = 0;
        } else if (selectedDevices != null && selectedDevices.size() > 0) {
            if (itemDeviceBean.isSelectStatu() || !selectedDevices.contains(deviceBean)) {
                // reuse the first slot left empty by a deselected device
                for (ListDeviceBean selectedDeviceBean : selectedDevices) {
                    if (TextUtils.isEmpty(selectedDeviceBean.getDeviceID())) {
                        itemNum = selectedDevices.indexOf(selectedDeviceBean);
                        selectedDevices.set(itemNum, deviceBean);
                        break;
                    }
                }
                if (itemDeviceBean.isSelectStatu() && !selectedDevices.contains(deviceBean)) {
                    // 点击小于4的数量才能添加到选中列表
                    if (selectedDevices.size() < 4) {
                        selectedDevices.add(deviceBean);
                        itemNum = selectedDevices.indexOf(deviceBean);
                    }
                }
            } else {
                itemNum = selectedDevices.indexOf(deviceBean);
                updatedBean = new ListDeviceBean();
                selectedDevices.set(itemNum, updatedBean);
            }
        }
        // A selected device gets the icon resource for its slot and a deselected one gets -1; the
        // listener must be set by this point.
        if (itemNum != -1 && getSelectedCount() <= 4) {
            int resId = repository.getSelectIconRes(itemNum);
            deviceBean.setImageUrl(deviceBean.isSelectStatu() ? resId : -1);
            deviceList.set(realPosition, deviceBean);
            listener.updateItem(itemNum, updatedBean);
        } else if (getSelectedCount() == 4) {
            updatedBean.setSelectStatu(false);
            ToastUtils.showToast(R.string.device_multiscreen_maxselect);
        }
    }

    public void saveGroup() {
        // Existing rows for this uuid are loaded once, so devices already stored are not saved
        // twice; the check uses LocalDataGroupBean's equals.
        List<LocalDataGroupBean> anotherGroupAlls = LitePal.where("uuid = ?", uuid).find(LocalDataGroupBean.class);
        long currentTimeMillis = System.currentTimeMillis();
        for (int i = 0; i < selectedDevices.size(); i++) {
            ListDeviceBean DeviceBean = selectedDevices.get(i);
            if (!TextUtils.isEmpty(DeviceBean.getDeviceID())) {
                DeviceBean.setUuid(uuid);
                // Stored slot numbers are 1-based: slot 0 becomes selectNum 1. Placeholders are
                // skipped but still advance i, so gaps keep the numbers of later slots.
                DeviceBean.setSelectNum(i + 1);
                LocalDataGroupBean localDataGroupBean = new LocalDataGroupBean();
                // Every row from one save shares the same creation time.
                localDataGroupBean.setCreateTime(currentTimeMillis);
                LitePalSupport copiedBean = localDataGroupBean.copyDataBean(DeviceBean);
                if (!anotherGroupAlls.contains(copiedBean)) {
                    copiedBean.save();//保存到数据库
                }
            }
        }
        // The group record is saved on every call, after its device rows.
        DeviceGroup deviceGroup = new DeviceGroup();
        deviceGroup.setUserName(GroupingRepository.getUserName());
        deviceGroup.setUuid(uuid);
        deviceGroup.save();
    }

    public void setListener(ListUpdateListener listener) {
        this.listener = listener;
    }

    public void saveGroupName(String groupName) {
        repository.saveName(groupName);
    }

    public List<VideoStateBean> toVideoStates(List<Device> deviceList) {
        return repository.toVideoStates(deviceList);
    }

    public String getUuid() {
        return uuid;
    }

    /** The device rows of the group with this uuid. */
    public List<LocalDataGroupBean> getGroupData(String groupUuid) {
        return repository.getGroupData(groupUuid);
    }

    /** A tap on the hold-to-talk button of the device deviceId is too short to talk. */
    public void onViewClick(View view, String deviceId) {
        ToastUtils.showToast(com.torrelia.care.viewer.R.string.warning_hold_to_talk_period_too_short);
    }
}
