package com.evlevio.smarthome.viewer.business.impl;

/** Test helper: what the camera engine's stand-in holds for a camera (streams, PTZ, recordings). */
public final class EngineState {
    private EngineState() {
    }

    /** Open live streams of the camera. */
    public static int liveStreams(String deviceId) {
        return streams(deviceId, "live");
    }

    /** Open streams of the camera of a kind: "live", "record" (SD card playback), "cloud"; of a phone's file: null, "file". */
    public static int streams(String deviceId, String kind) {
        StandInEngine e = StandInEngine.get();
        synchronized (e.lock) {
            int n = 0;
            for (StandInEngine.MediaStream s : e.streams.values()) {
                if (!s.closed && kind.equals(s.kind) && java.util.Objects.equals(deviceId, s.deviceId)) {
                    n++;
                }
            }
            return n;
        }
    }

    /** Something moves before the camera now: it detects it, an event of its own. */
    public static void detectMotion(String deviceId) {
        StandInEngine.detectMotion(deviceId);
    }

    /** The camera is unplugged: it drops off the network and refuses commands. */
    public static void unplug(String deviceId) {
        StandInEngine.unplug(deviceId);
    }

    /** The times ("yyyy-MM-dd HH:mm:ss") the camera's open streams of a kind ("record", "cloud") play from. */
    public static java.util.List<String> playingFrom(String deviceId, String kind) {
        StandInEngine e = StandInEngine.get();
        synchronized (e.lock) {
            java.util.List<String> from = new java.util.ArrayList<>();
            for (StandInEngine.MediaStream s : e.streams.values()) {
                if (!s.closed && kind.equals(s.kind) && deviceId.equals(s.deviceId)) {
                    from.add(StandInEngine.format(StandInEngine.parse(s.day + " 00:00:00") + s.startPosition, StandInEngine.TIME_FORMAT));
                }
            }
            return from;
        }
    }

    /** The PTZ move the camera is making (PTZCtrlTypeEnum's value), or null when it stands still. */
    public static Object ptzMoving(String deviceId) {
        StandInEngine e = StandInEngine.get();
        synchronized (e.lock) {
            return e.cameras.get(deviceId).settings.get("ptzMoving");
        }
    }

    /** As a paid order would: the camera, bound some hours ago, keeps its recordings in the cloud since then. */
    public static void cloudPaidSince(String deviceId, int hoursAgo) {
        StandInEngine e = StandInEngine.get();
        synchronized (e.lock) {
            e.cameras.get(deviceId).boundAt -= hoursAgo * 3_600_000L;
        }
        StandInEngine.grantChargePackage(deviceId, 1, 30);
    }

    /** What the camera was last told under a setting's key (e.g. "func.ClickAlarm"), or null. */
    public static Object setting(String deviceId, String key) {
        StandInEngine e = StandInEngine.get();
        synchronized (e.lock) {
            return e.cameras.get(deviceId).settings.get(key);
        }
    }

    /** How many face samples were deployed to the camera. */
    public static int faces(String deviceId) {
        StandInEngine e = StandInEngine.get();
        synchronized (e.lock) {
            return e.cameras.get(deviceId).faces.size();
        }
    }

    /** A setting of the camera's first lens (e.g. "curIRWorkMode"), or null. */
    public static Object lensSetting(String deviceId, String key) {
        StandInEngine e = StandInEngine.get();
        synchronized (e.lock) {
            return e.camProps(e.cameras.get(deviceId), 0).get(key);
        }
    }

    /** The ids of the presets the camera keeps. */
    public static java.util.Set<Integer> presets(String deviceId) {
        StandInEngine e = StandInEngine.get();
        synchronized (e.lock) {
            return new java.util.TreeSet<>(e.cameras.get(deviceId).presets.keySet());
        }
    }

    /** As a camera of cameras.json with "video": "MJPEG": its streams are series of JPEG pictures. */
    public static void streamsMjpeg(String deviceId) {
        StandInEngine e = StandInEngine.get();
        synchronized (e.lock) {
            e.cameras.get(deviceId).mjpeg = true;
        }
    }

    /** A property (e.g. "openFlag") of the camera's cruise, or null while it has no such cruise. */
    public static Object cruise(String deviceId, int cruiseId, String key) {
        StandInEngine e = StandInEngine.get();
        synchronized (e.lock) {
            for (Object cruise : e.cameras.get(deviceId).cruises) {
                if (StandInEngine.Beans.intOf(StandInEngine.Beans.get(cruise, "cruiseId"), -1) == cruiseId) {
                    return StandInEngine.Beans.get(cruise, key);
                }
            }
            return null;
        }
    }

    /** A video file as the engine writes a recording or a download. */
    public static void videoFile(java.io.File file) {
        NativeMedia.writeVideoFile(file, 1280, 720, 5);
    }
}
