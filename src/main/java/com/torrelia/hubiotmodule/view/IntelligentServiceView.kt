/*
 * Builds a paged grid of a device's detection services from the SDK's device instance, four per
 * page. Each page is a fragment in a pager with page dots, and a label shows how many services are
 * on. bind must run first, because it fills the services and pages that updateEventState later
 * edits and refreshes. Each page's list holds the same bean objects as services, so a state change
 * made in one is seen in the other. A tap goes from a page's adapter through the page's listener
 * to whatever listener the view holds at that moment.
 */
package com.torrelia.hubiotmodule.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.ClickListener
import app.event.EventServiceTypeBean
import app.event.EventTypeAdapter
import app.nvr.PageFragmentAdapter
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.databinding.SettingIntelligentServiceBinding
import fragment.PageFragment

/**
 * The intelligent services (AI detections) a device offers, shown on the settings page as pages
 * of icons with their on/off state, and how many are on. A tap reports the service.
 */
class IntelligentServiceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Inflated with attachToRoot true, so the layout becomes this FrameLayout's child and
     * binding.root is that child.
     */
    private val binding: SettingIntelligentServiceBinding =
        SettingIntelligentServiceBinding.inflate(LayoutInflater.from(context), this, true)
    private val services = mutableListOf<EventServiceTypeBean>()
    private val pages = mutableListOf<ServicePageFragment>()
    private var clickListener: ClickListener<EventServiceTypeBean>? = null

    /**
     * Reads the device's services again and lays them out; a device without any hides the view.
     */
    fun bind(deviceId: String?, fragmentManager: FragmentManager, lifecycle: Lifecycle) {
        services.clear()
        // A missing event list gives no services; openFlag 1 means on, and any other value means
        // off.
        ZJViewerSdk.getInstance().newDeviceInstance(deviceId).algorithmEvents?.eventIdList?.forEach {
            services.add(EventServiceTypeBean().apply {
                eventId = it.eventId
                isOpen = it.openFlag == 1
            })
        }
        if (services.isEmpty()) {
            binding.root.visibility = View.GONE
            return
        }
        binding.root.visibility = View.VISIBLE
        pages.clear()
        // Ten services make pages of 4, 4 and 2, so the last page may be short.
        services.chunked(PAGE_SIZE).forEach { chunk ->
            pages.add(ServicePageFragment().also { page ->
                page.services = chunk.toMutableList()
                // Reads the view's listener at tap time, so a listener set after bind still
                // receives taps.
                page.clickListener = ClickListener { clickListener?.onClick(it) }
            })
        }
        val adapter = PageFragmentAdapter(fragmentManager, lifecycle)
        adapter.setPages(pages)
        // Set before bindViewPager, which reads the page count from the pager's adapter.
        binding.banner.adapter = adapter
        binding.indicator.visibility = if (pages.size > 1) View.VISIBLE else View.GONE
        binding.indicator.bindViewPager(binding.banner)
        showOpenedCount()
    }

    fun setClickItemListener(listener: ClickListener<EventServiceTypeBean>) {
        clickListener = listener
    }

    /**
     * Shows a service as turned on or off after its settings page changed it.
     */
    fun updateEventState(eventId: Int, isOpen: Boolean) {
        // An unknown id changes nothing, but the pages still redraw.
        services.filter { it.eventId == eventId }.forEach { it.isOpen = isOpen }
        pages.forEach { it.refresh() }
        showOpenedCount()
    }

    private fun showOpenedCount() {
        binding.openedServiceNum.text = services.count { it.isOpen }.toString()
    }

    /**
     * One page of services in a grid.
     */
    class ServicePageFragment : PageFragment() {
        var services: MutableList<EventServiceTypeBean> = mutableListOf()
        var clickListener: ClickListener<EventServiceTypeBean>? = null
        private var adapter: EventTypeAdapter? = null

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val list = RecyclerView(inflater.context)
            // The grid has PAGE_SIZE columns, so a full page is one row of four.
            list.layoutManager = GridLayoutManager(inflater.context, PAGE_SIZE)
            // services and clickListener must be set before the view is created; a later change to
            // clickListener is not passed to this adapter.
            adapter = EventTypeAdapter(services).also { it.clickListener = clickListener }
            list.adapter = adapter
            return list
        }

        fun refresh() {
            // Before onCreateView there is no adapter, and this does nothing.
            adapter?.notifyDataSetChanged()
        }
    }

    companion object {
        private const val PAGE_SIZE = 4
    }
}
