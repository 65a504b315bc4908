/*
 * Lets the user pick how many times the buzzer alarm repeats, from 1 to 5, and then either saves
 * that count to the device's motion-alarm policy or hands it back to the calling activity. The
 * arguments read in onCreate pick the mode. With isNotSave set, the count is returned as the
 * "task_count" extra. Otherwise savePolicy writes it into the buzzer outputs of the policy through
 * the SDK and, on success, copies it into MotionAlarmConfig and DeviceConfigManager. onCreate must
 * run before createContentView, since setupRecyclerView reads deviceId, notSave and loopCnt to
 * choose the first checked row.
 */
package com.torrelia.prompttone.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.policy.IMotionAlarmPolicy;
import com.evlevio.smarthome.viewer.bean.config.AlarmPolicyBean;
import com.evlevio.smarthome.viewer.bean.config.PolicyEventBean;
import com.evlevio.smarthome.viewer.bean.output.OutputBean;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum;
import com.evlevio.smarthome.viewer.constant.EventTypeID;
import com.torrelia.framwork.base.BaseFragment;
import com.torrelia.framwork.bean.TitleStatus;
import com.torrelia.framwork.bean.output.BuzzerOutputParam;
import com.torrelia.framwork.manager.DeviceConfigManager;
import com.torrelia.framwork.manager.MotionAlarmConfig;
import com.torrelia.framwork.network.JsonSerializer;
import com.torrelia.framwork.utiles.ToastUtils;
import com.torrelia.prompttone.R;

import java.util.ArrayList;
import java.util.List;

import adapter.CycleOptionAdapter;
import model.CycleOption;
import t6.ItemClickListener;

/**
 * Acts as its own click listener for the list rows, so a tapped row updates temp and the save
 * button.
 */
public class CycleNumFragment extends BaseFragment implements ItemClickListener<CycleOption> {
    private RecyclerView recyclerView;
    private CycleOptionAdapter adapter;
    private List<CycleOption> options;

    private TextView rightView;
    /**
     * Option the user last tapped; null until onItemClick runs, and while it is null onRightClick
     * does nothing.
     */
    private CycleOption temp;
    private String deviceId;
    /**
     * One-based count of the row shown checked; createCycleOptions turns 0 into 1, and a value
     * above 5 leaves no row checked.
     */
    private int selectedIndex;
    private int loopCnt;
    /**
     * Event whose buzzer output is edited; -1 sends savePolicy down the path that edits both
     * motion and human-detect events.
     */
    private int eventId;
    /**
     * When true, nothing is written to the device and the picked count is only returned to the
     * caller.
     */
    private boolean notSave;


    /**
     * Finds the MOTION_ALARM policy in the SDK's list, or builds a default one if there is none.
     * If the policy has no events, it takes the events of a freshly created default policy. It
     * then sets loopCnt on every BUZZER output of each MOTION or HUMAN_DETECT event.
     */
    @NonNull
    private AlarmPolicyBean getMotionAlarmPolicy(int loopCnt) {
        AlarmPolicyBean alarmPolicy = null;
        List<AlarmPolicyBean> policyList = ZJViewerSdk.getInstance().newPolicyInstance(deviceId).getAlarmPolicyInfo();
        if (policyList != null && policyList.size() > 0) {
            for (AlarmPolicyBean policy : policyList) {
                if (policy.getPolicyId() == DefaultPolicyIDEnum.MOTION_ALARM.intValue()) {
                    alarmPolicy = policy;
                    break;
                }
            }
        }
        //策略不存在时,创建一个默认策略
        if (alarmPolicy == null) {
            alarmPolicy = ZJViewerSdk.getInstance().getPolicyFactoryInstance()
                    .createMotionAlarmPolicy(deviceId, new IMotionAlarmPolicy.Builder()
                            .policyId(DefaultPolicyIDEnum.MOTION_ALARM.intValue()))
                    .getAlarmPolicyBean();
        }
        //自动创建默认事件
        List<PolicyEventBean> policyEventList = alarmPolicy.getPolicyEventList();
        if (policyEventList == null || policyEventList.size() == 0) {
            policyEventList = ZJViewerSdk.getInstance().getPolicyFactoryInstance().
                    createMotionAlarmPolicy(deviceId).getAlarmPolicyBean().getPolicyEventList();
        }
        if (policyEventList != null && policyEventList.size() > 0) {
            for (PolicyEventBean eb : policyEventList) {
                if (eb.getEventId() == EventTypeID.MOTION
                        || eb.getEventId() == EventTypeID.HUMAN_DETECT) {
                    List<OutputBean> outputList = eb.getOutputList();
                    if (outputList != null && outputList.size() > 0) {
                        for (OutputBean o : outputList) {
                            if (o.getIoTType() == AIIoTTypeEnum.BUZZER.intValue()) {
                                BuzzerOutputParam param = JsonSerializer.fromJson(o.getParam(), BuzzerOutputParam.class);
                                // A param that fails to parse starts over with ctrlType "0" and
                                // the policy's IoT type as alarm type before the count is set.
                                if (param == null) {
                                    param = new BuzzerOutputParam();
                                    param.setCtrlType("0");
                                    param.setAlarmType(String.valueOf(alarmPolicy.getIoTType()));
                                }
                                param.setLoopCnt(String.valueOf(loopCnt));
                                o.setParam(JsonSerializer.toJson(param));
                            }
                        }
                    }
                }
            }
        }
        // Needed because policyEventList may be the default list rather than the policy's own, and
        // the change must travel with the returned bean.
        alarmPolicy.setPolicyEventList(policyEventList);
        return alarmPolicy;
    }

