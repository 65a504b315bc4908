/*
 * Declares the default motion alarm policy of one device and the Builder that sets it up;
 * PolicyFactoryHolder hands a Builder to the policy it makes, and the policy exposes its bean and
 * outputs and changes its interval and sensitivity.
 */
package com.evlevio.smarthome.viewer.api.policy;

import com.evlevio.smarthome.viewer.bean.config.AlarmPolicyBean;
import com.evlevio.smarthome.viewer.bean.output.OutputBean;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum;

import java.util.List;

/**
 * Default motion alarm policy of a device, as made by IPolicyFactory.
 */
public interface IMotionAlarmPolicy {

    AlarmPolicyBean getAlarmPolicyBean();

    OutputBean getDefaultOutput(AIIoTTypeEnum type);

    List<OutputBean> getDefaultOutputList();

    AlarmPolicyBean setInterval(int interval);

    AlarmPolicyBean setSensitive(int sensitive);

    /**
     * Id and name of the policy, and which outputs the default policy gets. All outputs are on
     * unless switched off.
     */
    class Builder {
        /**
         * Only policyId has a setter here; it starts at the default motion alarm id.
         */
        private int policyId = DefaultPolicyIDEnum.MOTION_ALARM.intValue();
        /**
         * The name starts empty and the four output switches start on, and no method here changes
         * them.
         */
        private String policyName = "";
        private boolean enableBuzzer = true;
        private boolean enableRecord = true;
        private boolean enableSnap = true;
        private boolean enableEvent = true;

        public Builder policyId(int policyId) {
            this.policyId = policyId;
            return this;
        }

        public int getPolicyId() {
            return policyId;
        }

        public String getPolicyName() {
            return policyName;
        }

        public boolean isEnableBuzzer() {
            return enableBuzzer;
        }

        public boolean isEnableRecord() {
            return enableRecord;
        }

        public boolean isEnableSnap() {
            return enableSnap;
        }

        public boolean isEnableEvent() {
            return enableEvent;
        }
    }
}
