package com.torrelia.framwork.network.model

/** The firmware server's answer: the newest version and what it changes. */
data class UpdateFirmwareInfoResp(val code: Int, val data: Data?) {
    data class Data(val version: String?, val updateinfo: List<Updateinfo>?)
}
