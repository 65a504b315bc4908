/*
 * Routes device alarm events to in-app banners, full-screen alarm pages or system notifications,
 * based on whether the app is in the foreground, stored strong-reminder settings and per-device
 * push settings. alarmMsg is the entry point: it filters the event, resolves the device id, and
 * then posts a "doorbell_event" on the bus, starts an alarm activity, or hands the event to a
 * main-looper Handler when the app is in the background. That handler stores the full-screen
 * choice in the static isFullScreen flag and calls localPush. localPush builds a LocalPushBean
 * with a localized title and body and posts it through sendMediaNotification or
 * sendCommonNotification. Both senders share the incrementing NOTIFICATION_ID, which is used both
 * as the notification id and as the PendingIntent request code.
 */
package com.torrelia.care.viewer.push.mediapush;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.doorbell.DoorbellManager;
import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.bean.config.QuariZoBean;
import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.evlevio.smarthome.viewer.constant.EventGroup;
import com.evlevio.smarthome.viewer.constant.EventTypeID;
import com.evlevio.smarthome.viewer.constant.PushTypeEnum;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.ad.AdvertisingActivity;
import com.torrelia.care.viewer.main.AlarmMsgActivity;
import com.torrelia.care.viewer.main.AlarmStrongReminderActivity;
import com.torrelia.care.viewer.main.CareMainActivity;
import com.torrelia.care.viewer.main.CareViewerApplication;
import com.torrelia.care.viewer.main.LiveVideoActivity;
import com.torrelia.framwork.base.BaseApplication;
import com.torrelia.framwork.bean.DeviceConfig;
import com.torrelia.framwork.bean.PairInfo;
import com.torrelia.framwork.eventBus.bean.BusNotifyEvent;
import com.torrelia.framwork.manager.AlarmPolicyManager;
import com.torrelia.framwork.manager.ChargeManager;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.push.PushManager2;
import com.torrelia.framwork.tools.AppUtils;
import com.torrelia.framwork.utiles.EasySharedPrefs;
import com.torrelia.hubiotmodule.camera_device.model.StrongReminderModel;

import java.util.List;

import org.litepal.LitePal;

import com.torrelia.framwork.manager.DeviceConfigManager;
import org.jetbrains.annotations.NotNull;

/**
 * Relies on PushManager2 for getEventList and for the shared fields fullScreenAlert, weakNotice,
 * isVoiceSwitch and isVibrationSwitch.
 */
public class NotificationManager extends PushManager2 {

    private final String TAG = NotificationManager.class.getSimpleName();
    /**
     * Lazily created single instance, so NOTIFICATION_ID and lastPushTime are effectively
     * process-wide.
     */
    private static NotificationManager instance;

    /**
     * Bound to the main looper in the constructor, so background notices sent from any thread are
     * handled on the main thread.
     */
    private final PushLocalHandler mPushHandler;
    /**
     * Used as both the notification id and the PendingIntent request code, and incremented before
     * each post, so the first notification gets id 2 and later ones do not replace earlier ones.
     */
    private int NOTIFICATION_ID = 1;//自增id，避免不同消息之间覆盖
    private final int NOTIFICATION_STEP = Integer.MAX_VALUE;//循环ID值
    /**
     * Time in milliseconds of the most recent motion-type push, set only in localPush.
     */
    private long lastPushTime;
    /**
     * Written by PushLocalHandler from the message bundle and read by both notification senders to
     * decide whether to attach a full-screen AlarmMsgActivity intent.
     */
    private static boolean isFullScreen;

    private NotificationManager() {
        mPushHandler = new PushLocalHandler(Looper.getMainLooper());
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public synchronized static NotificationManager getInstance() {
        if (null == instance) {
            instance = new NotificationManager();
        }
        return instance;
    }

    /**
     * Static nested class, so it holds no reference to the outer instance and reaches it through
     * getInstance.
     */
    private static class PushLocalHandler extends Handler {
        public PushLocalHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // A null message is ignored; otherwise the message's obj must be an EventBean, which
            // backgroundInformNotice guarantees.
            super.handleMessage(msg);
            if (msg == null) {
                return;
            }
            // The flag has to be set before localPush runs, because the senders read it. Any
            // localPush call that does not come through this handler reuses whatever value was
            // stored last.
            isFullScreen = msg.getData().getBoolean("isFullScreen");
            EventBean message = (EventBean) msg.obj;
            // Reads the application's own list of live activities.
            List<Activity> activities = CareViewerApplication.getInstance().activityList;
            try {
                // Posts onto the most recently added activity in the application's list. If that
                // list is empty, the push runs here directly, as this handler is on the main looper.
                if (activities.isEmpty()) {
                    NotificationManager.getInstance().localPush(message);
                } else {
                    activities.get(activities.size() - 1).runOnUiThread(() -> NotificationManager.getInstance().localPush(message));
                }
            } catch (Exception e) {
                // Any exception during dispatch is only logged, and that event gets no
                // notification.
                Log.e("notificationmanager", "s失败");
            }
        }

    }

    /**
     * Returns the same parent list that alarmMsg uses as a filter: alarmMsg only continues for
     * event ids that this list contains.
     */
    public List<Integer> getIgnoreEventList() {
        List<Integer> alarmList = getEventList();
        return alarmList;
    }

    /**
     * Does nothing while the app is in the foreground. In the background it queues the event for
     * PushLocalHandler, passing screenEnable so the notification can carry a full-screen intent.
     */
    private void backgroundInformNotice(EventBean message, boolean screenEnable) {
        ZJLog.e(TAG,"isForeground:"+BaseApplication.isForeground);

        //应用在后台时，交给 Handler 发送本地推送
        if (!BaseApplication.isForeground) {
            // obj carries the event and the bundle carries the full-screen choice; the handler
            // unpacks both fields.
            Message msg = new Message();
            msg.obj = message;
            Bundle bundle = new Bundle();
            bundle.putBoolean("isFullScreen", screenEnable);
            msg.setData(bundle);
            mPushHandler.sendMessage(msg);
        }
    }

