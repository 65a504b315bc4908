/*
 * Reads the event and device from the intent, picks the call or doorbell title and looping sound,
 * and schedules timeout for the ring time left, measured from the event's creation time. Answering
 * sets answered before finishing; declining and the timeout simply finish. onDestroy stops the
 * sound, cancels the timeout and, for an unanswered call, sends status 0 to the device. Because
 * every way out ends there, each close of an unanswered call is reported.
 */
package com.torrelia.care.viewer.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.constant.EventTypeID;
import com.torrelia.care.viewer.R;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.utiles.AlarmSoundPlayer;
import com.torrelia.framwork.utiles.DateUtils3;
import com.torrelia.framwork.utiles.ToastUtils;

/**
 * The full-screen ring of a doorbell or a call from a device ("intent_event_bean", "deviceId"):
 * it rings until the user answers (the live view opens, with the two-way call started for a call
 * event 103701), declines, or 30 seconds after the event have passed. A declined or missed call is
 * reported back to the device.
 */
public class AlarmStrongReminderActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Ring window in milliseconds: 30000.
     */
    private static final long RING_MILLIS = 30 * 1000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = this::onRingTimeout;
    private EventBean eventBean;
    private String deviceId;
    /**
     * Set only by the answer button; onDestroy reads it to skip the missed-call report.
     */
    private boolean answered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.alarm_strong_reminder);
        eventBean = getIntent().getParcelableExtra("intent_event_bean");
        deviceId = getIntent().getStringExtra("deviceId");
        // A missing deviceId extra falls back to the event's own device.
        if (TextUtils.isEmpty(deviceId) && eventBean != null) {
            deviceId = eventBean.getDeviceId();
        }
        ((TextView) findViewById(R.id.reminder_device_name)).setText(DeviceManager.getInstance().getDeviceName(deviceId));
        ((TextView) findViewById(R.id.reminder_title)).setText(isCall() ? R.string.reminder_call_title : R.string.reminder_doorbell_title);
        findViewById(R.id.reminder_answer).setOnClickListener(this);
        findViewById(R.id.reminder_decline).setOnClickListener(this);
        AlarmSoundPlayer.getInstance().playLoop(true, isCall() ? R.raw.voice_calls : R.raw.doorbell);
        // Trace: an event created 12 s ago posts the timeout after 18000 ms; one created 40 s ago
        // gives 0, so the screen times out at once.
        handler.postDelayed(timeout, ringLeft());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.reminder_answer) {
            // Set before finish so that onDestroy does not report the call as declined.
            answered = true;
            Intent intent = new Intent(this, LiveVideoActivity.class);
            intent.putExtra("deviceId", deviceId);
            // The group is passed on from the intent as received.
            intent.putExtra("groupId", getIntent().getStringExtra("groupId"));
            intent.putExtra("autoVideoCall", isCall());
            startActivity(intent);
            if (isCall()) {
                // Accept status 1 is sent only for a call; a doorbell has no call to accept.
                ZJViewerSdk.getInstance().newDeviceInstance(deviceId).setAcceptDevCallStatus(1, null);
            }
            finish();
        } else if (v.getId() == R.id.reminder_decline) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending timeout so it cannot fire after the activity is gone.
        handler.removeCallbacks(timeout);
        AlarmSoundPlayer.getInstance().stop();
        // Covers decline, timeout and any other close of an unanswered call; a doorbell sends
        // nothing.
        if (!answered && isCall()) {
            ZJViewerSdk.getInstance().newDeviceInstance(deviceId).setAcceptDevCallStatus(0, null);
        }
        super.onDestroy();
    }

    private void onRingTimeout() {
        // The toast explains the close; finish then leads to onDestroy, which reports the missed
        // call.
        ToastUtils.show(getString(R.string.curr_video_call_timeout));
        finish();
    }

    private boolean isCall() {
        return eventBean != null && eventBean.getEventId() == EventTypeID.VIDEO_CALL_ANSWER;
    }

    /** How long the ring has left: until 30 seconds after the event, all of it without a time. */
    private long ringLeft() {
        if (eventBean == null || TextUtils.isEmpty(eventBean.getCreateTime())) {
            return RING_MILLIS;
        }
        // Event time plus 30000 minus now gives the milliseconds left, clamped at 0 once the
        // window has passed.
        long left = DateUtils3.Companion.parseToMillis(eventBean.getCreateTime()) + RING_MILLIS - System.currentTimeMillis();
        return Math.max(0, left);
    }
}
