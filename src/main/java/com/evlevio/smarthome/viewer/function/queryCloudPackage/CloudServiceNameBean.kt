/*
 * Holds a cloud service name together with its language and poid; equality and hashing depend only
 * on poid.
 */
package com.evlevio.smarthome.viewer.function.queryCloudPackage

import androidx.annotation.Keep

@Keep
class CloudServiceNameBean {
    var cloudServiceName: String = ""
    var language: String = ""
    var poid: String = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CloudServiceNameBean

        // Beans with the same poid but different names or languages count as equal, so a set or
        // map key keeps only one of them.
        if (poid != other.poid) return false

        return true
    }

    override fun hashCode(): Int {
        return poid.hashCode()
    }

    override fun toString(): String {
        return "CloudServiceNameBean(cloudServiceName='$cloudServiceName', language='$language', poid='$poid')"
    }


}
