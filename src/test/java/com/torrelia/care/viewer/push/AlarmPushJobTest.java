package com.torrelia.care.viewer.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.startup.InitializationProvider;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.business.impl.Owner;
import com.evlevio.smarthome.viewer.callback.IEventListCallback;
import com.torrelia.care.push.oppo.OppoPushService;
import com.torrelia.care.push.xiaomi.XiaoMiPushReceiver;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.AlarmStrongReminderActivity;
import com.torrelia.care.viewer.main.BoundCamera;
import com.torrelia.care.viewer.main.CareMainActivity;
import com.torrelia.care.viewer.main.CareViewerApplication;
import com.torrelia.care.viewer.main.LiveVideoActivity;
import com.torrelia.care.viewer.push.oppo.AppPushMessageService;
import com.torrelia.care.viewer.push.manager.PushMessageManager;
import com.torrelia.framwork.base.BaseApplication;
import com.torrelia.framwork.utiles.AlarmPromptWindow;
import com.torrelia.hubiotmodule.camera_device.setting.messageRemind.MessageRemindActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import standin.Await;

/** An alarm push the phone's push service hands over is shown: as the app's own notification, a banner, or ringing full screen. */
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
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);   // as a phone: only declared screens start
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

    @Test
    public void aMotionWhileTheAppIsInFrontShowsABannerThatOpensTheCamera() throws Exception {
        String group = BoundCamera.bind("sami@example.org", "SIMCAM000001");
        // the user turns on the camera's pushes and taps its strong reminder and the banner in its message-remind settings
        MessageRemindActivity remind = Robolectric.buildActivity(MessageRemindActivity.class,
                new Intent().putExtra("deviceId", "SIMCAM000001")).setup().get();
        ((SwitchCompat) remind.findViewById(R.id.push_switch)).setChecked(true);
        SwitchCompat strong = remind.findViewById(R.id.strong_reminder_switch);
        assertTrue("the switch takes a tap", strong.isClickable());
        strong.performClick();
        remind.findViewById(R.id.banner_remind_rb).performClick();
        remind.findViewById(R.id.title_layout).findViewById(R.id.right_btn).performClick();
        Await.until("saved", remind::isFinishing);
        CareMainActivity main = Robolectric.buildActivity(CareMainActivity.class).setup().get();
        // the app is in front (ProcessLifecycleOwner, which tells it so, is process-wide and hears
        // only the first test's application that set up the startup provider)
        BaseApplication.isForeground = true;
        // no live view is open: one an earlier test left undestroyed (its onDestroy clears it) still names its camera
        AlarmPromptWindow.currentDeviceId = "";

        // the camera uploads a motion; the cloud pushes it and the push service hands it over as it arrives
        Owner.motionUploaded("SIMCAM000001");
        List<EventBean> uploaded = new ArrayList<>();
        ZJViewerSdk.getInstance().newMessageInstance("SIMCAM000001").getCloudEventList(
                new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()), new IEventListCallback() {
                    @Override
                    public void onSuccess(boolean hasMore, List<EventBean> events) {
                        uploaded.addAll(events);
                    }

                    @Override
                    public void onError(int errorCode) {
                    }
                });
        Await.until("the uploaded motion", () -> !uploaded.isEmpty());
        EventBean motion = uploaded.get(0);
        Robolectric.buildService(AppPushMessageService.class, new Intent().putExtra(OppoPushService.EXTRA_TITLE,
                "{\"media_info\":{\"did\":\"SIMCAM000001\",\"eventID\":" + motion.getEventId()
                        + ",\"time\":\"" + motion.getCreateTime() + "\",\"pushFlag\":2}}")).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();

        View banner = main.findViewById(com.torrelia.framwork.R.id.notification_view);
        assertEquals(main.getString(motion.getEventId() == 100000 ? R.string.push_alarm_motion_detect_label
                        : R.string.push_body_detected_alert_title),
                ((TextView) banner.findViewById(com.torrelia.framwork.R.id.alarm_prompt_name)).getText().toString());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        banner.performClick();

        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LiveVideoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("SIMCAM000001", opened.getStringExtra("deviceId"));
        assertEquals(group, opened.getStringExtra("groupId"));
    }

    @After
    public void leaveTheFront() {
        // the process-wide flag outlives this test's application
        BaseApplication.isForeground = false;
    }
}
