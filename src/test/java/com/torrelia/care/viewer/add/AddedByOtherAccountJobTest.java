/*
 * Checks what happens when a camera reached over Bluetooth is already bound to a different
 * account. Two tests share waitForOlgasGardenCamera. It binds the camera to one account, logs in
 * as another and starts the waiting page with the extras the Bluetooth path passes, then returns
 * once a dialog shows. One test follows the prompt's right button to the learn-more page, and
 * another retries from the waiting page and expects a fresh prompt. The third calls the prompt
 * directly through AddDeviceDialogs and records which callback each button fires.
 */
package com.torrelia.care.viewer.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import app.callback.StringActionListener;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.addDevice.activity.ConnectionDeviceStatusActivity;
import com.torrelia.care.viewer.addDevice.dialog.AddDeviceDialogs;
import com.torrelia.care.viewer.main.BoundCamera;
import com.torrelia.care.viewer.main.CareViewerApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.Await;
import standin.Cloud;

/** A camera found over Bluetooth that another account has bound is not added; the prompt names that account and explains. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CareViewerApplication.class)
public class AddedByOtherAccountJobTest {

    @Test
    public void aCameraOfAnotherAccountIsExplained() throws Exception {
        ConnectionDeviceStatusActivity waiting = waitForOlgasGardenCamera();
        Dialog prompt = ShadowDialog.getLatestDialog();
        // The binding account's address must appear in the prompt text, so the user can tell which
        // account holds the camera.
        assertTrue(((TextView) prompt.findViewById(R.id.dialog_content)).getText().toString().contains("olga@example.org"));

        // The learn-more page is started from the waiting page, not from the dialog, which is why
        // the next intent is read off waiting.
        prompt.findViewById(R.id.right_btn).performClick();
        Intent more = shadowOf(waiting).getNextStartedActivity();
        assertEquals(AddDeviceLearnMoreActivity.class.getName(), more.getComponent().getClassName());
        // The learn-more page is built from that intent and must carry the same account into its
        // own text.
        AddDeviceLearnMoreActivity page = Robolectric.buildActivity(AddDeviceLearnMoreActivity.class, more).setup().get();
        assertTrue(((TextView) page.findViewById(R.id.content_text)).getText().toString().contains("olga@example.org"));
    }

    @Test
    public void retryLooksTheCameraUpAgain() throws Exception {
        ConnectionDeviceStatusActivity waiting = waitForOlgasGardenCamera();
        Dialog first = ShadowDialog.getLatestDialog();
        // The first prompt is cancelled so it no longer shows. The wait further down also requires
        // a dialog other than first, since getLatestDialog keeps returning it until a new one
        // appears.
        first.cancel();
        // Retry starts the same activity again with a fresh intent rather than repeating the
        // lookup in place.
        waiting.findViewById(R.id.retry_btn).performClick();
        Intent again = shadowOf(waiting).getNextStartedActivity();
        assertEquals(ConnectionDeviceStatusActivity.class.getName(), again.getComponent().getClassName());
        // Only the new activity's setup starts the second lookup. The controller is not kept
        // because the test reads only the dialog.
        Robolectric.buildActivity(ConnectionDeviceStatusActivity.class, again).setup();
        Await.until("the prompt again", () -> ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theAddedByOtherPromptHandsEachButtonToItsCaller() {
        // The page serves only as a host Activity for the dialog and is started without extras.
        AddDeviceLearnMoreActivity page = Robolectric.buildActivity(AddDeviceLearnMoreActivity.class).setup().get();
        List<String> pressed = new ArrayList<>();
        // Each callback appends a tag, so the final list shows both which method each button fired
        // and in what order.
        StringActionListener caller = new StringActionListener() {
            @Override
            public void onSubmit(String str) {
                pressed.add("details");
            }

            @Override
            public void onReset() {
                pressed.add("ok");
            }
        };
        AddDeviceDialogs.getSharedInstance().showAddedByOtherPrompt(page, "olga@example.org", caller);
        Dialog prompt = ShadowDialog.getLatestDialog();
        // The right button maps to onSubmit and must also close the dialog, checked just below.
        prompt.findViewById(R.id.propmt_dialog_right).performClick();
        assertFalse(prompt.isShowing());
        // A second prompt is shown because the first was dismissed; its left button maps to
        // onReset.
        AddDeviceDialogs.getSharedInstance().showAddedByOtherPrompt(page, "olga@example.org", caller);
        ShadowDialog.getLatestDialog().findViewById(R.id.propmt_dialog_left).performClick();
        // The list order proves the sequence: details from the first prompt's right button, then
        // ok from the second prompt's left.
        assertEquals(List.of("details", "ok"), pressed);
    }

    /** Petr waits for the garden camera, bound to Olga, until the page prompts that another account has it. */
    private static ConnectionDeviceStatusActivity waitForOlgasGardenCamera() throws Exception {
        // The camera is bound to one account and a different account then logs in, which is the
        // state in which the prompt appears.
        BoundCamera.bind("olga@example.org", "SIMCAM000002");
        Cloud.logIn("petr@example.org");
        // as the Bluetooth dialog and the Wi-Fi page hand the garden camera on
        Intent waitIntent = new Intent().putExtra("add_device_type", "bluetooth_auto_add_mode").putExtra("ssid", "HomeNet")
                .putExtra("intent_object_list", "[{\"bluetoothName\":\"Garden\",\"lisence\":\"SC-0002-GARDEN\"}]");
        // intent_object_list is a JSON array with one entry holding the Bluetooth name and the
        // licence under the key lisence, as the earlier pages hand it on.
        ConnectionDeviceStatusActivity waiting = Robolectric.buildActivity(ConnectionDeviceStatusActivity.class, waitIntent).setup().get();
        // The lookup answers later, so the helper returns only once a dialog is up and showing.
        Await.until("the prompt", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return waiting;
    }
}
