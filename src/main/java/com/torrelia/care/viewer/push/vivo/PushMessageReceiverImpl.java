/*
 * Receives vivo push callbacks: a notification click is passed to PushMessageManager on the main
 * thread, and the registration id callback only formats a local string.
 */
package com.torrelia.care.viewer.push.vivo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.torrelia.care.push.vivo.MyOpenClientPushMessageReceiver;
import com.torrelia.care.viewer.push.huawei.HWPushTranslateActivity;
import com.torrelia.care.viewer.push.manager.PushMessageManager;

import vivopush.VivoPushMessage;

public class PushMessageReceiverImpl extends MyOpenClientPushMessageReceiver {

    Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onNotificationMessageClicked(Context context, VivoPushMessage msg) {
        StringBuilder sb = new StringBuilder();
        sb.append(" msg = ");
        sb.append(msg);
        try {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The static flag on HWPushTranslateActivity lets only the first click
                    // through; this class sets it but never clears it, so later clicks are dropped
                    // until other code resets it.
                    if (!HWPushTranslateActivity.isStart) {
                        HWPushTranslateActivity.isStart = true;
                        String mContent = msg.getContent();
                        // Drops any text before the first brace so the string starts with the
                        // JSON, e.g. x{"id":1} becomes {"id":1}; with no brace the content is
                        // passed on unchanged.
                        int braceIndex = mContent.indexOf("{");
                        if (braceIndex >= 0) {
                            mContent = mContent.substring(braceIndex);
                        }
                        PushMessageManager.getInstance().dispatchPushContent(mContent, msg.getTitle(), msg.getDescription());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceiveRegId(Context context, String regId) {
        StringBuilder sb = new StringBuilder();
        sb.append(" regId = ");
        sb.append(regId);
    }
}
