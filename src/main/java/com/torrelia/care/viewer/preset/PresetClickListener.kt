/*
 * Builds the live view's preset panel from two view models. The preset list LiveData fills a
 * three-column grid, and each change to it also reloads the cruise list, which in turn fills the
 * cruise list view. A preset tap or a position correction runs between startControl and
 * endControl: startControl sets controllingPtz and tells both host callbacks, and endControl
 * clears it on success or error. While the flag is set, further preset taps are ignored. The host
 * registers its callbacks through the setters; an item action callback given before the view
 * exists is applied in onCreateView.
 */
package com.torrelia.care.viewer.preset

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.callback.DataCallback
import app.callback.IndexedCallback
import app.callback.ItemActionAdapter
import app.callback.ViewItemClickListener
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.callback.IPTZStatusCallback
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.databinding.PresetFragmentBinding
import com.torrelia.care.viewer.main.LiveVideoActivity
import com.torrelia.care.viewer.preset.adapter.CruisingTaskAdapter
import com.torrelia.care.viewer.preset.adapter.PresetAdapter
import com.torrelia.care.viewer.preset.model.IntelligentCruiseModel
import com.torrelia.care.viewer.preset.viewmodle.IntelligentCruiseViewModel
import com.torrelia.care.viewer.preset.viewmodle.PresetPositionViewModel
import com.torrelia.framwork.utiles.KdToast
import com.torrelia.hubiotmodule.camera_device.setting.entity.PresetModel

/**
 * The preset panel of the live view ("deviceId" in its arguments): the saved camera positions
 * (tap one to turn the camera there), the intelligent cruises over them, and the entries to add a
 * preset from the current picture, correct the position and edit the list.
 *
 * The live view is told through the indexed callback while the camera moves to a preset (index 1)
 * and when it has arrived (index 0 with the preset), and through the item action callback which
 * preset was chosen and whether a move is running.
 */
class PresetClickListener : Fragment(), View.OnClickListener {

    private var binding: PresetFragmentBinding? = null
    private var viewModel: PresetPositionViewModel? = null
    private var cruiseViewModel: IntelligentCruiseViewModel? = null
    private var presetAdapter: PresetAdapter? = null
    private var cruiseAdapter: CruisingTaskAdapter? = null
    private var indexedCallback: IndexedCallback<PresetModel>? = null
    private var itemActionCallback: ItemActionAdapter<PresetModel>? = null
    private var deviceId = ""
    private var controllingPtz = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Missing arguments or a missing key leave deviceId empty, and every SDK and view model
        // call below then receives that empty id.
        deviceId = arguments?.getString("deviceId") ?: ""
        // The preset model comes from obtain with the hosting activity, while the cruise model is
        // scoped to this fragment. The preset list itself is read from a companion LiveData, which
        // PresetEditActivity also observes and changes.
        val model = PresetPositionViewModel.obtain(requireActivity())
        val cruiseModel = ViewModelProvider(this)[IntelligentCruiseViewModel::class.java]
        viewModel = model
        cruiseViewModel = cruiseModel
        // A callback passed to setItemActionCallback before the view existed was only stored; it
        // reaches the model here. Callbacks set later go straight through in
        // setItemActionCallback.
        itemActionCallback?.let { model.setItemClickListener(it) }
        val b = PresetFragmentBinding.inflate(inflater, container, false)
        binding = b
        b.lifecycleOwner = viewLifecycleOwner
        b.presetViewModel = model
        b.presetHandler = this

        val presets = PresetAdapter(requireContext(), model, false)
        presets.setClickListener(object : ViewItemClickListener<PresetModel> {
            // A tap goes to moveToPreset, which drops it while another move or a correction is
            // running.
            override fun onViewClick(view: View, item: PresetModel) = moveToPreset(item)
        })
        b.presetList.layoutManager = GridLayoutManager(requireContext(), PRESET_COLUMNS)
        b.presetList.adapter = presets
        presetAdapter = presets

        val cruises = CruisingTaskAdapter(requireContext(), cruiseModel)
        cruiseModel.setOnItemClickCallback(object : ViewItemClickListener<IntelligentCruiseModel> {
            override fun onViewClick(view: View, item: IntelligentCruiseModel) {
                // Cruise row clicks arrive through the cruise view model and are told apart by
                // view id in onViewClick.
                this@PresetClickListener.onViewClick(view, item)
            }
        })
        b.presetRecycler.layoutManager = LinearLayoutManager(requireContext())
        b.presetRecycler.adapter = cruises
        cruiseAdapter = cruises

        b.presetAddIcon.setOnClickListener(this)
        b.presetSettingsIcon.setOnClickListener(this)
        b.presetBackIcon.setOnClickListener(this)

