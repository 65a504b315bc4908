/*
 * Covers the path where the phone talks to a camera over the camera's own hotspot.
 * joinThePorchHotspot fakes both the Wi-Fi scan and the current connection as that one hotspot.
 * Most tests start from the AP page with the ap_direct_connection_mode extra, pick the hotspot and
 * build the camera page from the intent it starts. The long test follows the camera into the bound
 * group, the live view and LitePal storage, then deletes it from the AP list. The others check the
 * back arrow, the time-sync offer under a fixed summer-time zone, the reconnect page timing out,
 * and the waiting page reacting to a network-state broadcast.
 */
package com.torrelia.care.viewer.add.ap.direct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.business.impl.EngineState;
import com.evlevio.smarthome.viewer.bean.config.GroupDeviceBean;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.addDevice.activity.ConnectionDeviceStatusActivity;
import com.torrelia.care.viewer.main.BoundCamera;
import com.torrelia.care.viewer.main.CareMainActivity;
import com.torrelia.care.viewer.main.LiveVideoActivity;
import com.torrelia.hubiotmodule.apModle.ActivityApReconnect;
import com.torrelia.hubiotmodule.apModle.ApDirectConnectBean;
import com.torrelia.hubiotmodule.databinding.ApDeviceListItemBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import standin.Await;
import standin.Toasts;

/**
 * The camera's own hotspot picked on the AP page (the "+" menu's AP entry), the camera found
 * there joins the home, its card opens the live view in AP mode, and the AP page then lists it among
 * the devices used so, whose more menu deletes it.
 */
@RunWith(RobolectricTestRunner.class)
public class ApDirectJobTest {

    /**
     * The id of the camera on Porch-AP; the tests look for it in the group, the live-view extras,
     * LitePal rows and SDK settings.
     */
    private static final String CAMERA = "SIMCAM000001";

    /** The phone sees the camera's hotspot "Porch-AP" and is joined to it. */
    private static void joinThePorchHotspot() {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // The scan lists only Porch-AP, so row 0 of the hotspot list is expected to be that
        // hotspot.
        shadowOf(wifi).setScanResults(Collections.singletonList(
                ShadowScanResult.newInstance("Porch-AP", "02:00:00:00:00:01", "[ESS]", -40, 2412)));
        // The connection info gets the same SSID, so the phone also reads as already joined to
        // that hotspot.
        WifiInfo joined = ShadowWifiInfo.newInstance();
        shadowOf(joined).setSSID("Porch-AP");
        shadowOf(wifi).setConnectionInfo(joined);
    }

