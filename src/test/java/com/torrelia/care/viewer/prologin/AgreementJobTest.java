/*
 * Opens the login screen, clicks the privacy policy link and builds UserAgreenmentActivity from
 * the intent that was started. It then reads the page in that activity's WebView through
 * PurchasePage.shown with the test server's https base, expecting the text "Privacy policy".
 */
package com.torrelia.care.viewer.prologin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.CareViewerApplication;
import com.torrelia.login.UserAgreenmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.PurchasePage;
import standin.WithWebStandIn;

/** Login screen → privacy policy shows the vendor's policy page (the web stand-in). */
@RunWith(RobolectricTestRunner.class)
@Config(application = CareViewerApplication.class)
public class AgreementJobTest extends WithWebStandIn {
    @Test
    public void thePrivacyPolicyLinkShowsThePolicy() throws Exception {
        MainLoginActivity login = Robolectric.buildActivity(MainLoginActivity.class).setup().get();
        login.findViewById(R.id.privacy_policy_tv).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        UserAgreenmentActivity page = Robolectric.buildActivity(UserAgreenmentActivity.class, next).setup().get();
        // The WebView id comes from the login module's R class rather than the app's, because the
        // page's layout belongs to that module.
        String shown = PurchasePage.shown(page.findViewById(com.torrelia.login.R.id.webview), web.httpsBase());
        assertTrue(shown, shown.contains("Privacy policy"));
    }
}
