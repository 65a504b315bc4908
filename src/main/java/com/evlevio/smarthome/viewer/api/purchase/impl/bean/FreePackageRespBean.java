package com.evlevio.smarthome.viewer.api.purchase.impl.bean;

import com.google.gson.JsonElement;

/**
 * Free packages of a device; pay lists the allowed pay types, comma separated. code "1000" is
 * success.
 */
public class FreePackageRespBean {

    private String code;
    private String desc;
    private String pay;
    private JsonElement data;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getPay() {
        return pay;
    }

    public JsonElement getData() {
        return data;
    }
}
