/*
 * Drives cloud purchases through the SDK purchase API and checks both the callback results and the
 * order server's records held by web. Each helper turns one asynchronous SDK call into a string,
 * either the success value or "error <code>". It does this by setting an AtomicReference from
 * whichever callback fires and waiting with Await.until until that reference is set. Both tests
 * log in first and then bind a purchase object to one device id, so that device's orders and
 * packages can be read back from the server.
 */
package app.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.purchase.IZJViewerPurchase;
import com.evlevio.smarthome.viewer.api.purchase.bean.PayInfoBean;
import com.evlevio.smarthome.viewer.api.purchase.callback.IGetPurchaseFreeCountCallback;
import com.evlevio.smarthome.viewer.api.purchase.callback.IPurchaseFreePackageCallback;
import com.evlevio.smarthome.viewer.api.purchase.callback.ISubOrderCallback;
import com.evlevio.smarthome.viewer.api.purchase.callback.IVerifyOrderCallback;
import com.evlevio.smarthome.viewer.api.purchase.impl.bean.SubRespBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import standin.Await;
import standin.WithWebStandIn;
import standin.Cloud;

/** A cloud purchase through the SDK's purchase API (PurchaseImpl), on the vendor's order server (the web stand-in). */
@RunWith(RobolectricTestRunner.class)
public class CloudPurchaseTest extends WithWebStandIn {
    /** jobs.md §4 (PurchaseImpl.verifyOrder): an order counts as paid only once its payment host confirms it. */
    @Test
    public void anOrderIsVerifiedOnlyOnceItsPaymentIsConfirmed() throws Exception {
        Cloud.logIn();
        IZJViewerPurchase purchase = purchaseFor("SIMCAM000001");
        AtomicReference<String> orderno = new AtomicReference<>();
        // Either callback sets orderno, so the wait below also ends when the order fails.
        purchase.subNewOrder(new Gson().fromJson("{\"poid\":\"3\",\"platform\":\"google\"}", PayInfoBean.class),
                new ISubOrderCallback() {
                    @Override
                    public void onSubSuccess(SubRespBean.DataBean order) {
                        orderno.set(order.getOrderno());
                    }

                    @Override
                    public void onError(int code, String msg) {
                        orderno.set("error " + code);
                    }
                });
        Await.until("the order", () -> orderno.get() != null);
        // The server holds exactly one order for the signed-in user, the one just made.
        assertEquals(List.of(orderno.get()), web.orderNumbers(ZJViewerSdk.getInstance().getUserInstance().getUserId()));

        // Verifying before the payment is confirmed fails with code 1004, and the order stays
        // unpaid.
        assertEquals("error 1004", verify(purchase, "play-token-1"));
        assertFalse(web.isPaid(orderno.get()));
        // Records on the server a google payment with the same token and order number, after which
        // the same verify call succeeds.
        web.confirmPayment("google", "play-token-1", orderno.get());
        assertEquals("verified", verify(purchase, "play-token-1"));
        // Once verified, the order puts product "3" on the device.
        assertEquals(List.of("3"), web.packagesOf("SIMCAM000001"));
    }

    /** PurchaseImpl's free packages: the device takes its free package once, then has none left. */
    @Test
    public void aDeviceTakesItsFreePackageOnce() throws Exception {
        Cloud.logIn();
        IZJViewerPurchase purchase = purchaseFor("SIMCAM000002");
        // A fresh device starts with one free package to take.
        assertEquals("1", freeCount(purchase));
        assertEquals("7-day event recording, 1 month", takeFree(purchase, "2"));
        assertEquals("0", freeCount(purchase));
        // Taking the same package again fails with code 1006, and the server lists "2" only once.
        assertEquals("error 1006", takeFree(purchase, "2"));
        assertEquals(List.of("2"), web.packagesOf("SIMCAM000002"));
    }

    private static IZJViewerPurchase purchaseFor(String deviceId) {
        // A new instance for each device; init must bind the application context and device id
        // before any purchase call.
        IZJViewerPurchase purchase = ZJViewerSdk.getInstance().newPurchaseInstance();
        purchase.init(RuntimeEnvironment.getApplication(), deviceId);
        return purchase;
    }

    private static String verify(IZJViewerPurchase purchase, String payCode) throws InterruptedException {
        // A null value means no callback yet, so each callback setting a non-null string lets the
        // wait end on errors too.
        AtomicReference<String> result = new AtomicReference<>();
        purchase.verifyOrder(payCode, new IVerifyOrderCallback() {
            @Override
            public void onVerifySuccess() {
                result.set("verified");
            }

            @Override
            public void onError(int code, String msg) {
                result.set("error " + code);
            }
        });
        Await.until("the verification", () -> result.get() != null);
        return result.get();
    }

    private static String freeCount(IZJViewerPurchase purchase) throws InterruptedException {
        AtomicReference<String> result = new AtomicReference<>();
        purchase.purchaseFreePackageCount(new IGetPurchaseFreeCountCallback() {
            @Override
            public void onGetCount(int count) {
                // The count becomes a string so it compares with "1" and "0" like the other
                // results.
                result.set(String.valueOf(count));
            }

            @Override
            public void onError(int code, String msg) {
                result.set("error " + code);
            }
        });
        Await.until("the count", () -> result.get() != null);
        return result.get();
    }

    private static String takeFree(IZJViewerPurchase purchase, String poid) throws InterruptedException {
        AtomicReference<String> result = new AtomicReference<>();
        purchase.purchaseFreePackage(poid, new IPurchaseFreePackageCallback() {
            @Override
            public void onPurchaseSuccess(String startTime, String endTime, String name) {
                // Only the package name is kept; the start and end times go unchecked.
                result.set(name);
            }

            @Override
            public void onError(int code, String msg) {
                result.set("error " + code);
            }
        });
        Await.until("the free package", () -> result.get() != null);
        return result.get();
    }
}
