package com.evlevio.smarthome.viewer.bean.config;

import com.evlevio.smarthome.viewer.bean.output.OutputBean;

import java.util.List;

/**
 * A timed policy of a device: between startTime and endTime (seconds of the day) on the weekdays
 * of weekFlag (bit 0 = Sunday ... bit 6), the outputs in outputList run. loopType 0 repeats
 * weekly, other types use day. Two policies are the same policy when their ids match.
 */
public class TimePolicyBean implements Cloneable {
    protected int policyId;
    protected String policyName;
    protected boolean openFlag;
    protected int loopType;
    protected String day;
    protected int weekFlag;
    protected int startTime;
    protected int endTime;
    protected List<OutputBean> outputList;

    public int getPolicyId() {
        return policyId;
    }

    public void setPolicyId(int policyId) {
        this.policyId = policyId;
    }

    public String getPolicyName() {
        return policyName;
    }

    public void setPolicyName(String policyName) {
        this.policyName = policyName;
    }

    public boolean isOpenFlag() {
        return openFlag;
    }

    public void setOpenFlag(boolean openFlag) {
        this.openFlag = openFlag;
    }

    public int getLoopType() {
        return loopType;
    }

    public void setLoopType(int loopType) {
        this.loopType = loopType;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public int getWeekFlag() {
        return weekFlag;
    }

    public void setWeekFlag(int weekFlag) {
        this.weekFlag = weekFlag;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public List<OutputBean> getOutputList() {
        return outputList;
    }

    public void setOutputList(List<OutputBean> outputList) {
        this.outputList = outputList;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TimePolicyBean && ((TimePolicyBean) o).policyId == policyId;
    }

    @Override
    public int hashCode() {
        return policyId;
    }
}
