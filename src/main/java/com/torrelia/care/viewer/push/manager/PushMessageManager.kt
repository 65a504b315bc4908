/*
 * Handles push payloads in either an old or a new JSON format, picked by PushHandler.isOldPush.
 * handleMediaPush passes only GIF-mode pushes to PushHandler and drops the rest.
 * dispatchPushContent opens the splash screen for missing, empty, unknown or unparseable payloads.
 * For new-format pushes it first records gateway IoT status in preferences. It then either starts
 * an activity chosen by AppUtils.getAppStatus or hands the push to PushHandler. A single shared
 * instance is reached through getInstance.
 */
package com.torrelia.care.viewer.push.manager

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.evlevio.smarthome.viewer.api.ZJViewerSdk
import com.evlevio.smarthome.viewer.bean.config.EventBean
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum
import com.evlevio.smarthome.viewer.constant.PushTypeEnum
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.stream.MalformedJsonException
import com.torrelia.care.viewer.main.AlarmStrongReminderActivity
import com.torrelia.care.viewer.main.CareMainActivity
import com.torrelia.care.viewer.main.CareViewerApplication
import com.torrelia.care.viewer.main.HmSdkHelper
import com.torrelia.care.viewer.push.mediapush.MediaPushBean
import com.torrelia.care.viewer.push.mediapush.MediaPushBean.MediaInfoBean
import com.torrelia.care.viewer.push.mediapush.PushHandler
import com.torrelia.care.viewer.push.mediapush.old.OldMediaPushBean
import com.torrelia.framwork.base.BaseApplication
import com.torrelia.framwork.network.JsonSerializer
import com.torrelia.framwork.tools.AppUtils
import com.torrelia.framwork.utiles.EasySharedPrefs

class PushMessageManager {
    var context : Context? = null

