/*
 * When the search dialog is cancelled, stores "device_list_page_search" as true, which makes later
 * BluetoothSearchDialog.startSearch calls skip scanning.
 */
package com.torrelia.care.viewer.addDevice.dialog

import app.callback.CancelListener
import com.torrelia.framwork.base.BaseApplication
import com.torrelia.framwork.utiles.EasySharedPrefs

/**
 * This is class for BluetoothSearchCancelListener
 */
class BluetoothSearchCancelListener : CancelListener {
    override fun onCancel() {
        EasySharedPrefs.getInstance(BaseApplication.getInstance()).putBoolean("device_list_page_search", true)
    }
}
