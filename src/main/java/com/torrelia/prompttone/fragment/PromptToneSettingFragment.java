/*
 * Lets the user choose, audition, rename, delete and save the alarm sound of the device named by
 * the deviceID argument. Sounds load from the view model into soundAdapter, and soundList,
 * currentItem and selectedItem are shared with DeleteSoundListener and DeleteSoundCallback. A tap
 * makes an item current and plays it, or opens RecordFragment for a record item. The save button
 * then fetches the device's file list, uploads the current sound unless its uuid is "default", and
 * writes the chosen name into the motion alarm policy.
 */
package com.torrelia.prompttone.fragment;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevio.smarthome.viewer.api.ITask;
import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.policy.IMotionAlarmPolicy;
import com.evlevio.smarthome.viewer.bean.config.AlarmPolicyBean;
import com.evlevio.smarthome.viewer.bean.config.PolicyEventBean;
import com.evlevio.smarthome.viewer.bean.config.RingFileBn;
import com.evlevio.smarthome.viewer.bean.output.OutputBean;
import com.evlevio.smarthome.viewer.callback.IGetSoundListCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.constant.EventTypeID;
import com.torrelia.framwork.MenuItemInfo;
import com.torrelia.framwork.base.BaseApplication;
import com.torrelia.framwork.base.BaseFragment;
import com.torrelia.framwork.bean.DialogContentBean;
import com.torrelia.framwork.bean.TitleStatus;
import com.torrelia.framwork.bean.output.BuzzerOutputParam;
import com.torrelia.framwork.manager.DeviceConfigManager;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.manager.MotionAlarmConfig;
import com.torrelia.framwork.network.JsonSerializer;
import com.torrelia.framwork.utiles.PromptDialog;
import com.torrelia.framwork.utiles.ToastUtils;
import com.torrelia.prompttone.R;
import com.torrelia.framwork.bean.PromptToneBean;
import com.torrelia.prompttone.databinding.PromptToneSettingLayoutBinding;
import com.torrelia.prompttone.databinding.PromptTontListMoreSettingBinding;
import com.torrelia.prompttone.viewmodel.PromptToneViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

import r6.SoundListAdapter;
import s6.SoundItem;

import t6.SoundActionListener;
import t6.TitleBarListener;
import t6.ViewClickListener;

import app.callback.ErrorCompleteListener;
import app.callback.StringActionListener;
import app.callback.SuccessAdapter;

public class PromptToneSettingFragment extends BaseFragment implements TitleBarListener, SoundActionListener , ViewClickListener {
    private PromptToneSettingLayoutBinding binding;
    PromptToneViewModel viewModel;
    private TextView rightButton;
    private String previousSoundName;
    /**
     * Device sound-list request started by onRightClick; onBackPress cancels it if one was
     * started.
     */
    private ITask soundTask;
    private AlertDialog moreDialog;
    /**
     * Item whose more dialog was opened last; rename and delete act on it, and removeSound sets it
     * back to null.
     */
    private SoundItem selectedItem;
    String deviceId;
    IZJViewerDevice device;
    SoundListAdapter soundAdapter;
    private Bundle arguments;
    private MotionAlarmConfig deviceController;
    /**
     * Loaded by initSoundList and handed to soundAdapter; the delete and selection code change it
     * and then call notifyDataSetChanged.
     */
    List<SoundItem> soundList;
    /**
     * Item tapped last; saveSound, the audition dialog and deleteTempFile all read it, so it must
     * be set before save or audition run.
     */
    SoundItem currentItem;
    /**
     * Stays -1 when the argument is absent, which makes applyAlarmSound build the whole motion
     * policy instead of editing one event.
     */
    private int eventId;//添加到哪个事件源下面
    private RecordFragment detailFragment;
    private boolean playing;
    /**
     * True from the start of a save until saveSound or an error path resets it; a save press while
     * it is true opens the audition dialog instead.
     */
    private boolean saving = false;
    /**
     * Non-empty file names the device reported during the last save; onClick compares the first
     * one with the name being deleted.
     */
    private List<String> ringFileNames;
    /**
     * Set in onAttach and cleared on first use, so the no-setting dialog shows at most once per
     * attach.
     */
    private boolean showNoSettingTip;
    // 最多添加铃声个数
    private int maxSoundCount = 100;
    /**
     * Time in ms of the last item tap, used for the 500 ms debounce in onItemClick.
     */
    private long lastClickTime = 0;

