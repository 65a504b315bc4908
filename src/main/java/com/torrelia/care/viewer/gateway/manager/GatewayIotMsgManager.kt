/*
 * Fetches gateway IoT sensor events from the cloud one day at a time, caches them per day and
 * turns them into display rows for one sensor type. getMessageListByDateList clears the cache and
 * loads the six days in dayList in sequence. getMessageListByDay reloads a single day and either
 * replaces it or merges newly seen events at the front. Both run fetchMessages on an IO coroutine,
 * store results in messageMap under the instance lock, then call buildList and deliver its rows on
 * the main dispatcher. Each loader first rebuilds dayList through initDays when today's formatted
 * date differs from currentDay, and needsFetch reads the same map.
 */
package com.torrelia.care.viewer.gateway.manager

import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.EventBean
import com.evlevio.smarthome.viewer.callback.IEventListCallback
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.gateway.model.GatewayIotMessageModel
import com.torrelia.framwork.base.BaseApplication
import com.torrelia.framwork.utiles.DateUtils3
import com.torrelia.framwork.utiles.TimeUtils
import app.callback.DataCallback

import java.util.Date
import java.util.LinkedHashMap

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

private const val TAG = "GatewayIotMsgManager"

class GatewayIotMsgManager {

    /**
     * Day keys that getMessageListByDateList requests, in request order; initDays replaces the
     * whole list.
     */
    private var dayList: MutableList<String>? = null

    var currentDay: String? = null

    /**
     * Per-day cache keyed by the day string passed to fetchMessages, and its insertion order
     * decides the order buildList emits groups in. In each pair, first true means the next per-day
     * fetch replaces the entry instead of merging into it; second is null when the SDK returns no
     * list.
     */
    var messageMap: LinkedHashMap<String, Pair<Boolean, MutableList<EventBean>?>> = linkedMapOf()

    init {
        initDays()
    }

    @Synchronized
    private fun initDays() {
        // Recorded so both loaders can compare it with today's formatted date and rebuild dayList
        // when the date changes.
        currentDay = TimeUtils.formatDate("yyyy-MM-dd", Date())
        dayList = mutableListOf()
        // index always equals i here, so both branches pass the same offsets 0, -1 … -5, giving
        // six day strings.
        for ((index, i) in (0..5).withIndex()) {
            var dateStr = if (index == 0) {
                DateUtils3.dateAfterDays(0)
            } else {
                DateUtils3.dateAfterDays(-i)
            }
            dayList?.add(dateStr)
        }
    }

    @Synchronized
    private fun buildList(doorType: Int,day:String,newFixDoorCount:Int): List<GatewayIotMessageModel> {
        // Set once an event of doorType is added and reset at each new title row; used to drop
        // title rows that received no events.
        var isDrakList = false
        var list = mutableListOf<GatewayIotMessageModel>()

        var monthStr: String? = null


        if (messageMap.isNotEmpty()) {
            for (mutableEntry in messageMap) {
                if (monthStr != null) {
                    val indexOld = monthStr.indexOf("-")
                    // Keys are grouped by the text before their first '-'; a key without '-' makes
                    // indexOf return -1 and substring throw.
                    val indexCurrent = mutableEntry.key.indexOf("-")
                    val dataStrOld = monthStr.substring(0, indexOld)
                    val dataStrNew = mutableEntry.key.substring(0, indexCurrent)
                    if (dataStrOld != dataStrNew) {
                        if (!isDrakList && list.size > 0) {
                            list.removeAt(0)
                        }
                        isDrakList = false
                        monthStr = mutableEntry.key
                        list.add(
                            GatewayIotMessageModel().apply {
                                msgMonth = mutableEntry.key
                                title = true
                            })
                    }
                } else {
                    monthStr = mutableEntry.key
                    list.add(GatewayIotMessageModel().apply {
                        msgMonth = mutableEntry.key
                        title = true
                    })
                }
                var it = mutableEntry.value.second
                val size = it?.size ?: 0
                for (i in 0 until size) {
                    val item: EventBean? = it?.get(i)
                    // Only events whose ioTType equals doorType become rows, but non-matching
                    // events still advance i.
                    if (item?.ioTType == doorType) {
                        isDrakList = true
                        list.add(GatewayIotMessageModel().apply {
                            messageTime = item.createTime
                            msgMonth =item.createTime.split(" ")[0]
                            eventId = item.eventId.toLong()
                            msgContent = alarmText(item.eventId,item.eventId)
                            msgID = item.eventId
                            // Only the requested day gets newMessage, and a row is new when its
                            // index in that day's list is below newFixDoorCount; a count of 2
                            // flags indices 0 and 1, which getMessageListByDay's merge fills with
                            // the newly prepended events.
                            if (mutableEntry.key == day)
                                newMessage = newFixDoorCount > i
                        })
                    }
                }
            }
        }

        // Drops the trailing title row when the last group received no matching event.
        if (!isDrakList && list.size > 1) {
            list.removeAt(list.size - 1)
        }

        // A list holding a single title row and no events is returned empty.
        if (list.size == 1) {
            list.clear()
        }
        return list
    }

    // Maps the sensor event id to its alarm text
    private fun alarmText(key: Int, value: Int): String {
        var str = ""
        // Ids outside the listed cases return an empty string.
        when (key) {
            101, 102 ->
                str = if (key == 101) {
                    BaseApplication.getInstance().getString(R.string.door_status_sensor_open)
                } else {
                    BaseApplication.getInstance().getString(R.string.door_status_sensor_close)
                }
            701 -> str = BaseApplication.getInstance().getString(R.string.human_alarm)
            201 -> str = BaseApplication.getInstance().getString(R.string.smoke_alarm)
            301 -> str = BaseApplication.getInstance().getString(R.string.gas_alarm)
            801 -> str = BaseApplication.getInstance().getString(R.string.water_alarm)
            901 -> str = BaseApplication.getInstance().getString(R.string.erg_alarm)
        }
        return str
    }

