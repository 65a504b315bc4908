package com.torrelia.face_manage.fragment

import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.hm.adbase.R
import com.torrelia.face_manage.model.FaceLabelModel
import com.torrelia.framwork.utiles.DialogManager
import com.torrelia.framwork.utiles.KdToast
import s4.ValueCallback
import app.callback.PairActionListener

class FaceLabelFragment {
    /**
     * Confirm handler for label deletion. deleteAll picks which server call runs and is handed on
     * to the result callback.
     */
    class ConfirmDeleteCallback(
        private val dialog: DialogManager,
        private val fragment: FaceLabelFragment,
        private val deleteAll: Boolean
    ) : PairActionListener {
        override fun onAccept() {
            dialog.dismiss()
            // Throws if the fragment is no longer attached to an activity when the user accepts.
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

            // Redraws before the server answers. The list itself changes only in the result
            // callbacks.
            fragment.adapter.notifyDataSetChanged()
        }

        override fun onReject() {
            dialog.dismiss()
        }
    }

    class DeleteLabelsResultCallback(
        private val fragment: FaceLabelFragment,
        private val deleteAll: Boolean
    ) : IResultCallback {
        /**
         * On failure the list is left as it was and only a toast is shown.
         */
        override fun onError(error: Int) {
            fragment.loadingDialog.dismiss()
            KdToast.showFaildToast(R.string.warnning_request_failed)
        }

        override fun onSuccess() {
            // Removing through the iterator lets items be dropped during the walk without a
            // ConcurrentModificationException. With deleteAll set, only default labels go. Without
            // it, every label goes.
            val itr: MutableIterator<FaceLabelModel> = fragment.lists.iterator()
            while (itr.hasNext()) {
                val temp = itr.next()
                if (deleteAll && temp.isDefault)
                    itr.remove()
                else if (!deleteAll)
                    itr.remove()
            }
            fragment.loadingDialog.dismiss()
            fragment.refreshLabels()
        }

    }

    class DeleteAllResultCallback(
        private val fragment: FaceLabelFragment
    ) : IResultCallback {
        override fun onError(error: Int) {
            fragment.loadingDialog.dismiss()
            KdToast.showFaildToast(R.string.warnning_request_failed)
        }

        override fun onSuccess() {
            // Local labels are cleared only after the server reports success.
            fragment.lists.clear()
            fragment.loadingDialog.dismiss()
            fragment.refreshLabels()
        }

    }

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
                for (tt in list) {
                    if (temp.bean.faceLabelID == tt.bean.faceLabelID)
                        itr.remove()
                }
            }
            fragment.adapter.notifyDataSetChanged()
        }
    }

    class LabelOrderComparator : Comparator<FaceLabelModel> {
        /**
         * Ascending by sortOrder, so e.g. 1 sorts before 3.
         */
        override fun compare(o1: FaceLabelModel, o2: FaceLabelModel): Int =
            compareValues(o1.sortOrder, o2.sortOrder)
    }

    class LabelOrderComparator2() : Comparator<FaceLabelModel> {
        override fun compare(o1: FaceLabelModel, o2: FaceLabelModel): Int =
            compareValues(o1.sortOrder, o2.sortOrder)
    }

    /**
     * Both buttons only close the dialog.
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

    class RefreshAfterDialogCallback(
        private val dialog: DialogManager,
        private val fragment: FaceLabelFragment
    ) : PairActionListener {
        override fun onAccept() {
            dialog.dismiss()
            // The loading indicator is shown before reloadLabels starts.
            fragment.loadingDialog.showLoading(fragment.activity!!)
            fragment.reloadLabels()
        }

        override fun onReject() {
            dialog.dismiss()
        }
    }
}
