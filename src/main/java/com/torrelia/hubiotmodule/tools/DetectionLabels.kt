/*
 * Maps an event type ID to a localized detection label for humanoid, pet or vehicle detection,
 * read through the application instance's resources.
 */
package com.torrelia.hubiotmodule.tools

import com.evlevio.smarthome.viewer.constant.EventTypeID
import com.torrelia.framwork.base.BaseApplication
import com.torrelia.hubiotmodule.R
import kotlin.jvm.JvmStatic

object DetectionLabels {
    @JvmStatic
    fun getDetectionLabel(type: Int): CharSequence {
        // Any other event type yields an empty string, so callers get no label rather than an
        // error.
        return when(type) {
            EventTypeID.HUMAN_DETECT -> BaseApplication.getInstance().getString(R.string.humanoid_detection)
            EventTypeID.PET_IDENTIFICATION -> BaseApplication.getInstance().getString(R.string.pet_detection)
            EventTypeID.MOTION_EVENT_CAR -> BaseApplication.getInstance().getString(R.string.vehicle_detection)
            else -> ""
        }
    }
}
