/*
 * Scans for Bluetooth devices through the viewer SDK, copies the results into app models and shows
 * them in a bottom dialog, paged into groups of three. The flow runs from startSearch, which
 * checks permission and a stored flag, to the SDK search callback, which fills devices. The
 * callback then calls show, which inflates the layout, wires the views and calls refreshPages.
 * Closing, adding and cancelling each store "device_list_page_search" as true, so later
 * startSearch calls do nothing. Callers can hold back the dialog through setState.
 */
package com.torrelia.care.viewer.addDevice.dialog

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager2.widget.ViewPager2
import com.evlevio.smarthome.viewer.api.IZJViewerBluetoothAddDev
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.callback.ISearchBluetoothDeviceCallback
import com.evlevio.smarthome.viewer.constant.ErrorEnum
import com.google.gson.Gson
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.add.qrcode.QRAddSelectWiFiActivity
import com.torrelia.care.viewer.addDevice.modle.BluetoothDeviceModel
import com.torrelia.framwork.base.BaseApplication
import com.torrelia.framwork.tools.LocationPermissionUtil
import com.torrelia.framwork.utiles.DialogManager
import com.torrelia.framwork.utiles.EasySharedPrefs
import com.torrelia.hubiotmodule.view.banner.indicator.Vp2IndicatorView
import app.devicegroup.DeviceGroup2
import app.viewer.adapter.PagerFragmentAdapter

/**
 * This is class for BluetoothSearchDialog
 */
class BluetoothSearchDialog {

    /**
     * Stays null until the first show. After that, search results are ignored, and nothing in this
     * class sets it back to null.
     */
    private var dialog: DialogManager? = null
    private var bluetoothDevice: IZJViewerBluetoothAddDev? = null
    private var pagerAdapter: PagerFragmentAdapter? = null
        /**
         * Number of devices placed in each pager page by buildPages.
         */
        private var columnCount: Int = 3
        private var indicator: Vp2IndicatorView? = null
        private var viewPager: ViewPager2? = null
        private var closeImage: AppCompatImageView? = null
        private var deviceNumTitle: AppCompatTextView? = null
        private var addButton: AppCompatButton? = null
        /**
         * Filled by the search callback, then read by refreshPages for the count and pages and by
         * onAddClick for the JSON extra.
         */
        private val devices: MutableList<BluetoothDeviceModel> = ArrayList()
        private var state: Int = 0 // search results open the dialog only while this is 0


    private fun initViews(view: View, activity: AppCompatActivity) {
        closeImage = view.findViewById(R.id.close_window_iv)
        closeImage?.setOnClickListener { v -> onCloseClick(v) }

        deviceNumTitle = view.findViewById(R.id.find_device_num_title_tv)
        viewPager = view.findViewById(R.id.viewPager)
        addButton = view.findViewById(R.id.added_btn)
        indicator = view.findViewById(R.id.indicator)

        addButton?.setOnClickListener { v -> onAddClick(activity, v) }

    }

    /**
     * Storing the flag makes later startSearch calls skip scanning.
     */
    private fun onCloseClick(view: View) {
        EasySharedPrefs.getInstance(BaseApplication.getInstance()).putBoolean("device_list_page_search", true)
        dialog?.dismiss()
    }

    /**
     * Passes the whole found list to the Wi-Fi selection screen as JSON, along with extras that
     * mark a Bluetooth auto-add.
     */
    private fun onAddClick(activity: AppCompatActivity, view: View) {
        val intent = Intent(activity, QRAddSelectWiFiActivity::class.java)
        intent.putExtra("device_type", "bluetooth_device")
        intent.putExtra("add_device_type", "bluetooth_auto_add_mode")
        intent.putExtra("intent_object_list", Gson().toJson(devices))
        activity.startActivity(intent)
        dialog?.dismiss()
        EasySharedPrefs.getInstance(BaseApplication.getInstance()).putBoolean("device_list_page_search", true)
    }

