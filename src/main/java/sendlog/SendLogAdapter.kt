/*
 * Lists log entries through data binding, tying each row to its model and the owning activity, and
 * answers queries about selection. onCreateViewHolder inflates the item layout with an inflater
 * built from the application. onBindViewHolder uses getItemViewType, taken from the model, to show
 * or hide the firmware and device id views, then binds the model and picks the checkbox
 * background. The query methods scan the list in order and stop at the first match.
 */
package sendlog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.torrelia.framwork.base.BaseApplication
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.camera_device.model.SendLogListModel
import com.torrelia.hubiotmodule.camera_device.setting.other_setting.sendLog.SendLogActivity
import com.torrelia.hubiotmodule.databinding.SendLogItemBinding

class SendLogAdapter(private var activity: SendLogActivity?, models: List<SendLogListModel>?) : RecyclerView.Adapter<SendLogViewHolder>() {

    private var models: List<SendLogListModel>? = models
    private var inflater: LayoutInflater? = null
    private var binding: SendLogItemBinding? = null
    private var context: Context? = activity

    init {
        inflater = LayoutInflater.from(BaseApplication.getInstance())
    }

    /**
     * Selected rows use the confirm drawable, others the normal shape.
     */
    private fun getSelectedBackground(selected: Boolean): Int {
        return if (selected) R.drawable.oem_confirm_download
        else R.drawable.sendlog_shape_nomal
    }

    override fun getItemCount(): Int {
        return models?.size ?: 0
    }

    fun findModelByDeviceId(deviceId: String): SendLogListModel? {
        models!!.forEach {
            // Returns the first entry whose device id equals the given one; entries with no id are
            // skipped.
            if (it.getDeviceId() != null && it.getDeviceId() == deviceId) return it
        }
        return null
    }

    fun hasSelectedItem(): Boolean {
        models!!.forEach {
            if (it.isSelectStatus()) {
                return true
            }
        }
        return false
    }

    fun hasSuccessfulDownload(): Boolean {
        models!!.forEach {
            if (it.isSelectStatus()) {
                // A download counts as successful when its status text equals the localized
                // success string, so statuses must be stored in that same text.
                if (context!!.getString(R.string.success) == it.getDownloadStatus()) {
                    return true
                }
            }
        }
        return false
    }

    override fun onBindViewHolder(viewHolder: SendLogViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        val model: SendLogListModel = models!![position]
        val binding: SendLogItemBinding = viewHolder.binding
        // Type 0 hides both views; any other type restores them, since a recycled holder may have
        // had them hidden.
        if (viewType == 0) {
            binding.firmwareView.visibility = View.GONE
            binding.deviceId.visibility = View.GONE
        } else {
            if (binding.firmwareView.visibility == View.GONE) {
                binding.firmwareView.visibility = View.VISIBLE
                binding.deviceId.visibility = View.VISIBLE
            }
        }
        binding.model = model
        binding.activity = activity
        binding.selectCheckBox.setBackgroundResource(getSelectedBackground(model.isSelectStatus()))
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): SendLogViewHolder {
        binding = DataBindingUtil.inflate(
            inflater!!,
            R.layout.send_log_item_layout, viewGroup, false
        )
        return SendLogViewHolder(binding)
    }

    override fun getItemViewType(position: Int): Int {
        return models!![position].getViewType()
    }
}
