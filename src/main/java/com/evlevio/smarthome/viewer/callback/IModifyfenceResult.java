package com.evlevio.smarthome.viewer.callback;

/**
 * Result of changing an electronic fence alarm.
 */
public interface IModifyfenceResult extends IBaseCallback {

    void onSuccess(int faceCode);
}
