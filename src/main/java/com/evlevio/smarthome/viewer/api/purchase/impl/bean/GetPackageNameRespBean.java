/*
 * A reply decoded from JSON. data stays a raw JsonElement for the caller to read, and code is a
 * String, so success is the text "1000".
 */
package com.evlevio.smarthome.viewer.api.purchase.impl.bean;

import com.google.gson.JsonElement;

/**
 * Names of packages. code "1000" is success.
 */
public class GetPackageNameRespBean {

    private String code;
    private String desc;
    private JsonElement data;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public JsonElement getData() {
        return data;
    }
}
