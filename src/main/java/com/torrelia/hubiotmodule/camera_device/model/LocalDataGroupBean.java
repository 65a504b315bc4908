package com.torrelia.hubiotmodule.camera_device.model;

import com.torrelia.framwork.manager.DeviceManager;

import org.litepal.crud.LitePalSupport;

import java.io.Serializable;
import java.util.Objects;

/**
 * One device in one slot of a local multi-view group (a LitePal row). The rows of a group share its
 * uuid and its name; selectNum is the device's 1-based slot. Two rows are equal when they put the
 * same device into the same group, so a group holds a device once.
 */
public class LocalDataGroupBean extends LitePalSupport implements Serializable {
    private long id;
    private String uuid;
    private String groupName;
    private String groupID;
    private String deviceID;
    private String deviceName;
    private String ownerID;
    private int selectNum;
    private long createTime;

    /**
     * Takes the device, its group slot and its group uuid from the list bean, and the device's cloud
     * group from the device manager, and returns this row, ready to save.
     */
    public LocalDataGroupBean copyDataBean(ListDeviceBean bean) {
        deviceID = bean.getDeviceID();
        groupID = DeviceManager.getInstance().getGroupId(deviceID);
        deviceName = bean.getDeviceName();
        ownerID = bean.getOwnerID();
        selectNum = bean.getSelectNum();
        uuid = bean.getUuid();
        return this;
    }

    public long getId() {
        return id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getOwnerID() {
        return ownerID;
    }

    public void setOwnerID(String ownerID) {
        this.ownerID = ownerID;
    }

    public int getSelectNum() {
        return selectNum;
    }

    public void setSelectNum(int selectNum) {
        this.selectNum = selectNum;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LocalDataGroupBean)) {
            return false;
        }
        LocalDataGroupBean that = (LocalDataGroupBean) o;
        return Objects.equals(uuid, that.uuid) && Objects.equals(deviceID, that.deviceID);
    }

    @Override
    public int hashCode() {
        return Objects.hash(uuid, deviceID);
    }
}
