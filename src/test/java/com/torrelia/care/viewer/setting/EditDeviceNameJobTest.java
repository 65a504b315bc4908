/*
 * Covers renaming from two pages. On the rename page, a blank name must bring the keyboard back
 * and keep the page open, while a padded name is saved trimmed, as the SDK's device name shows.
 * The settings' name row starts the naming page for a result, and the saved name is fed back and
 * shown. The second test checks that a blank name leaves no dialog showing once the main looper is
 * idle.
 */
package com.torrelia.care.viewer.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.BoundCamera;
import com.torrelia.hubiotmodule.camera_device.setting.name.DeviceNamingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.Await;

/** The name typed on the rename page becomes the camera's name; a blank one is asked for again; the settings' name row renames it too. */
@RunWith(RobolectricTestRunner.class)
public class EditDeviceNameJobTest {
    private static final String CAMERA = "SIMCAM000001";

    @Test
    public void theTypedNameBecomesTheCamerasName() throws Exception {
        String groupId = BoundCamera.bind("namer@example.org", CAMERA);
        EditDeviceNameActivity page = Robolectric.buildActivity(EditDeviceNameActivity.class,
                new Intent().putExtra("deviceId", CAMERA)).setup().get();
        // a blank name isn't sent: the page asks for it again with the keyboard
        EditText input = page.findViewById(R.id.camera_input);
        // Three spaces count as blank, so trimming decides the outcome, not the string's length.
        input.setText("   ");
        page.findViewById(R.id.update_camera).performClick();
        InputMethodManager keyboard = page.getSystemService(InputMethodManager.class);
        // The keyboard coming back is the sign that the blank name was rejected; the next
        // assertion confirms the page stayed open.
        Await.until("the keyboard again", () -> shadowOf(keyboard).isSoftInputVisible());
        assertFalse(page.isFinishing());
        // The padding tests trimming: the wait expects the name without the two leading spaces and
        // the one trailing space.
        input.setText("  Garden gate ");
        page.findViewById(R.id.update_camera).performClick();
        Await.until("the new name", () ->
                "Garden gate".equals(ZJViewerSdk.getInstance().newDeviceInstance(CAMERA).getDeviceInfo().getDeviceName()));

        // the settings' name row: its rename page saves the name and hands it back to the settings
        DeviceSettingActivity settings = Robolectric.buildActivity(DeviceSettingActivity.class,
                new Intent().putExtra("deviceId", CAMERA).putExtra("groupId", groupId)).setup().get();
        settings.findViewById(R.id.device_edit_info).performClick();
        // The naming page is started for a result, so its intent is taken with
        // getNextStartedActivityForResult and later passed to receiveResult to match the request.
        Intent namingIntent = shadowOf(settings).getNextStartedActivityForResult().intent;
        DeviceNamingActivity naming = Robolectric.buildActivity(DeviceNamingActivity.class, namingIntent).setup().get();
        ((EditText) naming.findViewById(R.id.device_name_edit)).setText("Front porch");
        naming.findViewById(R.id.right_btn).performClick();
        Await.until("the rename page done", naming::isFinishing);
        // The result is delivered by hand once the naming page has finished; the name row checked
        // next depends on it reaching the settings.
        shadowOf(settings).receiveResult(namingIntent, shadowOf(naming).getResultCode(), shadowOf(naming).getResultIntent());
        assertEquals("Front porch", ((TextView) settings.findViewById(R.id.setting_device_name)).getText().toString());
        // The SDK must report the new name as well as the settings' row, so the save is checked at
        // the device and not only on screen.
        assertEquals("Front porch", ZJViewerSdk.getInstance().newDeviceInstance(CAMERA).getDeviceInfo().getDeviceName());
    }

    @Test
    public void aBlankNameLeavesNoLoadingDialogOverTheField() throws Exception {
        BoundCamera.bind("blank@example.org", CAMERA);
        EditDeviceNameActivity page = Robolectric.buildActivity(EditDeviceNameActivity.class,
                new Intent().putExtra("deviceId", CAMERA)).setup().get();
        ((EditText) page.findViewById(R.id.camera_input)).setText("   ");
        page.findViewById(R.id.update_camera).performClick();
        InputMethodManager keyboard = page.getSystemService(InputMethodManager.class);
        Await.until("the keyboard again", () -> shadowOf(keyboard).isSoftInputVisible());
        // Idling the main looper runs any queued dismissal before the dialogs are checked, so a
        // dialog still showing afterwards is not down to timing.
        shadowOf(Looper.getMainLooper()).idle();
        // The loop also passes when no dialog was ever shown; it only fails for one left showing.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse("a loading dialog still spins over the field", shown.isShowing());
        }
    }
}
