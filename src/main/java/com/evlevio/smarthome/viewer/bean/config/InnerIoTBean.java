package com.evlevio.smarthome.viewer.bean.config;

import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;

/**
 * An IoT built into a device (motion detection, recording, buzzer, lamps, ...). prop holds its
 * settings and buss its running state, each a JSON object kept as text.
 */
public class InnerIoTBean {
    private int IoTType;
    private long IoTId;
    private boolean OpenFlag;
    private String Prop;
    private String Buss;

    public AIIoTTypeEnum getIoTType() {
        return AIIoTTypeEnum.valueOfInt(IoTType);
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

    public boolean getOpenFlag() {
        return OpenFlag;
    }

    public String getProp() {
        return Prop;
    }

    public void setProp(String prop) {
        this.Prop = prop;
    }

    public String getBuss() {
        return Buss;
    }

    public void setBuss(String buss) {
        this.Buss = buss;
    }

    @Override
    public String toString() {
        return "InnerIoTBean{IoTType=" + IoTType + ", IoTId=" + IoTId + ", OpenFlag=" + OpenFlag
                + ", Prop='" + Prop + "', Buss='" + Buss + "'}";
    }
}