    /**
     * Values come from list.size() + 1, so row i holds "i"; for example, selectedIndex 3 marks
     * only the row "3".
     */
    private List<CycleOption> createCycleOptions() {
        List<CycleOption> list = new ArrayList<>();
        int maxCnt = 5;
        for (int i = 1; i <= maxCnt; i++) {
            CycleOption cycleOption = new CycleOption();
            cycleOption.setValue(String.valueOf(list.size() + 1));
            if (selectedIndex == 0) {
                selectedIndex = 1;
            }
            if (selectedIndex == i) {
                cycleOption.setSelected(true);
            }
            list.add(cycleOption);
        }
        return list;
    }

    /**
     * Changes the buzzer count only on the event whose id equals eventId, inside the existing
     * MOTION_ALARM policy. Unlike getMotionAlarmPolicy it creates no defaults and returns null
     * when that policy is absent.
     */
    private AlarmPolicyBean updateExistingPolicy(int loopCnt) {
        List<AlarmPolicyBean> policyList = ZJViewerSdk.getInstance().newPolicyInstance(deviceId).getAlarmPolicyInfo();
        AlarmPolicyBean alarmPolicyBean = null;
        for (AlarmPolicyBean bean : policyList) {
            if (bean.getPolicyId() == DefaultPolicyIDEnum.MOTION_ALARM.intValue()) {
                List<PolicyEventBean> policyEventList = bean.getPolicyEventList();
                for (PolicyEventBean e : policyEventList) {
                    if (eventId == e.getEventId()) {
                        List<OutputBean> outputList = e.getOutputList();
                        for (OutputBean o : outputList) {
                            if (o.getIoTType() == AIIoTTypeEnum.BUZZER.intValue()) {
                                BuzzerOutputParam param = o.getParamObj(BuzzerOutputParam.class);
                                param.setLoopCnt(String.valueOf(loopCnt));
                                o.setParam(JsonSerializer.toJson(param));
                            }
                        }
                    }
                }
                alarmPolicyBean = bean;
                break;
            }
        }
        return alarmPolicyBean;
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Must come before createCycleOptions so that selectedIndex already holds the stored or
        // passed count when rows are marked.
        applySelection(true);
        options = createCycleOptions();
        adapter = new CycleOptionAdapter(getActivity(), options);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * With init true it only sets selectedIndex. With init false it commits temp: it saves to the
     * device, or returns the count and finishes the activity.
     */
    private void applySelection(boolean init) {
        if (!notSave) {
            if (init) {//获取本地存在的值
                // Reads the count last stored locally for this device.
                selectedIndex = DeviceConfigManager.getInstance(getContext(), deviceId).getLoopCnt(deviceId, null);
            } else {//设置选中的值
                int loopCnt = Integer.parseInt(temp.getValue());
                savePolicy(loopCnt);
            }
        } else {
            if (init) {//传过来的选中值
                selectedIndex = loopCnt;
            } else {
                // 回传播放次数
                Intent intent = new Intent();
                intent.putExtra("task_count", Integer.parseInt(temp.getValue()));
                // The caller gets result code 1110 with the count, and no policy is written in
                // this mode.
                getActivity().setResult(1110, intent);
                getActivity().finish();
            }
        }
    }

    /**
     * The SDK call is asynchronous, so the screen stays open until the callback decides whether to
     * close it.
     */
    private void savePolicy(int loopCnt) {
        AlarmPolicyBean alarmPolicyBean;
        if (eventId != -1) {
            alarmPolicyBean = updateExistingPolicy(loopCnt);
        } else {
            alarmPolicyBean = getMotionAlarmPolicy(loopCnt);
        }
        ZJViewerSdk.getInstance().newPolicyInstance(deviceId)
                .setAlarmPolicy(alarmPolicyBean, new IResultCallback() {
                    @Override
                    public void onSuccess() {
                        // On success the cached event and local config are updated to match the
                        // device. onError tells the user and keeps the screen open.
                        PolicyEventBean policyEventBean = MotionAlarmConfig.getInstance().findPolicyEvent(eventId);
                        // Keeps the locally cached copy of the event's buzzer count in step with
                        // what the device accepted.
                        if (policyEventBean != null) {
                            List<OutputBean> outputList = policyEventBean.getOutputList();
                            for (OutputBean o : outputList) {
                                if (o.getIoTType() == AIIoTTypeEnum.BUZZER.intValue()) {
                                    BuzzerOutputParam param = o.getParamObj(BuzzerOutputParam.class);
                                    param.setLoopCnt(String.valueOf(loopCnt));
                                    o.setParam(JsonSerializer.toJson(param));
                                }
                            }
                        }
                        DeviceConfigManager manager = DeviceConfigManager.getInstance(getContext(), deviceId);
                        // Uses temp's value, which equals loopCnt here because applySelection
                        // parsed loopCnt from temp.
                        manager.setLoopCnt(Integer.parseInt(temp.getValue()));
                        // The callback can arrive after the activity has started finishing, so it
                        // only finishes once.
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onError(int code) {
                        // The fragment may be detached by the time the error arrives, and
                        // getResources would need a context.
                        if (getContext() != null) {
                            ToastUtils.showToast(getResources().getString(R.string.save_faild));
                        }
                    }

                });
    }

    @Override
    protected View createContentView(ViewGroup container) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.select_cycle_num_fragment, null);
        recyclerView = view.findViewById(R.id.recycler_view);
        setupRecyclerView();
        return view;
    }

