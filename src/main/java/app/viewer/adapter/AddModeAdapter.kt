/*
 * Lists AddDeviceMode entries, each showing an image, a title and a description taken from
 * resource IDs. A row tap is passed to an ItemActionAdapter through onItemSelected. The adapter
 * keeps the constructor list reference rather than a copy, so any change the caller makes to that
 * list appears only after the caller notifies the adapter.
 */
package app.viewer.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callback.ItemActionAdapter
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.addDevice.addMode.AddDeviceMode

class AddModeAdapter(private var addModeList: MutableList<AddDeviceMode>):RecyclerView.Adapter<AddModeAdapter.AddModeViewHolder>() {

    private var settingCallback: ItemActionAdapter<AddDeviceMode>? = null

    override fun getItemCount(): Int = addModeList.size

    override fun onBindViewHolder(holder: AddModeViewHolder, position: Int) {
        val model = addModeList[position]
        // Captures this row's model at bind time. The callback is read when the click happens, so
        // setCallBack may be called after the rows are bound.
        holder.itemView.setOnClickListener {
            settingCallback?.onItemSelected(model)
        }
        // All three fields are resource IDs, so they go to setImageResource and setText(int)
        // rather than being shown as raw values.
        holder.imageView.setImageResource(model.addModeImgRes)
        holder.titleView.setText(model.addDeviceModeTitleRes)
        holder.contentView.setText(model.addDeviceModeContentRes)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddModeViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.device_add_mode_item, parent, false)
        return AddModeViewHolder(view)
    }

    class AddModeViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.add_mode_img_iv)
        val titleView: TextView = itemView.findViewById(R.id.add_device_mode_title_tv)
        val contentView: TextView = itemView.findViewById(R.id.add_device_mode_content_tv)
    }

    fun setCallBack(callBack: ItemActionAdapter<AddDeviceMode>){
        settingCallback = callBack
    }
}
