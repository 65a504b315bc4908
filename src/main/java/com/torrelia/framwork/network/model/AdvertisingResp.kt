package com.torrelia.framwork.network.model

/** The ad server's answer: code 1000 with desc "Success" and the ads of the asked positions. */
data class AdvertisingResp(val code: Int, val desc: String, val data: Data) {
    data class Data(val list: List<ListBean>?)
}
