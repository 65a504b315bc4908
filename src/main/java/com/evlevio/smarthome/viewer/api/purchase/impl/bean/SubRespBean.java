/*
 * Unlike the String codes of the free package replies, code here is an int, so success is the
 * number 1000. data holds only orderno, the value a PaidReqBean needs to confirm that order's
 * payment.
 */
package com.evlevio.smarthome.viewer.api.purchase.impl.bean;

/**
 * An order placed, with its number. code 1000 is success.
 */
public class SubRespBean {

    private int code;
    private String desc;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String orderno;

        public String getOrderno() {
            return orderno;
        }
    }
}
