/*
 * Builds the list of function tiles shown on one device's video screen and keeps the tiles in step
 * with what the user does. loadFunctions checks device abilities and local preferences, then
 * appends tiles for one-click alarm, protection mode, cruise, sound mutation, picture flip and the
 * status lamp, in that order, each marked by a funType from 1 to 6. The voice popup lets the user
 * pick a sound mode: each pick reports the value to the listener, moves the check icon, rewrites
 * the mutation tile and saves the mode in preferences keyed by device and user token.
 * switchStatusLamp sends the lamp command, and LightCallback refreshes the lamp tile when it
 * succeeds. loadFunctions should run first, because it sets deviceId, which later saves use.
 */
package com.torrelia.care.viewer.main.videoFun.viewModel

import android.app.Activity
import android.view.View
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.ViewModel
import app.listener.ValueListener
import com.evlevio.smarthome.viewer.api.ZJLog
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.api.protection.ProtectionManager
import com.evlevio.smarthome.viewer.bean.config.ProtectionModeParam
import com.evlevio.smarthome.viewer.callback.IResultCallback
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum
import com.evlevio.smarthome.viewer.constant.InversionTypeEnum
import com.evlevio.smarthome.viewer.constant.ProtectionModeEnum
import com.evlevio.smarthome.viewer.tools.DeviceAbilityTools
import com.lorbemex.HmSdk
import com.torrelia.care.modelBean.VideoFunctionBean
import com.torrelia.care.viewer.R
import com.torrelia.framwork.base.BaseApplication
import com.torrelia.framwork.bean.output.CommonOutputParam
import com.torrelia.framwork.manager.DeviceManager
import com.torrelia.framwork.utiles.ClickUtil
import com.torrelia.framwork.utiles.DialogManager
import com.torrelia.framwork.utiles.EasySharedPrefs
import com.torrelia.framwork.network.JsonSerializer

class VideoFunctionViewModel : ViewModel() {
    /**
     * Observable, so a bound view sees each add and remove; applySoundMode and LightCallback find
     * tiles here by equality.
     */
    val items = ObservableArrayList<VideoFunctionBean>()
    /**
     * Last dialog shown by showVoiceSelectPopup; applySoundMode dismisses it after every pick, and
     * it stays null until a popup is shown.
     */
    private var popup: DialogManager? = null
    /**
     * Replaced on each popup; it receives the picked value before the icons and the tile change.
     */
    private var resultListener: ValueListener<Int>? = null
    /**
     * Empty until loadFunctions sets it; applySoundMode builds its preferences file name from it,
     * so a pick made before loading saves under the user token alone.
     */
    private var deviceId: String = ""

    companion object {
        /**
         * These values serve both as sound-mode codes in bindSoundMode and as selection codes in
         * updateSelectIcons, so OPTION_1 is mode 1; mode 0, the original sound, has no constant.
         */
        const val OPTION_1 = 1
        const val OPTION_2 = 2
        const val OPTION_3 = 3
        const val OPTION_4 = 4
        const val OPTION_5 = 5
        const val OPTION_6 = 6

        /** The original-sound item of the voice popup (VideoFunClickListener). */
        @JvmStatic
        fun onOriginalSoundClick(
            presenter: VideoFunctionViewModel,
            select1Icon: View,
            select2Icon: View,
            select3Icon: View,
            select4Icon: View,
            select5Icon: View,
            v: View
        ) {
            presenter.resultListener?.onResult(0)
            presenter.updateSelectIcons(
                0,
                select1Icon,
                select2Icon,
                select3Icon,
                select4Icon,
                select5Icon
            )
            presenter.applySoundMode(0)
        }
    }

