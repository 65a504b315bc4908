/*
 * Turns a clicked OPPO push, delivered as a LabelState, into in-app handling through the
 * PushHandler singleton. The JSON payload is read from the state's title, and PushHandler decides
 * whether it is in the old or the new media format, which picks the bean type to parse. A missing
 * state, a payload that parses to null, or a type of -1 (old) or UNKNOWN (new) all fall back to
 * opening the splash screen. Otherwise the bean's media info gets the state's title and subtitle
 * as its title and body before it is handed on.
 */
package com.torrelia.care.viewer.push.oppo;

import android.content.Context;

import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.torrelia.care.push.oppo.OppoPushService;
import com.torrelia.care.viewer.push.mediapush.MediaPushBean;
import com.torrelia.care.viewer.push.mediapush.PushHandler;
import com.torrelia.care.viewer.push.mediapush.old.OldMediaPushBean;
import com.torrelia.framwork.network.JsonSerializer;

import app.model.LabelState;

public class OPPOPushService extends OppoPushService {
    private final String TAG = OPPOPushService.class.getSimpleName();

    @Override // com.torrelia.care.push.oppo.OppoPushService
    public void processMessage(Context context, LabelState labelState) {
        if (labelState == null) {
            PushHandler.getInstance().startSplashActivity();
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("processMessage: sptDataMessage:");
        sb.append(labelState.toString());
        String title = labelState.getTitle();
        // The boolean passed to handlePushMessage mirrors this branch: true with the old media
        // info in the second argument, or false with the new one in the third, and the other
        // argument is left null.
        if (PushHandler.getInstance().isOldPush(title)) {
            OldMediaPushBean oldMediaPushBean = JsonSerializer.fromJson(title, OldMediaPushBean.class);
            if (oldMediaPushBean == null || oldMediaPushBean.getMedia_info().getType() == -1) {
                PushHandler.getInstance().startSplashActivity();
                return;
            }
            oldMediaPushBean.getMedia_info().setTitle(labelState.getTitle());
            oldMediaPushBean.getMedia_info().setBody(labelState.getSubtitle());
            PushHandler.getInstance().handlePushMessage(true, oldMediaPushBean.getMedia_info(), null, true);
        } else {
            MediaPushBean mediaPushBean = JsonSerializer.fromJson(title, MediaPushBean.class);
            if (mediaPushBean == null || mediaPushBean.getMedia_info().getAIIoTType() == AIIoTTypeEnum.UNKNOWN.intValue()) {
                PushHandler.getInstance().startSplashActivity();
                return;
            }
            mediaPushBean.getMedia_info().setTitle(labelState.getTitle());
            mediaPushBean.getMedia_info().setBody(labelState.getSubtitle());
            PushHandler.getInstance().handlePushMessage(false, null, mediaPushBean.getMedia_info(), true);
        }
    }
}
