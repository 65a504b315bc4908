/*
 * Builds a default motion-alarm policy for one device in the constructor and then hands that
 * policy out. The constructor reads the device's fence info and inner IoT list, and picks the
 * MOTION entry, or builds one with id 0 if there is none. It checks which detection kinds the
 * entry's prop text names and assembles a JSON prop with one default block per kind. It then
 * attaches one policy event per supported kind, and all of these events share the list from
 * getDefaultOutputList. That list combines the device's capability flags, the builder's enable
 * switches and the fixed JSON parameters from getDefaultOutput.
 */
package com.evlevio.smarthome.viewer.api.policy;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.AlarmPolicyBean;
import com.evlevio.smarthome.viewer.bean.config.FenceBean;
import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean;
import com.evlevio.smarthome.viewer.bean.config.InnerIoTInfo;
import com.evlevio.smarthome.viewer.bean.config.PolicyEventBean;
import com.evlevio.smarthome.viewer.bean.output.EventOutputParam;
import com.evlevio.smarthome.viewer.bean.output.OutputBean;
import com.evlevio.smarthome.viewer.bean.prop.AlarmMotionProp;
import com.evlevio.smarthome.viewer.bean.prop.FaceTraceBean;
import com.evlevio.smarthome.viewer.bean.prop.HumanTraceBean;
import com.evlevio.smarthome.viewer.bean.prop.MotionNBean;
import com.evlevio.smarthome.viewer.bean.prop.MotionTraceBean;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.EventTypeID;
import com.evlevio.smarthome.viewer.constant.MotionEventIDEnum;
import com.evlevio.smarthome.viewer.util.EventFilterCodec;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class MotionAlarmPolicy implements IMotionAlarmPolicy {
    private String deviceId;
    /**
     * Kept after construction because getDefaultOutputList reads its support flags.
     */
    private InnerIoTInfo innerIoTInfo;
    private InnerIoTBean motionIoT;//移動偵測IoT信息
    private FenceBean fenceInfo;//電子圍欄信息
    /**
     * Built once in the constructor; the getter returns this same instance, so callers that change
     * it change this object's state.
     */
    private AlarmPolicyBean alarmPolicy;
    /**
     * Read in the constructor for the policy id and name, and again in getDefaultOutputList for
     * the enable switches.
     */
    private IMotionAlarmPolicy.Builder builder;

    public MotionAlarmPolicy(@NonNull String deviceId, @NonNull IMotionAlarmPolicy.Builder builder) {
        this.builder = builder;
        this.deviceId = deviceId;
        this.fenceInfo = ZJViewerSdk.getInstance().newPolicyInstance(deviceId).getFenceInfo(deviceId);
        innerIoTInfo = ZJViewerSdk.getInstance().newIoTInstance(deviceId).getInnerIoTInfo();
        // If several entries have the MOTION type, the loop keeps the last one.
        for (InnerIoTBean bean : innerIoTInfo.getIoTList()) {
            if (bean.getIoTType() == AIIoTTypeEnum.MOTION) {
                motionIoT = bean;
            }
        }
        // Without a MOTION entry, a new one with id 0 is built so that getProp and getIoTType
        // below need no null checks; its prop is not set here.
        if (motionIoT == null) {
            motionIoT = new InnerIoTBean();
            motionIoT.setIoTType(AIIoTTypeEnum.MOTION.intValue());
            motionIoT.setIoTId(0);
        }
        boolean supportMotion = false;
        boolean supportHuman = false;
        boolean supportFace = false;
        boolean supportEBike = false;
        boolean supportFence = false;
        String prop = motionIoT.getProp();
        // Support is decided by a plain substring search on the raw prop text, not by parsing, so
        // "Human" appearing anywhere counts; a null or empty prop leaves all five flags false.
        if (!TextUtils.isEmpty(prop)) {
            supportMotion = prop.contains("Motion");
            supportHuman = prop.contains("Human");
            supportFace = prop.contains("Face");
            supportEBike = prop.contains("EBike");
            supportFence = prop.contains("Fence");
        }
        // The same prop is also parsed as AlarmMotionProp; a null result turns off all three
        // upgrade choices below.
        AlarmMotionProp alarmMotionProp = EventFilterCodec.fromJson(motionIoT.getProp(), AlarmMotionProp.class);
        boolean upgradeEvent = alarmMotionProp != null && alarmMotionProp.isMotionTrace();
        boolean upgradeHuman = alarmMotionProp != null && alarmMotionProp.isHumanTrace();
        // Face uses the trace form whenever parsing returned an object, while Motion and Human
        // each need their own trace flag.
        boolean upgradeFace = alarmMotionProp != null;
        //默认值主要数值构造
        String alarmPolicyProp = "";
        // Motion is always the first key; its default values come from either the trace bean or
        // the plain bean.
        if (upgradeEvent) {
            MotionTraceBean motionTrace = new MotionTraceBean();
            alarmPolicyProp = "{\"Motion\":" + EventFilterCodec.toJson(motionTrace) + "}";
        } else {
            MotionNBean motionNew = new MotionNBean();
            alarmPolicyProp = "{\"Motion\":" + EventFilterCodec.toJson(motionNew) + "}";
        }

        // Each appended block relies on the text ending in "}}": turning it into "}," reopens the
        // outer object, and then the new key plus a closing "}}" are added. With flat inner
        // blocks, {"Motion":{...}} becomes {"Motion":{...},"Human":{...}}.
        if (supportHuman) {
            alarmPolicyProp = alarmPolicyProp.replace("}}", "},");
            if (upgradeHuman) {
                HumanTraceBean humanTrace = new HumanTraceBean();
                alarmPolicyProp = alarmPolicyProp + "\"Human\":" + EventFilterCodec.toJson(humanTrace) + "}";
            } else {
                // Fixed default used when the prop lacks the human-trace flag: sensitivity 25,
                // status 0, interval 30, all written as strings.
                alarmPolicyProp = alarmPolicyProp + "\"Human\":{\"Sensitive\":\"25\",\"Status\":\"0\",\"Interval\":\"30\"}}";
            }
        }
        if (supportFace) {
            alarmPolicyProp = alarmPolicyProp.replace("}}", "},");
            if (upgradeFace) {
                FaceTraceBean faceTrace = new FaceTraceBean();
                alarmPolicyProp = alarmPolicyProp + "\"Face\":" + EventFilterCodec.toJson(faceTrace) + "}";
            } else {
                alarmPolicyProp = alarmPolicyProp + "\"Face\":{\"Sensitive\":\"25\",\"Status\":\"0\",\"Trace\":\"0\",\"Interval\":\"30\",\"DiscernFlag\":\"1\"}}";
            }
        }
        // EBike and Fence have no trace variant and always get fixed defaults.
        if (supportEBike) {
            alarmPolicyProp = alarmPolicyProp.replace("}}", "},");
            alarmPolicyProp = alarmPolicyProp + "\"EBike\":{\"Sensitive\":\"25\",\"Status\":\"0\"}}";
        }
        if (supportFence) {
            alarmPolicyProp = alarmPolicyProp.replace("}}", "},");
            // The fence block starts with status 0 and an empty FenceID array.
            alarmPolicyProp = alarmPolicyProp + "\"Fence\": {\"Status\": \"0\",\"OnlyFlag\": \"0\",\"FenceID\":[]}}";
        }

        // The policy is created with its open flag off and carries the motion entry's type and id,
        // so with no MOTION entry it targets id 0.
        alarmPolicy = new AlarmPolicyBean();
        alarmPolicy.setOpenFlag(false);
        alarmPolicy.setIoTType(motionIoT.getIoTType().intValue());
        alarmPolicy.setIoTId(motionIoT.getIoTId());
        alarmPolicy.setPolicyId(builder.getPolicyId());
        alarmPolicy.setPolicyName(builder.getPolicyName());
        alarmPolicy.setProp(alarmPolicyProp);

        // One list instance is shared by every event below, so a change made through one event
        // shows in all of them.
        List<OutputBean> outputList = getDefaultOutputList();

        // Events are added in a fixed order: Human, Face, EBike, Motion, then fence events. Motion
        // gets an event only when its name appears in the prop.
        List<PolicyEventBean> policyEventList = new ArrayList<>();
        if (supportHuman) {
            PolicyEventBean policyEvent = new PolicyEventBean();
            policyEvent.setEventId(EventTypeID.HUMAN_DETECT);
            policyEvent.setOutputList(outputList);
            policyEventList.add(policyEvent);
        }
        if (supportFace) {
            PolicyEventBean policyEvent = new PolicyEventBean();
            policyEvent.setEventId(EventTypeID.FACE);
            policyEvent.setOutputList(outputList);
            policyEventList.add(policyEvent);
        }
        if (supportEBike) {
            PolicyEventBean policyEvent = new PolicyEventBean();
            policyEvent.setEventId(EventTypeID.ELECTRIC_VEHICLE);
            policyEvent.setOutputList(outputList);
            policyEventList.add(policyEvent);
        }
        if (supportMotion) {
            PolicyEventBean policyEvent = new PolicyEventBean();
            policyEvent.setOutputList(outputList);
            policyEvent.setEventId(EventTypeID.MOTION);
            policyEventList.add(policyEvent);
        }
        // Fence events need the Fence flag and fence info with a nonzero mode and a nonzero
        // direction ability; otherwise none are added.
        if (supportFence && fenceInfo != null && fenceInfo.getFenceMode() != 0 &&
                fenceInfo.getDirectAbility() != 0) {
            // Mode 1 maps direction ability 1 to a fence-in event, 2 to fence-out and 3 to both,
            // fence-out first; any other value adds nothing.
            if (fenceInfo.getFenceMode() == 1) {
                // 电子围栏方向区分,fenceMode为1
                switch (fenceInfo.getDirectAbility()) {
                    case 1:
                        if (supportFence) {
                            PolicyEventBean policyEvent = new PolicyEventBean();
                            policyEvent.setEventId(EventTypeID.MOTION_EVENT_FENCE_IN);
                            policyEvent.setOutputList(outputList);
                            policyEventList.add(policyEvent);
                        }
                        break;
                    case 2:
                        if (supportFence) {
                            PolicyEventBean policyEvent = new PolicyEventBean();
                            policyEvent.setEventId(EventTypeID.MOTION_EVENT_FENCE_OUT);
                            policyEvent.setOutputList(outputList);
                            policyEventList.add(policyEvent);
                        }
                        break;
                    case 3:
                        if (supportFence) {
                            PolicyEventBean policyEvent_In = new PolicyEventBean();
                            policyEvent_In.setEventId(EventTypeID.MOTION_EVENT_FENCE_OUT);
                            policyEvent_In.setOutputList(outputList);

                            PolicyEventBean policyEvent_Out = new PolicyEventBean();
                            policyEvent_Out.setEventId(EventTypeID.MOTION_EVENT_FENCE_IN);
                            policyEvent_Out.setOutputList(outputList);

                            policyEventList.add(policyEvent_In);
                            policyEventList.add(policyEvent_Out);
                        }
                        break;
                }
            } else {
                // 電子圍欄不区分方向，全部一起。
                PolicyEventBean policyEvent = new PolicyEventBean();
                policyEvent.setOutputList(outputList);
                // For any directAbility other than 1 or 2, no event id is set, so no event is
                // added below.
                switch (fenceInfo.getDirectAbility()) {
                    case 1:
                        // This branch takes its ids from MotionEventIDEnum int values, while mode
                        // 1 uses EventTypeID constants.
                        policyEvent.setEventId(MotionEventIDEnum.MOTION_EVENT_FENCE_IN.intValue());
                        break;
                    case 2:
                        policyEvent.setEventId(MotionEventIDEnum.MOTION_EVENT_FENCE_OUT.intValue());
                        break;
                    default:
                        policyEvent = null;
                        break;
                }
                if (supportFence && policyEvent != null) {
                    policyEventList.add(policyEvent);
                }
            }
        }
        alarmPolicy.setPolicyEventList(policyEventList);
    }

    @Override
    public OutputBean getDefaultOutput(AIIoTTypeEnum type) {
        ZJViewerSdk.getInstance().getOldInstance().isOldDevice(deviceId);
        switch (type) {
            case RECORD://本地录像默认30s
                return new OutputBean(AIIoTTypeEnum.RECORD.intValue(), 0, "{\"CtrlType\":\"1\",\"StreamID\":\"0\",\"Duration\":\"30\"}");
            case BUZZER://蜂鳴器響起默認1次
                return new OutputBean(AIIoTTypeEnum.BUZZER.intValue(), 0, "{\"CtrlType\":\"0\",\"AlarmType\":\"1000\",\"SoundType\":\"2\",\"SoundName\":\"\",\"LoopCnt\":\"1\"}");
            case SNAP_SHORT:
                return new OutputBean(AIIoTTypeEnum.SNAP_SHORT.intValue(), 0, "{\"PicType\":\"2\",\"Interval\":\"\",\"GifFlag\":\"0\"}");
            case EVENT:
                EventOutputParam eventOutputParam = new EventOutputParam();
                // Event defaults: push flag 7, SMS and email on, interval 0, a window from 0 to
                // 24*3600 = 86400, span flag set, and week mask 127, which has the lowest seven
                // bits set.
                eventOutputParam.setPushFlag(7);
                eventOutputParam.setSMSFlag(true);
                eventOutputParam.setEmailFlag("1");
                eventOutputParam.setInterval(0);
                eventOutputParam.setStartTime(0);
                eventOutputParam.setEndTime(24 * 3600);
                eventOutputParam.setSpanFlag(true);
                eventOutputParam.setWeek(127);
                return new OutputBean(AIIoTTypeEnum.EVENT.intValue(), 0, EventFilterCodec.toJson(eventOutputParam));
            case CLOUD_SNAP:
                return new OutputBean(AIIoTTypeEnum.CLOUD_SNAP.intValue(), 0, "{\"PicType\":\"2\",\"Interval\":\"\",\"GifFlag\":\"1\"}");
            case CLOUD_RECORD:
                return new OutputBean(AIIoTTypeEnum.CLOUD_RECORD.intValue(), 0, "{\"CtrlType\":\"1\",\"StreamID\":\"0\",\"Duration\":\"30\"}");
            case ALARM_LAMP:
                return new OutputBean(AIIoTTypeEnum.ALARM_LAMP.intValue(), 0, "{\"CtrlType\":\"1\",\"Duration\":\"15\"}");
        }
        return new OutputBean();
    }

    @Override
    public List<OutputBean> getDefaultOutputList() {
        List<OutputBean> outputList = new ArrayList<>();
        if (innerIoTInfo.isSupportBuzzer() && builder.isEnableBuzzer()) {
            outputList.add(getDefaultOutput(AIIoTTypeEnum.BUZZER));
        }
        if (innerIoTInfo.isSupportRecord() && builder.isEnableRecord()) {
            outputList.add(getDefaultOutput(AIIoTTypeEnum.RECORD));
        }
        if (innerIoTInfo.isSupportSnapJpg() && builder.isEnableSnap()) {
            outputList.add(getDefaultOutput(AIIoTTypeEnum.SNAP_SHORT));
        }
        if (innerIoTInfo.isSupportEvent() && builder.isEnableEvent()) {
            outputList.add(getDefaultOutput(AIIoTTypeEnum.EVENT));
        }
        outputList.add(getDefaultOutput(AIIoTTypeEnum.CLOUD_SNAP));
        outputList.add(getDefaultOutput(AIIoTTypeEnum.CLOUD_RECORD));
        return outputList;
    }


    @Override
    public AlarmPolicyBean getAlarmPolicyBean() {
        // Returns the instance built in the constructor, not a copy.
        return alarmPolicy;
    }

    @Override
    public AlarmPolicyBean setInterval(int interval) {
        return alarmPolicy;
    }

    @Override
    public AlarmPolicyBean setSensitive(int interval) {
        return alarmPolicy;
    }
}
