package com.torrelia.care.viewer.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import com.torrelia.care.push.xiaomi.XiaoMiPushReceiver;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.AlarmStrongReminderActivity;
import com.torrelia.care.viewer.main.BoundCamera;
import com.torrelia.care.viewer.main.CareMainActivity;
import com.torrelia.care.viewer.main.CareViewerApplication;
import com.torrelia.care.viewer.push.manager.PushMessageManager;
import com.torrelia.framwork.base.BaseApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Job 32: an alarm push the phone's push service hands over is shown: as the app's own notification, or ringing full screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CareViewerApplication.class)
public class AlarmPushJobTest {

    @Test
    public void aMotionPushIsShownAsAMotionAlarmNotification() throws Exception {
        BoundCamera.bind("omid@example.org", "SIMCAM000001");
        Robolectric.buildActivity(CareMainActivity.class).setup();
        Application app = RuntimeEnvironment.getApplication();

        // the push service tells the app its notification was opened (a GIF push of a motion alarm)
        app.sendBroadcast(new Intent(XiaoMiPushReceiver.ACTION_CLICKED).setPackage(app.getPackageName())
                .putExtra("messageId", "m1").putExtra("title", "Alarm").putExtra("description", "Motion")
                .putExtra("content", "{\"media_info\":{\"did\":\"SIMCAM000001\",\"eventID\":100000,"
                        + "\"time\":\"2026-12-17 10:00:00\",\"pushFlag\":2}}"));
        shadowOf(Looper.getMainLooper()).idle();

        android.app.NotificationManager notifications = app.getSystemService(android.app.NotificationManager.class);
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals(app.getString(R.string.push_alarm_motion_detect_label),
                shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void aDoorbellPushWhileTheAppIsInFrontRingsFullScreen() throws Exception {
        BoundCamera.bind("reza@example.org", "SIMCAM000001");
        // the manifest's startup provider, which the system creates with the process (Robolectric doesn't):
        // it tells the app when it is in front
        Robolectric.setupContentProvider(InitializationProvider.class, "com.sfiord.kianam.ertebat.androidx-startup");
        CareMainActivity main = Robolectric.buildActivity(CareMainActivity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        PushMessageManager.getInstance().dispatchPushContent("{\"media_info\":{\"did\":\"SIMCAM000001\",\"eventID\":3400,"
                + "\"aiIoTType\":1001,\"time\":\"" + now + "\",\"pushFlag\":1}}", "Doorbell", "Someone rang");

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AlarmStrongReminderActivity.class.getName(), started.getComponent().getClassName());
        AlarmStrongReminderActivity ring = Robolectric.buildActivity(AlarmStrongReminderActivity.class, started).setup().get();
        assertFalse(ring.isFinishing());
        assertEquals(main.getString(R.string.reminder_doorbell_title),
                ((TextView) ring.findViewById(R.id.reminder_title)).getText().toString());
    }

    @After
    public void leaveTheFront() {
        // the process-wide flag outlives this test's application
        BaseApplication.isForeground = false;
    }
}
