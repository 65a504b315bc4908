package com.evlevio.smarthome.viewer.api.protection;

import com.evlevio.smarthome.viewer.bean.config.ProtectionModeParam;
import com.evlevio.smarthome.viewer.business.impl.NativeDevice;
import com.evlevio.smarthome.viewer.constant.ProtectionModeEnum;

/**
 * Reads the protection settings the native layer holds for each device.
 */
public class ProtectionManagerImpl implements ProtectionManager {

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
}
