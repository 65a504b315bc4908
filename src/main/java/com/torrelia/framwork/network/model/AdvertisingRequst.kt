package com.torrelia.framwork.network.model

/** The app's request for the ad list of an ad position, with its screen size and version. */
data class AdvertisingRequst(
    val url: String,
    val adcode: String,
    val screenHeight: String,
    val screenWidth: String,
    val version: String,
    val appid: String,
    val companyid: String
)
