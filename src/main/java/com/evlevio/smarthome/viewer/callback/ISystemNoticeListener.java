package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.bean.config.SystemNoticeBean;

/**
 * A system notice from the server.
 */
public interface ISystemNoticeListener extends IBaseListener {

    void onSystemNotice(SystemNoticeBean notice);
}
