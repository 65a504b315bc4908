/*
 * Shows the sensors GatewayIotManager lists for the gateway's id in a GatewayDeviceAdapter. It
 * registers a callback under TAG that reloads the list on each update and removes it in onDestroy,
 * so a closed screen gets no more updates.
 */
package com.torrelia.care.viewer.gateway

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.DateTimeCallback
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.main.BaseActivity
import com.torrelia.framwork.bean.GatewayDeviceBean
import com.torrelia.framwork.manager.GatewayIotManager

/**
 * The sensors behind one gateway ("intent_device"), reloaded whenever the gateway's configuration
 * changes; a tap opens the sensor's details (GatewayItemClickHandler).
 */
class GatewayQuariZoListActivity : BaseActivity() {

    /**
     * Null when the extra is missing; loadIoTList is then asked with a null id.
     */
    private var gateway: GatewayDeviceBean? = null
    private lateinit var adapter: GatewayDeviceAdapter
    private lateinit var emptyView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(false, R.layout.gateway_quarizo_list_activity)
        gateway = intent.getSerializableExtra("intent_device") as GatewayDeviceBean?
        setTitleContent(gateway?.deviceName ?: "")
        emptyView = findViewById(R.id.empty_tv)
        adapter = GatewayDeviceAdapter(this)
        adapter.setItemClickListener(GatewayItemClickHandler(this))
        val listView = findViewById<RecyclerView>(R.id.recycler_view)
        listView.layoutManager = LinearLayoutManager(this)
        listView.adapter = adapter
        // Registered only once the adapter and empty text exist, because the callback calls
        // loadSensors, which uses both.
        GatewayIotManager.getInstance().addPage(TAG, object : DateTimeCallback {
            override fun onUpdate() = loadSensors()
        })
        // The first load runs at once instead of waiting for a change.
        loadSensors()
    }

    private fun loadSensors() {
        val sensors = GatewayIotManager.getInstance().loadIoTList(gateway?.deviceId)
        adapter.setDevices(sensors)
        // Updated on every load, so the empty text shows or hides as sensors are removed or added.
        emptyView.visibility = if (sensors.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        GatewayIotManager.getInstance().removePage(TAG)
    }

    companion object {
        private const val TAG = "GatewayQuariZoListActivity"
    }
}
