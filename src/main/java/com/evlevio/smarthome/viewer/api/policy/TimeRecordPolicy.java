/*
 * Builds a scheduled recording policy for one device in the constructor. It finds the device's
 * record and snapshot IoT entries, copies the id, name, time window and week flag from the builder
 * into an opened TimePolicyBean, and then fills the output list according to the record type.
 * Local outputs are added only for IoT entries the device reports, while cloud outputs always use
 * IoT id 0. getTimePolicyBean returns that same bean.
 */
package com.evlevio.smarthome.viewer.api.policy;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean;
import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean;
import com.evlevio.smarthome.viewer.bean.output.OutputBean;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.RecordTypeTimeEnum;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class TimeRecordPolicy implements ITimeRecordPolicy {
    private TimePolicyBean timePolicy;
    private InnerIoTBean recordIoT;//录像IoT信息
    private InnerIoTBean snapIoT;//抓拍IoT信息

    /**
     * When several entries share a type, the last one found wins; a type that is never found
     * leaves its field null.
     */
    TimeRecordPolicy(String deviceId, RecordTypeTimeEnum type, ITimeRecordPolicy.Builder builder) {
        for (InnerIoTBean bean : ZJViewerSdk.getInstance().newIoTInstance(deviceId).getInnerIoTInfo().getIoTList()) {
            AIIoTTypeEnum iotType = bean.getIoTType();
            if (iotType == AIIoTTypeEnum.RECORD) {
                recordIoT = bean;
            } else if (iotType == AIIoTTypeEnum.SNAP_SHORT) {
                snapIoT = bean;
            }
        }

        timePolicy = new TimePolicyBean();
        timePolicy.setOpenFlag(true);
        timePolicy.setPolicyId(builder.getPolicyId());
        timePolicy.setPolicyName(builder.getPolicyName());
        timePolicy.setStartTime(builder.getStartTime());
        timePolicy.setEndTime(builder.getEndTime());
        timePolicy.setWeekFlag(builder.getWeekFlag());

        List<OutputBean> outputList = new ArrayList<>();
        // The local type gives only local outputs, the cloud type only cloud snap and cloud
        // record, and any other value, null included, gives local outputs followed by both cloud
        // ones.
        if (type == RecordTypeTimeEnum.LOCAL_RECORD_TIME_POLICY) {
            addLocalOutputs(builder, outputList);
        } else if (type == RecordTypeTimeEnum.CLOUD_RECORD_TIME_POLICY) {
            // The builder's picture interval is concatenated into the JSON text as is; the cloud
            // record duration is fixed at 600.
            addOutput(AIIoTTypeEnum.CLOUD_SNAP, "{\"PicType\":\"2\",\"Interval\":\"" + builder.getPicInterval() + "\",\"GifFlag\":\"0\"}", outputList);
            addOutput(AIIoTTypeEnum.CLOUD_RECORD, "{\"CtrlType\":\"1\",\"StreamID\":\"0\",\"Duration\":\"600\"}", outputList);

        } else {
            addLocalOutputs(builder, outputList);
            addOutput(AIIoTTypeEnum.CLOUD_SNAP, "{\"PicType\":\"2\",\"Interval\":\"" + builder.getPicInterval() + "\",\"GifFlag\":\"0\"}", outputList);
            addOutput(AIIoTTypeEnum.CLOUD_RECORD, "{\"CtrlType\":\"1\",\"StreamID\":\"0\",\"Duration\":\"600\"}", outputList);
        }
        timePolicy.setOutputList(outputList);
    }


    /**
     * The record output takes the record entry's own id and type and a fixed duration of 600, and
     * the snapshot output uses the builder's picture interval. Each is skipped when its entry was
     * not found, so this can add nothing.
     */
    private void addLocalOutputs(ITimeRecordPolicy.Builder builder, List<OutputBean> outputList) {
        if (recordIoT != null) {
            OutputBean outputBean = new OutputBean();
            outputBean.setIoTId(recordIoT.getIoTId());
            outputBean.setIoTType(recordIoT.getIoTType().intValue());
            outputBean.setParam("{\"CtrlType\":\"1\",\"StreamID\":\"0\",\"Duration\":\"600\"}");
            outputList.add(outputBean);
        }
        if (snapIoT != null) {
            OutputBean outputBean = new OutputBean();
            outputBean.setIoTId(snapIoT.getIoTId());
            outputBean.setIoTType(snapIoT.getIoTType().intValue());
            outputBean.setParam("{\"PicType\":\"2\",\"Interval\":\"" + builder.getPicInterval() + "\",\"GifFlag\":\"0\"}");
            outputList.add(outputBean);
        }
    }

    /**
     * Cloud outputs are not tied to a found IoT entry, so the id is always 0.
     */
    private static void addOutput(AIIoTTypeEnum type, String param, List<OutputBean> outputList) {
        OutputBean outputBean = new OutputBean();
        outputBean.setIoTId(0);
        outputBean.setIoTType(type.intValue());
        outputBean.setParam(param);
        outputList.add(outputBean);
    }

    @Override
    public TimePolicyBean getTimePolicyBean() {
        return timePolicy;
    }

    @Override
    public TimePolicyBean setEndTime(int time) {
        return timePolicy;
    }

    @Override
    public TimePolicyBean setStartTime(int time) {
        return timePolicy;
    }

    @Override
    public TimePolicyBean setWeekFlag(int flag) {
        return timePolicy;
    }
}
