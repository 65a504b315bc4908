package com.torrelia.care.viewer.main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.torrelia.care.viewer.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.PurchasePage;
import standin.web.WebStandIn;

/** Job 58: the Store tab shows the vendor's online store (the web stand-in) with its packages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CareViewerApplication.class)
public class StoreTabJobTest {
    private static WebStandIn web;

    @BeforeClass
    public static void startWeb() throws Exception {
        web = WebStandIn.start();
    }

    @AfterClass
    public static void stopWeb() {
        web.close();
    }

    @Test
    public void theStoreTabShowsTheStoresPackages() throws Exception {
        BoundCamera.bind("sami@example.org", "SIMCAM000001");
        CareMainActivity screen = Robolectric.buildActivity(CareMainActivity.class).setup().get();
        screen.findViewById(R.id.store_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup container = screen.findViewById(R.id.webview_layout);
        String shown = PurchasePage.shown((WebView) container.getChildAt(0), web.httpsBase());
        assertTrue(shown, shown.contains("Cloud storage") && shown.contains("<li>"));
    }
}
