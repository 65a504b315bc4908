/*
 * Face-recognition and AI-group operations for one device, bound to the device id given at
 * construction. Almost every method has the same shape: build a BaseTask, start it with a
 * RequestAction whose execute calls one NativeUser method with the stored device id plus the
 * caller's arguments, and return the task at once. setAutoInputFaceFlag goes through NativeCommand
 * instead. getAIInfo reads NativeDevice on the calling thread and returns a bean rather than a
 * task. delPeerAllAIData uses the gid passed in rather than the stored device id.
 */
package app.device;

import request.RequestAction;

import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.api.IZJViewerAI;
import com.evlevio.smarthome.viewer.api.impl.BaseTask;
import com.evlevio.smarthome.viewer.bean.config.AIInfoBean;
import com.evlevio.smarthome.viewer.bean.config.FaceLabelBean;
import com.evlevio.smarthome.viewer.bean.config.FaceSampleBean;
import com.evlevio.smarthome.viewer.business.impl.NativeCommand;
import com.evlevio.smarthome.viewer.business.impl.NativeDevice;
import com.evlevio.smarthome.viewer.business.impl.NativeUser;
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

public class FaceAiImpl implements IZJViewerAI {

    /**
     * Package-private; ViewerFactory.getAI builds a new instance on each call.
     */
    FaceAiImpl(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Read by each RequestAction below when its execute runs; it is assigned only in the
     * constructor.
     */
    private String deviceId;

    @Override
    public ITask addFaceSampleToLabel(String labelId, String peerId, String sampleId, IAddFaceSampleCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeUser.getInstance().addFaceSampleToLabel(deviceId, labelId, peerId, sampleId);
            }
        }, callback);
        return task;
    }

    @Override
    public ITask createAIGroup(String AIGroupName, ICreateAIGroupCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeUser.getInstance().createAIGroup(deviceId, AIGroupName);
            }
        }, callback);
        return task;
    }

    @Override
    public ITask createFaceLabel(String name, String portraitID, int faceLabelType, String infoList, String description, ICreateFaceLabelCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeUser.getInstance().createFaceLabel( deviceId,  name,  portraitID,  faceLabelType,  infoList,  description);
            }
        }, callback);
        return task;
    }

    @Override
    public ITask delPeerAllAIData(String gid, IResultCallback callback) {
        BaseTask baseTask = new BaseTask();
        baseTask.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeUser.getInstance().delPeerAllAIData(gid);
            }
        }, callback);
        return baseTask;
    }

    @Override
    public ITask deleteAIGroup(String AIGroupId, IResultCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeUser.getInstance().deleteAIGroup(deviceId, AIGroupId);
            }
        }, callback);
        return task;
    }

    @Override
    public ITask deleteFaceLabels(List<FaceLabelBean> labels, IResultCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeUser.getInstance().deleteFaceLabels(deviceId, labels);
            }
        }, callback);
        return task;
    }

    @Override
    public ITask deleteFaceSamples(List<FaceSampleBean> samples, IResultCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeUser.getInstance().deleteFaceSamples(deviceId,samples);
            }
        }, callback);
        return task;
    }

    @Override
    public ITask deployFaceSamples(List<FaceSampleBean> samples, IDeployFaceSampleCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeUser.getInstance().deployFaceSamples(deviceId,samples);
            }
        }, callback);
        return task;
    }

    @Override
    public ITask getAIGroupList(IGetAIGroupListCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeUser.getInstance().getAIGroupList(deviceId);
            }
        }, callback);
        return task;
    }

    @Override
    public ITask getFaceImage(String category, IFaceImageCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeUser.getInstance().downloadFaceImage(deviceId,category,"");
            }
        }, callback);
        return task;
    }

    @Override
    public ITask getFaceLabelInfo(String labelId, IFaceLabelInfoCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeUser.getInstance().getFaceLabelInfo(deviceId, labelId);
            }
        }, callback);
        return task;

    }

    @Override
    public ITask getFaceLabelList(int pageNo, int pageSize, String portraitID, IFaceLabelCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeUser.getInstance().getFaceLabelList(deviceId, pageNo,pageSize,portraitID);
            }
        }, callback);
        return task;
    }

    @Override
    public ITask getFaceSampleList(String labelId, String AIGroupName, IFaceSampleCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeUser.getInstance().getFaceSampleListByLabel(deviceId, labelId, AIGroupName);
            }
        }, callback);
        return task;
    }

    @Override
    public ITask mergeFaceLabel(List<String> sourceLabelIds, String destLabelId, IResultCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeUser.getInstance().mergeFaceLabel(deviceId,sourceLabelIds,destLabelId);
            }
        }, callback);
        return task;
    }

    @Override
    public ITask setAIGroupInfo(String AiGroupId, String AIGroupName, IResultCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeUser.getInstance().setAIGroupInfo(deviceId,AiGroupId,AIGroupName);
            }
        }, callback);
        return task;
    }

    @Override
    public ITask setAutoInputFaceFlag(boolean autoInputFace, IResultCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new RequestAction() {
            @Override
            public int execute() {
               return NativeCommand.getInstance().setAutoInputFaceFlag(deviceId,autoInputFace);
            }
        }, callback);
        return task;
    }

    @Override
    public ITask setFaceLabel(FaceLabelBean label, IResultCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeUser.getInstance().setFaceLabel(deviceId, label);
            }
        }, callback);
        return task;
    }

    @Override
    public ITask setFaceSamplesLabel(List<FaceSampleBean> faceSampleBeanList, String portraitId, IResultCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new RequestAction() {
            @Override
            public int execute() {
               return NativeUser.getInstance().setFaceSamplesLabel(deviceId, faceSampleBeanList, portraitId);
            }
        }, callback);
        return task;
    }


    @Override
    public AIInfoBean getAIInfo() {
        return NativeDevice.getInstance().getAIInfo(deviceId);
    }
}
