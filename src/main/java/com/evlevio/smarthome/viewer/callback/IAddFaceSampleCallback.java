package com.evlevio.smarthome.viewer.callback;

/**
 * Result of adding a face sample to a label.
 */
public interface IAddFaceSampleCallback extends IBaseCallback {

    void onSuccess(String sampleId);
}
