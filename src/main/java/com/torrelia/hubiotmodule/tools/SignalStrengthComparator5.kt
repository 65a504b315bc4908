/*
 * Same descending intensity order, used for the 5 GHz list: 70 sorts ahead of 40.
 */
package com.torrelia.hubiotmodule.tools

import wifi.model.PhoneWifiModel

class SignalStrengthComparator5 : Comparator<PhoneWifiModel> {
    override fun compare(o1: PhoneWifiModel, o2: PhoneWifiModel): Int {
        return compareValues(o2.getWifiIntensity(), o1.getWifiIntensity())
    }
}
