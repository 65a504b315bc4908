package com.torrelia.care.viewer.push.mediapush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.bean.config.PushInfoBean;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.google.firebase.messaging.FirebaseMessaging;
import com.torrelia.care.push.InitPushCallback;
import com.torrelia.care.push.PushManager;
import com.torrelia.care.viewer.ad.AdvertisingActivity;
import com.torrelia.care.viewer.push.mediapush.old.OldMediaPushBean;
import com.torrelia.framwork.base.BaseApplication;
import com.torrelia.framwork.tools.AppUtils;
import com.torrelia.hubiotmodule.camera_device.help.NoticeHelp;

/**
 * The app's side of the push services: registering with the platform (FCM in this build) and
 * giving its token to the SDK, unregistering on logout, telling old and new payloads apart,
 * turning a payload into an alarm event, and opening the app when a push cannot be routed.
 */
public class PushHandler {

    private static final String TAG = "PushHandler";
    private static final PushHandler INSTANCE = new PushHandler();

    public static PushHandler getInstance() {
        return INSTANCE;
    }

    /**
     * Registers with the push platform; its token goes to the SDK, so the cloud can push to this
     * phone. Where the platform's service is not on the phone nothing is registered.
     */
    public void selectPushPlatform(Context context) {
        try {
            PushManager.getInstance().initPush(context, ZJViewerSdk.getInstance().getUserInstance().getUserId(),
                    new InitPushCallback() {
                        @Override
                        public void onInitPushSuccess(PushManager.PushPlatformEnum platform, String token, String versionName,
                                                      String versionCode) {
                            setPushToken(platform, token, versionName, versionCode);
                        }
                    });
        } catch (IllegalStateException e) {
            ZJLog.e(TAG, "push platform unavailable: " + e.getMessage());
        }
    }

    public void setPushToken(PushManager.PushPlatformEnum platform, String token, String versionName, String versionCode) {
        if (TextUtils.isEmpty(token)) {
            return;
        }
        PushInfoBean pushInfo = new PushInfoBean(platform, token, versionName, versionCode, Build.VERSION.RELEASE,
                AppUtils.getVersionName(BaseApplication.getInstance()));
        ZJViewerSdk.getInstance().getUserInstance().setPushToken(pushInfo, new IResultCallback() {
            @Override
            public void onSuccess() {
                ZJLog.i(TAG, "push token set for " + platform);
            }

            @Override
            public void onError(int errorCode) {
                ZJLog.e(TAG, "push token not set: " + errorCode);
            }
        });
    }

    /** The phone stops getting this account's pushes. */
    public void unregisterPush(Activity activity) {
        try {
            FirebaseMessaging.getInstance().deleteToken();
        } catch (IllegalStateException e) {
            ZJLog.e(TAG, "push platform unavailable: " + e.getMessage());
        }
    }

    /** Old payloads carry a push mode ("pushmode"); new ones a push flag. */
    public boolean isOldPush(String content) {
        return content != null && content.contains("\"pushmode\"");
    }

    public void startSplashActivity() {
        Intent intent = new Intent(BaseApplication.getInstance(), AdvertisingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplication.getInstance().startActivity(intent);
    }

    /** Whether alarm pushes are on for the device. */
    public boolean getMotionSwitch(String deviceId) {
        return !TextUtils.isEmpty(deviceId) && NoticeHelp.INSTANCE.loadNoticeConfig(deviceId).isPushEnabled();
    }

    /** The device paired with a ring (a doorbell's chime) of the device, or "". */
    public String getPairDeviceId(String deviceId, long ringId) {
        return NotificationManager.getPairDeviceId(BaseApplication.getInstance(), deviceId, ringId);
    }

    /**
     * An alarm push as an event: shown as the app's own notification (notify) while the app is in
     * the background, else handled as an alarm that arrived while the app runs (banner, full screen).
     */
    public void handlePushMessage(boolean isOld, OldMediaPushBean.MediaInfo oldInfo, MediaPushBean.MediaInfoBean info,
                                  boolean notify) {
        EventBean event = new EventBean();
        if (isOld) {
            if (oldInfo == null) {
                return;
            }
            event.setDeviceId(oldInfo.getDid());
            event.setEventId(oldInfo.getType());
            event.setCreateTime(oldInfo.getTime());
        } else {
            if (info == null) {
                return;
            }
            event.setDeviceId(info.getDID());
            event.setEventId(info.getEventID());
            event.setIoTId(info.getAIIoTID());
            event.setIoTType(info.getAIIoTType());
            event.setCreateTime(info.getTime());
        }
        if (notify && !BaseApplication.isForeground) {
            NotificationManager.getInstance().localPush(event);
        } else {
            NotificationManager.getInstance().alarmMsg(event);
        }
    }
}
