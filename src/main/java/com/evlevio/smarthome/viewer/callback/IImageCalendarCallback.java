package com.evlevio.smarthome.viewer.callback;

import java.util.List;

/**
 * Days that hold images.
 */
public interface IImageCalendarCallback extends IBaseCallback {

    void onSuccess(List<String> days);
}
