/*
 * Shows storage modes as a single-choice list with a title, a subtitle from getSubTitle and a
 * checkbox bound to isSelect. A tap marks every bean whose mode equals the tapped bean's mode as
 * selected and clears the rest, then redraws. The choice stays in the bean objects, which the
 * adapter shares with whoever passed the list in.
 */
package app.nvr

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.nvrDevice.model.StorageDeviceBean

class StorageSettingAdapter() : RecyclerView.Adapter<StorageSettingAdapter.StorageSettingHolder>() {
    private val storageDevices = mutableListOf<StorageDeviceBean>()


    fun setStorageDevices(list: List<StorageDeviceBean>) {
        storageDevices.clear()
        storageDevices.addAll(list)
        notifyDataSetChanged()
    }


    override fun onBindViewHolder(holder: StorageSettingHolder, position: Int) {
        val storageBean = storageDevices[position]
        holder.modeText.text = storageBean.storageDeviceName
        holder.modeTipsText.text = storageBean.getSubTitle()
        holder.checkBox.isChecked = storageBean.isSelect
        holder.itemView.setOnClickListener {
            // Selection compares mode rather than name, so rows sharing a mode are selected
            // together; modes [1, 2, 1] with the first row tapped give true, false, true.
            for (bean in storageDevices) {
                bean.isSelect = storageBean.mode == bean.mode
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StorageSettingHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.nvr_storage_setting_item_layout, parent, false)
        return StorageSettingHolder(view)
    }

    override fun getItemCount(): Int {
        return storageDevices.size
    }

    class StorageSettingHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var modeText: AppCompatTextView = itemView.findViewById(R.id.storage_mode)
        var modeTipsText: AppCompatTextView = itemView.findViewById(R.id.storage_mode_tips)
        var checkBox: CheckBox = itemView.findViewById(R.id.select_box)
    }

}
