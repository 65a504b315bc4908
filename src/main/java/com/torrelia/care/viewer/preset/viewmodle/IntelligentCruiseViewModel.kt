/*
 * Turns the device SDK's cruise list and time policies into IntelligentCruiseModel objects and
 * publishes them in the companion cruiseLiveData. That LiveData is shared by every instance.
 * loadCruiseList fills that list, and toCruiseBean, isInCruiseWindow, isPresetInCruise and the
 * model form of isCruiseEnabled read it, returning null or false until it has been loaded.
 * hasTimePolicy and canEnableCruise query the SDK directly instead. When a device that is not
 * shared has no cruises, a default cruise is built from PresetPositionViewModel.presetList. Item
 * clicks are routed through onViewClick to the callback set with setOnItemClickCallback.
 */
package com.torrelia.care.viewer.preset.viewmodle

import android.text.TextUtils
import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.callback.ViewItemClickListener
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.CruiseBean
import com.evlevio.smarthome.viewer.bean.config.CruisePointBean
import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean
import com.evlevio.smarthome.viewer.bean.output.OutputBean
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.preset.model.IntelligentCruiseModel
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.utiles.DateUtils3
import com.torrelia.framwork.utiles.TimeUtils
import com.torrelia.framwork.utiles.WeekFlagUtils
import com.torrelia.hubiotmodule.camera_device.setting.entity.PresetModel

class IntelligentCruiseViewModel : ViewModel() {

    private var onItemClickCallback:ViewItemClickListener<IntelligentCruiseModel>? = null
    var enableFlag = ObservableField<Boolean>()
    companion object{
        // Companion-level, so every instance and screen sees the same list; loadCruiseList sets
        // value, which LiveData allows only on the main thread.
        val cruiseLiveData = MutableLiveData<MutableList<IntelligentCruiseModel>>()
    }

    /**
     * Takes openFlag from the passed model and every other field from the stored entry with the
     * same cruiseId. For example, a stored cruise with openFlag 0 and a model with openFlag true
     * give a bean with openFlag 1. Returns null when the list is unloaded or has no match.
     */
    fun toCruiseBean(model: IntelligentCruiseModel):CruiseBean?{
        var cruiseList = cruiseLiveData.value
        cruiseList?.forEach {
            if(model.cruiseId == it.cruiseId){
                var cruiseBean = CruiseBean()
                cruiseBean.openFlag = if(model.openFlag) 1 else 0
                cruiseBean.cruiseId = it.cruiseId
                cruiseBean.autohome = it.autohome
                cruiseBean.cruiseType = it.cruiseType
                cruiseBean.name = it.name
                cruiseBean.speed = it.speed
                cruiseBean.delayTime = it.delayTime
                cruiseBean.cruisePointList = it.cruisePointList
                cruiseBean.cruiseActionList = it.cruiseActionList
                return  cruiseBean
            }
        }
        return null
    }
    /**
     * Builds one model per SDK cruise. A shared device with no cruises gets an empty list, and any
     * other device with none gets a single default cruise.
     */
    fun loadCruiseList(deviceID:String){
        var cruises= ZJViewerSdk.getInstance().newDeviceInstance(deviceID).presetInfo.cruiseList
        var isSharedFlag = DeviceManager.getInstance().isSharedDevice(deviceID)
        var modelList = mutableListOf<IntelligentCruiseModel>()
        if(cruises != null && cruises.size>0) {
            cruises.forEach {
                var model = IntelligentCruiseModel()
                model.cruiseId = it.cruiseId
                model.autohome = it.autohome
                model.cruiseType = it.cruiseType
                model.openFlag = it.openFlag == 1
                model.deviceId = deviceID
                model.name = it.name
                model.delayTime = it.delayTime
                model.speed = it.speed
                model.cruisePointList = it.cruisePointList
                model.cruiseActionList = it.cruiseActionList
                // Every cruise gets the same filtered policy set: only policies whose policyId is
                // at least the TIME_INTELLIGENT_CRUISE value.
                var policuInfoList = ZJViewerSdk.getInstance().newPolicyInstance(deviceID).timePolicyInfo
                var timePolicyList = mutableListOf<TimePolicyBean>()
                policuInfoList.forEach { policy ->
                    if(policy.policyId>= DefaultPolicyIDEnum.TIME_INTELLIGENT_CRUISE.intValue()){
                        timePolicyList.add(policy)
                    }
                }
                model.timePolicyList = timePolicyList
                modelList.add(model)
            }
        }else if (isSharedFlag){
            // a shared device without cruises gets no default cruise
        }else{
            // The default cruise uses id 1, is closed, and has one point per loaded preset in list
            // order; the point list is empty if presetList is not loaded yet.
            var model = IntelligentCruiseModel()
            model.cruiseId = 1
            model.openFlag = false
            model.autohome = 1
            model.deviceId = deviceID
            model.cruiseType = 1
            model.delayTime = 0
            var presetList = PresetPositionViewModel.presetList.value
            var cruisePoints = mutableListOf<CruisePointBean>()
            presetList?.forEach { preset ->
                var point = CruisePointBean()
                point.presetId = preset.presetID
                cruisePoints.add(point)
            }
            model.cruisePointList = cruisePoints
            var actionList = mutableListOf<OutputBean>()
            var output = OutputBean()
            // A single action of type PTZ_CRUISE_GARRISON with a fixed JSON param string.
            output.ioTType= AIIoTTypeEnum.PTZ_CRUISE_GARRISON.intValue()
            output.param = "{\"DWell\":10}"
            actionList.add(output)
            model.cruiseActionList = actionList
            var policuInfoList = ZJViewerSdk.getInstance().newPolicyInstance(deviceID).timePolicyInfo
            var timePolicyList = mutableListOf<TimePolicyBean>()
            var flag = false;
            // Unlike the filter above, once the first qualifying policy is found every later
            // policy is added whatever its id. With ids in the order below, at-or-above, below,
            // the last two are kept.
            policuInfoList.forEach { policy ->
                if(!flag) {
                    if(policy.policyId>= DefaultPolicyIDEnum.TIME_INTELLIGENT_CRUISE.intValue()){
                        timePolicyList.add(policy)
                        flag = true
                    }
                }else{
                    timePolicyList.add(policy)
                }
            }
            model.timePolicyList = timePolicyList
            modelList.add(model)
        }
        // Replaces the whole list and notifies observers.
        cruiseLiveData.value = modelList
    }

