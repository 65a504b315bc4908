package com.torrelia.care.viewer.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.torrelia.care.viewer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.Await;
import standin.WithWebStandIn;
import standin.Cloud;

/** Job 7: confirming a scanned sign-in code signs the other screen in as this account (the web stand-in); a used code leaves the page open. */
@RunWith(RobolectricTestRunner.class)
public class QRLoginJobTest extends WithWebStandIn {
    @Test
    public void confirmingTheScannedCodeSignsTheOtherScreenIn() throws Exception {
        Cloud.logIn();
        String scanned = web.newQrLogin();
        QRLoginActivity page = Robolectric.buildActivity(QRLoginActivity.class,
                new Intent().putExtra("qr_login_url", scanned)).setup().get();
        page.findViewById(R.id.button).performClick();
        Await.until("the sign-in", page::isFinishing);
        assertEquals(ZJViewerSdk.getInstance().getUserInstance().getUserId(), web.qrLoginUser(scanned));

        // the same code scanned again is refused: the page stays
        QRLoginActivity again = Robolectric.buildActivity(QRLoginActivity.class,
                new Intent().putExtra("qr_login_url", scanned)).setup().get();
        again.findViewById(R.id.button).performClick();
        Await.until("the refusal", () -> !web.busy(500));
        assertFalse(again.isFinishing());
    }
}
