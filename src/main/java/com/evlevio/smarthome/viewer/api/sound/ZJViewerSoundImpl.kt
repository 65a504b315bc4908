/*
 * Runs cloud sound operations for a device: delete, list, rename, upload, tell a device to
 * download a sound, and convert text to voice. Each method wraps one native call in a lambda and
 * hands it, with the caller's callback, to a new BaseTask through startRequest. It then returns
 * that task at once, and the result reaches the caller through the callback. When the lambda runs
 * is decided by BaseTask, not by this class.
 */
package com.evlevio.smarthome.viewer.api.sound

import androidx.annotation.Keep

import com.evlevio.smarthome.viewer.api.ITask
import com.evlevio.smarthome.viewer.api.IZJViewerSound
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.impl.BaseTask
import com.evlevio.smarthome.viewer.bean.config.RingFileBn
import com.evlevio.smarthome.viewer.business.impl.NativeCommand
import com.evlevio.smarthome.viewer.business.impl.NativeUser
import com.evlevio.smarthome.viewer.callback.IGetSoundListCallback
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.callback.IUploadFileCallback
import com.evlevio.smarthome.viewer.constant.SoundType

@Keep
class ZJViewerSoundImpl(private var deviceId: String) : IZJViewerSound {

    /**
     * The whole list goes to the native layer in one call.
     */
    override fun delCloudSoundFile(
        soundList: List<RingFileBn>,
        callback: IResultCallback
    ): ITask {
        val task = BaseTask()
        task.startRequest(
            { NativeUser.getInstance().delCloudSoundFile(soundList) }, callback
        )
        return task
    }


    /**
     * The cloudSoundList property is read inside the lambda, so the lookup happens when BaseTask
     * runs the request, not when this method is called.
     */
    override fun getCloudSoundList(callback: IGetSoundListCallback): ITask {
        val task = BaseTask()
        task.startRequest(
            { NativeCommand.getInstance().cloudSoundList }, callback
        )
        return task
    }


    override fun modifyCloudSoundInfo(
        fileId: String,
        newName: String,
        callback: IResultCallback
    ): ITask {
        val task = BaseTask()
        task.startRequest(
            { NativeUser.getInstance().modifyCloudSoundInfo(fileId, newName) }, callback
        )
        return task
    }


    /**
     * Both ids are nullable and are passed through unchanged; the log line prints "null" for a
     * missing value.
     */
    override fun noticeDevDownloadSound(
        deviceId: String?,
        fileId: String?,
        callback: IResultCallback?
    ): ITask {
        ZJLog.d(
            "ZJViewerSoundIml", "noticeDevDownloadSound deviceId:" + deviceId +
                    "  fileId:" + fileId
        )
        val task = BaseTask()
        task.startRequest(
            { NativeCommand.getInstance().noticeDevDownloadSound(deviceId, fileId) }, callback
        )
        return task
    }


    /**
     * The result comes back through an IGetSoundListCallback rather than an IResultCallback.
     */
    override fun turnTextToVoice(
        voiceType: String?,
        voiceText: String?,
        callback: IGetSoundListCallback?
    ): ITask {
        val task = BaseTask()
        task.startRequest(
            { NativeCommand.getInstance().turnTextToVoice(voiceType, voiceText) }, callback
        )
        return task
    }

    override fun uploadSoundFile(
        soundfileName: String,
        soundType: SoundType,
        callback: IUploadFileCallback
    ): ITask {
        val task = BaseTask()
        task.startRequest(
            {
                // The sound type goes as a small JSON object holding its int value as a quoted
                // string; a type whose intValue is 2 gives {"SoundType":"2"}.
                NativeUser.getInstance().uploadSoundFile(
                    soundfileName,
                    "{\"SoundType\":\"" + soundType.intValue() + "\"}"
                )
            }, callback
        )

        return task
    }
}
