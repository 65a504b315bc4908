/*
 * Opens the live view for a bound camera, taking the group ID from the device manager. It taps the
 * settings icon and builds the settings page from the intent that tap starts. It checks the name,
 * the formatted ID label and the version text. It then taps the other-settings row and checks that
 * the started intent targets OtherSettingActivity and carries the camera ID.
 */
package com.torrelia.care.viewer.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.BoundCamera;
import com.torrelia.care.viewer.main.CareViewerApplication;
import com.torrelia.care.viewer.main.LiveVideoActivity;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.hubiotmodule.camera_device.setting.other_setting.OtherSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


/** The settings opened from the live view show the camera and lead on to its other settings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CareViewerApplication.class)
public class DeviceSettingsHubJobTest {
    private static final String CAMERA = "SIMCAM000001";

    @Test
    public void theSettingsShowTheCameraAndOpenItsOtherSettings() throws Exception {
        BoundCamera.bind("hub@example.org", CAMERA);
        // The group ID is looked up through the device manager, so this test does not use the
        // value bind returns.
        LiveVideoActivity live = Robolectric.buildActivity(LiveVideoActivity.class, new Intent().putExtra("deviceId", CAMERA)
                .putExtra("groupId", DeviceManager.getInstance().getGroupId(CAMERA))).setup().get();
        live.findViewById(R.id.live_video_setting_iv).performClick();
        Intent fromLive = shadowOf(live).getNextStartedActivity();
        assertEquals(DeviceSettingActivity.class.getName(), fromLive.getComponent().getClassName());
        DeviceSettingActivity settings = Robolectric.buildActivity(DeviceSettingActivity.class, fromLive).setup().get();
        assertEquals("Porch camera", ((TextView) settings.findViewById(R.id.setting_device_name)).getText().toString());
        // The expected label is formatted from the same string resource with the camera ID as its
        // argument, so the check follows any change in the wording.
        assertEquals(settings.getString(R.string.setting_device_id_label, CAMERA),
                ((TextView) settings.findViewById(R.id.device_id_tv)).getText().toString());
        // the camera's SDK version (50790400 in the stand-in's cameras.json) is shown in hex
        assertTrue(((TextView) settings.findViewById(R.id.sdk_version_tv)).getText().toString().endsWith("3070000"));

        settings.findViewById(R.id.setting_other_layout).performClick();
        Intent other = shadowOf(settings).getNextStartedActivity();
        assertEquals(OtherSettingActivity.class.getName(), other.getComponent().getClassName());
        // Checking the extra ensures that the row forwards this camera's ID, not only that it
        // opens the right class.
        assertEquals(CAMERA, other.getStringExtra("deviceId"));
    }
}
