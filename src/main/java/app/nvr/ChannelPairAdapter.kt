/*
 * Lists channel pair entries. Each row shows the serial number, IP and channel, plus a credentials
 * line that opens the auth callback when the device needs authentication. setChannelPairs copies
 * in a new list and redraws everything, and binds read that copy. Row taps and credential-area
 * taps go to two separate optional listeners. The holder keeps the credential view's inflated
 * text, so a bind can switch between saved credentials and the prompt.
 */
package app.nvr

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.callback.ClickListener
import com.torrelia.framwork.base.BaseApplication
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.nvrDevice.model.ChannelPairBean

/**
 * @title：配对列表适配器
 */
class ChannelPairAdapter : RecyclerView.Adapter<ChannelPairAdapter.ChannelPairViewHolder>() {
    private val channelPairs = ArrayList<ChannelPairBean>()

    private var authClickListener: ClickListener<ChannelPairBean>? = null
    private var itemClickListener: ClickListener<ChannelPairBean>? = null

    /**
     * This method and handleItemClick pass only the bean to their listener; the adapter and view
     * arguments go unused, and a null listener drops the tap.
     */
    private fun handleAuthClick(adapter: ChannelPairAdapter, bean: ChannelPairBean, v: View) {
        authClickListener?.onClick(bean)
    }

    private fun handleItemClick(adapter: ChannelPairAdapter, bean: ChannelPairBean, v: View) {
        itemClickListener?.onClick(bean)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelPairViewHolder {
        return ChannelPairViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.distribution_channel_item_layout, parent, false))
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ChannelPairViewHolder, position: Int, payloads: MutableList<Any>) {
        onBindViewHolder(holder, position)
    }

    override fun onBindViewHolder(holder: ChannelPairViewHolder, position: Int) {
        val channelPairBean: ChannelPairBean = channelPairs[position]
        holder.serialNumberTv.text = BaseApplication.getInstance().getString(R.string.form_item_label_serial_number) + " " + channelPairBean.deviceID
        holder.ipAddressTv.text = BaseApplication.getInstance().getString(R.string.form_item_label_ip) + ": " + channelPairBean.devIp

        // A channelID of 0 shows the select-channel prompt; any other value shows the channel
        // string plus the number, so 5 gives that string followed by 5.
        if (channelPairBean.channelID != 0) {
            holder.channelIdTv.text = BaseApplication.getInstance().getString(R.string.summary_cell_channel) + channelPairBean.channelID
        } else {
            holder.channelIdTv.text = BaseApplication.getInstance().getString(R.string.btn_text_select_channel)
        }

        holder.itemView.setOnClickListener {
            handleItemClick(this@ChannelPairAdapter, channelPairBean, it)
        }
        // Both branches set visibility, so a recycled holder never keeps the credential area from
        // a row with a different isNeedAuth.
        if (channelPairBean.isNeedAuth) {
            holder.onvifLayout.visibility = View.VISIBLE
            // Credentials count as present only when both user name and password are non-empty; if
            // either is missing, the row shows the prompt instead.
            if (!TextUtils.isEmpty(channelPairBean.userName) && !TextUtils.isEmpty(channelPairBean.passwd)) {//有用户名和密码
                var drawable = ContextCompat.getDrawable(BaseApplication.getInstance(), R.mipmap.username_passwd_edit)
                if (drawable != null) {
                    // setCompoundDrawables draws with the drawable's current bounds, so they are
                    // first set to its minimum size; a null drawable leaves the end slot empty.
                    drawable.setBounds(
                        0, 0, drawable.minimumWidth, drawable.minimumHeight
                    )
                }
                holder.inputUsernamePasswdTv.setCompoundDrawables(null, null, drawable, null)

                holder.inputUsernamePasswdTv.setTextColor(ContextCompat.getColor(BaseApplication.getInstance(), R.color.color_666666))
                // Joins user name and password with a semicolon and a space, so user and pw give
                // "user; pw".
                holder.inputUsernamePasswdTv.text = "${channelPairBean.userName}; ${channelPairBean.passwd}"
            } else {
                // This branch restores the layout's prompt text, replacing any text from the
                // holder's previous bind.
                holder.inputUsernamePasswdTv.text = holder.inputPromptText
                holder.inputUsernamePasswdTv.setTextColor(ContextCompat.getColor(BaseApplication.getInstance(), R.color.color_FF9415))
                var drawable = ContextCompat.getDrawable(BaseApplication.getInstance(), R.mipmap.edit_username_passwd)
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                }
                holder.inputUsernamePasswdTv.setCompoundDrawables(null, null, drawable, null)
            }
            // Attached only for rows that need auth; a hidden area may keep an earlier listener,
            // but it cannot be tapped while GONE.
            holder.onvifLayout.setOnClickListener {
                handleAuthClick(this@ChannelPairAdapter, channelPairBean, it)
            }
        } else {
            holder.onvifLayout.visibility = View.GONE
        }
    }

    fun setItemClickListener(callback: ClickListener<ChannelPairBean>) {
        itemClickListener = callback
    }

    fun setAuthClickListener(callback: ClickListener<ChannelPairBean>) {
        authClickListener = callback
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setChannelPairs(list: List<ChannelPairBean>?) {
        // A null list is ignored and the current rows stay.
        if (list != null) {
            channelPairs.clear()
            channelPairs.addAll(list)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = channelPairs.size

    class ChannelPairViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val serialNumberTv: AppCompatTextView = itemView.findViewById(R.id.serial_number_tv)
        val ipAddressTv: AppCompatTextView = itemView.findViewById(R.id.ip_address_tv)
        val channelIdTv: AppCompatTextView = itemView.findViewById(R.id.channel_id_tv)
        val inputUsernamePasswdTv: AppCompatTextView = itemView.findViewById(R.id.input_username_passwd)
        /**
         * Read once at creation, before any bind writes to the view, so it holds the layout's own
         * text.
         */
        val inputPromptText: CharSequence = inputUsernamePasswdTv.text
        val onvifLayout: View = itemView.findViewById(R.id.onvif_layout)
    }
}
