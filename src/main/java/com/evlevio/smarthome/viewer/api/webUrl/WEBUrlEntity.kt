/*
 * Asks the native user layer for the web page URL of the given type, keyed by the enum's int
 * value, then logs the URL and returns it unchanged.
 */
package com.evlevio.smarthome.viewer.api.webUrl

import androidx.annotation.Keep

import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.business.impl.NativeUser
import com.evlevio.smarthome.viewer.constant.WEBUrlTypeEnum

@Keep
object WEBUrlEntity {

    fun getWebUrl(webUrlType: WEBUrlTypeEnum): String {

        val webUrl = NativeUser.getInstance().GetWebPageUrlByType(webUrlType.intValue())

        ZJLog.d("WEBUrlEntity", "getWebPageUrlByType = $webUrl")

        return webUrl
    }
}
