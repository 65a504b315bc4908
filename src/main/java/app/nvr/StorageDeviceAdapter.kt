/*
 * Lists storage devices as a single-choice list, each row showing a name and a checkbox bound to
 * the bean's isSelect flag. A tap sets isSelect on every bean, true only where the name matches
 * the tapped one, then redraws all rows. The selection lives in the beans themselves.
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

class StorageDeviceAdapter() : RecyclerView.Adapter<StorageDeviceAdapter.StorageDeviceHolder>() {
    private val storageDevices = mutableListOf<StorageDeviceBean>()


    fun setStorageDevices(list: List<StorageDeviceBean>) {
        storageDevices.clear()
        storageDevices.addAll(list)
        notifyDataSetChanged()
    }


    override fun onBindViewHolder(holder: StorageDeviceHolder, position: Int) {
        val storageBean = storageDevices[position]
        holder.nameText.text = storageBean.storageDeviceName
        holder.checkBox.isChecked = storageBean.isSelect
        holder.itemView.setOnClickListener {
            // Matching is by name, so beans sharing a name are selected together; tapping the
            // first "A" in [A, B, A] selects the first and third rows.
            for (bean in storageDevices) {
                bean.isSelect = storageBean.storageDeviceName == bean.storageDeviceName
            }
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StorageDeviceHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.nvr_storage_device_item_layout, parent, false)
        return StorageDeviceHolder(view)
    }

    override fun getItemCount(): Int {
        return storageDevices.size
    }

    class StorageDeviceHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var nameText: AppCompatTextView = itemView.findViewById(R.id.storage_name)
        var checkBox: CheckBox = itemView.findViewById(R.id.select_box)
    }

}
