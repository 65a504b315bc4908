package com.evlevio.smarthome.viewer.bean.config;

import com.evlevio.smarthome.viewer.bean.output.OutputBean;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * One event of an alarm policy: when event eventId (EventTypeID) happens inside the time window
 * (seconds of the day, spanFlag when it runs past midnight, weekdays of weekFlag), the outputs
 * run, if the event is open.
 */
public class PolicyEventBean {
    private int eventId;
    private boolean openFlag;
    private int startTime;
    private int endTime = 24 * 3600 - 1;
    private boolean spanFlag;
    private int weekFlag = 0x7F;
    private List<OutputBean> outputList = new ArrayList<>();
    private List<Integer> fenceList;
    private List<Integer> sceneList;
    private List<Integer> triggerList;

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public boolean isOpenFlag() {
        return openFlag;
    }

    public void setOpenFlag(boolean openFlag) {
        this.openFlag = openFlag;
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

    public boolean getSpanFlag() {
        return spanFlag;
    }

    public void setSpanFlag(boolean spanFlag) {
        this.spanFlag = spanFlag;
    }

    public int getWeekFlag() {
        return weekFlag;
    }

    public void setWeekFlag(int weekFlag) {
        this.weekFlag = weekFlag;
    }

    public List<OutputBean> getOutputList() {
        return outputList;
    }

    public void setOutputList(List<OutputBean> outputList) {
        this.outputList = outputList;
    }

    /** The fence regions (region ids) the event is limited to; null or empty: the whole picture. */
    public List<Integer> getFenceList() {
        return fenceList;
    }

    public void setFenceList(List<Integer> fenceList) {
        this.fenceList = fenceList;
    }

    /** The scenes (scene ids) the event is limited to; null or empty: any scene. */
    public List<Integer> getSceneList() {
        return sceneList;
    }

    public void setSceneList(List<Integer> sceneList) {
        this.sceneList = sceneList;
    }

    /** The IoTs (IoT ids) whose trigger raises the event; null or empty: the policy's own IoT. */
    public List<Integer> getTriggerList() {
        return triggerList;
    }

    public void setTriggerList(List<Integer> triggerList) {
        this.triggerList = triggerList;
    }

    /**
     * The first output of this event whose IoT is of type type; null when there is none.
     */
    public OutputBean getEventOutputBean(AIIoTTypeEnum type) {
        if (outputList != null) {
            for (OutputBean bean : outputList) {
                if (bean.getIoTType() == type.intValue()) {
                    return bean;
                }
            }
        }
        return null;
    }
}
