/*
 * Orders Wi-Fi models by stored intensity, highest first: the arguments are swapped, so 70 sorts
 * before 40.
 */
package com.torrelia.hubiotmodule.tools

import wifi.model.PhoneWifiModel

class SignalStrengthComparator24 : Comparator<PhoneWifiModel> {
    override fun compare(left: PhoneWifiModel, right: PhoneWifiModel): Int {
        return compareValues(right.getWifiIntensity(), left.getWifiIntensity())
    }
}
