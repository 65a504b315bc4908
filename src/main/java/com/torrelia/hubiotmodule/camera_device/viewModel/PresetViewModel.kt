/*
 * Loads a device's preset positions from the viewer SDK into PresetModel entries and publishes
 * them through a LiveData shared by every instance. It also sets observable flags for cruise
 * support and for the empty view. loadPresets must run before isCruiseActive, because it stores
 * the device id that the getter reads. isCruiseActive checks the device's cruise entries and time
 * policies against the current time of day.
 */
package com.torrelia.hubiotmodule.camera_device.viewModel

import android.text.TextUtils
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.api.preset.PresetManager
import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum
import com.torrelia.framwork.base.BaseApplication
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.utiles.DateUtils3
import com.torrelia.framwork.utiles.TimeUtils
import com.torrelia.framwork.utiles.WeekFlagUtils
import com.torrelia.hubiotmodule.camera_device.setting.entity.PresetModel
import app.callback.ItemActionAdapter

open class PresetViewModel : ViewModel() {
    protected var supportsCruise = false
    /**
     * Mirrors supportsCruise after each load.
     */
    var cruiseEnabled = ObservableBoolean()
    protected var deviceId: String? = null

    private var adapter: ItemActionAdapter<PresetModel>? = null

    var loadingState = ObservableField<Boolean>()
    var emptyState = ObservableBoolean()

    var presetCount = 0

    companion object {
        private var firstLoad = true
        /**
         * Held in the companion object, so every instance posts to and observes the same value.
         */
        var presetLiveData = MutableLiveData<List<PresetModel>>()
    }

    var presetManager: PresetManager? = null

    init {
        presetManager = ZJViewerSdk.getInstance().getPresetInstance(BaseApplication.getInstance())
    }
    /**
     * Device unavailable gives true. Device available with an empty list gives true. Two presets
     * with cruise enabled give true. Two presets with cruise disabled give false, the only case in
     * which the list is shown.
     */
    private fun updateEmptyState(presetModels: List<PresetModel>?) {
        if (!DeviceManager.getInstance().isDeviceUnavailable(deviceId)) {
            if ((presetModels?.size ?: 0) < 1) {
                emptyState.set(true)
            } else {
                if (!cruiseEnabled.get()) {
                    if ((presetModels?.size ?: 0) > 0) {
                        emptyState.set(false)
                    } else emptyState.set(true)
                } else emptyState.set(true)
            }
        } else {
            emptyState.set(true)
        }
    }



    fun loadPresets(deviceId: String?) {
        this.deviceId = deviceId
        supportsCruise = ZJViewerSdk.getInstance().getPresetInstance(BaseApplication.getInstance())
            .isSupportIntelligentCruise(deviceId)
        val noDevice = DeviceManager.getInstance().isDeviceUnavailable(deviceId)
        if (supportsCruise) {
            cruiseEnabled.set(true)
        } else cruiseEnabled.set(false)
        loadingState.set(true)

        // deviceId must not be null here, because the !! throws otherwise.
        val deviceInstance =
            ZJViewerSdk.getInstance().newDeviceInstance(deviceId!!)
        val presetInfo = deviceInstance.presetInfo
        val presetList = presetManager?.getPresetList(deviceId)
        val presetModels: MutableList<PresetModel> = ArrayList<PresetModel>()
        if (!presetList.isNullOrEmpty()) {
            var presetModel: PresetModel
            for (preset in presetList) {
                presetModel = PresetModel()
                // A null preset still adds a blank PresetModel, so presetCount includes it.
                if (preset != null) {
                    presetModel.presetID = preset.presetId
                    presetModel.deviceID = deviceId
                    presetModel.fileID = preset.picId
                    presetModel.focalLength = preset.presetPoint.z.toString() + ""
                    presetModel.name = preset.name
                    // Only the preset whose id equals the device's watch preset id is marked
                    // watched, and every preset gets the same watch time.
                    presetModel.isWatched = presetInfo.watchPresetId == preset.presetId
                    presetModel.watchedPollTime = presetInfo.watchTime
                }
                presetModels.add(presetModel)
            }
        }

        // The LiveData is updated on every load, so an empty result replaces the previous value.
        presetLiveData.postValue(presetModels)


        ("presetModels = $presetModels")
        // The count is read from the list just loaded.
        presetCount = presetModels.size

        // Device availability is read once before loading, and updateEmptyState checks it again.
        if (!noDevice) {
            updateEmptyState(presetModels)
        } else emptyState.set(true)

    }

    val isCruiseActive: Boolean
        get() {
            val points = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).presetInfo
            val cruiseInfos = points.cruiseList
            if (cruiseInfos != null) {
                for (cruiseInfo in cruiseInfos) {
                    // Any cruise entry whose openFlag is not 1 makes the result false at once,
                    // before any time policy is checked. A null cruise list also gives false.
                    if (cruiseInfo.openFlag != 1) {
                        return false
                    }
                    var timePolicyInfo: TimePolicyBean?
                    for (j in ZJViewerSdk.getInstance().newPolicyInstance(deviceId).timePolicyInfo) {
                        timePolicyInfo = j
                        if (timePolicyInfo!!.policyId >= DefaultPolicyIDEnum.TIME_INTELLIGENT_CRUISE.intValue()) {
                            val time = TimeUtils.formatHourMin(System.currentTimeMillis())
                            val second = DateUtils3.hourMinuteToSeconds(time)
                            if (WeekFlagUtils.containsToday(timePolicyInfo.getWeekFlag())) {
                                val startTime = timePolicyInfo.startTime
                                // The start is moved 60 earlier, so a policy starting at 3600 is
                                // tested at 3540.
                                val calcStartTime = startTime - 60
                                if (timePolicyInfo.isOpenFlag) {
                                    when (timePolicyInfo.getLoopType()) {
                                        // Loop type 2 is true only when the adjusted start lies
                                        // within the next 10 of now. With 3540, a current value of
                                        // 3535 passes and 3550 does not.
                                        2 -> if (second <= calcStartTime && calcStartTime <= second + 10) {
                                            return true
                                        }

                                        // A window whose end lies before its start runs past midnight
                                        0 -> if (second < timePolicyInfo.endTime && calcStartTime + 1 <= second) {
                                            return true
                                        } else if (timePolicyInfo.endTime < calcStartTime && !(second < calcStartTime && timePolicyInfo.endTime <= second)) {
                                            return true
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Also reached for loop types other than 0 and 2, and when no policy matches.
            return false
        }

    fun isPresetSupported(deviceId: String?): Boolean {
        // An empty or null id, or a null preset manager, gives false.
        return if (TextUtils.isEmpty(deviceId)) {
            false
        } else presetManager?.isSupportPreset(deviceId) ?: false

    }
}
