/*
 * A read-only property reference to the notifyCallType field of VideoCallState; get casts the
 * receiver and returns the Int boxed as Any.
 */
package com.torrelia.care.viewer.main.videoFun

import app.annotation.VideoCallState
import kotlin.jvm.internal.PropertyReference1Impl

internal object NotifyCallTypeProperty :
    PropertyReference1Impl(VideoCallState::class.java, "notifyCallType", "getNotifyCallType()I", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as VideoCallState).notifyCallType
    }
}
