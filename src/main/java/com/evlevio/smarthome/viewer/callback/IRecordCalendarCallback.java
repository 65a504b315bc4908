package com.evlevio.smarthome.viewer.callback;

import java.util.List;

/**
 * Days that hold records.
 */
public interface IRecordCalendarCallback extends IBaseCallback {

    void onSuccess(List<String> days);
}
