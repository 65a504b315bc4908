/*
 * Drives the app's web pages through their JavaScript bridge, replaying calls the pages themselves
 * contain. The first test opens the Store tab and reads the page in the tab's WebView via
 * PurchasePage.shown. It finds a skipToOhterPages bridge call there and replays it with
 * PurchasePage.call, expecting CloudBuyActivity to start with that URL in "web_url". The second
 * test opens the orders entry from the Me tab and builds the started OtherWebPageActivity. It
 * replays the page's getUserLoginInfo call, checks that the uid in the app's answer is the
 * signed-in user's, and checks that the server's order page for that uid lists no orders.
 */
package com.torrelia.care.viewer.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.cloud.CloudBuyActivity;
import com.torrelia.care.viewer.cloud.OtherWebPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.Http;
import standin.WithWebStandIn;
import standin.PurchasePage;

/** The Store tab shows the vendor's online store (the web stand-in), whose packages open their purchase pages; Me → orders the user's orders. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CareViewerApplication.class)
public class StoreTabJobTest extends WithWebStandIn {
    @Test
    public void theStoreTabShowsTheStoresPackages() throws Exception {
        BoundCamera.bind("sami@example.org", "SIMCAM000001");
        CareMainActivity screen = Robolectric.buildActivity(CareMainActivity.class).setup().get();
        screen.findViewById(R.id.store_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup container = screen.findViewById(R.id.webview_layout);
        WebView view = (WebView) container.getChildAt(0);
        String shown = PurchasePage.shown(view, web.httpsBase());
        // a package opens its purchase page in the app
        Matcher goods = Pattern.compile("bridge\\('(\\w+)','skipToOhterPages',\\{url:'([^']*)'\\}\\)").matcher(shown);
        assertTrue(shown, goods.find());
        // Clearing here makes getNextStartedActivity return the intent caused by the bridge call,
        // not one queued while the main screen was set up.
        shadowOf(screen.getApplication()).clearNextStartedActivities();
        PurchasePage.call(view, goods.group(1), "skipToOhterPages", "{\"url\":\"" + goods.group(2) + "\"}");
        Intent opened = shadowOf(screen.getApplication()).getNextStartedActivity();
        assertEquals(CloudBuyActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(goods.group(2), opened.getStringExtra("web_url"));
    }

    @Test
    public void meOrdersShowsTheSignedInUsersOrderList() throws Exception {
        BoundCamera.bind("yara@example.org", "SIMCAM000001");
        CareMainActivity screen = Robolectric.buildActivity(CareMainActivity.class).setup().get();
        screen.findViewById(R.id.user_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(screen.getApplication()).clearNextStartedActivities();
        screen.findViewById(R.id.user_store_ll).performClick();

        Intent opened = shadowOf(screen.getApplication()).getNextStartedActivity();
        OtherWebPageActivity page = Robolectric.buildActivity(OtherWebPageActivity.class, opened).setup().get();
        WebView view = page.findViewById(R.id.cloud_buy_webview);
        String shown = PurchasePage.shown(view, web.httpsBase());
        // the page asks the app who is signed in (its script's bridge call), then shows that user's orders
        Matcher ask = Pattern.compile("bridge\\('(\\w+)','getUserLoginInfo'").matcher(shown);
        assertTrue(shown, ask.find());
        // The page URL is saved before the call, because the app answers by loading a new URL into
        // the WebView. Afterwards the last loaded URL carries the uid JSON instead.
        String pageUrl = shadowOf(view).getLastLoadedUrl();
        PurchasePage.call(view, ask.group(1), "getUserLoginInfo", "{}");
        Matcher uid = Pattern.compile("\"uid\":\"([^\"]+)\"").matcher(shadowOf(view).getLastLoadedUrl());
        assertTrue(uid.find());
        assertEquals(ZJViewerSdk.getInstance().getUserInstance().getUserId(), uid.group(1));
        // The order page is fetched directly from the server with the uid appended, so this checks
        // the server's answer for that user rather than the WebView's rendering.
        assertTrue(Http.get(pageUrl + "&uid=" + uid.group(1)).contains("No orders yet."));
    }
}
