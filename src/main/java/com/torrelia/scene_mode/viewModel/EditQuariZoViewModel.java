/*
 * Turns the hub list of the chosen mode section into editor rows once, in the constructor. It adds
 * a title row, then one row per hub entry, each named through DeviceManager for this device.
 */
package com.torrelia.scene_mode.viewModel;

import androidx.databinding.ObservableArrayList;

import com.evlevio.smarthome.viewer.bean.config.ProtectionModeParam;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.ProtectionModeEnum;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.scene_mode.EditQuariZoActivity;
import com.torrelia.scene_mode.R;
import com.torrelia.scene_mode.model.EditQuariZoModel;

/**
 * The hub IoTs of one protection mode (home for HOME, away otherwise) as the editor lists them.
 */
public class EditQuariZoViewModel {
    public final ObservableArrayList<EditQuariZoModel> quariZoList = new ObservableArrayList<>();

    public EditQuariZoViewModel(EditQuariZoActivity activity, String deviceId, ProtectionModeEnum mode,
                                ProtectionModeParam param) {
        ProtectionModeParam.ModeBean section = mode == ProtectionModeEnum.HOME ? param.getHome() : param.getAway();
        // With no hubs the list stays empty; not even the title row is added.
        if (section.getHubList() == null || section.getHubList().isEmpty()) {
            return;
        }
        quariZoList.add(EditQuariZoModel.title(activity.getString(R.string.scenes_edit_alarm)));
        for (ProtectionModeParam.HubBean hub : section.getHubList()) {
            // Only a status of exactly 1 counts as watched; 0 or any other value shows as off.
            quariZoList.add(EditQuariZoModel.iot(AIIoTTypeEnum.valueOfInt(hub.getType()), hub.getId(),
                    DeviceManager.getInstance().getIoTDeviceName(deviceId, hub.getId(), hub.getType()), hub.getStatus() == 1));
        }
    }
}
