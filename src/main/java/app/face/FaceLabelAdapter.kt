/*
 * Shows a device's face labels in a RecyclerView. Each row has a round photo, a name and a
 * selection mark, and the mark and photo border follow the model's isSelected flag. The list is
 * fixed at construction and may be null, which shows no rows. Taps go to the listener given to
 * setItemClickListener, and long presses go to itemLongClickListener. Photos come from a bitmap
 * cache keyed by file id when present; otherwise they are loaded from the cloud for the device,
 * with the default user icon as placeholder and for labels without a file.
 */
package app.face

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.RecyclerView
import com.evlevio.smarthome.viewer.api.IZJViewerAI
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.glide.GlideImageManager
import com.torrelia.care.viewer.R
import com.torrelia.face_manage.model.FaceLabelModel
import com.torrelia.framwork.view.RoundImageView
import app.callback.ItemClickListener
import java.util.HashMap

class FaceLabelAdapter(
    private val context: Context?,
    private val deviceId: String,
    private val faceLabels: List<FaceLabelModel>?
) : RecyclerView.Adapter<FaceLabelAdapter.FaceLabelViewHolder>() {
    private val aiViewer: IZJViewerAI? = ZJViewerSdk.getInstance().newAIInstance(deviceId)
    private val bitmapCache: HashMap<String, Bitmap> = HashMap()
    private lateinit var itemClickListener: ItemClickListener<FaceLabelModel>
    /** A long press on a person; none set, the press does nothing. */
    var itemLongClickListener: ItemClickListener<FaceLabelModel>? = null
    override fun getItemCount(): Int {
        faceLabels?.let {
            return faceLabels.size
        }
        return 0
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onBindViewHolder(viewHolder: FaceLabelViewHolder, i: Int) {
        // This runs only when getItemCount is above 0, which needs a non-null list, so the
        // assertion holds.
        val model = faceLabels!![i]
        viewHolder.photo.setBorderWidth(if (model.isSelected) 1 else 0)
        viewHolder.selectRound.visibility = if (model.isSelected) View.VISIBLE else View.GONE
        viewHolder.nameView.text = model.bean.faceLabelName
        viewHolder.itemView.setOnClickListener { view -> handleItemClick(i, view) }
        // Returns true so the press is consumed and no tap follows, even when no listener is set.
        viewHolder.itemView.setOnLongClickListener { itemLongClickListener?.onItemClick(model, i); true }
        val bitmap = bitmapCache[model.bean.faceLabelFileId]
        if (bitmap != null) {
            viewHolder.photo.setImageBitmap(bitmap)
            return
        }
        if (!TextUtils.isEmpty(model.bean.faceLabelFileId)) {
            GlideImageManager.getInstance().requestCloudFaceImage(
                context,
                deviceId,
                model.bean.faceLabelFileId,
                viewHolder.photo,
                R.drawable.user_icon
            )
        } else {
            // getDrawable with a theme argument needs API 21, which is why the method carries that
            // annotation.
            viewHolder.photo.setImageDrawable(context?.resources?.getDrawable(R.drawable.user_icon, null))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): FaceLabelViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.face_manage_item, parent, false)
        return FaceLabelViewHolder(view)
    }

    fun setItemClickListener(itemClick: ItemClickListener<FaceLabelModel>) {
        itemClickListener = itemClick
    }

    /**
     * Reads the lateinit listener, so a tap throws if setItemClickListener was never called.
     */
    private fun handleItemClick(i: Int, view: View) {
        faceLabels?.let {
            itemClickListener.onItemClick(faceLabels[i], i)
        }
    }

    class FaceLabelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val photo: RoundImageView = itemView.findViewById(R.id.profile_photo_iv)
        val nameView: TextView = itemView.findViewById(R.id.photo_name)
        val selectRound: ImageView = itemView.findViewById(R.id.select_round_iv)
    }
}
