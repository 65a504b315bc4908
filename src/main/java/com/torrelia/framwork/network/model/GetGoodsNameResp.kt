package com.torrelia.framwork.network.model

/** The names of the cloud service packages (goods), one per package id (poid). */
data class GetGoodsNameResp(val code: Int, val data: List<Datum>) {
    data class Datum(val language: String, val goodsId: String, val cloudServiceName: String, val poid: String)
}
