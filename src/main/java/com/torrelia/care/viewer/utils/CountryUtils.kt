package com.torrelia.care.viewer.utils

import com.google.gson.Gson
import com.torrelia.carepro.resourcesmodule.CountryDataReader
import com.torrelia.framwork.base.BaseApplication
import com.torrelia.login.countryView.CountryPickerBean

/**
 * Countries by their dialling code ("86", "44" ...), named in the phone's language, from the
 * country list the country picker shows; where a code serves several countries, its main country
 * (listed first).
 */
object CountryUtils {

    @JvmStatic
    fun getCountryMap(): HashMap<String, String> {
        val data = CountryDataReader.getInstance().readCountryData(BaseApplication.getInstance())
        val map = HashMap<String, String>()
        for (item in Gson().fromJson(data, CountryPickerBean::class.java)) {
            val zone = item.zone ?: continue
            if (!map.containsKey(zone)) {
                map[zone] = item.name ?: ""
            }
        }
        return map
    }
}
