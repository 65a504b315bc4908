/*
 * Shows a bottom-sheet dialog listing the Wi-Fi networks the phone can see and reports the one the
 * user taps. On first use, show inflates the layout and initView wires the views. startScan then
 * triggers a system scan, and showScanResults is reached by the broadcast receiver below API 26 or
 * by a 3-second delayed post from API 26 on. showScanResults calls loadWifiList to turn raw scan
 * results into sorted PhoneWifiModel entries, 2.4 GHz first, and hands them to a fresh
 * WifiListAdapter carrying the stored click listener.
 */
package com.torrelia.hubiotmodule.tools

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evlevio.smarthome.viewer.ui.timeline.callback.OnItemClickLisener
import com.torrelia.framwork.utiles.DialogManager
import com.torrelia.hubiotmodule.R
import wifi.model.PhoneWifiModel

/**
 * filterEnabled decides how 5 GHz networks are marked: when false they are flagged as 5 GHz and
 * the adapter shows them disabled, when true they are left unflagged and selectable.
 */
class PhoneWifiListSelector(private var filterEnabled: Boolean) {
    /**
     * Default receiver for scan-completion broadcasts; it ignores events until initView has stored
     * an activity, and otherwise redraws the list for the currently selected SSID.
     */
    private var scanResultReceiver: BroadcastReceiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context?, disIntent: Intent?) {
            if (activity == null) {
                return;
            }
            showScanResults(selectedSsid)
        }
    }

    private var activity: Activity? = null
    /**
     * SSID and BSSID from the latest show call; the SSID is passed as mode on refresh and
     * broadcast, while loadWifiList reads the BSSID directly.
     */
    private var selectedSsid: String? = null
    private var selectedBssid: String? = null
    private var popupDialog: DialogManager? = null
    private var anchorView: View? = null
    private var wifiListView: RecyclerView? = null
    private var refreshImage: AppCompatImageView? = null
    private var loadingView: View? = null
    private var cancelButton: AppCompatTextView? = null

    /**
     * The receiver is registered when initView runs on the first show, so a replacement set after
     * that is never registered.
     */
    fun setScanResultReceiver(receiver: BroadcastReceiver) {
        scanResultReceiver = receiver
    }

    private var emptyView: View? = null
    private var adapter: WifiListAdapter? = null
    private var itemClickCallback: OnItemClickLisener<PhoneWifiModel?>? =
        null
    /**
     * Bound to the main looper so the delayed scan readout updates views on the UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Stored so every adapter built later gets it too; an existing adapter is updated at once.
     */
    fun setOnItemClickListener(callback: OnItemClickLisener<PhoneWifiModel?>) {
        itemClickCallback = callback
        if (adapter != null) {
            adapter!!.setOnItemClickListener(callback)
        }
    }
    /**
     * The first call builds the dialog and starts a scan; later calls only reshow a hidden dialog
     * without rescanning, though the new SSID and BSSID are kept for the next refresh or
     * broadcast.
     */
    fun show(appActivity: Activity, mode: String?, fixedBssid: String?) {
        selectedSsid = mode
        selectedBssid = fixedBssid
        if (popupDialog == null) {
            val contentView: View = View.inflate(appActivity, R.layout.phone_wifi_list_layout, null)
            initView(appActivity, contentView, mode)
            popupDialog = DialogManager.getInstance()
            if (popupDialog != null) {
                popupDialog!!.showDismissableBottom(appActivity, contentView)
            }
            if (popupDialog != null) {
                popupDialog!!.setCancelableAll(true)
            }
        } else {
            if (!popupDialog!!.isShowing()) {
                if (popupDialog != null) {
                    popupDialog!!.showAll()
                }
            }
        }
    }

    fun dismiss() {
        if (popupDialog != null) {
            popupDialog!!.dismiss()
        }
    }


    /**
     * Runs once per selector, on the first show: stores the activity that the receiver, refresh
     * click and showScanResults depend on, then finds views, registers the receiver and starts the
     * first scan.
     */
    private fun initView(appActivity: Activity, rootView: View?, mode: String?) {
        activity = appActivity
        refreshImage = rootView?.findViewById(R.id.refresh_loading)
        wifiListView = rootView?.findViewById(R.id.wifi_list)
        wifiListView?.layoutManager = LinearLayoutManager(appActivity, RecyclerView.VERTICAL, false)
        cancelButton = rootView?.findViewById(R.id.cancel_btn)
        emptyView = rootView?.findViewById(R.id.not_wifi_list)
        loadingView = rootView?.findViewById(R.id.load_wifi)
        bindRefreshClick()

        // Below API 26 the scan results are delivered by broadcast; from API 26 on they are read after a delay
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                LocalBroadcastManager.getInstance(appActivity).registerReceiver(scanResultReceiver, IntentFilter(
                    WifiManager.SCAN_RESULTS_AVAILABLE_ACTION
                ))
            } else {
                appActivity.registerReceiver(scanResultReceiver, IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))
            }
        }
        startScan(appActivity, mode)
        cancelButton?.setOnClickListener {
            if (popupDialog != null) {
                popupDialog!!.dismiss()
            }
        }
    }

    /**
     * Refresh rescans with the SSID stored by the latest show call.
     */
    private fun bindRefreshClick() {
        refreshImage?.setOnClickListener { v ->
            if (activity == null) {
                return@setOnClickListener
            }
            startScan(activity!!, selectedSsid)
        }
    }

    /**
     * Shows the loading view and asks WifiManager for a scan; from API 26 the list is read back
     * 3000 ms later with the mode captured here, while older versions wait for the broadcast.
     */
    private fun startScan(appActivity: Activity, mode: String?) {
        if (loadingView != null) {
            loadingView?.setVisibility(View.VISIBLE)
        }
        val wifiManager: WifiManager = appActivity.applicationContext
            .getSystemService(Context.WIFI_SERVICE) as WifiManager
        wifiManager.startScan()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mainHandler.postDelayed({ showScanResults(mode) }, 3000L)
        }
    }

    /**
     * Requires activity to be set by initView. A non-empty result gets a new adapter that replaces
     * the old one, while an empty result shows the empty view instead. In both cases loading hides
     * and the refresh icon reappears.
     */
    private fun showScanResults(mode: String?) {
        val wifiList: List<PhoneWifiModel> = loadWifiList(activity!!, mode)
        if (wifiList.isNotEmpty()) {
            if (emptyView != null) {
                emptyView!!.visibility = View.GONE
            }
            adapter = WifiListAdapter(wifiList)
            if (itemClickCallback != null) {
                adapter?.setOnItemClickListener(itemClickCallback!!)
            }
            if (adapter != null) {
                adapter?.setWifiList(wifiList)
            }
            if (wifiListView != null) {
                wifiListView?.adapter = adapter
            }
            if (emptyView != null) {
                emptyView!!.visibility = View.GONE
            }
            if (wifiListView != null) {
                wifiListView!!.visibility = View.VISIBLE
            }
        } else {
            if (emptyView != null) {
                emptyView!!.visibility = View.VISIBLE
            }
            if (wifiListView != null) {
                wifiListView!!.visibility = View.GONE
            }
        }
        if (loadingView != null) {
            loadingView!!.visibility = View.GONE
        }
        if (refreshImage != null) {
            refreshImage!!.visibility = View.VISIBLE
        }
    }

    /**
     * Keeps only scan results with a non-empty SSID that lacks "-AP" and a frequency in the 2.4 or
     * 5 GHz range, sorting them into one list per band.
     */
    fun loadWifiList(
        appActivity: Activity,
        mode: String?
    ): List<PhoneWifiModel> {
        val wifiManager: WifiManager = appActivity.applicationContext
            .getSystemService(Context.WIFI_SERVICE) as WifiManager
        val connectionInfo = wifiManager.connectionInfo
        val scanResults: List<ScanResult> = wifiManager.scanResults
        val wifiList24 = ArrayList<PhoneWifiModel>()
        val wifiList5 = ArrayList<PhoneWifiModel>()
        val len = scanResults.size
        for (i in 0 until len) {
            val channelBandType: String = frequencyToBand(scanResults[i].frequency)
            if (channelBandType == "1" && !TextUtils.isEmpty(scanResults[i].SSID) && !scanResults[i].SSID.contains(
                    "-AP"
                )
            ) {
                val wifiModel = PhoneWifiModel()
                wifiModel.setWifiName(scanResults[i].SSID)
                // Signal strength kept as a positive value (negated dBm level)
                wifiModel.setWifiIntensity(-scanResults[i].level)
                // With an SSID passed to show, an entry is checked only if both its SSID and BSSID
                // match the ones given; with no SSID, the phone's current connection is checked
                // instead.
                val isSameFixed = !TextUtils.isEmpty(mode) && mode == scanResults[i].SSID
                        && !TextUtils.isEmpty(selectedBssid) && selectedBssid.equals(
                    scanResults[i].BSSID
                )
                // WifiInfo reports the SSID wrapped in double quotes, so they are stripped before
                // comparing with the unquoted scan SSID.
                var ssid = connectionInfo?.ssid ?: ""
                val isConnected = TextUtils.isEmpty(mode) && connectionInfo != null
                        && ssid.replace("\"", "") == scanResults[i].SSID && connectionInfo.bssid != null
                        && connectionInfo.bssid == scanResults[i].BSSID
                if (isSameFixed || isConnected) {
                    wifiModel.setSelect(true)
                }
                wifiModel.setBssid(scanResults[i].BSSID)
                // A network counts as locked if its capabilities mention WEP, PSK or EAP; open
                // networks show no lock icon.
                wifiModel.setLock(scanResults[i].capabilities.contains("WEP")
                        || scanResults[i].capabilities.contains("PSK") || scanResults[i].capabilities.contains(
                    "EAP"
                ))
                // Skips a model equal to one already kept, as judged by PhoneWifiModel's equals.
                if (!wifiList24.contains(wifiModel)) {
                    wifiList24.add(wifiModel)
                }
            } else if (channelBandType == "2" && !TextUtils.isEmpty(
                    scanResults[i].SSID
                ) && !scanResults[i].SSID.contains(
                    "-AP"
                )
            ) {
                // 5 GHz entries get no BSSID and are never preselected, unlike the 2.4 GHz branch.
                val wifiModel = PhoneWifiModel()
                wifiModel.setWifiName(scanResults[i].SSID)
                wifiModel.setIs5GHz(!filterEnabled)
                // Same negation as the 2.4 GHz branch, e.g. a level of -45 dBm is stored as 45.
                wifiModel.setWifiIntensity(-scanResults[i].level)
                wifiModel.setLock(scanResults[i].capabilities.contains("WEP")
                        || scanResults[i].capabilities.contains("PSK") || scanResults[i].capabilities.contains(
                    "EAP"
                ))
                if (!wifiList5.contains(wifiModel)) {
                    wifiList5.add(wifiModel)
                }
            }
        }
        // Sorting is skipped for zero or one entry; each band is sorted on its own so the merged
        // result keeps every 2.4 GHz entry ahead of every 5 GHz one.
        if (wifiList24.size > 1) {
            wifiList24.sortWith(SignalStrengthComparator24())
        }
        if (wifiList5.size > 1) {
            wifiList5.sortWith(SignalStrengthComparator5())
        }
        val merged = ArrayList(wifiList24)
        merged.addAll(wifiList5)
        return merged
    }

    fun getScanResultReceiver(): BroadcastReceiver {
        return scanResultReceiver
    }

    /**
     * Linear search by SSID only, returning the first index whose SSID equals the target's, or -1
     * if none does.
     */
    fun indexOfSsid(scans: List<ScanResult>, target: ScanResult): Int {
        for (idx in scans.indices) {
            if (target.SSID == scans[idx].SSID) {
                return idx
            }
        }
        return -1
    }


    /**
     * Finds the scan result for the current connection by matching BSSID and SSID
     * case-insensitively, then converts its frequency to a channel. The first and last characters
     * of the connection SSID are dropped to remove WifiInfo's quotes. Returns -1 when no result
     * matches.
     */
    fun getConnectedChannel(wifiManager: WifiManager): Int {
        val info = wifiManager.connectionInfo
        for (result in wifiManager.scanResults) {
            if (result.BSSID.equals(info.bssid, ignoreCase = true) &&
                result.SSID.equals(info.ssid.substring(1, info.ssid.length - 1), ignoreCase = true)) {
                return frequencyToChannel(result.frequency)
            }
        }
        return -1;
    }

    /**
     * Fixed table of frequencies in MHz to channel numbers, e.g. 2437 gives 6 and 5745 gives 149;
     * any frequency not listed gives -1.
     */
    fun frequencyToChannel(freq: Int): Int {
        return when (freq) {
            2412 -> 1
            2417 -> 2
            2422 -> 3
            2427 -> 4
            2432 -> 5
            2437 -> 6
            2442 -> 7
            2447 -> 8
            2452 -> 9
            2457 -> 10
            2462 -> 11
            2467 -> 12
            2472 -> 13
            2484 -> 14
            5745 -> 149
            5765 -> 153
            5785 -> 157
            5805 -> 161
            5825 -> 165
            else -> -1
        }
    }

    // "1" for the 2.4 GHz band, "2" for the 5 GHz band
    fun frequencyToBand(freq: Int): String {
        // Ranges are inclusive, so 2412 maps to "1" and 5180 to "2"; a frequency outside both,
        // such as 6000, gets a third value that loadWifiList treats as neither band.
        return if (freq in 2401..2499) {
            "1"
        } else if (freq in 4901..5899) {
            "2"
        } else {
            "无法判断"
        }
    }
}
