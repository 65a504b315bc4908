/*
 * Unlike IUserCfgUpdateListener, each call passes only the changed item and no user id.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.constant.UserCfgItemEnum;

/**
 * The owner's configuration item changed.
 */
public interface IOwnerCfgUpdateListener extends IBaseListener {

    void onOwnerCfgUpdate(UserCfgItemEnum item);
}
