package com.evlevio.smarthome.viewer.api.policy;

import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean;
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum;

/**
 * Default timed record policy of a device, as made by IPolicyFactory.
 */
public interface ITimeRecordPolicy {

    TimePolicyBean getTimePolicyBean();

    TimePolicyBean setStartTime(int time);

    TimePolicyBean setEndTime(int time);

    TimePolicyBean setWeekFlag(int flag);

    /**
     * Id and name of the policy and when it records: by default all day (0 to 86400 seconds) on
     * every weekday, with a picture every 60 seconds.
     */
    class Builder {
        private int policyId = DefaultPolicyIDEnum.TIME_RECORD_1.intValue();
        private String policyName = "";
        private int startTime = 0;
        private int endTime = 24 * 3600;
        private int weekFlag = 0x7f;
        private int picInterval = 60;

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

        public int getStartTime() {
            return startTime;
        }

        public int getEndTime() {
            return endTime;
        }

        public int getWeekFlag() {
            return weekFlag;
        }

        public int getPicInterval() {
            return picInterval;
        }
    }
}
