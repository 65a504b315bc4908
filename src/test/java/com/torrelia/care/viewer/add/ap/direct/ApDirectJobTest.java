package com.torrelia.care.viewer.add.ap.direct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.widget.ListView;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowScanResult;

import java.util.Collections;

import standin.Await;

/**
 * Job 14: the camera's own hotspot picked on the AP page (the "+" menu's AP entry), the camera found
 * there joins the home and its card opens the live view in AP mode.
 */
@RunWith(RobolectricTestRunner.class)
public class ApDirectJobTest {

    private static final String CAMERA = "SIMCAM000001";

    @Test
    public void theCameraOnItsHotspotIsAddedAndWatchedInApMode() throws Exception {
        String group = BoundCamera.bind("ada@example.org", "SIMNVR000004");
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setScanResults(Collections.singletonList(
                ShadowScanResult.newInstance("Porch-AP", "02:00:00:00:00:01", "[ESS]", -40, 2412)));
        // what the "+" menu's AP entry starts (ApDeviceActionHelper.openApDirectConnect)
        ApDirectConnectActivity hotspots = Robolectric.buildActivity(ApDirectConnectActivity.class, new Intent()
                .putExtra("add_device_type", "ap_direct_connection_mode")).setup().get();
        ListView list = hotspots.findViewById(R.id.hotspot_list);
        list.performItemClick(null, 0, 0);
        Intent picked = shadowOf(hotspots).getNextStartedActivity();
        assertEquals("Porch-AP", picked.getStringExtra("ssid"));

        ApDirectDeviceActivity page = Robolectric.buildActivity(ApDirectDeviceActivity.class, picked).setup().get();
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
