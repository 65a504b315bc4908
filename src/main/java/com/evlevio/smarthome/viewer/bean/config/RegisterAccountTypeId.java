package com.evlevio.smarthome.viewer.bean.config;

/**
 * An account kind (AccountTypeEnum code) a user can register with.
 */
public class RegisterAccountTypeId {
    private int type;

    public int getType() {
        return type;
    }
}
