package com.torrelia.hubiotmodule.nvrDevice.model;

/**
 * One choice of an NVR storage list: a storage mode (1 patrol storage, 0 full-disk storage) or a
 * storage device, with its name, its explanation and whether it is the selected one.
 */
public class StorageDeviceBean {
    private boolean select;
    private String storageDeviceName;
    private String subTitle;
    private int mode;

    public StorageDeviceBean(boolean select, String storageDeviceName, String subTitle, int mode) {
        this.select = select;
        this.storageDeviceName = storageDeviceName;
        this.subTitle = subTitle;
        this.mode = mode;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getStorageDeviceName() {
        return storageDeviceName;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public int getMode() {
        return mode;
    }
}