    /**
     * A new group starts at each nonzero index that is a multiple of columnCount. For example,
     * with 7 devices, breaks come at indices 3 and 6, so three pages are added. An empty list
     * still yields one page.
     */
    private fun buildPages(): List<DeviceGroup2> {
        // Iterates a snapshot array, because the local list declared below shadows the field of
        // the same name.
        val devList = devices.toTypedArray()
        val pages: MutableList<DeviceGroup2> = ArrayList()
        val devices: MutableList<BluetoothDeviceModel> = ArrayList()
        var deviceGroup = DeviceGroup2()
        for ((i, item) in devList.withIndex()) {
            if (i != 0 && i % columnCount == 0) {
                pages.add(deviceGroup)
                deviceGroup.setDevices(devices)
                deviceGroup = DeviceGroup2()
                devices.clear()
            }
            devices.add(item)
        }
        deviceGroup.setDevices(devices)
        pages.add(deviceGroup)
        return pages
    }

    /**
     * The title shows devices.size. The indicator is shown only when there is more than one page,
     * for example with 4 or more devices at columnCount 3. A new adapter is built on every
     * refresh.
     */
    private fun refreshPages(activity: AppCompatActivity) {
        deviceNumTitle?.let {
            val releases: String = BaseApplication.getInstance().getString(R.string.discover_device_num, devices.size)
            it.text = String.format(releases)
        }

        val pages: List<DeviceGroup2> = buildPages()
        if (pages.size > 1) {
            indicator?.visibility = View.VISIBLE
        } else {
            indicator?.visibility = View.GONE
        }
        pagerAdapter = PagerFragmentAdapter(activity.supportFragmentManager, activity.lifecycle)
        pagerAdapter?.setItems(pages)
        viewPager?.adapter = pagerAdapter
        // Relies on initViews having set viewPager, which show always does before calling this
        // method.
        indicator?.bindViewPager(viewPager!!)
    }


    /**
     * Scans only when the Bluetooth scan permission is held and the stored flag has not been set
     * by a close, add or cancel.
     */
    fun startSearch(activity: AppCompatActivity) {
        val stopSearch = EasySharedPrefs.getInstance(BaseApplication.getInstance()).getBoolean("device_list_page_search", false)
        if (LocationPermissionUtil.hasBluetoothScanPermission(activity) && !stopSearch) {
            bluetoothDevice = ZJViewerSdk.getInstance().newViewerBluetoothAddDev(activity)
            bluetoothDevice?.searchBluetoothDevice(
                1, 120, object : ISearchBluetoothDeviceCallback {
                    override fun onSearchResult(resultCode: ErrorEnum, deviceList: List<com.evlevio.smarthome.viewer.bean.BluetoothDeviceModel>) {
                        // Results are taken only while no dialog exists. Each accepted result
                        // replaces the whole list instead of adding to it.
                        if (dialog == null) {
                            devices.clear()
                            for (bluetoothDeviceModel in deviceList) {
                                val model = BluetoothDeviceModel()
                                model.bluetoothName = bluetoothDeviceModel.bluetoothDeviceName
                                // A null license is stored as an empty string.
                                model.lisence = bluetoothDeviceModel.lisence ?: ""
                                model.macAddress = bluetoothDeviceModel.macAddress
                                model.uuid = bluetoothDeviceModel.uuid

                                devices.add(model)
                            }
                            // The dialog opens only when at least one device was found and state
                            // is 0.
                            if (devices.isNotEmpty() && state == 0) {
                                show(activity)
                            }
                        }
                    }
                })
        }
    }


    /**
     * The first call creates and inflates the dialog, and later calls reshow the same manager.
     * Either way, the pages are then rebuilt from the current devices.
     */
    fun show(activity: AppCompatActivity) {
        if (dialog == null) {
            dialog = DialogManager.getInstance()
            val view = LayoutInflater.from(activity).inflate(
                R.layout.search_bluetooth_dev_dialog_layout,
                null, false
            )
            initViews(view, activity)
            // The cancel listener stores the same flag that onCloseClick stores.
            dialog?.showCancelableBottom(
                activity, view, false,
                BluetoothSearchCancelListener()
            )
        } else {
            dialog?.showAll()
        }
        refreshPages(activity)
    }

    /**
     * Does nothing if startSearch never created a search object.
     */
    fun stopSearch() {
        bluetoothDevice?.stopSearchDevice()
    }

    fun getState(): Int {
        return state
    }

    /**
     * Any value other than 0 stops search results from opening the dialog.
     */
    fun setState(state: Int) {
        this.state = state
    }
}
