package com.torrelia.care.viewer.add.ap.direct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.GroupDeviceBean;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.BoundCamera;
import com.torrelia.care.viewer.main.LiveVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.Await;

/** Job 14: the camera found on its own hotspot joins the home and its card opens the live view in AP mode. */
@RunWith(RobolectricTestRunner.class)
public class ApDirectJobTest {

    private static final String CAMERA = "SIMCAM000001";

    @Test
    public void theCameraOnItsHotspotIsAddedAndWatchedInApMode() throws Exception {
        String group = BoundCamera.bind("ada@example.org", "SIMNVR000004");
        ApDirectDeviceActivity page = Robolectric.buildActivity(ApDirectDeviceActivity.class,
                new Intent().putExtra("ssid", "Porch-AP").putExtra("groupId", group)).setup().get();
        TextView name = page.findViewById(R.id.device_card).findViewById(R.id.device_name);
        Await.until("the camera's card", () -> "Porch camera".equals(name.getText().toString()));
        boolean added = false;
        for (GroupDeviceBean device : ZJViewerSdk.getInstance().newGroupInstance(group).getGroupBean().getDeviceList()) {
            added |= CAMERA.equals(device.getDeviceId());
        }
        assertTrue(added);

        page.findViewById(R.id.device_card).findViewById(R.id.device_screenshot).performClick();
        Intent live = shadowOf(page).getNextStartedActivity();
        assertEquals(LiveVideoActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(CAMERA, live.getStringExtra("deviceId"));
        assertTrue(live.getBooleanExtra("ap_mode", false));
    }
}
