/*
 * Drives the doorbell's battery page end to end under Robolectric. It binds the doorbell to a new
 * account and waits until the device manager reports it usable. It then opens the device settings
 * and builds the battery page from the intent its battery row starts. On that page it checks the
 * shown percentage against the SDK's power level and picks the second energy mode. It waits for
 * the SDK to report the super-low-energy mode, then rebuilds the settings to check the mode label.
 */
package com.torrelia.care.viewer.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;
import com.evlevio.smarthome.viewer.constant.EnergyModeEnum;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.BoundCamera;
import com.torrelia.care.viewer.main.CareViewerApplication;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.hubiotmodule.camera_device.setting.lowBattery.LowBatterySettingActivity;
import com.torrelia.hubiotmodule.databinding.LowBatterySettingActivityBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Await;

/** The doorbell's battery page shows its charge, and the energy mode picked there goes to the doorbell. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CareViewerApplication.class)
public class BatteryJobTest {
    private static final String DOORBELL = "SIMDBL000003";

    @Test
    public void theLowEnergyModePickedReachesTheDoorbell() throws Exception {
        String groupId = BoundCamera.bind("bela@example.org", DOORBELL);
        // The settings are built only once the device manager reports the doorbell as CANUSE, so
        // the page is not set up against an offline device.
        Await.until("the doorbell online", () -> DeviceManager.getInstance().getDeviceStatus(DOORBELL) == DeviceStatusEnum.CANUSE.intValue());
        DeviceSettingActivity settings = Robolectric.buildActivity(DeviceSettingActivity.class,
                new Intent().putExtra("groupId", groupId).putExtra("deviceId", DOORBELL)).setup().get();
        settings.findViewById(R.id.battery_management_layout).performClick();
        // getNextStartedActivity removes the recorded intent, so a second call would not return
        // it; this same intent then builds the battery page with the extras the settings put in
        // it.
        Intent batteryIntent = shadowOf(settings).getNextStartedActivity();
        assertEquals(LowBatterySettingActivity.class.getName(), batteryIntent.getComponent().getClassName());

        LowBatterySettingActivity battery = Robolectric.buildActivity(LowBatterySettingActivity.class, batteryIntent).setup().get();
        // The expected text comes from the SDK, so a power level of 80 must show as 80%, and the
        // check holds for whatever level the doorbell reports.
        int level = ZJViewerSdk.getInstance().newDeviceInstance(DOORBELL).getDeviceInfo().getPowerLevel();
        assertEquals(level + "%", ((TextView) battery.findViewById(R.id.electricity_percentage)).getText().toString());
        // findBinding takes any view in a bound layout and returns that layout's binding, which is
        // what gives access to the mode list.
        RecyclerView modes = ((LowBatterySettingActivityBinding) DataBindingUtil.findBinding(
                battery.findViewById(R.id.electricity_percentage))).recyclerView;
        assertTrue("the energy modes lie on the screen", modes.getGlobalVisibleRect(new android.graphics.Rect()));
        // Measuring and laying out at a fixed 1080 by 1920 makes the RecyclerView create its item
        // views, so the getChildAt calls below return rows instead of null.
        modes.measure(0, 0);
        modes.layout(0, 0, 1080, 1920);
        // the doorbell starts in a mode the page lists (ticked), which names its low-energy mode as the settings do
        assertEquals(View.VISIBLE, modes.getChildAt(0).findViewById(R.id.energy_mode_check).getVisibility());
        assertEquals(battery.getString(R.string.battery_mode_ultra_title),
                ((TextView) modes.getChildAt(1).findViewById(R.id.energy_mode_title)).getText().toString());
        // Clicking the row just checked to carry the ultra title picks that mode; the wait then
        // polls the SDK until its current model id equals the super-low-energy value.
        modes.getChildAt(1).performClick();
        Await.until("the low-energy mode on the doorbell", () -> ZJViewerSdk.getInstance().newDeviceInstance(DOORBELL)
                .getEnergyInfo().getCurModelId() == EnergyModeEnum.SUPER_LOW_ENERGY_MODE.intValue());
        // the settings now show the doorbell in that mode
        DeviceSettingActivity again = Robolectric.buildActivity(DeviceSettingActivity.class, settings.getIntent()).setup().get();
        // The fresh settings activity reuses the first one's intent, so it loads the same group
        // and doorbell and reads the mode again from the device.
        assertEquals(again.getString(R.string.battery_mode_ultra_title),
                ((TextView) again.findViewById(R.id.setting_battery_mode_tv)).getText().toString());
    }
}
