/*
 * Reports whether Bluetooth is switched on, and treats a device with no Bluetooth adapter (a null
 * adapter) as switched off.
 */
package com.torrelia.framwork.tools

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context

object BluetoothUtil {

    fun isBluetoothEnabled(context: Context): Boolean {
        val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        val bluetoothAdapter: BluetoothAdapter? = bluetoothManager.adapter
        return  if(bluetoothAdapter==null){
            false
        }else{
            bluetoothAdapter.isEnabled
        }
    }
}
