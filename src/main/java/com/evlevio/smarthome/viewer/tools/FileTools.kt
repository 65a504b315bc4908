/*
 * Passes a list of media file descriptors and a target descriptor to the native media layer for
 * merging, logs the returned integer code and returns it to the caller unchanged.
 */
package com.evlevio.smarthome.viewer.tools

import androidx.annotation.Keep
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.bean.config.MediaFileBean
import com.evlevio.smarthome.viewer.business.impl.NativeMedia
import kotlin.jvm.JvmStatic

@Keep
class FileTools {

    companion object{

        @Keep
        @JvmStatic
        fun mergeMediaFile(fileList: List<MediaFileBean>, fileInfo: MediaFileBean):Int{
            val res = NativeMedia.getInstance().mergeMediaFile(fileList,fileInfo)
            ZJLog.d("FileTools","mergeMediaFile:" + res)
            return res
        }
    }
}
