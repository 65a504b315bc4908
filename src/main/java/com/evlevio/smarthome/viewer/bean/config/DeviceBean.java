package com.evlevio.smarthome.viewer.bean.config;

import com.evlevio.smarthome.viewer.constant.AwakeAbilityEnum;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.evlevio.smarthome.viewer.constant.OSTypeEnum;

/**
 * What a device is: its ids and name, kind, firmware (deviceVersion, and sdkVersion as a number
 * such as 0x01010106 for 1.1.1.6), power (battery level in percent, mains power), abilities and
 * a few settings.
 */
public class DeviceBean {
    private String deviceId;
    private String deviceName;
    private String groupId;
    private String companyId;
    private int deviceType;
    private int osType;
    private String deviceVersion;
    private String appId;
    private int sdkVersion;
    private int awakeAbility;
    private boolean hasBattery;
    private boolean powerSupply;
    private int powerLevel;
    private boolean support4G;
    private String simCard;
    private boolean supportLogCollect;
    private int curLedStatus;
    private int promptSetFlag;
    private int apPassWdAbility;

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public DeviceTypeEnum getDeviceType() {
        return DeviceTypeEnum.valueOfInt(deviceType);
    }

    public OSTypeEnum getOsType() {
        return OSTypeEnum.valueOfInt(osType);
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    /** The id of the firmware line the device updates from (asked of the update server). */
    public String getAppId() {
        return appId;
    }

    public int getSdkVersion() {
        return sdkVersion;
    }

    public AwakeAbilityEnum getAwakeAbility() {
        return AwakeAbilityEnum.valueOfInt(awakeAbility);
    }

    public boolean isHasBattery() {
        return hasBattery;
    }

    public boolean isPowerSupply() {
        return powerSupply;
    }

    public int getPowerLevel() {
        return powerLevel;
    }

    public boolean isSupport4G() {
        return support4G;
    }

    public String getSimCard() {
        return simCard;
    }

    public boolean isSupportLogCollect() {
        return supportLogCollect;
    }

    /**
     * 1 when the device's indicator light is on.
     */
    public int getCurLedStatus() {
        return curLedStatus;
    }

    /**
     * 1 when the user chose not to be asked again about the AP-mode hint.
     */
    public int getPromptSetFlag() {
        return promptSetFlag;
    }

    public int getApPassWdAbility() {
        return apPassWdAbility;
    }
}
