/*
 * Each call names the user and the changed item, and the new value is not passed along.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.constant.UserCfgItemEnum;

/**
 * A user's configuration item changed.
 */
public interface IUserCfgUpdateListener extends IBaseListener {

    void onUserCfgUpdate(String userId, UserCfgItemEnum item);
}
