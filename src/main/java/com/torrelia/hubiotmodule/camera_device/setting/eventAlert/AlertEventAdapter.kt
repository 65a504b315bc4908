/*
 * Shows one row per alert event model and hands row taps to an EventAlertNavigator built from the
 * constructor's activity. setData swaps the whole list and redraws every row. Each bind puts the
 * model into the data-binding layout, sets the on/off label from isOpen, and installs a click
 * listener that goes through dispatchClick to the navigator, which opens the matching settings
 * screen.
 */
package com.torrelia.hubiotmodule.camera_device.setting.eventAlert

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.evlevio.smarthome.viewer.constant.EventTypeID
import com.torrelia.framwork.base.BaseApplication
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.camera_device.setting.eventAlert.model.AlertEventModel
import com.torrelia.hubiotmodule.databinding.EventAlertSettingItemBinding

class AlertEventAdapter(activity: Activity) : RecyclerView.Adapter<AlertEventAdapter.AlertEventViewHolder>() {
    /**
     * The adapter owns this list. setData copies entries in, so later changes to the caller's list
     * are not seen until setData is called again.
     */
    private val items: MutableList<AlertEventModel> = ArrayList()
    private var navigator: EventAlertNavigator? = null

    class AlertEventViewHolder(
        var binding: EventAlertSettingItemBinding
    ) :
        RecyclerView.ViewHolder(binding.root)


    init {
        navigator = EventAlertNavigator(activity)
    }
    override fun onBindViewHolder(holder: AlertEventViewHolder, position: Int) {
        val model = items[position]
        holder.binding.eventModel = model
        // The label strings are resolved through the application instance rather than the row's
        // context.
        holder.binding.extraText.text = if (model.isOpen) BaseApplication.getInstance().getString(R.string.setting_switch_status_on) else BaseApplication.getInstance().getString(R.string.setting_switch_status_off)
        when (model.eventId) {
            EventTypeID.BIRD_RECOGNITION -> { }
            else -> model.eventId
        }
        // The listener captures the model bound at this moment. Recycled rows are bound again, so
        // each bind replaces the old listener and a tap acts on the model the row currently shows.
        holder.binding.rootLayout.setOnClickListener { view -> AlertEventAdapter.dispatchClick(this@AlertEventAdapter, holder, model, view) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlertEventViewHolder {
        val binding: EventAlertSettingItemBinding =
            DataBindingUtil.inflate<EventAlertSettingItemBinding>(
                LayoutInflater.from(parent.getContext()),
                R.layout.event_alert_setting_item,
                parent,
                false
            )
        binding.setContext(parent.getContext())
        return AlertEventViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setData(data: List<AlertEventModel>) {
        items.clear()
        items.addAll(data)
        // The full refresh is used because the list is replaced wholesale and no per-item change
        // is tracked.
        notifyDataSetChanged()
    }

    companion object {
        /**
         * Navigation always receives the row's rootLayout, and that view's context starts the next
         * activity.
         */
        private fun dispatchClick(
            adapter: AlertEventAdapter,
            holder: AlertEventViewHolder,
            model: AlertEventModel,
            view: View
        ) {
            adapter.navigator?.navigate(holder.binding.rootLayout, model)
        }
    }
}
