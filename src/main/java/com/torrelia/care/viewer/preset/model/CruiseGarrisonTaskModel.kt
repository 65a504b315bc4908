package com.torrelia.care.viewer.preset.model

import com.google.gson.annotations.SerializedName
import com.torrelia.care.viewer.preset.model.task.BaseCruiseTaskModel

/**
 * Stay at the point: {"DWell":10} keeps the camera there for 10 seconds.
 */
class CruiseGarrisonTaskModel : BaseCruiseTaskModel() {
    @SerializedName("DWell")
    var dwell = 0
}
