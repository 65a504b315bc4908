package com.torrelia.care.viewer.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.torrelia.care.viewer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.constant.ApiUrls;
import standin.Await;
import standin.Cloud;
import standin.WithWebStandIn;
import standin.PurchasePage;

/** 4G data bought on Me → data recharge is ordered at the order server and stays unpaid; the page's data usage leads on to the top-up history. */
@RunWith(RobolectricTestRunner.class)
public class GPRSWebViewJobTest extends WithWebStandIn {
    @Test
    public void dataBoughtOnThePageIsOrderedUnpaid() throws Exception {
        Cloud.logIn();
        String uid = ZJViewerSdk.getInstance().getUserInstance().getUserId();
        // what Me → data recharge hands the page
        Intent intent = new Intent()
                .putExtra("web_url", ApiUrls.getUserCharge4GUrl())
                .putExtra("title", "4G")
                .putExtra("phone_number", "1364165454654449885")
                .putExtra("deviceId", "");
        GPRSWebViewActivity page = Robolectric.buildActivity(GPRSWebViewActivity.class, intent).setup().get();
        WebView view = page.findViewById(R.id.webview);

        // the SIM the data is for, as typed on the page
        String shown = PurchasePage.shown(view, web.httpsBase());
        PurchasePage.buyFirst(view, shown, "google", "\"phoneNo\":\"89860000000000000001\"");
        Await.until("the order", () -> !web.orderNumbers(uid).isEmpty());
        Await.until("the payment's answer", () -> !web.busy(500));
        assertFalse(web.isPaid(web.orderNumbers(uid).get(0)));

        // the page's "Data usage" opens the usage page, which shows its top-up history button: the traffic query
        Matcher details = Pattern.compile("bridge\\('(\\w+)','toFlowDetails',\\{\\}\\)").matcher(shown);
        assertTrue(shown, details.find());
        PurchasePage.call(view, details.group(1), "toFlowDetails", "{}");
        QueryFlowActivity flow = Robolectric.buildActivity(QueryFlowActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        WebView usageView = flow.findViewById(R.id.webview);
        Matcher icon = Pattern.compile("bridge\\('(\\w+)','toFlowDetails',\\{icon:'1'\\}\\)").matcher(PurchasePage.shown(usageView, web.httpsBase()));
        assertTrue(icon.find());
        PurchasePage.call(usageView, icon.group(1), "toFlowDetails", "{\"icon\":\"1\"}");
        flow.findViewById(R.id.purchase_history).performClick();
        assertEquals(QueryTrafficActivity.class.getName(), shadowOf(flow).getNextStartedActivity().getComponent().getClassName());
    }
}
