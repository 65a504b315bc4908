/*
 * Declares the face-recognition calls of one device. AI groups, face labels and face samples are
 * named by string ids, and image files by a fileId or portrait id. Every method except getAIInfo
 * takes a callback and returns an ITask. getAIInfo returns an AIInfoBean directly, with no
 * callback. The bulk delete and deploy calls take whole lists of FaceLabelBean or FaceSampleBean
 * instead of single ids.
 */
package com.evlevio.smarthome.viewer.api;

import com.evlevio.smarthome.viewer.bean.config.AIInfoBean;
import com.evlevio.smarthome.viewer.bean.config.FaceLabelBean;
import com.evlevio.smarthome.viewer.bean.config.FaceSampleBean;
import com.evlevio.smarthome.viewer.callback.IAddFaceSampleCallback;
import com.evlevio.smarthome.viewer.callback.ICreateAIGroupCallback;
import com.evlevio.smarthome.viewer.callback.ICreateFaceLabelCallback;
import com.evlevio.smarthome.viewer.callback.IDeployFaceSampleCallback;
import com.evlevio.smarthome.viewer.callback.IFaceImageCallback;
import com.evlevio.smarthome.viewer.callback.IFaceLabelCallback;
import com.evlevio.smarthome.viewer.callback.IFaceLabelInfoCallback;
import com.evlevio.smarthome.viewer.callback.IFaceSampleCallback;
import com.evlevio.smarthome.viewer.callback.IGetAIGroupListCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;

import java.util.List;

/**
 * Face recognition of one device: face labels, their samples and the AI groups.
 */
public interface IZJViewerAI {

    /**
     * Needs three ids: the group, the label inside it, and the file that becomes the new sample.
     */
    ITask addFaceSampleToLabel(String aiGroupId, String labelId, String fileId,
                               IAddFaceSampleCallback callback);

    ITask createAIGroup(String AIGroupName, ICreateAIGroupCallback callback);

    /**
     * Besides the group id and the display name, a label takes an int type, a free-text
     * description and the file id of its portrait.
     */
    ITask createFaceLabel(String aiGroupId, String name, int faceLabelType, String description,
                          String portraitFileId, ICreateFaceLabelCallback callback);

    ITask delPeerAllAIData(String gid, IResultCallback callback);

    ITask deleteAIGroup(String AIGroupId, IResultCallback callback);

    /**
     * Takes whole FaceLabelBean objects, not ids, so callers pass beans they already hold, such as
     * ones from a label list.
     */
    ITask deleteFaceLabels(List<FaceLabelBean> labels, IResultCallback callback);

    ITask deleteFaceSamples(List<FaceSampleBean> samples, IResultCallback callback);

    /**
     * Takes the same FaceSampleBean list type as deleteFaceSamples, but reports through its own
     * IDeployFaceSampleCallback.
     */
    ITask deployFaceSamples(List<FaceSampleBean> samples, IDeployFaceSampleCallback callback);

    ITask getAIGroupList(IGetAIGroupListCallback callback);

    ITask getFaceImage(String category, IFaceImageCallback callback);

    ITask getFaceLabelInfo(String labelId, IFaceLabelInfoCallback callback);

    /**
     * Paged: pageNo and pageSize pick the slice, and portraitID narrows the query.
     */
    ITask getFaceLabelList(int pageNo, int pageSize, String portraitID,
                           IFaceLabelCallback callback);

    /**
     * Names the group by AIGroupName, while the other group-scoped calls here take a group id.
     */
    ITask getFaceSampleList(String labelId, String AIGroupName, IFaceSampleCallback callback);

    /**
     * Takes many source label ids and one destination label id.
     */
    ITask mergeFaceLabel(List<String> sourceLabelIds, String destLabelId, IResultCallback callback);

    ITask setAIGroupInfo(String AiGroupId, String AIGroupName, IResultCallback callback);

    ITask setAutoInputFaceFlag(boolean autoInputFace, IResultCallback callback);

    ITask setFaceLabel(FaceLabelBean label, IResultCallback callback);

    /**
     * Applies one portraitId to every sample in the list.
     */
    ITask setFaceSamplesLabel(List<FaceSampleBean> faceSampleBeanList, String portraitId,
                              IResultCallback callback);

    AIInfoBean getAIInfo();
}
