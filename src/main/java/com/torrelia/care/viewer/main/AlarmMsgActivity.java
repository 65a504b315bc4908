/*
 * Shows the alarm over the lock screen and plays the strong-reminder sound through
 * AlarmSoundPlayer. It fills in the device's display name, the event type number and the creation
 * time from the intent. Either button finishes the activity, and the live button first opens
 * LiveVideoActivity for the same device. onDestroy stops the sound however the activity ends.
 */
package com.torrelia.care.viewer.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.torrelia.care.viewer.R;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.utiles.AlarmSoundPlayer;

/**
 * The full-screen alarm of a device event opened from a push ("deviceId", "eventType" (the IoT
 * type), "eventID", "intent_event_create_time"): it sounds the alarm and shows which device
 * raised what and when; the user looks at the live video or dismisses the alarm.
 */
public class AlarmMsgActivity extends BaseActivity implements View.OnClickListener {
    private String deviceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows the window above the lock screen, wakes the screen, and keeps it on while the
        // alarm is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.alarm_msg);
        deviceId = getIntent().getStringExtra("deviceId");
        // 0 when the extra is missing; the number is put into the alarm_msg_event text as it is.
        int eventType = getIntent().getIntExtra("eventType", 0);
        ((TextView) findViewById(R.id.alarm_msg_device_name)).setText(DeviceManager.getInstance().getDisplayName(deviceId));
        ((TextView) findViewById(R.id.alarm_msg_event)).setText(getString(R.string.alarm_msg_event, eventType));
        ((TextView) findViewById(R.id.alarm_msg_time)).setText(getIntent().getStringExtra("intent_event_create_time"));
        findViewById(R.id.alarm_msg_live).setOnClickListener(this);
        findViewById(R.id.alarm_msg_close).setOnClickListener(this);
        AlarmSoundPlayer.getInstance().playSoundAuto(true, R.raw.full_screen_strong_reminder_alarm);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.alarm_msg_live) {
            Intent intent = new Intent(this, LiveVideoActivity.class);
            intent.putExtra("deviceId", deviceId);
            // Passed through from the push, false if absent; the group comes from DeviceManager
            // rather than from the intent.
            intent.putExtra("intent_sub_device", getIntent().getBooleanExtra("intent_sub_device", false));
            intent.putExtra("groupId", DeviceManager.getInstance().getGroupId(deviceId));
            startActivity(intent);
        }
        // Reached from both buttons, so closing and going live both dismiss the alarm and, through
        // onDestroy, silence it.
        finish();
    }

    @Override
    protected void onDestroy() {
        AlarmSoundPlayer.getInstance().stop();
        super.onDestroy();
    }
}
