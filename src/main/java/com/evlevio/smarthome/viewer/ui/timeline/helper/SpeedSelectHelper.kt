/*
 * Builds and drives a vertical playback-speed picker in a RecyclerView. initRecyclerView must run
 * first: it creates the adapter from a speed list chosen by the timeline mode and registers this
 * helper as its click listener, so setCurrentSpeed and item clicks do nothing until then. A click
 * on a new speed updates the selection and is forwarded to the listener set through
 * setOnSpeedClickListener. A click on the already selected speed asks that listener to close the
 * window.
 */
package com.evlevio.smarthome.viewer.ui.timeline.helper

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.ui.timeline.bean.SpeedSelectBean
import com.evlevio.smarthome.viewer.ui.timeline.callback.OnItemClickLisener

open class SpeedSelectHelper : OnItemClickLisener<SpeedSelectBean> {


    companion object {
        /**
         * The getter builds a new SpeedSelectHelper on every read, so no adapter or listener state
         * carries over between reads.
         */
        var instances: SpeedSelectHelper? = null
            get() = SpeedSelectHelper()
            private set
    }

    private var onSpeedClickListener: OnItemClickLisener<SpeedSelectBean>? = null
    private var adapter: SpeedSelectAdapter? = null
    private var context: Context? = null


    /**
     * Starts with speed 1 marked selected and ends with 100; mode 1002 doubles four times (1, 2,
     * 4, 8, 16, 100), mode 1003 three times (1, 2, 4, 8, 100), and any other mode yields only 1
     * and 100.
     */
    private fun getSpeedSelectList(playMode: Int): MutableList<SpeedSelectBean> {
        val speedList = mutableListOf<SpeedSelectBean>()
        speedList.add(SpeedSelectBean(1, true))
        var speed = 1
        for (i in 1 until 5) {
            if (playMode == 1002) {
                speed *= 2
                speedList.add(SpeedSelectBean(speed))
            } else if (playMode == 1003 && i <= 3) {
                speed *= 2
                speedList.add(SpeedSelectBean(speed))
            }
        }
        speedList.add(SpeedSelectBean(100))
        return speedList
    }


    fun initRecyclerView(context: Context, recyclerView: RecyclerView, timeLineMode: Int, currentSpeed: Int) {
        this.context = context
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val speedSelectList = getSpeedSelectList(timeLineMode)
        adapter = SpeedSelectAdapter(context, speedSelectList)
        adapter!!.setOnClickLisener(this)
        recyclerView.adapter = adapter
    }


    fun isSupportJumpFramePlay(deviceId: String): Boolean {
        return ZJViewerSdk.getInstance().newDeviceInstance(deviceId).deviceInfo.sdkVersion >= 50724864
    }

    /**
     * Marks each entry whose speed equals the argument and records the last such entry as the
     * adapter's current one, then redraws the whole list.
     */
    fun setCurrentSpeed(speed: Int) {
        adapter?.speedList?.forEach {
            it.isSelect = speed == it.speed
            if (it.isSelect) {
                adapter?.curBean = it
            }
        }
        adapter?.notifyDataSetChanged()
    }


    fun setOnSpeedClickListener(onSpeedClickListener: OnItemClickLisener<SpeedSelectBean>) {
        this.onSpeedClickListener = onSpeedClickListener
    }

    /**
     * The clicked entry is compared with curBean using equals; on a new choice the old entry is
     * unselected, the new one selected, and the listener receives the speed value in place of the
     * list position.
     */
    override fun onItemClick(t: SpeedSelectBean, position: Int) {
        if (adapter?.curBean != t) {
            val plyaSpeed = t.speed
            adapter?.speedList?.minus(adapter?.curBean)
            adapter?.curBean?.isSelect = false
            t.isSelect = true
            adapter?.notifyDataSetChanged()
            onSpeedClickListener?.onItemClick(t, plyaSpeed)
        } else {
            onSpeedClickListener?.onFinishWindow()
        }
    }

    override fun onFinishWindow() {
        onSpeedClickListener?.onFinishWindow()
    }

}
