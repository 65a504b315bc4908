/*
 * Exposes charge-package queries for 4G, a single device, all owned packages and SMS as one
 * process-wide object. Each query wraps one NativeUser call in a RequestAction, hands it with the
 * caller's callback to a fresh BaseTask, and returns that task to the caller. What happens with
 * the action's int result and the callback is left to BaseTask. The class keeps no state of its
 * own.
 */
package app.device;

import request.RequestAction;

import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.api.IZJViewerCharge;
import com.evlevio.smarthome.viewer.api.impl.BaseTask;
import com.evlevio.smarthome.viewer.api.impl.ZJViewerSdkImpl;
import com.evlevio.smarthome.viewer.business.impl.NativeUser;
import com.evlevio.smarthome.viewer.callback.I4GChargePackageCallback;
import com.evlevio.smarthome.viewer.callback.IChargePackageCallback;
import com.evlevio.smarthome.viewer.callback.IGetSMSPackageCallback;
import com.evlevio.smarthome.viewer.util.ZJUtil;

public class ChargePackageImpl implements IZJViewerCharge {

    /**
     * The instance comes from the holder class, which the JVM initializes on first access, so the
     * object is built once and only when first asked for.
     */
    synchronized static ChargePackageImpl getInstance() {
        return ChargeHolder.INSTANCE;
    }

    /**
     * Private, so getInstance is the only way to obtain the object.
     */
    private ChargePackageImpl() {
    }

    @Override
    public ITask get4GPackage(String gid, I4GChargePackageCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeUser.getInstance().get4GPackage(gid);
            }
        }, callback);
        return task;
    }

    @Override
    public ITask getDeviceChargePackage(String cloudDeviceId, IChargePackageCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new RequestAction() {
            @Override
            public int execute() {
                // Besides the device id, the query sends the SDK region id and the current
                // language; both are read when execute runs, not when this method is called.
                return NativeUser.getInstance().getDeviceChargePackage(cloudDeviceId, ZJViewerSdkImpl.getRegionid(), ZJUtil.getCurLanguage());
            }
        }, callback);
        return task;
    }

    @Override
    public ITask getOwnerChargePackages(IChargePackageCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeUser.getInstance().getAllChargePackages();
            }
        }, callback);
        return task;
    }


    @Override
    public ITask getSMSPackage(IGetSMSPackageCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeUser.getInstance().getSMSPackage();
            }
        }, callback);
        return task;
    }

    private static class ChargeHolder {
        private static final ChargePackageImpl INSTANCE = new ChargePackageImpl();
    }
}
