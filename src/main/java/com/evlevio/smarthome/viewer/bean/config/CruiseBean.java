/*
 * Mutable holder for one PTZ cruise, with a getter and a setter for every field, so it can be
 * filled in field by field. Its flags are plain ints rather than booleans or enums, and every
 * setter stores what it is given without checks. The point and action lists are kept by reference,
 * so edits through the returned lists change the bean.
 */
package com.evlevio.smarthome.viewer.bean.config;

import com.evlevio.smarthome.viewer.bean.output.OutputBean;

import java.util.List;

/**
 * A cruise of a PTZ camera: it visits the points in order at a speed, waits delayTime at each,
 * runs the actions there and, with autohome 1, returns home at the end. openFlag is 1 when on.
 */
public class CruiseBean {
    private int cruiseId;
    private String name;
    private int cruiseType;
    /**
     * Plain int with no range check; any value passed to setOpenFlag is stored as is.
     */
    private int openFlag;
    private int autohome;
    private int speed;
    private int delayTime;
    /**
     * Points are visited in list order, so reordering this list reorders the route. The setter
     * keeps the given list itself, and null is accepted.
     */
    private List<CruisePointBean> cruisePointList;
    private List<OutputBean> cruiseActionList;

    public int getCruiseId() {
        return cruiseId;
    }

    public void setCruiseId(int cruiseId) {
        this.cruiseId = cruiseId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCruiseType() {
        return cruiseType;
    }

    public void setCruiseType(int cruiseType) {
        this.cruiseType = cruiseType;
    }

    public int getOpenFlag() {
        return openFlag;
    }

    public void setOpenFlag(int openFlag) {
        this.openFlag = openFlag;
    }

    public int getAutohome() {
        return autohome;
    }

    public void setAutohome(int autohome) {
        this.autohome = autohome;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public List<CruisePointBean> getCruisePointList() {
        return cruisePointList;
    }

    public void setCruisePointList(List<CruisePointBean> cruisePointList) {
        this.cruisePointList = cruisePointList;
    }

    public List<OutputBean> getCruiseActionList() {
        return cruiseActionList;
    }

    public void setCruiseActionList(List<OutputBean> cruiseActionList) {
        this.cruiseActionList = cruiseActionList;
    }
}
