package com.evlevio.smarthome.viewer.api.purchase.impl.bean

import androidx.annotation.Keep

/**
 * Names of cloud service packages in one language, one entry per package id (poid).
 */
@Keep
data class GetGoodsNameResp(val data: List<GoodsName>) {

    @Keep
    data class GoodsName(val id: Int, val lang: String, val name: String, val poid: String)
}
