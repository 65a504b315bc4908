/*
 * Drives the SMS package purchase page through its web view and checks the order it produces.
 * After a login, the activity is built with an sms_num extra of 0, and the first package on the
 * page the web view shows is bought with the "google" choice. The test then waits for an order
 * under the user's id and for the web server to stop reporting busy. Only then does it check that
 * the order is unpaid.
 */
package com.torrelia.care.viewer.user;

import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.webkit.WebView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.torrelia.care.viewer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.Await;
import standin.Cloud;
import standin.WithWebStandIn;
import standin.PurchasePage;

/** An SMS alarm package bought on Me → SMS is ordered at the order server and stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class SMSBuyJobTest extends WithWebStandIn {
    @Test
    public void anSmsPackageBoughtOnThePageIsOrderedUnpaid() throws Exception {
        Cloud.logIn();
        // The id is read after the login because orders are looked up under this user.
        String uid = ZJViewerSdk.getInstance().getUserInstance().getUserId();
        SMSBuyActivity page = Robolectric.buildActivity(SMSBuyActivity.class, new Intent().putExtra("sms_num", 0))
                .setup().get();
        WebView view = page.findViewById(R.id.buy_webView);

        PurchasePage.buyFirst(view, PurchasePage.shown(view, web.httpsBase()), "google");
        Await.until("the order", () -> !web.orderNumbers(uid).isEmpty());
        // Waiting for the server to go quiet lets the payment's reply land before the paid state
        // is read.
        Await.until("the payment's answer", () -> !web.busy(500));
        assertFalse(web.isPaid(web.orderNumbers(uid).get(0)));
    }
}
