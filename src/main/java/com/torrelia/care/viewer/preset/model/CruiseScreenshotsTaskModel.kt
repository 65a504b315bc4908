package com.torrelia.care.viewer.preset.model

import com.google.gson.annotations.SerializedName
import com.torrelia.care.viewer.preset.model.task.BaseCruiseTaskModel

/**
 * Take pictures at the point: Count pictures, Interval seconds apart.
 */
class CruiseScreenshotsTaskModel : BaseCruiseTaskModel() {
    @SerializedName("Count")
    var count = 0

    @SerializedName("Interval")
    var interval = 0
}
