/*
 * Describes one NVR disk and carries it between Android components as a Parcelable. writeToParcel
 * writes path, maxSize and usedSize, and the Parcel constructor, reached through CREATOR, reads
 * them back in that same order.
 */
package com.evlevio.smarthome.viewer.bean.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A storage (disk) of an NVR: its path and its size and used space in MB.
 */
public class NvrStorageNodeBean implements Parcelable {
    private String path;
    private int maxSize;
    private int usedSize;

    /**
     * The reads must keep writeToParcel's order (string, int, int). Swapping them would misread
     * the path or exchange the two sizes.
     */
    protected NvrStorageNodeBean(Parcel in) {
        path = in.readString();
        maxSize = in.readInt();
        usedSize = in.readInt();
    }

    public String getPath() {
        return path;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public int getUsedSize() {
        return usedSize;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only a string and two ints, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeInt(maxSize);
        dest.writeInt(usedSize);
    }

    public static final Creator<NvrStorageNodeBean> CREATOR = new Creator<NvrStorageNodeBean>() {
        @Override
        public NvrStorageNodeBean createFromParcel(Parcel in) {
            return new NvrStorageNodeBean(in);
        }

        @Override
        public NvrStorageNodeBean[] newArray(int size) {
            return new NvrStorageNodeBean[size];
        }
    };
}
