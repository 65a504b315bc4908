package com.evlevio.smarthome.viewer.api;

import android.util.Log;

/**
 * SDK logger over android.util.Log. Output can be switched off as a whole through enableLog,
 * which the SDK's debug mode drives.
 */
public class ZJLog {

    private static volatile boolean enabled = true;

    private ZJLog() {
    }

    public static void enableLog(boolean enable) {
        enabled = enable;
    }

    public static void d(String tag, String msg) {
        if (enabled) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (enabled) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (enabled) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
