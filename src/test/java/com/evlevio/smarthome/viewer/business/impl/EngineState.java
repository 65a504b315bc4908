package com.evlevio.smarthome.viewer.business.impl;

/** Test helper: what the camera engine's stand-in holds for a camera (streams, PTZ, recordings). */
public final class EngineState {
    private EngineState() {
    }

    /** Open live streams of the camera. */
    public static int liveStreams(String deviceId) {
        StandInEngine e = StandInEngine.get();
        synchronized (e.lock) {
            int n = 0;
            for (StandInEngine.MediaStream s : e.streams.values()) {
                if (!s.closed && "live".equals(s.kind) && deviceId.equals(s.deviceId)) {
                    n++;
                }
            }
            return n;
        }
    }

    /** The PTZ move the camera is making (PTZCtrlTypeEnum's value), or null when it stands still. */
    public static Object ptzMoving(String deviceId) {
        StandInEngine e = StandInEngine.get();
        synchronized (e.lock) {
            return e.cameras.get(deviceId).settings.get("ptzMoving");
        }
    }
}
