package com.evlevio.smarthome.viewer.bean.prop;

/**
 * A detection section of an alarm prop without tracking, e.g. "Motion":
 * {"Sensitive":"25","Status":"0","Interval":"30"}. A new bean holds the defaults.
 */
public class MotionNBean {
    private String Sensitive = "25";
    private String Status = "0";
    private String Interval = "30";
}