    /**
     * Appends tiles without clearing items, so each call adds another full set. A doorbell that
     * never saved a mode reads 0 and gets the original-sound tile.
     */
    fun loadFunctions(deviceID: String) {
        deviceId = deviceID
        val viewerSdk = ZJViewerSdk.getInstance()
        // When true, the protection, flip and status-lamp tiles are left out.
        val qrCodeShopOpen = DeviceManager.getInstance().isQrCodeShopOpen(deviceID)
        ZJLog.i("xxxxxx", "VideoFunction deviceId = $deviceID 以下2条Log 为测试用，见到了记得提醒 王明 删vf开头的log")
        ZJLog.i("xxxxxx", "vf innerIoTInfo = ${viewerSdk.newIoTInstance(deviceID).innerIoTInfo}")
        ZJLog.i(
            "xxxxxx",
            "vf peerAppSetting = ${viewerSdk.newDeviceInstance(deviceID).peerAppSetting}"
        )
        if (DeviceAbilityTools.isSupportOneKeyAlarm(deviceID)) {
            val funOneClickAlarm = VideoFunctionBean(
                R.drawable.video_ic_alarm,
                R.string.one_click_alarm,
                funType = 1,
            )
            items.add(funOneClickAlarm)
        }
        if (DeviceAbilityTools.isSupportDefences(deviceID) && !qrCodeShopOpen) {
            val funProtection = createProtectionFunction(deviceID)
            items.add(funProtection)
        }
        val iZJViewerDevice = viewerSdk.newDeviceInstance(deviceID)
        if (iZJViewerDevice.getCameraBean(true).supportRectifyAbility()) {
            // The cruise tile shows the selected image when the flag stored under the device ID
            // plus ElectronicCruise is true; an absent flag counts as false.
            val isCruise = EasySharedPrefs.getInstance(BaseApplication.getInstance())
                .getBoolean(deviceID + "ElectronicCruise", false)
            val picture =
                if (isCruise) R.drawable.video_ic_cruise_select else R.drawable.video_ic_cruise
            val cruise = VideoFunctionBean(
                picture,
                R.string.cruise, funType = 3
            )
            items.add(cruise)
        }
        val bean = iZJViewerDevice.deviceInfo
        // Only picture doorbells get the sound-mutation tile; its preferences file is named by
        // device ID plus user token, the same name applySoundMode writes to.
        if (bean.deviceType === DeviceTypeEnum.PICTURE_DOORBELL) {
            val instance = EasySharedPrefs.getInstance(
                BaseApplication.getInstance(),
                deviceID + HmSdk.getViewerSdk().userInstance.userToken
            )
            val currentAccountDeviceMutate =
                instance.getInt("current_account_device_mutate", 0)

            val mutate = VideoFunctionBean(
                R.drawable.fun_mutate_tab_icon, funType = 4
            )

            this.bindSoundMode(currentAccountDeviceMutate, mutate)
            items.add(mutate)
        }
        // Any inversion ability other than NOT_SUPPORT counts as supported.
        if (iZJViewerDevice.camInfo.inversionAbility != InversionTypeEnum.NOT_SUPPORT.intValue() && !qrCodeShopOpen) {
            val funPictureInversion = VideoFunctionBean(
                R.drawable.fun_picture_flip_overturn_icon,
                R.string.cleint_ptz_control_panel_flip_tips,
                funType = 5
            )
            items.add(funPictureInversion)
        }
        val iotInstance = viewerSdk.newIoTInstance(deviceID)
        val isSupportStatusLamp = iotInstance.innerIoTInfo.isSupportStatusLamp
        if (isSupportStatusLamp && !qrCodeShopOpen) {
            // Only curLedStatus 1 shows the lit icon; any other value shows the plain one.
            val indicatorSelect =
                if (bean.curLedStatus == 1) R.drawable.fun_working_light_indilamp_select_icon else R.drawable.fun_working_light_indilamp_icon
            val indicatorLightBean = VideoFunctionBean(
                indicatorSelect,
                R.string.text_indicator_light,
                funType = 6
            )
            items.add(indicatorLightBean)
        }

    }

    /**
     * The current mode is read only when a saved parameter exists with openFlag 1; a null
     * parameter or any other flag gives CLOSE, which bindProtectionMode shows as the off label.
     * The as cast throws if the service is not a ProtectionManager.
     */
    private fun createProtectionFunction(deviceID: String): VideoFunctionBean {
        val protectionManager = ZJViewerSdk.getInstance()
            .getSystemService("protection_service") as ProtectionManager
        val param: ProtectionModeParam? = protectionManager.getProtectionModeParam(deviceID)
        var curMode = if (param != null && param.openFlag == 1) {
            protectionManager.getCurProtectionMode(deviceID)
        } else {
            ProtectionModeEnum.CLOSE
        }
        val protection = VideoFunctionBean(
            funType = 2
        )
        this.bindProtectionMode(curMode, protection)
        return protection
    }

    /**
     * Sends "1" to switch the lamp on or "0" to switch it off, wrapped in CommonOutputParam and
     * serialized to JSON; the tile is not touched until LightCallback hears success.
     */
    fun switchStatusLamp(deviceID: String, isPower: Boolean, callback: IResultCallback){
        val iotInstance = ZJViewerSdk.getInstance().newIoTInstance(deviceID)
        val value = if (isPower) "1" else "0"

        iotInstance.ctrlAIIotDevice(
            AIIoTTypeEnum.INNER_STATE_LAMP,
            0L,
            JsonSerializer.toJson(CommonOutputParam(value)),
            LightCallback(callback, isPower, this)
        )
    }

