/*
 * Drives CloudBuyActivity_ under Robolectric with the intents the app builds for the cloud
 * purchase page, and checks the results through the `web` object inherited from WithWebStandIn.
 * The first test binds a camera and opens the page with that camera's id. It buys the first
 * package through PurchasePage, waits for an order under the user id, and asserts that the order
 * is unpaid and that the camera has no packages. It then opens the account-wide page, which
 * carries no device id, buys for a camera picked from the offered list, and expects a second
 * order. The second test checks that Retry reloads an address with percent escapes unchanged.
 */
package com.torrelia.care.viewer.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.sfiord.kianam.ertebat.R;
import com.torrelia.care.viewer.main.BoundCamera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.constant.ApiUrls;
import standin.Await;
import standin.WithWebStandIn;
import standin.PurchasePage;

/** A cloud package bought on the settings' cloud page is ordered at the order server and stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class CloudBuyJobTest extends WithWebStandIn {
    /**
     * Camera id bound in both tests; the account-wide page must also offer it as an option value
     * and send it as the "did" field.
     */
    private static final String CAMERA = "SIMCAM000001";
    @Test
    public void aPackageBoughtOnThePageIsOrderedUnpaid() throws Exception {
        // bind resets the account state, signs this address in and binds CAMERA, so the user id
        // read next belongs to a fresh account whose order list starts empty.
        BoundCamera.bind("buyer@example.org", CAMERA);
        String uid = ZJViewerSdk.getInstance().getUserInstance().getUserId();
        // what the settings' "open cloud" row hands the page
        Intent intent = new Intent()
                .putExtra("deviceId", CAMERA)
                .putExtra("source_page", "外置设置菜单")
                .putExtra("web_url", ApiUrls.getCloudPurchaseUrl(uid, "1.0.4", CAMERA, "3070000"))
                .putExtra("purchase_page_type", "purchase_page_type_cloud");
        // setup() takes the activity through create, start and resume before the web view is
        // looked up.
        CloudBuyActivity page = Robolectric.buildActivity(CloudBuyActivity_.class, intent).setup().get();
        WebView view = page.findViewById(R.id.cloud_buy_webview);

        // PurchasePage.shown gives the page content as seen under httpsBase, and buyFirst acts on
        // that content with the "google" argument.
        String poid = PurchasePage.buyFirst(view, PurchasePage.shown(view, web.httpsBase()), "google");
        // Orders are listed per user id; waiting for a non-empty list before get(0) keeps the read
        // from failing while the order request is still in flight.
        Await.until("the order", () -> !web.orderNumbers(uid).isEmpty());
        String order = web.orderNumbers(uid).get(0);
        // Paid state is read only after `web.busy(500)` turns false, so the payment step has been
        // answered first.
        Await.until("the payment's answer", () -> !web.busy(500));
        assertFalse(web.isPaid(order));
        // Nothing was paid, so CAMERA must have no packages; List.of() equals any empty List.
        assertEquals(List.of(), web.packagesOf(CAMERA));

        // Me → Cloud storage: no camera chosen yet; the page offers the account's cameras and sends the chosen one
        Intent me = new Intent().putExtra("web_url", ApiUrls.getUserCloudPurchaseUrl(uid, "1.0.4"))
                .putExtra("purchase_page_type", "purchase_page_type_cloud");
        // This intent has no deviceId extra, so the camera has to come from the page's own list.
        WebView meView = Robolectric.buildActivity(CloudBuyActivity_.class, me).setup().get().findViewById(R.id.cloud_buy_webview);
        String offered = PurchasePage.shown(meView, web.httpsBase());
        // The page content is the failure message, so a missing option shows what the page did
        // render.
        assertTrue(offered, offered.contains("<option value=\"" + CAMERA + "\">"));
        // The extra argument is the "did" field that names CAMERA, the camera chosen on the page.
        PurchasePage.buyFirst(meView, offered, "google", "\"did\":\"" + CAMERA + "\"");
        // Exactly 2 means the second purchase added one order to the first.
        Await.until("the order of the chosen camera", () -> web.orderNumbers(uid).size() == 2);
    }

    @Test
    public void reloadingAPageWhoseAddressHasEscapesLoadsItAgain() throws Exception {
        BoundCamera.bind("reloader@example.org", CAMERA);
        // The title parameter is percent-escaped; the assertion below compares the reloaded
        // address character by character against this string.
        String url = web.httpsBase() + "wap/careProcloud/index.html?language=1&title=%E4%BA%91%E5%AD%98%E5%82%A8";
        CloudBuyActivity page = Robolectric.buildActivity(CloudBuyActivity_.class, new Intent().putExtra("web_url", url)).setup().get();
        // the failed page's "Retry"
        page.findViewById(R.id.reset_loading).performClick();
        // getLastLoadedUrl reports the most recent load, so equality means Retry reloaded the
        // escaped address without decoding or re-encoding it.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.cloud_buy_webview)).getLastLoadedUrl());
    }
}
