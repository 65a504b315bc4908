/*
 * Lists the faces of an event. Each face image is loaded through GlideImageManager, and the name
 * under it is filled from face labels fetched through the ZJViewer AI API for the adapter's
 * device. The first row bound starts the fetch: it gets the AI group list, then each group's
 * labels page by page into faceLabels, with pendingCount counting the groups still open. When the
 * last group closes, that first row's name is resolved. Rows bound later search the cache directly
 * and fall back to a single-label request when no name is found. Each name TextView is tagged with
 * its label ID, so callbacks skip views that were rebound to another face.
 */
package com.torrelia.hubiotmodule.camera_device.message.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.evlevio.smarthome.viewer.api.IZJViewerAI
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.AIGroupBean
import com.evlevio.smarthome.viewer.bean.config.EventBean
import com.evlevio.smarthome.viewer.bean.config.FaceLabelBean
import com.evlevio.smarthome.viewer.callback.IFaceLabelCallback
import com.evlevio.smarthome.viewer.callback.IFaceLabelInfoCallback
import com.evlevio.smarthome.viewer.callback.IGetAIGroupListCallback
import com.evlevio.smarthome.viewer.glide.GlideImageManager
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.databinding.EventMessageFaceItemBinding

class FaceAdapter(context: Context, deviceId: String) :
    RecyclerView.Adapter<FaceAdapter.FaceViewHolder>() {

    /**
     * Null until setData is called; until then the item count is 0.
     */
    private var faceInfos: List<EventBean.FaceInfo>? = null
    private var context: Context? = null
    private var deviceId: String? = null
    /**
     * Page size for label requests. A page shorter than this is treated as the last one for its
     * group.
     */
    private val pageSize = 100
    private var pageIndex = 0
    /**
     * Label cache. Null means it has not been requested. An empty list means a fetch is running or
     * has returned nothing yet.
     */
    private var faceLabels: ArrayList<FaceLabelBean>? = null

    // number of AI groups whose face labels are still being loaded
    private var pendingCount = 0

    init {
        this.context = context
        this.deviceId = deviceId
    }

    private class FaceLabelTextCallback(private val view: TextView) : IFaceLabelInfoCallback {
        /**
         * Tag captured when the request starts. The name is written only if the view still carries
         * this tag when the reply arrives; onError leaves the text blank.
         */
        private val expected: Any? = view.tag

        override fun onSuccess(faceLabelBean: FaceLabelBean) {
            if (view.tag == expected) {
                view.text = faceLabelBean.getFaceLabelName()
            }
        }

        override fun onError(errorCode: Int) {}
    }

    private fun loadFaceLabel(label: String?, view: TextView) {
        if (faceLabels == null) {
            // Created before the request, so rows bound while the fetch runs take the cache
            // branch. Finding no name, they fall back to per-label lookups.
            faceLabels = ArrayList()
            val iZJViewerAI = ZJViewerSdk.getInstance().newAIInstance(deviceId)
            iZJViewerAI.getAIGroupList(FaceGroupCallback(this, iZJViewerAI, label, view))
        } else {
            applyFaceLabel(label, view)
        }
    }

    private fun applyFaceLabel(label: String?, view: TextView) {
        // The view was rebound to another face in the meantime, so this label no longer belongs to
        // it.
        if (view.tag != label) {
            return
        }
        var labelName = ""
        // A label matches a top-level face label either by that label's ID or by any of its
        // sub-label IDs. The top-level name is used in both cases.
        for (fl in faceLabels!!) {
            if (label == fl.getFaceLabelID()) {
                labelName = fl.getFaceLabelName()
                break
            } else {
                val subLabelIDList = fl.getSubLabelIDList()
                if (subLabelIDList == null || subLabelIDList.size == 0) {
                    continue
                }
                for (subLabelId in subLabelIDList) {
                    if (label == subLabelId) {
                        labelName = fl.getFaceLabelName()
                        break
                    }
                }
            }
        }
        // Not in the cache: ask for this one label, and write the name only if the view's tag is
        // unchanged.
        if (TextUtils.isEmpty(labelName)) {
            ZJViewerSdk.getInstance()
                .newAIInstance(deviceId)
                .getFaceLabelInfo(label, FaceLabelTextCallback(view))
        } else {
            view.text = labelName
        }
    }

    private class FaceGroupCallback(
        private val adapter: FaceAdapter,
        private val ai: IZJViewerAI,
        private val label: String?,
        private val view: TextView
    ) : IGetAIGroupListCallback {
        /**
         * Next page number for each group; when a group is absent, its next page is 0.
         */
        private val pageIndexes = HashMap<AIGroupBean, Int>()

        override fun onSuccess(list: List<AIGroupBean>) {
            // With no groups, pendingCount is never set and the first view is filled by its own
            // lookup.
            if (list.size == 0) {
                adapter.applyFaceLabel(label, view)
                return
            }
            // One pending count per group. Each FaceLabelCallback lowers it once its group ends,
            // whether the group succeeded or failed.
            adapter.pendingCount = list.size

            for (groupBean in list) {
                queryFaceLabels(groupBean)
            }
        }

        private fun queryFaceLabels(groupBean: AIGroupBean) {
            ai.getFaceLabelList(
                pageIndexes[groupBean] ?: 0,
                adapter.pageSize,
                groupBean.getGroupId(),
                FaceLabelCallback(adapter, this, groupBean, label, view)
            )
        }

        override fun onError(errorCode: Int) {
            adapter.applyFaceLabel(label, view)
            // Reset so that the next bind restarts the whole fetch.
            adapter.faceLabels = null
        }

        private class FaceLabelCallback(
            private val adapter: FaceAdapter,
            private val group: FaceGroupCallback,
            private val bean: AIGroupBean,
            private val label: String?,
            private val view: TextView
        ) : IFaceLabelCallback {
            override fun onSuccess(list: List<FaceLabelBean>) {
                // a full page means more labels may follow, so request the next page
                if (list.size < adapter.pageSize) {
                    group.pageIndexes.remove(bean)
                    if (list.size > 0) {
                        if (adapter.faceLabels != null) {
                            adapter.faceLabels!!.addAll(list)
                        }
                    }
                    finishPending()
                } else {
                    // Example: for a group with 250 labels, pages 0, 1 and 2 are requested. The
                    // first two return 100 each, and the 50 on page 2 end that group.
                    group.pageIndexes[bean] = (group.pageIndexes[bean] ?: 0) + 1
                    group.queryFaceLabels(bean)
                }
            }

            private fun finishPending() {
                adapter.pendingCount = adapter.pendingCount - 1

                // Only the view that started the fetch is filled here. Other rows were handled
                // when they were bound.
                if (adapter.pendingCount <= 0) {
                    adapter.applyFaceLabel(label, view)
                }
            }

            override fun onError(errorCode: Int) {
                // A failed group still counts as finished, so the remaining groups can bring the
                // count to zero.
                finishPending()
            }
        }
    }

    fun setData(faceInfos: List<EventBean.FaceInfo>) {
        this.faceInfos = faceInfos
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: FaceViewHolder, position: Int) {
        val faceInfo = if (faceInfos != null) faceInfos!![position] else null
        if (faceInfo != null) {
            GlideImageManager.getInstance().requestCloudFaceImage(
                context,
                deviceId,
                faceInfo.getFaceFileID(),
                holder.binding.roundImageView1, R.mipmap.user_icon
            )
            // The label name arrives asynchronously and is written into this holder's TextView
            // when it resolves, unless the holder has been rebound to another label.
            holder.binding.itemNameTv.text = ""
            // Set before the lookup, because both the cache path and the async callbacks compare
            // the view's tag with it.
            holder.binding.itemNameTv.tag = faceInfo.getFaceLabelId()
            loadFaceLabel(faceInfo.getFaceLabelId(), holder.binding.itemNameTv)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaceViewHolder {
        val dataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.event_message_face_item_layout, parent, false
        ) as EventMessageFaceItemBinding
        return FaceViewHolder(dataBinding)
    }

    override fun getItemCount(): Int {
        return faceInfos?.size ?: 0
    }

    class FaceViewHolder(dataBinding: EventMessageFaceItemBinding) : RecyclerView.ViewHolder(dataBinding.root) {
        var binding: EventMessageFaceItemBinding

        init {
            binding = dataBinding
        }
    }


}
