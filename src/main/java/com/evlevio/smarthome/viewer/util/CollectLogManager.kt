/*
 * Gathers the app's log folder, which holds this device's log subfolder, and the device's config
 * folder into one zip, then offers it through an email chooser. startCollectLog wakes a supported
 * device and asks it to write its logs into the device log folder. It then zips whether that
 * collection succeeds or fails; unsupported devices go straight to zipping. Zipping runs in an IO
 * coroutine and reports the zip path or failure on the main thread. startEmail attaches the file
 * at destZipPath, so it belongs after a successful collection, and release stops the wake helper,
 * the zip job and any pending collection.
 */
package com.evlevio.smarthome.viewer.util

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.core.content.FileProvider
import androidx.core.util.Consumer
import com.evlevio.smarthome.viewer.api.ITask
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.callback.IResultCallback
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.lingala.zip4j.core.ZipFile
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.util.Zip4jConstants

class CollectLogManager(
    private val application: Application,
    private val deviceId: String = "",
    private val zipPwd: String = ""
) {

    companion object {
        val TAG = "CollectLogManager"
    }

    val logPath = "${application.filesDir.absolutePath}/Care"
    val configPath = "$logPath/config/$deviceId"

    /**
     * Sits inside appLogPath, so zipping appLogPath already includes the device logs; with an
     * empty deviceId this resolves to the log folder itself.
     */
    val deviceLogPath = "$logPath/log/$deviceId"

    val appLogPath = "$logPath/log"

    /**
     * A sibling of the log folder, for example ".../Care/log.zip", so the archive never lies
     * inside the folder being zipped.
     */
    val destZipPath = "$appLogPath.zip"

    /**
     * Read once at construction; isSupportDeviceLog checks this snapshot rather than refetching.
     */
    private val deviceInfo = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).deviceInfo
    private val deviceLowPowerAwakeHelper = DeviceLowPowerAwakeHelper(deviceId)

    private var zipJob: Job? = null

    fun release() {
        deviceLowPowerAwakeHelper.release()
        zipJob?.cancel()
        collectLogFileTask?.cancelRequest()
    }

    /**
     * Kept so a repeated collection or release can cancel the outstanding device request.
     */
    private var collectLogFileTask: ITask? = null

    // 收集日志
    fun startCollectLog(onSuccess: Consumer<String>, onError: Runnable) {
        if (isSupportDeviceLog()) {
            deviceLowPowerAwakeHelper.awakeDevice(true, object : IResultCallback {
                override fun onSuccess() {
                    val file = File(deviceLogPath).apply {
                        if (!exists()) mkdirs()
                    }
                    // Cancels any earlier request before replacing the reference, so only the
                    // newest collection stays tracked.
                    collectLogFileTask?.cancelRequest()
                    collectLogFileTask = ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
                        .collectLogFile(file.absolutePath,
                            object : IResultCallback {
                                override fun onSuccess() {
                                    startZipLog(onSuccess, onError)
                                }

                                // A failed device collection still produces a zip of whatever app
                                // logs exist.
                                override fun onError(errorCode: Int) {
                                    startZipLog(onSuccess, onError)
                                }
                            })
                }

                // Failing to wake the device reports an error without zipping anything.
                override fun onError(code: Int) {
                    onError.run()
                }
            })
        } else {
            startZipLog(onSuccess, onError)
        }
    }

    // 发送邮件
    fun startEmail(
        context: Context,
        requestCode: Int,
        authority: String,
        feedBackEmail: String,
        content: String,
        tip: String
    ) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        intent.putExtra(Intent.EXTRA_TEXT, content)
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(feedBackEmail))
        // getUriForFile throws if the authority or the file's location doesn't match a configured
        // FileProvider.
        val uri = FileProvider.getUriForFile(
            context,
            authority,
            File(destZipPath)
        )
        context.grantUriPermission(context.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)

        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.type = "application/x-zip-compressed"

        val chooseIntent = Intent.createChooser(intent, tip).apply {
            // Starting an activity from a non-Activity context requires a new task.
            if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        if (context is Activity) {
            context.startActivityForResult(chooseIntent, requestCode)
        } else {
            context.startActivity(chooseIntent)
        }
    }

    private fun startZipLog(onSuccess: Consumer<String>, onError: Runnable) {
        // Stored so release can cancel the running zip.
        zipJob = CoroutineScope(Dispatchers.IO).launch {
            try {
                val srcFile = File(appLogPath)
                val destFile = File(destZipPath)
                // Removes the previous archive so stale entries from an earlier run don't remain
                // alongside the new files.
                if (destFile.exists()) {
                    destFile.delete()
                }

                val parameters = ZipParameters()
                parameters.compressionMethod =
                    Zip4jConstants.COMP_DEFLATE // set compression method to deflate compression
                parameters.compressionLevel =
                    Zip4jConstants.DEFLATE_LEVEL_NORMAL // set compression level to normal

                // An empty password leaves the archive unencrypted; otherwise every added entry
                // uses standard zip encryption with the same parameters.
                if (!TextUtils.isEmpty(zipPwd)) {
                    parameters.isEncryptFiles = true
                    parameters.encryptionMethod = Zip4jConstants.ENC_METHOD_STANDARD
                    parameters.password = zipPwd.toCharArray()
                }

                val zipFile = ZipFile(destZipPath)

                if (srcFile.isDirectory) {
                    zipFile.addFolder(
                        srcFile,
                        parameters
                    )
                } else {
                    zipFile.addFile(
                        srcFile,
                        parameters
                    )
                }

                val fileConfig = File(configPath)
                // Config files are added only when that folder exists; otherwise the zip holds
                // just the log folder.
                if (fileConfig.exists() && fileConfig.isDirectory) {
                    zipFile.addFolder(
                        configPath,
                        parameters
                    )
                }

                launch(Dispatchers.Main) {
                    onSuccess.accept(destZipPath)
                }
            } catch (e: Exception) {
                launch(Dispatchers.Main) {
                    onError.run()
                }
            }
        }
    }

    fun isSupportDeviceLog(): Boolean {
        // Devices reporting an SDK version below this threshold are treated as unsupported,
        // whatever their log-collect flag says.
        if (deviceInfo.sdkVersion < 0x1010106) {// 依赖设备SDK版本
            return false
        }
        return deviceInfo.isSupportLogCollect
    }
}
