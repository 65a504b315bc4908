/*
 * Success uses onGetUserVcardInfo rather than onSuccess, and errors reach the inherited onError.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.bean.config.UserVCardBean;

/**
 * Card of a user.
 */
public interface IRefreshVcardCallback extends IBaseCallback {

    void onGetUserVcardInfo(UserVCardBean vcard);
}
