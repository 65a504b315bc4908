package com.torrelia.framwork.bean.cloud;

import com.torrelia.care.pay.model.SuborderRespData;

/** The order server's answer to a new sub-order: code 1000 with the order to pay. */
public class SuborderRespBean {

    private int code;
    private String desc;
    private SuborderRespData data;

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public SuborderRespData getData() {
        return data;
    }
}
