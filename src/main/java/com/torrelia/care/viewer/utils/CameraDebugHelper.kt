/*
 * Debug helpers that drive the camera SDK and the cloud event manager with fixed inputs. One path
 * builds a synthetic event and hands it to the event manager after a delay. Another fetches the
 * local recording list and writes it to a cache file, and a third requests the current network
 * info. Each entry point stands alone and keeps no shared state, and SDK results arrive through
 * the nested callback classes rather than as return values.
 */
package com.torrelia.care.viewer.utils

import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.EventBean
import com.evlevio.smarthome.viewer.bean.config.NetworkBean
import com.evlevio.smarthome.viewer.bean.config.RecordBean
import com.evlevio.smarthome.viewer.callback.ICurNetWorkCallback
import com.evlevio.smarthome.viewer.callback.IRecordListCallback
import com.google.gson.Gson
import com.torrelia.framwork.manager.CloudEventManager
import com.torrelia.framwork.base.BaseApplication
import com.torrelia.framwork.utiles.FileUtil
import com.torrelia.framwork.utiles.ToastUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.concurrent.TimeUnit

object CameraDebugHelper {
    fun scheduleTestEvent() {
        ToastUtils.show("发了")
        // The toast appears at once, and fireTestEvent runs 5 seconds later on the main-thread
        // scheduler, so the event is delivered on the main thread.
        AndroidSchedulers.mainThread().createWorker().schedule(Runnable {// 发射事件
            fireTestEvent()
        }, 5, TimeUnit.SECONDS)
    }

    private fun fireTestEvent() {
        val date = Date()
        // Only createTime follows the clock, formatted as yyyy-MM-dd HH:mm:ss; every other field
        // in the JSON stays fixed.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val currentDate = simpleDateFormat.format(date)
        val json =
            "{\"IoTId\":0,\"IoTType\":1037,\"cloudEid\":\"202311210943456346237713004a2a28\",\"createTime\":\"$currentDate\",\"customMsg\":\"\",\"customType\":0,\"deviceId\":\"12000101c10cfbc3\",\"deviceName\":\"\",\"duration\":30,\"endTime\":\"2023-11-21 09:44:10\",\"eventId\":103701,\"eventType\":0,\"faceInfoList\":[],\"isAnswered\":false,\"isDeleted\":false,\"isSelect\":false,\"localEid\":\"\",\"picFileID\":\"\",\"pushFlag\":0,\"relateEventID\":0,\"relateEventTime\":\"\",\"showFlag\":0}"
        // Gson maps the JSON fields onto EventBean, and the event is passed to the new-event
        // notification with the same device ID that the JSON carries.
        val event = Gson().fromJson(json, EventBean::class.java)
        CloudEventManager.getInstance(BaseApplication.getInstance()).onNewEventNotify("12000101c10cfbc3", event)
        ToastUtils.show("接听消息")
    }

    fun loadLocalRecords() {
        // The list comes back asynchronously through RecordListWriter, not from this call.
        ZJViewerSdk.getInstance().newRecordInstance("120001014105c021")
            .getLocalRecordList("2023-11-14 00:00:00", 1000, RecordListWriter())
    }

    /**
     * Callback that sorts the received records, writes them as JSON to recordList.txt under the
     * cache test directory, and reports the outcome with a toast.
     */
    class RecordListWriter :
        IRecordListCallback {

        override fun onSuccess(recordList: MutableList<RecordBean>) {
            // The comparator compares o2 to o1, so the order is by startTime descending and the
            // newest record comes first; the list the SDK passed in is sorted in place.
            Collections.sort(recordList) { o1, o2 ->
                o2.startTime.compareTo(o1.startTime)
            }
            val json = Gson().toJson(recordList)
            val filePath =
                "${FileUtil.getDirectory("Care/app_cache/local/test")}/recordList.txt"
            var mFileWriter: FileWriter? = null
            // This is set only once write returns without throwing, and a failure while flushing
            // or closing in finally does not reset it.
            var isSuccess = false
            try {
                val file = File(filePath)
                if (!file.exists()) {
                    file.createNewFile()
                }
                // FileWriter without append overwrites the file, so each call replaces the
                // previous dump.
                mFileWriter = FileWriter(file)
                mFileWriter.write(json)
                isSuccess = true
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // The safe calls cover the case where FileWriter construction threw and
                // mFileWriter is still null.
                try {
                    mFileWriter?.flush()
                    mFileWriter?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (isSuccess) {
                ToastUtils.show("success")
            } else {
                ToastUtils.show("fail")

            }
        }

        override fun onError(errorCode: Int) {

        }

    }

    fun loadNetworkInfo() {
        // The result is delivered asynchronously to NetworkInfoCallback.
        ZJViewerSdk.getInstance().newDeviceInstance("12000101c10cfbc3")
            .getCurNetworkInfo(NetworkInfoCallback())
    }

    class NetworkInfoCallback :
        ICurNetWorkCallback {

        override fun onSuccess(networkBean: NetworkBean?) {
            "netWork = $networkBean"
        }

        override fun onError(errorCode: Int) {

        }

    }
}
