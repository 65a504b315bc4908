package com.torrelia.framwork.bean.prop

import com.google.gson.annotations.SerializedName

/**
 * The white lamp's scene state (its "buss"): the current scene ("0": set by hand), the manual
 * brightness and colour temperature, and the saved scenes.
 */
class LightControlBuss(
    @SerializedName("CurModeId") var curModeId: String,
    @SerializedName("Brightness") var brightness: String,
    @SerializedName("ColorTemperature") var colorTemperature: String,
    @SerializedName("ModeList") var modeList: MutableList<LightControlMode> = mutableListOf()
)
