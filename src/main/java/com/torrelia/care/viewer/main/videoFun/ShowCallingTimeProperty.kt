/*
 * A mutable property reference to the isShowCallingTime flag of VideoCallState that reads and
 * writes it through casts.
 */
package com.torrelia.care.viewer.main.videoFun

import app.annotation.VideoCallState
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object ShowCallingTimeProperty :
    MutablePropertyReference1Impl(VideoCallState::class.java, "isShowCallingTime", "isShowCallingTime()Z", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as VideoCallState).isShowCallingTime
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as VideoCallState).run {
            // A null or non-Boolean value throws here instead of being stored.
            isShowCallingTime = value as Boolean
        }
    }
}
