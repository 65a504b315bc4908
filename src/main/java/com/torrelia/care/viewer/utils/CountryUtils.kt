package com.torrelia.care.viewer.utils

import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.Locale

/**
 * Countries by their dialling code ("86", "44" ...), named in the phone's language; where a code
 * serves several countries, its main country's name.
 */
object CountryUtils {

    @JvmStatic
    fun getCountryMap(): HashMap<String, String> {
        val util = PhoneNumberUtil.getInstance()
        val map = HashMap<String, String>()
        for (region in util.supportedRegions) {
            val code = util.getCountryCodeForRegion(region).toString()
            if (util.getRegionCodeForCountryCode(code.toInt()) == region) {
                map[code] = Locale("", region).displayCountry
            }
        }
        return map
    }
}
