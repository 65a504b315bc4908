/*
 * Drives the doorbell settings reached from the device settings' sound-and-image row. It flips the
 * wide-dynamic-range switch to the opposite of what the SDK reports and waits for the SDK value to
 * change. It then opens the night-vision page through a for-result intent and picks the open mode.
 * It hands the result back by hand and waits until the doorbell's IR work mode is IR.
 */
package com.torrelia.care.viewer.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;
import com.evlevio.smarthome.viewer.constant.IRModeEnum;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.BoundCamera;
import com.torrelia.care.viewer.main.CareViewerApplication;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.hubiotmodule.camera_device.setting.doorbellSetting.DoorbellSettingActivity;
import com.torrelia.hubiotmodule.databinding.DoorbellSettingFragmentBinding;
import com.torrelia.hubiotmodule.pictureDoorbell.ActivityInfraredModeSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Await;

/** A doorbell's sound-and-image row opens the doorbell settings, whose wide-dynamic-range switch and night vision reach the doorbell. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CareViewerApplication.class)
public class DoorbellSettingsJobTest {
    private static final String DOORBELL = "SIMDBL000003";

    @Test
    public void theWdrSwitchReachesTheDoorbell() throws Exception {
        String groupId = BoundCamera.bind("dora@example.org", DOORBELL);
        Await.until("the doorbell online", () -> DeviceManager.getInstance().getDeviceStatus(DOORBELL) == DeviceStatusEnum.CANUSE.intValue());
        DeviceSettingActivity settings = Robolectric.buildActivity(DeviceSettingActivity.class,
                new Intent().putExtra("groupId", groupId).putExtra("deviceId", DOORBELL)).setup().get();
        settings.findViewById(R.id.setting_device_setting).performClick();
        Intent doorbellIntent = shadowOf(settings).getNextStartedActivity();
        // For a doorbell, the row that opens DeviceConfigSettingActivity for a camera must open
        // DoorbellSettingActivity instead.
        assertEquals(DoorbellSettingActivity.class.getName(), doorbellIntent.getComponent().getClassName());

        DoorbellSettingActivity doorbell = Robolectric.buildActivity(DoorbellSettingActivity.class, doorbellIntent).setup().get();
        // The starting value is read first so the switch can be flipped either way, with off
        // becoming on and on becoming off, and the wait compares against it.
        boolean was = ZJViewerSdk.getInstance().newDeviceInstance(DOORBELL).getCamInfo().isWdrOpenFlag();
        // The settings layout is in the activity's first fragment; getBinding needs that layout's
        // root view, which requireView supplies.
        Fragment page = doorbell.getSupportFragmentManager().getFragments().get(0);
        DoorbellSettingFragmentBinding binding = DataBindingUtil.getBinding(page.requireView());
        CompoundButton wdr = binding.doorbellSwitch;
        // setChecked fires any checked-change listener on the switch without a tap, and the wait
        // below then watches the SDK for the flipped value.
        wdr.setChecked(!was);
        Await.until("the doorbell's WDR switched", () ->
                ZJViewerSdk.getInstance().newDeviceInstance(DOORBELL).getCamInfo().isWdrOpenFlag() != was);

        // night vision: "Infrared" goes to the doorbell (through its energy mode's infrared action)
        binding.timeLayout.performClick();
        // The night-vision page is started for a result, so its intent is taken with
        // getNextStartedActivityForResult and later serves as the request handed to receiveResult.
        Intent pick = shadowOf(doorbell).getNextStartedActivityForResult().intent;
        ActivityInfraredModeSetting nightVision = Robolectric.buildActivity(ActivityInfraredModeSetting.class, pick).setup().get();
        nightVision.findViewById(R.id.open_mode_rb).performClick();
        // Robolectric does not pass results between separately built activities, so the result
        // code and intent set by the night-vision page are delivered to the doorbell page by hand.
        shadowOf(doorbell).receiveResult(pick, shadowOf(nightVision).getResultCode(), shadowOf(nightVision).getResultIntent());
        Await.until("the doorbell's infrared on", () ->
                ZJViewerSdk.getInstance().newDeviceInstance(DOORBELL).getCamInfo().getCurIRWorkMode() == IRModeEnum.IR);
    }
}
