/*
 * Edits the inner lamp's scene list, which is stored as LightControlBuss JSON in the lamp's
 * InnerIoTBean. Most methods parse that JSON into a fresh object, change the mode list or current
 * mode, and return new JSON. An empty string means nothing was changed, usually with a toast
 * explaining why. Scene ids run from "1" to "6", with at most six scenes, and "0" is the manual
 * state. createDefaultScene is the one method that writes to the device itself through the SDK;
 * findInnerLampBean supplies the bean the others take.
 */
package com.torrelia.framwork.utiles

import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.google.gson.Gson
import com.torrelia.framwork.R
import com.torrelia.framwork.base.BaseApplication
import com.torrelia.framwork.bean.prop.LightControlBuss
import com.torrelia.framwork.bean.prop.LightControlMode
import com.torrelia.framwork.network.JsonSerializer

/**
 * 灯效场景集合数据操作（增删改、切换等）
 */
object LightSceneManager {
    /** 返回可用的 modeId（1~6 中第一个未被占用的） */
    private fun nextFreeModeId(list: List<LightControlMode>): String =
        (1..6).map { it.toString() }
            .toMutableList()
            .apply {
                // Each taken id is removed from the candidates "1".."6": with "1" and "3" taken,
                // "2" is returned. first() throws when none remain, so addScene calls this only
                // when fewer than six modes exist.
                list.forEach { mode -> remove(mode.modeId) }
            }.first()

    /** 返回当前模式是列表中的下标，没有则返回 -1 */
    private fun indexOfModeId(
        modeId: String,
        list: List<LightControlMode>,
    ): Int {
        var target = -1
        // The loop does not stop at a match, so with duplicate ids the last index is returned.
        list.forEachIndexed { i, mode ->
            if (mode.modeId == modeId) target = i
        }
        return target
    }

    /** 增加灯效场景 */
    fun addScene(
        whiteLampInfo: InnerIoTBean,
        newName: String,
        brightness: Int,
        colorTemperature: Int,
    ): String {
        var result = ""
        val devInfo = whiteLampInfo.buss
        val buss: LightControlBuss
        val list = mutableListOf<LightControlMode>()
        // Missing or empty stored data skips everything and returns "" with no toast.
        if (devInfo?.isNotEmpty() == true) {
            buss = JsonSerializer.deSerialize(devInfo!!, LightControlBuss::class.java)
            if (buss.modeList.isNotEmpty() == true) {
                list.addAll(buss.modeList)
            }

            // 名称不能重复
            list.forEach { mode ->
                if (newName == mode.name) {
                    ToastUtils.show(BaseApplication.getInstance().resources.getString(R.string.scene_name_repeat_tip))
                    return result
                }
            }

            // Six is the cap, matching the six ids nextFreeModeId can hand out.
            if (list.size >= 6) {
                ToastUtils.show(BaseApplication.getInstance().resources.getString(R.string.scene_size_max_six_tip))
            } else {
                val newMode = nextFreeModeId(list)
                val newScene = LightControlMode(newMode, newName, brightness.toString(), colorTemperature.toString())
                list.add(newScene)
                buss.run {
                    // The new scene becomes the current mode at once.
                    curModeId = newMode
                    modeList = list
                }
                result = Gson().toJson(buss)
            }
        }

        return result
    }

