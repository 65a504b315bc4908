package com.evlevio.smarthome.viewer.glide.faceImage;

import androidx.annotation.NonNull;

/**
 * Glide model for a face picture in the cloud. Identity (and so Glide's cache key) comes from
 * deviceId and faceFileId; both must be set before equals or hashCode run.
 */
public class HMFaceImageModel {

    private String deviceId;
    private String faceFileId;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        HMFaceImageModel otherModel = (HMFaceImageModel) obj;
        return deviceId.equals(otherModel.deviceId) && faceFileId.equals(otherModel.faceFileId);
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + deviceId.hashCode();
        result = 31 * result + faceFileId.hashCode();
        return result;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getFaceFileId() {
        return faceFileId;
    }

    public void setFaceFileId(String faceFileId) {
        this.faceFileId = faceFileId;
    }

    @NonNull
    @Override
    public String toString() {
        return "deviceId:" + deviceId + ",faceFileId:" + faceFileId;
    }
}
