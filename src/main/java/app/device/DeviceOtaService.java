/*
 * Checks and controls firmware upgrades for one device: version check, auto-upgrade schedule, and
 * starting or stopping an upgrade. Each method wraps one NativeCommand call for the stored
 * deviceId in a BaseTask and hands the caller's callback to startRequest.
 */
package app.device;

import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.api.IZJViewerOta;
import com.evlevio.smarthome.viewer.api.impl.BaseTask;
import com.evlevio.smarthome.viewer.business.impl.NativeCommand;
import com.evlevio.smarthome.viewer.callback.ICheckVersionCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import request.RequestAction;

public class DeviceOtaService implements IZJViewerOta {
    private String deviceId;

    DeviceOtaService(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public ITask checkVersion(ICheckVersionCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeCommand.getInstance().checkVersion(deviceId);
            }
        }, callback);
        return task;
    }

    @Override
    public ITask setDeviceAutoUpgrade(boolean autoUpdate, int intervalType, int startTime, IResultCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new RequestAction() {

            @Override
            public int execute() {
                // autoUpdate goes to the native layer as a boolean, unlike the 1/0 flags in the
                // IoT service. intervalType and startTime are passed without any range check here.
                return NativeCommand.getInstance().setDeviceAutoUpgrade(deviceId, autoUpdate, intervalType, startTime);
            }
        }, callback);
        return task;
    }

    @Override
    public ITask startUpgrade(IResultCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new RequestAction() {

            @Override
            public int execute() {
                // Start and stop are separate tasks. Nothing here tracks whether an upgrade is
                // running, so the caller must order the calls.
                return NativeCommand.getInstance().startUpgrade(deviceId);
            }
        }, callback);
        return task;
    }

    @Override
    public ITask stopUpgrade(IResultCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new RequestAction() {

            @Override
            public int execute() {
                return NativeCommand.getInstance().stopUpgrade(deviceId);
            }
        }, callback);
        return task;
    }
}
