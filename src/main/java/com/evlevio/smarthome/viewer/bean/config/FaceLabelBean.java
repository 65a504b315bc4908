/*
 * Holds one face label as strings plus a list of merged label ids. The id, name and file id can be
 * read and written, the description can only be written, and the creation time and merged ids can
 * only be read.
 */
package com.evlevio.smarthome.viewer.bean.config;

import java.util.List;

/**
 * A face label (a known person): id, name, description, picture file and the ids of the labels
 * merged into it.
 */
public class FaceLabelBean {
    private String faceLabelID;
    private String faceLabelName;
    private String faceLabelDesc;
    private String faceLabelFileId;
    /**
     * Has no setter, so it stays null unless filled in; its getter returns the stored list itself.
     */
    private List<String> subLabelIDList;
    private String createTime;

    public String getFaceLabelID() {
        return faceLabelID;
    }

    public void setFaceLabelID(String faceLabelID) {
        this.faceLabelID = faceLabelID;
    }

    public String getFaceLabelName() {
        return faceLabelName;
    }

    public void setFaceLabelName(String faceLabelName) {
        this.faceLabelName = faceLabelName;
    }

    public void setFaceLabelDesc(String faceLabelDesc) {
        this.faceLabelDesc = faceLabelDesc;
    }

    public String getFaceLabelFileId() {
        return faceLabelFileId;
    }

    public void setFaceLabelFileId(String faceLabelFileId) {
        this.faceLabelFileId = faceLabelFileId;
    }

    public List<String> getSubLabelIDList() {
        return subLabelIDList;
    }

    public String getCreateTime() {
        return createTime;
    }
}