    private suspend fun fetchMessages(deviceId: String, day: String): Pair<Boolean, MutableList<EventBean>?> =
        suspendCancellableCoroutine { cont ->
            ZJLog.i(TAG, "start getMessageList deviceId = $deviceId day = $day")
            ZJViewerSdk.getInstance().newMessageInstance(deviceId)
                .getCloudEventList(day, object : IEventListCallback {
                    override fun onError(code: Int) {
                        ZJLog.i(TAG, "getMessageList onError code=$code")
                        // The failure surfaces as an exception; both loaders catch it and only
                        // log.
                        cont.resumeWithException(Exception("0"))
                    }

                    override fun onSuccess(success: Boolean, eventList: MutableList<EventBean>?) {
                        ZJLog.i(TAG, "getMessageList onSuccess eventList = ${eventList?.size}")
                        // Whatever success reports, the pair carries true, marking the day as
                        // replaceable on its next per-day fetch.
                        cont.resume(Pair(true, eventList))
                    }
                })
        }

    fun getMessageListByDateList(deviceId: String, type: Int, callBack: DataCallback<List<GatewayIotMessageModel>>) {
        // Cleared on the calling thread before the coroutine starts, so needsFetch reports true
        // for every day right away.
        synchronized(this) { messageMap.clear() }

        GlobalScope.launch(Dispatchers.IO) {
            if (TimeUtils.formatDate("yyyy-MM-dd", Date()) != currentDay) {
                initDays()
            }
            ZJLog.i(TAG, "请求一星期的数据")
            // Locks on the manager rather than on the coroutine scope that a bare this would mean
            // inside launch, and copies dayList so a concurrent initDays cannot change it
            // mid-loop. Days are fetched one after another, so the map fills in dayList order, and
            // a failed day is left out.
            synchronized(this@GatewayIotMsgManager) { dayList?.toList() }?.forEach {
                try {
                    val data = fetchMessages(deviceId, it)
                    synchronized(this@GatewayIotMsgManager) { messageMap[it] = data }
                } catch (e: Exception) {
                    ZJLog.i(TAG, "request gateway iot msg failed e = ${e.message}")
                }
            }
            // A zero count means no row gets newMessage set to true.
            var list = buildList(type,"",0)
            GlobalScope.launch(Dispatchers.Main) {
                // Invoked even for an empty list, unlike getMessageListByDay.
                callBack.onSuccess(list)
            }
        }

    }

    fun getMessageListByDay(deviceId: String, type: Int, day: String?, callBack: DataCallback<List<GatewayIotMessageModel>>) {
        // A null or empty day returns without ever invoking callBack.
        if (day.isNullOrEmpty()) return
        GlobalScope.launch(Dispatchers.IO) {

            if (TimeUtils.formatDate("yyyy-MM-dd", Date()) != currentDay) {
                initDays()
            }
            var addCount = 0
            try {
                ZJLog.i(TAG, "请求 $day 这天的数据")
                val data = fetchMessages(deviceId, day)
                ZJLog.i(TAG, "${day} 这天的数据size ${data.second?.size}")
                synchronized(this@GatewayIotMsgManager) {
                    if (messageMap.containsKey(day) && messageMap[day] != null) {
                        ZJLog.i(TAG, "需要重试请求 $day 替换数据")
                        val mPair = messageMap[day]
                        // Entries whose first is true are replaced outright; since fetchMessages
                        // always yields true, only entries stored with false reach the merge
                        // branch.
                        if (mPair!!.first) {
                            messageMap[day] = data
                        } else {
                            ZJLog.i(TAG, "如果 $day 有数据 并且 不需要重试")
                            data.second?.let {
                                if (it.isNotEmpty()) {
                                    var list = mPair.second
                                    if (list == null) {
                                        list = mutableListOf()
                                    }
                                    ZJLog.i(TAG, "${day} brefore 数量 = ${list.size}")
                                    // Reversing the fetched list in place and then inserting each
                                    // unseen event at index 0 keeps the new events in their
                                    // fetched order at the front: fetched [A,B,C] over cached [C]
                                    // reverses to [C,B,A], skips C, then gives [B,C] and [A,B,C]
                                    // with addCount 2.
                                    it.reverse()
                                    it.forEach { eventBean ->
                                        if (!list.contains(eventBean)) {
                                            list.add(0, eventBean)
                                            addCount++
                                        }
                                    }
                                    ZJLog.i(TAG, "${day} after 数量 = ${list.size}")
                                    messageMap[day] = Pair(false, list)
                                }
                            }
                        }
                    } else {
                        ZJLog.i(TAG, "当前列表不包含${day} 数据，替换数据")
                        // A day not yet in the map is appended, so buildList emits it after the
                        // days already loaded.
                        messageMap[day] = data
                    }
                }
                var list = buildList(type, day, addCount)
                GlobalScope.launch(Dispatchers.Main) {
                    // An empty result, like a failed fetch, leaves callBack uncalled.
                    if (list.isNotEmpty()) callBack.onSuccess(list)
                }

            } catch (e: Exception) {
                ZJLog.i(TAG, "request gateway iot msg failed e = ${e.message}")
            }
        }

    }

    @Synchronized
    fun needsFetch(day: String?): Boolean {
        // The elvis binds tighter than ||, so a day mapped to null also needs a fetch; only a
        // stored pair whose first is false returns false.
        return day.isNullOrEmpty() || messageMap.isEmpty() ||
                !messageMap.containsKey(day) || messageMap[day]?.first ?: true
    }


}
