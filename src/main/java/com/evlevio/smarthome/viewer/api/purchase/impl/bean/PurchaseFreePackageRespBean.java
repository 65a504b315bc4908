package com.evlevio.smarthome.viewer.api.purchase.impl.bean;

/**
 * A free package taken: its start (ots) and end (ets) time and name. code "1000" is success.
 */
public class PurchaseFreePackageRespBean {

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
        private String ots;
        private String ets;
        private String name;

        public String getOts() {
            return ots;
        }

        public String getEts() {
            return ets;
        }

        public String getName() {
            return name;
        }
    }
}
