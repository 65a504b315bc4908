package com.evlevio.smarthome.viewer.business.impl;

/**
 * Guards pushing audio to a camera: AudioDevice pushes under this class's lock, and the PTZ
 * control state tells whether the camera head is being moved (1 while a move runs, 2 once it
 * stopped; 0 before any move), as ViewerDeviceImpl sets it.
 */
public final class PushStreamLock {

    public static volatile int ptzCtrlState;

    private PushStreamLock() {
    }
}
