package com.evlevio.smarthome.viewer.bean.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

/**
 * An event a device raised: which (eventId, see EventTypeID; eventType) from which IoT, when
 * (createTime to endTime, "yyyy-MM-dd HH:mm:ss"), its ids in the cloud and on the device, its
 * picture and the faces (or birds) found in it. A call event also tells whether it was answered.
 * It travels between screens as a Parcelable, written as its JSON text.
 */
public class EventBean implements Parcelable {
    private long IoTId;
    private int IoTType;
    private String deviceId;
    private String deviceName;
    private int eventId;
    private int eventType;
    private String createTime;
    private String endTime;
    private String cloudEid;
    private String localEid;
    private String picFileID;
    private List<FaceInfo> faceInfoList;
    private boolean isAnswered;
    private boolean isRefuseAnswer;
    private boolean isSelect;

    public EventBean() {
    }

    public long getIoTId() {
        return IoTId;
    }

    public void setIoTId(long ioTId) {
        this.IoTId = ioTId;
    }

    public int getIoTType() {
        return IoTType;
    }

    public void setIoTType(int ioTType) {
        this.IoTType = ioTType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public int getEventType() {
        return eventType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getCloudEid() {
        return cloudEid;
    }

    public String getLocalEid() {
        return localEid;
    }

    public String getPicFileID() {
        return picFileID;
    }

    public List<FaceInfo> getFaceInfoList() {
        return faceInfoList;
    }

    public boolean isAnswered() {
        return isAnswered;
    }

    public boolean isRefuseAnswer() {
        return isRefuseAnswer;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    /**
     * A face (or other object) found in the event's pictures: where it is in picture picIndex
     * (pointX, pointY, width and height as fractions of the picture), whose face label it matched
     * and what the AI thinks it is.
     */
    public static class FaceInfo {
        private int picIndex;
        private double pointX;
        private double pointY;
        private double width;
        private double height;
        private String labelName = "";
        private String faceFileID;
        private String faceLabelId;
        private List<AiIdentifyBean> identifyList;

        public int getPicIndex() {
            return picIndex;
        }

        public double getPointX() {
            return pointX;
        }

        public double getPointY() {
            return pointY;
        }

        public double getWidth() {
            return width;
        }

        public double getHeight() {
            return height;
        }

        public String getLabelName() {
            return labelName;
        }

        /** The cloud file of the face's cut-out picture. */
        public String getFaceFileID() {
            return faceFileID;
        }

        /** The face label it matched; empty for a stranger. */
        public String getFaceLabelId() {
            return faceLabelId;
        }

        public List<AiIdentifyBean> getIdentifyList() {
            return identifyList;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<EventBean> CREATOR = new Creator<EventBean>() {
        @Override
        public EventBean createFromParcel(Parcel source) {
            return new Gson().fromJson(source.readString(), EventBean.class);
        }

        @Override
        public EventBean[] newArray(int size) {
            return new EventBean[size];
        }
    };
}
