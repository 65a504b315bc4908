/*
 * Shows a bottom-sheet dialog where the user picks one of three video play modes for a device,
 * stores the choice per device in a LitePal table and reports changes through a PlayModeListener.
 * show() inflates or reshows the dialog, binds views and listeners, then refreshLayout finds the
 * device's mode with getPlayModeForDevice and marks it with initPlayMode. A click or a selectX
 * call saves the mode with savePlayMode, updates the marker, notifies the callback only when
 * saving returned true, and records the mode in the companion's currentMode, which every instance
 * shares. The static helpers work out defaults from the viewer SDK's lens list, camera count, work
 * type and humanRegionAbility flag.
 */
package com.torrelia.hubiotmodule.videoPlayMode

import android.app.Activity
import android.content.ContentValues
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.torrelia.carepro.resourcesmodule.DeviceInfo
import com.torrelia.framwork.base.BaseApplication
import com.torrelia.framwork.utiles.DialogManager
import com.torrelia.hubiotmodule.R
import com.torrelia.hubiotmodule.videoPlayMode.model.DeviceVideoPlayModel
import kotlinx.coroutines.runBlocking
import listener.PlayModeListener
import org.litepal.LitePal

class VideoPlayModeSelector : View.OnClickListener {

    private var blackSelectIcon: View? = null
    private var dialogManager: DialogManager? = null
    private var callback: PlayModeListener? = null
    private var doubleIcon: View? = null
    private var immersionIcon: View? = null
    private var deviceId: String? = null

    /**
     * Whether the single-mode row is shown; each show() call sets it and initView applies it.
     */
    private var visible=true

