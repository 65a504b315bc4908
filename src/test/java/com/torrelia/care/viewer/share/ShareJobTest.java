/*
 * Shares a bound camera with a second account by walking from the camera's settings to the share
 * list and then to the invitation page. Each page is built from the intent the page before it
 * started. Before the settings open, the second account must be registered through the SDK and the
 * camera must show online in DeviceManager. A fresh share list is then opened and must list one
 * user.
 */
package com.torrelia.care.viewer.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.BoundCamera;
import com.torrelia.care.viewer.main.CareViewerApplication;
import com.torrelia.care.viewer.setting.DeviceSettingActivity;
import com.torrelia.framwork.manager.DeviceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import standin.Await;

/** From the camera's settings, the camera is shared with another account, which the share list then shows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CareViewerApplication.class)
public class ShareJobTest {
    private static final String CAMERA = "SIMCAM000001";

    @Test
    public void aCameraSharedByEmailReachesTheOtherAccount() throws Exception {
        BoundCamera.bind("rosa@example.org", CAMERA);
        // registerByEmail answers through a callback. BoundCamera.into stores the answer's code in
        // this reference, so null means no answer yet.
        AtomicReference<Integer> code = new AtomicReference<>();
        ZJViewerSdk.getInstance().getUserInstance().registerByEmail("timo@example.org", "secret-1", BoundCamera.into(code));
        Await.until("the other account", () -> code.get() != null);
        // The group id is read from DeviceManager after binding. The settings page needs it along
        // with deviceId.
        String groupId = DeviceManager.getInstance().getGroupId(CAMERA);
        // the settings are opened from the device list, once the camera shows online there
        Await.until("the camera online", () -> DeviceManager.getInstance().getDeviceStatus(CAMERA) == DeviceStatusEnum.CANUSE.intValue());

        Intent settingsIntent = new Intent().putExtra("deviceId", CAMERA).putExtra("groupId", groupId);
        DeviceSettingActivity settings = Robolectric.buildActivity(DeviceSettingActivity.class, settingsIntent).setup().get();
        // Tapping the share row starts ShareDeviceMainActivity, which the assert on the intent's
        // class confirms.
        settings.findViewById(R.id.setting_device_share_layout).performClick();
        Intent listIntent = shadowOf(settings).getNextStartedActivity();
        assertEquals(ShareDeviceMainActivity.class.getName(), listIntent.getComponent().getClassName());

        ShareDeviceMainActivity list = Robolectric.buildActivity(ShareDeviceMainActivity.class, listIntent).setup().get();
        // This row starts the invitation page, and its intent is built as-is so the list's extras
        // reach that page.
        list.findViewById(R.id.share_device_rl).performClick();
        Intent waysIntent = shadowOf(list).getNextStartedActivity();
        ShareWaysActivity ways = Robolectric.buildActivity(ShareWaysActivity.class, waysIntent).setup().get();
        ((EditText) ways.findViewById(R.id.account_edit)).setText("timo@example.org");
        ways.findViewById(R.id.share_btn).performClick();
        // The share call is asynchronous, so the test waits for the page to finish rather than
        // asserting at once.
        Await.until("the invitation", ways::isFinishing);

        // A new list is built from the same intent instead of reusing the first one, so it loads
        // its members again. The one user it should show is the invited account.
        ShareDeviceMainActivity again = Robolectric.buildActivity(ShareDeviceMainActivity.class, listIntent).setup().get();
        ListView users = again.findViewById(R.id.share_user_listview);
        Await.until("the shared user listed", () -> users.getAdapter().getCount() == 1);
    }
}
