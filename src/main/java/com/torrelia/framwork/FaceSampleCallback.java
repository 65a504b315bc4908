/*
 * Receives the result of adding a face sample to a label. On success it wraps the new sample id,
 * together with the file and label ids, into a one-element list. That list goes to
 * deployFaceSamples, and DeploySampleCallback keeps it for cleanup. On error it hides the loading
 * dialog, shows a failure toast, and in label mode deletes the label created for this enrollment.
 * Its two delete helpers are also used by DeploySampleCallback to undo a failed deploy.
 */
package com.torrelia.framwork;

import com.evlevio.smarthome.viewer.bean.config.FaceLabelBean;
import com.evlevio.smarthome.viewer.bean.config.FaceSampleBean;
import com.evlevio.smarthome.viewer.callback.IAddFaceSampleCallback;
import com.torrelia.framwork.utiles.KdToast;

import java.util.ArrayList;
import java.util.List;

class FaceSampleCallback implements IAddFaceSampleCallback {

    final FaceEnrollHelper enrollHelper;

    FaceSampleCallback(FaceEnrollHelper enrollHelper, String fileId, String labelId) {
        this.enrollHelper = enrollHelper;
        this.fileId = fileId;
        this.labelId = labelId;
    }

    final String fileId;
    final String labelId;

    final void deleteFaceSamples(List<FaceSampleBean> list) {
        enrollHelper.aiClient.deleteFaceSamples(list, new DeleteSampleCallback(FaceSampleCallback.this));
    }

    final void deleteFaceLabel(String labelId) {
        // Label deletion takes a list of beans. Only the label id is filled from real data; the
        // other text fields are set to empty strings.
        ArrayList<FaceLabelBean> arrayList = new ArrayList<>();
        FaceLabelBean faceLabelBean = new FaceLabelBean();
        faceLabelBean.setFaceLabelID(labelId);
        faceLabelBean.setFaceLabelDesc("");
        faceLabelBean.setFaceLabelFileId("");
        faceLabelBean.setFaceLabelName("");
        arrayList.add(faceLabelBean);
        enrollHelper.aiClient.deleteFaceLabels(arrayList, new DeleteLabelCallback(FaceSampleCallback.this));
    }

    @Override
    public void onError(int errorCode) {
        "errorCode = ".concat(String.valueOf(errorCode));
        enrollHelper.loadingHelper.dismiss();
        KdToast.showFaildToast(R.string.warnning_request_failed);
        // In sample mode the label predates this enrollment, so it is kept.
        if (enrollHelper.mode == FaceEnrollHelper.MODE_LABEL) {
            deleteFaceLabel(this.labelId);
        }
    }

    @Override
    public void onSuccess(String sampleId) {
        List<FaceSampleBean> list = new ArrayList<>();
        FaceSampleBean faceSampleBean = new FaceSampleBean();
        faceSampleBean.setFaceID(sampleId);
        faceSampleBean.setFaceFileID(this.fileId);
        faceSampleBean.setFaceLabelID(this.labelId);
        list.add(faceSampleBean);
        enrollHelper.aiClient.deployFaceSamples(list, new DeploySampleCallback(FaceSampleCallback.this, list));
    }

}