    companion object {

        /**
         * Mode codes stored in the playModel column and passed to onPlayModeChanged.
         */
        @JvmStatic
        val MODE_SINGLE = 1
        @JvmStatic
        val MODE_DOUBLE = 2
        @JvmStatic
        val MODE_IMMERSION = 3

        /**
         * Last resolved or chosen mode, shared across instances; 0 means none yet, in which case
         * onClick skips its "already selected, just dismiss" shortcut.
         */
        @JvmStatic
        private var currentMode = 0


        /**
         * 判断设备是否非单画面播放
         * 如果有多镜头、支持全景、支持人形追踪，均为非单画面播放
         */
        @JvmStatic
        fun isDoubleScreenPlay(deviceId: String?): Boolean {

            // A null or empty id returns false without creating an SDK device instance.
            if (TextUtils.isEmpty(deviceId)) return false
            return runBlocking {

                val camInfo= ZJViewerSdk.getInstance().newDeviceInstance(deviceId).camInfo
                val lensSize = camInfo.lensList?.size ?: 0

                val camCount = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).deviceCamCount

                // panorama is 1 only when the device reports more than one camera and work type 0;
                // for example, camCount 2 with work type 1 gives 0.
                val support360 = camCount > 1
                val isStitch = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).deviceWorkType==0
                val panorama= if(support360 && isStitch) 1 else 0


                val humanRegion = ZJViewerSdk.getInstance().newDeviceInstance(deviceId).camInfo.humanRegionAbility==1

                // Any one capability is enough; for example, a single-lens device with
                // humanRegionAbility 1 still returns true.
                humanRegion||panorama==1||lensSize>1
            }


        }

        /**
         * 判断指定设备是否支持人体跟随功能
         * 通过检查设备摄像头信息中的humanRegionAbility字段判断
         * @param deviceId 设备ID
         * @return 支持返回true，不支持返回false
         */
        @JvmStatic
        fun supportsHumanRegion(deviceId: String): Boolean {
            // Same humanRegionAbility == 1 test used inside isDoubleScreenPlay and
            // getPlayModeForDevice, without the lens or panorama checks.
            val hr=ZJViewerSdk.getInstance().newDeviceInstance(deviceId).camInfo.humanRegionAbility==1
            return hr
        }

        /**
         * 获取设备的播放模式：优先使用已保存的模式，否则根据设备能力和是否全面屏决定
         */
        @JvmStatic
        fun getPlayModeForDevice(deviceId: String): Int {
            // A stored record for this id wins and is returned as is, without updating
            // currentMode; if several rows match, the first in findAll order is used.
            val find = LitePal.findAll(DeviceVideoPlayModel::class.java)
            if (find != null) {
                for (deviceVideoPlayModel in find) {
                    if (deviceId == deviceVideoPlayModel.deviceID) {
                        return deviceVideoPlayModel.playModel
                    }
                }
            }

            val device = ZJViewerSdk.getInstance().newDeviceInstance(deviceId)

            // True when the camera info lists more than one lens; a missing list counts as 0.
            val ifNotSupport360= (device.camInfo.lensList?.size?:0) > 1

            val camCount = device.deviceCamCount

            val support360 = camCount > 1
            val isStitch = device.deviceWorkType==0
            val panorama= if(support360 && isStitch) 1 else 0


            val humanRegion = device.camInfo.humanRegionAbility==1

            val support= panorama==1||humanRegion|| ifNotSupport360

            // On a full-screen device, any of panorama, human tracking or multiple lenses gives
            // MODE_DOUBLE.
            if (support) {
                if (DeviceInfo.isFullScreenDevice(BaseApplication.getInstance())) {
                    currentMode = MODE_DOUBLE
                    return currentMode
                }
            }

            // On a device that is not full-screen, panorama or multiple lenses give
            // MODE_IMMERSION, for example a two-lens camera on a regular display; human tracking
            // alone falls through to MODE_SINGLE.
            if (panorama==1 || ifNotSupport360) {
                if (!DeviceInfo.isFullScreenDevice(BaseApplication.getInstance())) {
                    currentMode = MODE_IMMERSION
                    return currentMode
                } else {
                    currentMode = MODE_SINGLE
                    return currentMode
                }
            }

            // Devices with none of the capabilities default to MODE_SINGLE.
            currentMode = MODE_SINGLE
            return currentMode

        }

    }

    /**
     * The double row is offered only on full-screen devices; this must run after initView so the
     * marker icons set by initPlayMode are bound.
     */
    private fun refreshLayout(activity: Activity) {
        if (DeviceInfo.isFullScreenDevice(activity)) {
            doubleLayout?.visibility = View.VISIBLE
        } else {
            doubleLayout?.visibility = View.GONE
        }
        if (!deviceId.isNullOrEmpty()) {
            initPlayMode(getPlayModeForDevice(deviceId!!))
        }
    }

    /**
     * Inserts or updates this device's row. When a row matches, updateAll writes playModel, and
     * isDoubleScren if given, to every row with that deviceID, and the method returns true
     * whatever the update count. Otherwise it returns the result of save(). A null isDoubleScreen
     * leaves the stored flag untouched.
     */
    private fun savePlayMode(
        deviceId: String?,
        playModel: Int,
        isDoubleScreen: Boolean?
    ): Boolean {
        val deviceVideoPlayModels = LitePal.findAll(DeviceVideoPlayModel::class.java)
        if (deviceVideoPlayModels == null || deviceVideoPlayModels.size <= 0) {
            val videoPlayModel = DeviceVideoPlayModel()
            videoPlayModel.playModel = playModel
            videoPlayModel.deviceID = deviceId
            isDoubleScreen?.let { videoPlayModel.isDoubleScren = it }
            return videoPlayModel.save()
        } else {
            for (deviceVideoPlayModel in deviceVideoPlayModels) {
                if (deviceVideoPlayModel.deviceID == deviceId) {
                    val values = ContentValues()
                    values.put("playModel", playModel)
                    isDoubleScreen?.let { values.put("isDoubleScren", it) }
                    LitePal.updateAll(
                        DeviceVideoPlayModel::class.java,
                        values,
                        "deviceID = ?",
                        deviceId
                    )
                    return true
                }
            }
            // Rows exist but none belongs to this device, so a new row is inserted.
            val videoPlayModel = DeviceVideoPlayModel()
            videoPlayModel.playModel = playModel
            videoPlayModel.deviceID = deviceId
            isDoubleScreen?.let { videoPlayModel.isDoubleScren = it }
            return videoPlayModel.save()
        }
    }

    private var singleLayout: View? = null
    private var doubleLayout: View? = null
    private var cancelLayout: View? = null
    private var immersionLayout: View? = null

    /**
     * The first call on an instance takes DialogManager.getInstance, inflates the layout and shows
     * it; later calls reuse it through showAll. Views are bound again from decorView each time, so
     * a new deviceId or visible value takes effect when the dialog is reshown.
     */
    fun show(activity: Activity, deviceId: String,visible:Boolean) {
        this.deviceId = deviceId
        this.visible=visible
        if (dialogManager == null) {
            dialogManager = DialogManager.getInstance()
            val root = LayoutInflater.from(activity).inflate(R.layout.video_display_mode_layout, null, false)
            dialogManager?.showDismissableBottom(activity, root)
            dialogManager?.setCancelableAll(true)
        } else {
            dialogManager?.showAll()
        }
        // If decorView is null, the view fields keep their earlier values or stay null, and the
        // null-safe calls below change nothing.
        val decorView = dialogManager?.decorView
        if (decorView != null) {
            initView(decorView)
        }
        initListener()
        refreshLayout(activity)
    }

    private fun initView(view: View) {
        singleLayout = view.findViewById<View>(R.id.video_single_layout)
        doubleLayout = view.findViewById<View>(R.id.video_double_layout)
        immersionLayout = view.findViewById<View>(R.id.video_immersion_layout)
        cancelLayout = view.findViewById<View>(R.id.cancel_layout)
        blackSelectIcon = view.findViewById<View>(R.id.black_selecto_icon_iv)
        doubleIcon = view.findViewById<View>(R.id.video_double_iv)
        immersionIcon = view.findViewById<View>(R.id.video_immersion_iv)

        singleLayout?.visibility= if (visible) {View.VISIBLE} else View.GONE


    }

    private fun initListener() {
        singleLayout?.setOnClickListener(this)
        doubleLayout?.setOnClickListener(this)
        immersionLayout?.setOnClickListener(this)
        cancelLayout?.setOnClickListener(this)
    }

    fun setCallback(callback: PlayModeListener) {
        this.callback = callback
    }

    /**
     * Works like tapping the single row, but without the already-selected check and without
     * dismissing the dialog; isDoubleScren is saved as false.
     */
    fun selectSingleMode() {
        val flag = savePlayMode(deviceId, MODE_SINGLE, false)
        initPlayMode(MODE_SINGLE)
        if (flag) {
            callback?.onPlayModeChanged(MODE_SINGLE)
        }
        currentMode = MODE_SINGLE
    }

    /**
     * Works like tapping the immersion row, without the already-selected check or a dismiss;
     * isDoubleScren is saved as true.
     */
    fun selectImmersionMode() {
        val flag = savePlayMode(deviceId, MODE_IMMERSION, true)
        initPlayMode(MODE_IMMERSION)
        if (flag) {
            callback?.onPlayModeChanged(MODE_IMMERSION)
        }
        currentMode = MODE_IMMERSION
    }

    /**
     * Tapping the row of the mode already held in currentMode only dismisses the dialog. Otherwise
     * the mode is saved, marked and reported if the save succeeded, and the dialog is then
     * dismissed. The cancel row and any other id reach only the final dismiss. Double and
     * immersion store isDoubleScren true, and single stores false.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.video_single_layout) {
            if (currentMode!=0){
                if (MODE_SINGLE==currentMode){
                    dialogManager?.dismiss()
                    return
                }
            }
            val saveSuccess = savePlayMode(deviceId, MODE_SINGLE, false)
            initPlayMode(MODE_SINGLE)
            if (saveSuccess) {
                callback?.onPlayModeChanged(MODE_SINGLE)
            }
            currentMode = MODE_SINGLE
        } else if (id == R.id.video_double_layout) {
            if (currentMode!=0){
                if (MODE_DOUBLE==currentMode){
                    dialogManager?.dismiss()
                    return
                }
            }
            val saveSuccess = savePlayMode(deviceId, MODE_DOUBLE, true)
            initPlayMode(MODE_DOUBLE)
            if (saveSuccess) {
                callback?.onPlayModeChanged(MODE_DOUBLE)
            }
            currentMode = MODE_DOUBLE
        } else if (id == R.id.video_immersion_layout) {

            if (currentMode!=0){
                if (MODE_IMMERSION==currentMode){
                    dialogManager?.dismiss()
                    return
                }
            }
            val saveSuccess = savePlayMode(deviceId, MODE_IMMERSION, true)
            initPlayMode(MODE_IMMERSION)
            if (saveSuccess) {
                callback?.onPlayModeChanged(MODE_IMMERSION)
            }
            currentMode = MODE_IMMERSION
        }
        dialogManager?.dismiss()
    }



    /**
     * Sets currentMode and shows exactly one of the three marker icons. A value outside 1 to 3
     * changes currentMode but leaves the icons as they were.
     */
    private fun initPlayMode(mode: Int) {
        currentMode = mode
        when (mode) {
            MODE_SINGLE -> {
                blackSelectIcon?.visibility = View.VISIBLE
                doubleIcon?.visibility = View.GONE
                immersionIcon?.visibility = View.GONE
            }

            MODE_DOUBLE -> {
                blackSelectIcon?.visibility = View.GONE
                doubleIcon?.visibility = View.VISIBLE
                immersionIcon?.visibility = View.GONE

            }

            MODE_IMMERSION -> {
                blackSelectIcon?.visibility = View.GONE
                doubleIcon?.visibility = View.GONE
                immersionIcon?.visibility = View.VISIBLE
            }
        }
    }
}
