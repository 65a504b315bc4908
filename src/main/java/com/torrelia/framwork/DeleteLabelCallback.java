/*
 * Callback for deleting a face label: both outcomes are ignored, so a failed deletion goes
 * unreported. The stored FaceSampleCallback is never read here.
 */
package com.torrelia.framwork;

import com.evlevio.smarthome.viewer.callback.IResultCallback;

class DeleteLabelCallback implements IResultCallback {
    final FaceSampleCallback sampleCallback;

    DeleteLabelCallback(FaceSampleCallback sampleCallback) {
        super();
        this.sampleCallback = sampleCallback;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(int errorCode) {

    }
}
