/*
 * Operations on one group, identified by the id given at construction: adding and removing
 * devices, inviting and removing users, roles, renaming and leaving. Most methods wrap one
 * NativeUser call in a BaseTask started with the caller's callback and return that task.
 * getGroupBean instead searches NativeDevice's group list on the calling thread, and
 * getOwnerDeviceId builds on it for the deprecated exit path. Removing a device and leaving with a
 * device id both call NativeInternal.removeConfig for that device before the native removal.
 */
package app.device;

import android.content.Context;
import android.text.TextUtils;

import request.RequestAction;

import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.api.IZJViewerGroup;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.impl.BaseTask;
import com.evlevio.smarthome.viewer.bean.config.GroupBean;
import com.evlevio.smarthome.viewer.bean.config.GroupDeviceBean;
import com.evlevio.smarthome.viewer.business.impl.NativeDevice;
import com.evlevio.smarthome.viewer.business.impl.NativeInternal;
import com.evlevio.smarthome.viewer.business.impl.NativeUser;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.AccountTypeEnum;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.constant.GroupRightEnum;
import com.evlevio.smarthome.viewer.util.EasySP;
import com.evlevio.smarthome.viewer.util.EventFilterCodec;

import java.util.List;
import java.util.Map;

public class GroupImpl implements IZJViewerGroup {


    /**
     * Package-private; GroupFactory creates a fresh instance per call.
     */
    GroupImpl(String groupId) {
        this.groupId = groupId;
    }

    private String groupId;

    @Override
    public ITask addDevice(String deviceId, IResultCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeUser.getInstance().addDeviceByDeviceId(groupId, deviceId);
            }
        }, callback);
        return task;
    }

    @Override
    public ITask addDevice(Context context, DeviceTypeEnum deviceType,String deviceId, IResultCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new RequestAction() {
            @Override
            public int execute() {

                return NativeUser.getInstance().addDeviceByDeviceId(groupId, deviceId);
            }
        }, new IResultCallback() {
            @Override
            public void onSuccess() {
                // Written before callback.onSuccess, so the stored type is already there when the
                // caller learns the device was added.
                EasySP.Companion.init(context.getApplicationContext()).putInt("sdk_device_type_"+deviceId,deviceType.intValue());
                callback.onSuccess();
            }

            @Override
            public void onError(int errorType) {
                callback.onError(errorType);
            }
        });
        return task;
    }

    @Override
    public ITask changeUserRole(String userId, String role, IResultCallback callback) {
        return null;
    }

    @Override
    public ITask createOrModifyRole(String roleName, GroupRightEnum right, String remark, IResultCallback callback) {
        BaseTask task = new BaseTask();
          task.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeUser.getInstance().createRole(groupId, roleName, right.intValue(), remark);
            }
        }, callback);
        return task;
    }

    @Override
    public ITask deleteGroup(IResultCallback callback) {
        BaseTask task = new BaseTask();
          task.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeUser.getInstance().exitGroup(groupId);
            }
        }, callback);
        return task;
    }

    @Override
    public ITask deleteRole(String roleId, IResultCallback callback) {
        BaseTask task = new BaseTask();
          task.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeUser.getInstance().deleteRole(groupId, roleId);
            }
        }, callback);
        return task;
    }

    @Override
    public GroupBean getGroupBean() {
        List<GroupBean> groupList = NativeDevice.getInstance().getGroupList();
        if (groupList == null || groupList.size() == 0) {
            return null;
        }
        for (GroupBean groupBean : groupList) {
            if (groupBean.getGroupId().equals(groupId)) {
                return groupBean;
            }
        }
        return null;
    }

    @Override
    public ITask inviteUserByAccount(String userId, AccountTypeEnum accountType, String role, IResultCallback callback) {
        BaseTask task = new BaseTask();
          task.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeUser.getInstance().inviteUserByAccount(groupId, userId, accountType.intValue(), role);
            }
        }, callback);
        return task;
    }

    @Override
    public ITask inviteUserByUserId(String userId, String role, IResultCallback callback) {
        // Inviting yourself is rejected before any task exists: the error goes to the callback at
        // once, on the calling thread, and the method returns null instead of a task.
        if (ZJViewerSdk.getInstance().getUserInstance().getUserId().equals(userId)) {
            callback.onError(ErrorEnum.CANT_SHARE_SELF.intValue());
            return null;
        }
        BaseTask task = new BaseTask();
        task.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeUser.getInstance().inviteUserByUserId(groupId, userId, role);
            }
        }, callback);
        return task;
    }

    @Override
    public ITask removeDevice(String deviceId, IResultCallback callback) {
        // Built with the device id and the remove-device type, unlike the default BaseTask used
        // elsewhere in this class.
        BaseTask task = new BaseTask(deviceId, BaseTask.TASK_REMOVE_DEVICE);
        task.startRequest(new RequestAction() {
            @Override
            public int execute() {
                // Config removal runs first and its result is ignored; the action reports only
                // removeDevice's result.
                NativeInternal.getInstance().removeConfig(deviceId);
                return NativeUser.getInstance().removeDevice(groupId, deviceId);
            }
        }, callback);
        return task;
    }

    @Override
    public ITask removeUser(String userId, IResultCallback callback) {
        BaseTask task = new BaseTask();
          task.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeUser.getInstance().removeUser(groupId, userId);
            }
        }, callback);
        return task;
    }

    @Override
    public ITask updateGroup(String groupName, Map params, IResultCallback callback) {
        BaseTask task = new BaseTask();
          task.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeUser.getInstance().setGroupInfo(groupId, groupName, EventFilterCodec.encode(params));
            }
        }, callback);
        return task;
    }

    @Override
    public ITask userJoinGroup(String inviteCode, IResultCallback callback) {
        return null;
    }

    @Override
    @Deprecated
    public ITask userExitGroup(IResultCallback callback) {
        // Uses the group's first device when the current user owns the group. Otherwise the id is
        // empty, leaveGroup skips config removal, and only the group exit happens.
        return userExitGroup(getOwnerDeviceId(), callback);
    }

    @Override
    public ITask userExitGroup(String deviceId, IResultCallback callback) {
        BaseTask task = new BaseTask(deviceId, BaseTask.TASK_REMOVE_DEVICE);
        task.startRequest(() -> leaveGroup(deviceId), callback);
        return task;
    }

    /**
     * Clears the device config only for a non-empty id, then exits the group and returns only the
     * exit's result. For example, an empty id leads straight to exitGroup.
     */
    private int leaveGroup(String deviceId) {
        if (!TextUtils.isEmpty(deviceId)) {
            NativeInternal.getInstance().removeConfig(deviceId);
        }
        return NativeUser.getInstance().exitGroup(groupId);
    }

    // First non-empty device id of this group when the current user owns it, otherwise "".
    private String getOwnerDeviceId() {
        GroupBean group = getGroupBean();
        if (group == null) {
            return "";
        }
        List<GroupDeviceBean> devices = group.getDeviceList();
        if (devices == null || devices.size() == 0) {
            return "";
        }
        // Checked after the device list, so non-owners get the same empty result as groups with no
        // devices.
        if (!group.getOwnerId().equals(ZJViewerSdk.getInstance().getUserInstance().getUserId())) {
            return "";
        }
        for (GroupDeviceBean gi : devices) {
            String deviceId = "";
            // Null entries and entries with empty ids are skipped, so the first usable id wins.
            if (gi != null) {
                deviceId = gi.getDeviceId();
            }
            if (!TextUtils.isEmpty(deviceId)) {
                return deviceId;
            }
        }
        return "";
    }
}