    /**
     * Synchronized on the singleton, so alarm events are handled one at a time. Each early return
     * below drops the event with no banner or notification.
     */
    public synchronized void alarmMsg(EventBean alarmMsg) {
        // When getEventList returns null, no filtering happens. Otherwise an event id missing from
        // the list is logged and dropped.
        if (getEventList() != null && !getEventList().contains(alarmMsg.getEventId())) {
            ZJLog.e(TAG, "cant show full screen alert eventType:" + alarmMsg.getEventType());
            return;
        }
        ZJLog.e(TAG, "alarmMsg:"+alarmMsg.toString());
        String deviceId = alarmMsg.getDeviceId();
        int startPageEventType = alarmMsg.getEventType();
        //图王设备不做此判断
        if (DeviceManager.getInstance().getDeviceType(deviceId) != DeviceTypeEnum.PICTURE_DOORBELL) {
            // Picture doorbells skip this check. For every other device type, an alarm that
            // DeviceManager marks as ignored ends processing here.
            if (DeviceManager.getInstance().isAlarmIgnored(alarmMsg.getDeviceId())) {
                return;
            }
        }
        // fullScreenAlert is the shared flag written by setFullScreenAlert. While it is false,
        // nothing below runs, including banners and background notices.
        if (!fullScreenAlert) return;
        //查找配对设备
        String subDeviceId = PushHandler.getInstance().getPairDeviceId(deviceId,alarmMsg.getIoTId());
        // An id containing an underscore is cut to the part before the first underscore, so
        // "cam_3" becomes "cam". The event keeps its original id, and subDeviceId is used as
        // found, even if empty. If the first part is empty, as in "_x", the id stays as it is.
        if (!TextUtils.isEmpty(deviceId) && deviceId.contains("_")) {
            String[] ss = deviceId.split("_");
            if (!TextUtils.isEmpty(ss[0])) {
                deviceId = ss[0];
            }
        } else {//查找出来的配对设备为空时使用原设备
            // Without a pair, the event's own id is used, and the event is rewritten to carry the
            // resolved id.
            if (TextUtils.isEmpty(subDeviceId)) {
                subDeviceId = deviceId;
            }
            alarmMsg.setDeviceId(subDeviceId);
            // subDeviceId can only be empty here if the original id was empty too.
            if (TextUtils.isEmpty(subDeviceId)) {
                return;
            }
        }
        // While notices are switched off globally, only events whose event type is INNER_DOORBELL
        // continue. This test uses getEventType, while the list checks use getEventId.
        if (!BaseApplication.isShowNotice && alarmMsg.getEventType() != EventTypeID.INNER_DOORBELL) {
            return;
        }

        //判断策略是否存在
        boolean isExist = false, isVideoCall = false;
        // A video call is recognised by its event id and counts as having a reminder strategy even
        // without a stored row.
        if (alarmMsg.getEventId() == EventTypeID.VIDEO_CALL_ANSWER) {
            isVideoCall = true;
        }
        // For other events, a StrongReminderModel row whose deviceId equals the possibly shortened
        // id must exist in LitePal.
        if (!LitePal.isExist(StrongReminderModel.class, "deviceId = ? ",deviceId) && !isVideoCall) {
            isExist = false;
        } else {
            isExist = true;
        }

        //如果不在集合中
        if (!isExist || !EventGroup.getEventTypeList().contains(alarmMsg.getEventId())) {
            //高优先级报警单独处理
            if (EventGroup.getHighPriorityEventList().contains(alarmMsg.getEventId())) {
                // Reached when no strategy exists or the event id is outside EventGroup's type
                // list. Only high-priority ids produce anything: a non-full-screen background
                // notification, or a banner in the foreground. All other events end here.
                if (!BaseApplication.isForeground) {
                    backgroundInformNotice(alarmMsg, false);
                } else {
                    sendBannerReminder(alarmMsg, deviceId, startPageEventType, subDeviceId);
                }
            }
            return;
        }

        /*---------------------------------------------------以下用于强提醒--------------------------------------------------------*/
        //视频通话直接弹出强提醒页面
        if (isVideoCall) {
            // Video calls ignore the per-row settings and open AlarmStrongReminderActivity at
            // once, whether the app is in the foreground or not.
            videoCallAlarmMsg(BaseApplication.getInstance(), deviceId, alarmMsg);
            return;
        }

        // Every row for the device is processed in turn, so several enabled rows produce several
        // reminders for one event.
        List<StrongReminderModel> strongReminderModelList = LitePal.where("deviceId = ? ", deviceId).find(StrongReminderModel.class);
        ZJLog.d("123333333333", "models = " + strongReminderModelList);
        for (StrongReminderModel strongReminderModel : strongReminderModelList) {
            // Rows whose strong-reminder switch is off are skipped.
            if (strongReminderModel.getStrongReminderSwitch()) {
                boolean bannersRemindRadio = strongReminderModel.getBannersRemindRadio();
                boolean fullScreenRemindRadio = strongReminderModel.getFullScreenRemindRadio();
                ZJLog.d("123333333333", "1 = " + BaseApplication.isShowNotice);
                // These flags are shared inherited fields. With several enabled rows, the values
                // from the last row processed remain set.
                isVoiceSwitch = strongReminderModel.getVoiceSwitch();
                isVibrationSwitch = strongReminderModel.getVibrationSwitch();
                //横幅提醒
                if (bannersRemindRadio && BaseApplication.isForeground) {
                    // A banner takes precedence over full screen when both options are set and the
                    // app is in the foreground.
                    sendBannerReminder(alarmMsg, deviceId, startPageEventType, subDeviceId);
                }
                //全屏提醒
                else if (fullScreenRemindRadio && BaseApplication.isForeground) {
                    // A foreground full-screen reminder starts AlarmMsgActivity directly instead
                    // of posting a notification.
                    alarmMsgFromPush(BaseApplication.getInstance(), subDeviceId, alarmMsg);
                } else {
                    // This covers the background case and the foreground case where neither option
                    // is set. backgroundInformNotice ignores the foreground case, so it produces
                    // nothing. In the background, fullScreenRemindRadio decides whether the
                    // notification gets a full-screen intent.
                    backgroundInformNotice(alarmMsg, fullScreenRemindRadio);
                }

            }
        }
    }

