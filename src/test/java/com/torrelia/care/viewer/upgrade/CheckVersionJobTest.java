/*
 * Opens the camera's settings page first and keeps it alive while a firmware page finds a newer
 * version and installs it. The test waits for the page's done message and for the SDK's device
 * info to report the new version, then checks that the settings page's version label changed
 * without being rebuilt. A second firmware page then reports the firmware as up to date and hides
 * the upgrade button.
 */
package com.torrelia.care.viewer.upgrade;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.BoundCamera;
import com.torrelia.care.viewer.setting.DeviceSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.Await;

/** The firmware page finds the camera's newer firmware and the camera takes it; the settings page shows the new version; checked again, it is up to date. */
@RunWith(RobolectricTestRunner.class)
public class CheckVersionJobTest {
    private static final String CAMERA = "SIMCAM000001";

    @Test
    public void theCameraTakesTheNewerFirmwareThePageFinds() throws Exception {
        String group = BoundCamera.bind("upgrader@example.org", CAMERA);
        // This page is built before the upgrade and never rebuilt, so the label check at the end
        // shows that it updates itself.
        DeviceSettingActivity hub = Robolectric.buildActivity(DeviceSettingActivity.class,
                new Intent().putExtra("deviceId", CAMERA).putExtra("groupId", group)).setup().get();
        CheckVersionActivity page = Robolectric.buildActivity(CheckVersionActivity.class,
                new Intent().putExtra("deviceId", CAMERA)).setup().get();
        TextView status = page.findViewById(R.id.status_tv);
        // getText returns a CharSequence, so the expected string is compared with contentEquals.
        Await.until("the check", () -> page.getString(R.string.check_version_new_found).contentEquals(status.getText()));
        assertEquals("V3.3.0", ((TextView) page.findViewById(R.id.new_version_tv)).getText().toString());

        page.findViewById(R.id.upgrade_btn).performClick();
        // Two waits follow: first the page's own done message, then the device info the SDK
        // returns.
        Await.until("the upgrade's end told", () -> page.getString(R.string.check_version_upgrade_done).contentEquals(status.getText()));
        Await.until("the new firmware", () ->
                "V3.3.0".equals(ZJViewerSdk.getInstance().newDeviceInstance(CAMERA).getDeviceInfo().getDeviceVersion()));
        assertEquals(hub.getString(R.string.setting_device_version_label, "V3.3.0"),
                ((TextView) hub.findViewById(R.id.firmware_version_tv)).getText().toString());

        // A new page runs the check again instead of reusing the first one.
        CheckVersionActivity again = Robolectric.buildActivity(CheckVersionActivity.class,
                new Intent().putExtra("deviceId", CAMERA)).setup().get();
        TextView checked = again.findViewById(R.id.status_tv);
        Await.until("the second check", () -> again.getString(R.string.check_version_latest).contentEquals(checked.getText()));
        assertEquals(View.GONE, again.findViewById(R.id.upgrade_btn).getVisibility());
    }
}
