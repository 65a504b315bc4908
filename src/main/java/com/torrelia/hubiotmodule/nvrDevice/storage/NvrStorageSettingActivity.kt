/*
 * Lets the user pick one of two NVR storage modes and writes the choice to the device through the
 * viewer SDK. The current mode arrives as an intent extra and decides which of the two rows starts
 * selected. rightClick reads isSelect from the same list objects that were handed to the adapter.
 * On success the chosen mode goes back to the caller under result code 3030 and the screen closes;
 * on error the screen stays open.
 */
package com.torrelia.hubiotmodule.nvrDevice.storage

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.nvr.StorageSettingAdapter
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.nvrDevice.base.BaseNvrDeviceActivity
import com.torrelia.hubiotmodule.nvrDevice.model.StorageDeviceBean

class NvrStorageSettingActivity : BaseNvrDeviceActivity() {
    private var storage_device_list: RecyclerView? = null
    private var adapter: StorageSettingAdapter? = null
    private var storageList: List<StorageDeviceBean> = emptyList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(false, R.layout.activity_nvr_storage_device_layout)
        setTitleContent(R.string.form_item_label_storage_settings)
        setRightText(R.string.save_btn)
        initView()
    }

    /**
     * Mode 1 is patrol storage and mode 0 is full magnetic storage. A missing extra gives -1,
     * which leaves both rows unselected; an extra of 0 selects only the second row.
     */
    private fun getStorageModeList(): List<StorageDeviceBean> {
        val storageMode = intent.getIntExtra("intent_nvr_storage_mode", -1)
        return mutableListOf<StorageDeviceBean>().apply {
            add(
                StorageDeviceBean(
                    storageMode == 1,
                    getString(R.string.form_item_label_patrol_storage),
                    getString(R.string.form_item_summary_patrol_storage),
                    1
                )
            )
            add(
                StorageDeviceBean(
                    storageMode == 0,
                    getString(R.string.form_item_label_full_magnetic_storage),
                    getString(R.string.form_item_summary_full_magnetic_storage),
                    0
                )
            )
        }
    }

    private fun initView(){
        storage_device_list = findViewById(R.id.storage_device_list)
        storage_device_list?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false)
        storage_device_list?.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        adapter = StorageSettingAdapter()
        storage_device_list?.adapter = adapter
        storageList = getStorageModeList()
        adapter?.setStorageDevices(storageList)
    }

    /**
     * Each selected row starts its own save. With no row selected, nothing is saved and no
     * progress dialog is shown.
     */
    override fun rightClick(view: View?) {
        super.rightClick(view)
        storageList.forEach {
            if(it.isSelect){
                saveStorageMode(it)
            }
        }
    }

    /**
     * Only the mode of the storage config, taken from a new SDK device instance, is changed before
     * the whole config is sent back. If that config is null, null is passed to setPeerStorage.
     */
    private fun saveStorageMode(bean: StorageDeviceBean){
        progressDialogs()
        val nvrStorage = ZJViewerSdk.getInstance().newNVRDeviceInstance(deviceId).nvrStorage?.apply {
            mode = bean.mode
        }
        ZJViewerSdk.getInstance().newNVRDeviceInstance(deviceId)
            .setPeerStorage(nvrStorage, object : IResultCallback {
                override fun onSuccess() {
                    dismissDialog()
                    showSuccessToast(R.string.warnning_save_successfully)
                    val intent = Intent().apply {
                        // The mode goes back under the same key it was read from, holding the
                        // value that was sent.
                        putExtra("intent_nvr_storage_mode", nvrStorage?.mode)
                    }
                    // The private code 3030 tells the caller that this screen saved a mode, as
                    // opposed to being closed without a save.
                    setResult(NVR_STORAGE_SET_RESULT, intent)
                    finish()
                }

                // The progress dialog closes, but the screen stays open with the selection
                // unchanged.
                override fun onError(errorCode: Int) {
                    showFaildToast(R.string.save_faild)
                    dismissDialog()
                }
            })
    }

    companion object{
        private const val NVR_STORAGE_SET_RESULT = 3030
        /**
         * Gives callers the private result code to compare against when this screen returns.
         */
        fun getNvrStorageSetResult() = NVR_STORAGE_SET_RESULT
    }
}