    /**
     * 发送横幅提醒
     */
    private void sendBannerReminder(EventBean alarmMsg, String deviceId, int startPageEventType, String subDeviceId) {
        // The device type is looked up with the possibly shortened id from alarmMsg, while the
        // motion switch is checked on subDeviceId.
        DeviceTypeEnum deviceTypeEnum = DeviceManager.getInstance().getDeviceType(deviceId);
        if ((deviceTypeEnum == DeviceTypeEnum.DOORBELL_SINGLE || deviceTypeEnum == DeviceTypeEnum.DOORBELL_SPLIT)) {
            // For single and split doorbells, any event other than MOTION and HUMAN_IR_ALARM_433
            // is posted at once as "doorbell_event", without checking the motion switch.
            if (startPageEventType != EventTypeID.MOTION && startPageEventType != EventTypeID.HUMAN_IR_ALARM_433) {
                ZJLog.e(TAG, "alarmMsg Doorbell:"+alarmMsg.toString());
                com.eightbitlab.rxbus.Bus.INSTANCE.send(new BusNotifyEvent("doorbell_event", alarmMsg));
                return;
            }
        }
        // Remaining events are posted when the paired device's motion switch is on or the device
        // is any doorbell type. Single, split and picture doorbells therefore always post, so the
        // switch only decides for other device types.
        if (PushHandler.getInstance().getMotionSwitch(subDeviceId) || (deviceTypeEnum == DeviceTypeEnum.DOORBELL_SINGLE || deviceTypeEnum == DeviceTypeEnum.DOORBELL_SPLIT || deviceTypeEnum == DeviceTypeEnum.PICTURE_DOORBELL)) {
            com.eightbitlab.rxbus.Bus.INSTANCE.send(new BusNotifyEvent("doorbell_event", alarmMsg));
        }
    }

    /**
     * Looks up the pairing list stored under oldDeviceId in the "sp_pair_info" preferences.
     */
    static String getPairDeviceId(Context context, String oldDeviceId, long openRingId) {
        List<PairInfo> pairInfos = EasySharedPrefs.getInstance(context, "sp_pair_info").getList(oldDeviceId, PairInfo.class);
        // Returns an empty string both for an empty list and when no entry matches, so callers
        // cannot tell these cases apart.
        if (pairInfos.size() == 0) {
            return "";
        }
        for (PairInfo pairInfo : pairInfos) {
            // The first entry whose ring id equals openRingId wins; any later entries with the
            // same ring id are never reached.
            if (pairInfo.getRingId() == openRingId) {
                return pairInfo.getDeviceId();
            }
        }
        return "";
    }

    /**
     * Picks one of five HTML string templates by face count and labels, then renders it with
     * Html.fromHtml. localPush turns the result into plain text with String.valueOf, which drops
     * any styling.
     */
    private Spanned parseFaceInfo(Context context, EventBean eventBean, String deviceName) {

        List<EventBean.FaceInfo> faceInfoList = eventBean.getFaceInfoList();
        // Without face data, or without an active face package for the device, only the generic
        // template is used, so labels are shown only when a package is active.
        if (faceInfoList == null || faceInfoList.size() == 0 || !ChargeManager.getInstance().hasFacePackageActive(eventBean.getDeviceId())) {
            return Html.fromHtml(String.format(context.getResources().getString(R.string.push_face_alert_tips1), deviceName));
        }
        // A single face is shown with its label, or with the unlabeled template when the label is
        // empty.
        if (faceInfoList.size() == 1) {
            EventBean.FaceInfo faceInfo = faceInfoList.get(0);
            if (TextUtils.isEmpty(faceInfo.getLabelName())) {
                return Html.fromHtml(String.format(context.getResources().getString(R.string.push_face_alert_tips3), deviceName));
            } else {
                return Html.fromHtml(String.format(context.getResources().getString(R.string.push_face_alert_tips2), faceInfo.getLabelName(), deviceName));
            }
        }
        EventBean.FaceInfo matchedFaceInfo = null;
        // With several faces, the first labeled face in list order is the one named.
        for (EventBean.FaceInfo faceInfo : faceInfoList) {
            if (!TextUtils.isEmpty(faceInfo.getLabelName())) {
                matchedFaceInfo = faceInfo;
                break;
            }
        }
        if (matchedFaceInfo == null) {
            // No labeled face: the template gets the total count, so three unlabeled faces give 3.
            return Html.fromHtml(String.format(context.getResources().getString(R.string.push_face_alert_tips5), faceInfoList.size(), deviceName));
        }
        // Example: with three faces where the second is labeled, the template gets that label, 2
        // for the other faces, and the device name.
        return Html.fromHtml(String.format(context.getResources().getString(R.string.push_face_alert_tips4), matchedFaceInfo.getLabelName(), faceInfoList.size() - 1, deviceName));
    }

