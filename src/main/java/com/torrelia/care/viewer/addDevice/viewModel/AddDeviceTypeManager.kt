/*
 * Builds the grouped menu for the add-device screen and handles the account prompt shown on that
 * screen. buildDeviceTypeMenu walks three fixed sections (cameras, doorbell, gateway) and keeps
 * only the entries whose flag is on in the page-function model. A section with no entries is left
 * out. getAccountPromptText turns the user's vCard into a one-line account hint and, as a side
 * effect, stores the raw account in AddDeviceLearnMoreActivity.otherAccount. showAccountPrompt
 * appends an account string, such as that hint, to a dialog whose two callbacks open either the
 * learn-more screen or the main screen.
 */
package com.torrelia.care.viewer.addDevice.viewModel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.evlevio.smarthome.viewer.bean.config.UserVCardBean
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.add.AddDeviceLearnMoreActivity
import com.torrelia.care.viewer.addDevice.AddDeviceTypeEnum
import com.torrelia.care.viewer.addDevice.modle.AddDeviceTypeModle
import com.torrelia.care.viewer.main.CareMainActivity
import com.torrelia.framwork.utiles.DialogManager
import app.helper.PageFunctionHelper
import app.callback.PairActionListener

class AddDeviceTypeManager private constructor() {

    companion object {

        private var instance: AddDeviceTypeManager? = null

        /**
         * Lazily creates the single shared manager. The second null check inside the lock stops
         * two threads that both saw null from each creating an instance.
         */
        fun getInstance(): AddDeviceTypeManager {
            if (instance == null) {
                synchronized(AddDeviceTypeManager::class.java) {
                    if (instance == null) {
                        instance = AddDeviceTypeManager()
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * Returns section title to entry list. LinkedHashMap keeps insertion order, so sections come
     * out in titleIds order: camera, doorbell, gateway. Because the resolved strings are the keys,
     * two titles that resolve to the same text would make the later section replace the earlier
     * one.
     */
    fun buildDeviceTypeMenu(
            context: Context): LinkedHashMap<String, List<AddDeviceTypeModle>> {

        val allData = LinkedHashMap<String, List<AddDeviceTypeModle>>()

        // The position of each title decides which branch of the when below fills it. Reordering
        // this array without reordering the branches puts entries under the wrong heading.
        val titleIds = arrayOf(
                context.getString(R.string.tabbar_deviceList_tips),
                context.getString(R.string.doorbell),
                context.getString(R.string.add_gateway)
        )

        // --- Camera 列表 ---
        val cameraTitleIds = arrayOf(
                context.getString(R.string.select_add_wifi_device),
                context.getString(R.string.bluetooth_wifi_device),
                context.getString(R.string.select_4G_camera),
                context.getString(R.string.low_power_camera),
                context.getString(R.string.dual_frequency_wifi_device),
                context.getString(R.string.wrap_title_nvr)
        )
        // Parallel to cameraTitleIds, one type per title at the same index. The loop runs over the
        // titles' indices, so this array must be at least as long and in the same order.
        val cameraTypes = arrayOf(
                AddDeviceTypeEnum.WIFI_CAMERA,
                AddDeviceTypeEnum.BLUETOOTH_WIFI_DEVICE,
                AddDeviceTypeEnum.CAMERA_4G,
                AddDeviceTypeEnum.LOW_POWER_CAMERA,
                AddDeviceTypeEnum.DUAL_FREQUENCY_WIFI_DEVICE,
                AddDeviceTypeEnum.NVR_DEVICE
        )

        // --- Door 列表 ---
        val doorTitleIds = arrayOf(
                context.getString(R.string.add_device_product)
        )
        val doorTypes = arrayOf(
                AddDeviceTypeEnum.SMART_DOORBELL
        )

        // --- Sensor 列表 ---
        val sensorTitleIds = arrayOf(
                context.getString(R.string.magnetic_door),
                context.getString(R.string.doorbell),
                context.getString(R.string.setting_smoke_sensor_label),
                context.getString(R.string.body_infrared_sensor),
                context.getString(R.string.setting_gas_sensor_label)
        )
        val sensorTypes = arrayOf(
                AddDeviceTypeEnum.MAGNETIC_DOOR,
                AddDeviceTypeEnum.DOORBELL,
                AddDeviceTypeEnum.SMOKE_SENSOR,
                AddDeviceTypeEnum.BODY_INFRARED_SENSOR,
                AddDeviceTypeEnum.GAS_SENSOR
        )

        // The gateway section uses three parallel arrays: title, icon and type, all read with the
        // same index.
        val gatewayTitleIds = arrayOf(
                context.getString(R.string.add_gateway_function)
        )
        val gatewayFrontIds = arrayOf(
                R.mipmap.multifunctionnal_gateway
        )
        val gatewayTypes = arrayOf(
                AddDeviceTypeEnum.MULTIFUNCTIONNAL_GATEWAY
        )

        // One model supplies every deviceTypeAddFunc flag that gates the entries below.
        val pagerFunction = PageFunctionHelper.getPageFunctionModel(context)

        // 按照 titleIds 的长度（3）进行连贯赋值
        for (i in titleIds.indices) {
            val childData = mutableListOf<AddDeviceTypeModle>()

            when (i) {
                0 -> { //摄像头模块
                    for (cIdx in cameraTitleIds.indices) {
                        // 1. 反查这个位置的枚举值
                        val targetType = cameraTypes[cIdx]

                        // 2. 动态判断权限开关
                        val isGranted: AddDeviceTypeModle? = when {
                            // Each branch pairs one camera type with its own flag, so an entry
                            // appears only when both match. For example, with only wifiDevice and
                            // nvrDevice true, the list holds WIFI_CAMERA and then NVR_DEVICE, in
                            // array order.
                            pagerFunction.deviceTypeAddFunc.wifiDevice && AddDeviceTypeEnum.WIFI_CAMERA == targetType -> {
                                AddDeviceTypeModle(cameraTitleIds[cIdx], R.drawable.camera_type_icon, cameraTypes[cIdx])
                            }
                            pagerFunction.deviceTypeAddFunc.gprsDevice && AddDeviceTypeEnum.CAMERA_4G == targetType -> {
                                AddDeviceTypeModle(cameraTitleIds[cIdx], R.drawable.camera_type_icon, cameraTypes[cIdx])
                            }
                            pagerFunction.deviceTypeAddFunc.lowPower && AddDeviceTypeEnum.LOW_POWER_CAMERA == targetType -> {
                                AddDeviceTypeModle(cameraTitleIds[cIdx], R.drawable.camera_type_icon, cameraTypes[cIdx])
                            }
                            pagerFunction.deviceTypeAddFunc.dualFrequency && AddDeviceTypeEnum.DUAL_FREQUENCY_WIFI_DEVICE == targetType -> {
                                AddDeviceTypeModle(cameraTitleIds[cIdx], R.drawable.camera_type_icon, cameraTypes[cIdx])
                            }
                            pagerFunction.deviceTypeAddFunc.bluetoothDevice && AddDeviceTypeEnum.BLUETOOTH_WIFI_DEVICE == targetType -> {
                                AddDeviceTypeModle(cameraTitleIds[cIdx], R.drawable.camera_type_icon, cameraTypes[cIdx])
                            }
                            pagerFunction.deviceTypeAddFunc.nvrDevice && AddDeviceTypeEnum.NVR_DEVICE == targetType -> {
                                // NVR is the only camera entry that uses a different icon.
                                AddDeviceTypeModle(cameraTitleIds[cIdx], R.mipmap.nvr_fun_icon, cameraTypes[cIdx])
                            }
                            else -> null
                        }
                        isGranted?.let {
                            childData.add(it)
                        }
                    }
                }

                1 -> {
                    for (cIdx in doorTitleIds.indices) {
                        val targetType = doorTypes[cIdx]
                        val isGranted = when {
                            // && binds tighter than ||, so this reads as (smartDoorbell &&
                            // SMART_DOORBELL) || PICTURE_DOORBELL. Since doorTypes holds only
                            // SMART_DOORBELL, the entry is added only when the smartDoorbell flag
                            // is on.
                            pagerFunction.deviceTypeAddFunc.smartDoorbell && AddDeviceTypeEnum.SMART_DOORBELL == targetType ||
                                AddDeviceTypeEnum.PICTURE_DOORBELL == targetType
                            -> AddDeviceTypeModle(doorTitleIds[cIdx], R.drawable.video_doorbell, doorTypes[cIdx])

                            else -> null
                        }
                        isGranted?.let {
                            childData.add(it)
                        }
                    }
                }

                2 -> {
                    for (cIdx in gatewayTitleIds.indices) {
                        var model:AddDeviceTypeModle?=null
                        // The single gateway entry depends only on this flag.
                        if (pagerFunction.deviceTypeAddFunc.isMultifunctionalGateway) {
                           model=  AddDeviceTypeModle(gatewayTitleIds[cIdx],  gatewayFrontIds[cIdx], gatewayTypes[cIdx])
                        }
                        model?.let {
                            childData.add(it)
                        }
                    }
                }


            }
            // 最终判定：只有当这一轮被放行的设备个数 > 0 时，才将整组数据压入目录
            if (childData.size > 0) {
                // Example: with every camera flag off, index 0 produces an empty list, so the map
                // has no camera key and the menu shows no camera heading.
                allData[titleIds[i]] = childData
            }
        }
        return allData
    }

    /**
     * 获取账号提示文字
     *
     * @param activity 上下文
     * @param vCardBean 用户信息
     * @return 格式化的账号提示字符串
     */
    fun getAccountPromptText(activity: Activity, vCardBean: UserVCardBean?): String {
        // Receives at most one piece, so an empty string comes back when no account text is found,
        // including when vCardBean is null.
        val tipsBuilder = StringBuilder()

        // 处理手机号或邮箱
        var command1: String? = ""
        if (vCardBean != null) {
            val mobile = vCardBean.mobile
            // Mobile takes priority, and email is used only when mobile is null or empty.
            if (TextUtils.isEmpty(mobile)) {
                command1 = vCardBean.email
            } else {
                // 手机号脱敏：中间四位用*替换，保留前三位和后四位
                command1 = mobile.replace("(\\d{3})\\d{4}(\\d{4})".toRegex(), "$1****$2")
            }

            if (!TextUtils.isEmpty(command1)) {
                // 设置账号信息
                AddDeviceLearnMoreActivity.otherAccount = command1!!
                command1 = String.format(activity.getString(R.string.account_prompt_num), command1)
            }

            // Reached with an empty value only when both mobile and email were empty. Once the
            // number/email format has run, command1 holds the account, so the nickname is not
            // used.
            if (TextUtils.isEmpty(command1)) {
                command1 = vCardBean.nickName
                if (!TextUtils.isEmpty(command1)) {
                    // 拼接第三方账号信息
                    AddDeviceLearnMoreActivity.otherAccount = command1!!
                    // A nickname-only account is worded with the third-party prompt instead of the
                    // number/email one.
                    command1 = String.format(activity.getString(R.string.account_prompt_third_party), command1)
                }
            }
        }

        // 最终组装消息
        if (!TextUtils.isEmpty(command1)) {
            tipsBuilder.append(command1)
        }

        return tipsBuilder.toString()
    }

    /**
     * 显示账号提示对话框
     *
     * @param activity 上下文
     * @param account 账号提示文本
     */
    fun showAccountPrompt(activity: Activity, account: String) {
        // DialogManager is obtained through getInstance, and the texts and colors below are set on
        // that instance after showDefaultDialog has been called.
        val dialog = DialogManager.getInstance()
        dialog.showDefaultDialog(activity, AccountPromptListener(activity))
        var accountTips = activity.getString(R.string.account_prompt_tips_pro)
        // The base tip is filled with the app name before the account is added.
        accountTips = String.format(accountTips, activity.getString(R.string.app_name_pro))
        if (!TextUtils.isEmpty(account)) {
            // The account is appended with no separator, so any spacing must already be in the
            // resource or the account text.
            accountTips += account
        }
        dialog.setContentText(accountTips)
        dialog.setLeftText(activity.getString(R.string.ok_btn))
        dialog.setRightText(activity.getString(R.string.understanding_details))
        // Colors are passed as resource ids, not resolved color values.
        dialog.setRightTextColor(R.color.theme_color)
        dialog.setLeftTextColor(R.color.theme_color)
        dialog.setTitle(activity.getString(R.string.alert_title))
    }

    /**
     * Holds the activity so that either callback can start the next screen from it.
     */
    private class AccountPromptListener(private val activity: Activity) : PairActionListener {

        override fun onAccept() {
            // Opens the learn-more screen, which can read the otherAccount stored by
            // getAccountPromptText.
            activity.startActivity(Intent(activity, AddDeviceLearnMoreActivity::class.java))
        }

        override fun onReject() {
            // Goes to the main screen instead.
            activity.startActivity(Intent(activity, CareMainActivity::class.java))
        }
    }

}
