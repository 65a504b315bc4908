package com.torrelia.hubiotmodule.camera_device.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * One device of the device list as the grouping and log screens show it: id, name, owner, the
 * state text and online flag, and the selection state with its slot icon and slot number. Two beans
 * are equal when their device IDs are, so a bean holding only the ID finds its row in a list.
 */
public class ListDeviceBean implements Parcelable {
    private String deviceID;
    private String deviceName;
    private String ownerID;
    private String deviceSateText;
    private boolean deviceStatus;
    private boolean selectStatu;
    /** Resource id of the slot icon shown while selected; -1 when none. */
    private int imageUrl = -1;
    /** 1-based slot number within a local group. */
    private int selectNum;
    /** The local group the bean is saved into. */
    private String uuid;

    public ListDeviceBean() {
    }

    protected ListDeviceBean(Parcel in) {
        deviceID = in.readString();
        deviceName = in.readString();
        ownerID = in.readString();
        deviceSateText = in.readString();
        deviceStatus = in.readByte() != 0;
        selectStatu = in.readByte() != 0;
        imageUrl = in.readInt();
        selectNum = in.readInt();
        uuid = in.readString();
    }

    public static final Creator<ListDeviceBean> CREATOR = new Creator<ListDeviceBean>() {
        @Override
        public ListDeviceBean createFromParcel(Parcel in) {
            return new ListDeviceBean(in);
        }

        @Override
        public ListDeviceBean[] newArray(int size) {
            return new ListDeviceBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceID);
        dest.writeString(deviceName);
        dest.writeString(ownerID);
        dest.writeString(deviceSateText);
        dest.writeByte((byte) (deviceStatus ? 1 : 0));
        dest.writeByte((byte) (selectStatu ? 1 : 0));
        dest.writeInt(imageUrl);
        dest.writeInt(selectNum);
        dest.writeString(uuid);
    }

    @Override
    public int describeContents() {
        return 0;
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

    public String getDeviceSateText() {
        return deviceSateText;
    }

    public void setDeviceSateText(String deviceSateText) {
        this.deviceSateText = deviceSateText;
    }

    public boolean isDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(boolean deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public boolean isSelectStatu() {
        return selectStatu;
    }

    public void setSelectStatu(boolean selectStatu) {
        this.selectStatu = selectStatu;
    }

    public int getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(int imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getSelectNum() {
        return selectNum;
    }

    public void setSelectNum(int selectNum) {
        this.selectNum = selectNum;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ListDeviceBean)) {
            return false;
        }
        return Objects.equals(deviceID, ((ListDeviceBean) o).deviceID);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(deviceID);
    }
}
