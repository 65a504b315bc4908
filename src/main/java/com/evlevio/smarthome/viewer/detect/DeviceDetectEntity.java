/*
 * Keeps one detection state per device id, created on first request and cached in a static
 * concurrent map.
 */
package com.evlevio.smarthome.viewer.detect;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Detection state of one device; one instance per device id.
 */
public class DeviceDetectEntity {

    private static final Map<String, DeviceDetectEntity> ENTITIES = new ConcurrentHashMap<>();

    private final String deviceId;

    private DeviceDetectEntity(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * computeIfAbsent gives callers racing on one id the same instance; a null id throws
     * NullPointerException.
     */
    public static DeviceDetectEntity getInstance(String deviceId) {
        return ENTITIES.computeIfAbsent(deviceId, DeviceDetectEntity::new);
    }
}
