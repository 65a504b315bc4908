package com.torrelia.care.viewer.setting;

import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.GroupDeviceBean;
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.BoundCamera;
import com.torrelia.care.viewer.main.CareMainActivity;
import com.torrelia.care.viewer.main.CareViewerApplication;
import com.torrelia.framwork.manager.DeviceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.Await;

/** Job 43: deleting the camera from its settings takes it off the account and goes back to the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CareViewerApplication.class)
public class DeviceMaintenanceJobTest {
    private static final String CAMERA = "SIMCAM000001";

    @Test
    public void aDeletedCameraLeavesTheAccount() throws Exception {
        String groupId = BoundCamera.bind("mira@example.org", CAMERA);
        Await.until("the camera online", () -> DeviceManager.getInstance().getDeviceStatus(CAMERA) == DeviceStatusEnum.CANUSE.intValue());
        DeviceSettingActivity settings = Robolectric.buildActivity(DeviceSettingActivity.class,
                new Intent().putExtra("groupId", groupId).putExtra("deviceId", CAMERA)).setup().get();

        settings.findViewById(R.id.delete_device_btn).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.right_btn).performClick();
        Await.until("back on the main screen", () -> {
            Intent started = shadowOf(settings).peekNextStartedActivity();
            return started != null && CareMainActivity.class.getName().equals(started.getComponent().getClassName());
        });
        for (GroupDeviceBean device : ZJViewerSdk.getInstance().newGroupInstance(groupId).getGroupBean().getDeviceList()) {
            assertNotEquals(CAMERA, device.getDeviceId());
        }
    }
}
