package com.torrelia.hubiotmodule.camera_device.message.bean;

import android.graphics.Bitmap;

import com.evlevio.smarthome.viewer.bean.config.EventBean;

/**
 * One recognised bird of an event picture: its place in the list, the part of the picture that
 * shows it and the recognition result (face info) it was cut by.
 */
public class BirdRecognitionModel {
    private int index;
    private Bitmap bitmap;
    private EventBean.FaceInfo faceInfo;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public EventBean.FaceInfo getFaceInfo() {
        return faceInfo;
    }

    public void setFaceInfo(EventBean.FaceInfo faceInfo) {
        this.faceInfo = faceInfo;
    }
}
