/*
 * Holds the shared state of the cruise setup screens as LiveData fields for the cruise model,
 * tasks and time settings, plus a list of the device's presets loaded from the viewer SDK.
 * loadPresets fills the presets list and findPresetById looks entries up in it, so lookups return
 * null until loadPresets has run.
 */
package com.torrelia.care.viewer.main.cruise

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.torrelia.care.viewer.main.cruise.bean.CruiseTaskBean
import com.torrelia.care.viewer.main.cruise.bean.CruiseTimeSetBean
import com.torrelia.care.viewer.preset.model.IntelligentCruiseModel
import com.torrelia.framwork.base.BaseViewModel
import com.torrelia.hubiotmodule.camera_device.setting.entity.PresetModel

open class CruiseViewModel2 : BaseViewModel() {
    val cruiseModel = MutableLiveData<IntelligentCruiseModel>()
    val currentTask = MutableLiveData<CruiseTaskBean>()
    val pendingTask = MutableLiveData<CruiseTaskBean>()
    val savedTask = MutableLiveData<CruiseTaskBean>()
    val startTime = MutableLiveData<CruiseTimeSetBean>()
    val endTime = MutableLiveData<CruiseTimeSetBean>()
    val timeSetList = MutableLiveData<List<CruiseTimeSetBean>>()
    val timeSet = MutableLiveData<CruiseTimeSetBean>()

    var selectedIndex = -1
    var itemIndex = -1

    /**
     * cruiseModel is seeded with an empty model so readers get a non-null value before anything is
     * loaded.
     */
    init {
        // 直接创建一个空的IntelligentCruiseModel对象
        cruiseModel.value = IntelligentCruiseModel()
    }

    val presetsLive = MutableLiveData<List<PresetModel>>()
    val presets = mutableListOf<PresetModel>()
    /**
     * Fetches the list directly from the SDK call and appends to presets without clearing it, so
     * calling it twice holds each preset twice. Null entries are skipped.
     */
    fun loadPresets(deviceId: String,context: Context) {
        val presetList = ZJViewerSdk.getInstance().getPresetInstance(context).getPresetList(deviceId)
        if (!presetList.isNullOrEmpty()) {
            for (p in presetList) {
                p?.let { preset ->
                    presets.add(
                        PresetModel(
                            preset.picId,
                            deviceId,
                            preset.name,
                            false,
                            preset.presetId,
                            preset.presetPoint.z.toString(),
                            false,
                            0
                        )
                    )
                }

            }
        }
    }

    // 根据 ID 查找预设的方法
    fun findPresetById(id: Int): PresetModel? {
        return presets.find { it.presetID == id }
    }
}
