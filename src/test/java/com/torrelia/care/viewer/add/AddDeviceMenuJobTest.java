/*
 * Drives the device tab's add flow under Robolectric. The tab's add icon opens a popup, its add
 * entry opens a dialog of device kinds, and picking the first kind starts the page listing ways to
 * add. That page is built from the intent the main screen started, and three of its entries are
 * clicked in turn. Each click is checked against the activity it starts or the device_type extra
 * it passes. Each getNextStartedActivity call removes the intent it returns, so every check reads
 * only what the click just before it started.
 */
package com.torrelia.care.viewer.add;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.add.qrcode.QRAddMainActivity;
import com.torrelia.care.viewer.main.BoundCamera;
import com.torrelia.care.viewer.main.CareMainActivity;
import com.torrelia.care.viewer.main.CareViewerApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The device tab's "+" leads to the ways of adding a device, each opening its own setup. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CareViewerApplication.class)
public class AddDeviceMenuJobTest {

    @Test
    public void thePlusMenuLeadsToEachWayOfAdding() throws Exception {
        // One camera is bound to an account before the main screen is built, so the flow starts
        // from an account that already has a device.
        BoundCamera.bind("ada@example.org", "SIMCAM000001");
        CareMainActivity main = Robolectric.buildActivity(CareMainActivity.class).setup().get();
        main.findViewById(R.id.device_list_add_iv).performClick();
        // The popup is taken from the application shadow as the newest PopupWindow shown, not
        // looked up in the activity's view tree.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.add_device_text_layout).performClick();
        // the kinds of device: the first, a Wi-Fi camera
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // Idling runs every task pending on the main looper, so anything the item click posted has
        // started its activity before the intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent waysIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(OtherWayAddDeviceActivity.class.getName(), waysIntent.getComponent().getClassName());

        // Building the ways page from waysIntent gives it the same extras the main screen passed.
        OtherWayAddDeviceActivity ways = Robolectric.buildActivity(OtherWayAddDeviceActivity.class, waysIntent).setup().get();
        // view15 is the hotspot way: it reuses the QR main page, and the device_type extra tells
        // that page to run in AP direct mode.
        ways.findViewById(R.id.view15).performClick();
        Intent hotspot = shadowOf(ways).getNextStartedActivity();
        assertEquals(QRAddMainActivity.class.getName(), hotspot.getComponent().getClassName());
        assertEquals("ap_direct_connection_mode", hotspot.getStringExtra("device_type"));
        // view16 needs no extra and goes straight to the LAN search page.
        ways.findViewById(R.id.view16).performClick();
        assertEquals(LanSearchAddActivity.class.getName(), shadowOf(ways).getNextStartedActivity().getComponent().getClassName());
        // view12 passes device_type wifi_device, the same value the QR setup test starts its ready
        // page with.
        ways.findViewById(R.id.view12).performClick();
        assertEquals("wifi_device", shadowOf(ways).getNextStartedActivity().getStringExtra("device_type"));
    }
}
