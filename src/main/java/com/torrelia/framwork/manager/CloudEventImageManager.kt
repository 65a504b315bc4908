/*
 * Maps a cloud event's image time to a cached cloud image name per device, then passes the result
 * to GlideImageManager to load the picture. fetchImageList fills the cache asynchronously from the
 * SDK's cloud image list for one day, with keys of the form deviceId_imageTime. findImageName
 * looks up that key, shifting the time in both directions, and both load methods call it before
 * requesting the image. Lookups find names only after a fetchImageList call has succeeded, and
 * clearCache empties the map that all callers of the singleton share.
 */
package com.torrelia.framwork.manager

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.ImageBean
import com.evlevio.smarthome.viewer.callback.IImageListCallback
import com.evlevio.smarthome.viewer.glide.GlideImageManager
import com.evlevio.smarthome.viewer.glide.IGlideImageLoadCallback
import com.torrelia.framwork.R
import com.torrelia.framwork.utiles.TimeUtils

/**
 * 云事件图片管理器
 * 用于根据图片时间从缓存的图片列表中查询对应的图片名称
 */
class CloudEventImageManager private constructor() {

    companion object {
        private var instance: CloudEventImageManager? = null

        /**
         * Returns the one shared instance, creating it on the first call inside a lock on the
         * class.
         */
        fun getInstance(): CloudEventImageManager {
            return instance ?: synchronized(CloudEventImageManager::class.java) {
                instance ?: CloudEventImageManager().also { instance = it }
            }
        }
    }

    // 缓存事件图片名称，键为 设备ID_图片时间
    private val imageNameCache = HashMap<String, String>()

    /**
     * 根据图片时间查找对应的图片名称
     * @param deviceId 设备ID
     * @param imageTime 图片时间 yyyy-MM-dd HH:mm:ss
     * @return 图片名称，如果找不到返回空字符串
     */
    fun findImageName(deviceId: String, imageTime: String): String? {
        // 缓存不为空时，按时间偏移依次查找
        if (imageNameCache.size != 0) {
            //先向后偏移查找
            val x = lookupImageName(deviceId, imageTime, 0)
            // The exact time (offset 0) is tried first; any non-empty name ends the search
            // immediately.
            if (!TextUtils.isEmpty(x)) {
                return x
            }
            // Probes continue through offsets 1000, 2000 … 5000 and then -1000 … -5000, eleven
            // lookups in all. For example, a name stored only under the -2000 shift is found on
            // the eighth probe.
            val x1 = lookupImageName(deviceId, imageTime, 1000)
            if (!TextUtils.isEmpty(x1)) {
                return x1
            }
            val x2 = lookupImageName(deviceId, imageTime, 2000)
            if (!TextUtils.isEmpty(x2)) {
                return x2
            }
            val x3 = lookupImageName(deviceId, imageTime, 3000)
            if (!TextUtils.isEmpty(x3)) {
                return x3
            }
            val x4 = lookupImageName(deviceId, imageTime, 4000)
            if (!TextUtils.isEmpty(x4)) {
                return x4
            }
            val x5 = lookupImageName(deviceId, imageTime, 5000)
            if (!TextUtils.isEmpty(x5)) {
                return x5
            }
            //再向前偏移查找
            val xMinus1 = lookupImageName(deviceId, imageTime, -1000)
            if (!TextUtils.isEmpty(xMinus1)) {
                return xMinus1
            }
            val xMinus2 = lookupImageName(deviceId, imageTime, -2000)
            if (!TextUtils.isEmpty(xMinus2)) {
                return xMinus2
            }
            val xMinus3 = lookupImageName(deviceId, imageTime, -3000)
            if (!TextUtils.isEmpty(xMinus3)) {
                return xMinus3
            }
            val xMinus4 = lookupImageName(deviceId, imageTime, -4000)
            if (!TextUtils.isEmpty(xMinus4)) {
                return xMinus4
            }
            // The last probe's result is returned as-is, so a full miss yields the empty string
            // from lookupImageName.
            return lookupImageName(deviceId, imageTime, -5000)
        }
        // With an empty cache no probe runs, so callers get "" before any fetchImageList has
        // succeeded.
        return ""
    }

