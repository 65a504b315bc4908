/*
 * Wraps one NVR, named by the deviceId given at construction. Reads go straight to NativeDevice,
 * and the list reads are shaped so they never return null. Changes send a NativeCommand inside a
 * new BaseTask, which is returned to the caller as ITask and is started with the caller's
 * callback.
 */
package com.evlevio.smarthome.viewer.api.impl;

import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.api.IZJViewerNVRDevice;
import com.evlevio.smarthome.viewer.bean.config.NvrChannelPairBean;
import com.evlevio.smarthome.viewer.bean.config.NvrSubDevInfoBean;
import com.evlevio.smarthome.viewer.business.impl.NativeCommand;
import com.evlevio.smarthome.viewer.business.impl.NativeDevice;
import com.evlevio.smarthome.viewer.callback.INVRBindSubDevCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * One NVR through the native layer: its sub-devices, channels and storage are read from the
 * config the native layer holds, and changes are commands answered through NativeInternal.
 */
public class ZJViewerNVRDeviceImpl implements IZJViewerNVRDevice {

    private final String deviceId;

    public ZJViewerNVRDeviceImpl(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * A copy the caller may change.
     */
    @Override
    public List<NvrSubDevInfoBean> getSubDeviceInfos() {
        List<NvrSubDevInfoBean> infos = NativeDevice.getInstance().getNvrSubDevInfos(deviceId);
        // A missing list gives a new empty one; otherwise the entries go into a fresh ArrayList,
        // so adding or removing does not touch the native list.
        return infos == null ? new ArrayList<>() : new ArrayList<>(infos);
    }

    @Override
    public NvrChannelConfig getNvrChannelConfig() {
        NvrChannelConfig config = NativeDevice.getInstance().getNvrChannelConfig(deviceId);
        // With no config from the native layer, an empty config with an empty channel list is
        // returned instead of null.
        if (config == null) {
            config = new NvrChannelConfig();
            config.setChannelInfos(new ArrayList<>());
        }
        return config;
    }

    @Override
    public NvrStorage getNvrStorage() {
        return NativeDevice.getInstance().getNvrStorage(deviceId);
    }

    @Override
    public ITask bindNVRChannels(List<NvrChannelPairBean> channelPairs, INVRBindSubDevCallback callback) {
        BaseTask task = new BaseTask();
        // The command is wrapped in a lambda and handed to the task together with the callback,
        // rather than being sent here.
        task.startRequest(() -> NativeCommand.getInstance().bindNVRChannels(deviceId, channelPairs), callback);
        return task;
    }

    @Override
    public ITask unbindNVRChannels(int channelId, IResultCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(() -> NativeCommand.getInstance().unbindNVRChannel(deviceId, channelId), callback);
        return task;
    }

    @Override
    public ITask setPeerStorage(NvrStorage storage, IResultCallback callback) {
        BaseTask task = new BaseTask();
        // A null storage is answered with ERR at once through the callback, and the returned task
        // has started no request.
        if (storage == null) {
            callback.onError(ErrorEnum.ERR.intValue());
            return task;
        }
        // Only the storage mode is sent to the device.
        task.startRequest(() -> NativeCommand.getInstance().setNvrStorageMode(deviceId, storage.getMode()), callback);
        return task;
    }
}