    @Override
    public void onTitleViewCreated(TextView view) {
        // Kept so onItemClick can enable it; saving starts disabled until a row is tapped.
        rightView = view;
        rightView.setEnabled(false);
        rightView.setTextColor(ContextCompat.getColor(getContext(), R.color.navigation_check_color));
    }

    @Override
    public TitleStatus createTitleStatus() {
        TitleStatus proto = new TitleStatus();
        proto.setTitleVisible(true);
        proto.setTitle(getResources().getString(R.string.alarm_settings_cycle));
        proto.setRightText(getResources().getString(R.string.save_btn));
        proto.setBackVisible(true);
        proto.setNextStepVisible(true);
        return proto;
    }

    /**
     * Matches rows by value string, so exactly one row stays selected. The match also enables save
     * and records the row in temp. notifyDataSetChanged then redraws every row, since the old and
     * new selections can both change.
     */
    @Override
    public void onItemClick(CycleOption item) {

        for (CycleOption option : options) {
            if (item.getValue().equals(option.getValue())) {
                if (rightView != null) {
                    rightView.setTextColor(ContextCompat.getColor(getContext(), R.color.navigation_check_color));
                    rightView.setEnabled(true);
                }
                temp = option;
                option.setSelected(true);
            } else {
                option.setSelected(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRightClick() {
        // Without a tapped row there is nothing to save or return.
        if (temp != null) {
            applySelection(false);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt defaults to 0 here, not -1, so a missing id still takes the
            // updateExistingPolicy path.
            eventId = bundle.getInt("eventID");
            // Defaults to 1, matching the first row when no count is passed.
            loopCnt = bundle.getInt("loopCnt", 1);
            notSave = bundle.getBoolean("isNotSave", false);
            deviceId = bundle.getString("deviceID");
        }
    }
}
