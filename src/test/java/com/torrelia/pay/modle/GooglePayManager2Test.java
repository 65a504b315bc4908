/*
 * Runs GooglePayManager2 under Robolectric, where the Play billing service is absent, and records
 * every callback it makes. The product listener collects each answer, null included, so the test
 * can check that setup answers exactly once. The purchase listener turns each outcome into a
 * string, so any paid, cancelled or failed report shows up in the failure message.
 */
package com.torrelia.pay.modle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.android.billingclient.api.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import billing.ProductListener;
import billing.PurchaseListener;

/**
 * The Google Play path of a cloud purchase: without the Play billing service the client's
 * setup fails, so no product is priced (the page gets null), and a purchase of the product can't
 * start; nothing reports a paid purchase.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GooglePayManager2Test {

    @Test
    public void withoutThePlayServiceNothingIsPricedOrPaid() {
        List<String> purchaseEvents = new ArrayList<>();
        GooglePayManager2 manager = new GooglePayManager2(RuntimeEnvironment.getApplication(), new PurchaseListener() {
            @Override
            public void onPurchasesUpdated(List<? extends Purchase> purchases) {
                purchaseEvents.add("paid");
            }

            @Override
            public void onUserCancel() {
                purchaseEvents.add("cancel");
            }

            @Override
            public void onError(int code) {
                purchaseEvents.add("error " + code);
            }
        });
        List<ArrayList<GooglePlayInfo>> answers = new ArrayList<>();
        // The listener adds each answer to the list, so a null answer still counts as one.
        ProductListener productListener = answers::add;
        manager.setProductListener(productListener);

        manager.startConnection("inapp", Collections.singletonList("cloud_30_days"));
        // The setup's answer is delivered through the main looper; idling it lets the answer
        // arrive before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("the setup answers once", 1, answers.size());
        assertNull("no product details without the Play service", answers.get(0));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A billing flow for the same product with an order id must not lead to any purchase
        // callback.
        manager.launchBillingFlow(activity, "order-1", "cloud_30_days");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("no purchase outcome, least of all a paid one: " + purchaseEvents, purchaseEvents.isEmpty());
        // Ends the connection the test opened.
        manager.endConnection();
    }
}
