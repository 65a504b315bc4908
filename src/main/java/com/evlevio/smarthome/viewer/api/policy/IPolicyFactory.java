package com.evlevio.smarthome.viewer.api.policy;

import com.evlevio.smarthome.viewer.constant.RecordTypeTimeEnum;

/**
 * Makes the default policies of a device from what the device supports.
 */
public interface IPolicyFactory {

    IMotionAlarmPolicy createMotionAlarmPolicy(String deviceId);

    IMotionAlarmPolicy createMotionAlarmPolicy(String deviceId, IMotionAlarmPolicy.Builder builder);

    ITimeRecordPolicy createTimeRecordPolicy(String deviceId, RecordTypeTimeEnum type,
                                             ITimeRecordPolicy.Builder builder);
}
