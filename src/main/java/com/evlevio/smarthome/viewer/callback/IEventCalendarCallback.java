package com.evlevio.smarthome.viewer.callback;

import java.util.List;

/**
 * Days that hold events.
 */
public interface IEventCalendarCallback extends IBaseCallback {

    void onSuccess(List<String> days);
}