    /**
     * Wraps the caller's callback so that a success first updates the lamp tile; an error is
     * passed on with no change to the tile.
     */
    class LightCallback(
        private val callback: IResultCallback,
        private val isPower: Boolean,
        private val viewModel: VideoFunctionViewModel
    ) : IResultCallback {
        override fun onSuccess() {
            val status =
                if (isPower) R.drawable.fun_working_light_indilamp_select_icon else R.drawable.fun_working_light_indilamp_icon
            val functionBean = VideoFunctionBean(
                imgRes = status,
                funNameRes = R.string.text_indicator_light,
                funType = 6
            )
            // The lookup uses VideoFunctionBean equality against the new bean; when a match is
            // found, it is removed and the new bean appended, so the lamp tile moves to the end of
            // the list, whereas applySoundMode keeps its tile's position.
            val indexOf = viewModel.items.indexOf(functionBean)
            if (indexOf != -1) {
                viewModel.items.removeAt(indexOf)
                viewModel.items.add(functionBean)
            }

            // The caller learns of success only after items has changed.
            callback.onSuccess()
        }

        override fun onError(errorCode: Int) {
            callback.onError(errorCode)
        }
    }

    /**
     * Sets name and image from the mode; CLOSE, null or any unlisted mode falls to the off label,
     * which uses the same removal image as REMOVAL.
     */
    private fun bindProtectionMode(
        pme: ProtectionModeEnum?,
        bean: VideoFunctionBean
    ) {
        when (pme) {
            ProtectionModeEnum.AWAY -> {
                bean.funNameRes = R.string.scene_away_assist
                bean.imgRes = R.mipmap.away_home_protection_img
            }
            ProtectionModeEnum.HOME -> {
                bean.funNameRes = R.string.scene_home
                bean.imgRes = R.mipmap.home_protection_img
            }
            ProtectionModeEnum.REMOVAL -> {
                bean.funNameRes = R.string.scene_disarm
                bean.imgRes = R.mipmap.removal
            }
            else -> {
                bean.funNameRes = R.string.off_label
                bean.imgRes = R.mipmap.removal
            }
        }

    }

    /**
     * Does nothing when ClickUtil.isFastClick() returns true. Otherwise it stores the listener and
     * the dialog, which later picks use to report the value and close.
     */
    fun showVoiceSelectPopup(
        context: Activity,
        selectedValue: Int,
        onListener: ValueListener<Int>
    ) {
        if (!ClickUtil.isFastClick()) {
            resultListener = onListener
            val view = View.inflate(context, R.layout.voice_select_layotu, null)
            popup = DialogManager.getInstance().showDismissableBottom(context, view)
            // Marks the passed value as selected before any click.
            bindPopupViews(view, selectedValue)
        }
    }

    private fun bindPopupViews(view: View, selectedValue: Int) {
        val item1 = view.findViewById<View>(R.id.item1_view)
        val item2 = view.findViewById<View>(R.id.item2_view)
        val item3 = view.findViewById<View>(R.id.item3_view)
        val item4 = view.findViewById<View>(R.id.item4_view)
        val item5 = view.findViewById<View>(R.id.item5_view)
        val select1Icon = view.findViewById<View>(R.id.select1_icon)
        val select2Icon = view.findViewById<View>(R.id.select2_icon)
        val select3Icon = view.findViewById<View>(R.id.select3_icon)
        val select4Icon = view.findViewById<View>(R.id.select4_icon)
        val select5Icon = view.findViewById<View>(R.id.select5_icon)

        this.updateSelectIcons(
            selectedValue,
            select1Icon,
            select2Icon,
            select3Icon,
            select4Icon,
            select5Icon
        )

        // The first item goes through VideoFunClickListener; item2 to item5 report 2, 1, 3 and 5
        // in that order, so item3 carries OPTION_1.
        item1?.setOnClickListener(
            VideoFunClickListener(this, select1Icon, select2Icon, select3Icon, select4Icon, select5Icon)
        )

        // Each handler reports first, then moves the icon, then lets applySoundMode save and
        // close; the ?. leaves a missing item view without a handler.
        item2?.setOnClickListener { v ->
            resultListener?.onResult(OPTION_2)
            updateSelectIcons(
                OPTION_2,
                select1Icon,
                select2Icon,
                select3Icon,
                select4Icon,
                select5Icon
            )
            this.applySoundMode(OPTION_2)
        }

        item3?.setOnClickListener { v ->
            resultListener?.onResult(OPTION_1)
            updateSelectIcons(
                OPTION_1,
                select1Icon,
                select2Icon,
                select3Icon,
                select4Icon,
                select5Icon
            )
            this.applySoundMode(OPTION_1)
        }

        item4?.setOnClickListener { v ->
            resultListener?.onResult(OPTION_3)
            updateSelectIcons(
                OPTION_3,
                select1Icon,
                select2Icon,
                select3Icon,
                select4Icon,
                select5Icon
            )
            this.applySoundMode(OPTION_3)
        }

        item5?.setOnClickListener { v ->
            resultListener?.onResult(OPTION_5)
            updateSelectIcons(
                OPTION_5,
                select1Icon,
                select2Icon,
                select3Icon,
                select4Icon,
                select5Icon
            )
            this.applySoundMode(OPTION_5)
        }
    }

