/*
 * Implements the device policy interface for one device: alarm, timer, record-time and fence
 * policies. Each write wraps a single NativeCommand call in a RequestAction, hands it with the
 * caller's callback to a new BaseTask through startRequest, and returns that task; reads go to
 * NativeDevice. getAlarmPolicyInfo merges the device's stored alarm policies with a default motion
 * alarm policy built locally. The typed overload and getRecordTimePolicy filter those reads by IoT
 * type or policy id. setRecordTimerPolicy may first resend the RECORD IoT's settings through the
 * SDK and submits the timer policy only after that succeeds.
 */
package app.device;

import android.text.TextUtils;

import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.api.IZJViewerPolicy;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.impl.BaseTask;
import com.evlevio.smarthome.viewer.api.policy.IMotionAlarmPolicy;
import com.evlevio.smarthome.viewer.api.policy.ITimeRecordPolicy;
import com.evlevio.smarthome.viewer.api.policy.MotionAlarmPolicy;
import com.evlevio.smarthome.viewer.api.policy.MotionAlarmPolicyBean;
import com.evlevio.smarthome.viewer.bean.config.AlarmPolicyBean;
import com.evlevio.smarthome.viewer.bean.config.FenceBean;
import com.evlevio.smarthome.viewer.bean.config.FenceInfoBean;
import com.evlevio.smarthome.viewer.bean.config.FencePointBean;
import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean;
import com.evlevio.smarthome.viewer.bean.config.PolicyEventBean;
import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean;
import com.evlevio.smarthome.viewer.bean.output.OutputBean;
import com.evlevio.smarthome.viewer.bean.prop.AlarmMotionProp;
import com.evlevio.smarthome.viewer.bean.prop.MotionNBean;
import com.evlevio.smarthome.viewer.business.impl.NativeCommand;
import com.evlevio.smarthome.viewer.business.impl.NativeDevice;
import com.evlevio.smarthome.viewer.callback.IModifyfenceResult;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum;
import com.evlevio.smarthome.viewer.constant.EventTypeID;
import com.evlevio.smarthome.viewer.constant.FenceDetectAbilityEnum;
import com.evlevio.smarthome.viewer.constant.RecordTypeTimeEnum;
import com.evlevio.smarthome.viewer.util.EventFilterCodec;
import com.torrelia.framwork.bean.prop.MotionProp;
import com.torrelia.framwork.bean.prop.RecordProp;
import com.evlevio.smarthome.viewer.util.ZJUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import request.RequestAction;

public class DevicePolicyManager implements IZJViewerPolicy {
    /**
     * Device id used by the alarm, timer and time-policy calls; the fence methods and getFenceInfo
     * use their own deviceId argument instead, which shadows this field.
     */
    private String deviceId;
    private final String tag = DevicePolicyManager.class.getSimpleName();