    /**
     * Keeps only the text after the first space, so "D 08:30:00" gives "08:30:00". With more
     * spaces, only the second token is kept.
     */
    private static String praseTime(String time) {
        String result = time;
        try {
            String[] arr = time.split(" ");
            // Input without a space throws an index exception, and null input throws a
            // NullPointerException. Both are caught, and the input is returned unchanged, null
            // included.
            result = arr[1];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Chooses the activity to open for a LocalPushBean from its type and the app state reported by
     * AppUtils. The result is never null.
     */
    @NotNull
    public Intent getIntent(Context context, int type, LocalPushBean pushBean) {
        Intent intent = new Intent();
        String did = pushBean.getDid();
        // Types numerically below MOTION, and INNER_DOORBELL, target live video, using the paired
        // device id when the bean's id matches a pairing.
        if (type < AIIoTTypeEnum.MOTION.intValue() || type == AIIoTTypeEnum.INNER_DOORBELL.intValue()) {
            String subDeviceId = PushHandler.getInstance().getPairDeviceId(did,pushBean.getId());
            if (!TextUtils.isEmpty(subDeviceId)) did = subDeviceId;
            // When the app state equals 2, inner doorbell events open CareMainActivity; other
            // types in this group always open PushRealTimeVideoActivity.
            if (AppUtils.getAppState(BaseApplication.getInstance()) == 2
                    && type == AIIoTTypeEnum.INNER_DOORBELL.intValue()) {
                intent.setClass(context, CareMainActivity.class);
            } else {
                intent.setClass(context, PushRealTimeVideoActivity.class);
            }
            intent.putExtra("deviceId", did);
        } else {//其他报警推送
            // All other alarm types are marked as not launched by the user and open either the
            // main screen or AdvertisingActivity, depending on the same app state.
            intent.putExtra("active_launch", false);
            if (AppUtils.getAppState(BaseApplication.getInstance()) == 2) {
                intent.setClass(context, CareMainActivity.class);
            } else {
                intent.setClass(context, AdvertisingActivity.class);
            }
        }
        return intent;
    }


    /**
     * Checks whether pushes are closed for the device, builds the title and body for the event id,
     * then hands the bean to one of the two senders. It also runs in the foreground when called
     * directly; only the handler path gates it on the background state.
     */
    public void localPush(EventBean eventMessage) {
        String did = eventMessage.getDeviceId();
        DeviceConfig deviceConfig = DeviceConfigManager.getInstance().getDeviceConfig(did);
        // innerIoTBean is only passed to pushInterval.
        InnerIoTBean innerIoTBean=deviceConfig.getInnerIoTBean(AIIoTTypeEnum.EVENT);
        DeviceTypeEnum deviceTypeEnum = ZJViewerSdk.getInstance().newDeviceInstance(eventMessage.getDeviceId()).getDeviceInfo().getDeviceType();
        // Single and split doorbells read their push type from the doorbell service. A CLOSE value
        // ends the push here.
        if (DeviceTypeEnum.DOORBELL_SINGLE == deviceTypeEnum || DeviceTypeEnum.DOORBELL_SPLIT == deviceTypeEnum) {
            DoorbellManager doorbellManager = (DoorbellManager) ZJViewerSdk.getInstance().getSystemService("doorbell_service");
            if (doorbellManager.getDoorbellParam(eventMessage.getDeviceId()).pushType == PushTypeEnum.CLOSE.intValue()) {
                return;
            }
        } else {
            // Picture doorbells never count as closed. Every other type reads the alarm policy for
            // did.
            boolean isClosePush = (DeviceTypeEnum.PICTURE_DOORBELL == deviceTypeEnum) ? false : AlarmPolicyManager.getInstance5(did).getPushType() == PushTypeEnum.CLOSE;
            if (isClosePush) {
                return;
            }
        }


        ZJLog.i(TAG, "enter localPush event = " + eventMessage.toString());
        int type;

        // The switch keys on the event id, which is also stored as the bean's type and later
        // drives getIntent.
        type = eventMessage.getEventId();
        Context context = CareViewerApplication.getInstance().getContext();
        String deviceName = DeviceManager.getInstance().getDeviceName(did);
        // Falls back to a generic device name when DeviceManager has none.
        if (TextUtils.isEmpty(deviceName)) {
            deviceName = context.getResources().getString(R.string.push_default_new_device_name);
        }
        LocalPushBean pushBean = new LocalPushBean();
        // Ids without a case leave the title and body unset, but still go on to be posted.
        switch (type) {
            case EventTypeID.BIRD_RECOGNITION:
                pushBean.setTitle(context.getResources().getString(R.string.bird_coming));
                pushBean.setBody(String.format(context.getString(R.string.if_found_check_it_time), context.getString(R.string.bird_coming)));
                break;
            case EventTypeID.SQUIRREL_DETECTION:
                pushBean.setTitle(context.getResources().getString(R.string.squirrel_coming));
                pushBean.setBody(context.getString(R.string.squirrel_detected_please_check_soon));
                break;
            case EventTypeID.LOW_POWER_ALARM:
                pushBean.setTitle(context.getResources().getString(R.string.push_low_battery_reminder));
                pushBean.setBody(String.format(context.getResources().getString(R.string.push_low_battery_reminder_tips), deviceName, ZJViewerSdk.getInstance().newDeviceInstance(did).getDeviceInfo().getPowerLevel() + "%"));
                break;
            case EventTypeID.VIDEO_CALL_ANSWER:
                pushBean.setTitle(context.getResources().getString(R.string.push_video_call_pop_title));
                pushBean.setBody(context.getResources().getString(R.string.text_request_talk,deviceName));
                break;
            case EventTypeID.SIGNLANGUAGE_OK:
                pushBean.setTitle(context.getString(R.string.push_voice_calls));
                pushBean.setBody(String.format(context.getResources().getString(R.string.your_device_request_speak), deviceName));
                break;
            case EventTypeID.TOUCHCALL:
                pushBean.setTitle(context.getString(R.string.push_voice_calls));
                pushBean.setBody(String.format(context.getResources().getString(R.string.your_device_request_speak), deviceName));
                break;
            case EventTypeID.MOTION:
                // pushInterval always returns false, so this check and the ones in the following
                // motion cases never stop a push.
                if (pushInterval(innerIoTBean)){
                    return;
                }
                pushBean.setTitle(context.getResources().getString(R.string.push_alarm_motion_detect_label));
                pushBean.setBody(String.valueOf(Html.fromHtml(String.format(context.getResources().getString(R.string.push_message_motion_detect_tips), deviceName))));
                // Records the time of each motion, fence, vehicle and human push.
                lastPushTime = System.currentTimeMillis();
                break;
            case EventTypeID.MOTION_EVENT_FENCE_IN:
                if (pushInterval(innerIoTBean)){
                    return;
                }
                pushBean.setTitle(context.getResources().getString(R.string.push_area_intrusion_warning));
                pushBean.setBody(String.valueOf(Html.fromHtml(String.format(context.getResources().getString(R.string.message_motion_fence_detect_tips), deviceName))));
                lastPushTime = System.currentTimeMillis();
                break;
            case EventTypeID.MOTION_EVENT_FENCE_OUT:
                if (pushInterval(innerIoTBean)){
                    return;
                }
                pushBean.setTitle(context.getResources().getString(R.string.push_zone_exit_prompt));
                pushBean.setBody(String.valueOf(Html.fromHtml(String.format(context.getResources().getString(R.string.message_motion_fence_detect_tips), deviceName))));
                lastPushTime = System.currentTimeMillis();
                break;
            case EventTypeID.ELECTRIC_VEHICLE:
                if (pushInterval(innerIoTBean)){
                    return;
                }
                pushBean.setTitle(context.getResources().getString(R.string.push_non_motor_vehicle_detection));
                pushBean.setBody(String.valueOf(Html.fromHtml(String.format(context.getResources().getString(R.string.push_message_motion_detect_tips), deviceName))));
                lastPushTime = System.currentTimeMillis();
                break;
            case EventTypeID.HUMAN_DETECT:
                if (pushInterval(innerIoTBean)){
                    return;
                }
                pushBean.setTitle(context.getResources().getString(R.string.push_body_detected_alert_title));
                pushBean.setBody(String.valueOf(Html.fromHtml(String.format(context.getResources().getString(R.string.push_message_person_detect_tips), deviceName))));
                lastPushTime = System.currentTimeMillis();
                break;
            case EventTypeID.HUMAN_IR_ALARM_433:
                // Sensor and doorbell events replace the camera name with the IoT sub-device's
                // name, looked up by did, IoT id and IoT type.
                deviceName = DeviceManager.getInstance().getIoTDeviceName(did, eventMessage.getIoTId(), eventMessage.getIoTType());
                pushBean.setTitle(context.getResources().getString(R.string.push_setting_body_sensor_label));
                pushBean.setBody(String.valueOf(Html.fromHtml(String.format(context.getResources().getString(R.string.push_message_body_sensor_triggered_tips), deviceName))));
                break;
            case EventTypeID.DOOR_MAGNETIC_OPEN_433:
            case EventTypeID.DOOR_MAGNETIC_CLOSE_433:
                deviceName = DeviceManager.getInstance().getIoTDeviceName(did, eventMessage.getIoTId(), eventMessage.getIoTType());
                pushBean.setTitle(context.getResources().getString(R.string.push_setting_gate_sensor_label));
                pushBean.setBody(String.valueOf(Html.fromHtml(String.format(context.getResources().getString(R.string.push_message_magnetometer_sensor_triggered_tips), deviceName))));
                break;
            case EventTypeID.SMOKE_ALARM_433:
                deviceName = DeviceManager.getInstance().getIoTDeviceName(did, eventMessage.getIoTId(), eventMessage.getIoTType());
                pushBean.setTitle(context.getResources().getString(R.string.push_setting_smoke_sensor_label));
                pushBean.setBody(String.valueOf(Html.fromHtml(String.format(context.getResources().getString(R.string.push_message_smoke_sensor_triggered_tips), deviceName))));
                break;
            case EventTypeID.DOORBELL:
                deviceName = DeviceManager.getInstance().getIoTDeviceName(did, eventMessage.getIoTId(), eventMessage.getIoTType());
                pushBean.setTitle(context.getResources().getString(R.string.push_doorbell_label));
                pushBean.setBody(String.valueOf(Html.fromHtml(String.format(context.getResources().getString(R.string.push_doorbell_someone_tap_tips), deviceName))));
                break;
            case EventTypeID.GAS_ALARM_433:
                deviceName = DeviceManager.getInstance().getIoTDeviceName(did, eventMessage.getIoTId(), eventMessage.getIoTType());
                pushBean.setTitle(context.getResources().getString(R.string.push_setting_gas_sensor_label));
                pushBean.setBody(String.valueOf(Html.fromHtml(String.format(context.getResources().getString(R.string.push_message_gas_sensor_triggered_tips), deviceName))));
                break;
            case EventTypeID.FACE:
            case EventTypeID.FACE_DETECTION:
                DeviceManager.getInstance().getIoTDeviceName(did, eventMessage.getIoTId(), eventMessage.getIoTType());
                pushBean.setTitle(context.getResources().getString(R.string.push_face_alert));
                // The face text uses the camera name resolved above.
                pushBean.setBody(String.valueOf(parseFaceInfo(context, eventMessage, deviceName)));
                break;
            case EventTypeID.STAY:
            case EventTypeID.STAY_REMINDER:
                pushBean.setTitle(context.getResources().getString(R.string.push_staying_alarm));
                pushBean.setBody(String.format(context.getResources().getString(R.string.staying_alarm_tips), deviceName));
                break;
            case EventTypeID.FORCE_REMOVE:
                pushBean.setTitle(context.getResources().getString(R.string.push_setting_anti_theft_alarm));
                pushBean.setBody(String.format(context.getResources().getString(R.string.dismantlement_alarm_tips), deviceName));
                break;
            case EventTypeID.INNER_DOORBELL:
                pushBean.setTitle(context.getResources().getString(R.string.push_rings_alarm));
                pushBean.setBody(String.format(context.getString(R.string.push_rings_alarm_tips), deviceName));
                break;
            // Unknown ids still get the time, type, device and image fields set below.
            default:
                break;
        }
        // Only the part after the first space of the creation time is kept.
        pushBean.setTime(praseTime(eventMessage.getCreateTime()));
        pushBean.setType(type);
        pushBean.setDid(did);
        // The IoT id stored here is what getIntent passes as the ring id for the pairing lookup.
        pushBean.setId(eventMessage.getIoTId());
        pushBean.setCloudImageFileId(eventMessage.getPicFileID());
        // Text notifications are the default, used when the device has no motion config or a
        // config of another type.
        int pushType = PushTypeEnum.PUSH_TXT.intValue();
        QuariZoBean quariZoBean = deviceConfig.getQuariZoBean(AIIoTTypeEnum.MOTION);
        if (quariZoBean != null && quariZoBean.getIoTType() == AIIoTTypeEnum.MOTION)
            pushType = Integer.valueOf((String) quariZoBean.getPropMap().get("PushFlag"));
        ZJLog.i(TAG, "转成 localPush localPushBean = " + pushBean.toString());
        // Only an exact PUSH_GIF value selects the media notification; any other value gets the
        // common one.
        if (pushType == PushTypeEnum.PUSH_GIF.intValue()) {
            sendMediaNotification(context, deviceTypeEnum, pushBean, eventMessage);
        } else {
            sendCommonNotification(context, deviceTypeEnum, eventMessage.getIoTType(), pushBean, eventMessage);
        }
    }

    /**
     * Posts a notification whose tap opens GIFShowActivity with the push's did, title, body, time
     * and cloud image file id. When isFullScreen is set, it also carries a full-screen
     * AlarmMsgActivity intent.
     */
    private void sendMediaNotification(Context context, DeviceTypeEnum deviceType, LocalPushBean pushBean, EventBean eventMessage) {
        android.app.NotificationManager notificationManager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Without the system service nothing is posted and NOTIFICATION_ID is not advanced.
        if (notificationManager == null) return;
        //避免越界
        if (++NOTIFICATION_ID > NOTIFICATION_STEP) {
            NOTIFICATION_ID = 0;
        }
        // Vibration pattern in milliseconds: wait 200, vibrate 2000, pause 2000, vibrate 200,
        // pause 200, vibrate 200.
        long[] vibrate = {200, 2000, 2000, 200, 200, 200};
        NotificationCompat.Builder mBuilder;

        // The channel depends on the IoT type: inner doorbell uses high_custom_1, sign-language
        // and touch calls use high_custom_2, and everything else uses push. These are the ids that
        // sendCommonNotification registers.
        if (eventMessage.getIoTType() == AIIoTTypeEnum.INNER_DOORBELL.intValue()) {//室内门铃
            mBuilder = new NotificationCompat.Builder(context, "high_custom_1");
        } else {
            if (eventMessage.getIoTType() == AIIoTTypeEnum.SIGNLANGUAGE.intValue() || eventMessage.getIoTType() == AIIoTTypeEnum.TOUCHCALL.intValue()) {//一键呼叫
                mBuilder = new NotificationCompat.Builder(context, "high_custom_2");
            } else {
                mBuilder = new NotificationCompat.Builder(context, "push");
            }
        }
        mBuilder.setContentTitle(pushBean.getTitle())
                .setVibrate(vibrate)
                .setContentText(pushBean.getBody())
                .setSmallIcon(R.mipmap.care_logo)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setOngoing(false)
                .setAutoCancel(true)
                .setOnlyAlertOnce(true)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setWhen(System.currentTimeMillis())
                .setTicker(pushBean.getBody())
                .build();


        // The category ALARM and the full-screen intent let the system launch AlarmMsgActivity
        // directly where full-screen intents are allowed.
        if (isFullScreen) {
            Intent intent1 = new Intent(context, AlarmMsgActivity.class);
            intent1.putExtra("deviceId", eventMessage.getDeviceId());
            intent1.putExtra("eventType", eventMessage.getIoTType());
            intent1.putExtra("eventID", eventMessage.getEventId());
            intent1.putExtra("intent_event_create_time", eventMessage.getCreateTime());
            intent1.putExtra("from_push", true);
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent pendingIntent1;
            // From Android 12, a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is
            // added there. NOTIFICATION_ID as request code keeps FLAG_UPDATE_CURRENT from
            // overwriting the extras of earlier notifications.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent1 = PendingIntent.getActivity(context,
                        NOTIFICATION_ID, intent1, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                pendingIntent1 = PendingIntent.getActivity(context,
                        NOTIFICATION_ID, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            mBuilder.setCategory(NotificationCompat.CATEGORY_ALARM);
            mBuilder.setFullScreenIntent(pendingIntent1, true);
            mBuilder.setContentIntent(pendingIntent1);
        } else {
            // The group id comes from the SDK's device info for the event's device and is passed
            // along for LiveVideoActivity or CareMainActivity.
            String groupId = ZJViewerSdk.getInstance().newDeviceInstance(eventMessage.getDeviceId()).getDeviceInfo().getGroupId();

            Intent intent = new Intent();
            if (deviceType == DeviceTypeEnum.GATEWAY) {
                intent.setClass(context, CareMainActivity.class);
            } else {
                intent.setClass(context, LiveVideoActivity.class);
            }
            intent.putExtra("deviceId", eventMessage.getDeviceId());
            intent.putExtra("groupId", groupId);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent pendingIntent1;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent1 = PendingIntent.getActivity(context, NOTIFICATION_ID, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            } else {
                pendingIntent1 = PendingIntent.getActivity(context, NOTIFICATION_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            mBuilder.setContentIntent(pendingIntent1);
        }


        Notification notification = mBuilder.build();

        // Carries the push bean's fields to the GIF screen.
        Intent intent1 = new Intent(context, GIFShowActivity.class);
        intent1.putExtra("push_did", pushBean.getDid());
        intent1.putExtra("push_title", pushBean.getTitle());
        intent1.putExtra("push_body", pushBean.getBody());
        intent1.putExtra("push_time", pushBean.getTime());
        intent1.putExtra("cloudImageFileId", pushBean.getCloudImageFileId());

        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent2;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent2 = PendingIntent.getActivity(context, NOTIFICATION_ID, intent1, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent2 = PendingIntent.getActivity(context, NOTIFICATION_ID, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        // This replaces the content intent chosen above, so a tap always opens GIFShowActivity.
        // The full-screen intent, when set, stays in place.
        mBuilder.setContentIntent(pendingIntent2);
        // setAutoCancel(false) here is followed by FLAG_AUTO_CANCEL on the built notification, so
        // the final notification still closes when tapped.
        mBuilder.setAutoCancel(false);

        // On Android 8.0 and later, DOORBELL and INNER_DOORBELL types are moved to high_custom_1
        // with the doorbell sound, and call types to high_custom_2 with the call sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (eventMessage.getIoTType() == AIIoTTypeEnum.DOORBELL.intValue() || eventMessage.getIoTType() == AIIoTTypeEnum.INNER_DOORBELL.intValue()) {
                // 门铃通知渠道和自定义铃声
                mBuilder.setChannelId("high_custom_1").setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.doorbell));
            } else if (eventMessage.getIoTType() == AIIoTTypeEnum.SIGNLANGUAGE.intValue() || eventMessage.getIoTType() == AIIoTTypeEnum.TOUCHCALL.intValue()) {
                // 一键呼叫通知渠道
                mBuilder.setChannelId("high_custom_2")
                        .setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.alarm_call));
            } else {
                mBuilder.setChannelId("push");
            }
        }
        notification = mBuilder.build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // Posted under the same id used as the request code for its PendingIntents.
        notificationManager.notify(NOTIFICATION_ID, notification);
    }

    /**
     * Posts a plain text notification, registering its channel first on Android 8.0 and later.
     * Depending on isFullScreen, the event and the device type, the content intent opens the alarm
     * page, the strong reminder page, the main screen or live video.
     */
    private void sendCommonNotification(Context context, DeviceTypeEnum deviceType, int type, LocalPushBean pushBean, EventBean eventMessage) {
        android.app.NotificationManager notificationManager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel is chosen the same way as the builder below: inner doorbell, then calls
        // including VIDEO_CALL_ANSWER, then the general push channel. Registering an id that
        // already exists does not create a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mNotificationChannel;
            if (eventMessage.getIoTType() == AIIoTTypeEnum.INNER_DOORBELL.intValue()) {//通知渠道和自定义铃声
                mNotificationChannel = new NotificationChannel("high_custom_1", "按门铃报警提示音", android.app.NotificationManager.IMPORTANCE_HIGH);
                mNotificationChannel.setDescription("根据报警消息播放提示音");
            } else if (eventMessage.getIoTType() == AIIoTTypeEnum.SIGNLANGUAGE.intValue() || eventMessage.getIoTType() == AIIoTTypeEnum.TOUCHCALL.intValue()
                    ||eventMessage.getEventId()==EventTypeID.VIDEO_CALL_ANSWER) {//通知渠道和自定义铃声
                mNotificationChannel = new NotificationChannel("high_custom_2", "一键呼叫", android.app.NotificationManager.IMPORTANCE_HIGH);
                mNotificationChannel.setDescription("触发设备报警呼叫手机");
            } else {
                mNotificationChannel = new NotificationChannel("push", "push", android.app.NotificationManager.IMPORTANCE_HIGH);
                mNotificationChannel.setDescription("local Push");
            }
            notificationManager.createNotificationChannel(mNotificationChannel);
        }
        // Without the service nothing is posted and the id is not advanced.
        if (notificationManager == null) return;
        //避免越界
        if (++NOTIFICATION_ID > NOTIFICATION_STEP) {
            NOTIFICATION_ID = 0;
        }
        long[] vibrate = {200, 2000, 2000, 200, 200, 200};
        NotificationCompat.Builder mBuilder;
        // Android 8.0以下不会读取渠道的声音属性
        Uri customSoundUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.alarm);
        if (eventMessage.getIoTType() == AIIoTTypeEnum.INNER_DOORBELL.intValue()) {//室内门铃
            mBuilder = new NotificationCompat.Builder(context, "high_custom_1");
        } else {
            if (eventMessage.getIoTType() == AIIoTTypeEnum.SIGNLANGUAGE.intValue() || eventMessage.getIoTType() == AIIoTTypeEnum.TOUCHCALL.intValue()
                    ||eventMessage.getEventId()==EventTypeID.VIDEO_CALL_ANSWER) {//一键呼叫
                mBuilder = new NotificationCompat.Builder(context, "high_custom_2");
            } else {
                mBuilder = new NotificationCompat.Builder(context, "push");
            }
        }
                mBuilder.setContentTitle(pushBean.getTitle())
                .setVibrate(vibrate)
                .setContentText(pushBean.getBody())
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setOngoing(false)
                .setAutoCancel(true)
                .setOnlyAlertOnce(true)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setWhen(System.currentTimeMillis())
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setTicker(pushBean.getBody());

