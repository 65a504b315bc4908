/*
 * Exercises the LAN search page twice. First there is no active network, and the search is refused
 * with a toast. Then Wi-Fi is restored, the found list is checked and its first entry is added.
 * The add button inside that row starts the naming page, and the name typed there must end up in
 * the SDK's device record. The network is faked through Robolectric's connectivity shadow, and the
 * active info is saved before it is cleared so the same info can be put back.
 */
package com.torrelia.care.viewer.add;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.BoundCamera;
import com.torrelia.care.viewer.main.CareViewerApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowConnectivityManager;

import java.time.Duration;

import standin.Await;
import standin.Toasts;

/** A search of the LAN lists the cameras no account has bound, and the one added is bound under its new name. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CareViewerApplication.class)
public class LanSearchAddJobTest {

    @Test
    public void aCameraFoundOnTheLanIsBoundUnderTheTypedName() throws Exception {
        // SIMCAM000001 is bound before the page opens; the result list below must not contain it.
        BoundCamera.bind("lars@example.org", "SIMCAM000001");
        LanSearchAddActivity search = Robolectric.buildActivity(LanSearchAddActivity.class).setup().get();
        // without a network there is nothing to search
        ShadowConnectivityManager network = shadowOf((ConnectivityManager) search.getSystemService(Context.CONNECTIVITY_SERVICE));
        // The active info is read before it is cleared, so the same object can be restored
        // afterwards.
        NetworkInfo wifi = ((ConnectivityManager) search.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        network.setActiveNetworkInfo(null);
        search.findViewById(R.id.search_device_btn).performClick();
        // Without a network the click must show the not-on-Wi-Fi tip instead of starting a search.
        assertEquals(search.getString(R.string.client_setwifi_not_wifi_tips), Toasts.latest());
        network.setActiveNetworkInfo(wifi);

        search.findViewById(R.id.search_device_btn).performClick();
        // idleFor advances only the main looper's fake clock, so the real sleep first gives work
        // on other threads time to answer.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // the bound porch camera is left out; the garden camera, the 4G camera and the NVR answer
        ListView found = search.findViewById(R.id.device_listView);
        // A count of 3 with SIMCAM000002 first checks both which cameras are listed and their
        // order.
        assertEquals(3, found.getAdapter().getCount());
        assertEquals("SIMCAM000002", found.getAdapter().getItem(0));
        // The row view is built straight from the adapter rather than taken from the ListView's
        // children; clicking its add button starts naming.
        found.getAdapter().getView(0, null, found).findViewById(R.id.add_device_btn).performClick();
        Intent namingIntent = shadowOf(search).getNextStartedActivity();
        assertEquals(NamingCameraActivity.class.getName(), namingIntent.getComponent().getClassName());

        NamingCameraActivity naming = Robolectric.buildActivity(NamingCameraActivity.class, namingIntent).setup().get();
        ((EditText) naming.findViewById(R.id.camera_input)).setText("Workshop");
        naming.findViewById(R.id.next_btn).performClick();
        // Binding and naming finish later, so the test polls the SDK's device record until it
        // carries the typed name.
        Await.until("the garden camera bound under its new name", () ->
                "Workshop".equals(ZJViewerSdk.getInstance().newDeviceInstance("SIMCAM000002").getDeviceInfo().getDeviceName()));
    }
}