    /**
     * Mode codes 0, 1, 2, 3 and 5 map to a name and icon; any other value, such as 4, leaves the
     * bean's fields as they were.
     */
    private fun bindSoundMode(mode: Int, bean: VideoFunctionBean) {
        when (mode) {
            0 -> {
                bean.funNameRes = R.string.original_sound
                bean.imgRes = R.drawable.fun_mutate_tab_icon
            }
            1 -> {
                bean.funNameRes = R.string.loli_sound
                bean.imgRes = R.drawable.fun_mutate_loli_icon
            }
            2 -> {
                bean.funNameRes = R.string.uncle_sound
                bean.imgRes = R.drawable.fun_mutate_uncle_icon
            }
            3 -> {
                bean.funNameRes = R.string.man_sound
                bean.imgRes = R.drawable.fun_mutate_male_icon
            }
            5 -> {
                bean.funNameRes = R.string.women_sound
                bean.imgRes = R.drawable.fun_mutate_female_icon
            }
        }
    }

    /**
     * Shows exactly one check icon for each known selection: 0 shows select1Icon, OPTION_2
     * select2Icon, OPTION_1 select3Icon, OPTION_3 select4Icon and OPTION_5 select5Icon, so each
     * item lights its own icon. Any other value changes nothing.
     */
    private fun updateSelectIcons(
        selection: Int,
        select1Icon: View,
        select2Icon: View,
        select3Icon: View,
        select4Icon: View,
        select5Icon: View
    ) {
        when (selection) {
            OPTION_1 -> {
                select3Icon.visibility = View.VISIBLE
                select2Icon.visibility = View.INVISIBLE
                select1Icon.visibility = View.INVISIBLE
                select4Icon.visibility = View.INVISIBLE
                select5Icon.visibility = View.INVISIBLE
            }

            OPTION_2 -> {
                select3Icon.visibility = View.INVISIBLE
                select2Icon.visibility = View.VISIBLE
                select1Icon.visibility = View.INVISIBLE
                select4Icon.visibility = View.INVISIBLE
                select5Icon.visibility = View.INVISIBLE
            }

            0 -> {
                select3Icon.visibility = View.INVISIBLE
                select2Icon.visibility = View.INVISIBLE
                select1Icon.visibility = View.VISIBLE
                select4Icon.visibility = View.INVISIBLE
                select5Icon.visibility = View.INVISIBLE
            }

            OPTION_3 -> {
                select3Icon.visibility = View.INVISIBLE
                select2Icon.visibility = View.INVISIBLE
                select1Icon.visibility = View.INVISIBLE
                select4Icon.visibility = View.VISIBLE
                select5Icon.visibility = View.INVISIBLE
            }

            OPTION_5 -> {
                select3Icon.visibility = View.INVISIBLE
                select2Icon.visibility = View.INVISIBLE
                select1Icon.visibility = View.INVISIBLE
                select4Icon.visibility = View.INVISIBLE
                select5Icon.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Builds a fresh mutation tile for the mode and swaps it in at the same index when items holds
     * an entry equal to it. It then saves the mode under current_account_device_mutate in the file
     * named by deviceId plus user token, which loadFunctions reads back. The mode is saved even
     * when no tile matches. Example: picking item5 saves 5, and the next load shows the
     * women_sound tile.
     */
    private fun applySoundMode(mode: Int) {
        val mutate = VideoFunctionBean(
            funType = 4
        )
        this.bindSoundMode(mode, mutate)
        val indexOf = items.indexOf(mutate)
        if (indexOf != -1) {
            items.removeAt(indexOf)
            items.add(indexOf, mutate)
        }

        val userToken = HmSdk.getViewerSdk().userInstance.userToken
        val instance = EasySharedPrefs.getInstance(
            BaseApplication.getInstance(),
            deviceId + userToken
        )
        instance.putInt("current_account_device_mutate", mode)

        // Closes the popup after every pick; if no popup was shown, popup is null and nothing
        // happens.
        popup?.dismiss()
    }
}
