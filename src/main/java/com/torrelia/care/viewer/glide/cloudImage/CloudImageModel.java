package com.torrelia.care.viewer.glide.cloudImage;

import androidx.annotation.NonNull;

import java.util.Objects;

/**
 * Glide model for an event image kept in the cloud: the device and the image's name. It is
 * Glide's cache key, so equal names of one device mean the same image.
 */
public class CloudImageModel {

    private final String deviceId;
    private final String imageName;

    public CloudImageModel(String deviceId, String imageName) {
        this.deviceId = deviceId;
        this.imageName = imageName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getImageName() {
        return imageName;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        CloudImageModel other = (CloudImageModel) obj;
        return Objects.equals(deviceId, other.deviceId) && Objects.equals(imageName, other.imageName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(deviceId, imageName);
    }

    @NonNull
    @Override
    public String toString() {
        return "deviceId:" + deviceId + ",imageName:" + imageName;
    }
}