    /**
     * 初始化提示音列表
     */
    private void initSoundList() {
        RecyclerView recyclerView = binding.recyclerView;
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // Closes the progress dialog that reloadList opened, before the list loads.
        dismissProgressDialog();

        soundList = viewModel.loadSoundItems(deviceId);
        // The cast throws ClassCastException unless loadSoundItems returned an ArrayList.
        soundAdapter.setData((ArrayList<SoundItem>) soundList);
        recyclerView.setAdapter(soundAdapter);
    }

    /**
     * Sets the selected flag on each list item. With a non-null item, a non-video item matches by
     * uuid and a video item by name, and every other row is cleared. With null, the first row
     * whose uuid equals the stored alarm sound name is selected and the loop stops, so rows after
     * it keep their earlier flags. Does nothing before soundList is loaded.
     */
    final void refreshSelection(SoundItem soundItem) {
        if (null == soundList) return;
        //获取当前的警报铃声名称
        String selectSoundName = DeviceConfigManager.getInstance(BaseApplication.getInstance(), deviceId).getAlarmSoundName(deviceId);
        for (SoundItem item : soundList) {
            if (null != soundItem) {//为自己设置选中的值
                if ((!soundItem.isVideo() && soundItem.getUuid().equals(item.getUuid()))
                        || soundItem.isVideo() && soundItem.getName().equals(item.getName())) {
                    item.setSelected(true);
                } else {
                    item.setSelected(false);
                }
            } else if (!TextUtils.isEmpty(selectSoundName) && selectSoundName.equals(item.getUuid())) {
                item.setSelected(true);
                break;
            } else {
                item.setSelected(false);
            }
        }
    }

    /**
     * Writes selectSoundName into the buzzer outputs of the motion alarm policy and sends it to
     * the device. With an eventId from the arguments only that event changes; with -1 every event
     * of the motion policy changes. The callback can arrive after the fragment is detached, hence
     * the getContext checks before touching resources.
     */
    final void applyAlarmSound(String selectSoundName) {
        final AlarmPolicyBean alarmPolicyBean;
        if (eventId != -1) {
            alarmPolicyBean = updateExistingPolicy(selectSoundName);
        } else {
            alarmPolicyBean = buildMotionPolicy(selectSoundName);
        }
        // Only a write the device accepts is stored locally and offered for audition; a failure is
        // told to the user.
        ZJViewerSdk.getInstance().newPolicyInstance(deviceId).setAlarmPolicy(alarmPolicyBean, new IResultCallback() {
            @Override
            public void onSuccess() {
                DeviceConfigManager.getInstance(BaseApplication.getInstance(), deviceId).setAlarmSound(selectSoundName);
                deviceController.setEventSoundName(selectSoundName, EventTypeID.MOTION);
                if (getContext() != null) {
                    showAuditionDialog();
                }
            }

            @Override
            public void onError(int error) {
                if (getContext() != null) {
                    ToastUtils.showToast(getResources().getString(R.string.save_faild));
                }
            }
        });

    }

