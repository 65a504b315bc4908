/*
 * Pages an NVR's channels, sorted by channel number, four to a ViewPager2 page, with a channel
 * indicator bound to the pager. Each page is a ChannelPageFragment that fills its grid on resume
 * and stops its channels' streams on pause. Those streams are reached through MultiplexedView's
 * shared view cache by sub-device id, so a view keeps existing between a pause and the next
 * resume.
 */
package com.torrelia.hubiotmodule.nvrDevice.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.nvr.PageFragmentAdapter
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.NvrSubDevInfoBean
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.nvrDevice.base.BaseNvrDeviceActivity
import com.torrelia.hubiotmodule.view.CareScrollView
import com.torrelia.hubiotmodule.view.ChannelSelectIndicator
import fragment.PageFragment

/**
 * The live videos of all channels of an NVR at once, four to a page.
 */
class MultiscreenPreviewActivity : BaseNvrDeviceActivity() {

    var adapter: PageFragmentAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_multiscreen_preview_layout)
        findViewById<TextView>(R.id.device_name_tv).text = DeviceManager.getInstance().getDeviceName(deviceId)
        findViewById<View>(R.id.back_iv).setOnClickListener { finish() }
        val pager = findViewById<ViewPager2>(R.id.view_pager2)
        adapter = PageFragmentAdapter(supportFragmentManager, lifecycle)
        pager.adapter = adapter
        // With no sub-device info, no pages are made.
        val channels = ZJViewerSdk.getInstance().newNVRDeviceInstance(deviceId).subDeviceInfos
            ?.sortedBy { it.channelID } ?: emptyList()
        // chunked(4) splits 10 channels into pages of 4, 4 and 2.
        channels.chunked(CHANNELS_PER_PAGE).forEach { chunk ->
            val page = ChannelPageFragment()
            page.nvrId = deviceId
            page.channels = chunk
            // AdapterAttachLambda runs with this activity and each page, in page order.
            AdapterAttachLambda(this, page)()
        }
        findViewById<ChannelSelectIndicator>(R.id.channel_indicator).bindViewPager(pager)
        setMonitorSubDeviceStatus()
    }

    /**
     * One page of the pager: up to four channels in a scrollable grid.
     */
    class ChannelPageFragment : PageFragment() {
        var nvrId: String? = null
        var channels: List<NvrSubDevInfoBean> = emptyList()
        private var grid: MultiplexedView? = null

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            // The grid sits inside a CareScrollView, so a page taller than the screen scrolls.
            val scroll = CareScrollView(inflater.context)
            val view = MultiplexedView(inflater.context)
            scroll.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            grid = view
            return scroll
        }

        override fun onResume() {
            super.onResume()
            // setData runs on every resume, rebinding each channel and restarting its stream from
            // the shared cache.
            grid?.setData(nvrId, channels)
        }

        override fun onPause() {
            super.onPause()
            // Streams are stopped through the shared cache, and the views stay cached for the next
            // resume.
            channels.forEach { MultiplexedView.views()[it.subDevID]?.stopStream() }
        }
    }

    companion object {
        private const val CHANNELS_PER_PAGE = 4
    }
}
