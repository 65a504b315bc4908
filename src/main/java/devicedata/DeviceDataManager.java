/*
 * Holds one lazily made instance whose SDK callbacks overwrite the latest value per device in
 * plain maps. Every public method is synchronized on that instance, which guards the maps. The
 * config callbacks differ only in the tag they stamp with the current time.
 */
package devicedata;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.constant.ServerStatusEnum;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the last state the SDK reported for each device (presence status, P2P link, when each
 * part of its configuration last changed) and the cloud connection status.
 */
public class DeviceDataManager {
    private static final String TAG = "DeviceDataManager";
    private static volatile DeviceDataManager instance;

    private final Map<String, Integer> deviceStatus = new HashMap<>();
    private final Map<String, Boolean> p2pStatus = new HashMap<>();
    private final Map<String, Long> configUpdateTime = new HashMap<>();
    private ServerStatusEnum serverStatus;

    private DeviceDataManager() {
    }

    public static DeviceDataManager getInstance() {
        // Double-checked locking: the volatile field makes a fully built instance visible to
        // threads that skip the lock.
        if (instance == null) {
            synchronized (DeviceDataManager.class) {
                if (instance == null) {
                    instance = new DeviceDataManager();
                }
            }
        }
        return instance;
    }

    public synchronized void onAllConfigUpdate(String deviceId) {
        // Each config callback records under its own tag, so "all" is a separate entry and does
        // not refresh the other tags' times.
        configUpdated(deviceId, "all");
    }

    public synchronized void onDeviceConfigUpdate(String deviceId) {
        configUpdated(deviceId, "device");
    }

    public synchronized void onInIotConfigUpdate(String deviceId) {
        configUpdated(deviceId, "inIot");
    }

    public synchronized void onIotHubConfigUpdate(String deviceId) {
        configUpdated(deviceId, "iotHub");
    }

    public synchronized void onTimePolicyUpdate(String deviceId) {
        configUpdated(deviceId, "timePolicy");
    }

    public synchronized void onAiConfigUpdate(String deviceId) {
        configUpdated(deviceId, "ai");
    }

    public synchronized void onDeviceStatusChange(String deviceId, int status) {
        deviceStatus.put(deviceId, status);
        ZJLog.d(TAG, "status " + deviceId + " = " + status);
    }

    public synchronized void onP2PStatusChange(String deviceId, boolean enableP2P) {
        p2pStatus.put(deviceId, enableP2P);
        ZJLog.d(TAG, "p2p " + deviceId + " = " + enableP2P);
    }

    public synchronized void onServerStatusChange(ServerStatusEnum status) {
        serverStatus = status;
        ZJLog.d(TAG, "server = " + status);
    }

    /**
     * Called only from synchronized methods, so the lock is already held. The key joins id and
     * tag: device cam1 with tag ai gives cam1/ai, and a later update of the same pair replaces its
     * time.
     */
    private void configUpdated(String deviceId, String item) {
        configUpdateTime.put(deviceId + "/" + item, System.currentTimeMillis());
        ZJLog.d(TAG, "config " + item + " updated: " + deviceId);
    }
}
