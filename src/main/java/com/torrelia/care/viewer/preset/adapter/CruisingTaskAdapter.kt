/*
 * Shows a list of cruises, each item bound to its cruise model and the shared view model. setData
 * replaces the adapter's copy of the list and refreshes everything; onCreateViewHolder inflates
 * the item layout and gives its binding to the holder through setBinding, which bind relies on.
 * bind fills the task row, count text, switch and background, and routes switch changes to the
 * view model.
 */
package com.torrelia.care.viewer.preset.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.databinding.CruisingTaskItemLayoutBinding
import com.torrelia.care.viewer.preset.model.IntelligentCruiseModel
import com.torrelia.care.viewer.preset.viewmodle.IntelligentCruiseViewModel
import com.torrelia.framwork.base.BaseApplication
import com.torrelia.framwork.base.BaseViewHolder2
import com.torrelia.framwork.manager.DeviceManager
import java.util.Locale

class CruisingTaskAdapter(
    requireContext: Context,
    viewModel: IntelligentCruiseViewModel?
) : RecyclerView.Adapter<CruisingTaskAdapter.CruisingTaskViewHolder>() {

    private val viewModel: IntelligentCruiseViewModel? = viewModel

    private var context: Context? = null

    /**
     * Owned by the adapter; setData copies items in, so changes to the caller's list appear only
     * after another setData.
     */
    private val models: MutableList<IntelligentCruiseModel> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, itemType: Int): CruisingTaskViewHolder {
        var binding = DataBindingUtil.inflate<CruisingTaskItemLayoutBinding>(
            LayoutInflater.from(parent.context),
            R.layout.cruising_task_item_layout, parent, false
        )
        val viewHolder = CruisingTaskViewHolder(binding.getRoot())
        viewHolder.setBinding(binding)
        return viewHolder
    }

    override fun onBindViewHolder(holder: CruisingTaskViewHolder, position: Int) {
        val model = models[position]
        holder.bind(model)
    }

    /**
     * Clear then add, so an empty list leaves no items; notifyDataSetChanged redraws every row.
     */
    fun setData(data: List<IntelligentCruiseModel>) {
        models.clear()
        models.addAll(data)
        notifyDataSetChanged()
    }

    override
    fun getItemCount(): Int {
        return models.size
    }

    /**
     * Inner class so bind can read the adapter's viewModel directly.
     */
    inner class CruisingTaskViewHolder(itemView: View) : BaseViewHolder2<IntelligentCruiseModel>(itemView) {
        private var binding: CruisingTaskItemLayoutBinding? = null
        override fun bind(t: IntelligentCruiseModel) {
            binding?.cruiseModel = t
            binding?.viewModel = viewModel
            // Rebuilds this cruise's task row; the view clears its old icons first, so recycled
            // holders don't accumulate them.
            binding?.cruisingTaskView?.setCruisingTask(viewModel, t)
            val size: Int = t.outputBeans.size
            // Locale.US keeps the count's digits the same whatever the device language.
            binding?.taskNumberText?.text = String.format(
                Locale.US, BaseApplication.getInstance()
                    .getString(R.string.preset_function_intelligent_task), size
            )
            binding?.intelligentCruiseSwitch?.setChecked(t.isChecked)
            val isIPCDevice: Boolean = DeviceManager.getInstance().isIPCDevice(t.deviceId)
            if (isIPCDevice) {
                binding?.taskIconView?.visibility = View.GONE
            } else {
                binding?.taskIconView?.visibility = View.VISIBLE
            }
            // Reset on every bind so a recycled holder reports the model it now shows; the new
            // state is ignored, and switch plus model go to the view model, with nothing done when
            // it is null.
            binding?.intelligentCruiseSwitch?.setmOnCheckedChangeListener({ isOpen ->
                if (viewModel != null) {
                    viewModel.onViewClick(binding?.intelligentCruiseSwitch!!, t)
                }
            })
            if (t.isChecked) {
                binding?.rootLayout?.setBackgroundResource(R.drawable.cruising_task_item_blue_bg)
            } else {
                binding?.rootLayout?.setBackgroundResource(R.drawable.cruising_task_item_bg)
            }
        }

        fun setBinding(binding: CruisingTaskItemLayoutBinding) {
            this.binding = binding
        }

    }

}
