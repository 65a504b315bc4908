/*
 * Lists a device's sub-devices with a preview image, a name and online or offline state. Taps on
 * different parts of a row become one callback carrying an action string plus that row's model.
 * The constructor's deviceId, joined with each model's channel id, forms a tag that is stored on
 * the image view and used as the screenshot key. Offline rows instead show a panel with the last
 * offline time and a help button and skip the screenshot load.
 */
package app.nvr

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.torrelia.framwork.base.BaseApplication
import com.torrelia.framwork.manager.DeviceScreenshotLoader
import com.torrelia.framwork.utiles.TimeUtils
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.databinding.SubDeviceItemBinding
import device.model.SubDeviceModel

/**
 * 子设备列表Adapter
 */
class SubDeviceAdapter(private var deviceId: String?) : RecyclerView.Adapter<SubDeviceAdapter.SubDeviceViewHolder>() {
    private val subDevices = mutableListOf<SubDeviceModel>()
    private var clickListener: SubDeviceClickListener? = null


    /**
     * 点击事件监听
     */
    interface SubDeviceClickListener {
        /**
         * type is one of the action strings in the companion object, so a listener can tell which
         * part of the row was tapped.
         */
        fun onClick(type: String, model: SubDeviceModel)
    }

    fun setClickListener(callback: SubDeviceClickListener) {
        this.clickListener = callback
    }

    fun setSubDevices(subDevices: MutableList<SubDeviceModel>) {
        this.subDevices.clear()
        this.subDevices.addAll(subDevices)
        notifyDataSetChanged()
    }

    /**
     * This and getSubDeviceList return the same backing list, which setSubDevices clears and
     * refills in place.
     */
    fun getSubDevices(): List<SubDeviceModel> {
        return subDevices
    }

    fun getSubDeviceList(): List<SubDeviceModel> {
        return subDevices
    }


    /**
     * Payloads are not inspected; this overload always falls through to the full bind below.
     */
    override fun onBindViewHolder(holder: SubDeviceViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        onBindViewHolder(holder, position)
    }

    override fun onBindViewHolder(holder: SubDeviceViewHolder, position: Int) {
        val model = subDevices[position]
        // Listeners are set again on every bind so that a recycled holder's lambdas capture the
        // current row's model instead of the previous one.
        bindClickListeners(holder, model)

        // Device "abc" with channel 4 gives "abc_4"; a null deviceId gives "null_4".
        val tag = "${deviceId}_${model.getChannelId()}"
        holder.binding.imageIcon.tag = tag
        // The radio button reflects online state rather than a user choice: it is checked whenever
        // the model is not offline.
        holder.binding.radioSelect.isChecked = !model.isOffline()
        holder.binding.textName.text =
            if (android.text.TextUtils.isEmpty(model.getSubDeviceName())) BaseApplication.getInstance().getString(R.string.title_device_name_smart) + model.getChannelId() else model.getSubDeviceName()
        // viewDivider contains the offline panel, meaning the offline-time text and help button
        // that the holder looks up inside it, so the whole panel appears only for offline rows.
        holder.binding.viewDivider.visibility = if (model.isOffline()) View.VISIBLE else View.GONE
        if (model.isOffline()) {
            val time = model.getLastOfflineTime()
            // The model's last offline time is put into the format string as it is, with no time
            // formatting here.
            holder.offlineTimeText.text =
                String.format(BaseApplication.getInstance().getString(R.string.device_offline_time), time)
            holder.offlineTimeText.visibility = View.VISIBLE
        } else {
            holder.offlineTimeText.visibility = View.GONE
            // Only online rows request a screenshot, keyed by the same tag stored on the image
            // view.
            DeviceScreenshotLoader.getInstance().load(tag, holder.binding.imageIcon)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubDeviceViewHolder {
        val binding = DataBindingUtil.inflate<SubDeviceItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.sub_device_item_layout,
            parent,
            false
        )
        return SubDeviceViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return subDevices.size
    }


    private fun onBackSeeClick(view: View, model: SubDeviceModel) {
        clickListener?.onClick(backSeeClickAction, model)
    }

    private fun onMessageClick(view: View, model: SubDeviceModel) {
        clickListener?.onClick(messageClickAction, model)
    }

    private fun onSettingClick(view: View, model: SubDeviceModel) {
        clickListener?.onClick(settingClickAction, model)
    }

    private fun onVideoClick(view: View, model: SubDeviceModel) {
        clickListener?.onClick(videoClickAction, model)
    }

    private fun onSeeHelpClick(view: View, model: SubDeviceModel) {
        clickListener?.onClick(seeHelpAction, model)
    }

    /**
     * Five tap targets map to five actions: content area to playback, root to messages, action
     * area to settings, icon to video preview, and help button to offline help.
     */
    private fun bindClickListeners(holder: SubDeviceViewHolder, model: SubDeviceModel) {
        holder.binding.layoutContent.setOnClickListener {
            onBackSeeClick(it, model)
        }

        holder.binding.layoutRoot.setOnClickListener {
            onMessageClick(it, model)
        }
        holder.binding.layoutAction.setOnClickListener {
            onSettingClick(it, model)
        }

        holder.binding.imageIcon.setOnClickListener {
            onVideoClick(it, model)
        }
        holder.seeHelpButton.setOnClickListener {
            onSeeHelpClick(it, model)
        }
    }

    class SubDeviceViewHolder(dataBinding: SubDeviceItemBinding) : RecyclerView.ViewHolder(dataBinding.root) {
        var binding = dataBinding

        /**
         * Both views are found inside viewDivider, so they are shown or hidden with the offline
         * panel that binding toggles.
         */
        var offlineTimeText: TextView = dataBinding.viewDivider.findViewById(R.id.device_offline_time)

        var seeHelpButton: Button = dataBinding.viewDivider.findViewById(R.id.see_help)
    }

    /**
     * These strings are passed as the type argument of SubDeviceClickListener.onClick, one per tap
     * target wired in bindClickListeners.
     */
    companion object {

        /**
         * 录像回看
         */
        val backSeeClickAction = "back_see_click"

        /**
         * 消息
         */
        val messageClickAction = "message_click"

        /**
         * 设置
         */
        val settingClickAction = "setting_click"

        /**
         * 视频预览
         */
        val videoClickAction = "video_click"


        /**
         * 查看离线帮助
         */
        val seeHelpAction = "see_help"
    }
}
