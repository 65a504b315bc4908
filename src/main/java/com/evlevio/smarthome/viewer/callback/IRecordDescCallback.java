/*
 * The descriptions arrive as one list, and failures come through the inherited onError with an
 * error code.
 */
package com.evlevio.smarthome.viewer.callback;

import com.evlevio.smarthome.viewer.bean.config.RecordDescBean;

import java.util.List;

/**
 * Record descriptions.
 */
public interface IRecordDescCallback extends IBaseCallback {

    void onSuccess(List<RecordDescBean> records);
}
