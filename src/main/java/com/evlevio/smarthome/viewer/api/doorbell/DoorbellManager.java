package com.evlevio.smarthome.viewer.api.doorbell;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.AlarmPolicyBean;
import com.evlevio.smarthome.viewer.bean.config.PolicyEventBean;
import com.evlevio.smarthome.viewer.bean.output.EventOutputParam;
import com.evlevio.smarthome.viewer.bean.output.OutputBean;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.constant.PushTypeEnum;
import com.evlevio.smarthome.viewer.util.EventFilterCodec;

import java.util.List;

/**
 * Push settings of a doorbell: how a ring is pushed, how often and in which hours. They live in
 * the event output of the doorbell's alarm policy, so reading takes no request and each change
 * writes the policy back to the device.
 */
public class DoorbellManager {

    DoorbellManager() {
    }

    /**
     * The doorbell's push settings; a doorbell without an alarm policy reads as text push with no
     * interval and no time limits.
     */
    public DoorbellParam getDoorbellParam(String deviceId) {
        DoorbellParam doorbellParam = new DoorbellParam();
        OutputBean output = findEventOutput(findDoorbellPolicy(deviceId));
        EventOutputParam param = readParam(output);
        if (param == null) {
            doorbellParam.pushType = PushTypeEnum.PUSH_TXT.intValue();
            return doorbellParam;
        }
        doorbellParam.pushType = param.getPushFlag();
        doorbellParam.pushInterval = param.getInterval();
        PushTimeParam pushTimeParam = new PushTimeParam();
        pushTimeParam.startTime = param.getStartTime();
        pushTimeParam.endTime = param.getEndTime();
        pushTimeParam.spanFlag = param.getSpanFlag();
        pushTimeParam.weekFlag = param.getWeek();
        doorbellParam.pushTimeParam = pushTimeParam;
        return doorbellParam;
    }

    public void setPushType(String deviceId, int pushType, IResultCallback callback) {
        update(deviceId, param -> param.setPushFlag(pushType), callback);
    }

    /**
     * @param pushInterval seconds between two pushes
     */
    public void setPushInterval(String deviceId, int pushInterval, IResultCallback callback) {
        update(deviceId, param -> param.setInterval(pushInterval), callback);
    }

    public void setPushTimeParam(String deviceId, PushTimeParam pushTimeParam,
                                 IResultCallback callback) {
        update(deviceId, param -> {
            param.setStartTime(pushTimeParam.startTime);
            param.setEndTime(pushTimeParam.endTime);
            param.setSpanFlag(pushTimeParam.spanFlag);
            param.setWeek(pushTimeParam.weekFlag);
        }, callback);
    }

    private void update(String deviceId, ParamChange change, IResultCallback callback) {
        AlarmPolicyBean policy = findDoorbellPolicy(deviceId);
        OutputBean output = findEventOutput(policy);
        EventOutputParam param = readParam(output);
        if (param == null) {
            if (callback != null) {
                callback.onError(ErrorEnum.ERR.intValue());
            }
            return;
        }
        change.apply(param);
        output.setParam(EventFilterCodec.toJson(param));
        ZJViewerSdk.getInstance().newPolicyInstance(deviceId).setAlarmPolicy(policy, callback);
    }

    private EventOutputParam readParam(OutputBean output) {
        return output == null ? null : EventFilterCodec.fromJson(output.getParam(), EventOutputParam.class);
    }

    private AlarmPolicyBean findDoorbellPolicy(String deviceId) {
        List<AlarmPolicyBean> policies =
                ZJViewerSdk.getInstance().newPolicyInstance(deviceId).getAlarmPolicyInfo();
        if (policies == null) {
            return null;
        }
        for (AlarmPolicyBean policy : policies) {
            if (policy.getIoTType() == AIIoTTypeEnum.INNER_DOORBELL.intValue()
                    || policy.getIoTType() == AIIoTTypeEnum.DOORBELL.intValue()) {
                return policy;
            }
        }
        return null;
    }

    private OutputBean findEventOutput(AlarmPolicyBean policy) {
        if (policy == null || policy.getPolicyEventList() == null) {
            return null;
        }
        for (PolicyEventBean event : policy.getPolicyEventList()) {
            if (event.getOutputList() == null) {
                continue;
            }
            for (OutputBean output : event.getOutputList()) {
                if (output.getIoTType() == AIIoTTypeEnum.EVENT.intValue()) {
                    return output;
                }
            }
        }
        return null;
    }

    private interface ParamChange {
        void apply(EventOutputParam param);
    }

    /**
     * Push settings of a doorbell; pushInterval in seconds.
     */
    public static class DoorbellParam {
        public int pushType;
        public int pushInterval;
        public PushTimeParam pushTimeParam;
    }

    /**
     * Hours in which a ring is pushed: seconds of the day, whether the span passes midnight, and
     * the weekdays as bits 0 to 6.
     */
    public static class PushTimeParam {
        public int startTime;
        public int endTime;
        public boolean spanFlag;
        public int weekFlag;
    }
}
