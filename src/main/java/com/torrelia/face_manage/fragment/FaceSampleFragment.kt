package com.torrelia.face_manage.fragment

import com.torrelia.face_manage.model.FaceSampleModel
import com.torrelia.framwork.utiles.DialogManager
import app.callback.PairActionListener

class FaceSampleFragment {
    // Newest samples first
    class SampleTimeComparator : Comparator<FaceSampleModel> {
        /**
         * o2 is compared before o1, so the order is reversed, e.g. createTime 200 comes before
         * 100.
         */
        override fun compare(o1: FaceSampleModel, o2: FaceSampleModel): Int =
            compareValues(o2.bean.createTime, o1.bean.createTime)
    }

    class SampleDeleteCallback(
        private val dialog: DialogManager,
        private val fragment: FaceSampleFragment
    ) : PairActionListener {
        override fun onAccept() {
            // The dialog is not dismissed here. It is passed to removeSamples.
            fragment.loadingDialog.showLoading(fragment.activity!!)
            fragment.removeSamples(dialog)
        }

        override fun onReject() {
            dialog.dismiss()
        }
    }

    class SampleDialogCallback(
        private val dialog: DialogManager
    ) : PairActionListener {
        override fun onAccept() {
            dialog.dismiss()
        }

        /**
         * Reject does nothing, so the dialog stays open.
         */
        override fun onReject() {
        }
    }
}
