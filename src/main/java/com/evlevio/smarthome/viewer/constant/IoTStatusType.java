package com.evlevio.smarthome.viewer.constant;

/**
 * Running states an IoT reports. UNAVAILABLE stands for an IoT with no state; the states of
 * each IoT kind are nested below.
 */
public enum IoTStatusType {
    UNAVAILABLE(-1);

    private final int value;

    IoTStatusType(int value) {
        this.value = value;
    }

    public int intValue() {
        return value;
    }

    /**
     * States of a temperature and humidity sensor.
     */
    public enum TEMP_HUMI_STATUS {
        OFFLINE(0),
        ONLINE(1);

        private final int value;

        TEMP_HUMI_STATUS(int value) {
            this.value = value;
        }

        public int intValue() {
            return value;
        }
    }
}
