/*
 * Gives access to per-device SDK handles looked up by device id: device, NVR device, OTA, IoT and
 * policy. The Bluetooth add-device handle is tied to an activity instead of a device id.
 */
package app.sdk.api;

import androidx.appcompat.app.AppCompatActivity;

import com.evlevio.smarthome.viewer.api.IZJViewerBluetoothAddDev;
import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.IZJViewerIoT;
import com.evlevio.smarthome.viewer.api.IZJViewerNVRDevice;
import com.evlevio.smarthome.viewer.api.IZJViewerOta;
import com.evlevio.smarthome.viewer.api.IZJViewerPolicy;

public interface DeviceServiceProvider {
    IZJViewerDevice getDevice(String deviceId);

    IZJViewerNVRDevice getNvrDevice(String deviceId);

    IZJViewerOta getOta(String deviceId);

    IZJViewerIoT getIoT(String deviceId);

    IZJViewerBluetoothAddDev getBluetoothAddDevice(AppCompatActivity appCompatActivity);

    IZJViewerPolicy getPolicy(String deviceId);
}
