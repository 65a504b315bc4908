/*
 * Lists the device's presets from the shared companion LiveData and routes the row buttons by view
 * id. Edit opens a rename sheet, watch opens the view model's watch dialog, and delete and the
 * title button both go through confirmDelete, which receives null for delete-all. Deleting one
 * preset removes it from the LiveData's own list and assigns that list back so that observers
 * redraw. Deleting everything runs in a coroutine, one step at a time: each cruise, then the
 * cruise time policies, then all presets. Each step waits for its SDK callback before the next
 * begins, and an exception skips the rest.
 */
package com.torrelia.care.viewer.preset

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.callback.ViewItemClickListener
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.databinding.PresetEditActivityBinding
import com.torrelia.care.viewer.databinding.PresetRenameDialogBinding
import com.torrelia.care.viewer.main.BaseActivity
import com.torrelia.care.viewer.preset.adapter.PresetEditListAdapter
import com.torrelia.care.viewer.preset.viewmodle.IntelligentCruiseViewModel
import com.torrelia.care.viewer.preset.viewmodle.PresetPositionViewModel
import com.torrelia.framwork.utiles.DialogManager
import com.torrelia.framwork.utiles.KdToast
import com.torrelia.hubiotmodule.camera_device.setting.entity.PresetModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.jvm.internal.Ref

/**
 * Edits the presets of one device ("deviceId"): rename or delete a preset, and (title button)
 * delete every preset together with the cruises and cruise times built on them. Each change sets
 * result 1010 so the live view reloads.
 */
class PresetEditActivity : BaseActivity(), ViewItemClickListener<PresetModel> {

    var adapter: PresetEditListAdapter? = null
    private var viewModel: PresetPositionViewModel? = null
    private var deviceId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the extra the id is empty and every request below receives it.
        deviceId = intent.getStringExtra("deviceId") ?: ""
        val binding = PresetEditActivityBinding.inflate(LayoutInflater.from(this))
        setContentView(true, binding.root)
        setTitleContent(getString(R.string.preset_edit_title))
        setRightText(R.string.preset_delete_all)
        val model = PresetPositionViewModel.obtain(this)
        viewModel = model
        val listAdapter = PresetEditListAdapter(this, model, true)
        listAdapter.setOnClickCallback(this)
        binding.presetEditRecycler.layoutManager = LinearLayoutManager(this)
        binding.presetEditRecycler.adapter = listAdapter
        adapter = listAdapter
        // Observed with the activity as lifecycle owner; changes made by the live view's preset
        // panel to the same LiveData also show here.
        PresetPositionViewModel.presetList.observe(this) { list -> listAdapter.setData(list ?: emptyList()) }
    }

    override fun onViewClick(view: View, item: PresetModel) {
        when (view.id) {
            R.id.edit_button -> showRenameDialog(item)
            R.id.delete_button -> confirmDelete(item)
            R.id.watch_button -> viewModel?.showAddWatchDialog(this, deviceId, item.presetID)
        }
    }

    /** The title button: delete all presets and cruises, after a confirmation. */
    override fun rightClick(view: View?) {
        confirmDelete(null)
    }

    fun deleteOnePreset(model: PresetModel) {
        // The progress dialog is dismissed in both callbacks.
        progressDialogs()
        viewModel?.deletePreset(model, object : IResultCallback {
            override fun onSuccess() {
                dismissDialog()
                // remove changes the list in place, which LiveData cannot notice; assigning the
                // same list back to value is what notifies the observers.
                PresetPositionViewModel.presetList.value?.remove(model)
                PresetPositionViewModel.presetList.value = PresetPositionViewModel.presetList.value
                // The result is set only on success, so a failed delete leaves the caller's result
                // unchanged.
                setResult(1010, Intent())
            }

            override fun onError(errorCode: Int) {
                dismissDialog()
                KdToast.showFaildToast(R.string.warnning_delete_fail)
            }
        })
    }

    /** Deletes every cruise, the cruise time policies and then all presets. */
    fun deleteAllCruise() {
        progressDialogs()
        // A mutable holder, so the outcome of the coroutine reaches DeleteAllCruiseCoroutine.
        val failed = Ref.BooleanRef()
        lifecycleScope.launch {
            val device = ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
            val policy = ZJViewerSdk.getInstance().newPolicyInstance(deviceId)
            try {
                // Each deletion suspends until its callback resumes the continuation, and the
                // index is passed to the callback. A null cruise list skips straight to the
                // policies.
                IntelligentCruiseViewModel.cruiseLiveData.value?.forEachIndexed { index, cruise ->
                    suspendCancellableCoroutine<Int> { device.deletePtzCruise(cruise.cruiseId, DeleteCruiseCallback(it, index)) }
                }
                // The policies are read only after every cruise deletion has returned.
                val cruiseTimes: List<TimePolicyBean> = policy.timePolicyInfo
                    .filter { it.policyId >= DefaultPolicyIDEnum.TIME_INTELLIGENT_CRUISE.intValue() }
                for (bean in cruiseTimes) {
                    suspendCancellableCoroutine<Int> { policy.deleteTimerPolicy(bean.policyId, DeleteTimePolicyCallback(it, bean)) }
                }
                val model = viewModel
                // Without a view model the presets are left in place, and the run still ends
                // through the call below.
                if (model != null) {
                    suspendCancellableCoroutine<String?> { model.deleteAllPreset(DeletePresetCallback(it)) }
                }
            } catch (e: Exception) {
                // An exception in any step skips all later steps; this flag records that it
                // happened.
                failed.element = true
            }
            // Runs on both paths, carrying the failure flag.
            DeleteAllCruiseCoroutine(failed, this@PresetEditActivity).run()
        }
    }

    private fun confirmDelete(model: PresetModel?) {
        // The holder gives the listener the dialog manager, and the listener also receives the
        // model, which is null for delete-all.
        val dialogRef = Ref.ObjectRef<DialogManager?>()
        val dialog = DialogManager.getInstance()
        dialogRef.element = dialog
        dialog.showDefaultDialog(this, DeleteConfirmListener(dialogRef, model, this))
        dialog.setTitleVisible(false)
        dialog.setContentText(getString(if (model == null) R.string.preset_delete_all_tips else R.string.preset_delete_tips))
    }

    private fun showRenameDialog(model: PresetModel) {
        val bindingRef = Ref.ObjectRef<PresetRenameDialogBinding?>()
        val binding = PresetRenameDialogBinding.inflate(LayoutInflater.from(this))
        bindingRef.element = binding
        val dialog = DialogManager.getInstance().showDismissableBottom(this, binding.root)
        binding.nameEdit.setText(model.name)
        binding.nameEdit.addTextChangedListener(MaxLengthTextWatcher(bindingRef, this))
        binding.clearNameIv.setOnClickListener { binding.nameEdit.setText("") }
        binding.renameCancelTv.setOnClickListener { dialog.dismiss() }
        binding.renameDetermineTv.setOnClickListener {
            // The text is read before the sheet closes and is sent as typed; the clear button can
            // leave it empty.
            val name = binding.nameEdit.text.toString()
            dialog.dismiss()
            progressDialogs()
            // The rename goes straight to the device SDK rather than through the view model;
            // PresetRenameCallback receives the model and the new name to handle the answer.
            ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
                .setPtzPresetPointName(model.presetID, name, model.fileID, PresetRenameCallback(this, model, name))
        }
    }
}
