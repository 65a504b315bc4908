package com.evlevio.smarthome.viewer.bean.output;

/**
 * Parameters of a recording output (local or cloud): {"CtrlType":"1","StreamID":"0","Duration":"30"}.
 * Duration is in seconds.
 */
public class RecordOutputParam {
    private String CtrlType = "1";
    private String StreamID = "0";
    private String Duration;

    public void setDuration(int duration) {
        this.Duration = String.valueOf(duration);
    }
}
