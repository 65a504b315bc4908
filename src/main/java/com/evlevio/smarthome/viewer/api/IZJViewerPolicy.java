/*
 * Declares the alarm, record-time, timer and fence policy calls of one device. The setters and
 * deleters take callbacks and return an ITask. The getters return lists or a FenceBean directly.
 * Fences are keyed by a deviceId string passed in.
 */
package com.evlevio.smarthome.viewer.api;

import com.evlevio.smarthome.viewer.bean.config.AlarmPolicyBean;
import com.evlevio.smarthome.viewer.bean.config.FenceBean;
import com.evlevio.smarthome.viewer.bean.config.FenceInfoBean;
import com.evlevio.smarthome.viewer.bean.config.FencePointBean;
import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean;
import com.evlevio.smarthome.viewer.callback.IModifyfenceResult;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.FenceDetectAbilityEnum;
import com.evlevio.smarthome.viewer.constant.RecordTypeTimeEnum;

import java.util.List;

/**
 * Alarm, record and time policies of one device.
 */
public interface IZJViewerPolicy {

    /**
     * Adds a fence from a point list and a detect ability, reporting through IModifyfenceResult.
     * The change and delete calls use IResultCallback.
     */
    ITask addFenceCoordinate(String deviceId, List<FencePointBean> fencePoints,
                             FenceDetectAbilityEnum detectAbility, IModifyfenceResult callback);

    ITask changeFenceCoordinate(String deviceId, int fenceId, FenceDetectAbilityEnum detectAbility,
                                List<FencePointBean> fencePoints, IResultCallback callback);

    ITask delFenceCoordinate(String deviceId, List<FenceInfoBean> fenceInfos, IResultCallback callback);

    /**
     * Names the policy by the item type, a long policyId and an int policyIndex.
     */
    ITask deleteAlarmPolicy(AIIoTTypeEnum iotType, long policyId, int policyIndex,
                            IResultCallback callback);

    ITask deleteTimerPolicy(int policyId, IResultCallback callback);

    /**
     * Returns all alarm policies as List of AlarmPolicyBean. The overload below filters by
     * AIIoTTypeEnum and returns a raw List.
     */
    List<AlarmPolicyBean> getAlarmPolicyInfo();

    /**
     * Filtered by RecordTypeTimeEnum. getTimePolicyInfo below takes no filter.
     */
    List<TimePolicyBean> getRecordTimePolicy(RecordTypeTimeEnum rtte);

    ITask setAlarmPolicy(AlarmPolicyBean alarmPolicy, IResultCallback callback);

    /**
     * setRecordTimerPolicy and setTimerPolicy take the same TimePolicyBean type.
     */
    ITask setRecordTimerPolicy(TimePolicyBean timePolicy, IResultCallback callback);

    ITask setTimerPolicy(TimePolicyBean timePolicy, IResultCallback callback);

    List getAlarmPolicyInfo(AIIoTTypeEnum aiitte);

    FenceBean getFenceInfo(String deviceId);

    List<TimePolicyBean> getTimePolicyInfo();
}
