package sendlog

import androidx.recyclerview.widget.RecyclerView
import com.torrelia.hubiotmodule.databinding.SendLogItemBinding

/**
 * A row of the log list, holding the row's binding.
 */
class SendLogViewHolder(binding: SendLogItemBinding?) : RecyclerView.ViewHolder(binding!!.root) {
    val binding: SendLogItemBinding = binding!!
}
