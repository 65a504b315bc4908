/*
 * Time-based recording policy that defaults to closed, every weekday bit set, and seconds 0
 * through 86399. It starts with three outputs: local record, snapshot and cloud record. Each
 * duration setter keeps its field and the matching output's JSON param in step, creating that
 * output if the list lacks it.
 */
package com.evlevio.smarthome.viewer.api.policy;

import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean;
import com.evlevio.smarthome.viewer.bean.output.OutputBean;
import com.evlevio.smarthome.viewer.bean.output.RecordOutputParam;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum;
import com.evlevio.smarthome.viewer.util.EventFilterCodec;

import java.util.ArrayList;
import java.util.List;

public class TimeRecordPolicyBean extends TimePolicyBean {

    /**
     * Field initializers run before the constructor body, so createDefaultOutputs writes Duration
     * 6000 into the RECORD param and 600 into the CLOUD_RECORD param.
     */
    private int recordDuration = 6000;

    private int cloudRecordDuration = 600;

    public TimeRecordPolicyBean() {
        policyId = DefaultPolicyIDEnum.TIME_RECORD_1.intValue();
        policyName = "TimeRecordPolicy";
        openFlag = false;
        // 0x7F sets all seven low bits of weekFlag.
        weekFlag = 0x7F;
        startTime = 0;
        // 24 * 60 * 60 - 1 = 86399, the last second of a day counted from 0.
        endTime = 24 * 60 * 60 - 1;
        outputList = createDefaultOutputs();
    }

    /**
     * 查找指定类型的输出，不存在则创建并加入输出列表
     */
    private OutputBean findOrCreateOutput(AIIoTTypeEnum type) {
        // A null list is rebuilt from the defaults first, and those defaults read the current
        // duration fields.
        if (outputList == null) {
            outputList = createDefaultOutputs();
        }
        // Returns the first output with a matching IoT type; otherwise it appends a new one with
        // IoT id 0 and no param set.
        for (OutputBean bean : outputList) {
            if (type.intValue() == bean.getIoTType()) {
                return bean;
            }
        }
        OutputBean bean = new OutputBean();
        bean.setIoTType(type.intValue());
        bean.setIoTId(0L);
        outputList.add(bean);
        return bean;
    }

    public void setCloudRecordDuration(int cloudRecordDuration) {
        this.cloudRecordDuration = cloudRecordDuration;
        OutputBean outputBean = findOrCreateOutput(AIIoTTypeEnum.CLOUD_RECORD);
        RecordOutputParam param = outputBean.getParamObj(RecordOutputParam.class);
        // A freshly created output may yield no param object, so a new RecordOutputParam is used;
        // the whole param string is then replaced by its JSON.
        if (param == null) {
            param = new RecordOutputParam();
        }
        param.setDuration(cloudRecordDuration);
        outputBean.setParam(EventFilterCodec.toJson(param));
    }

    /**
     * Example: setRecordDuration(3000) on a new bean stores 3000, finds the default RECORD output,
     * sets its param duration to 3000 and writes the JSON back.
     */
    public void setRecordDuration(int duration) {
        this.recordDuration = duration;
        OutputBean outputBean = findOrCreateOutput(AIIoTTypeEnum.RECORD);
        RecordOutputParam param = outputBean.getParamObj(RecordOutputParam.class);
        if (param == null) {
            param = new RecordOutputParam();
        }
        param.setDuration(duration);
        outputBean.setParam(EventFilterCodec.toJson(param));
    }

    private List<OutputBean> createDefaultOutputs() {
        List<OutputBean> list = new ArrayList<>();

        OutputBean videoOutputBean = new OutputBean();
        videoOutputBean.setIoTId(0L);
        videoOutputBean.setIoTType(AIIoTTypeEnum.RECORD.intValue());
        videoOutputBean.setParam("{" +
                "\"CtrlType\":\"1\"," +
                "\"StreamID\":\"0\"," +
                "\"Duration\":\"" + recordDuration + "\"" +
                "}");
        list.add(videoOutputBean);

        OutputBean imageOutputCapture = new OutputBean();
        imageOutputCapture.setIoTId(0L);
        imageOutputCapture.setIoTType(AIIoTTypeEnum.SNAP_SHORT.intValue());
        // The snapshot output has no setter here, so its Interval 180 and other values stay as
        // written unless outputList is changed some other way.
        imageOutputCapture.setParam("{" +
                "\"PicType\":\"2\"," +
                "\"Interval\":\"180\"," +
                "\"GifFlag\":\"0\"" +
                "}");
        list.add(imageOutputCapture);

        OutputBean cloudRecordBean = new OutputBean();
        cloudRecordBean.setIoTId(0L);
        cloudRecordBean.setIoTType(AIIoTTypeEnum.CLOUD_RECORD.intValue());
        cloudRecordBean.setParam("{" +
                "\"CtrlType\":\"1\"," +
                "\"StreamID\":\"0\"," +
                "\"Duration\":\"" + cloudRecordDuration + "\"" +
                "}");
        list.add(cloudRecordBean);
        return list;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Returns the stored field, not a value parsed back from the output param.
     */
    public int getCloudRecordDuration() {
        return cloudRecordDuration;
    }

    public int getRecordDuration() {
        return recordDuration;
    }
}
