/*
 * Process-wide manager for creating groups and for reaching the shared group, device-list and
 * cloud-package objects. Top-level creation runs through a LinkReadyRetryTask with a timed
 * request, whose hooks register the task for the native reply by request id. Child-group creation
 * uses a plain BaseTask. The list and manager getters return what NativeDevice or the other
 * singletons hold.
 */
package app.device;

import request.RequestAction;
import request.TimedRequest;

import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.api.IZJViewerGroupManager;
import com.evlevio.smarthome.viewer.api.impl.BaseTask;
import com.evlevio.smarthome.viewer.api.impl.LinkReadyRetryTask;
import com.evlevio.smarthome.viewer.bean.config.GroupBean;
import com.evlevio.smarthome.viewer.business.impl.NativeDevice;
import com.evlevio.smarthome.viewer.business.impl.NativeInternal;
import com.evlevio.smarthome.viewer.business.impl.NativeUser;
import com.evlevio.smarthome.viewer.callback.ICreateGroupCallback;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.function.DeviceListEntity;
import com.evlevio.smarthome.viewer.function.queryCloudPackage.CloudChargePackageManager;
import com.evlevio.smarthome.viewer.util.EventFilterCodec;

import java.util.List;
import java.util.Map;

public class GroupManagerImpl implements IZJViewerGroupManager {

    @Override
    public ITask createChildGroup(String parentGroupId, String groupName, Map groupParams, ICreateGroupCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeUser.getInstance().createNewGroup(parentGroupId, groupName, EventFilterCodec.encode(groupParams));
            }
        }, callback);
        return task;
    }

    @Override
    public ITask createGroup(String groupName, Map groupParams, ICreateGroupCallback callback) {
        LinkReadyRetryTask task = new LinkReadyRetryTask();
        task.runWithRetry(new TimedRequest() {
            // Kept in the request object so that onRequestSent can register the id execute
            // produced; this relies on execute running before onRequestSent.
            int requestId;

            @Override
            public int execute() {
                // An empty parent id is passed here, where createChildGroup passes a real one.
                requestId = NativeUser.getInstance().createNewGroup("", groupName, EventFilterCodec.encode(groupParams));
                return requestId;
            }

            // Registers the task so the native result for this request id reaches the callback.
            @Override
            public void onRequestSent() {
                task.setBaseCallback(callback);
                NativeInternal.getInstance().addCallback(requestId, task);
            }

            @Override
            public void onTimeout() {
                // On timeout the caller's callback receives TIME_OUT directly.
                callback.onError(ErrorEnum.TIME_OUT.intValue());
            }
        });
        return task;
    }


    @Override
    public List<GroupBean> getGroupList() {
        return NativeDevice.getInstance().getGroupList();
    }

    @Override
    public DeviceListEntity getDeviceListEntity() {
        return DeviceListEntity.getInstance();
    }

    @Override
    public CloudChargePackageManager getCloudStoreManager() {
        return CloudChargePackageManager.getInstance();
    }

    /**
     * Holder-class singleton: the instance is built on first access to the holder.
     */
    static synchronized GroupManagerImpl getInstance() {
        return GroupManagerHolder.INSTANCE;
    }

    private GroupManagerImpl() {
    }

    private static class GroupManagerHolder {
        private static final GroupManagerImpl INSTANCE = new GroupManagerImpl();
    }
}
