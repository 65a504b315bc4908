package com.evlevio.smarthome.viewer.business.impl;

/**
 * Stand-in for the camera engine's face for cameras of the older generation (NativeOld of
 * libbusiness.so). The simulated cameras ({@link StandInEngine}) are all of the current one.
 */
public final class NativeOld {

    private static final NativeOld INSTANCE = new NativeOld();

    private NativeOld() {
    }

    public static NativeOld getInstance() {
        return INSTANCE;
    }

    public void init() {
    }

    public void destroy() {
    }

    /** 1 for a camera of the older generation, 0 otherwise. */
    public int isOldDevice(String deviceId) {
        return 0;
    }
}
