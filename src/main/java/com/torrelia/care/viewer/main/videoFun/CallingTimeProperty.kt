/*
 * A hand-built mutable property reference to the callingTime field of VideoCallState that reads
 * and writes it through casts.
 */
package com.torrelia.care.viewer.main.videoFun

import app.annotation.VideoCallState
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object CallingTimeProperty :
    MutablePropertyReference1Impl(VideoCallState::class.java, "callingTime", "getCallingTime()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? {
        // The receiver must be a VideoCallState, or the cast throws ClassCastException.
        return (receiver as VideoCallState).callingTime
    }

    override fun set(receiver: Any?, value: Any?) {
        (receiver as VideoCallState).run {
            // The value must be a non-null String, or the cast throws.
            callingTime = value as String
        }
    }
}
