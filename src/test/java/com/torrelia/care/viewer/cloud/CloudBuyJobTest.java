package com.torrelia.care.viewer.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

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

/** Job 55: a cloud package bought on the settings' cloud page is ordered at the order server and stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class CloudBuyJobTest extends WithWebStandIn {
    private static final String CAMERA = "SIMCAM000001";
    @Test
    public void aPackageBoughtOnThePageIsOrderedUnpaid() throws Exception {
        BoundCamera.bind("buyer@example.org", CAMERA);
        String uid = ZJViewerSdk.getInstance().getUserInstance().getUserId();
        // what the settings' "open cloud" row hands the page
        Intent intent = new Intent()
                .putExtra("deviceId", CAMERA)
                .putExtra("source_page", "外置设置菜单")
                .putExtra("web_url", ApiUrls.getCloudPurchaseUrl(uid, "1.0.4", CAMERA, "3070000"))
                .putExtra("purchase_page_type", "purchase_page_type_cloud");
        CloudBuyActivity page = Robolectric.buildActivity(CloudBuyActivity_.class, intent).setup().get();
        WebView view = page.findViewById(R.id.cloud_buy_webview);

        String poid = PurchasePage.buyFirst(view, PurchasePage.shown(view, web.httpsBase()), "google");
        Await.until("the order", () -> !web.orderNumbers(uid).isEmpty());
        String order = web.orderNumbers(uid).get(0);
        Await.until("the payment's answer", () -> !web.busy(500));
        assertFalse(web.isPaid(order));
        assertEquals(List.of(), web.packagesOf(CAMERA));
    }
}
