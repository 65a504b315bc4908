package com.torrelia.framwork.dataBase;

import java.io.Serializable;
import java.util.ArrayList;
import com.evlevio.smarthome.viewer.bean.output.OutputBean;

/** One white-light time slot of a device (a TIME_WHITE_LAMP_CTRL policy): start "HH:mm", hours lit, weekdays, brightness and its outputs. */
public class MultilightTimeDataBase implements Serializable {

    private String deviceID;
    private int policyId;
    private String hourAndMinute;
    private String duration;
    private int weekCode;
    private String weekText;
    private boolean openFlag;
    private int brightness;
    private String beginTime;
    private String endTime;
    private ArrayList<OutputBean> outputList;

    public MultilightTimeDataBase() {
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public int getPolicyId() {
        return policyId;
    }

    public void setPolicyId(int policyId) {
        this.policyId = policyId;
    }

    public String getHourAndMinute() {
        return hourAndMinute;
    }

    public void setHourAndMinute(String hourAndMinute) {
        this.hourAndMinute = hourAndMinute;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getWeekCode() {
        return weekCode;
    }

    public void setWeekCode(int weekCode) {
        this.weekCode = weekCode;
    }

    public String getWeekText() {
        return weekText;
    }

    public void setWeekText(String weekText) {
        this.weekText = weekText;
    }

    public boolean isOpenFlag() {
        return openFlag;
    }

    public void setOpenFlag(boolean openFlag) {
        this.openFlag = openFlag;
    }

    public int getBrightness() {
        return brightness;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public ArrayList<OutputBean> getOutputList() {
        return outputList;
    }

    public void setOutputList(ArrayList<OutputBean> outputList) {
        this.outputList = outputList;
    }

    public boolean getOpenFlag() {
        return openFlag;
    }
}
