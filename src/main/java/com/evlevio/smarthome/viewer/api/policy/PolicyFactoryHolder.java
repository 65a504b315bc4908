/*
 * A single shared IPolicyFactory that turns each request into a new MotionAlarmPolicy or
 * TimeRecordPolicy for the given device; it keeps no state between calls.
 */
package com.evlevio.smarthome.viewer.api.policy;

import com.evlevio.smarthome.viewer.constant.RecordTypeTimeEnum;

/**
 * The SDK's policy factory; each call builds a new policy for the device.
 */
public class PolicyFactoryHolder implements IPolicyFactory {

    /**
     * Created when the class loads, so getInstance needs no locking.
     */
    private static final PolicyFactoryHolder INSTANCE = new PolicyFactoryHolder();

    private PolicyFactoryHolder() {
    }

    public static IPolicyFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public IMotionAlarmPolicy createMotionAlarmPolicy(String deviceId) {
        // A fresh default Builder, so the policy gets the default id, an empty name and all
        // outputs on.
        return new MotionAlarmPolicy(deviceId, new IMotionAlarmPolicy.Builder());
    }

    @Override
    public IMotionAlarmPolicy createMotionAlarmPolicy(String deviceId, IMotionAlarmPolicy.Builder builder) {
        return new MotionAlarmPolicy(deviceId, builder);
    }

    @Override
    public ITimeRecordPolicy createTimeRecordPolicy(String deviceId, RecordTypeTimeEnum type,
                                                    ITimeRecordPolicy.Builder builder) {
        return new TimeRecordPolicy(deviceId, type, builder);
    }
}
