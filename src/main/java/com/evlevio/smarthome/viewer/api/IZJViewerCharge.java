/*
 * Declares package queries. get4GPackage is keyed by a gid and getDeviceChargePackage by a cloud
 * device id. The other two take only a callback. Each returns an ITask.
 */
package com.evlevio.smarthome.viewer.api;

import com.evlevio.smarthome.viewer.callback.I4GChargePackageCallback;
import com.evlevio.smarthome.viewer.callback.IChargePackageCallback;
import com.evlevio.smarthome.viewer.callback.IGetSMSPackageCallback;

/**
 * Cloud, 4G and SMS packages of the account and its devices.
 */
public interface IZJViewerCharge {

    ITask get4GPackage(String gid, I4GChargePackageCallback callback);

    ITask getDeviceChargePackage(String cloudDeviceId, IChargePackageCallback callback);

    /**
     * Uses the same IChargePackageCallback as getDeviceChargePackage, but needs no device id.
     */
    ITask getOwnerChargePackages(IChargePackageCallback callback);

    ITask getSMSPackage(IGetSMSPackageCallback callback);
}
