package com.torrelia.care.viewer.push.oppo;

import android.app.Activity;
import android.os.Bundle;

import com.torrelia.care.viewer.push.manager.PushMessageManager;

import kotlin.Metadata;

import org.jetbrains.annotations.Nullable;

@Metadata(d1 = "\0\u0016\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\u00020\u0001B\u0007\u00a2\u0006\u0004\b\u0006\u0010\u0007J\u0012\u0010\u0005\u001a\u00020\u00042\b\u0010\u0003\u001a\u0004\u0018\u00010\u0002H\u0014\u00a8\u0006\b", d2 = {"Lcom/torrelia/care/viewer/push/oppo/OppoPushActivity;", "Landroid/app/Activity;", "Landroid/os/Bundle;", "savedInstanceState", "Lkotlin/Unit;", "onCreate", "<init>", "()V", "app_foreignRelease"}, k = 1, mv = {1, 7, 1})
public final class OppoPushActivity extends Activity {
    @Override // android.app.Activity
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        StringBuilder sb = new StringBuilder();
        sb.append("intent = ");
        sb.append(getIntent().getDataString());
        sb.append("  intent = ");
        sb.append(getIntent());
        Bundle extras = getIntent().getExtras();
        String string = extras == null ? null : extras.getString("message");
        StringBuilder sb2 = new StringBuilder();
        sb2.append("stringExtra = ");
        sb2.append(string);
        if (string != null) {
            PushMessageManager.getInstance().dispatchPushContent(string, "", "");
        }
        finish();
    }
}