    /** 删除灯效场景 */
    fun deleteScene(
        whiteLampInfo: InnerIoTBean,
        modeId: String,
    ): String {
        var result = ""
        val devInfo = whiteLampInfo.buss
        if (devInfo?.isNotEmpty() == true) {
            val buss = JsonSerializer.deSerialize(devInfo, LightControlBuss::class.java)
            if (buss.modeList.isNotEmpty() == true) {
                var index = -1
                // Like indexOfModeId, this keeps the last matching index.
                buss.modeList.forEachIndexed { i, mode ->
                    if (modeId == mode.modeId) {
                        index = i
                    }
                }

                if (index > -1) {
                    buss.modeList.removeAt(index)
                }
                // Deleting the active scene falls back to "0", the manual state.
                if (modeId == buss.curModeId) {
                    buss.curModeId = "0"
                }

                if (index > -1) {
                    result = Gson().toJson(buss)
                }
            }
        }

        // This toast fires for every empty result, including when no stored data exists.
        if (result.isEmpty()) {
            ToastUtils.show("删除的灯光场景不存在")
        }

        return result
    }

// 编辑灯效场景 （名称不可重复，亮度和色温不可同时重复）
    fun editScene(
        whiteLampInfo: InnerIoTBean,
        modeId: String,
        newName: String,
        brightness: Int,
        colorTemperature: Int,
    ): String {
        var result = ""
        val devInfo = whiteLampInfo.buss
        if (devInfo?.isNotEmpty() == true) {
            val buss = JsonSerializer.deSerialize(devInfo, LightControlBuss::class.java)
            if (buss.modeList.isNotEmpty() == true) {
                var index = -1
                // The matching mode is changed in place while the others are still being checked.
                // Because buss is a fresh parse, an early return drops those edits and the stored
                // JSON stays as it was.
                buss.modeList.forEachIndexed { i, mode ->
                    if (modeId == mode.modeId) {
                        mode.name = newName
                        mode.brightness = brightness.toString()
                        mode.colorTemperature = colorTemperature.toString()
                        index = i
                    } else {
                        // 名称不能重复
                        if (newName == mode.name) {
                            ToastUtils.show(BaseApplication.getInstance().resources.getString(R.string.scene_name_repeat_tip))
                            // Returning here skips the trailing "not exist" toast, so only the
                            // clash message shows.
                            return result
                        }

                        // 不能与其他灯光一致
                        if (brightness == mode.brightness.toInt() && colorTemperature == mode.colorTemperature.toInt()) {
                            ToastUtils.show(BaseApplication.getInstance().resources.getString(R.string.repetition_of_light_value))
                            return result
                        }
                    }
                }

                if (index > -1) {
                    // The edited scene becomes the current mode.
                    buss.curModeId = modeId
                    result = Gson().toJson(buss)
                }
            }
        }

        if (result.isEmpty()) {
            ToastUtils.show("编辑的灯光场景不存在")
        }

        return result
    }

    /** 查询内置灯的 IoT 信息 */
    fun findInnerLampBean(deviceId: String): InnerIoTBean? {
        // Returns the first entry of type INNER_LAMP, or null when the device has none.
        val innerIoTInfo = ZJViewerSdk.getInstance().newIoTInstance(deviceId).innerIoTInfo
        innerIoTInfo.ioTList.forEach { iot ->
            if (iot.ioTType == AIIoTTypeEnum.INNER_LAMP) {
                return iot
            }
        }

        return null
    }

    // 编辑灯效场景（不做重复校验）
    fun updateSceneValues(
        whiteLampInfo: InnerIoTBean,
        modeId: String,
        newName: String,
        brightness: Int,
        colorTemperature: Int,
    ): String {
        var result = ""
        val devInfo = whiteLampInfo.buss
        if (devInfo?.isNotEmpty() == true) {
            val buss = JsonSerializer.deSerialize(devInfo, LightControlBuss::class.java)
            if (buss.modeList.isNotEmpty() == true) {
                var index = -1
                // Same update as editScene, minus the name and value clash checks; an unknown
                // modeId still yields "" and a toast.
                buss.modeList.forEachIndexed { i, mode ->
                    if (modeId == mode.modeId) {
                        mode.name = newName
                        mode.brightness = brightness.toString()
                        mode.colorTemperature = colorTemperature.toString()
                        index = i
                    }
                }

                if (index > -1) {
                    buss.curModeId = modeId
                    result = Gson().toJson(buss)
                }
            }
        }

        if (result.isEmpty()) {
            ToastUtils.show("编辑的灯光场景不存在")
        }

        return result
    }

