package com.torrelia.care.viewer.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.provider.Settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.business.impl.Owner;
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.BoundCamera;
import com.torrelia.care.viewer.main.CareMainActivity;
import com.torrelia.framwork.manager.ChargeManager;
import com.torrelia.framwork.manager.CloudEventManager;
import com.torrelia.framwork.manager.DeviceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import standin.Await;

/** The Messages tab lists the day's cloud events of the user's cameras. */
@RunWith(RobolectricTestRunner.class)
public class MessagesJobTest {
    private static final String CAMERA = "SIMCAM000001";

    private static CareMainActivity messagesTab() {
        CareMainActivity screen = Robolectric.buildActivity(CareMainActivity.class).setup().get();
        screen.findViewById(R.id.message_layout).performClick();
        return screen;
    }

    @Test
    public void theMotionTheCameraJustUploadedIsListed() throws Exception {
        BoundCamera.bind("mona@example.org", CAMERA);
        Owner.motionUploaded(CAMERA);
        SystemClock.sleep(2000);
        Owner.motionUploaded(CAMERA);   // a second motion, an event of its own
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        Await.until("the package", () -> ChargeManager.getInstance().isWithinExpireDays(CAMERA, today));
        // the cloud lists a camera's events only while it is reachable (an earlier test may have restarted it)
        Await.until("the camera online", () -> DeviceManager.getInstance().getDeviceStatus(CAMERA) == DeviceStatusEnum.CANUSE.intValue());
        // the process-wide CloudEventManager may still count an earlier test's request, whose answer went with that
        // test's main Looper; while it does, the tab sends no request of its own
        Field pending = CloudEventManager.class.getDeclaredField("eventListRequestCount");
        pending.setAccessible(true);
        pending.set(CloudEventManager.getInstance(RuntimeEnvironment.getApplication()), 0);
        CareMainActivity screen = messagesTab();
        RecyclerView list = screen.findViewById(R.id.message_recycler_view);
        Await.until("the camera's two events", () -> list.getAdapter().getItemCount() > 1
                && list.findViewHolderForAdapterPosition(1) != null);
        assertNotEquals(((EventBean) list.findViewHolderForAdapterPosition(1).itemView.getTag()).getCloudEid(),
                ((EventBean) list.findViewHolderForAdapterPosition(0).itemView.getTag()).getCloudEid());
        EventBean event = (EventBean) list.findViewHolderForAdapterPosition(0).itemView.getTag();
        assertEquals(CAMERA, event.getDeviceId());
        assertTrue(event.getCreateTime(), event.getCreateTime().startsWith(today));
        // the device label picks the camera (the first choice after "All devices"), then all again: the rows keep
        // their picture and "Message details" either way
        pick(screen, list, 1, DeviceManager.getInstance().getDeviceName(CAMERA));
        pick(screen, list, 0, screen.getString(R.string.message_all_devices));
    }

    private static void pick(CareMainActivity screen, RecyclerView list, int choice, String label) throws Exception {
        int[] loads = {0};
        RecyclerView.AdapterDataObserver loaded = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                loads[0]++;
            }
        };
        list.getAdapter().registerAdapterDataObserver(loaded);
        screen.findViewById(R.id.message_device_tv).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, choice, choice);
        assertEquals(label, ((TextView) screen.findViewById(R.id.message_device_tv)).getText().toString());
        Await.until("the messages of " + label, () -> loads[0] > 0 && list.findViewHolderForAdapterPosition(0) != null);
        list.getAdapter().unregisterAdapterDataObserver(loaded);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, row.findViewById(R.id.message_details_tv).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.message_thumbnail_iv).getVisibility());
        // the camera's picture (wider than tall), not the round grey placeholder
        Await.until("the picture of " + label, () -> {
            Drawable picture = ((ImageView) row.findViewById(R.id.message_thumbnail_iv)).getDrawable();
            return picture != null && picture.getIntrinsicWidth() > picture.getIntrinsicHeight();
        });
    }

    /**
     * Without a cloud package the camera uploads nothing: the tab says there are no messages. With the app's
     * notifications turned off, it says so too, and the notice opens the app's notification settings.
     */
    @Test
    public void withoutACloudPackageTheTabSaysThereAreNoMessages() throws Exception {
        BoundCamera.bind("nils@example.org", CAMERA);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        CareMainActivity screen = messagesTab();
        Await.until("the empty list's notice",
                () -> screen.findViewById(R.id.none_message_layout).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.message_recycler_view)).getAdapter().getItemCount());
        View notificationsOff = screen.findViewById(R.id.system_notice_prompt);
        assertEquals(View.VISIBLE, notificationsOff.getVisibility());
        notificationsOff.performClick();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
    }
}
