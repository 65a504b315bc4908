package com.evlevio.smarthome.viewer.callback;

/**
 * Device id looked up by license. A device already bound is reported by isBinding (bound to this
 * user) or isBindOtherOwner (name of the other owner) instead.
 */
public interface IGetDidByLicenseCallback extends IBaseCallback {

    void onSuccess(String deviceId);

    void isBinding();

    void isBindOtherOwner(String ownerName);
}
