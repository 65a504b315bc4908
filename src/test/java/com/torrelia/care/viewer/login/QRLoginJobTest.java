/*
 * Follows the scan-to-sign-in path. With an account signed in through Cloud.logIn, the test gets a
 * new sign-in code from `web`, opens the scanner from the "+" menu, types the code into the manual
 * field, confirms, and confirms again on the QRLoginActivity that starts. The page must finish,
 * and `web` must record this account's user id against the code. A second page, opened directly
 * with the same code in its "qr_login_url" extra, must still be open once the refusal has been
 * answered.
 */
package com.torrelia.care.viewer.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.CaptureOneActivity;
import com.torrelia.care.viewer.main.CareMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Await;
import standin.WithWebStandIn;
import standin.Cloud;

/** Confirming a scanned sign-in code signs the other screen in as this account (the web stand-in); a used code leaves the page open. */
@RunWith(RobolectricTestRunner.class)
public class QRLoginJobTest extends WithWebStandIn {
    @Test
    public void confirmingTheScannedCodeSignsTheOtherScreenIn() throws Exception {
        Cloud.logIn();
        String scanned = web.newQrLogin();
        // the "+" menu's "Scan a code" reads the sign-in address
        CareMainActivity main = Robolectric.buildActivity(CareMainActivity.class).setup().get();
        main.findViewById(R.id.device_list_add_iv).performClick();
        // The "+" button opens a popup window, not an activity, so its add-device row is reached
        // through Robolectric's latest popup.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.add_device_layout).performClick();
        // Each screen is built from the intent the previous screen started, so the extras the app
        // put in are what the next screen receives.
        CaptureOneActivity code = Robolectric.buildActivity(CaptureOneActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((EditText) code.findViewById(R.id.capture_code_et)).setText(scanned);
        code.findViewById(R.id.capture_confirm_btn).performClick();
        QRLoginActivity page = Robolectric.buildActivity(QRLoginActivity.class, shadowOf(code).getNextStartedActivity()).setup().get();
        page.findViewById(R.id.button).performClick();
        Await.until("the sign-in", page::isFinishing);
        // The code's recorded user must equal this account's id.
        assertEquals(ZJViewerSdk.getInstance().getUserInstance().getUserId(), web.qrLoginUser(scanned));

        // the same code scanned again is refused: the page stays
        QRLoginActivity again = Robolectric.buildActivity(QRLoginActivity.class,
                new Intent().putExtra("qr_login_url", scanned)).setup().get();
        again.findViewById(R.id.button).performClick();
        // A refused confirm gives no event to wait for, so the test waits until `web` is no longer
        // busy; only then is a false isFinishing meaningful.
        Await.until("the refusal", () -> !web.busy(500));
        assertFalse(again.isFinishing());
    }
}
