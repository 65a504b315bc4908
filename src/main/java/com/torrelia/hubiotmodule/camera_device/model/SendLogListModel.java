/*
 * Holds one device row for a selectable list: id, name, firmware version, a download status text
 * with two visibility flags, and a checkbox state. Each of those seven values has a @Bindable
 * getter and a setter that calls notifyPropertyChanged with the matching BR id, so bound views
 * refresh when it changes. uiDeviceID and viewType are plain fields whose setters notify nothing.
 * Equality and hashing use deviceId alone, so collections treat two rows for the same device as
 * one.
 */
package com.torrelia.hubiotmodule.camera_device.model;

import androidx.databinding.Bindable;
import androidx.databinding.BaseObservable;

import com.torrelia.hubiotmodule.BR;

import java.util.Objects;

public class SendLogListModel extends BaseObservable {

    private boolean downloadStatusVisible;
    private String deviceId; // 设备id
    private String downloadStatus;
    private String firmwareVersion; // 固件版本
    private String name; // 设备名称
    private boolean downloadVisible;
    private boolean selectStatus; // 选择框是否选择

    /**
     * Not bindable: changing it through setUiDeviceID fires no notification, so a layout that
     * reads it will not refresh on its own.
     */
    private String uiDeviceID;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        notifyPropertyChanged(BR.deviceId);
    }

    public void setDownloadStatus(String downloadStatus) {
        this.downloadStatus = downloadStatus;
        notifyPropertyChanged(BR.downloadStatus);
    }

    public void setDownloadStatusVisible(boolean downloadStatusVisible) {
        this.downloadStatusVisible = downloadStatusVisible;
        notifyPropertyChanged(BR.downloadStatusVisible);
    }

    public void setDownloadVisible(boolean downloadVisible) {
        this.downloadVisible = downloadVisible;
        notifyPropertyChanged(BR.downloadVisible);
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
        notifyPropertyChanged(BR.firmwareVersion);
    }

    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(BR.name);
    }

    public void setSelectStatus(boolean selectStatus) {
        this.selectStatus = selectStatus;
        notifyPropertyChanged(BR.selectStatus);
    }

    @Bindable
    public String getDeviceId() {
        return this.deviceId;
    }

    @Bindable
    public String getDownloadStatus() {
        return this.downloadStatus;
    }

    @Bindable
    public String getFirmwareVersion() {
        return this.firmwareVersion;
    }

    @Bindable
    public String getName() {
        return this.name;
    }

    @Bindable
    public boolean isDownloadStatusVisible() {
        return this.downloadStatusVisible;
    }

    @Bindable
    public boolean isDownloadVisible() {
        return this.downloadVisible;
    }

    @Bindable
    public boolean isSelectStatus() {
        return this.selectStatus;
    }

    /**
     * Matches equals by hashing deviceId only; a null id hashes to 0, and rows with the same id
     * share a hash whatever their other fields hold.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(deviceId);
    }

    /**
     * Compares deviceId only, through Objects.equals, so two rows with null ids are equal and a
     * name or status change does not affect contains or indexOf lookups.
     */
    @Override
    public boolean equals(Object obj) {
        SendLogListModel model = (SendLogListModel) obj;
        return Objects.equals(this.deviceId, model.getDeviceId());
    }

    /**
     * Starts at 0 and, like uiDeviceID, has no BR id.
     */
    private int viewType;

    public String getUiDeviceID() {
        return uiDeviceID;
    }

    public void setUiDeviceID(String uiDeviceID) {
        this.uiDeviceID = uiDeviceID;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int type) {
        this.viewType = type;
    }
}
