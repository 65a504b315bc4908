package com.evlevio.smarthome.viewer.business.impl;

import com.evlevio.smarthome.viewer.bean.config.TimeBean;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.constant.ServerStatusEnum;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Calendar;

/**
 * Stand-in for the camera engine's client face (NativeClient of libbusiness.so): start-up, the link
 * to the vendor cloud, the local cache and the engine's time helpers. The state lives in
 * {@link StandInEngine}.
 */
public final class NativeClient {

    private static final NativeClient INSTANCE = new NativeClient();

    private NativeClient() {
    }

    public static NativeClient getInstance() {
        return INSTANCE;
    }

    /**
     * Appends a line to the engine's log, log/engine.log beside its cache folder: the app's files folder, whose log/
     * Send logs packs ("App log") with the device logs.
     */
    public static void writeLog(String line) {
        StandInEngine e = StandInEngine.get();
        String dir = e.cachePath != null ? e.cachePath : e.dataPath;
        if (dir == null) {
            return;
        }
        File logs = new File(new File(dir).getParentFile(), "log");
        logs.mkdirs();
        try (FileWriter w = new FileWriter(new File(logs, "engine.log"), true)) {
            w.write(StandInEngine.format(System.currentTimeMillis(), StandInEngine.TIME_FORMAT) + " " + line + "\n");
        } catch (IOException ignored) {
        }
    }

    /**
     * Opens the engine on its data and cache folders (what ZJViewerSdk passes as the access key and
     * secret): 0 when both are usable folders, ERR otherwise.
     */
    public int init(String dataPath, String cachePath) {
        if (!usableFolder(dataPath) || !usableFolder(cachePath)) {
            return ErrorEnum.ERR.intValue();
        }
        StandInEngine e = StandInEngine.get();
        synchronized (e.lock) {
            e.dataPath = dataPath;
            e.cachePath = cachePath;
        }
        return 0;
    }

    private static boolean usableFolder(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        File f = new File(path);
        return (f.isDirectory() || f.mkdirs()) && f.canWrite();
    }

    public void destroy() {
        StandInEngine e = StandInEngine.get();
        synchronized (e.lock) {
            e.started = false;
            for (StandInEngine.MediaStream s : e.streams.values()) {
                s.closed = true;
            }
            e.streams.clear();
        }
    }

    public void setAuthInfo(String companyId, String appId) {
        StandInEngine e = StandInEngine.get();
        synchronized (e.lock) {
            e.companyId = companyId;
            e.appId = appId;
        }
    }

    public void setOSType(int osType) {
        StandInEngine.get().osType = osType;
    }

    public void setAppVersion(String version) {
        StandInEngine.get().appVersion = version;
    }

    /** The server's address; the stand-in cloud is in this process, so it is only kept. */
    public void setSignAddress(String address) {
        StandInEngine.get().signAddress = address;
    }

    public void setCachePath(String cachePath) {
        StandInEngine.get().cachePath = cachePath;
    }

    /** In debug mode (the app turns it on at start) the engine keeps its log. */
    public void setDebugMode(boolean debug) {
        StandInEngine e = StandInEngine.get();
        e.debug = debug;
        if (debug) {
            writeLog("I/engine: debug log on, app " + e.appVersion + ", os type " + e.osType + ", server " + e.signAddress);
        }
    }

    /** The phone's network type; the stand-in server is in this process, so it is only kept. */
    public void setNetWorkType(int netType) {
        StandInEngine.get().netType = netType;
    }

    /** Connects to the (stand-in) server; the status listeners hear it, then the devices. */
    public void start() {
        StandInEngine e = StandInEngine.get();
        synchronized (e.lock) {
            e.started = true;
            e.schedule(0, () -> {
                e.answer("onServerStatusChange", ServerStatusEnum.SUCCESS.intValue(), 0);
                if (e.currentUser() != null) {
                    e.announceDevices();
                }
            });
        }
    }

    /** 1: the app came to the front, 0: it went to the background. */
    public void setBackgroundToFront(int status) {
        StandInEngine.get().background = status == 0;
    }

    /** The address of the link to the server: the stand-in server is in this process. */
    public String getLinkIpAddr() {
        return StandInEngine.get().started ? "127.0.0.1" : "";
    }

    /** Size of the engine's cache folder in KB (as the app reads it), answered through onGetDiskCacheSize. */
    public int getLocalCacheSize() {
        StandInEngine e = StandInEngine.get();
        return e.request(id -> e.answer("onGetDiskCacheSize", id, (int) Math.min(Integer.MAX_VALUE, size(folder(e)) / 1024)));
    }

    /**
     * Empties the engine's cache folder: type 0 everything, type n the files not
     * changed for n days; answered through onClearDiskCache.
     */
    public int cleanLocalCache(int type) {
        StandInEngine e = StandInEngine.get();
        return e.request(id -> {
            File dir = folder(e);
            long before = type <= 0 ? Long.MAX_VALUE : System.currentTimeMillis() - type * 24L * 3600 * 1000;
            boolean ok = dir != null && clear(dir, before);
            e.answer("onClearDiskCache", id, ok ? ErrorEnum.SUCCESS.intValue() : ErrorEnum.ERR.intValue());
        });
    }

    private static File folder(StandInEngine e) {
        return e.cachePath == null ? null : new File(e.cachePath);
    }

    private static long size(File f) {
        if (f == null || !f.exists()) {
            return 0;
        }
        if (f.isFile()) {
            return f.length();
        }
        long total = 0;
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                total += size(c);
            }
        }
        return total;
    }

    private static boolean clear(File dir, long before) {
        boolean ok = true;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File c : children) {
                if (c.isDirectory()) {
                    ok &= clear(c, before);
                    String[] left = c.list();
                    if (left != null && left.length == 0) {
                        ok &= c.delete();
                    }
                } else if (c.lastModified() < before) {
                    ok &= c.delete();
                }
            }
        }
        return ok;
    }

    /** "yyyy-MM-dd HH:mm:ss" (local time) to milliseconds since the epoch; 0 when unreadable. */
    public long dateToStamp(String time) {
        long t = StandInEngine.parse(time);
        return t < 0 ? 0 : t;
    }

    /** Milliseconds since the epoch to "yyyy-MM-dd HH:mm:ss" (local time). */
    public String stampToDate(long stamp) {
        return StandInEngine.format(stamp, StandInEngine.TIME_FORMAT);
    }

    /** Splits "yyyy-MM-dd HH:mm:ss" into the fields of a TimeBean. */
    public void parseTime(String time, TimeBean bean) {
        long t = StandInEngine.parse(time);
        if (t < 0 || bean == null) {
            return;
        }
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(t);
        StandInEngine.Beans.fill(bean, StandInEngine.props(
                "year", cal.get(Calendar.YEAR),
                "month", cal.get(Calendar.MONTH) + 1,
                "day", cal.get(Calendar.DAY_OF_MONTH),
                "hour", cal.get(Calendar.HOUR_OF_DAY),
                "minute", cal.get(Calendar.MINUTE),
                "second", cal.get(Calendar.SECOND)));
    }
}
