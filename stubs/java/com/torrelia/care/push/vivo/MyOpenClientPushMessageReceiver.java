/*
 * Stand-in for the vivo push SDK's client receiver, the base the app's vivo receiver extends: the
 * vivo push service is not here. What the SDK would deliver arrives as a broadcast: ACTION_REG_ID
 * with the registration id, ACTION_CLICKED with the tapped notification's title, description and
 * content.
 */
package com.torrelia.care.push.vivo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import vivopush.VivoPushMessage;

public abstract class MyOpenClientPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_REG_ID = "com.torrelia.care.push.vivo.REG_ID";
    public static final String ACTION_CLICKED = "com.torrelia.care.push.vivo.NOTIFICATION_CLICKED";

    public abstract void onNotificationMessageClicked(Context context, VivoPushMessage msg);

    public abstract void onReceiveRegId(Context context, String regId);

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_REG_ID.equals(intent.getAction())) {
            onReceiveRegId(context, intent.getStringExtra("regId"));
        } else if (ACTION_CLICKED.equals(intent.getAction())) {
            onNotificationMessageClicked(context, new VivoPushMessage(intent.getStringExtra("title"),
                    intent.getStringExtra("description"), intent.getStringExtra("content")));
        }
    }
}
