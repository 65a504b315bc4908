/*
 * Handler that hands each message it receives to a replaceable listener, and drops messages while
 * no listener is set.
 */
package com.torrelia.framwork.base

import android.os.Handler
import android.os.Message

class CallbackHandler: Handler() {
    private var listener: MessageListener? = null
    fun setListener(listener: MessageListener) {
        this.listener = listener
    }

    interface MessageListener {
        fun handleMsg(msg: Message)
    }

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        if (listener != null) {
            listener!!.handleMsg(msg)
        }
    }

    /**
     * Messages still queued after this reach no one, since handleMessage skips a null listener.
     */
    fun clearListener() {
        listener = null
    }
}
