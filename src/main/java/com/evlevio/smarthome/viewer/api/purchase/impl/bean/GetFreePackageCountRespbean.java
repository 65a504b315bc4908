package com.evlevio.smarthome.viewer.api.purchase.impl.bean;

/**
 * How many free packages a device has had. code "1000" is success.
 */
public class GetFreePackageCountRespbean {

    private String code;
    private String desc;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String count;

        public String getCount() {
            return count;
        }
    }
}
