package com.torrelia.care.viewer.message;

import android.content.Context;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.torrelia.framwork.manager.CloudEventManager;

/**
 * Hooks the event messages to the SDK when it starts: CloudEventManager hears the new-event
 * counts (the message list, the unread marks) and each alarm event as it happens.
 */
public final class MessageHelper {

    private MessageHelper() {
    }

    public static void init(Context context) {
        CloudEventManager eventManager = CloudEventManager.getInstance(context);
        ZJViewerSdk.getInstance().registerEventNoticeListener(eventManager);
        ZJViewerSdk.getInstance().registerAlarmEventListener(eventManager);
    }
}