    /**
     * Offers to play the current sound on the device; the loading indicator stays on from the
     * confirm press until the device answers either way.
     */
    private void showAuditionDialog() {
        final PromptDialog dialog = new PromptDialog(getActivity());
        DialogContentBean dialogContentBean = new DialogContentBean();
        dialogContentBean.setRightBtnText(getResources().getString(R.string.alarm_record_audition));
        dialogContentBean.setRightBtnTextColor(ContextCompat.getColor(getContext(), R.color.theme_color));
        dialogContentBean.setLeftBtnText(getResources().getString(R.string.cancel_btn));
        dialogContentBean.setLeftBtnTextColor(ContextCompat.getColor(getContext(), R.color.theme_color));
        dialogContentBean.setTitleImageVisible(true);
        dialogContentBean.setContent(getResources().getString(R.string.alarm_record_save));

        dialog.show(getContext(), dialogContentBean, new StringActionListener() {
            @Override
            public void onReset() {
                dialog.dismiss();
            }

            @Override
            public void onSubmit(String newName) {
                dialog.setLoadingVisible(true);
                String playSoundName = currentItem.getUuid();
                // The name sent depends on the uuid: "b1" and "c1" are sent as is, "a1" becomes an
                // empty string, and any other uuid sends the item's name; e.g. a recorded item
                // with uuid u and name n plays n.
                if (playSoundName.equals("b1") || playSoundName.equals("c1") || playSoundName.equals("a1")) {
                    if (playSoundName.equals("a1")) playSoundName = "";
                } else {
                    playSoundName = currentItem.getName();
                }

                ZJLog.i("PromptTone", "playDeviceSound = " + playSoundName);
                device.playSound(playSoundName, new IResultCallback() {
                    @Override
                    public void onSuccess() {
                        ZJLog.i("playDeviceSound", "设备提示音试听成功");
                        dialog.setLoadingVisible(false);
                    }

                    @Override
                    public void onError(int error) {
                        ZJLog.i("playDeviceSound", "设备提示音试听失败 Error = " + error);
                        dialog.setLoadingVisible(false);
                    }
                });
            }
        });
    }

    /**
     * @param file      声音文件
     * @param item      声音的item
     * @param dialog    删除确认框
     */
    final void removeSound(File file, SoundItem item, PromptDialog dialog) {
        // The local file, the database row matching the item's uuid and the list entry are removed
        // in that order; a missing file is skipped. The list entry removed is selectedItem; in the
        // delete flow the item passed in was taken from selectedItem when the dialog opened.
        if (file.exists()) {
            file.delete();
        }
        LitePal.deleteAll(PromptToneBean.class, "uuid = ?", item.getUuid());

        //list中删除选中item
        soundList.remove(selectedItem);
        //清空第5项的名称
        if (soundList.size() == 6) {
            // When the removal leaves exactly six items, the fifth item (index 4) gets an empty
            // name; with five or seven left nothing changes.
            SoundItem rawItem = soundList.get(4);
            rawItem.setName("");
            soundList.set(4, rawItem);
        }

        // Cleared so rename and delete need a fresh pick from the more dialog.
        selectedItem = null;
        dialog.dismiss();
    }


    /**
     * Removes the temp .pcm named after currentItem's name if it exists; runs after every save,
     * whether it succeeded or failed.
     */
    private void deleteTempFile() {
        String tempPath = viewModel.tempDirectory.concat(currentItem.getName().concat(".pcm"));
        File tempFile = new File(tempPath);
        if (tempFile.exists()) {
            tempFile.delete();
            Log.e("CMD_PUSH_SOUND_FILE", "删除临时文件成功");
        }
    }

