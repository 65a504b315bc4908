package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.constant.NatTypeEnum;

/**
 * Whether a device is reachable peer to peer.
 */
public interface IDeviceP2PStatusListener extends IBaseListener {

    void onP2PStatus(String deviceId, boolean enableP2P,
                     NatTypeEnum localNatType, NatTypeEnum remoteNatType);
}
