/*
 * Builds the row list from the chosen section of the shared param in the constructor and rebuilds
 * it after hub edits. A switch or sheet change updates the row and passes it to the item listener.
 * Edits from the hub editor are written straight into the param's hub beans; the rows are then
 * rebuilt and the refresh listener is told. setListeners must run before any switch or sheet
 * change, since the item listener is called without a null check.
 */
package com.torrelia.scene_mode.viewModel;

import android.view.View;

import androidx.databinding.ObservableArrayList;

import com.evlevio.smarthome.viewer.bean.config.ProtectionModeParam;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.ProtectionModeEnum;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.scene_mode.ProtectionActivity;
import com.torrelia.scene_mode.R;
import com.torrelia.scene_mode.manager.ProtectionDialogs;
import com.torrelia.scene_mode.model.EditQuariZoModel;

import java.util.List;

import app.callback.ItemActionAdapter;
import listener.OnRefreshListener;
import protection.ProtectionItem;

/**
 * What one protection mode (home for HOME, away otherwise) switches on, as rows: the camera's
 * detections, push and buzzer (subtypes 0-4 of MOTION, as ProtectionActivity maps them) and the
 * hub's IoTs. Changes go to the activity's listener, which writes them into the param.
 */
public class ProtectionViewModel {
    public final ObservableArrayList<ProtectionItem> protectionList = new ObservableArrayList<>();

    private final ProtectionActivity activity;
    private final String deviceId;
    private final ProtectionModeEnum mode;
    /**
     * The same object that getProtectionModeParam returns; updateQuariZoList changes its hub
     * statuses in place.
     */
    private final ProtectionModeParam param;
    private OnRefreshListener refreshListener;
    private ItemActionAdapter<ProtectionItem> itemListener;

    public ProtectionViewModel(ProtectionActivity activity, String deviceId, ProtectionModeEnum mode,
                               ProtectionModeParam param) {
        this.activity = activity;
        this.deviceId = deviceId;
        this.mode = mode;
        this.param = param;
        buildList();
    }

    /**
     * Read on each call rather than stored, so it always gives the param's current home or away
     * bean.
     */
    private ProtectionModeParam.ModeBean section() {
        return mode == ProtectionModeEnum.HOME ? param.getHome() : param.getAway();
    }

    private void buildList() {
        ProtectionModeParam.ModeBean section = section();
        // Clearing first lets a rebuild replace every row instead of appending a second copy.
        protectionList.clear();
        protectionList.add(title(activity.getString(R.string.scene_detection)));
        protectionList.add(alarm(0, R.string.scene_motion, section.getMotion().getStatus()));
        protectionList.add(alarm(1, R.string.scene_human, section.getHuman().getStatus()));
        protectionList.add(alarm(2, R.string.scene_face, section.getFace().getStatus()));
        protectionList.add(alarm(3, R.string.scene_push, section.getPushFlag()));
        protectionList.add(alarm(4, R.string.scene_buzzer, section.getBuzzerFlag()));
        // The accessories title is added only when the section has at least one hub, so a hubless
        // mode shows just the title and the five alarm rows.
        if (section.getHubList() != null && !section.getHubList().isEmpty()) {
            protectionList.add(title(activity.getString(R.string.scene_accessories)));
            for (ProtectionModeParam.HubBean hub : section.getHubList()) {
                ProtectionItem item = new ProtectionItem();
                item.setHub(true);
                item.setIotType(AIIoTTypeEnum.valueOfInt(hub.getType()));
                item.setIotId(hub.getId());
                String name = DeviceManager.getInstance().getIoTDeviceName(deviceId, hub.getId(), hub.getType());
                item.setName(name);
                item.setIotName(name);
                item.setOpen(hub.getStatus() == 1);
                item.setChecked(hub.getStatus() == 1);
                protectionList.add(item);
            }
        }
    }

    private static ProtectionItem title(String name) {
        ProtectionItem item = new ProtectionItem();
        item.setTitle(true);
        item.setName(name);
        return item;
    }

    private ProtectionItem alarm(int subType, int nameRes, int status) {
        ProtectionItem item = new ProtectionItem();
        item.setAlarm(true);
        item.setIotType(AIIoTTypeEnum.MOTION);
        item.setSubType(subType);
        item.setName(activity.getString(nameRes));
        item.setOpen(status == 1);
        item.setChecked(status == 1);
        return item;
    }

    public void setListeners(ProtectionActivity activity, ItemActionAdapter<ProtectionItem> listener) {
        // The activity passed here, not the one given to the constructor, becomes the refresh
        // listener.
        this.refreshListener = activity;
        this.itemListener = listener;
    }

    public ProtectionModeParam getProtectionModeParam() {
        return param;
    }

    public void onSwitchChanged(ProtectionItem item, boolean isChecked) {
        // A value equal to the row's current checked state is ignored, so the listener hears only
        // real changes and the changed flag is set only then.
        if (item.isChecked() == isChecked) {
            return;
        }
        item.setOpen(isChecked);
        item.setChecked(isChecked);
        item.setChanged(true);
        itemListener.onItemSelected(item);
    }

    /** A hub IoT's row: the open/close sheet, whose choice becomes the row's state. */
    public void onProtectionItemClick(View view, ProtectionItem item) {
        ProtectionDialogs.showIotOpenDialog(activity, item, new ItemActionAdapter<ProtectionItem>() {
            @Override
            public void onItemSelected(ProtectionItem picked) {
                // The sheet's choice arrives as the picked row's open state; copying it into
                // checked keeps the two in step before the listener hears of it.
                picked.setChecked(picked.isOpen());
                itemListener.onItemSelected(picked);
            }
        });
    }

    /**
     * Takes the edited hub list into the mode's hubs; true when any status changed (the rows are
     * then rebuilt).
     */
    public boolean updateQuariZoList(List<EditQuariZoModel> list) {
        boolean changed = false;
        List<ProtectionModeParam.HubBean> hubs = section().getHubList();
        // A null edit list or a section without a hub list changes nothing and returns false.
        if (list == null || hubs == null) {
            return false;
        }
        for (EditQuariZoModel model : list) {
            for (ProtectionModeParam.HubBean hub : hubs) {
                // Rows match hubs by both type code and id; a row with no type matches none.
                // Example: a row of type code 3 and id 12 marked on finds the hub with type 3, id
                // 12 and status 0, sets its status to 1 and records a change.
                if (model.getIoTType() != null && hub.getType() == model.getIoTType().intValue()
                        && hub.getId() == model.getIoTId()) {
                    int status = model.isStatus() ? 1 : 0;
                    // Writing only when the status differs keeps changed false when an edit just
                    // repeats the current state.
                    if (hub.getStatus() != status) {
                        hub.setStatus(status);
                        changed = true;
                    }
                }
            }
        }
        if (changed) {
            // Rows are rebuilt only after a real change; the refresh listener may be unset, so it
            // is null-checked.
            buildList();
            if (refreshListener != null) {
                refreshListener.onRefresh(true);
            }
        }
        return changed;
    }
}
