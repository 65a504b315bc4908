package com.evlevio.smarthome.viewer.api.doorbell;

/**
 * Source of the "doorbell_service" of ZJViewerSdk.
 */
public class DoorbellFactory {

    private static final DoorbellManager MANAGER = new DoorbellManager();

    private DoorbellFactory() {
    }

    public static DoorbellManager get() {
        return MANAGER;
    }
}
