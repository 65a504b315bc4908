/*
 * Every AI group is delivered in one list, and a failed request calls the inherited onError
 * instead.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.bean.config.AIGroupBean;

import java.util.List;

/**
 * AI groups of the account.
 */
public interface IGetAIGroupListCallback extends IBaseCallback {

    void onSuccess(List<AIGroupBean> groups);
}
