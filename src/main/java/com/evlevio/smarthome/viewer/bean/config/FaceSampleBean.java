package com.evlevio.smarthome.viewer.bean.config;

/**
 * A face sample: its id, the picture file and the face label it belongs to.
 */
public class FaceSampleBean {
    private String faceID;
    private String faceFileID;
    private String faceLabelID;
    private String createTime;

    public String getFaceID() {
        return faceID;
    }

    public void setFaceID(String faceID) {
        this.faceID = faceID;
    }

    public String getFaceFileID() {
        return faceFileID;
    }

    public void setFaceFileID(String faceFileID) {
        this.faceFileID = faceFileID;
    }

    public void setFaceLabelID(String faceLabelID) {
        this.faceLabelID = faceLabelID;
    }

    public String getCreateTime() {
        return createTime;
    }
}
