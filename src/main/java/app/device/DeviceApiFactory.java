/*
 * Hands out device-level service objects for a device id, or for an activity when adding devices
 * over Bluetooth. Every method constructs a new object on each call and keeps nothing, so two
 * calls with the same id give separate instances that share no state here.
 */
package app.device;

import androidx.appcompat.app.AppCompatActivity;

import app.sdk.api.DeviceServiceProvider;

import com.evlevio.smarthome.viewer.api.IZJViewerBluetoothAddDev;
import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.IZJViewerIoT;
import com.evlevio.smarthome.viewer.api.IZJViewerNVRDevice;
import com.evlevio.smarthome.viewer.api.IZJViewerOta;
import com.evlevio.smarthome.viewer.api.IZJViewerPolicy;
import com.evlevio.smarthome.viewer.api.addDevice.bluetooth.ZJViewerBluetoothAddDevImpl;
import com.evlevio.smarthome.viewer.api.impl.ZJViewerNVRDeviceImpl;

public class DeviceApiFactory implements DeviceServiceProvider {


    @Override
    public IZJViewerPolicy getPolicy(String deviceId) {
        return new DevicePolicyManager(deviceId);
    }

    @Override
    public IZJViewerBluetoothAddDev getBluetoothAddDevice(AppCompatActivity activity) {
        return new ZJViewerBluetoothAddDevImpl(activity);
    }


    @Override
    public IZJViewerDevice getDevice(String deviceId) {
        return new ViewerDeviceImpl(deviceId);
    }

    @Override
    public IZJViewerIoT getIoT(String deviceId) {
        return new DeviceIoTService(deviceId);
    }

    @Override
    public IZJViewerNVRDevice getNvrDevice(String deviceId) {
        // Unlike the other getters, the NVR object comes from the SDK's own implementation class
        // rather than from this package.
        return new ZJViewerNVRDeviceImpl(deviceId);
    }

    @Override
    public IZJViewerOta getOta(String deviceId) {
        return new DeviceOtaService(deviceId);
    }
}
