/*
 * Finds a device's motion-alarm policy and marks it open. It falls back to the policy factory's
 * default motion alarm when no match with a non-null prop exists.
 */
package com.evlevio.smarthome.viewer.api.policy;

import app.device.DevicePolicyManager;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.AlarmPolicyBean;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum;

import java.util.List;

/**
 * Stateless singleton: the private constructor leaves INSTANCE as the only object.
 */
public final class GetDetectAlarmPolicyBean {

    public static final GetDetectAlarmPolicyBean INSTANCE = new GetDetectAlarmPolicyBean();

    private GetDetectAlarmPolicyBean() {
    }


    public final AlarmPolicyBean getAlarmPolicy(String deviceId) {
        DevicePolicyManager devicePolicyManager = new DevicePolicyManager(deviceId);
        List<AlarmPolicyBean> alarmPolicy = devicePolicyManager.getAlarmPolicyInfo();
        AlarmPolicyBean changedAlarmPolicyBean = null;
        if (alarmPolicy != null && !alarmPolicy.isEmpty()) {
            for (AlarmPolicyBean policyBean : alarmPolicy) {
                // The first policy matching both MOTION type and MOTION_ALARM id is taken, and
                // openFlag is set on that list object.
                if (policyBean.getIoTType() == AIIoTTypeEnum.MOTION.intValue() && policyBean.getPolicyId() == DefaultPolicyIDEnum.MOTION_ALARM.intValue()) {
                    changedAlarmPolicyBean = policyBean;
                    changedAlarmPolicyBean.setOpenFlag(true);
                    break;
                }
            }
        }
        // && binds tighter than ||. A null deviceId returns the match, possibly null, without
        // calling the factory, while a match lacking prop falls through to the factory default.
        if (changedAlarmPolicyBean != null && changedAlarmPolicyBean.getProp() != null || deviceId == null) {
            return changedAlarmPolicyBean;
        } else {
            return ZJViewerSdk.getInstance().getPolicyFactoryInstance().createMotionAlarmPolicy(deviceId)
                    .getAlarmPolicyBean();
        }
    }
}
