/*
 * Shows each sub-device as a row with a display name and a channel label, and forwards row taps to
 * an optional listener. replaceChannels copies the beans into the adapter's own list but sends no
 * change notification, so the caller must notify the adapter afterwards for the rows to redraw.
 */
package app.nvr

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.callback.ClickListener
import com.evlevio.smarthome.viewer.bean.config.NvrSubDevInfoBean
import com.torrelia.framwork.base.BaseApplication
import com.torrelia.hubiotmodule.R

class ChannelListAdapter : RecyclerView.Adapter<ChannelListAdapter.ChannelNameViewHolder>() {
    private val channelList = ArrayList<NvrSubDevInfoBean>()
     private var clickListener: ClickListener<NvrSubDevInfoBean>? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelNameViewHolder {
        return ChannelNameViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.device_channel_config_item_layout,
            parent,
            false))
    }

    override fun onBindViewHolder(holder: ChannelNameViewHolder, position: Int) {
        val bean: NvrSubDevInfoBean = channelList[position]
        // An empty or null subDevName falls back to the device-name string followed by the channel
        // number; for example, channelID 3 gives that string with 3 appended.
        holder.subDeviceNameTv.text = when {
            TextUtils.isEmpty(bean.subDevName) -> {
                "${BaseApplication.getInstance().getString(R.string.title_device_name_smart)}${bean.channelID}"
            }

            else -> bean.subDevName
        }
        // The channel label is the resource string with channelID appended directly, with no
        // separator between them.
        holder.channelNameTv.text = BaseApplication.getInstance().getString(R.string.summary_cell_channel) + bean.channelID
        holder.itemView.setOnClickListener {
            clickListener?.onClick(bean)
        }
    }

    fun replaceChannels(subDeviceList: List<NvrSubDevInfoBean>) {
        // Clearing first makes this a full replacement; only references are copied, so the beans
        // stay shared with the caller.
        channelList.clear()
        channelList.addAll(subDeviceList)
    }

    fun setClickListener(listener: ClickListener<NvrSubDevInfoBean>) {
        clickListener = listener
    }

    override fun getItemCount(): Int {
        return channelList.size
    }


    class ChannelNameViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val subDeviceNameTv: AppCompatTextView = itemView.findViewById(R.id.sub_device_name)
        val channelNameTv: AppCompatTextView = itemView.findViewById(R.id.channel_name)
    }
}
