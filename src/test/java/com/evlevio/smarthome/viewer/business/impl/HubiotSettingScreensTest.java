package com.evlevio.smarthome.viewer.business.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.callback.ICreateGroupCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.EnergyModeEnum;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.torrelia.framwork.base.BaseApplication;
import com.torrelia.hubiotmodule.R;
import com.torrelia.hubiotmodule.camera_device.setting.doorbellSetting.DoorbellSettingActivity;
import com.torrelia.hubiotmodule.camera_device.setting.lowBattery.LowBatterySettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * The hubiot module's device screens as the app drives them, on the camera engine's stand-in (in
 * this package for StandInEngine.resetCloud; same sandbox as CameraSdkTest, whose engine it shares).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class HubiotSettingScreensTest {

    private static final String DOORBELL = "SIMDBL000003";
    private ZJViewerSdk sdk;

    @Before
    public void initSdk() {
        StandInEngine.resetCloud();
        sdk = ZJViewerSdk.getInstance();
        assertTrue(sdk.initWithHost(RuntimeEnvironment.getApplication(), "company", "app",
                "127.0.0.1", "http://127.0.0.1/"));
    }

    private static void waitFor(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("no answer", done.getAsBoolean());
    }

    private static IResultCallback resultInto(AtomicReference<Integer> code) {
        return new IResultCallback() {
            @Override
            public void onSuccess() {
                code.set(ErrorEnum.SUCCESS.intValue());
            }

            @Override
            public void onError(int errorCode) {
                code.set(errorCode);
            }
        };
    }

    private void logInAndBind(String email, String deviceId) {
        AtomicReference<Integer> registered = new AtomicReference<>();
        sdk.getUserInstance().registerByEmail(email, "pw-123456", resultInto(registered));
        waitFor(() -> registered.get() != null);
        AtomicReference<Integer> loggedIn = new AtomicReference<>();
        sdk.getUserInstance().loginByEmail(email, "pw-123456", resultInto(loggedIn));
        waitFor(() -> loggedIn.get() != null);
        assertEquals(ErrorEnum.SUCCESS.intValue(), (int) loggedIn.get());
        AtomicReference<String> groupId = new AtomicReference<>();
        sdk.getGroupManagerInstance().createGroup("Home", null, new ICreateGroupCallback() {
            @Override
            public void onSuccess(String createdGroupId, String extra) {
                groupId.set(createdGroupId);
            }

            @Override
            public void onError(int errorCode) {
                groupId.set("error " + errorCode);
            }
        });
        waitFor(() -> groupId.get() != null);
        AtomicReference<Integer> bound = new AtomicReference<>();
        sdk.newGroupInstance(groupId.get()).addDevice(deviceId, resultInto(bound));
        waitFor(() -> bound.get() != null);
        assertEquals(ErrorEnum.SUCCESS.intValue(), (int) bound.get());
    }

    @Test
    public void doorbellBatteryPageSwitchesTheDeviceToLowEnergy() {
        logInAndBind("dora@example.org", DOORBELL);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LowBatterySettingActivity.class)
                .putExtra("deviceId", DOORBELL);
        LowBatterySettingActivity activity = Robolectric.buildActivity(LowBatterySettingActivity.class, intent)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView modes = activity.findViewById(R.id.recycler_view);
        modes.measure(0, 0);
        modes.layout(0, 0, 480, 800);
        RecyclerView.ViewHolder lowEnergy = modes.findViewHolderForAdapterPosition(
                EnergyModeEnum.SUPER_LOW_ENERGY_MODE.ordinal());
        assertNotNull(lowEnergy);
        lowEnergy.itemView.performClick();

        waitFor(() -> sdk.newDeviceInstance(DOORBELL).getEnergyInfo().getCurModelId()
                == EnergyModeEnum.SUPER_LOW_ENERGY_MODE.intValue());
    }

    @Test
    public void doorbellSettingTurnsWideDynamicRangeOnAtTheDoorbell() {
        logInAndBind("dan@example.org", DOORBELL);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoorbellSettingActivity.class)
                .putExtra("deviceId", DOORBELL);
        DoorbellSettingActivity activity = Robolectric.buildActivity(DoorbellSettingActivity.class, intent)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        SwitchCompat wdr = activity.findViewById(R.id.filter_humanoid_switch);
        assertFalse(wdr.isChecked());
        wdr.setChecked(true);

        waitFor(() -> sdk.newDeviceInstance(DOORBELL).getCamInfo().isWdrOpenFlag());
    }
}