    /**
     * Returns the motion alarm policy with selectSoundName in every buzzer output of every event.
     * The cached policy with the motion policy id is used if present, else a default from the
     * policy factory, and an empty event list is replaced by a factory default's events. A buzzer
     * param that does not parse is replaced by a new one with ctrl type "0" and the policy's IoT
     * type as alarm type.
     */
    @NonNull
    private AlarmPolicyBean buildMotionPolicy(String selectSoundName) {
        List<AlarmPolicyBean> alarmPolicyBeans = ZJViewerSdk.getInstance().newPolicyInstance(deviceId).getAlarmPolicyInfo();
        AlarmPolicyBean alarmPolicyBean = null;
        if (null != alarmPolicyBeans && alarmPolicyBeans.size() > 0) {
            for (AlarmPolicyBean policyBean : alarmPolicyBeans) {
                if (policyBean.getPolicyId() == DefaultPolicyIDEnum.MOTION_ALARM.intValue()) {
                    alarmPolicyBean = policyBean;
                    break;
                }
            }
        }
        if (null == alarmPolicyBean) {//本地没有调取默认值
            alarmPolicyBean = ZJViewerSdk.getInstance().getPolicyFactoryInstance()
                    .createMotionAlarmPolicy(deviceId, new IMotionAlarmPolicy.Builder().policyId(DefaultPolicyIDEnum.MOTION_ALARM.intValue()))
                    .getAlarmPolicyBean();
        }
        List<PolicyEventBean> policyEventBeans = alarmPolicyBean.getPolicyEventList();
        if (null == policyEventBeans || policyEventBeans.size() == 0) {
            //重新获取默认值
            policyEventBeans = ZJViewerSdk.getInstance().getPolicyFactoryInstance().createMotionAlarmPolicy(deviceId).getAlarmPolicyBean().getPolicyEventList();
        }

        if (null != policyEventBeans && policyEventBeans.size() > 0) {
            for (PolicyEventBean policyEventBean : policyEventBeans) {
                List<OutputBean> outputBeans = policyEventBean.getOutputList();
                if (null != outputBeans && outputBeans.size() > 0) {
                    for (OutputBean outputBean : outputBeans) {
                        if (outputBean.getIoTType() == AIIoTTypeEnum.BUZZER.intValue()) {
                            BuzzerOutputParam buzzerOutputParam = JsonSerializer.fromJson(outputBean.getParam(), BuzzerOutputParam.class);
                            if (null == buzzerOutputParam) {
                                buzzerOutputParam = new BuzzerOutputParam();
                                buzzerOutputParam.setCtrlType("0");
                                buzzerOutputParam.setAlarmType(String.valueOf(alarmPolicyBean.getIoTType()));
                            }
                            // Both branches yield selectSoundName, so the stored name always
                            // equals the argument.
                            buzzerOutputParam.setSoundName(selectSoundName.equals("a1") ? "a1" : selectSoundName);
                            outputBean.setParam(JsonSerializer.toJson(buzzerOutputParam));
                        }
                    }
                }
            }
        }

        // Needed because policyEventBeans may be the factory's list rather than the policy's own.
        alarmPolicyBean.setPolicyEventList(policyEventBeans);
        return alarmPolicyBean;
    }

    /**
     * 把选中的声音设置到对应事件源的蜂鸣器输出
     *
     * @param selectSoundName 选中的声音名称
     */
    private AlarmPolicyBean updateExistingPolicy(String selectSoundName) {
        // Returns null when no cached policy has the motion policy id.
        List<AlarmPolicyBean> alarmPolicyBeans = ZJViewerSdk.getInstance().newPolicyInstance(deviceId).getAlarmPolicyInfo();
        AlarmPolicyBean newAlarmPolicyBean = null;
        for (AlarmPolicyBean policyBean : alarmPolicyBeans) {
            if (policyBean.getPolicyId() == DefaultPolicyIDEnum.MOTION_ALARM.intValue()) {
                newAlarmPolicyBean = policyBean;
                break;
            }
        }
        if (null == newAlarmPolicyBean) {
            return null;
        }

        // Only events whose id equals eventId change. Unlike buildMotionPolicy there is no
        // fallback param here, so each buzzer output is expected to carry one already.
        for (PolicyEventBean policyEventBean : newAlarmPolicyBean.getPolicyEventList()) {
            if (policyEventBean.getEventId() == eventId) {
                List<OutputBean> outputBeans = policyEventBean.getOutputList();
                for (OutputBean outputBean : outputBeans) {
                    if (outputBean.getIoTType() == AIIoTTypeEnum.BUZZER.intValue()) {
                        BuzzerOutputParam buzzerOutputParam = outputBean.getParamObj(BuzzerOutputParam.class);
                        buzzerOutputParam.setSoundName(selectSoundName.equals("a1") ? "a1" : selectSoundName);
                        outputBean.setParam(JsonSerializer.toJson(buzzerOutputParam));
                    }
                }
            }
        }

        return newAlarmPolicyBean;
    }

    /**
     * Keeps the device's file names in order, skipping null or empty ones; e.g. ["x", "", "y"]
     * gives ["x", "y"].
     */
    private List<String> extractFileNames(List<RingFileBn> ringFileBns) {
        List<String> stringList = new ArrayList<>();
        for (RingFileBn ringFileBn : ringFileBns) {
            if (TextUtils.isEmpty(ringFileBn.getFileName())) {
                continue;
            }
            stringList.add(ringFileBn.getFileName());
        }
        return stringList;
    }

    private void reloadList() {
        // The progress dialog shown here is closed inside initSoundList.
        showProgressDialog(false);
        initSoundList();
    }

