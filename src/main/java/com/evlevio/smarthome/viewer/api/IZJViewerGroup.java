/*
 * Declares the calls on one group. They add and remove devices and users, manage roles, and
 * update, delete, join or leave the group. Apart from getGroupBean, which returns the group's bean
 * directly, each call takes an IResultCallback and returns an ITask.
 */
package com.evlevio.smarthome.viewer.api;

import android.content.Context;

import com.evlevio.smarthome.viewer.bean.config.GroupBean;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.AccountTypeEnum;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.evlevio.smarthome.viewer.constant.GroupRightEnum;

import java.util.Map;

/**
 * One group (home) of the account and the devices in it.
 */
public interface IZJViewerGroup {

    ITask addDevice(String deviceId, IResultCallback callback);

    /**
     * Overload that also needs an Android Context and a DeviceTypeEnum in front of the device id.
     */
    ITask addDevice(Context context, DeviceTypeEnum deviceType,String deviceId,
                    IResultCallback callback);

    ITask changeUserRole(String userId, String role, IResultCallback callback);

    ITask createOrModifyRole(String roleName, GroupRightEnum right, String remark,
                             IResultCallback callback);

    ITask deleteGroup(IResultCallback callback);

    ITask deleteRole(String roleId, IResultCallback callback);

    GroupBean getGroupBean();

    /**
     * Invites by an account of the given AccountTypeEnum. inviteUserByUserId below takes a user id
     * and role only.
     */
    ITask inviteUserByAccount(String userId, AccountTypeEnum accountType, String role,
                              IResultCallback callback);

    ITask inviteUserByUserId(String userId, String role, IResultCallback callback);

    ITask removeDevice(String deviceId, IResultCallback callback);

    ITask removeUser(String userId, IResultCallback callback);

    /**
     * params is a raw Map, so its keys and value types are not checked at compile time.
     */
    ITask updateGroup(String groupName, Map params, IResultCallback callback);

    ITask userJoinGroup(String inviteCode, IResultCallback callback);

    /**
     * Leaves the whole group. The overload below takes a deviceId.
     */
    ITask userExitGroup(IResultCallback callback);

    ITask userExitGroup(String deviceId, IResultCallback callback);
}
