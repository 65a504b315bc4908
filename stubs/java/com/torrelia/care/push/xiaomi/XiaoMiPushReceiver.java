/*
 * Stand-in for the Xiaomi push SDK's message receiver, the base the app's MiPushReceiver extends:
 * the Xiaomi push service is not here. What the SDK would deliver arrives as a broadcast: a
 * notification that arrived or was tapped (id, title, description, content), a command result or
 * the registration result (command, arguments, result code, reason), and the permissions push
 * still needs.
 */
package com.torrelia.care.push.xiaomi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import xiaomipush.MiPushCommandResult;
import xiaomipush.MiPushMessage;

public abstract class XiaoMiPushReceiver extends BroadcastReceiver {
    public static final String ACTION_ARRIVED = "com.torrelia.care.push.xiaomi.MESSAGE_ARRIVED";
    public static final String ACTION_CLICKED = "com.torrelia.care.push.xiaomi.MESSAGE_CLICKED";
    public static final String ACTION_COMMAND = "com.torrelia.care.push.xiaomi.COMMAND_RESULT";
    public static final String ACTION_REGISTER = "com.torrelia.care.push.xiaomi.REGISTER_RESULT";
    public static final String ACTION_PERMISSIONS = "com.torrelia.care.push.xiaomi.REQUIRE_PERMISSIONS";

    public void onCommandResult(Context context, MiPushCommandResult miPushCommandResult) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandResult miPushCommandResult) {
    }

    /** The SDK asks for these permissions; without its service there is nothing more to do. */
    public void onRequirePermissions(Context context, String[] permissions) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_ARRIVED.equals(action)) {
            onNotificationMessageArrived(context, message(intent));
        } else if (ACTION_CLICKED.equals(action)) {
            onNotificationMessageClicked(context, message(intent));
        } else if (ACTION_COMMAND.equals(action)) {
            onCommandResult(context, command(intent));
        } else if (ACTION_REGISTER.equals(action)) {
            onReceiveRegisterResult(context, command(intent));
        } else if (ACTION_PERMISSIONS.equals(action)) {
            onRequirePermissions(context, intent.getStringArrayExtra("permissions"));
        }
    }

    private static MiPushMessage message(Intent intent) {
        return new MiPushMessage(intent.getStringExtra("messageId"), intent.getStringExtra("title"),
                intent.getStringExtra("description"), intent.getStringExtra("content"));
    }

    private static MiPushCommandResult command(Intent intent) {
        List<String> args = intent.getStringArrayListExtra("arguments");
        return new MiPushCommandResult(intent.getStringExtra("command"), args == null ? new ArrayList<>() : args,
                intent.getLongExtra("resultCode", -1L), intent.getStringExtra("reason"));
    }
}
