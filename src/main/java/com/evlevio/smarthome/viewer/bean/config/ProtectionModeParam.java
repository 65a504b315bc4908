package com.evlevio.smarthome.viewer.bean.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

/**
 * The protection (scene) settings of a device: whether protection is on (openFlag 1) and what
 * the HOME and AWAY modes watch: the detections, the notices, the buzzer and the hub's IoTs.
 * Status and flag values are 1 (on) or 0. It travels between screens as a Parcelable, written
 * as its JSON text.
 */
public class ProtectionModeParam implements Parcelable {
    private int openFlag;
    private ModeBean home;
    private ModeBean away;

    public int getOpenFlag() {
        return openFlag;
    }

    public void setOpenFlag(int openFlag) {
        this.openFlag = openFlag;
    }

    public ModeBean getHome() {
        return home;
    }

    public ModeBean getAway() {
        return away;
    }

    /**
     * What one mode watches.
     */
    public static class ModeBean {
        private StatusBean motion;
        private StatusBean human;
        private StatusBean face;
        private int pushFlag;
        private int buzzerFlag;
        private List<HubBean> hubList;

        public StatusBean getMotion() {
            return motion;
        }

        public StatusBean getHuman() {
            return human;
        }

        public StatusBean getFace() {
            return face;
        }

        public int getPushFlag() {
            return pushFlag;
        }

        public int getBuzzerFlag() {
            return buzzerFlag;
        }

        public void setPushFlag(int pushFlag) {
            this.pushFlag = pushFlag;
        }

        public void setBuzzerFlag(int buzzerFlag) {
            this.buzzerFlag = buzzerFlag;
        }

        public List<HubBean> getHubList() {
            return hubList;
        }
    }

    /**
     * A detection of a mode, on (1) or off (0).
     */
    public static class StatusBean {
        private int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * An IoT of the hub (AIIoTTypeEnum code and id) and whether the mode watches it.
     */
    public static class HubBean {
        private int type;
        private long id;
        private int status;

        public int getType() {
            return type;
        }

        public long getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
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

    public static final Creator<ProtectionModeParam> CREATOR = new Creator<ProtectionModeParam>() {
        @Override
        public ProtectionModeParam createFromParcel(Parcel source) {
            return new Gson().fromJson(source.readString(), ProtectionModeParam.class);
        }

        @Override
        public ProtectionModeParam[] newArray(int size) {
            return new ProtectionModeParam[size];
        }
    };
}