    fun refreshCruiseList(deviceID:String){
        loadCruiseList(deviceID)
    }

    /**
     * With no model, true if the SDK holds any policy at or above the cruise threshold. With a
     * model, true when its openFlag is set. Otherwise the lookup's any() needs model.openFlag,
     * which is false by then, so the result is false.
     */
    fun isCruiseEnabled(deviceId:String?,model:IntelligentCruiseModel?):Boolean{
        if(model==null){
            var policuInfoList = ZJViewerSdk.getInstance().newPolicyInstance(deviceId).timePolicyInfo
            policuInfoList.forEach { policy ->
                if(policy.policyId>= DefaultPolicyIDEnum.TIME_INTELLIGENT_CRUISE.intValue()){
                    return true
                }
            }
        }else{
            if(model.openFlag){
                return true
            }
            var currentList = cruiseLiveData.value
            currentList?.forEach {
                if(it.cruiseId == model.cruiseId){
                    return it.timePolicyList.any { policy->
                        model.openFlag && policy.isOpenFlag
                    }
                }

            }
        }
        return false
    }

    /**
     * Checks the cruises in order, and the first closed cruise returns false at once. Time values
     * are seconds of the day. endTime holds the policy start minus 60, and startTime holds the
     * current time. loopType 2 matches when the current time is from start-60 to start-50.
     * loopType 0 matches when the current time is between start-60 and the policy end. If the end
     * is earlier than start-60, the window wraps past midnight. For example, start 82800 and end
     * 3600 give 82740, and a current time of 1800 is before 3600, so the result is true.
     */
    fun isInCruiseWindow():Boolean{
        var currentList = cruiseLiveData.value
        currentList?.forEach {
            if(!it.openFlag){
                return false
            }
            it.timePolicyList.forEach { policy ->
                var endTime = policy.startTime - 60
                var currentTime = TimeUtils.formatHourMinute(System.currentTimeMillis())
                var startTime = DateUtils3.hourMinuteToSeconds(currentTime)
                var weekFlags = policy.weekFlag
                var flag = WeekFlagUtils.isTodayIn(weekFlags)
                if(flag && policy.isOpenFlag){
                    if(policy.isOpenFlag && policy.loopType == 2){
                        if( startTime <= endTime && endTime <= startTime + 10){
                            return true
                        }
                    }
                    if((policy.loopType == 0 && (startTime  in (endTime+1)..(policy.endTime-1)))
                        || (policy.loopType == 0 && policy.endTime < endTime && (startTime >= endTime  || policy.endTime > startTime))){
                        return true
                    }

                }
            }
        }
        return false
    }
    fun hasTimePolicy(deviceId: String?):Boolean{
        // A null or empty id returns false without asking the SDK.
        if(TextUtils.isEmpty(deviceId)){
            return false
        }
        var policuInfoList = ZJViewerSdk.getInstance().newPolicyInstance(deviceId).timePolicyInfo
        policuInfoList.forEach { policy ->
            if(policy.policyId>= DefaultPolicyIDEnum.TIME_INTELLIGENT_CRUISE.intValue()){
                return true
            }
        }
        return  false
    }

    /**
     * False if any device cruise has no points; a null cruise list skips that check. Otherwise
     * true only when a policy at or above the cruise threshold exists.
     */
    fun canEnableCruise(deviceId: String?):Boolean{
        var policuInfoList = ZJViewerSdk.getInstance().newPolicyInstance(deviceId).timePolicyInfo
        var cruisesList= ZJViewerSdk.getInstance().newDeviceInstance(deviceId).presetInfo.cruiseList
        cruisesList?.forEach {
            if(it.cruisePointList.isEmpty()){
                return false
            }
        }
        policuInfoList.forEach { policy ->
            if(policy.policyId>= DefaultPolicyIDEnum.TIME_INTELLIGENT_CRUISE.intValue()){
                return true
            }
        }
        return  false
    }

    fun onViewClick(view:View,model: IntelligentCruiseModel){
        // All three views forward to the same callback; clicks with any other id are ignored.
        when(view.id){
            R.id.cruising_item_view ->{
                onItemClickCallback?.onViewClick(view,model)
            }
            R.id.cruising_task_switch ->{
                onItemClickCallback?.onViewClick(view,model)
            }
            R.id.more_select ->{
                onItemClickCallback?.onViewClick(view,model)
            }
        }
    }
    fun setOnItemClickCallback(callback:ViewItemClickListener<IntelligentCruiseModel>){
        onItemClickCallback = callback
    }

    /**
     * True when any loaded cruise has a point whose presetId equals the preset's presetID; false
     * when the list is null or empty.
     */
    fun isPresetInCruise(model:PresetModel):Boolean{
        var cruiseList = cruiseLiveData.value
        if(cruiseList == null || cruiseList.isEmpty()){
            return false;
        }
        cruiseList.forEach {
            it.cruisePointList?.forEach { point ->
                if(point.presetId == model.presetID){
                    return true;
                }
            }
        }
        return  false
    }

}
