/*
 * Collects device logs through one SendLogTask per device, passes each task's success or failure
 * to a single outside listener, and packs the log folders into an encrypted zip. downloadDeviceLog
 * starts a task with this object as its listener and keeps it in tasks. cancelDeviceLog stops and
 * drops that task and deletes the device's log folder. packLogs zips on an executor thread and
 * then asks every kept task to record its log path. The listener set through setCallback is
 * optional; when it is null, results are only logged.
 */
package com.torrelia.hubiotmodule.camera_device.setting.other_setting.sendLog

import android.text.TextUtils
import com.evlevio.smarthome.viewer.api.ZJLog
import com.torrelia.carepro.resourcesmodule.TaskExecutor
import com.torrelia.framwork.base.BaseApplication
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.tools.AppUtils
import com.torrelia.framwork.utiles.EncryptedZipWriter
import com.torrelia.framwork.utiles.ToastUtils
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.camera_device.setting.other_setting.sendLog.task.SendLogTask
import app.listener.RequestListener
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

class LogDownloader : RequestListener {
    /**
     * A copy-on-write list, so the background packing loop walks a snapshot while the caller
     * thread adds or removes tasks.
     */
    private val tasks: MutableList<SendLogTask> = CopyOnWriteArrayList()
    private var callback: RequestListener? = null

    /**
     * Deletes a file, or a directory together with everything below it.
     */
    private fun deleteRecursively(file: File) {
        if (file.isDirectory) {
            // listFiles returns null when the directory cannot be read, and the directory is then
            // left in place. Children are deleted first because File.delete fails on a non-empty
            // directory.
            val children = file.listFiles() ?: return
            for (child in children) {
                deleteRecursively(child)
            }
            file.delete()
        } else {
            if (file.exists()) {
                file.delete()
            }
        }
    }

    private fun doPackLogs(all: Boolean, logDownloader: LogDownloader) {
        val rootPath = AppUtils.getRootPath(BaseApplication.getInstance())

        // With all set, the whole log folder is zipped; otherwise only the deviceLog subfolder is
        // zipped.
        val targetPath = if (all) {
            "$rootPath/log"
        } else {
            "$rootPath/log/deviceLog/"
        }

        try {
            val zipWriter = EncryptedZipWriter.create(targetPath)
            if (all) {
                zipWriter.zipAll("ZIP_PASSWORD_PLACEHOLDER")
            } else {
                zipWriter.zipDeviceLogs("ZIP_PASSWORD_PLACEHOLDER")
            }
            zipWriter.finish()

            // Runs only after finish returns; an exception thrown while zipping skips every
            // recordLogPath call.
            for (task in logDownloader.tasks) {
                task.recordLogPath()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ZJLog.d("SendLogViewModel", " e = " + e.message)
        }
    }

    fun cancelDeviceLog(deviceId: String) {
        if (!TextUtils.isEmpty(deviceId)) {
            val sendLogTask = SendLogTask(BaseApplication.getInstance(), deviceId)
            // The lookup compares a new task built for the same id with the kept ones, so it
            // depends on how SendLogTask defines equality.
            val indexOf = tasks.indexOf(sendLogTask)
            if (indexOf != -1) {
                val task = tasks[indexOf]
                task.cancel()
                tasks.remove(task)
            }
        }

        // Xóa toàn bộ thư mục log của device trong app
        val pathName = AppUtils.getRootPath(BaseApplication.getInstance()) + "/log/deviceLog/" + deviceId
        // The folder is deleted even when no matching task was found.
        val file = File(pathName)
        if (file.exists()) {
            deleteRecursively(file)
        }
    }

    fun downloadDeviceLog(deviceId: String?) {
        if (!DeviceManager.getInstance().isDeviceOnline(deviceId)) {
            callback?.requestFail(deviceId)
            ToastUtils.show(
                BaseApplication.getInstance().getString(R.string.warnning_streamer_offline)
            )
        } else {
            val sendLogTask = SendLogTask(BaseApplication.getInstance(), deviceId)
            sendLogTask.setCallback(this)
            sendLogTask.sendLog(deviceId)
            // The task joins the list only after sendLog has been called.
            tasks.add(sendLogTask)
        }
    }

    fun setCallback(downLoadCallBack: RequestListener) {
        callback = downLoadCallBack
    }

    @Synchronized
    override fun requestFail(reqId: String?) {
        callback?.requestFail(reqId)
        ZJLog.e("sendLog", "downloadLog Faild")
    }

    @Synchronized
    override fun requestSuccess(reqId: String?) {
        callback?.requestSuccess(reqId)
        ZJLog.e("sendLog", "downloadLog Success")
    }

    fun packLogs(all: Boolean) {
        TaskExecutor.getInstance().getExecutor().execute {
            doPackLogs(all, this)
        }
    }
}
