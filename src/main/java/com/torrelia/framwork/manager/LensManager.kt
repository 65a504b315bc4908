/*
 * Tracks the lenses of one camera device, which loadDevice loads from the viewer SDK and sorts by
 * focal length. Lookups name each lens by its zoom relative to the shortest lens. Because
 * LensManager is a process-wide singleton with mutable state, loadDevice must run before
 * findNextLens, getCurrentLens or switchLens, and each new loadDevice call replaces the device for
 * every caller. Lens switching and default-lens changes are passed straight to the SDK device
 * instance.
 */
package com.torrelia.framwork.manager

import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.CameraBean
import com.evlevio.smarthome.viewer.bean.config.LensBean
import com.evlevio.smarthome.viewer.callback.IResultCallback
import java.text.DecimalFormat
import java.util.Collections

class LensManager {
    private var camInfo: CameraBean? = null
    private var lensList: List<LensBean>? = null
    private var deviceId: String? = null
    /**
     * -1.0 means "not yet computed". loadDevice resets it, and findLens fills it from the first
     * sorted lens.
     */
    private var baseFocalLength = -1.0 // 镜头以第一个焦段为单位
    companion object{
        @Volatile
        private var instance: LensManager?=null
        @JvmStatic
        fun getInstance(): LensManager {
            if (instance == null) {
                synchronized(LensManager::class.java) {
                    if (instance == null) instance = LensManager()
                }
            }
            return instance!!
        }
    }

    /**
     * 寻找镜头
     *
     * isTarget true 下一个镜头 false 当前镜头
     * @param camInfo
     * @param isTarget
     * @param currentLensBean 当前选中的镜头
     */
    private fun findLens(
        camInfo: CameraBean,
        isTarget: Boolean,
        currentLensBean: LensBean?
    ): LensBean? {
        try {
            var lensBean: LensBean? = null
            if (lensList.isNullOrEmpty()) {
                return null
            }
            // In current mode this picks the lens whose id equals camInfo.curLensId. In target
            // mode it picks the lens after currentLensBean and wraps around. For example, with ids
            // [7, 3, 9], a current id of 9 yields the lens with id 7.
            for (i in lensList!!.indices) {
                val item = lensList?.get(i)
                if (!isTarget) {
                    if (camInfo.curLensId == item!!.lensId) {
                        lensBean = item
                    }
                } else {
                    if (currentLensBean?.lensId == item?.lensId) {
                        lensBean =
                            if (i == lensList!!.size - 1) lensList?.get(0) else lensList?.get(
                                i + 1
                            )
                    }
                }
            }
            if (baseFocalLength == -1.0) {
                baseFocalLength = lensList!![0].focalLength.toDouble()
            }
            if (lensBean != null) {
                // DecimalFormat("#") rounds to a whole number using HALF_EVEN. With a base of 4
                // and a focal length of 12, the ratio is 3.0, giving "3" and a lensName of "3.0".
                // A ratio of 2.5 gives "2".
                val focalLength = lensBean.focalLength / baseFocalLength
                val str = DecimalFormat("#").format(focalLength)
                " FocalLength = $str"
                val name = str.toFloat().toDouble()
                // This overwrites lensName on the returned bean itself.
                lensBean.lensName = name.toString()
            }
            return lensBean
        } catch (e: Exception) {
            // Any exception inside the lookup is logged, and the method returns null.
            ZJLog.d("LensManager", "getLens error e = " + e.message)
        }
        return null
    }

    fun findNextLens(currentLensBean: LensBean): LensBean? {
        // camInfo!! is evaluated before findLens's try block, so calling this before loadDevice
        // throws instead of returning null.
        return findLens(camInfo!!, true, currentLensBean)
    }

    fun loadDevice(deviceId: String): LensManager {
        baseFocalLength = -1.0
        this.deviceId = deviceId
        camInfo = ZJViewerSdk.getInstance().newDeviceInstance(
            deviceId
        ).camInfo
        lensList = camInfo?.lensList
        // Lists of zero or one lens are left unsorted, since the order cannot matter.
        if (lensList != null && lensList!!.size > 1) {
            // ascending by focal length, so the first lens is the base unit
            Collections.sort(
                lensList
            ) { lhs, rhs -> lhs.focalLength.compareTo(rhs.focalLength) }
        }
        return this
    }


    fun setDefaultLens(deviceId: String, lensId: Int, updCloud: Boolean, callback: IResultCallback) {
        ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
            .setDefaultLensId(lensId, updCloud, callback)
    }

    fun switchLens(lensBean: LensBean, callback: IResultCallback) {
        // This uses the deviceId from the last loadDevice call, unlike setDefaultLens, which takes
        // its own id.
        ZJViewerSdk.getInstance().newDeviceInstance(deviceId)
            .switchCamLens(lensBean.lensId, callback)
    }

    fun getCurrentLens(): LensBean? {
        return findLens(camInfo!!, isTarget = false, currentLensBean = null)
    }

    val isDualLens: Boolean
        get() = if (camInfo == null) false else camInfo?.lensMaxCount == 2
}
