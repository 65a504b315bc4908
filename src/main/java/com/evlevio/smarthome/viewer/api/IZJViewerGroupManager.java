/*
 * Declares the account-level group calls. It creates top-level or child groups through an
 * ICreateGroupCallback and returns the group list, the DeviceListEntity and the
 * CloudChargePackageManager directly, with no callback.
 */
package com.evlevio.smarthome.viewer.api;

import com.evlevio.smarthome.viewer.bean.config.GroupBean;
import com.evlevio.smarthome.viewer.callback.ICreateGroupCallback;
import com.evlevio.smarthome.viewer.function.DeviceListEntity;
import com.evlevio.smarthome.viewer.function.queryCloudPackage.CloudChargePackageManager;

import java.util.List;
import java.util.Map;

/**
 * The groups of the account.
 */
public interface IZJViewerGroupManager {

    /**
     * Same as createGroup below but also needs a parentGroupId. Both take a raw Map of group
     * parameters.
     */
    ITask createChildGroup(String parentGroupId, String groupName, Map groupParams,
                           ICreateGroupCallback callback);

    ITask createGroup(String groupName, Map groupParams, ICreateGroupCallback callback);

    List<GroupBean> getGroupList();

    DeviceListEntity getDeviceListEntity();

    CloudChargePackageManager getCloudStoreManager();
}
