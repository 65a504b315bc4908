package com.evlevio.smarthome.viewer.bean.prop;

/**
 * The "Human" section of an alarm prop on a device that can track people. A new bean holds the
 * defaults.
 */
public class HumanTraceBean {
    private String Sensitive = "25";
    private String Status = "0";
    private String Interval = "30";
    private String Trace = "0";
}
