/*
 * Stand-in for the OPPO (HeyTap) push SDK's compatible data-message service, the base the app's
 * AppPushMessageService extends: the HeyTap push service is not here. As OppoPushService, it hands
 * the message an intent carries (title, subtitle) to processMessage.
 */
package com.torrelia.care.push.oppo;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import app.model.LabelState;

public abstract class OppoPushMessageService extends Service {

    public abstract void processMessage(Context context, LabelState sptDataMessage);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        processMessage(this, OppoPushService.toMessage(intent));
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
