package com.torrelia.hubiotmodule.tools

import com.torrelia.framwork.base.BaseApplication
import com.torrelia.hubiotmodule.R
import kotlin.jvm.JvmStatic

object DetectionLabels {
    @JvmStatic
    fun getDetectionLabel(type: Int): CharSequence {
        return when(type) {
            100001 -> BaseApplication.getInstance().getString(R.string.humanoid_detection)
            102900 -> BaseApplication.getInstance().getString(R.string.pet_detection)
            100009 -> BaseApplication.getInstance().getString(R.string.vehicle_detection)
            else -> ""
        }
    }
}
