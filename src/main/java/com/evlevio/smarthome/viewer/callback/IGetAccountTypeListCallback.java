package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.constant.AccountTypeEnum;

import java.util.ArrayList;

/**
 * Account types a group may register with.
 */
public interface IGetAccountTypeListCallback extends IBaseCallback {

    void getAccountTypeList(int errorCode, ArrayList<AccountTypeEnum> accountTypes);
}
