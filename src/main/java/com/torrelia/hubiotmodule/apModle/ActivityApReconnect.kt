/*
 * The button's tap starts a scan-and-connect to the SSID from the intent through the shared
 * ConnectWifiManager instance, with a progress dialog shown meanwhile. On success the dialog
 * closes, the AP-direct page opens with the device id, the SSID and "ap_connect_mode" set to true,
 * and this page finishes. On error the dialog closes and a failure toast is shown. When the page
 * is destroyed, the manager's scan receiver is unregistered.
 */
package com.torrelia.hubiotmodule.apModle

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.torrelia.framwork.base.BasicActivity
import com.torrelia.framwork.utiles.wifi.ConnectWifiManager
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.databinding.ApReconnectBinding

/**
 * Puts the phone back on the hotspot of a camera used in AP-direct mode ("intent_apssid"), then
 * opens the camera's AP-direct page.
 */
class ActivityApReconnect : BasicActivity() {

    private var deviceId: String? = null
    private var ssid: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ApReconnectBinding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_ap_reconnect_layout, null, false)
        setContentView(false, binding.root)
        setTitleContent(R.string.ap_reconnect_title)
        deviceId = intent.getStringExtra("deviceId")
        ssid = intent.getStringExtra("intent_apssid")
        binding.apSsidName.text = ssid
        binding.gotoLinkAp.setOnClickListener { connect() }
    }

    private fun connect() {
        // With no "intent_apssid" extra the tap does nothing: no dialog and no scan.
        val target = ssid ?: return
        progressDialogs()
        ConnectWifiManager.getInstance().scanAndConnect(target, object : IResultCallback {
            override fun onSuccess() {
                dismissDialog()
                // The page change is posted with runOnUiThread, so it runs on the main thread
                // whichever thread delivers the callback.
                runOnUiThread {
                    // The target class is found by name at run time, so this module holds no
                    // compile-time reference to it.
                    val intent = Intent(this@ActivityApReconnect, Class.forName("com.torrelia.care.viewer.add.ap.direct.ApDirectDeviceActivityEx"))
                    intent.putExtra("deviceId", deviceId)
                    intent.putExtra("ssid", target)
                    intent.putExtra("ap_connect_mode", true)
                    startActivity(intent)
                    // Finishing here means Back from the AP-direct page does not return to this
                    // page.
                    finish()
                }
            }

            override fun onError(errorCode: Int) {
                dismissDialog()
                showFaildToast(R.string.ap_connect_failed_tips)
            }
        })
    }

    override fun onDestroy() {
        // This runs whether or not connect was ever tapped, and before super.onDestroy.
        ConnectWifiManager.getInstance().unregisterScanReceiver()
        super.onDestroy()
    }
}
