/*
 * Describes one cloud event image for Glide to load. Only deviceId and imageName decide equals and
 * hashCode, so requests that differ in time, file id or callback count as one image.
 */
package com.evlevio.smarthome.viewer.glide.cloudImage;

import androidx.annotation.NonNull;

import com.evlevio.smarthome.viewer.glide.ILoadCallback;

/**
 * Glide model for a cloud event image. Identity (and so Glide's cache key) comes from deviceId and
 * imageName only; both must be set before equals or hashCode run.
 */
public class HMCloudImageModel {

    private String deviceId;
    private String imageName;
    /**
     * These three travel with the model but stay outside identity, so setting them never changes
     * equality.
     */
    private String imageTime;
    private String picFileId;
    private ILoadCallback loadCallback;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        HMCloudImageModel otherModel = (HMCloudImageModel) obj;
        // A null deviceId or imageName here throws NullPointerException; a null field on the other
        // model just gives false.
        return deviceId.equals(otherModel.deviceId) && imageName.equals(otherModel.imageName);
    }

    @Override
    public int hashCode() {
        // Result is 16337 + 31*h(deviceId) + h(imageName) in wrapping int arithmetic, keeping
        // equal models at equal hashes.
        int result = 17;
        result = 31 * result + deviceId.hashCode();
        result = 31 * result + imageName.hashCode();
        return result;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getImageTime() {
        return imageTime;
    }

    public void setImageTime(String imageTime) {
        this.imageTime = imageTime;
    }

    public void setPicFileId(String picFileId) {
        this.picFileId = picFileId;
    }

    public void setLoadCallback(ILoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @NonNull
    @Override
    public String toString() {
        return "deviceId:" + deviceId + ",imageName:" + imageName + ",imageTime:" + imageTime;
    }
}