    /**
     * A hit needs the shifted time string to equal an imageTime stored by fetchImageList exactly,
     * including the deviceId_ prefix.
     */
    private fun lookupImageName(deviceId: String, imageTime: String, deviceImageTime: Long): String? {
        var newImageName: String = deviceId + "_" + TimeUtils.offsetTime(
            imageTime, "yyyy-MM-dd HH:mm:ss",
            deviceImageTime)
        // A missing key yields "" rather than null, so findImageName's isEmpty checks treat a miss
        // like an empty name.
        return if (imageNameCache.containsKey(newImageName)) {
            imageNameCache[newImageName]
        } else {
            ""
        }
    }

    /**
     * 加载云事件图片到ImageView
     * @param context 上下文
     * @param deviceID 设备ID
     * @param imageTime 图片时间
     * @param toVeiw ImageView
     */
    fun loadCloudEventImage(context: Context, deviceID: String, imageTime: String, toVeiw: ImageView) {
        // 尝试查找图片名称
        val imageName = findImageName(deviceID, imageTime)

        // When no cached name matches, an empty name is sent and message_default_icon serves as
        // the placeholder.
        GlideImageManager.getInstance().requestCloudEventImage(
            context, deviceID, imageName ?: "",
            imageTime, toVeiw, R.mipmap.message_default_icon
        )
    }

    /**
     * 加载云事件图片到ImageView（带回调）
     * @param context 上下文
     * @param deviceID 设备ID
     * @param picFileID 图片文件ID
     * @param imageTime 图片时间
     * @param toVeiw ImageView
     * @param placeholder 占位图
     * @param callback 加载回调
     */
    fun loadCloudEventImageWithCallback(
        context: Context,
        deviceID: String,
        picFileID: String,
        imageTime: String,
        toVeiw: ImageView,
        placeholder: Int,
        callback: IGlideImageLoadCallback
    ) {
        // 尝试查找图片名称
        val imageName = findImageName(deviceID, imageTime)
        "deviceID = $deviceID   createTime = $imageTime   imageName = $imageName"
        // A null or empty cached name falls back to the caller's picFileID, so this variant always
        // sends a non-empty identifier when picFileID is non-empty.
        GlideImageManager.getInstance().requestCloudEventImage(
            context, deviceID, imageName.takeUnless { it.isNullOrEmpty() } ?: picFileID,
            imageTime, toVeiw, placeholder, callback
        )
    }

    /**
     * 清除缓存
     */
    fun clearCache() {
        // Afterwards findImageName returns "" for every device until fetchImageList succeeds
        // again.
        imageNameCache.clear()
    }

    /**
     * 获取云端图片列表（异步），并缓存图片名称
     * @param deviceId 设备ID
     * @param day 日期
     * @param callback 回调
     */
    fun fetchImageList(deviceId: String, day: String, callback: IImageListCallback) {
        val imageInstance = ZJViewerSdk.getInstance().newImageInstance(deviceId)
        // The callback runs later; the cache is filled in onSuccess before the list is forwarded,
        // so the caller's onSuccess can already find names.
        imageInstance.getCloudImageList(day, object : IImageListCallback {
            override fun onSuccess(imageList: MutableList<out ImageBean>) {
                for (imageBean in imageList) {
                    // Entries with the same device and imageTime overwrite earlier ones, and
                    // entries from earlier days stay until clearCache.
                    imageNameCache.put(deviceId + "_" + imageBean.imageTime, imageBean.imageName)
                }
                callback.onSuccess(imageList)
            }

            override fun onError(errorCode: Int) {
                // On error the cache is left unchanged and only the code is forwarded.
                callback.onError(errorCode)
            }
        })
    }
}
