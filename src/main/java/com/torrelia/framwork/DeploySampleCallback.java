/*
 * Handles the result of deploying the newly added face samples, the last step of enrollment. On
 * error it hides the loading dialog, shows a failure toast, and deletes the samples it was given.
 * In label mode it also deletes the label created for this enrollment. On success, sample mode
 * finishes the activity with RESULT_OK. Label mode instead reports the file and label ids to the
 * enroll listener, if one is set.
 */
package com.torrelia.framwork;

import android.app.Activity;

import com.evlevio.smarthome.viewer.bean.config.FaceSampleBean;
import com.evlevio.smarthome.viewer.callback.IDeployFaceSampleCallback;
import com.torrelia.framwork.utiles.KdToast;

import java.util.List;

class DeploySampleCallback implements IDeployFaceSampleCallback {
    final FaceSampleCallback sampleCallback;

    DeploySampleCallback(FaceSampleCallback sampleCallback, List list) {
        this.sampleCallback = sampleCallback;
        this.samples = list;
    }

    /**
     * This is the same list that was passed to deployFaceSamples, so the error path deletes
     * exactly the samples that failed to deploy.
     */
    List samples;

    @Override
    public void onError(int errorCode) {
        "errorCode = ".concat(String.valueOf(errorCode));
        this.sampleCallback.enrollHelper.loadingHelper.dismiss();
        KdToast.showFaildToast(R.string.warnning_request_failed);
        this.sampleCallback.deleteFaceSamples(samples);
        // In sample mode the label existed before this enrollment, so only the samples are
        // removed.
        if (this.sampleCallback.enrollHelper.mode == FaceEnrollHelper.MODE_LABEL) {
            this.sampleCallback.deleteFaceLabel(this.sampleCallback.labelId);
        }
    }

    @Override
    public void onSuccess(List<FaceSampleBean> list) {
        this.sampleCallback.enrollHelper.loadingHelper.dismiss();
        if (this.sampleCallback.enrollHelper.mode == FaceEnrollHelper.MODE_SAMPLE) {
            this.sampleCallback.enrollHelper.activity.setResult(Activity.RESULT_OK);
            this.sampleCallback.enrollHelper.activity.finish();
        } else {
            // When no listener is set in label mode, the dialog is dismissed but nothing else
            // happens.
            if (this.sampleCallback.enrollHelper.enrollListener != null) {
                this.sampleCallback.enrollHelper.enrollListener.onFaceEnrolled(this.sampleCallback.fileId, this.sampleCallback.labelId);
            }
        }

    }

}