    @Test
    public void theCameraOnItsHotspotIsAddedWatchedListedAndDeleted() throws Exception {
        // bind returns the group id, used below to look for the camera among that group's devices;
        // the device bound here is the NVR, not the camera.
        String group = BoundCamera.bind("ada@example.org", "SIMNVR000004");
        joinThePorchHotspot();
        // what the "+" menu's AP entry starts (ApDeviceActionHelper.openApDirectConnect)
        ApDirectConnectActivity hotspots = Robolectric.buildActivity(ApDirectConnectActivity.class, new Intent()
                .putExtra("add_device_type", "ap_direct_connection_mode")).setup().get();
        ListView list = hotspots.findViewById(R.id.hotspot_list);
        // Row 0 is the only hotspot in the scan.
        list.performItemClick(null, 0, 0);
        Intent picked = shadowOf(hotspots).getNextStartedActivity();
        assertEquals("Porch-AP", picked.getStringExtra("ssid"));

        ApDirectDeviceActivityEx page = Robolectric.buildActivity(ApDirectDeviceActivityEx.class, picked).setup().get();
        assertTrue(((TextView) page.findViewById(R.id.ap_link_ssid)).getText().toString().contains("Porch-AP"));
        // Each poll first runs a second of main-looper time, so posted work can move on between
        // checks of the group's device list.
        Await.until("the camera joins the home", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            boolean added = false;
            for (GroupDeviceBean device : ZJViewerSdk.getInstance().newGroupInstance(group).getGroupBean().getDeviceList()) {
                // The flag is or-ed across the whole list, so the camera may sit at any position
                // in it.
                added |= CAMERA.equals(device.getDeviceId());
            }
            return added;
        });
        // Three more seconds of main-looper time run before the screenshot is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        page.findViewById(R.id.device_screenshot).performClick();
        Intent live = shadowOf(page).getNextStartedActivity();
        assertEquals(LiveVideoActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(CAMERA, live.getStringExtra("deviceId"));
        // The live view must be started flagged for AP mode; the false default makes the check
        // fail if the extra is missing.
        assertTrue(live.getBooleanExtra("ap_mode", false));

        // The AP list reads stored rows, so the test waits for the camera's LitePal row before
        // switching to that list.
        Await.until("the camera is kept", () -> !LitePal.where("deviceId = ?", CAMERA).find(ApDirectConnectBean.class).isEmpty());
        page.findViewById(R.id.switch_device_btn).performClick();
        ApDirectConnectActivity saved = Robolectric.buildActivity(ApDirectConnectActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        RecyclerView rows = saved.findViewById(R.id.ap_direct_device_list);
        // Without a real layout pass the RecyclerView has no child views; measuring it and laying
        // it out at 480 by 800 makes the adapter bind its first row.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        // getBinding returns the binding the row was inflated with, whose bean carries the listed
        // device's id.
        ApDeviceListItemBinding row = DataBindingUtil.getBinding(rows.getChildAt(0));
        assertEquals(CAMERA, row.getApDirectConnectBean().getDeviceId());

        row.statusIcon.performClick();
        // statusIcon opens the more menu as a dialog, and its delete entry removes the camera and
        // returns to the main screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_device).performClick();
        assertEquals(CareMainActivity.class.getName(), shadowOf(saved).getNextStartedActivity().getComponent().getClassName());
        // After the delete, no LitePal row is left for the camera.
        assertTrue(LitePal.where("deviceId = ?", CAMERA).find(ApDirectConnectBean.class).isEmpty());
    }

    @Test
    public void theBackArrowLeavesTheCameraPageWithoutDisconnecting() throws Exception {
        BoundCamera.bind("ben@example.org", "SIMNVR000004");
        joinThePorchHotspot();
        ApDirectConnectActivity hotspots = Robolectric.buildActivity(ApDirectConnectActivity.class, new Intent()
                .putExtra("add_device_type", "ap_direct_connection_mode")).setup().get();
        ((ListView) hotspots.findViewById(R.id.hotspot_list)).performItemClick(null, 0, 0);
        ApDirectDeviceActivityEx page = Robolectric.buildActivity(ApDirectDeviceActivityEx.class,
                shadowOf(hotspots).getNextStartedActivity()).setup().get();
        Await.until("the camera is kept", () -> !LitePal.where("deviceId = ?", CAMERA).find(ApDirectConnectBean.class).isEmpty());

        // The back arrow must start the main screen but leave this page alive, which isFinishing
        // being false checks.
        page.findViewById(R.id.back_img).performClick();
        assertEquals(CareMainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertFalse(page.isFinishing());
    }

    @Test
    public void syncingTheTimeOnSummerTimeSendsTheOffsetInForceNow() throws Exception {
        // The default zone is saved so that the finally block can restore it for later tests in
        // the same JVM.
        TimeZone home = TimeZone.getDefault();
        // an hour ahead of UTC, and on summer time (an hour more) from January 1 to December 31, 23:00
        TimeZone.setDefault(new SimpleTimeZone(3_600_000, "Summer", Calendar.JANUARY, 1, 0, 0, Calendar.DECEMBER, 31, 0, 23 * 3_600_000));
        try {
            BoundCamera.bind("cleo@example.org", "SIMNVR000004");
            joinThePorchHotspot();
            ApDirectConnectActivity hotspots = Robolectric.buildActivity(ApDirectConnectActivity.class, new Intent()
                    .putExtra("add_device_type", "ap_direct_connection_mode")).setup().get();
            ((ListView) hotspots.findViewById(R.id.hotspot_list)).performItemClick(null, 0, 0);
            Robolectric.buildActivity(ApDirectDeviceActivityEx.class, shadowOf(hotspots).getNextStartedActivity()).setup();
            Await.until("the time sync is offered", () -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                Dialog dialog = ShadowDialog.getLatestDialog();
                // The wait is for a showing dialog with a right button, the time-sync offer, not
                // for just any dialog.
                return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.right_btn) != null;
            });
            ShadowDialog.getLatestDialog().findViewById(R.id.right_btn).performClick();
            // 7200 is the phone's full offset in seconds, the raw hour plus the summer hour, and
            // the camera must store it as rawOffset.
            Await.until("the camera takes the phone's offset", () -> Integer.valueOf(7200).equals(EngineState.setting(CAMERA, "rawOffset")));
        } finally {
            TimeZone.setDefault(home);
        }
    }

    @Test
    public void aHotspotNeverInReachIsReportedAsNotJoined() {
        // The reconnect page gets the camera and a hotspot SSID, but this test sets up no scan or
        // connection, so the phone never reports that hotspot.
        ActivityController<ActivityApReconnect> reconnect = Robolectric.buildActivity(ActivityApReconnect.class, new Intent()
                .putExtra("deviceId", CAMERA).putExtra("intent_apssid", "Porch-AP")).setup();
        reconnect.get().findViewById(R.id.goto_link_ap).performClick();
        // Ten minutes of fake time run past any timeout the page waits on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        // No next page may be started, and the last toast must be the AP-failed tip.
        assertNull(shadowOf(reconnect.get()).getNextStartedActivity());
        assertEquals(reconnect.get().getString(R.string.ap_connect_failed_tips), Toasts.latest());
        // Destroying the controller ends the page's lifecycle so that it does not outlive the
        // test.
        reconnect.destroy();
    }

    @Test
    public void joiningTheHotspotWhileThePageWaitsGoesOnToTheCamera() {
        ActivityController<ActivityApDirectConnect> waiting = Robolectric.buildActivity(ActivityApDirectConnect.class, new Intent()
                .putExtra("intent_apssid", "Porch-AP")).setup();
        // The hotspot is joined only after the page is set up, so the page must notice the change
        // instead of finding it at start.
        joinThePorchHotspot();
        // A CONNECTING Wi-Fi info goes into the broadcast, while the shadow connection info
        // already names Porch-AP.
        NetworkInfo connecting = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING);
        waiting.get().sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, connecting));
        // Six seconds of main-looper time cover the page's handling of the broadcast before the
        // next intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Intent next = shadowOf(waiting.get()).getNextStartedActivity();
        assertEquals(ConnectionDeviceStatusActivity.class.getName(), next.getComponent().getClassName());
        waiting.destroy();
    }
}
