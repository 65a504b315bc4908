package com.torrelia.care.viewer.push.mediapush;

import com.torrelia.care.viewer.main.LiveVideoActivity;

/**
 * The live video of a device opened from a push, an alarm banner or a call ("deviceId"; "state" -1
 * when the alarm is over): the live view itself.
 */
public class PushRealTimeVideoActivity extends LiveVideoActivity {
}
