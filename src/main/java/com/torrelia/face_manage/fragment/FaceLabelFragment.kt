/*
 * Shows and edits the face labels of the device named by the "deviceId" argument. onViewCreated
 * builds one AI handle and an adapter over the lists ArrayList, and every later change to lists is
 * shown by calling notifyDataSetChanged. Each camera call (fetch, rename, delete picked, clear
 * all) answers through a callback that rewrites lists and then redraws, and the nested callback
 * classes reach back into the fragment's lists, adapter, loadingDialog and izjViewerAI. The
 * editing flag decides whether a tap toggles isSelected or opens the label's samples in
 * FaceManagerActivity, and selectedModels is rebuilt from those flags on each read.
 */
package com.torrelia.face_manage.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.face.FaceLabelAdapter
import com.evlevio.smarthome.viewer.api.IZJViewerAI
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.FaceLabelBean
import com.evlevio.smarthome.viewer.callback.IFaceLabelCallback
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.hm.adbase.R
import app.callback.ItemClickListener
import app.callback.StringActionListener
import com.torrelia.framwork.bean.DialogContentBean
import com.torrelia.face_manage.FaceEnrollActivity
import com.torrelia.face_manage.FaceManagerActivity
import com.torrelia.face_manage.model.FaceLabelModel
import com.torrelia.framwork.utiles.DialogManager
import com.torrelia.framwork.utiles.KdToast
import com.torrelia.framwork.utiles.PromptDialog
import s4.ValueCallback
import app.callback.PairActionListener

/**
 * The face labels (known people) of one device: tapping a label opens its samples; in edit mode
 * taps pick labels, which the user can delete, or the whole face library of the device goes. A long
 * press on a label asks for the person's name.
 */
class FaceLabelFragment : Fragment(), ItemClickListener<FaceLabelModel>, View.OnClickListener {
    /**
     * Set in onViewCreated from the arguments; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var deviceId: String
    lateinit var izjViewerAI: IZJViewerAI
    /**
     * Shared spinner, shown before a fetch or delete and dismissed by whichever result callback
     * ends it, on success or error.
     */
    val loadingDialog: DialogManager = DialogManager.create()
    /**
     * Handed to the adapter in onViewCreated, so it is changed in place (clear, add, iterator
     * remove, sort) and never reassigned.
     */
    val lists = ArrayList<FaceLabelModel>()
    lateinit var adapter: FaceLabelAdapter
    /**
     * While true, taps toggle selection instead of opening samples.
     */
    private var editing = false

