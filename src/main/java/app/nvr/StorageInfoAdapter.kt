/*
 * Shows NVR storage nodes as a list, one row per node displaying its path. A row click reports the
 * node and its position to an optional listener.
 */
package app.nvr

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.evlevio.smarthome.viewer.bean.config.NvrStorageNodeBean
import com.torrelia.hubiotmodule.R

import app.callback.ItemClickListener

class StorageInfoAdapter(storageNodes: List<NvrStorageNodeBean>?) : RecyclerView.Adapter<StorageInfoAdapter.StorageViewHolder>() {

    private val storageNodeLis: MutableList<NvrStorageNodeBean> = mutableListOf()
    private var listener: ItemClickListener<NvrStorageNodeBean>? = null

    /**
     * A null or empty argument leaves the list empty; otherwise the items are copied once, and no
     * method here changes the list afterwards.
     */
    init {
        if (!storageNodes.isNullOrEmpty()) {
            storageNodeLis.clear()
            storageNodeLis.addAll(storageNodes)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StorageViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.storage_info_list_item_layout, parent, false)
        return StorageViewHolder(view)
    }

    override fun getItemCount() = storageNodeLis.size

    override fun onBindViewHolder(holder: StorageViewHolder, position: Int) {
        val storageNode = storageNodeLis[position]
        holder.infoView.text = storageNode.path
        // The position is the bind-time one and stays valid because the list never changes. The
        // listener is read at click time, so setting it later still works.
        holder.itemView.setOnClickListener {
            listener?.onItemClick(storageNode, position)
        }
    }

    fun setOnItemClickListener(listener: ItemClickListener<NvrStorageNodeBean>) {
        this.listener = listener
    }


    class StorageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val infoView = view.findViewById<AppCompatTextView>(R.id.storage_info)
    }

}
