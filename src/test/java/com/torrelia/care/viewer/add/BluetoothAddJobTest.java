/*
 * Runs the Bluetooth discovery path. The shadow adapter is enabled and given one scan result built
 * by advertisement. The main screen asks for permissions and, once they are granted, offers the
 * found device in a dialog. Accepting the offer leads through the Wi-Fi page, where only the SSID
 * is filled in, to the waiting page, which must start naming for the advertised doorbell.
 * advertisement assembles the raw advertising bytes by hand and has the platform's own parser turn
 * them into a ScanRecord, so the app reads the name and service data as it would from a radio.
 */
package com.torrelia.care.viewer.add;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.add.qrcode.QRAddSelectWiFiActivity;
import com.torrelia.care.viewer.addDevice.activity.ConnectionDeviceStatusActivity;
import com.torrelia.care.viewer.main.BoundCamera;
import com.torrelia.care.viewer.main.CareMainActivity;
import com.torrelia.care.viewer.main.CareViewerApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import standin.Await;

/** A camera advertising over Bluetooth is offered on the device tab, and adding it waits for that camera. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CareViewerApplication.class)
public class BluetoothAddJobTest {

    @Test
    public void theCameraFoundOverBluetoothIsTheOneNamed() throws Exception {
        // The bound camera is a different one from the camera advertised, so the added device
        // cannot be mistaken for one already bound.
        BoundCamera.bind("bjorn@example.org", "SIMCAM000001");
        BluetoothAdapter adapter = ((BluetoothManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // The adapter is switched on in the shadow before the main screen starts scanning.
        shadowOf(adapter).setEnabled(true);
        // the doorbell waiting to be added, off the LAN until handed the Wi-Fi, advertises its licence
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(advertisement(adapter, "DOOR-3", "SC-0003-DOOR"));
        CareMainActivity main = Robolectric.buildActivity(CareMainActivity.class).setup().get();
        // the device tab asks for what the search needs, and the user allows it
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // PERMISSION_GRANTED is 0, so a freshly allocated int array of zeros reports every
        // requested permission as granted.
        int[] granted = new int[asked.requestedPermissions.length];
        // The result is delivered by hand because Robolectric does not answer a permission request
        // by itself.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        // This intent is taken off the queue so that the later read finds the Wi-Fi page instead.
        shadowOf(main).getNextStartedActivity(); // the system's permission page
        // One second of main-looper time lets the scan result reach the app and the offer dialog
        // appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog offer = ShadowDialog.getLatestDialog();
        // The title is compared with the formatted string for a count of 1, the single scan result
        // added above.
        assertEquals(main.getString(R.string.discover_device_num, 1),
                ((TextView) offer.findViewById(R.id.find_device_num_title_tv)).getText().toString());
        offer.findViewById(R.id.added_btn).performClick();
        Intent wifiIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(QRAddSelectWiFiActivity.class.getName(), wifiIntent.getComponent().getClassName());
        // This is the same add_device_type value the other-account test puts on its waiting intent
        // by hand.
        assertEquals("bluetooth_auto_add_mode", wifiIntent.getStringExtra("add_device_type"));

        QRAddSelectWiFiActivity wifi = Robolectric.buildActivity(QRAddSelectWiFiActivity.class, wifiIntent).setup().get();
        ((EditText) wifi.findViewById(R.id.wifi_ssid_edit)).setText("HomeNet");
        // Only the SSID is typed; the password field is left empty.
        wifi.findViewById(R.id.next_btn).performClick();
        Intent waitIntent = shadowOf(wifi).getNextStartedActivity();
        ConnectionDeviceStatusActivity waiting = Robolectric.buildActivity(ConnectionDeviceStatusActivity.class, waitIntent).setup().get();
        // the garden camera also answers on the LAN, but it is not the one found
        Await.until("the found device on the LAN", () -> shadowOf(waiting).peekNextStartedActivity() != null);
        // peekNextStartedActivity in the wait leaves the intent queued, so this call still returns
        // it.
        Intent naming = shadowOf(waiting).getNextStartedActivity();
        assertEquals(NamingCameraActivity.class.getName(), naming.getComponent().getClassName());
        // The id is the doorbell's, not the garden camera's, even though both answer on the LAN.
        assertEquals("SIMDBL000003", naming.getStringExtra("deviceId"));
    }

    /** A BLE advertisement: the complete local name and a 16-bit service data block holding the licence. */
    static ScanResult advertisement(BluetoothAdapter adapter, String name, String licence) throws Exception {
        // Each block is an AD structure: one length byte that counts the type byte and the data,
        // then the type byte, then the data.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] nameBytes = name.getBytes(StandardCharsets.US_ASCII);
        // For DOOR-3 the name is 6 bytes, so the length byte is 7.
        bytes.write(nameBytes.length + 1);
        // 0x09 is the complete-local-name type.
        bytes.write(0x09);
        bytes.write(nameBytes);
        byte[] data = licence.getBytes(StandardCharsets.US_ASCII);
        // Service data counts the type byte and the two UUID bytes on top of the licence:
        // SC-0003-DOOR is 12 bytes, so the length byte is 15.
        bytes.write(data.length + 3);
        // 0x16 marks service data keyed by a 16-bit UUID.
        bytes.write(0x16);
        // The two UUID bytes follow, low byte first.
        bytes.write(0x0a);
        bytes.write(0x18);
        bytes.write(data);
        // parseFromBytes is hidden from the public SDK, so it is reached by reflection. It is
        // static, hence the null receiver on the next line.
        Method parse = ScanRecord.class.getDeclaredMethod("parseFromBytes", byte[].class);
        // The cast to Object passes the array as the single argument instead of letting invoke
        // spread it as varargs.
        ScanRecord record = (ScanRecord) parse.invoke(null, (Object) bytes.toByteArray());
        // The record is tied to a remote device at a fixed address, with an RSSI of -50 dBm and
        // the current time in nanoseconds as its timestamp.
        return new ScanResult(adapter.getRemoteDevice("00:11:22:33:44:55"), record, -50, System.nanoTime());
    }
}
