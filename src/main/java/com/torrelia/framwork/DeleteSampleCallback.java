/*
 * Callback for deleting face samples: success and error are both ignored, so a failed deletion
 * goes unreported. The stored FaceSampleCallback is never read.
 */
package com.torrelia.framwork;

import com.evlevio.smarthome.viewer.callback.IResultCallback;

class DeleteSampleCallback implements IResultCallback {
    final FaceSampleCallback sampleCallback;

    DeleteSampleCallback(FaceSampleCallback sampleCallback) {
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
