/*
 * Gives the protection mode interface one shared instance that hands every call to the native
 * layer. Reads go straight to NativeDevice and return their value at once, while a mode change
 * runs as a BaseTask request through NativeCommand and reports to the caller's callback. The
 * settings object is turned into JSON with Gson before it crosses to native code.
 */
package com.evlevio.smarthome.viewer.api.protection;

import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.api.impl.BaseTask;
import com.evlevio.smarthome.viewer.business.impl.NativeCommand;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.google.gson.Gson;

import request.RequestAction;

import com.evlevio.smarthome.viewer.bean.config.ProtectionModeParam;
import com.evlevio.smarthome.viewer.business.impl.NativeDevice;
import com.evlevio.smarthome.viewer.constant.ProtectionModeEnum;

/**
 * Reads the protection settings the native layer holds for each device.
 */
public class ProtectionManagerImpl implements ProtectionManager {

    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static final ProtectionManagerImpl INSTANCE = new ProtectionManagerImpl();

    private ProtectionManagerImpl() {
    }

    public static ProtectionManager getInstance() {
        return INSTANCE;
    }

    @Override
    public ProtectionModeParam getProtectionModeParam(String deviceId) {
        return NativeDevice.getInstance().getProtectionModeParam(deviceId);
    }

    @Override
    public ProtectionModeEnum getCurProtectionMode(String deviceId) {
        return ProtectionModeEnum.valueOfInt(NativeDevice.getInstance().getCurProtectionMode(deviceId));
    }

    @Override
    public ITask setProtectionMode(String deviceId, ProtectionModeEnum mode, ProtectionModeParam param,
                                   IResultCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new RequestAction() {
            @Override
            public int execute() {
                // The int that execute returns is the outcome the task reports through callback.
                // mode must not be null, or intValue throws inside the request.
                return NativeCommand.getInstance().setProtectionMode(deviceId, mode.intValue(), new Gson().toJson(param));
            }
        }, callback);
        return task;
    }
}