        // Observing with the view lifecycle owner ends these observers with the view, so a
        // recreated view does not stack up old ones. Each preset list change also reloads the
        // cruises, because they are built on the presets.
        PresetPositionViewModel.presetList.observe(viewLifecycleOwner) { list ->
            presets.setData(list ?: mutableListOf())
            cruiseModel.refreshCruiseList(deviceId)
        }
        IntelligentCruiseViewModel.cruiseLiveData.observe(viewLifecycleOwner) { list ->
            cruises.setData(list ?: emptyList())
        }
        // Both loads start after the observers are in place, so whatever they post to the observed
        // lists reaches the adapters.
        model.loadPresets(deviceId)
        cruiseModel.loadCruiseList(deviceId)
        return b.root
    }

    override fun onDestroyView() {
        // Dropping the binding releases the destroyed view tree; the adapters and view models stay
        // referenced by their fields.
        binding = null
        super.onDestroyView()
    }

    fun setIndexedCallback(callback: IndexedCallback<PresetModel>) {
        indexedCallback = callback
    }

    fun setItemActionCallback(callback: ItemActionAdapter<PresetModel>) {
        itemActionCallback = callback
        viewModel?.setItemClickListener(callback)
    }

    /** Asks for the new preset's name (the picture and focal length come from the live view). */
    fun addPreset(activity: Activity, focalLength: String, bitmap: Bitmap,
                  callback: DataCallback<PresetModel>, apMode: Boolean) {
        // This also works before onCreateView, because the model is then obtained from the
        // activity passed in.
        val model = viewModel ?: PresetPositionViewModel.obtain(activity)
        model.showAddPresetDialog(activity, focalLength, bitmap, callback, apMode)
    }

    fun onPresetAdded(model: PresetModel) {
        viewModel?.addPreset(context, model)
    }

    /** The camera checks and corrects its own position; the panel is locked meanwhile. */
    fun recoverDirection() {
        val model = viewModel ?: return
        // The null preset tells the host callbacks that a correction, not a move to a preset,
        // holds the controls.
        startControl(null)
        model.positionCorrection(deviceId, object : IPTZStatusCallback {
            // Success and error both end control, so the panel unlocks whatever the camera
            // answers; neither the status nor the error code is used.
            override fun onSuccess(ptzStatus: Int) = endControl(null)
            override fun onError(errorCode: Int) = endControl(null)
        })
    }

    /**
     * Returns 0 until a preset list has been loaded.
     */
    fun getPresetCount(): Int = PresetPositionViewModel.presetList.value?.size ?: 0

    /** A move to a preset or a position correction is running. */
    fun isControllingPtz(): Boolean = controllingPtz

    /**
     * Also true when any listed preset is marked as being performed, even if this fragment's own
     * flag is false.
     */
    fun isPresetRunning(): Boolean =
        controllingPtz || PresetPositionViewModel.presetList.value?.any { it.isBeingPerformed } == true

    /** The device has a cruise time policy. */
    fun isIntelligentCruiseEnabled(): Boolean = cruiseViewModel?.isCruiseEnabled(deviceId, null) == true

    /** An intelligent cruise is on and its time has come, so manual control would disturb it. */
    fun isTimedCruiseChecked(): Boolean = cruiseViewModel?.isInCruiseWindow() == true

    override fun onClick(v: View) {
        when (v.id) {
            // Adding and closing are handled by LiveVideoActivity; under any other host the safe
            // cast makes these clicks do nothing.
            R.id.preset_add_icon -> (activity as? LiveVideoActivity)?.addPreset()
            R.id.preset_settings_icon -> openEdit()
            R.id.preset_back_icon -> (activity as? LiveVideoActivity)?.showPresetFragment(false)
        }
    }

    /** A cruise row: its switch turns it on or off, the row starts it, "more" opens the editor. */
    fun onViewClick(view: View, model: IntelligentCruiseModel) {
        when (view.id) {
            R.id.cruising_task_switch -> switchCruise(model)
            R.id.cruising_item_view -> {
                // A disabled cruise is not started: a toast explains why, and no SDK call is made.
                if (!model.isEnabled()) {
                    KdToast.showToast(R.string.preset_function_intelligent_settings_tips5)
                    return
                }
                // Starting a cruise passes no callback, so neither controllingPtz nor the host
                // callbacks change.
                ZJViewerSdk.getInstance().newDeviceInstance(deviceId).ctrlPtzToCruise(model.cruiseId, null)
            }
            R.id.more_select -> openEdit()
        }
    }

    private fun switchCruise(model: IntelligentCruiseModel) {
        val cruiseModel = cruiseViewModel ?: return
        // The flag is flipped before the bean is built, so the device receives the new state.
        // onError flips it back and redraws from the LiveData, so the switch shows the old state
        // again.
        model.openFlag = !model.openFlag
        val bean = cruiseModel.toCruiseBean(model) ?: return
        ZJViewerSdk.getInstance().newDeviceInstance(deviceId).addPtzCruise(bean, object : IResultCallback {
            // On success the list is reloaded from the device instead of keeping only the local
            // flip.
            override fun onSuccess() = cruiseModel.refreshCruiseList(deviceId)

            override fun onError(errorCode: Int) {
                model.openFlag = !model.openFlag
                KdToast.showFaildToast(R.string.warnning_request_failed)
                cruiseAdapter?.setData(IntelligentCruiseViewModel.cruiseLiveData.value ?: emptyList())
            }
        })
    }

    private fun moveToPreset(preset: PresetModel) {
        val model = viewModel ?: return
        // A tap during a running move or correction is dropped, not queued.
        if (controllingPtz) {
            return
        }
        startControl(preset)
        model.moveToPreset(preset, object : IPTZStatusCallback {
            override fun onSuccess(ptzStatus: Int) = endControl(preset)
            override fun onError(errorCode: Int) = endControl(preset)
        })
    }

    private fun startControl(preset: PresetModel?) {
        controllingPtz = true
        // The flag is set before the callbacks run, so a host that calls isControllingPtz from
        // inside them already sees true; endControl keeps the same order with false.
        itemActionCallback?.onItemToggled(true, preset)
        indexedCallback?.onIndexedResult(1, preset)
    }

    private fun endControl(preset: PresetModel?) {
        controllingPtz = false
        itemActionCallback?.onItemToggled(false, preset)
        indexedCallback?.onIndexedResult(0, preset)
    }

    private fun openEdit() {
        val context = context ?: return
        val intent = Intent(context, PresetEditActivity::class.java)
        intent.putExtra("deviceId", deviceId)
        startActivity(intent)
    }

    private companion object {
        /**
         * The number of columns in the preset grid.
         */
        const val PRESET_COLUMNS = 3
    }
}
