/*
 * Shows an NVR's disks and its storage mode, read fresh from the viewer SDK each time showStorage
 * runs. The mode read there is kept in storageMode and handed to the mode setting page. When that
 * page returns its set-result code, the whole view is rebuilt from the SDK. A missing storage
 * object gives no disks and mode -1, which shows the full-disk label.
 */
package com.torrelia.hubiotmodule.nvrDevice.storage

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.nvr.StorageInfoAdapter
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.NvrStorageNodeBean
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.databinding.NvrLocalStorageBinding
import com.torrelia.hubiotmodule.nvrDevice.base.BaseNvrDeviceActivity

/**
 * The local storage of an NVR: its disks with their use, and the storage mode (record in a loop or
 * stop when full). A disk opens its details; the mode row opens the mode setting.
 */
class NVRLocalStorageActivity : BaseNvrDeviceActivity() {

    private lateinit var binding: NvrLocalStorageBinding
    /**
     * Stays -1 until the SDK reports a mode; any value other than 1 is shown as full-disk storage.
     */
    private var storageMode = -1

    /**
     * Registered as a property so it exists before the activity starts; any other result code,
     * such as backing out, leaves the view unchanged.
     */
    private val modeLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == NvrStorageSettingActivity.getNvrStorageSetResult()) {
            showStorage()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_nvr_local_storage, null, false)
        setContentView(false, binding.root)
        setTitleContent(R.string.nvr_local_storage_title)
        binding.activity = this
        binding.recordList.layoutManager = LinearLayoutManager(this)
        showStorage()
    }

    private fun showStorage() {
        val storage = ZJViewerSdk.getInstance().newNVRDeviceInstance(deviceId).nvrStorage
        val nodes: List<NvrStorageNodeBean> = storage?.storageNodes ?: emptyList()
        storageMode = storage?.mode ?: -1
        binding.dateText.setText(
            if (storageMode == 1) R.string.form_item_label_patrol_storage else R.string.form_item_label_full_magnetic_storage
        )
        // The disk count is the size of the node list, which is 0 when storage is missing.
        binding.startTimeText.text = getString(R.string.nvr_storage_disk_count, nodes.size)
        // A new adapter is built on every call, so a refresh after the mode page replaces the
        // whole list.
        val adapter = StorageInfoAdapter(nodes)
        adapter.setOnItemClickListener(object : app.callback.ItemClickListener<NvrStorageNodeBean> {
            override fun onItemClick(item: NvrStorageNodeBean, position: Int) = openNode(item)
        })
        binding.recordList.adapter = adapter
        // The placeholder shows only when there are no disks, and it and the list are always set
        // to opposite visibility.
        binding.startPickerLayout.visibility = if (nodes.isEmpty()) View.VISIBLE else View.GONE
        binding.recordList.visibility = if (nodes.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun openNode(node: NvrStorageNodeBean) {
        startActivity(getStartActivityIntent(StorageInfoActivity::class.java).putExtra("model", node))
    }

    /**
     * The rows are the disks (the first disk's details) and the storage mode.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        when (v) {
            // The disk row reads storage from the SDK again rather than using the shown list; when
            // there are no disks, nothing opens.
            binding.endPickerLayout -> ZJViewerSdk.getInstance().newNVRDeviceInstance(deviceId).nvrStorage
                ?.storageNodes?.firstOrNull()?.let { openNode(it) }
            // The current mode goes along to the setting page, and modeLauncher refreshes this
            // page if the mode was set.
            binding.dateLayout -> modeLauncher.launch(
                getStartActivityIntent(NvrStorageSettingActivity::class.java).putExtra("intent_nvr_storage_mode", storageMode)
            )
        }
    }
}
