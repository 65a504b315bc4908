/*
 * Parses a JSON parameter string into a cruise task model. The AI IoT type picks the class: the
 * garrison type gives a CruiseGarrisonTaskModel and the capture type gives a
 * CruiseScreenshotsTaskModel.
 */
package com.evlevio.smarthome.viewer.api.preset.cruise.entity

import androidx.annotation.Keep

import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.google.gson.Gson
import com.torrelia.care.viewer.preset.model.CruiseGarrisonTaskModel
import com.torrelia.care.viewer.preset.model.CruiseScreenshotsTaskModel
import com.torrelia.care.viewer.preset.model.task.BaseCruiseTaskModel

@Keep
object TaskTransitionEntity {

    fun getCruiseTask(aiIotId: AIIoTTypeEnum, param: String): BaseCruiseTaskModel? {

        val gson = Gson()
        if (aiIotId == AIIoTTypeEnum.PTZ_CRUISE_GARRISON) {

            return gson.fromJson(param, CruiseGarrisonTaskModel::class.java)

        } else if (aiIotId == AIIoTTypeEnum.PTZ_CRUISE_CAPTURE) {

            return gson.fromJson(param, CruiseScreenshotsTaskModel::class.java)

        }
        // Any other type returns null without reading param, so callers must handle a null task.
        return null
    }
}