    private void onOkClick(View view) {
        // Click handler of the no-setting dialog; only the ok button closes it.
        if (view.getId() == R.id.ok_btn) {
            dismissDialog();
        }
    }

    @Override
    protected View createContentView(ViewGroup viewGroup) {
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.prompt_tone_setting_layout,
                null, false);

        // Created here, after onAttach has set deviceId, and the list loads right away through
        // reloadList.
        viewModel = new PromptToneViewModel(getContext(), deviceId);
        viewModel.setSoundActionListener(this);
        viewModel.setViewClickListener(this);
        reloadList();
        if (null != detailFragment) {
            detailFragment = null;
        }
        return binding.getRoot();
    }

    @Override
    public void onTitleViewCreated(TextView textView) {
        rightButton = textView;
        // Save stays disabled until an accepted tap in onItemClick enables it.
        rightButton.setEnabled(false);
        rightButton.setTextColor(ContextCompat.getColor(getContext(), R.color.navigation_check_color));
    }

    @Override
    public TitleStatus createTitleStatus() {
        TitleStatus titleStatus = new TitleStatus();
        titleStatus.setRightText(getString(R.string.save_btn));
        titleStatus.setNextStepVisible(true);
        titleStatus.setRightTextColor(getResources().getColor(R.color.navigation_check_color));
        titleStatus.setBackVisible(true);
        titleStatus.setTitle(getString(R.string.alarm_settings_voice_tips));
        return titleStatus;
    }

    @Override
    public void onBackPress() {
        super.onBackPress();
        viewModel.release();
        if (null != soundTask) {
            soundTask.cancelRequest();
        }
        getActivity().finish();
    }

    @Override
    public void showMoreDialog(SoundItem soundItem) {
        // Remembers the item for rename and delete, and shows its name up to the first underscore;
        // e.g. "door_2" shows "door", and a name without "_" shows in full.
        selectedItem = soundItem;
        View view = LayoutInflater.from(getContext()).inflate(R.layout.prompt_tont_list_more_setting, null);
        moreDialog = new AlertDialog.Builder(getContext(), R.style.dialogNoBg).create();
        PromptTontListMoreSettingBinding binding = DataBindingUtil.bind(view);
        binding.setHandler(this);
        String name = selectedItem.getName();
        int index = name.indexOf("_");
        String tempName = index != -1 ? name.substring(0, index) : name;
        binding.setName(tempName);
        moreDialog.show();
        Window window = moreDialog.getWindow();
        window.setContentView(binding.getRoot());
        // The dialog window is widened to full width and placed at the bottom after show().
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);


    }

    @Override
    public void showNoSettingDialog() {
        // The flag is cleared before the dialog is built, so later calls return at once.
        if (!showNoSettingTip) return;
        showNoSettingTip = false;
        MenuItemInfo menuItemInfo = new MenuItemInfo();
        menuItemInfo.setEnabled(true);
        menuItemInfo.setTitle(getResources().getString(R.string.prompt));
        menuItemInfo.setDescription(getResources().getString(R.string.list_no_setting));
        menuItemInfo.setImageUrl(getResources().getString(R.string.confirm_know_btn));
        menuItemInfo.setSelected(true);
        menuItemInfo.setSortOrder(ContextCompat.getColor(getContext(), R.color.color_007AFF));
        menuItemInfo.setClickListener(this::onOkClick);
        showDialogThreeQuarters(getActivity(), menuItemInfo);
    }

    @Override
    public void onItemClick(SoundItem soundItem) {
        if (soundItem.isDisabled()) return;
        currentItem = soundItem;
        //点击item
        if (soundItem.isRecordItem() && !soundItem.isVideo()) {
            viewModel.stopPlayback();
            Bundle bundle = new Bundle();
            bundle.putString("deviceID", deviceId);
            bundle.putInt("number", maxSoundCount);
            detailFragment = new RecordFragment();
            detailFragment.setArguments(bundle);
            detailFragment.setFragmentActivity(getFragmentActivity());
            replaceFragment(R.id.content_layout, detailFragment);
        } else {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastClickTime > 500l) {
                if (null != rightButton) {
                    // The first accepted tap enables the save button and greys its text.
                    rightButton.setEnabled(true);
                    rightButton.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
                }
                viewModel.stopPlayback();
                if (soundItem.getUuid().equals("default")) {
                    // indexOf then get returns the list's own element equal to the tapped one; if
                    // the item is not in soundList, get(-1) throws.
                    int index = soundList.indexOf(soundItem);
                    currentItem = soundList.get(index);
                } else if (!soundItem.isVideo()) {
                    int index = soundList.indexOf(soundItem);
                    currentItem = soundList.get(index);
                    viewModel.selectSoundItem(soundItem.getUuid(), false);

                    if (!TextUtils.isEmpty(previousSoundName)) {
                        viewModel.stopSound();
                        previousSoundName = soundItem.getUuid();
                    }
                    playing = !playing;
                } else {
                    // Video items play a bundled raw resource picked by uuid; any uuid other than
                    // "a1", "b1" and "c1" passes 0.
                    int resId = 0;
                    if (soundItem.getUuid().equals("a1")) {
                        resId = R.raw.a_video;
                    } else if (soundItem.getUuid().equals("b1")) {
                        resId = R.raw.b_video;
                    } else if (soundItem.getUuid().equals("c1")) {
                        resId = R.raw.c_video;
                    } else if (soundItem.getUuid().equals("d1")) {
                    }
                    viewModel.playVideo(resId);

                }
                // Selection follows the tapped item, not the stored alarm sound.
                refreshSelection(soundItem);
                soundAdapter.notifyDataSetChanged();

            }
        }
        lastClickTime = System.currentTimeMillis();

    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        DeviceManager.getInstance().queryDeviceStatus(deviceId,true, new SuccessAdapter() {
            @Override
            public void execute() {
                if (!saving) {
                    // Set before any async work, so a second press during the save cannot start
                    // another.
                    saving = true;
                    if (maxSoundCount == 0) {
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            ToastUtils.showToast(getResources().getString(R.string.save_faild));
                        }
                        return;
                    }
                    showProgressDialog(false);
                    soundTask = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getSoundList(new IGetSoundListCallback() {
                        @Override
                        public void onError(int error) {
                            ZJLog.i("CMD_PUSH_SOUND_FILE", "失败1 = " + error);
                            deleteTempFile();
                            dismissProgressDialog();
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                ToastUtils.showToast(getResources().getString(R.string.save_faild));
                            }
                            saving = false;
                        }

                        @Override
                        public void onGetSoundList(int total, int number, List<RingFileBn> ringFileBnList) {
                            // Kept so the delete dialog can compare against the first device file
                            // name.
                            ringFileNames = extractFileNames(ringFileBnList);

                            if (currentItem.getUuid().equals("default")) {
                                saveSound();
                            } else {
                                viewModel.uploadSound(new ErrorCompleteListener() {
                                    @Override
                                    public void onComplete() {
                                        // Both upload outcomes are posted to the main thread
                                        // before they touch dialogs and views.
                                        AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                                            saveSound();
                                        });
                                    }

                                    @Override
                                    public void onErrorType(ErrorEnum errorEnum) {
                                        AndroidSchedulers.mainThread().createWorker().schedule(() -> {
                                            showSaveError(errorEnum);
                                        });
                                    }

                                    private void showSaveError(ErrorEnum errorEnum) {
                                        ZJLog.i("CMD_PUSH_SOUND_FILE", "失败 = " + errorEnum);
                                        deleteTempFile();
                                        dismissProgressDialog();
                                        if (getActivity() != null && !getActivity().isFinishing()) {
                                            ToastUtils.showToast(getResources().getString(R.string.save_faild));
                                        }
                                        saving = false;
                                    }
                                }, deviceId, currentItem.getUuid(), currentItem.getName(), ringFileNames);
                            }
                        }
                    });

                } else {
                    //试听
                    showAuditionDialog();
                }
            }
        });
    }

    /**
     * Video items are saved under their uuid, others under their name. saving and the progress
     * dialog are reset right after the policy write is sent, without waiting for the device's
     * answer.
     */
    private void saveSound() {
        String selectSoundName = currentItem.isVideo() ? currentItem.getUuid() : currentItem.getName();
        applyAlarmSound(selectSoundName);
        deleteTempFile();
        ZJLog.i("CMD_PUSH_SOUND_FILE", "成功");
        dismissProgressDialog();
        saving = false;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The eventID default of -1 applies both when the key is missing and when there are no
        // arguments. deviceID is read here because createContentView, which runs after onAttach,
        // needs it.
        arguments = getArguments();
        if (null != arguments)
            eventId = arguments.getInt("eventID", -1);
        deviceId = arguments.getString("deviceID");
        soundAdapter = new SoundListAdapter(this);
        soundAdapter.setSoundActionListener(this);
        showNoSettingTip = true;
        // The device handle is shared with the delete classes for deleteSound and used here for
        // playSound.
        device = ZJViewerSdk.getInstance().newDeviceInstance(deviceId);
        deviceController = MotionAlarmConfig.getInstance();
    }

    public void onClick(View view) {
        int viewId = view.getId();
        // Handles the more-dialog buttons for selectedItem: rename goes to the view model's rename
        // dialog, and delete opens a confirm dialog. The more dialog closes after any click.
        if (viewId == R.id.chege_name) {
            viewModel.showRenameDialog(getActivity(), selectedItem);
        } else if (viewId == R.id.delete_item) {//删除提示音
            SoundItem removeSoundItem = selectedItem;//当前选择需要删除的item
            final PromptDialog customDialog = new PromptDialog(getActivity());
            DialogContentBean dialogContentBean = new DialogContentBean();
            dialogContentBean.setTitle(getResources().getString(R.string.prompt));
            dialogContentBean.setRightBtnText(getResources().getString(R.string.delete));
            dialogContentBean.setRightBtnTextColor(ContextCompat.getColor(getContext(), R.color.theme_color));
            dialogContentBean.setLeftBtnTextColor(ContextCompat.getColor(getContext(), R.color.theme_color));
            dialogContentBean.setLeftBtnText(getResources().getString(R.string.cancel_btn));
            String deleteSoundName = selectedItem.getName();
            // Empty before any save has fetched the device list; an item whose name is also empty
            // then gets the alternate delete text.
            String defaultName = ringFileNames != null && ringFileNames.size() > 0 ? ringFileNames.get(0) : "";
            if (deleteSoundName.equals(defaultName)) {
                dialogContentBean.setContent(getResources().getString(R.string.alarm_confirm_delete1));
            } else {
                dialogContentBean.setContent(getResources().getString(R.string.alarm_confirm_delete));
            }

            customDialog.show(getContext(), dialogContentBean, new DeleteSoundListener(this, customDialog, removeSoundItem));
        }

        //关闭moreDialog
        if (moreDialog != null)
            moreDialog.dismiss();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pauses, frees and stops the view model's playback, and drops the RecordFragment
        // reference.
        viewModel.pausePlayback();
        viewModel.releaseResources();
        viewModel.stopPlayback();
        if (null != detailFragment) {
            detailFragment = null;
        }
    }

    @Override
    public void renameConfirm(String newName) {
        // Acts on selectedItem; both the title and the name of the in-memory item are replaced.
        SoundItem renameItem = selectedItem;
        ContentValues values = new ContentValues();
        values.put("filename", newName);
        // Updates the filename column of the matching uuid row. The new name also becomes the
        // stored alarm sound name when the renamed row is the current alarm sound.
        LitePal.updateAll(PromptToneBean.class, values, "uuid = ?", renameItem.getUuid());
        // Read before setName so it can still be compared with the stored alarm sound name.
        String oldName = renameItem.getName();
        renameItem.setTitle(newName);
        renameItem.setName(newName);
        if (oldName != null && oldName.equals(DeviceConfigManager.getInstance(getContext(), deviceId).getAlarmSoundName(deviceId)))
            DeviceConfigManager.getInstance(getContext(), deviceId).setAlarmSound(newName);
        soundAdapter.notifyDataSetChanged();
    }

    public void stopAudition() {
        // Forwards to RecordFragment's back handling, but only if onItemClick opened one.
        if (null != detailFragment)
            detailFragment.handleBackPress();
    }

    public RecordFragment getDetailFragment() {
        return detailFragment;
    }

    @Override
    public void videoPlayCompleted() {
        // Clears the flag that onItemClick toggles for non-video taps.
        playing = false;
    }
}
