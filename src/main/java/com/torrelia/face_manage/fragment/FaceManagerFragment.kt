package com.torrelia.face_manage.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import com.evlevio.smarthome.viewer.api.IZJViewerAI
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.torrelia.care.viewer.R
import com.torrelia.framwork.utiles.DialogManager

/**
 * Face management of one device: the switch that lets the camera enrol the faces it sees by
 * itself (auto-input), above the device's face labels.
 */
class FaceManagerFragment : Fragment() {
    lateinit var izjViewerAI: IZJViewerAI
    lateinit var auto_input_switch: CompoundButton
    val loadingDialog: DialogManager = DialogManager.create()
    private val labelFragment = FaceLabelFragment()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.face_manager_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        izjViewerAI = ZJViewerSdk.getInstance().newAIInstance(requireArguments().getString("deviceId"))
        auto_input_switch = view.findViewById(R.id.auto_input_switch)
        auto_input_switch.setOnCheckedChangeListener(AutoInputCheckedChangeListener(this))
        labelFragment.arguments = requireArguments()
        childFragmentManager.beginTransaction().replace(R.id.face_label_container, labelFragment).commitNow()
    }

    /** The camera now enrols faces by itself: the labels it made so far are fetched again. */
    fun onAutoInputEnabled() {
        loadingDialog.dismiss()
        labelFragment.reloadLabels()
    }
}
