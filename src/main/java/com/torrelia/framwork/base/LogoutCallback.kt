/*
 * Confirmation listener for logout. Accepting deletes all locally stored ListBean and Imglist rows
 * through LitePal, closes the dialog and sends the user to log in again, while rejecting does
 * nothing.
 */
package com.torrelia.framwork.base

import app.callback.PairActionListener
import com.torrelia.framwork.network.model.Imglist
import com.torrelia.framwork.network.model.ListBean
import com.torrelia.framwork.utiles.DialogManager

import org.litepal.LitePal

class LogoutCallback (private val dialogManager: DialogManager, private val activity: BasicActivity): PairActionListener {
    override fun onAccept() {
        LitePal.deleteAll(ListBean::class.java)
        LitePal.deleteAll(Imglist::class.java)
        dialogManager.dismiss()
        activity.reLoginToActivity()
    }

    override fun onReject() {

    }
}
