/*
 * Reads the sensor from the intent, sets up the list with an empty adapter, then asks
 * GatewayIotMsgManager for the messages of the sensor's id and quariZoType. On success the
 * callback replaces the shared messages list, refreshes the adapter and shows the empty text when
 * nothing came back. Each row uses one layout that shows either a month title or an event's time
 * and text, chosen per item.
 */
package com.torrelia.care.viewer.gateway

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.DataCallback
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.gateway.manager.GatewayIotMsgManager
import com.torrelia.care.viewer.gateway.model.GatewayIotMessageModel
import com.torrelia.care.viewer.main.BaseActivity
import com.torrelia.framwork.bean.GatewayDeviceBean

/**
 * A gateway sensor ("intent_device") and its alarms of the last six days, under a title row per
 * month, as GatewayIotMsgManager builds them.
 */
class GatewayQuariZoDetailsActivity : BaseActivity() {

    /**
     * Filled by the load callback and read by the adapter by position; the two see the same list.
     */
    private val messages = ArrayList<GatewayIotMessageModel>()
    private lateinit var emptyView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(false, R.layout.gateway_quarizo_details_activity)
        // A missing extra gives null: the title is then empty and nothing is loaded.
        val sensor = intent.getSerializableExtra("intent_device") as GatewayDeviceBean?
        setTitleContent(sensor?.deviceName ?: "")
        emptyView = findViewById(R.id.empty_tv)
        val listView = findViewById<RecyclerView>(R.id.recycler_view)
        listView.layoutManager = LinearLayoutManager(this)
        val adapter = MessageAdapter()
        listView.adapter = adapter
        // Without a sensor id the load is skipped, so the list stays empty and the empty text
        // keeps the visibility its layout gives it.
        val deviceId = sensor?.deviceId ?: return
        GatewayIotMsgManager().getMessageListByDateList(deviceId, sensor.quariZoType,
            object : DataCallback<List<GatewayIotMessageModel>> {
                override fun onSuccess(data: List<GatewayIotMessageModel>?) {
                    // Cleared before adding so that a new result replaces the old one; a null
                    // result leaves the list empty and shows the empty text.
                    messages.clear()
                    data?.let { messages.addAll(it) }
                    adapter.notifyDataSetChanged()
                    emptyView.visibility = if (messages.isEmpty()) View.VISIBLE else View.GONE
                }

                // A failure leaves the earlier messages and the empty text as they were.
                override fun onError(errorCode: Int) {
                    showToast(R.string.warnning_request_failed)
                }
            })
    }

    private inner class MessageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.gateway_message_item, parent, false)
            // The holder keeps no views; each bind looks them up in the row.
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = messages[position]
            val month = holder.itemView.findViewById<TextView>(R.id.msg_month_tv)
            val row = holder.itemView.findViewById<View>(R.id.msg_layout)
            // Both parts are set on every bind because rows are recycled: a title row reused for
            // an event would otherwise keep its event part hidden.
            if (item.isTitle) {
                month.visibility = View.VISIBLE
                row.visibility = View.GONE
                month.text = item.disMsgMonth
            } else {
                month.visibility = View.GONE
                row.visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.msg_time_tv).text = item.disMessageTime
                holder.itemView.findViewById<TextView>(R.id.msg_content_tv).text = item.msgContent
            }
        }

        override fun getItemCount(): Int = messages.size
    }
}
