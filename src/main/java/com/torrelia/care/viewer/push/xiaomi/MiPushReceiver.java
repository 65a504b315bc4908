/*
 * Handles Xiaomi push callbacks. A successful register result stores the registration id and
 * reports it to PushHandler as the XIAOMI push token, along with the Xiaomi version name and code
 * looked up in PushManager's versions map. A notification click is forwarded on the main thread to
 * PushMessageManager. onCommandResult and onReceiveRegisterResult run the same register check and
 * both write mRegId, so either one can set the token. Permission requests are passed to the
 * superclass and logged.
 */
package com.torrelia.care.viewer.push.xiaomi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.torrelia.care.push.PushManager;
import com.torrelia.care.push.xiaomi.XiaoMiPushReceiver;
import com.torrelia.care.viewer.push.manager.PushMessageManager;
import com.torrelia.care.viewer.push.mediapush.PushHandler;

import java.util.List;

import xiaomipush.MiPushCommandResult;
import xiaomipush.MiPushMessage;

public class MiPushReceiver extends XiaoMiPushReceiver {
    private final String TAG = MiPushReceiver.class.getSimpleName();
    /**
     * Last registration id from a successful register; it stays null until one arrives and is
     * overwritten on each later success.
     */
    private String mRegId;

    /**
     * Joins the array with a leading space and a space after each entry, e.g. {"a","b"} gives " a
     * b " and an empty array gives " "; a null array throws NullPointerException at list.length.
     */
    public String arrayToString(String[] list) {
        int i = 0;
        String _sb = " ";
        int length = list.length;

        //循环遍历字符串数组中的每个字符串
        while (i < length) {
            _sb += list[i] + " ";
            i++;
        }
        return _sb;
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandResult miPushCommandResult) {
        StringBuilder _sb = new StringBuilder();
        _sb.append("onCommandResult is called regID. ");
        _sb.append(miPushCommandResult.toString());

        String command = miPushCommandResult.getCommand();
        List<String> arguments = miPushCommandResult.getCommandArguments();
        // First command argument, or null when the list is null or empty; on a successful register
        // it becomes mRegId.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        // Only a non-register command reaches the error log; a register result with a nonzero code
        // returns without logging.
        if ("register".equals(command)) {
            if (miPushCommandResult.getResultCode() == 0L) {
                mRegId = cmdArg1;

                PushHandler.getInstance().setPushToken(PushManager.PushPlatformEnum.XIAOMI, mRegId,
                        PushManager.getInstance().getVersions().get(PushManager.Companion.getXiaomiVersionNameKey()),
                        PushManager.getInstance().getVersions().get(PushManager.Companion.getXiaomiVersionCodeKey()));
            }
        } else {
            Log.e(TAG, "onCommandResult: " + miPushCommandResult.getReason());
        }
    }

    @Override
    public void onNotificationMessageClicked(final Context context, final MiPushMessage message) {
        StringBuilder _sb = new StringBuilder();
        _sb.append("onNotificationMessageClicked is called. ");
        _sb.append(message.toString());

        Handler handler = new Handler(Looper.getMainLooper());
        // Dispatch runs on the main looper; a null message opens the splash screen instead of
        // being dispatched.
        handler.post(() -> {
            if (message == null) {
                PushHandler.getInstance().startSplashActivity();
                return;
            }
            PushMessageManager.getInstance().dispatchPushContent(message.getContent(), message.getTitle(), message.getDescription());
        });
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandResult miPushCommandResult) {
        StringBuilder _sb = new StringBuilder();
        _sb.append("onReceiveRegisterResult is called.");
        _sb.append("regid ").append(miPushCommandResult.toString());
        String command = miPushCommandResult.getCommand();
        List<String> arguments = miPushCommandResult.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        if ("register".equals(command)) {
            if (miPushCommandResult.getResultCode() == 0L) {
                mRegId = cmdArg1;

                StringBuilder _sb1 = new StringBuilder();
                _sb1.append("onReceiveRegisterResult: register success mRegId:");
                _sb1.append(mRegId);

                PushHandler.getInstance().setPushToken(PushManager.PushPlatformEnum.XIAOMI, mRegId,
                        PushManager.getInstance().getVersions().get(PushManager.Companion.getXiaomiVersionNameKey()),
                        PushManager.getInstance().getVersions().get(PushManager.Companion.getXiaomiVersionCodeKey()));
            }
        } else {
            Log.e(TAG, "onReceiveRegisterResult: " + miPushCommandResult.getReason());
        }
    }

    @Override
    public void onRequirePermissions(Context context, String[] permissions) {
        super.onRequirePermissions(context, permissions);
        Log.e(TAG, "onRequirePermissions is called. need permission" + arrayToString(permissions));
    }

    /**
     * Arrival only builds a local string with the message id; nothing is dispatched until the
     * notification is clicked.
     */
    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
        StringBuilder _sb = new StringBuilder();
        _sb.append("onNotificationMessageArrived is called. ");
        _sb.append(miPushMessage.getMessageId());
    }
}
