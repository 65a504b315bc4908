package com.torrelia.care.viewer.push.huawei;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.torrelia.care.viewer.push.manager.PushMessageManager;

/**
 * Opened by a tap on a push of the phone maker's service: hands the push's content ("message",
 * from the extras or the link's query) to the app's push routing and closes. isStart is set while
 * a tapped push is being routed, so a second tap does not route it again.
 */
public class HWPushTranslateActivity extends Activity {

    public static boolean isStart = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isStart = true;
        String content = getIntent().getStringExtra("message");
        Uri data = getIntent().getData();
        if (TextUtils.isEmpty(content) && data != null) {
            content = data.getQueryParameter("message");
        }
        if (!TextUtils.isEmpty(content)) {
            PushMessageManager.getInstance().dispatchPushContent(content, "", "");
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        isStart = false;
        super.onDestroy();
    }
}
