package com.torrelia.care.viewer.push.oppo;

import android.content.Context;

import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.torrelia.care.push.oppo.OppoPushMessageService;
import com.torrelia.care.viewer.push.mediapush.MediaPushBean;
import com.torrelia.care.viewer.push.mediapush.PushHandler;
import com.torrelia.care.viewer.push.mediapush.old.OldMediaPushBean;
import com.torrelia.framwork.network.JsonSerializer;

import kotlin.Metadata;

import app.model.LabelState;

import org.jetbrains.annotations.Nullable;

@Metadata(d1 = "\0\u001c\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\u00020\u0001B\u0007\u00a2\u0006\u0004\b\b\u0010\tJ\u001c\u0010\u0007\u001a\u00020\u00062\b\u0010\u0003\u001a\u0004\u0018\u00010\u00022\b\u0010\u0005\u001a\u0004\u0018\u00010\u0004H\u0016\u00a8\u0006\n", d2 = {"Lcom/torrelia/care/viewer/push/oppo/AppPushMessageService;", "Lcom/torrelia/care/push/oppo/OppoPushMessageService;", "Landroid/content/Context;", "p0", "Lapp/model/LabelState;", "sptDataMessage", "Lkotlin/Unit;", "processMessage", "<init>", "()V", "app_foreignRelease"}, k = 1, mv = {1, 7, 1})
public final class AppPushMessageService extends OppoPushMessageService {
    @Override // com.torrelia.care.push.oppo.OppoPushMessageService
    public void processMessage(@Nullable Context context, @Nullable LabelState sptDataMessage) {
        if (sptDataMessage == null) {
            PushHandler.getInstance().startSplashActivity();
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("processMessage: sptDataMessage:");
        sb.append(sptDataMessage);
        String content = sptDataMessage.getTitle();
        if (PushHandler.getInstance().isOldPush(content)) {
            OldMediaPushBean oldMediaPushBean = JsonSerializer.fromJson(content, OldMediaPushBean.class);
            if (oldMediaPushBean == null || oldMediaPushBean.getMedia_info().getType() == -1) {
                PushHandler.getInstance().startSplashActivity();
                return;
            }
            oldMediaPushBean.getMedia_info().setTitle(sptDataMessage.getTitle());
            oldMediaPushBean.getMedia_info().setBody(sptDataMessage.getSubtitle());
            PushHandler.getInstance().handlePushMessage(true, oldMediaPushBean.getMedia_info(), null, true);
        } else {
            MediaPushBean mediaPushBean = JsonSerializer.fromJson(content, MediaPushBean.class);
            if (mediaPushBean == null || mediaPushBean.getMedia_info().getAIIoTType() == AIIoTTypeEnum.UNKNOWN.intValue()) {
                PushHandler.getInstance().startSplashActivity();
                return;
            }
            mediaPushBean.getMedia_info().setTitle(sptDataMessage.getTitle());
            mediaPushBean.getMedia_info().setBody(sptDataMessage.getSubtitle());
            PushHandler.getInstance().handlePushMessage(false, null, mediaPushBean.getMedia_info(), true);
        }
    }
}
