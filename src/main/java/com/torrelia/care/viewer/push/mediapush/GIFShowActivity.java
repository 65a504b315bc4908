/*
 * Shows a tapped picture push from its intent extras: the title in the title bar, the body and
 * time as text, and the event's cloud picture, fetched by GlideImageManager with the device id,
 * picture file id and push time, with preset_default passed as its default image. Watch live opens
 * PushRealTimeVideoActivity for the same device.
 */
package com.torrelia.care.viewer.push.mediapush;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.glide.GlideImageManager;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.BaseActivity;

/**
 * Opened by a tap on a picture push: the alarm's title, text, time and its cloud picture, and the
 * way to the device's live video.
 */
public class GIFShowActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(true, R.layout.gif_show_activity);
        String deviceId = getIntent().getStringExtra("push_did");
        String time = getIntent().getStringExtra("push_time");
        setTitleContent(getIntent().getStringExtra("push_title"));
        ((TextView) findViewById(R.id.push_body_tv)).setText(getIntent().getStringExtra("push_body"));
        ((TextView) findViewById(R.id.push_time_tv)).setText(time);
        // The push time is both shown and passed to the picture request.
        GlideImageManager.getInstance().requestCloudEventImage(this, deviceId, getIntent().getStringExtra("cloudImageFileId"),
                time, (ImageView) findViewById(R.id.push_image_iv), R.mipmap.preset_default);
        findViewById(R.id.watch_live_btn).setOnClickListener(v -> {
            startActivity(new Intent(this, PushRealTimeVideoActivity.class).putExtra("deviceId", deviceId));
            // Finishing here means Back from the live view skips this screen.
            finish();
        });
    }
}