        // From Android 5.0, the small icon is drawn as a silhouette, so a dedicated icon plus an
        // accent color are used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // android 5.0 以上
            mBuilder.setSmallIcon(R.drawable.push_small);
            mBuilder.setColor(context.getResources().getColor(R.color.push_small_bg_color));
        } else {
            mBuilder.setSmallIcon(R.mipmap.care_logo);
        }
        if (eventMessage.getIoTType() == AIIoTTypeEnum.INNER_DOORBELL.intValue() && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            mBuilder.setSound(customSoundUri);
        }
        boolean isFullScreen2 = false;

        // Video calls are kept off the full-screen alarm path even when isFullScreen is set.
        if (eventMessage.getEventId() == EventTypeID.VIDEO_CALL_ANSWER) {
            isFullScreen2 = true;
        }
        // A full-screen alert opens AlarmMsgActivity both as the full-screen intent and on tap.
        if (isFullScreen && !isFullScreen2) {
            Intent intent = new Intent(context, AlarmMsgActivity.class);
            intent.putExtra("deviceId", eventMessage.getDeviceId());
            intent.putExtra("eventType", eventMessage.getIoTType());
            intent.putExtra("eventID", eventMessage.getEventId());
            intent.putExtra("intent_event_create_time", eventMessage.getCreateTime());
            intent.putExtra("from_push", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent pendingIntent1;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent1 = PendingIntent.getActivity(context, NOTIFICATION_ID, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                pendingIntent1 = PendingIntent.getActivity(context, NOTIFICATION_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            mBuilder.setCategory(NotificationCompat.CATEGORY_ALARM);
            mBuilder.setFullScreenIntent(pendingIntent1, true);
            mBuilder.setContentIntent(pendingIntent1);
        } else {
            String groupId = ZJViewerSdk.getInstance().newDeviceInstance(eventMessage.getDeviceId()).getDeviceInfo().getGroupId();
            Intent intent = new Intent();
            boolean isSignMot = false;
            if (eventMessage.getIoTType() == AIIoTTypeEnum.SIGNLANGUAGE.intValue()
                    || eventMessage.getIoTType() == AIIoTTypeEnum.TOUCHCALL.intValue()) {
                isSignMot = true;
            }
            // Doorbell devices, sign-language and touch calls, and video calls each have a fixed
            // target page.
            if (deviceType == DeviceTypeEnum.DOORBELL_SINGLE || deviceType == DeviceTypeEnum.DOORBELL_SPLIT
                    || deviceType == DeviceTypeEnum.PICTURE_DOORBELL || isSignMot || isFullScreen2) {
                // 一键呼叫有固定的跳转页面
                if (isFullScreen2) {
                    // A video call opens the main screen with the whole event attached.
                    intent.putExtra("intent_event_bean", eventMessage);
                    intent.setClass(context, CareMainActivity.class);
                } else if (eventMessage.getEventId() == EventTypeID.INNER_DOORBELL || isSignMot) {
                    intent.setClass(context, AlarmStrongReminderActivity.class);
                    intent.putExtra("eventType", eventMessage.getEventType());
                    intent.putExtra("intent_event_bean", eventMessage);
                } else {
                    // Other doorbell events go to the main screen.
                    intent.setClass(context, CareMainActivity.class);
                }
            } else {
                if (deviceType == DeviceTypeEnum.GATEWAY) {
                    // Gateways open the main screen; every other device opens live video.
                    intent.setClass(context, CareMainActivity.class);
                } else {
                    intent.setClass(context, LiveVideoActivity.class);
                }
            }
            // The device id comes from the push bean, which holds the event's did unchanged.
            intent.putExtra("deviceId", pushBean.getDid());
            intent.putExtra("groupId", groupId);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ZJLog.i(TAG, "创建通知 标题 = " + pushBean.getTitle()
                    + " content = " + pushBean.getBody()
                    + " deviceId = " + pushBean.getDid()
                    + " groupId = " + groupId);
            PendingIntent pendingIntent1;
            // Uses the same mutability rule and per-notification request code as the full-screen
            // branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent1 = PendingIntent.getActivity(context, NOTIFICATION_ID, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

            } else {
                pendingIntent1 = PendingIntent.getActivity(context, NOTIFICATION_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            mBuilder.setContentIntent(pendingIntent1);
        }
        Notification notification = mBuilder.build();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //门铃和图王按键 通知渠道和自定义铃声
            if (type == AIIoTTypeEnum.DOORBELL.intValue() || type == AIIoTTypeEnum.INNER_DOORBELL.intValue()) {
                mBuilder.setChannelId("high_custom_1").setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.doorbell));
            } else if (type == AIIoTTypeEnum.SIGNLANGUAGE.intValue() || type == AIIoTTypeEnum.TOUCHCALL.intValue()
                    ||eventMessage.getEventId()==EventTypeID.VIDEO_CALL_ANSWER) {
                // 一键呼叫通知渠道
                mBuilder.setChannelId("high_custom_2")
                        .setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.alarm_call));
            } else {
                mBuilder.setChannelId("push");
            }
        }
        ZJLog.i(TAG, "发送通知 通知Id = " + NOTIFICATION_ID
                + " 标题 = " + pushBean.getTitle()
                + " 内容 = " + pushBean.getBody()
                + " deviceId = " + pushBean.getDid());
        // The notification built above is posted under the current NOTIFICATION_ID.
        notificationManager.notify(NOTIFICATION_ID, notification);
    }


    /**
     * Opens AlarmMsgActivity at once instead of posting a notification; alarmMsg uses this for
     * foreground full-screen reminders.
     */
    public void alarmMsgFromPush(Context context, String deviceId, EventBean alarmMessage) {
        //查找配对设备
        String subDeviceId = PushHandler.getInstance().getPairDeviceId(deviceId,alarmMessage.getIoTId());
        // A pairing found for the event's IoT id replaces the given id.
        if (!TextUtils.isEmpty(subDeviceId)) deviceId = subDeviceId;
        Intent i = new Intent(context, AlarmMsgActivity.class);
        // An event id containing an underscore is passed through unchanged and flagged with
        // intent_sub_device instead of using the resolved id.
        if (!TextUtils.isEmpty(alarmMessage.getDeviceId()) && alarmMessage.getDeviceId().contains("_")) {
            i.putExtra("deviceId", alarmMessage.getDeviceId());
            i.putExtra("intent_sub_device", true);
        } else {
            i.putExtra("deviceId", deviceId);
        }
        i.putExtra("eventType", alarmMessage.getIoTType());
        i.putExtra("eventID", alarmMessage.getEventId());
        i.putExtra("intent_event_create_time", alarmMessage.getCreateTime());
        i.putExtra("from_push", true);
        // Required because the context may be the application, and starting an activity outside an
        // activity needs a new task.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    /**
     * Opens AlarmStrongReminderActivity for a video call. Nothing happens when deviceId is empty.
     */
    public void videoCallAlarmMsg(Context context, String deviceId, EventBean alarmMessage) {
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        Intent i = new Intent();
        i.setClass(context, AlarmStrongReminderActivity.class);
        i.putExtra("eventType", alarmMessage.getEventType());
        i.putExtra("intent_event_bean", alarmMessage);
        i.putExtra("deviceId", deviceId);
        // The group id is looked up with the event's own device id, which can differ from the
        // possibly shortened deviceId passed in.
        String groupId = ZJViewerSdk.getInstance().newDeviceInstance(alarmMessage.getDeviceId()).getDeviceInfo().getGroupId();
        i.putExtra("groupId", groupId);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }


    /**
     * set is full Screen alert
     *
     * @param fullScreenAlert flag for set full screen alert
     */

    public void setFullScreenAlert(boolean fullScreenAlert) {
        // Writes the shared PushManager2 flag; while it is false, alarmMsg returns before any
        // reminder.
        PushManager2.fullScreenAlert = fullScreenAlert;
    }

    /**
     * set weak mode notice
     *
     * @param weakNotice flag for set weak notice
     */

    public void setWeakNotice(boolean weakNotice) {
        // Writes the shared PushManager2 weak-notice flag, which is visible to every PushManager2
        // user.
        PushManager2.weakNotice = weakNotice;
    }

    // 不做推送间隔限制
    private boolean pushInterval(InnerIoTBean innerIoTBean) {
        // Always false, so the motion-type cases in localPush are never throttled.
        return false;
    }
}