    companion object {
        /**
         * SYNCHRONIZED makes sure threads calling getInstance concurrently all get the same single
         * instance.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            PushMessageManager()
        }
        @JvmStatic
        fun getInstance() = instanceLazy.value


    }
    /**
     * Stores true under the key made of the type followed by the id. For example, type 3 and id 42
     * give "342" in the "GatewayIotStatus" preferences. This happens only for a gateway device
     * with nonzero id and type and a type other than DOOR_SWITCH.
     */
    private fun saveGatewayStatus(mediaInfoBean: MediaInfoBean) {
        //保存网关下IOT状态
        if(!TextUtils.isEmpty(mediaInfoBean.did) && HmSdkHelper.initialized) {
            val deviceInstance = ZJViewerSdk.getInstance().newDeviceInstance(mediaInfoBean.did)
            if (deviceInstance.deviceInfo.deviceType == DeviceTypeEnum.GATEWAY) {
                if (mediaInfoBean.aiIoTID != 0L && mediaInfoBean.aiIoTType != 0 && mediaInfoBean.aiIoTType !=
                    AIIoTTypeEnum.DOOR_SWITCH.intValue()) {
                    EasySharedPrefs.getInstance(BaseApplication.getInstance(), "GatewayIotStatus")
                        .putBoolean(mediaInfoBean.aiIoTType.toString() + mediaInfoBean.aiIoTID, true)
                }
            }
        }
    }
    /**
     * 处理推送消息
     */
    fun handleMediaPush( content: String, title: String, body: String) {
        // The old and new formats are parsed into different bean classes, and each has its own
        // mode field for the GIF check.
        var isOldPush = PushHandler.getInstance().isOldPush(content)
        if (isOldPush) {
            val oldMediaPushBean: OldMediaPushBean? =
                JsonSerializer.fromJson(content, OldMediaPushBean::class.java)
            // A payload that fails to parse, or has media type -1, opens the splash screen
            // instead.
            if (oldMediaPushBean == null || oldMediaPushBean.getMedia_info().getType() == -1) {
                PushHandler.getInstance().startSplashActivity()
                return
            }
            val media_info = oldMediaPushBean.getMedia_info()
            // Non-GIF old pushes are ignored here, whereas dispatchPushContent sends them to the
            // splash screen.
            if (media_info.getPushmode() == PushTypeEnum.PUSH_GIF.intValue()) {
                // The title and body given by the caller overwrite the payload's own values before
                // PushHandler sees them.
                media_info.setTitle(title)
                media_info.setBody(body)
                PushHandler.getInstance().handlePushMessage(true, oldMediaPushBean.getMedia_info(), null, true)
            }
        } else {
            val gson = Gson()

            // A JsonSyntaxException becomes null, so a malformed new-format payload is dropped
            // silently without opening the splash screen.
            val mediaPushBean = try {
                gson.fromJson<MediaPushBean>(content, MediaPushBean::class.java)
            } catch (e: JsonSyntaxException) {
                null
            }
            // Nothing happens for a null bean or one whose aiIoTType is UNKNOWN.
            if (mediaPushBean != null && mediaPushBean.media_info.aiIoTType != AIIoTTypeEnum.UNKNOWN.intValue()) {

                    val media_info = mediaPushBean.media_info
                    if (media_info.pushFlag == PushTypeEnum.PUSH_GIF.intValue()) {
                        media_info.title = title
                        media_info.body = body
                        PushHandler.getInstance().handlePushMessage(false, null, mediaPushBean.media_info, true)
                    }

            }
        }
    }
    /**
     * 处理推送消息，并启动对应的窗口
     */
    fun dispatchPushContent(content: String, title: String, body: String) {
        // Same parsing as handleMediaPush, but every path that does not handle the push falls back
        // to the splash screen.
        var isOldPush = PushHandler.getInstance().isOldPush(content)
        if (isOldPush) {
            val oldMediaPushBean: OldMediaPushBean? =
                JsonSerializer.fromJson(content, OldMediaPushBean::class.java)
            if (oldMediaPushBean == null || oldMediaPushBean.getMedia_info().getType() == -1) {
                PushHandler.getInstance().startSplashActivity()
                return
            }
            val media_info = oldMediaPushBean.getMedia_info()
            if (media_info.getPushmode() == PushTypeEnum.PUSH_GIF.intValue()) {
                media_info.setTitle(title)
                media_info.setBody(body)
                PushHandler.getInstance().handlePushMessage(true, oldMediaPushBean.getMedia_info(), null, true)
            } else {
                PushHandler.getInstance().startSplashActivity()
            }
        } else {
            val gson = Gson()
            try {
                // An empty payload goes straight to the splash screen without being parsed.
                if(TextUtils.isEmpty(content)) {
                    PushHandler.getInstance().startSplashActivity()
                    return
                }
                val mediaPushBean = gson.fromJson<MediaPushBean>(content, MediaPushBean::class.java)
                if (mediaPushBean == null || mediaPushBean.media_info.aiIoTType == AIIoTTypeEnum.UNKNOWN.intValue()) {
                    PushHandler.getInstance().startSplashActivity()
                    return
                }
                val media_info = mediaPushBean.media_info
                // Gateway status is saved for every parsed new-format push, before the branch
                // below.
                saveGatewayStatus(media_info)
                // The launch path runs when pushFlag is neither GIF nor OPEN, or when the type is
                // INNER_DOORBELL, SIGNLANGUAGE or TOUCHCALL. For example, an OPEN push from
                // INNER_DOORBELL launches an activity, while an OPEN push of any other known type
                // goes to PushHandler.
                if ((media_info.pushFlag != PushTypeEnum.PUSH_GIF.intValue() && media_info.pushFlag != PushTypeEnum.PUSH_OPEN.intValue())
                    || AIIoTTypeEnum.INNER_DOORBELL.intValue() == media_info.aiIoTType
                    || AIIoTTypeEnum.SIGNLANGUAGE.intValue() == media_info.aiIoTType
                    || AIIoTTypeEnum.TOUCHCALL.intValue() == media_info.aiIoTType) {
                    // Status 0 starts AdvertisingActivity and status 2 shows the alarm reminder.
                    // Any other value opens CareMainActivity, and both launches carry media_info
                    // as "intent_launch_content".
                    val taskCount = AppUtils.getAppStatus(CareViewerApplication.getInstance().context)
                    if(taskCount == 0) {
                        val launchIntent = Intent()
                        // The target is named by a class-name string, so the class is not
                        // referenced at compile time.
                        launchIntent.component = ComponentName(CareViewerApplication.getInstance().context.packageName, "com.torrelia.care.viewer.ad.AdvertisingActivity")
                        launchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                        launchIntent.putExtra("intent_launch_content", media_info)
                        CareViewerApplication.getInstance().context.startActivity(launchIntent)
                    } else if (AppUtils.getAppStatus(CareViewerApplication.getInstance().context) == 2) {
                        launchAlarmReminder(media_info)
                    } else {
                        val launchIntent = Intent(CareViewerApplication.getInstance().context, CareMainActivity::class.java)
                        launchIntent.putExtra("active_launch", false)
                        // NEW_TASK is required because the activity is started from a non-activity
                        // context.
                        launchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        launchIntent.putExtra("intent_launch_content", media_info)
                        CareViewerApplication.getInstance().startActivity(launchIntent)
                    }
                } else {
                    media_info.title = title
                    media_info.body = body
                    PushHandler.getInstance().handlePushMessage(false, null, mediaPushBean.media_info, true)
                }
            } catch (e: MalformedJsonException) {
                PushHandler.getInstance().startSplashActivity()
            } catch (e: JsonSyntaxException) {
                PushHandler.getInstance().startSplashActivity()
            }

        }
    }

    /**
     * Copies the device, IoT id and type, time and event id from the push into an EventBean. It
     * then opens AlarmStrongReminderActivity in a new task with the device id, the bean's
     * eventType and the whole bean as extras.
     */
    fun launchAlarmReminder(content: MediaInfoBean) {
        val item = EventBean()
        item.deviceId = content.did
        item.ioTId= content.aiIoTID
        item.ioTType= content.aiIoTType
        item.createTime= content.time
        item.eventId = content.eventID
        val intent = Intent(CareViewerApplication.getInstance().context, AlarmStrongReminderActivity::class.java)
        intent.putExtra("deviceId", item.deviceId);
        intent.putExtra("eventType", item.eventType);
        intent.putExtra("intent_event_bean", item);
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        CareViewerApplication.getInstance().context.startActivity(intent)
    }

}
