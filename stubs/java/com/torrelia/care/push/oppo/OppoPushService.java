/*
 * Stand-in for the OPPO (HeyTap) push SDK's message service, the base the app's OPPO push service
 * extends: the HeyTap push service is not here. A message reaches the service as the SDK hands it
 * over, as an intent whose extras carry the title and the subtitle; the service passes it to
 * processMessage as a LabelState (null when the intent carries none).
 */
package com.torrelia.care.push.oppo;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.model.LabelState;

public abstract class OppoPushService extends Service {
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_SUBTITLE = "subtitle";

    public abstract void processMessage(android.content.Context context, LabelState labelState);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        processMessage(this, toMessage(intent));
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    static LabelState toMessage(Intent intent) {
        if (intent == null || !intent.hasExtra(EXTRA_TITLE)) {
            return null;
        }
        LabelState message = new LabelState();
        message.setTitle(intent.getStringExtra(EXTRA_TITLE));
        String subtitle = intent.getStringExtra(EXTRA_SUBTITLE);
        message.setSubtitle(subtitle == null ? "" : subtitle);
        return message;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
