/*
 * Checks that the camera's sound-and-image page saves its changes at the camera. It follows the
 * intent the device settings start into the config page and turns off the camera and microphone
 * switches. It then moves the volume slider from 60 to 35 and presses the right button. Once the
 * page is finishing, it reads the saved flags through Owner.camSetting and the volume through the
 * SDK.
 */
package com.torrelia.care.viewer.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.business.impl.Owner;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.databinding.OtherDeviceConfigMainBinding;
import com.torrelia.care.viewer.main.BoundCamera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.Await;

/** From the camera's settings, sound and image: the camera and its microphone switched off and the volume slider moved, saved. */
@RunWith(RobolectricTestRunner.class)
public class DeviceConfigJobTest {
    private static final String CAMERA = "SIMCAM000001";

    @Test
    public void theCameraAndItsMicrophoneSwitchedOffAreSavedAtTheCamera() throws Exception {
        String groupId = BoundCamera.bind("config@example.org", CAMERA);
        DeviceSettingActivity settings = Robolectric.buildActivity(DeviceSettingActivity.class,
                new Intent().putExtra("deviceId", CAMERA).putExtra("groupId", groupId)).setup().get();
        settings.findViewById(R.id.setting_device_setting).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(DeviceConfigSettingActivity.class.getName(), next.getComponent().getClassName());

        DeviceConfigSettingActivity page = Robolectric.buildActivity(DeviceConfigSettingActivity.class, next).setup().get();
        // The binding is found from the microphone switch, and it also exposes the camera switch
        // used next.
        OtherDeviceConfigMainBinding config = DataBindingUtil.findBinding(page.findViewById(R.id.audio_switch));
        config.cameraOpenSwitch.performClick();
        View mic = page.findViewById(R.id.audio_switch);
        mic.setPressed(true);  // the page only takes the user's own taps
        mic.performClick();
        SeekBar volume = page.findViewById(R.id.bell_volume_seekbar);
        assertEquals(60, volume.getProgress());  // the camera's buzzer volume
        // 35 differs from the starting 60, so the volume assertion at the end can only pass if the
        // new value was saved.
        volume.setProgress(35);
        page.findViewById(R.id.right_btn).performClick();
        // Waiting for isFinishing marks the end of the save; the assertions below read state at
        // the camera and would race the save without it.
        Await.until("the saved settings", page::isFinishing);
        assertEquals(false, Owner.camSetting(CAMERA, "cameraOpenFlag"));
        assertEquals(false, Owner.camSetting(CAMERA, "micOpenFlag"));
        assertEquals(35, ZJViewerSdk.getInstance().newDeviceInstance(CAMERA).getDeviceVolume());
    }
}
