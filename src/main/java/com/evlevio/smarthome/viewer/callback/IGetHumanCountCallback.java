package com.evlevio.smarthome.viewer.callback;

/**
 * Number of people counted in a period.
 */
public interface IGetHumanCountCallback extends IBaseCallback {

    void onSuccess(int humanCount);
}
