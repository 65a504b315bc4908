package com.torrelia.framwork.bean.prop

import com.google.gson.annotations.SerializedName

/** A light scene kept on the white lamp: its id ("1" … "6"), name, brightness and colour temperature. */
data class LightControlMode(
    @SerializedName("ModeId") var modeId: String,
    @SerializedName("Name") var name: String,
    @SerializedName("Brightness") var brightness: String,
    @SerializedName("ColorTemperature") var colorTemperature: String
)
