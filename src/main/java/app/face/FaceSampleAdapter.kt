/*
 * Shows a device's face samples in a RecyclerView as cloud-loaded images. setFaceSamples replaces
 * the list and redraws it; until it is called, no rows show. Two kinds of state meet in each row.
 * The model's own isSelectable and isSelected flags drive the check icon and the image border. The
 * adapter's selectedModel, set by the last tap, drives the row highlight. Taps do nothing until
 * setItemClickListener has been called.
 */
package app.face

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.evlevio.smarthome.viewer.api.IZJViewerAI
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.glide.GlideImageManager
import com.torrelia.face_manage.model.FaceSampleModel
import com.torrelia.framwork.tools.DensityUtils
import com.torrelia.pay.R
import base.BaseViewHolder2
import app.callback.ItemClickListener
import java.util.ArrayList

class FaceSampleAdapter(context: Context, deviceId: String) :
    RecyclerView.Adapter<FaceSampleAdapter.FaceSampleViewHolder>() {

    private var aiViewer: IZJViewerAI? = ZJViewerSdk.getInstance().newAIInstance(deviceId)
    private var context: Context = context
    private var deviceId: String = deviceId
    private var faceSamples: ArrayList<FaceSampleModel>? = null
    private var selectedModel: FaceSampleModel? = null
    private var itemClickListener: ItemClickListener<FaceSampleModel>? = null

    override fun getItemCount(): Int {
        return faceSamples?.size ?: 0
    }

    override fun onBindViewHolder(viewHoler: FaceSampleViewHolder, i: Int) {
        // With no list set, the row is left as it was.
        val model: FaceSampleModel = faceSamples?.get(i) ?: return
        viewHoler.selectIcon.visibility = if (model.isSelectable) View.VISIBLE else View.GONE
        if (model.isSelected) {
            viewHoler.faceImage.setBackgroundResource(R.drawable.blue_border)
            viewHoler.selectIcon.setImageResource(com.hm.adbase.R.drawable.select_round)
        } else {
            viewHoler.faceImage.setBackgroundResource(com.hm.base.R.color.care_bg_color)
            viewHoler.selectIcon.setImageResource(R.mipmap.unselect_round)
        }
        DensityUtils.setDensityScale(context, 1f)
        // Highlights the row whose faceID matches the last tapped sample. Every other row, and
        // every row before any tap, loses its background and padding, since a recycled view may
        // still carry them.
        selectedModel?.let {
            if (selectedModel?.bean?.faceID == model.bean.faceID) {
                viewHoler.itemLayout.setBackgroundResource(R.drawable.face_select_bg)
            } else {
                viewHoler.itemLayout.background = null
                viewHoler.itemLayout.setPadding(0, 0, 0, 0)
            }
        } ?: kotlin.run {
            viewHoler.itemLayout.background = null
            viewHoler.itemLayout.setPadding(0, 0, 0, 0)
        }
        // With no listener, the tap is ignored and the selection stays. Otherwise the sample is
        // stored before the callback runs, and a full refresh moves the highlight from the old row
        // to the new one.
        viewHoler.itemView.setOnClickListener {
            itemClickListener?.let {
                selectedModel = model
                it.onItemClick(model, i)
                notifyDataSetChanged()
            }
        }
        // Loads on every bind, showing the background color as a placeholder until the image
        // arrives.
        GlideImageManager.getInstance().requestCloudFaceImage(
            context,
            deviceId,
            model.bean.faceFileID,
            viewHoler.faceImage,
            com.hm.base.R.color.care_bg_color
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): FaceSampleViewHolder {
        val v: View =
            LayoutInflater.from(parent.context).inflate(com.torrelia.care.viewer.R.layout.face_capture_item, parent, false)
        return FaceSampleViewHolder(v)
    }

    fun setFaceSamples(faceSamples: ArrayList<FaceSampleModel>) {
        this.faceSamples = faceSamples
        notifyDataSetChanged()
    }

    fun setItemClickListener(itemClick: ItemClickListener<FaceSampleModel>) {
        this.itemClickListener = itemClick
    }

    class FaceSampleViewHolder(itemView: View) : BaseViewHolder2(itemView) {
        var faceImage: ImageView = itemView.findViewById(com.torrelia.care.viewer.R.id.face_iv)
        var selectIcon: ImageView = itemView.findViewById(com.hm.base.R.id.select_icon)
        var itemLayout: View = itemView.findViewById(com.torrelia.care.viewer.R.id.face_layout)
    }
}
