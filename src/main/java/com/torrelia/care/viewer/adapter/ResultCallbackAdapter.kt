/*
 * Dismisses the DialogManager held in the ref when accepted, reading it only then; reject does
 * nothing.
 */
package com.torrelia.care.viewer.adapter

import com.torrelia.framwork.utiles.DialogManager
import kotlin.jvm.internal.Ref
import app.callback.PairActionListener

class ResultCallbackAdapter(private val dialog: Ref.ObjectRef<DialogManager>) : PairActionListener {
    override fun onAccept() {
        dialog.element.dismiss()
    }

    override fun onReject() {

    }
}
