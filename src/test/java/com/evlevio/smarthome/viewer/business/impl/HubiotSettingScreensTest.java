/*
 * Opens two of the hubiot module's settings activities for a freshly bound doorbell and works
 * their views as a user would. The battery page's super-low-energy row must set the device's
 * energy mode, and the doorbell page's switch must turn WDR on. Each test then waits until the
 * SDK's view of the device shows the change. The activities get the device through the "deviceId"
 * extra, and the main looper is idled after setup so their loading finishes before any view is
 * touched.
 */
package com.evlevio.smarthome.viewer.business.impl;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.constant.EnergyModeEnum;
import com.torrelia.care.viewer.main.BoundCamera;
import com.torrelia.framwork.base.BaseApplication;
import com.torrelia.hubiotmodule.R;
import com.torrelia.hubiotmodule.camera_device.setting.doorbellSetting.DoorbellSettingActivity;
import com.torrelia.hubiotmodule.camera_device.setting.lowBattery.LowBatterySettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.Await;

/**
 * The hubiot module's device screens as the app drives them, on the camera engine's stand-in (same
 * sandbox as CameraSdkTest, whose engine it shares).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class HubiotSettingScreensTest {

    private static final String DOORBELL = "SIMDBL000003";
    private final ZJViewerSdk sdk = ZJViewerSdk.getInstance();

    @Test
    public void doorbellBatteryPageSwitchesTheDeviceToLowEnergy() throws Exception {
        BoundCamera.bind("dora@example.org", DOORBELL);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LowBatterySettingActivity.class)
                .putExtra("deviceId", DOORBELL);
        LowBatterySettingActivity activity = Robolectric.buildActivity(LowBatterySettingActivity.class, intent)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView modes = activity.findViewById(R.id.recycler_view);
        // Measuring and laying out by hand at 480x800 creates the rows' view holders, so the row
        // at the enum's position can be found.
        modes.measure(0, 0);
        modes.layout(0, 0, 480, 800);
        // The row is looked up by EnergyModeEnum ordinal, so the list's order has to follow the
        // enum's order.
        RecyclerView.ViewHolder lowEnergy = modes.findViewHolderForAdapterPosition(
                EnergyModeEnum.SUPER_LOW_ENERGY_MODE.ordinal());
        assertNotNull(lowEnergy);
        lowEnergy.itemView.performClick();

        // The poll compares the current mode id with the enum's intValue, which is not the ordinal
        // used to find the row.
        Await.until("the low-energy mode", () -> sdk.newDeviceInstance(DOORBELL).getEnergyInfo().getCurModelId()
                == EnergyModeEnum.SUPER_LOW_ENERGY_MODE.intValue());
    }

    @Test
    public void doorbellSettingTurnsWideDynamicRangeOnAtTheDoorbell() throws Exception {
        BoundCamera.bind("dan@example.org", DOORBELL);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoorbellSettingActivity.class)
                .putExtra("deviceId", DOORBELL);
        DoorbellSettingActivity activity = Robolectric.buildActivity(DoorbellSettingActivity.class, intent)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        SwitchCompat wdr = activity.findViewById(R.id.filter_humanoid_switch);
        // The switch starts off, so setChecked(true) is a real change and its change listener
        // fires.
        assertFalse(wdr.isChecked());
        wdr.setChecked(true);

        Await.until("WDR on", () -> sdk.newDeviceInstance(DOORBELL).getCamInfo().isWdrOpenFlag());
    }
}
