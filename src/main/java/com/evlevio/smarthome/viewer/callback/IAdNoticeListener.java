/*
 * Notices arrive as one list per call, and as an IBaseListener this interface has no error method.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.bean.config.AdNoticeBean;

import java.util.List;

/**
 * Advertising notices from the server.
 */
public interface IAdNoticeListener extends IBaseListener {

    void onAdNotice(List<AdNoticeBean> adNoticeBeans);
}
