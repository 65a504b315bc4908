/*
 * Lists and deletes the enrolled pictures of one face label, with the device taken from the
 * "deviceId" argument and the label from "labelId". loadSamples fetches the pictures, wraps each
 * bean in a FaceSampleModel, sorts newest first and hands the samples list to the adapter. A tap
 * toggles a sample's pick flag. When something is picked, the delete button opens a confirm dialog
 * whose SampleDeleteCallback shows the spinner and calls removeSamples, and that drops the picked
 * samples from the list only after the camera reports success. Adding a picture relaunches
 * enrolment with the fragment's own arguments and reloads on RESULT_OK.
 */
package com.torrelia.face_manage.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.ItemClickListener
import app.face.FaceSampleAdapter
import com.evlevio.smarthome.viewer.api.IZJViewerAI
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.FaceSampleBean
import com.evlevio.smarthome.viewer.callback.IFaceSampleCallback
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.torrelia.care.viewer.R
import com.torrelia.face_manage.FaceEnrollActivity
import com.torrelia.face_manage.model.FaceSampleModel
import com.torrelia.framwork.utiles.DialogManager
import com.torrelia.framwork.utiles.KdToast
import app.callback.PairActionListener

/**
 * The samples (enrolled pictures) of one face label; the picked ones can be deleted.
 */
class FaceSampleFragment : Fragment(), ItemClickListener<FaceSampleModel> {
    /**
     * Shared spinner, shown before a fetch or delete and dismissed in every result callback.
     */
    val loadingDialog: DialogManager = DialogManager.create()
    private lateinit var izjViewerAI: IZJViewerAI
    private lateinit var adapter: FaceSampleAdapter
    /**
     * Changed in place and passed to the adapter again after each change.
     */
    private val samples = ArrayList<FaceSampleModel>()

    /** One more picture of the label: the enrolment screen takes it; the samples are fetched again once the camera has it. */
    private val enroll = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) loadSamples()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.face_sample_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The !! throws when the argument is missing.
        val deviceId = requireArguments().getString("deviceId")!!
        izjViewerAI = ZJViewerSdk.getInstance().newAIInstance(deviceId)
        adapter = FaceSampleAdapter(requireContext(), deviceId)
        adapter.setItemClickListener(this)
        val recycler = view.findViewById<RecyclerView>(R.id.face_sample_rv)
        // Three samples per row.
        recycler.layoutManager = GridLayoutManager(context, 3)
        recycler.adapter = adapter
        view.findViewById<View>(R.id.face_delete_btn).setOnClickListener {
            // Without a picked sample the button does nothing.
            if (samples.any { it.isSelected }) {
                val dialog = DialogManager.create()
                dialog.showDefaultDialog(requireActivity(), SampleDeleteCallback(dialog, this))
                dialog.setContentText(getString(R.string.face_delete_samples_tips))
            }
        }
        view.findViewById<View>(R.id.face_add_btn).setOnClickListener {
            enroll.launch(Intent(context, FaceEnrollActivity::class.java).putExtras(requireArguments()))   // deviceId, labelId
        }
        // Shown before the first fetch; the callbacks in loadSamples dismiss it.
        loadingDialog.showLoading(requireActivity())
        loadSamples()
    }

    /** Fetches the label's samples from the cloud again. */
    private fun loadSamples() {
        // The label ID is read from the arguments on each call, so every reload targets the label
        // the fragment was created for.
        izjViewerAI.getFaceSampleList(requireArguments().getString("labelId"), "", object : IFaceSampleCallback {
            override fun onSuccess(list: List<FaceSampleBean>) {
                loadingDialog.dismiss()
                samples.clear()
                list.forEach { samples.add(FaceSampleModel(it)) }
                // For example, samples created at 100 and 200 end up as 200 first, then 100.
                samples.sortWith(SampleTimeComparator())
                adapter.setFaceSamples(samples)
            }

            override fun onError(errorCode: Int) {
                loadingDialog.dismiss()
                KdToast.showFaildToast(com.hm.adbase.R.string.warnning_request_failed)
            }
        })
    }

    override fun onItemClick(item: FaceSampleModel, position: Int) {
        // Only the flag changes here; the delete button and removeSamples read it later.
        item.isSelected = !item.isSelected
    }

    /** Deletes the picked samples on the cloud, then from the list; the confirm dialog goes either way. */
    fun removeSamples(dialog: DialogManager) {
        // Collected once, before the call, so the removal on success acts on exactly the samples
        // that were sent.
        val picked = samples.filter { it.isSelected }
        izjViewerAI.deleteFaceSamples(picked.map { it.bean }, object : IResultCallback {
            override fun onSuccess() {
                dialog.dismiss()
                loadingDialog.dismiss()
                // On error nothing is removed and the list keeps every sample.
                samples.removeAll(picked)
                adapter.setFaceSamples(samples)
            }

            override fun onError(errorCode: Int) {
                dialog.dismiss()
                loadingDialog.dismiss()
                KdToast.showFaildToast(com.hm.adbase.R.string.warnning_request_failed)
            }
        })
    }

    // Newest samples first
    class SampleTimeComparator : Comparator<FaceSampleModel> {
        /**
         * Arguments are swapped for descending order: compare(100, 200) evaluates
         * compareValues(200, 100), which is positive, so the sample at 100 sorts after the one at
         * 200.
         */
        override fun compare(o1: FaceSampleModel, o2: FaceSampleModel): Int =
            compareValues(o2.bean.createTime, o1.bean.createTime)
    }

    class SampleDeleteCallback(
        private val dialog: DialogManager,
        private val fragment: FaceSampleFragment
    ) : PairActionListener {
        override fun onAccept() {
            // The !! throws if the fragment has been detached; the confirm dialog stays open until
            // the callbacks in removeSamples close it.
            fragment.loadingDialog.showLoading(fragment.activity!!)
            fragment.removeSamples(dialog)
        }

        override fun onReject() {
            dialog.dismiss()
        }
    }

    /**
     * Accept closes the dialog; reject leaves it open.
     */
    class SampleDialogCallback(
        private val dialog: DialogManager
    ) : PairActionListener {
        override fun onAccept() {
            dialog.dismiss()
        }

        override fun onReject() {
        }
    }
}
