/*
 * Walks the Wi-Fi setup flow from the ready page to a named camera. The ready page is built with
 * device_type wifi_device and reached through its data binding. The Wi-Fi page first gets a blank
 * SSID, which must be refused, and then real credentials. The waiting page must start naming for
 * whichever camera it finds. The deviceId in that naming intent is the id whose SDK record must
 * carry the typed name, checked once the naming page has started the main screen.
 */
package com.torrelia.care.viewer.add.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.add.NamingCameraActivity;
import com.torrelia.care.viewer.addDevice.activity.ConnectionDeviceStatusActivity;
import com.torrelia.care.viewer.databinding.NewQrAddMainBinding;
import com.torrelia.care.viewer.main.BoundCamera;
import com.torrelia.care.viewer.main.CareMainActivity;
import com.torrelia.care.viewer.main.CareViewerApplication;

import androidx.databinding.DataBindingUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.Await;
import standin.Toasts;

/** A camera on the home Wi-Fi is found, bound to the account and named; the Wi-Fi name is asked for first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CareViewerApplication.class)
public class AddDeviceJobTest {

    @Test
    public void aCameraFoundOnTheNetworkIsBoundUnderTheTypedName() throws Exception {
        // One camera is bound to an account before setup starts.
        BoundCamera.bind("lena@example.org", "SIMCAM000001");
        Intent start = new Intent().putExtra("device_type", "wifi_device");
        QRAddMainActivity ready = Robolectric.buildActivity(QRAddMainActivity.class, start).setup().get();
        // The binding is found through a view it inflated; next_btn is used to reach it.
        NewQrAddMainBinding binding = DataBindingUtil.findBinding(ready.findViewById(R.id.next_btn));
        // getGlobalVisibleRect returns false for a view lying wholly off screen, so this checks
        // that Next can actually be seen.
        assertTrue("the ready page's Next lies on the screen", binding.button.getGlobalVisibleRect(new android.graphics.Rect()));
        binding.checkBox.performClick();
        // Next is pressed after the checkbox is ticked, and the intent it starts is the one for
        // the Wi-Fi page.
        binding.button.performClick();
        Intent wifiIntent = shadowOf(ready).getNextStartedActivity();

        QRAddSelectWiFiActivity wifi = Robolectric.buildActivity(QRAddSelectWiFiActivity.class, wifiIntent).setup().get();
        // the network's name is asked for first
        ((EditText) wifi.findViewById(R.id.wifi_ssid_edit)).setText(" ");
        // A single space counts as no name, so the page must reject it with the empty-Wi-Fi tip.
        wifi.findViewById(R.id.next_btn).performClick();
        assertEquals(wifi.getString(R.string.add_device_wifi_empty_tips), Toasts.latest());
        ((EditText) wifi.findViewById(R.id.wifi_ssid_edit)).setText("HomeNet");
        ((EditText) wifi.findViewById(R.id.wifi_password_edit)).setText("wifi-secret");
        // With both SSID and password set, Next starts the waiting page.
        wifi.findViewById(R.id.next_btn).performClick();
        Intent waitIntent = shadowOf(wifi).getNextStartedActivity();
        assertEquals(ConnectionDeviceStatusActivity.class.getName(), waitIntent.getComponent().getClassName());

        ConnectionDeviceStatusActivity waiting = Robolectric.buildActivity(ConnectionDeviceStatusActivity.class, waitIntent).setup().get();
        // peekNextStartedActivity leaves the intent queued for the read on the next line.
        Await.until("a camera found", () -> shadowOf(waiting).peekNextStartedActivity() != null);
        Intent namingIntent = shadowOf(waiting).getNextStartedActivity();
        // The id is taken from the intent rather than fixed, because the name check must use
        // whichever camera the search found.
        String deviceId = namingIntent.getStringExtra("deviceId");

        NamingCameraActivity naming = Robolectric.buildActivity(NamingCameraActivity.class, namingIntent).setup().get();
        ((EditText) naming.findViewById(R.id.camera_input)).setText("Garden");
        naming.findViewById(R.id.next_btn).performClick();
        // The naming page finishes by starting the main screen, and the stored name is checked
        // only after that.
        Await.until("back on the main screen", () -> {
            Intent started = shadowOf(naming).peekNextStartedActivity();
            return started != null && CareMainActivity.class.getName().equals(started.getComponent().getClassName());
        });
        assertEquals("Garden", ZJViewerSdk.getInstance().newDeviceInstance(deviceId).getDeviceInfo().getDeviceName());
    }
}
