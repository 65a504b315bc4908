package com.evlevio.smarthome.viewer.bean.prop;

/**
 * The "Motion" section of an alarm prop on a device that can track motion: the plain section
 * plus "Trace". A new bean holds the defaults.
 */
public class MotionTraceBean {
    private String Sensitive = "25";
    private String Status = "0";
    private String Interval = "30";
    private String Trace = "0";
}
