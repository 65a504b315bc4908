package com.evlevio.smarthome.viewer.bean.config;

import com.evlevio.smarthome.viewer.constant.ChargePackageTypeEnum;
import com.evlevio.smarthome.viewer.constant.ChargeStatusEnum;

/**
 * A cloud package bought for a device: its package id and purchase order (poId), kind, state,
 * length in days and times ("yyyy-MM-dd HH:mm:ss", UTC) of purchase, start and expiry, and
 * whether it renews by itself.
 */
public class ChargePackageBean {
    private int packageId;
    private int poId;
    private int packageType;
    private int status;
    private int duration;
    private String buyTime;
    private String activeTime;
    private String expireTime;
    private boolean autoPayFlag;

    public int getPackageId() {
        return packageId;
    }

    public int getPoId() {
        return poId;
    }

    public ChargePackageTypeEnum getPackageType() {
        return ChargePackageTypeEnum.valueOfInt(packageType);
    }

    public ChargeStatusEnum getStatus() {
        return ChargeStatusEnum.valueOfInt(status);
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getBuyTime() {
        return buyTime;
    }

    public void setBuyTime(String buyTime) {
        this.buyTime = buyTime;
    }

    public String getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(String activeTime) {
        this.activeTime = activeTime;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public boolean isAutoPayFlag() {
        return autoPayFlag;
    }
}
