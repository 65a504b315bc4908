/*
 * Holds one device row's state for a data-bound list. Each bindable setter stores its value and
 * then calls notifyPropertyChanged, so views observing that field refresh. The view type and the
 * UI device id are plain fields that send no change notice. Two items are equal exactly when their
 * device ids are equal, so collections treat rows for the same device as one.
 */
package app.device2;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import java.util.Objects;

public class DeviceItem extends BaseObservable {


	/**
	 * This field is set without a notification, so changing it after binding does not update bound
	 * views by itself.
	 */
	private int viewType;

	private String deviceId;

	private String downloadStatus;

	private String firmwareVersion;

	private String name;

	private boolean selectStatus;

	private boolean downloadStatusVisible;

	private boolean downloadVisible;

	private String uiDeviceId;


	public DeviceItem() {
	}

	public int getViewType() {
		return this.viewType;
	}

	public void setViewType(int viewType) {
		this.viewType = viewType;
	}



	@Bindable
	public String getDeviceId() {
		return this.deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
		// The value is stored before the notification, so observers that call the getter see the
		// new value.
		notifyPropertyChanged(17);
	}

	@Bindable
	public String getDownloadStatus() {
		return this.downloadStatus;
	}

	public void setDownloadStatus(String downloadStatus) {
		this.downloadStatus = downloadStatus;
		notifyPropertyChanged(21);
	}

	@Bindable
	public String getFirmwareVersion() {
		return this.firmwareVersion;
	}

	public void setFirmwareVersion(String firmwareVersion) {
		this.firmwareVersion = firmwareVersion;
		notifyPropertyChanged(26);
	}

	@Bindable
	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
		notifyPropertyChanged(36);
	}

	@Bindable
	public boolean isSelectStatus() {
		return this.selectStatus;
	}

	public void setSelectStatus(boolean selectStatus) {
		this.selectStatus = selectStatus;
		notifyPropertyChanged(47);
	}

	@Bindable
	public boolean isDownloadStatusVisible() {
		return this.downloadStatusVisible;
	}

	public void setDownloadStatusVisible(boolean downloadStatusVisible) {
		this.downloadStatusVisible = downloadStatusVisible;
		notifyPropertyChanged(22);
	}

	@Bindable
	public boolean isDownloadVisible() {
		return this.downloadVisible;
	}

	public void setDownloadVisible(boolean downloadVisible) {
		this.downloadVisible = downloadVisible;
		notifyPropertyChanged(23);
	}

	@Override
	public boolean equals(Object obj) {
		// Only device ids are compared, so an item whose name, status or visibility flags have
		// changed still equals its older copy.
		DeviceItem incomingDeviceItem = (DeviceItem) obj;
		return Objects.equals(this.deviceId, incomingDeviceItem.getDeviceId());
	}

	@Override
	public int hashCode() {
		// This hashes the same single field that equals compares, which keeps hash-based sets and
		// maps consistent with equality.
		return Objects.hashCode(deviceId);
	}

	public void setUiDeviceID(String uiDeviceId) {
		this.uiDeviceId = uiDeviceId;
	}

	public String getUiDeviceID() {
		return this.uiDeviceId;
	}
}