    /** A new person: the enrolment screen takes the face; the labels are fetched again once the camera has it. */
    private val enroll = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) reloadLabels()
    }

    /**
     * Recomputed from the flags on each read; with three labels and only the second picked, it
     * returns a one-element list.
     */
    val selectedModels: List<FaceLabelModel>
        get() = lists.filter { it.isSelected }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(com.torrelia.care.viewer.R.layout.face_label_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The !! throws if the fragment was added without a deviceId argument.
        deviceId = requireArguments().getString("deviceId")!!
        izjViewerAI = ZJViewerSdk.getInstance().newAIInstance(deviceId)
        adapter = FaceLabelAdapter(context, deviceId, lists)
        adapter.setItemClickListener(this)
        // Long press goes through its own listener straight to the rename prompt, whether or not
        // edit mode is on.
        adapter.itemLongClickListener = ItemClickListener { item, _ -> askName(item) }
        val recycler = view.findViewById<RecyclerView>(com.torrelia.care.viewer.R.id.face_label_rv)
        // Four labels per row.
        recycler.layoutManager = GridLayoutManager(context, 4)
        recycler.adapter = adapter
        view.findViewById<View>(com.torrelia.care.viewer.R.id.face_add_btn).setOnClickListener(this)
        view.findViewById<View>(com.torrelia.care.viewer.R.id.face_edit_btn).setOnClickListener(this)
        view.findViewById<View>(com.torrelia.care.viewer.R.id.face_delete_btn).setOnClickListener(this)
        view.findViewById<View>(com.torrelia.care.viewer.R.id.face_delete_all_btn).setOnClickListener(this)
        // Shown before the first fetch; the callbacks in reloadLabels dismiss it.
        loadingDialog.showLoading(requireActivity())
        reloadLabels()
    }

    override fun onItemClick(item: FaceLabelModel, position: Int) {
        if (editing) {
            item.isSelected = !item.isSelected
            // Whole-grid redraw so the selection mark of the tapped label updates.
            adapter.notifyDataSetChanged()
        } else {
            (activity as FaceManagerActivity).showSamples(item.bean.faceLabelID)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            com.torrelia.care.viewer.R.id.face_add_btn ->
                enroll.launch(Intent(context, FaceEnrollActivity::class.java).putExtra("deviceId", deviceId))
            com.torrelia.care.viewer.R.id.face_edit_btn -> {
                editing = !editing
                // Leaving edit mode clears every pick, so a later delete cannot act on selections
                // the user no longer sees.
                if (!editing) lists.forEach { it.isSelected = false }
                adapter.notifyDataSetChanged()
            }
            // With nothing picked the button does nothing; true here means only the picked labels.
            com.torrelia.care.viewer.R.id.face_delete_btn -> if (selectedModels.isNotEmpty()) confirmDelete(true)
            // No selection needed: false leads to the whole-library call.
            com.torrelia.care.viewer.R.id.face_delete_all_btn -> confirmDelete(false)
        }
    }

    /** deleteAll true deletes the picked labels; false clears the device's whole face library. */
    private fun confirmDelete(deleteAll: Boolean) {
        val dialog = DialogManager.create()
        // The callback keeps the dialog so that either answer can dismiss it.
        dialog.showDefaultDialog(requireActivity(), ConfirmDeleteCallback(dialog, this, deleteAll))
        dialog.setContentText(getString(if (deleteAll) com.torrelia.care.viewer.R.string.face_delete_labels_tips else com.torrelia.care.viewer.R.string.face_delete_all_tips))
    }

    /** The name typed in the prompt goes to the camera; once it has it, RenameLabelCallback shows it. */
    private fun askName(model: FaceLabelModel) {
        val dialog = PromptDialog(requireActivity())
        val content = DialogContentBean()
        content.title = getString(com.torrelia.care.viewer.R.string.face_name_title)
        content.isRenameEditVisible = true
        content.editTextHint = getString(com.torrelia.care.viewer.R.string.face_name_hint)
        // Prefills the field with the current name, or with an empty field if the label has none.
        content.fileName = model.bean.faceLabelName ?: ""
        content.leftBtnText = getString(com.torrelia.care.viewer.R.string.cancel_btn)
        content.leftBtnTextColor = ContextCompat.getColor(requireContext(), com.torrelia.care.viewer.R.color.theme_color)
        content.rightBtnText = getString(com.torrelia.care.viewer.R.string.ok_btn)
        // Both buttons share the theme color.
        content.rightBtnTextColor = content.leftBtnTextColor
        dialog.show(context, content, object : StringActionListener {
            override fun onSubmit(name: String) {
                // Spinner inside the prompt while the camera call runs; both outcomes dismiss the
                // prompt.
                dialog.setLoadingVisible(true)
                // A fresh bean carrying only the ID and the new name is sent, not the bean held in
                // the list.
                val label = FaceLabelBean()
                label.faceLabelID = model.bean.faceLabelID
                label.faceLabelName = name
                izjViewerAI.setFaceLabel(label, object : IResultCallback {
                    override fun onSuccess() {
                        dialog.dismiss()
                        // The empty list passed here means RenameLabelCallback drops no label; it
                        // only writes the name into the listed bean and redraws.
                        RenameLabelCallback(model, this@FaceLabelFragment, ArrayList()).onValue(name)
                    }

                    override fun onError(errorCode: Int) {
                        dialog.dismiss()
                        // On failure the listed bean keeps its old name.
                        KdToast.showFaildToast(R.string.warnning_request_failed)
                    }
                })
            }

            override fun onReset() {
                dialog.dismiss()
            }
        })
    }

    /**
     * Returns the beans of the given models in the same order; deleteFaceLabels receives these.
     */
    fun toLabelIds(models: List<FaceLabelModel>): List<FaceLabelBean> = models.map { it.bean }

    /** Redraws the list as it stands, newest label first. */
    fun refreshLabels() {
        // Sorts in place, so the order the adapter shows changes with it.
        lists.sortWith(FaceLabelCreateTimeComparator<FaceLabelModel>())
        adapter.notifyDataSetChanged()
    }

    /** Fetches the device's labels from the cloud again. */
    fun reloadLabels() {
        // The result replaces lists entirely instead of merging into it.
        izjViewerAI.getFaceLabelList(1, 100, "", object : IFaceLabelCallback {
            override fun onSuccess(labels: List<FaceLabelBean>) {
                lists.clear()
                labels.forEach { lists.add(FaceLabelModel(it)) }
                // On error the previous list stays on screen unchanged.
                loadingDialog.dismiss()
                refreshLabels()
            }

            override fun onError(errorCode: Int) {
                loadingDialog.dismiss()
                KdToast.showFaildToast(R.string.warnning_request_failed)
            }
        })
    }

    /**
     * Runs after the confirm dialog, and its deleteAll flag follows confirmDelete's meaning: false
     * calls delPeerAllAIData for the device, true deletes only the picked labels.
     */
    class ConfirmDeleteCallback(
        private val dialog: DialogManager,
        private val fragment: FaceLabelFragment,
        private val deleteAll: Boolean
    ) : PairActionListener {
        override fun onAccept() {
            dialog.dismiss()
            // The !! throws if the fragment is no longer attached when the user confirms.
            fragment.loadingDialog.showLoading(fragment.activity!!)
            if (!deleteAll)
                fragment.izjViewerAI.delPeerAllAIData(
                    fragment.deviceId,
                    DeleteAllResultCallback(fragment)
                )
            else
                fragment.izjViewerAI.deleteFaceLabels(
                    fragment.toLabelIds(fragment.selectedModels),
                    DeleteLabelsResultCallback(fragment, deleteAll)
                )

            // This redraw happens at once, before the camera answers; lists changes only in the
            // result callbacks.
            fragment.adapter.notifyDataSetChanged()
        }

        override fun onReject() {
            dialog.dismiss()
        }
    }

    /**
     * Built with deleteAll true by ConfirmDeleteCallback, so its onSuccess removes only the picked
     * labels.
     */
    class DeleteLabelsResultCallback(
        private val fragment: FaceLabelFragment,
        private val deleteAll: Boolean
    ) : IResultCallback {
        override fun onError(error: Int) {
            fragment.loadingDialog.dismiss()
            KdToast.showFaildToast(R.string.warnning_request_failed)
        }

        override fun onSuccess() {
            // Removing through the iterator lets items be dropped during the walk without a
            // ConcurrentModificationException. With deleteAll set, only the picked labels go.
            // Without it, every label goes.
            val itr: MutableIterator<FaceLabelModel> = fragment.lists.iterator()
            while (itr.hasNext()) {
                val temp = itr.next()
                // For example, labels A, B and C with B picked and deleteAll true: only B is
                // removed, and A and C remain.
                if (deleteAll && temp.isSelected)
                    itr.remove()
                else if (!deleteAll)
                    itr.remove()
            }
            // Ends the spinner shown in ConfirmDeleteCallback.onAccept before redrawing.
            fragment.loadingDialog.dismiss()
            fragment.refreshLabels()
        }

    }

    /**
     * Empties the whole local list once the camera confirms the library is cleared; on error the
     * list stays as it was.
     */
    class DeleteAllResultCallback(
        private val fragment: FaceLabelFragment
    ) : IResultCallback {
        override fun onError(error: Int) {
            fragment.loadingDialog.dismiss()
            KdToast.showFaildToast(R.string.warnning_request_failed)
        }

        override fun onSuccess() {
            fragment.lists.clear()
            fragment.loadingDialog.dismiss()
            fragment.refreshLabels()
        }

    }

    /**
     * The model may be null, in which case only the removal pass and the redraw run.
     */
    class RenameLabelCallback(
        private val model: FaceLabelModel?,
        private val fragment: FaceLabelFragment,
        private val list: ArrayList<FaceLabelModel>
    ) : ValueCallback<String>() {
        override fun onValue(desc: String) {
            model?.bean?.faceLabelName = desc
            // Drop every listed label whose ID appears in the given list
            val itr = fragment.lists.iterator()
            while (itr.hasNext()) {
                val temp = itr.next()
                // With list holding labels X and Y, each listed label whose ID equals X's or Y's
                // is removed.
                for (tt in list) {
                    if (temp.bean.faceLabelID == tt.bean.faceLabelID)
                        itr.remove()
                }
            }
            fragment.adapter.notifyDataSetChanged()
        }
    }

    /**
     * Ascending by sortOrder.
     */
    class LabelOrderComparator : Comparator<FaceLabelModel> {
        override fun compare(o1: FaceLabelModel, o2: FaceLabelModel): Int =
            compareValues(o1.sortOrder, o2.sortOrder)
    }

    /**
     * Same ordering as LabelOrderComparator.
     */
    class LabelOrderComparator2() : Comparator<FaceLabelModel> {
        override fun compare(o1: FaceLabelModel, o2: FaceLabelModel): Int =
            compareValues(o1.sortOrder, o2.sortOrder)
    }

    /**
     * Either button only closes the dialog.
     */
    class DismissLabelDialogCallback(
        private val dialog: DialogManager
    ) : PairActionListener {
        override fun onAccept() {
            dialog.dismiss()
        }

        override fun onReject() {
            dialog.dismiss()
        }
    }

    /**
     * Accept closes the dialog, shows the spinner and fetches the labels again; reject only closes
     * it.
     */
    class RefreshAfterDialogCallback(
        private val dialog: DialogManager,
        private val fragment: FaceLabelFragment
    ) : PairActionListener {
        override fun onAccept() {
            dialog.dismiss()
            fragment.loadingDialog.showLoading(fragment.activity!!)
            fragment.reloadLabels()
        }

        override fun onReject() {
            dialog.dismiss()
        }
    }
}
