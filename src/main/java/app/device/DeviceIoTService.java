/*
 * Manages AI IoT entries on one device's hub: adding, removing, searching, renaming, toggling and
 * setting properties, plus controlling a device and reading hub state. Most methods wrap a single
 * NativeCommand call in a BaseTask with the caller's callback. ctrlAIIotDevice instead drives a
 * LinkReadyRetryTask with a TimedRequest, whose execute result is later handed with the task to
 * NativeInternal. The two info getters call NativeDevice directly and return its result without
 * any task.
 */
package app.device;

import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.api.IZJViewerIoT;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.impl.BaseTask;
import com.evlevio.smarthome.viewer.api.impl.LinkReadyRetryTask;
import com.evlevio.smarthome.viewer.bean.config.InnerIoTInfo;
import com.evlevio.smarthome.viewer.bean.config.IoTHubInfo;
import com.evlevio.smarthome.viewer.business.impl.NativeCommand;
import com.evlevio.smarthome.viewer.business.impl.NativeDevice;
import com.evlevio.smarthome.viewer.business.impl.NativeInternal;
import com.evlevio.smarthome.viewer.callback.IAIIoTStatusCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.util.EventFilterCodec;
import request.RequestAction;
import request.TimedRequest;

import java.util.Map;

public class DeviceIoTService implements IZJViewerIoT {
    private String deviceId;

    DeviceIoTService(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public ITask addAIIoTToHub(AIIoTTypeEnum type, long iotId, IResultCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new RequestAction() {
            @Override
            public int execute() {
                // type is read through intValue inside execute, so a null type fails there; the
                // same holds for the other methods that pass type.intValue().
                return NativeCommand.getInstance().addAIIoTToHub(deviceId, type.intValue(), iotId);
            }
        }, callback);
        return task;
    }

    @Override
    public ITask ctrlAIIotDevice(AIIoTTypeEnum type, long iotId, String iotParam, IResultCallback callback) {

        // A LinkReadyRetryTask is used instead of BaseTask, and the callback is not given to it up
        // front but attached in onRequestSent.
        LinkReadyRetryTask task = new LinkReadyRetryTask();

        task.runWithRetry(new TimedRequest() {
            // Stores the native return value from execute so onRequestSent can pass it with the
            // task to NativeInternal.addCallback. onRequestSent therefore depends on execute
            // having run first.
            int result;

            @Override
            public int execute() {
                // Logs the request parameters every time execute runs.
                ZJLog.d("ctrlAIIotDevice", "iotType = " + type + " iotId = " + iotId + "  iotParam = " + iotParam);
                result = NativeCommand.getInstance().ctrlAIIotDevice(deviceId, type.intValue(), iotId, iotParam);
                return result;
            }

            @Override
            public void onRequestSent() {
                // Sets the callback on the task before registering it, so the task already carries
                // the callback when NativeInternal receives it.
                task.setBaseCallback(callback);
                NativeInternal.getInstance().addCallback(result, task);
            }

            @Override
            public void onTimeout() {
                // A timeout goes straight to the caller's callback with the TIME_OUT code rather
                // than through the task.
                callback.onError(ErrorEnum.TIME_OUT.intValue());
            }
        });

        return task;
    }

    @Override
    public ITask getAIIoTStatus(IAIIoTStatusCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeCommand.getInstance().getAIIoTStatus(deviceId);
            }
        }, callback);
        return task;
    }

    @Override
    public ITask removeAIIoTFromHub(AIIoTTypeEnum type, long iotId, IResultCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeCommand.getInstance().removeAIIoTFromHub(deviceId, type.intValue(), iotId);
            }
        }, callback);
        return task;
    }

    @Override
    public ITask removeAllAIIoTFromHub(IResultCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeCommand.getInstance().removeAllAIIoTFromHub(deviceId);
            }
        }, callback);
        return task;
    }

    @Override
    public ITask searchAIIoT(int searchType, IResultCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new RequestAction() {
            @Override
            public int execute() {
                // searchType is a raw int passed through without validation here.
                return NativeCommand.getInstance().searchAIIoT(deviceId, searchType);
            }
        }, callback);
        return task;
    }

    @Override
    public ITask setAIIoTNameInHub(AIIoTTypeEnum type, long iotId, String iotName, IResultCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeCommand.getInstance().setAIIoTNameInHub(deviceId, type.intValue(), iotId, iotName);
            }
        }, callback);
        return task;
    }

    @Override
    public ITask setAIIoTOpenFlagInHub(AIIoTTypeEnum type, long iotId, boolean isOpen, IResultCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new RequestAction() {
            @Override
            public int execute() {
                // The boolean is sent as 1 for true and 0 for false; setInIoTOpenFlag encodes its
                // flag the same way.
                return NativeCommand.getInstance().setAIIoTOpenFlagInHub(deviceId, type.intValue(), iotId, isOpen ? 1 : 0);
            }
        }, callback);
        return task;
    }

    @Override
    public ITask setAIIoTPropInHub(AIIoTTypeEnum type, long iotId, String aiiotProp, IResultCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeCommand.getInstance().setAIIoTPropInHub(deviceId, type.intValue(), iotId, aiiotProp);
            }
        }, callback);
        return task;
    }

    @Override
    public ITask setInIoTBuss(AIIoTTypeEnum type, long iotId, String iotBuss, IResultCallback callback) {
        BaseTask task = new BaseTask();
        // Delegates to setInIoTBussCommand through a lambda; the work is the same single
        // NativeCommand call that the anonymous-class methods make.
        task.startRequest(() -> {
            return setInIoTBussCommand(type, iotId, iotBuss);
        }, callback);
        return task;
    }

    @Override
    public ITask setInIoTOpenFlag(AIIoTTypeEnum type, long iotId, boolean isInnerIoT, IResultCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeCommand.getInstance().setInIoTOpenFlag(deviceId, type.intValue(), iotId, isInnerIoT ? 1 : 0);
            }
        }, callback);
        return task;
    }

    @Override
    public ITask setInIoTProp(AIIoTTypeEnum type, long iotId, String inIoTProp, IResultCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeCommand.getInstance().setInIoTProp(deviceId, type.intValue(), iotId, inIoTProp);
            }
        }, callback);
        return task;
    }

    @Override
    public ITask setAIIoTPropInHub(AIIoTTypeEnum type, long iotId, Map iotParam, IResultCallback callback) {
        // Encodes the map with EventFilterCodec and reuses the String overload, so both variants
        // go through the same task and native call.
        return setAIIoTPropInHub(type, iotId, EventFilterCodec.encode(iotParam), callback);
    }

    private int setInIoTBussCommand(AIIoTTypeEnum type, long iotId, String iotBuss) {
        return NativeCommand.getInstance().setInIoTBuss(deviceId, type.intValue(), iotId, iotBuss);
    }

    @Override
    public InnerIoTInfo getInnerIoTInfo() {
        // Synchronous: returns NativeDevice's value for this device at once, with no task or
        // callback; getIoTHubInfo below works the same way.
        return NativeDevice.getInstance().getInnerIoTInfo(deviceId);
    }

    @Override
    public IoTHubInfo getIoTHubInfo() {
        return NativeDevice.getInstance().getIoTHubInfo(deviceId);
    }

    @Override
    public ITask setInIoTProp(AIIoTTypeEnum type, long iotId, Map extendParam, IResultCallback callback) {
        return null;
    }

}