    public DevicePolicyManager(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Calls NativeCommand.addFenceCoordinate with the argument deviceId, the ability enum's int
     * value and the point list; the int returned from execute is what the BaseTask gets for this
     * request.
     */
    @Override
    public ITask addFenceCoordinate(final String deviceId, final List<FencePointBean> fencePoints,
                                    final FenceDetectAbilityEnum detectAbility, IModifyfenceResult callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeCommand.getInstance().addFenceCoordinate(deviceId,
                        detectAbility.intValue(), fencePoints);
            }
        }, callback);
        return task;
    }

    /**
     * Same task pattern as adding a fence, for the fence named by fenceId; the native call takes
     * fenceId before the ability value and points, unlike this method's parameter order.
     */
    @Override
    public ITask changeFenceCoordinate(final String deviceId, final int fenceId,
                                       final FenceDetectAbilityEnum detectAbility, final List<FencePointBean> fencePoints, IResultCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeCommand.getInstance().changeFenceCoordinate(deviceId, fenceId,
                        detectAbility.intValue(), fencePoints);
            }
        }, callback);
        return task;
    }

    @Override
    public ITask delFenceCoordinate(final String deviceId, final List<FenceInfoBean> fenceInfos, IResultCallback callback) {
        BaseTask task = new BaseTask();
        task.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeCommand.getInstance().delFenceCoordinate(deviceId, fenceInfos);
            }
        }, callback);
        return task;
    }

    /**
     * Deletes an alarm policy on the stored device; the IoT type goes down as its int value along
     * with both the policy id and the index.
     */
    @Override
    public ITask deleteAlarmPolicy(final AIIoTTypeEnum iotType, final long policyId, final int policyIndex, IResultCallback callback) {
        //删除报警策略
        BaseTask task = new BaseTask();
        task.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeCommand.getInstance().deleteAlarmPolicy(deviceId, iotType.intValue(), policyId, policyIndex);
            }
        }, callback);
        return task;
    }

    @Override
    public ITask deleteTimerPolicy(final int policyId, IResultCallback callback) {
        //删除定时策略
        BaseTask task = new BaseTask();
        task.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeCommand.getInstance().deleteTimerPolicy(deviceId, policyId);
            }
        }, callback);
        return task;
    }

    /**
     * 查询报警策略
     */
    @Override
    public List<AlarmPolicyBean> getAlarmPolicyInfo() {
        // Matching entries of the native list are changed in place through setters, and the
        // default policy may be appended to this same list object.
        List<AlarmPolicyBean> policyList = NativeDevice.getInstance().getAlarmPolicyInfo(deviceId);
        // A null read yields a new empty list, so no default is appended in that case and callers
        // never get null from here.
        if (policyList == null) {
            return new ArrayList<>();
        }
        // Default motion alarm policy built locally; its prop JSON and event list are what the
        // stored copy is completed from.
        AlarmPolicyBean bean = createAlarmPolicy();

        boolean findDefaultPolicy = false;
        // Every stored policy whose id equals the default's is merged, so duplicate entries with
        // that id are each completed.
        for (AlarmPolicyBean b : policyList) {
            if (bean != null && b != null && bean.getPolicyId() == b.getPolicyId()) {
                String prop = bean.getProp();
                String prop2 = b.getProp();
                boolean existMotion = false;
                boolean existHuman = false;
                boolean existFace = false;
                boolean existEBike = false;
                boolean existFence = false;
                // Section presence is a plain substring test on the raw JSON text, not a parsed
                // key lookup.
                if (!TextUtils.isEmpty(prop)) {
                    existMotion = prop.contains("Motion");
                    existHuman = prop.contains("Human");
                    existFace = prop.contains("Face");
                    existEBike = prop.contains("EBike");
                    existFence = prop.contains("Fence");
                }

                boolean existMotion2 = false;
                boolean existHuman2 = false;
                boolean existFace2 = false;
                boolean existEBike2 = false;
                boolean existFence2 = false;

                // A stored prop that is empty or not valid JSON is dropped and treated as having
                // no sections, so every section the default has gets added.
                if (TextUtils.isEmpty(prop2) || !ZJUtil.checkStringIsJson(prop2)) {
                    prop2 = "";
                } else {
                    existMotion2 = prop2.contains("Motion");
                    existHuman2 = prop2.contains("Human");
                    existFace2 = prop2.contains("Face");
                    existEBike2 = prop2.contains("EBike");
                    existFence2 = prop2.contains("Fence");
                }

                // An empty object is cleared too, so the splices below start from an empty string
                // rather than from braces.
                if (TextUtils.equals("{}", prop2)) {
                    prop2 = "";
                }

                // A missing section is spliced in by replacing "}}" with "}," and appending the
                // new key plus a closing brace, e.g. {"Human":{"Status":"1"}} becomes
                // {"Human":{"Status":"1"},"Motion":{...}}. The value comes from the default prop:
                // the trace bean when tracing is set, otherwise the N bean, otherwise a new
                // MotionNBean.
                if (existMotion && !existMotion2) {
                    String json = prop2.replace("}}", "},");
                    AlarmMotionProp motion = EventFilterCodec.fromJson(prop, AlarmMotionProp.class);
                    if (motion != null && motion.isMotionTrace()) {
                        json += "\"Motion\":" + EventFilterCodec.toJson(motion.getMotionTraceBean()) + "}";
                    } else if (motion != null) {
                        json += "\"Motion\":" + EventFilterCodec.toJson(motion.getMotionNBean()) + "}";
                    } else {
                        json += "\"Motion\":" + EventFilterCodec.toJson(new MotionNBean()) + "}";
                    }
                    prop2 = json;
                }

                // Human and Face use the same fallback order as Motion, except that when the
                // default prop cannot be decoded they use fixed JSON literals instead of an empty
                // bean.
                if (existHuman && !existHuman2) {
                    String json = prop2.replace("}}", "},");
                    AlarmMotionProp motion = EventFilterCodec.fromJson(prop, AlarmMotionProp.class);
                    if (motion != null && motion.isHumanTrace()) {
                        json += "\"Human\":" + EventFilterCodec.toJson(motion.getHumanTraceBean()) + "}";
                    } else if (motion != null) {
                        json += "\"Human\":" + EventFilterCodec.toJson(motion.getHumanNBean()) + "}";
                    } else {
                        json += "\"Human\":{\"Sensitive\":\"25\",\"Status\":\"0\",\"Interval\":\"30\"}}";
                    }
                    prop2 = json;
                }

                if (existFace && !existFace2) {
                    String json = prop2.replace("}}", "},");
                    AlarmMotionProp motion = EventFilterCodec.fromJson(prop, AlarmMotionProp.class);
                    if (motion != null && motion.isFaceTrace()) {
                        json += "\"Face\":" + EventFilterCodec.toJson(motion.getFaceTraceBean()) + "}";
                    } else if (motion != null) {
                        json += "\"Face\":" + EventFilterCodec.toJson(motion.getFaceNBean()) + "}";
                    } else {
                        json += "\"Face\":{\"Sensitive\":\"25\",\"Status\":\"0\",\"Interval\":\"30\",\"DiscernFlag\":\"1\"}}";
                    }
                    prop2 = json;
                }

                // EBike and Fence sections are always filled from fixed literals with Status "0";
                // Fence starts with an empty FenceID array.
                if (existEBike && !existEBike2) {
                    String json = prop2.replace("}}", "},");
                    json += "\"EBike\":{\"Sensitive\":\"25\",\"Status\":\"0\"}}";
                    prop2 = json;
                }

                if (existFence && !existFence2) {
                    String json = prop2.replace("}}", "},");
                    json += "\"Fence\":{\"Status\":\"0\",\"OnlyFlag\":\"0\",\"FenceID\":[]}}";
                    prop2 = json;
                }
                // The merged JSON is decoded once so that the event open flags below follow each
                // section's Status value.
                MotionProp mProp = EventFilterCodec.fromJson(prop2, MotionProp.class);
                List<PolicyEventBean> nullEvents = bean.getPolicyEventList();
                List<PolicyEventBean> events = b.getPolicyEventList();
                // When the device has events, the default's events are merged into them; otherwise
                // the default's event list replaces the missing or empty one.
                if (events != null && events.size() > 0) {
                    List<PolicyEventBean> tmp = new ArrayList<>();
                    for (PolicyEventBean nullEvent : nullEvents) {
                        boolean existsEvent = false;
                        for (PolicyEventBean event : events) {
                            // Device events of type MOTION, HUMAN_DETECT or FACE take their open
                            // flag from the matching section's Status, when that section decoded.
                            if (mProp != null) {
                                //移动、人形、人脸事件
                                if (EventTypeID.MOTION == event.getEventId() && mProp.getMotion() != null) {
                                    event.setOpenFlag(mProp.getMotion().getStatus());
                                } else if (EventTypeID.HUMAN_DETECT == event.getEventId() && mProp.getHuman() != null) {
                                    event.setOpenFlag(mProp.getHuman().getStatus());
                                } else if (EventTypeID.FACE == event.getEventId() && mProp.getFace() != null) {
                                    event.setOpenFlag(mProp.getFace().getStatus());
                                }
                            }
                            // Same event id: outputs of the default event whose IoT type is absent
                            // from the device event are appended, so existing outputs keep their
                            // settings; e.g. device types [A] and default types [A, B] add only B.
                            if (nullEvent.getEventId() == event.getEventId()) {
                                List<OutputBean> tmp2 = new ArrayList<>();
                                for (OutputBean nullOutBean : nullEvent.getOutputList()) {
                                    boolean flag = false;
                                    for (OutputBean outBean : event.getOutputList()) {
                                        if (nullOutBean.getIoTType() == outBean.getIoTType()) {
                                            flag = true;
                                        }
                                    }
                                    if (!flag) {
                                        tmp2.add(nullOutBean);
                                    }
                                }
                                event.getOutputList().addAll(tmp2);
                                existsEvent = true;
                            }
                        }
                        // Default events with no device counterpart are collected in tmp and added
                        // after the scan, because adding to events while iterating it with
                        // for-each would throw ConcurrentModificationException.
                        if (!existsEvent) {
                            tmp.add(nullEvent);
                        }
                    }
                    events.addAll(tmp);
                    b.setPolicyEventList(events);
                } else {
                    b.setPolicyEventList(nullEvents);
                }
                // The merged text is written back even when no section was added, so an invalid or
                // "{}" stored prop becomes the spliced sections, or an empty string when the
                // default has none.
                b.setProp(prop2);
                findDefaultPolicy = true;
            }
        }
        // Without a stored counterpart the locally built default is appended, so callers see the
        // default policy before the device stores one.
        if (!findDefaultPolicy) {
            policyList.add(bean);
        }
        return policyList;
    }

    //创建移动报警策略
    private AlarmPolicyBean createAlarmPolicy() {
        // A fresh MotionAlarmPolicy from an unconfigured builder supplies the defaults; each call
        // builds a new instance.
        MotionAlarmPolicy motionPolicy = new MotionAlarmPolicy(deviceId, new IMotionAlarmPolicy.Builder());
        return motionPolicy.getAlarmPolicyBean();
    }

    /**
     * Selects record time policies by id: cloud keeps TIME_RECORD_3 and TIME_RECORD_4, local keeps
     * TIME_RECORD_1 and TIME_RECORD_2, and all keeps ids from TIME_RECORD_1 to TIME_RECORD_4
     * inclusive. If nothing matches, one default policy is created through the SDK policy factory.
     */
    @Override
    public List<TimePolicyBean> getRecordTimePolicy(final RecordTypeTimeEnum rtte) {
        List<TimePolicyBean> policyList = getTimePolicyInfo();
        List<TimePolicyBean> list = new ArrayList<>();
        if (policyList != null) {
            // The first pass removes non-matching entries from the list that getTimePolicyInfo
            // returned, so the emptiness test below means no stored policy matched; for any other
            // enum value nothing is removed.
            Iterator<TimePolicyBean> iterator = policyList.iterator();
            while (iterator.hasNext()) {
                TimePolicyBean bean = iterator.next();
                if (rtte == RecordTypeTimeEnum.CLOUD_RECORD_TIME_POLICY &&
                        !(DefaultPolicyIDEnum.TIME_RECORD_3.intValue() == bean.getPolicyId() || DefaultPolicyIDEnum.TIME_RECORD_4.intValue() == bean.getPolicyId())) {
                    iterator.remove();
                } else if (rtte == RecordTypeTimeEnum.LOCAL_RECORD_TIME_POLICY &&
                        !(DefaultPolicyIDEnum.TIME_RECORD_1.intValue() == bean.getPolicyId() || DefaultPolicyIDEnum.TIME_RECORD_2.intValue() == bean.getPolicyId())) {
                    iterator.remove();
                } else if (rtte == RecordTypeTimeEnum.ALL_RECORD_TIME_POLICY &&
                        !(DefaultPolicyIDEnum.TIME_RECORD_1.intValue() <= bean.getPolicyId() && DefaultPolicyIDEnum.TIME_RECORD_4.intValue() >= bean.getPolicyId())) {
                    iterator.remove();
                }
            }
        }

        // Example: stored ids TIME_RECORD_1 and TIME_RECORD_3 with a cloud request leave only
        // TIME_RECORD_3, which is returned; with only TIME_RECORD_1 stored the list empties and a
        // default with TIME_RECORD_3 is built. Any request other than cloud gets a default with
        // TIME_RECORD_1.
        if (policyList == null || policyList.size() == 0) {
            list.add(rtte == RecordTypeTimeEnum.CLOUD_RECORD_TIME_POLICY ?
                    ZJViewerSdk.getInstance().getPolicyFactoryInstance().createTimeRecordPolicy(deviceId, rtte,
                            new ITimeRecordPolicy.Builder().policyId(DefaultPolicyIDEnum.TIME_RECORD_3.intValue())).getTimePolicyBean() :
                    ZJViewerSdk.getInstance().getPolicyFactoryInstance().createTimeRecordPolicy(deviceId, rtte,
                            new ITimeRecordPolicy.Builder().policyId(DefaultPolicyIDEnum.TIME_RECORD_1.intValue())).getTimePolicyBean());
        } else {
            // The second pass copies the survivors into the new list using the same tests; for an
            // enum value outside the three checked ones it adds nothing, so the result is empty
            // when stored policies exist.
            for (TimePolicyBean bean : policyList) {
                if (rtte == RecordTypeTimeEnum.CLOUD_RECORD_TIME_POLICY
                        && (DefaultPolicyIDEnum.TIME_RECORD_3.intValue() == bean.getPolicyId() || DefaultPolicyIDEnum.TIME_RECORD_4.intValue() == bean.getPolicyId())) {
                    list.add(bean);
                } else if (rtte == RecordTypeTimeEnum.LOCAL_RECORD_TIME_POLICY
                        && (DefaultPolicyIDEnum.TIME_RECORD_1.intValue() == bean.getPolicyId() || DefaultPolicyIDEnum.TIME_RECORD_2.intValue() == bean.getPolicyId())) {
                    list.add(bean);
                } else if (rtte == RecordTypeTimeEnum.ALL_RECORD_TIME_POLICY
                        && (DefaultPolicyIDEnum.TIME_RECORD_1.intValue() <= bean.getPolicyId() && DefaultPolicyIDEnum.TIME_RECORD_4.intValue() >= bean.getPolicyId())) {
                    list.add(bean);
                }
            }
        }
        return list;
    }

    @Override
    public ITask setAlarmPolicy(final AlarmPolicyBean alarmPolicy, IResultCallback callback) {
        //设置报警策略
        String json = EventFilterCodec.toJson(alarmPolicy);

        // The JSON text serves only this log line; the native call receives the bean itself.
        ZJLog.i(tag, "setAlarmPolicy:" + json);
        BaseTask task = new BaseTask();
        task.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeCommand.getInstance().setAlarmPolicy(deviceId, alarmPolicy);
            }
        }, callback);

        return task;
    }

    @Override
    public ITask setRecordTimerPolicy(final TimePolicyBean timePolicy, final IResultCallback callback) {
        // The first RECORD entry of the device's inner IoT list is taken; with no list or no such
        // entry, iot[0] stays null.
        final InnerIoTBean[] iot = new InnerIoTBean[1];
        final List<InnerIoTBean> innerIoTList = ZJViewerSdk.getInstance().newIoTInstance(deviceId).getInnerIoTInfo().getIoTList();
        if (innerIoTList != null && innerIoTList.size() > 0) {
            for (InnerIoTBean innerIoTBean : innerIoTList) {
                if (innerIoTBean.getIoTType() == AIIoTTypeEnum.RECORD) {
                    iot[0] = innerIoTBean;
                    break;
                }
            }
        }
        RecordProp prop = null;
        if (iot[0] != null) {
            prop = EventFilterCodec.fromJson(iot[0].getProp(), RecordProp.class);
        }
        // The record settings are resent when the prop is missing or has RecordFull true; a
        // missing prop gets loop recording on, stream 0 and the full flag off.
        if (prop == null || prop.getRecordFull()) {
            if (prop == null) {
                ZJLog.e(tag, "cant find Record IoT");
                prop = new RecordProp();
                prop.setRecordFull(false);
                prop.setStreamID(0);
                prop.setRecordLoop(true);
            } else {
                prop.setRecordFull(false);
            }
            // Serialised before the request so that onSuccess stores exactly the prop that was
            // sent.
            final String propJson = EventFilterCodec.toJson(prop);
            // The open flag is passed as true when no RECORD IoT exists.
            return ZJViewerSdk.getInstance()
                    .newDeviceInstance(deviceId)
                    .setRecordProp(iot[0] == null || iot[0].getOpenFlag(),
                            prop.getRecordLoop(),
                            prop.getRecordFull(),
                            prop.getStreamID(), new IResultCallback() {
                        // On error nothing further runs: the timer policy is not sent and the
                        // caller's callback is not called.
                        @Override
                        public void onError(int code) {

                        }

                        // Writes the sent prop into the first RECORD entry of the held IoT list,
                        // then chains setTimerPolicy with the caller's callback; the ITask the
                        // caller got back is the setRecordProp task, not the timer task.
                        @Override
                        public void onSuccess() {
                            for (InnerIoTBean innerIoTBean : innerIoTList) {
                                if (innerIoTBean.getIoTType() == AIIoTTypeEnum.RECORD) {
                                    innerIoTBean.setProp(propJson);
                                    break;
                                }
                            }
                            setTimerPolicy(timePolicy, callback);
                        }
                    });
        } else {
            // The record prop already decodes with RecordFull false, so the timer policy is
            // submitted directly.
            return setTimerPolicy(timePolicy, callback);
        }
    }

    @Override
    public ITask setTimerPolicy(final TimePolicyBean timePolicy, IResultCallback callback) {
        //设定策略
        BaseTask task = new BaseTask();
        task.startRequest(new RequestAction() {
            @Override
            public int execute() {
                return NativeCommand.getInstance().setTimerPolicy(deviceId, timePolicy);
            }
        }, callback);
        return task;
    }

    /**
     * Returns null when the merged alarm read is empty, which happens when the native read was
     * null. Only MOTION is handled: matching policies are copied field by field into
     * MotionAlarmPolicyBean objects, and any other type gives an empty list.
     */
    @Override
    public List getAlarmPolicyInfo(AIIoTTypeEnum aiitte) {
        List<AlarmPolicyBean> policys = getAlarmPolicyInfo();
        if (policys == null || policys.size() == 0) {
            return null;
        }
        List<AlarmPolicyBean> list = new ArrayList<>();
        switch (aiitte) {
            case MOTION:
                for (AlarmPolicyBean policy : policys) {
                    if (policy.getIoTType() == aiitte.intValue()) {
                        MotionAlarmPolicyBean bean = new MotionAlarmPolicyBean(deviceId);
                        bean.setPolicyId(policy.getPolicyId());
                        bean.setPolicyName(policy.getPolicyName());
                        bean.setIoTType(policy.getIoTType());
                        bean.setIoTId(policy.getIoTId());
                        bean.setProp(policy.getProp());
                        bean.setOpenFlag(policy.isOpenFlag());
                        bean.setPolicyEventList(policy.getPolicyEventList());
                        list.add(bean);
                    }
                }
                break;
            default:
                break;
        }
        return list;
    }

    @Override
    public FenceBean getFenceInfo(String deviceId) {
        //设备围栏设置
        return NativeDevice.getInstance().getFenceInfo(deviceId);
    }

    /**
     * Raw native list; getRecordTimePolicy removes entries from the list this returns.
     */
    @Override
    public List<TimePolicyBean> getTimePolicyInfo() {
        //设备计划策略信息
        return NativeDevice.getInstance().getTimePolicyInfo(deviceId);
    }

}
