package com.evlevio.smarthome.viewer.bean.prop;

/**
 * The "Face" section of an alarm prop. A new bean holds the defaults.
 */
public class FaceTraceBean {
    private String Sensitive = "25";
    private String Status = "0";
    private String Trace = "0";
    private String Interval = "30";
    private String DiscernFlag = "1";

    /**
     * The sensitivity, 0 to 100 (see Sensitivity); 0 when it is not a number.
     */
    public int getSensitive() {
        try {
            return Integer.parseInt(Sensitive);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
