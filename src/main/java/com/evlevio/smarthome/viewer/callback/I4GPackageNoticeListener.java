package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.constant.I4GNoticeType;

/**
 * Notices about a device's 4G data package.
 */
public interface I4GPackageNoticeListener extends IBaseListener {

    void on4GPackageNotice(String deviceId, String message, I4GNoticeType noticeType);
}
