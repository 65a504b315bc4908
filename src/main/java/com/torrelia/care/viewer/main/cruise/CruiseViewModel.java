/*
 * Holds two mutable PresetModel lists, all presets and selected ones, and returns the live lists,
 * so callers change them in place.
 */
package com.torrelia.care.viewer.main.cruise;

import com.torrelia.framwork.base.BaseViewModel;
import com.torrelia.hubiotmodule.camera_device.setting.entity.PresetModel;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class CruiseViewModel extends BaseViewModel {
    @NotNull
    private final List<PresetModel> presets = new ArrayList<PresetModel>();
    @NotNull
    private final List<PresetModel> selectedPresets = new ArrayList<PresetModel>();

    @NotNull
    public final List<PresetModel> getPresets() {
        return this.presets;
    }

    @NotNull
    public final List<PresetModel> getSelectedPresets() {
        return this.selectedPresets;
    }
}
