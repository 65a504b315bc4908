package com.evlevio.smarthome.viewer.api;

import com.evlevio.smarthome.viewer.callback.ISearchBluetoothDeviceCallback;

/**
 * Searches for devices that advertise over Bluetooth LE, to add them.
 */
public interface IZJViewerBluetoothAddDev {

    /**
     * Starts a search. The devices found so far are reported every reportInterval seconds while
     * something new turned up, until the search stops after searchTime seconds.
     */
    void searchBluetoothDevice(int reportInterval, int searchTime,
                               ISearchBluetoothDeviceCallback callback);

    void stopSearchDevice();
}
