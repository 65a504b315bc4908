/*
 * Passes the tag and message to ZJLog.d, giving one logging entry point.
 */
package com.hm.base

import com.evlevio.smarthome.viewer.api.ZJLog

object DebugLog {
    fun log(tag: String, msg: String){
        ZJLog.d(tag,msg)
    }
}
