package com.torrelia.care.viewer.glide.recordImage;

import androidx.annotation.NonNull;

import java.util.Objects;

/**
 * Glide model for the snapshot of an event recorded on a device: the device and the event's ids
 * (cloudEid in the cloud, localEid on the device's storage). It is Glide's cache key, so equal
 * ids mean the same image.
 */
public class RecordImageModel {

    private final String deviceId;
    private final String cloudEid;
    private final String localEid;

    public RecordImageModel(String deviceId, String cloudEid, String localEid) {
        this.deviceId = deviceId;
        this.cloudEid = cloudEid;
        this.localEid = localEid;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getCloudEid() {
        return cloudEid;
    }

    public String getLocalEid() {
        return localEid;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        RecordImageModel other = (RecordImageModel) obj;
        return Objects.equals(deviceId, other.deviceId) && Objects.equals(cloudEid, other.cloudEid)
                && Objects.equals(localEid, other.localEid);
    }

    @Override
    public int hashCode() {
        return Objects.hash(deviceId, cloudEid, localEid);
    }

    @NonNull
    @Override
    public String toString() {
        return "deviceId:" + deviceId + ",cloudEid:" + cloudEid + ",localEid:" + localEid;
    }
}