    /** 创建默认的灯效场景（1个：100,100） */
    fun createDefaultScene(deviceId: String) {
        val list = mutableListOf<LightControlMode>()
        val newScene = LightControlMode("1", "Mode1", "100", "100")
        list.add(newScene)
        // The top-level current mode and values mirror the single default scene.
        val buss = LightControlBuss("1", "100", "100", list)
        val buss2Json = Gson().toJson(buss)
        val iot = ZJViewerSdk.getInstance().newIoTInstance(deviceId)
        // The existing stored scenes are not read; the JSON goes straight to the device, and the
        // result is reported only by toast.
        iot.setInIoTBuss(AIIoTTypeEnum.INNER_LAMP, 0, buss2Json, object : IResultCallback {
            override fun onError(errorCode: Int) {
                ToastUtils.show("保存失败")
            }

            override fun onSuccess() {
                ToastUtils.show("还原成功")
            }
        })
    }

    /** 取消还原时，按返回的数据恢复当前模式、亮度和色温 */
    fun cancelRestore(
        cancelRestoreBuss: LightControlBuss,
        whiteLampInfo: InnerIoTBean,
    ): String {
        var result = ""
        val devInfo = whiteLampInfo.buss
        if (devInfo?.isNotEmpty() == true) {
            val buss = JsonSerializer.deSerialize(devInfo, LightControlBuss::class.java)
            // cancelRestoreBuss holds the state to return to.
            var modeId = cancelRestoreBuss.curModeId
            if (buss.modeList.isNotEmpty() == true) {
                // 判断场景还在不在
                val index = indexOfModeId(modeId, buss.modeList)

                // 判断返回的场景状态还在不在
                val indexBack = indexOfModeId(modeId, cancelRestoreBuss.modeList)
                // Saved scene values are copied back only when the target is a real scene present
                // in both lists. If scene "4" was deleted meanwhile, index is -1 and the mode
                // falls back to "0".
                if (modeId != "0" && index > -1 && cancelRestoreBuss.modeList?.isNotEmpty() == true && indexBack > -1) {
                    val dataFromDB = buss.modeList[index]
                    val dataFromBack = cancelRestoreBuss.modeList[indexBack]
                    dataFromDB.brightness = dataFromBack.brightness
                    dataFromDB.colorTemperature = dataFromBack.colorTemperature
                } else {
                    modeId = "0"
                }

                // Top-level brightness and colour always come from the returned state, whichever
                // mode is kept.
                buss.run {
                    curModeId = modeId
                    brightness = cancelRestoreBuss.brightness
                    colorTemperature = cancelRestoreBuss.colorTemperature
                }
            }

            // Serialised even when the stored mode list is empty, so result is non-empty whenever
            // stored data exists.
            result = Gson().toJson(buss)
        }

        return result
    }

    /** 更新场景 */
    fun switchMode(
        whiteLampInfo: InnerIoTBean,
        modeId: String,
        brightnessVal: String,
        colorTemperatureVal: String,
    ): String {
        var result: LightControlBuss
        val bussJson = whiteLampInfo.buss
        if (bussJson?.isNotEmpty() == true) {
            result = JsonSerializer.deSerialize(bussJson, LightControlBuss::class.java)
            // For a scene id, the stored top-level brightness and colour are kept unchanged.
            result.curModeId = modeId

            // 切换到手动状态要处理亮度
            if (modeId == "0") {
                result.run {
                    brightness = brightnessVal
                    colorTemperature = colorTemperatureVal
                }
            }
        } else {
            // With no stored data, a scene id gets 100/100 and "0" gets the passed values: "3"
            // gives ("3","100","100").
            val defaultBrightness = if (modeId != "0") "100" else brightnessVal
            val defaultTemperature = if (modeId == "0") colorTemperatureVal else "100"
            result = LightControlBuss(modeId, defaultBrightness, defaultTemperature)
        }

        // Unlike the other editors, this always returns non-empty JSON.
        return Gson().toJson(result)
    }
}
