package com.torrelia.care.viewer.user;

import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import com.torrelia.care.viewer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.PurchasePage;
import standin.WithWebStandIn;

/** Me → About shows the vendor's about page for this version of the app (the web stand-in). */
@RunWith(RobolectricTestRunner.class)
public class AboutJobTest extends WithWebStandIn {
    @Test
    public void theAboutPageNamesTheAppsVersion() throws Exception {
        AboutActivity page = Robolectric.buildActivity(AboutActivity.class).setup().get();
        String shown = PurchasePage.shown(page.findViewById(R.id.webView), web.httpsBase());
        assertTrue(shown, shown.contains("version 1.0.4"));
    }
}
