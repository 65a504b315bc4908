package com.torrelia.framwork.manager;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.torrelia.carepro.model.ImageTitleBean;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.Await;
import standin.StandIns;
import standin.web.WebStandIn;

/** Job 59: the app's own ad requests, answered by the vendor's ad server (the web stand-in). */
@RunWith(RobolectricTestRunner.class)
public class AdRequestTest {
    private static WebStandIn web;

    @BeforeClass
    public static void startWeb() throws Exception {
        web = WebStandIn.start();
        StandIns.retrofitCallbacksOnMainLooper();
    }

    @AfterClass
    public static void stopWeb() {
        web.close();
    }

    @Test
    public void theMePageBannerIsTheOneTheAdServerSchedules() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AdvertisingManager ads = AdvertisingManager.Companion.getInstance();
        ads.loadAdvertising(app, "", "pro_Android_en_Me_banner4,pro_Android_en_list_banner", "YOUR_AD_APP_KEY", "YOUR_AD_APP_SECRET");
        Await.until("the Me page banner", () -> !ads.loadAdImages(app, "pro_Android_en_Me_banner4").isEmpty());

        List<ImageTitleBean> banner = ads.loadAdImages(app, "pro_Android_en_Me_banner4");
        assertEquals(1, banner.size());
        assertEquals("zzy", banner.get(0).getAdsource());
        assertEquals(web.httpsBase() + "wap/advert/img/points.png", banner.get(0).getImageUrl());
        assertEquals(web.httpsBase() + "wap/advert/index.html", banner.get(0).getClickUrl());
        assertEquals("AdMob", ads.loadAdImages(app, "pro_Android_en_list_banner").get(0).getAdsource());
    }
}
