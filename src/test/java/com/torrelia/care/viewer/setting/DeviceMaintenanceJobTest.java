/*
 * Covers the maintenance actions reachable from a camera's settings, each test first binding the
 * same camera to a fresh account. The delete test copies the ID to the clipboard, confirms
 * deletion and checks the camera is gone from the group. The share test invites a second account,
 * signs in as it and leaves the share. The restart test waits for the camera to go offline and
 * follows the network row into the connection page. The last test checks that a failed network
 * change is retried on the same page.
 */
package com.torrelia.care.viewer.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.GroupDeviceBean;
import com.evlevio.smarthome.viewer.business.impl.EngineState;
import com.evlevio.smarthome.viewer.business.impl.Owner;
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.add.qrcode.QRAddMainActivity;
import com.torrelia.care.viewer.addDevice.activity.ConnectionDeviceStatusActivity;
import com.torrelia.care.viewer.main.BoundCamera;
import com.torrelia.care.viewer.main.CareMainActivity;
import com.torrelia.care.viewer.main.CareViewerApplication;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.hubiotmodule.camera_device.setting.other_setting.OtherSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

import standin.Await;
import standin.Toasts;

/** From the settings the camera's ID is copied, it is restarted and, offline, set up on a network again; the owner deletes it, a user it is shared with leaves it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CareViewerApplication.class)
public class DeviceMaintenanceJobTest {
    private static final String CAMERA = "SIMCAM000001";

    @Test
    public void aDeletedCameraLeavesTheAccount() throws Exception {
        String groupId = BoundCamera.bind("mira@example.org", CAMERA);
        DeviceSettingActivity settings = open(groupId);
        settings.findViewById(R.id.ic_copy_icon).performClick();
        ClipboardManager clipboard = (ClipboardManager) settings.getSystemService(Context.CLIPBOARD_SERVICE);
        // The first clip item is compared with the bare ID, so any extra text around it would fail
        // the check.
        assertEquals(CAMERA, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        settings.findViewById(R.id.delete_device_btn).performClick();
        // getLatestDialog returns the dialog the delete click showed; its right button confirms
        // the deletion.
        ShadowDialog.getLatestDialog().findViewById(R.id.right_btn).performClick();
        backOnTheMainScreen(settings);
        // The loop also passes for an empty device list; it only proves the camera ID appears
        // nowhere in the group.
        for (GroupDeviceBean device : ZJViewerSdk.getInstance().newGroupInstance(groupId).getGroupBean().getDeviceList()) {
            assertNotEquals(CAMERA, device.getDeviceId());
        }
    }

    @Test
    public void aUserTheCameraIsSharedWithLeavesTheShare() throws Exception {
        String groupId = BoundCamera.bind("nils@example.org", CAMERA);
        ZJViewerSdk sdk = ZJViewerSdk.getInstance();
        String friend = BoundCamera.registerFriend("olaf@example.org", "secret-1");
        AtomicReference<Integer> code = new AtomicReference<>();
        // The invitation reports its result code through BoundCamera.into(code); the wait below
        // only checks that some code arrived, not which one.
        sdk.newGroupInstance(groupId).inviteUserByUserId(friend, "", BoundCamera.into(code));
        Await.until("the share", () -> code.get() != null);
        // Signing out and back in as the invited account makes it the SDK's user, so the settings
        // opened next show the camera from the friend's side.
        sdk.getUserInstance().logout();
        // Clearing the code lets the next wait tell the login's result apart from the
        // invitation's.
        code.set(null);
        sdk.getUserInstance().loginByEmail("olaf@example.org", "secret-1", BoundCamera.into(code));
        // The wait also requires the device manager to mark the camera as shared, the state the
        // leave-share button below acts on.
        Await.until("the friend signed in", () -> code.get() != null && DeviceManager.getInstance().isSharedDevice(CAMERA));

        DeviceSettingActivity settings = open(groupId);
        settings.findViewById(R.id.delete_share_device_btn).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        backOnTheMainScreen(settings);
        // Only one user was invited, so an empty member list means the friend left the group.
        assertTrue(Owner.membersOf(groupId).isEmpty());
    }

    @Test
    public void aRestartingCameraIsOfflineAndItsNetworkCanBeSetAgain() throws Exception {
        String groupId = BoundCamera.bind("rhea@example.org", CAMERA);
        // Only the row click is performed here; OtherSettingActivity is then built directly with
        // the group and device extras instead of from a started intent.
        open(groupId).findViewById(R.id.setting_other_layout).performClick();
        OtherSettingActivity other = Robolectric.buildActivity(OtherSettingActivity.class,
                new Intent().putExtra("groupId", groupId).putExtra("deviceId", CAMERA)).setup().get();
        other.findViewById(R.id.restart_device_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.right_btn).performClick();
        // Going offline is the sign that the restart reached the camera; the settings are then
        // built again so they show the offline camera.
        Await.until("the camera restarting", () -> DeviceManager.getInstance().getDeviceStatus(CAMERA) == DeviceStatusEnum.OFFLINE.intValue());

        DeviceSettingActivity settings = Robolectric.buildActivity(DeviceSettingActivity.class,
                new Intent().putExtra("groupId", groupId).putExtra("deviceId", CAMERA)).setup().get();
        settings.findViewById(R.id.setting_network_layout).performClick();
        Intent network = shadowOf(settings).getNextStartedActivity();
        assertEquals(QRAddMainActivity.class.getName(), network.getComponent().getClassName());
        // The network row must start the QR add flow for a Wi-Fi device.
        assertEquals("wifi_device", network.getStringExtra("device_type"));
        ConnectionDeviceStatusActivity waiting = Robolectric.buildActivity(ConnectionDeviceStatusActivity.class,
                network.setClass(settings, ConnectionDeviceStatusActivity.class).putExtra("ssid", "HomeNet")).setup().get();
        Await.until("the camera back on its network", waiting::isFinishing);
        assertEquals(waiting.getString(R.string.add_device_network_changed_tips), Toasts.latest());
    }

    @Test
    public void aNetworkChangeThatFailedIsTriedAgain() throws Exception {
        BoundCamera.bind("tove@example.org", CAMERA);
        // With the camera unplugged, the change the connection page sends cannot succeed, which is
        // what brings up the retry button waited for below.
        EngineState.unplug(CAMERA);
        Await.until("the camera unplugged", () -> DeviceManager.getInstance().getDeviceStatus(CAMERA) == DeviceStatusEnum.OFFLINE.intValue());
        ConnectionDeviceStatusActivity waiting = Robolectric.buildActivity(ConnectionDeviceStatusActivity.class,
                new Intent().putExtra("deviceId", CAMERA).putExtra("ssid", "HomeNet").putExtra("password", "secret-12")).setup().get();
        Await.until("the change failed", () -> waiting.findViewById(R.id.retry_btn).getVisibility() == View.VISIBLE);
        waiting.findViewById(R.id.retry_btn).performClick();
        // the change is sent again, not a search that takes any free camera on the LAN
        Await.until("the change tried again", () -> shadowOf(waiting).peekNextStartedActivity() != null);
        // peekNextStartedActivity in the wait left the intent queued, so getNextStartedActivity
        // can take it here; the retry must start the connection page again, not another activity.
        Intent retried = shadowOf(waiting).getNextStartedActivity();
        assertEquals(ConnectionDeviceStatusActivity.class.getName(), retried.getComponent().getClassName());
        ConnectionDeviceStatusActivity again = Robolectric.buildActivity(ConnectionDeviceStatusActivity.class, retried).setup().get();
        // The camera is still unplugged, so the retried page must also end at its retry button.
        Await.until("the change failed again", () -> again.findViewById(R.id.retry_btn).getVisibility() == View.VISIBLE);
    }

    /**
     * Waits until the device manager reports the camera as CANUSE, then builds the settings for it
     * in the given group; each test calls it before actions that need an online camera.
     */
    private static DeviceSettingActivity open(String groupId) throws InterruptedException {
        Await.until("the camera online", () -> DeviceManager.getInstance().getDeviceStatus(CAMERA) == DeviceStatusEnum.CANUSE.intValue());
        return Robolectric.buildActivity(DeviceSettingActivity.class,
                new Intent().putExtra("groupId", groupId).putExtra("deviceId", CAMERA)).setup().get();
    }

    /**
     * Polls with peekNextStartedActivity so the started intent stays queued, and ends only when it
     * targets CareMainActivity; a null intent or any other activity keeps the wait going.
     */
    private static void backOnTheMainScreen(DeviceSettingActivity settings) throws InterruptedException {
        Await.until("back on the main screen", () -> {
            Intent started = shadowOf(settings).peekNextStartedActivity();
            return started != null && CareMainActivity.class.getName().equals(started.getComponent().getClassName());
        });
    }
}
