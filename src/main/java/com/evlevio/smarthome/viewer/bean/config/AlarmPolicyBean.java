package com.evlevio.smarthome.viewer.bean.config;

import java.util.List;

/**
 * An alarm policy of a device: the detecting IoT (type and id), its detection settings (prop, a
 * JSON object such as {"Motion":{"Sensitive":"25","Status":"1","Interval":"30"}}) and the events
 * it raises with their outputs.
 */
public class AlarmPolicyBean {
    private int policyId;
    private String policyName;
    private boolean openFlag;
    private int IoTType;
    private long IoTId;
    private String prop;
    private List<PolicyEventBean> policyEventList;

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

    public int getIoTType() {
        return IoTType;
    }

    public void setIoTType(int ioTType) {
        this.IoTType = ioTType;
    }

    public long getIoTId() {
        return IoTId;
    }

    public void setIoTId(long ioTId) {
        this.IoTId = ioTId;
    }

    public String getProp() {
        return prop;
    }

    public void setProp(String prop) {
        this.prop = prop;
    }

    public List<PolicyEventBean> getPolicyEventList() {
        return policyEventList;
    }

    public void setPolicyEventList(List<PolicyEventBean> policyEventList) {
        this.policyEventList = policyEventList;
    }

    /** Takes every field of other into this policy. */
    public void copy(AlarmPolicyBean other) {
        policyId = other.policyId;
        policyName = other.policyName;
        openFlag = other.openFlag;
        IoTType = other.IoTType;
        IoTId = other.IoTId;
        prop = other.prop;
        policyEventList = other.policyEventList;
    }
}
