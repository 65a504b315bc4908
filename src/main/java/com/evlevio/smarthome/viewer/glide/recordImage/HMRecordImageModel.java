/*
 * Holds the device id and image name that identify one record event image, plus an optional load
 * callback, and serves as the model handed to Glide.
 */
package com.evlevio.smarthome.viewer.glide.recordImage;

import androidx.annotation.NonNull;

import com.evlevio.smarthome.viewer.glide.ILoadCallback;

public class HMRecordImageModel {

    private String deviceId;
    private String imageName;
    private ILoadCallback loadCallback;

    /**
     * Equality and hashing use only deviceId and imageName, so Glide's caches treat two models
     * with the same pair as one image whatever their callbacks. This model's fields must be
     * non-null, because methods are called on them directly.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        HMRecordImageModel otherModel = (HMRecordImageModel) obj;
        return deviceId.equals(otherModel.deviceId) &&
                imageName.equals(otherModel.imageName);
    }
    @Override
    public int hashCode() {
        // Example: with hashes d and n for the two fields, the result is 31 * (31 * 17 + d) + n =
        // 16337 + 31d + n.
        int result = 17;
        result = 31 * result + deviceId.hashCode();
        result = 31 * result + imageName.hashCode();
        return result;
    }


    public String getDeviceId() {
        return deviceId;
    }

    public String getImageName() {
        return imageName;
    }

    public ILoadCallback getLoadCallback() {
        return loadCallback;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setLoadCallback(ILoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @NonNull
    @Override
    public String toString() {
        return "deviceId:" + deviceId + ",imageName:" + imageName;
    }
}
