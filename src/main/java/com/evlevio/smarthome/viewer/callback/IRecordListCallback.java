/*
 * Like IImageListCallback, a page has no hasMore flag, and failures reach the inherited onError.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.bean.config.RecordBean;

import java.util.List;

/**
 * One page of records.
 */
public interface IRecordListCallback extends IBaseCallback {

    void onSuccess(List<RecordBean> recordList);
}
