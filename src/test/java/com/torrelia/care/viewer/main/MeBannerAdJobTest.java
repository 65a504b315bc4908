/*
 * Checks the Me tab against the ad and points endpoints of the test web server `web`, inherited
 * from WithWebStandIn. The first test binds an account and posts a sign-in for the user's id so
 * the server holds points for that user. It then starts the main screen and waits until
 * AdvertisingManager returns ads for the "pro_Android_cn_Me" slot before opening the Me tab.
 * Finally it reads the banner's tag for its image and click URLs, and waits for the points text.
 * The second test only requires that initAdSdk("launch") returns without throwing.
 */
package com.torrelia.care.viewer.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.ad.AdBannerManager;
import com.torrelia.carepro.model.ImageTitleBean;
import com.torrelia.framwork.manager.AdvertisingManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import standin.Await;
import standin.WithWebStandIn;

/** The main screen asks the vendor's ad server (the web stand-in) for its ads; the Me tab shows its banner and the user's points. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CareViewerApplication.class)
public class MeBannerAdJobTest extends WithWebStandIn {
    @Test
    public void theMeTabShowsTheAdServersBannerAndTheUsersPoints() throws Exception {
        BoundCamera.bind("lina@example.org", "SIMCAM000001");
        String uid = ZJViewerSdk.getInstance().getUserInstance().getUserId();
        signInOnThePointsPage(uid);
        CareMainActivity screen = Robolectric.buildActivity(CareMainActivity.class).setup().get();
        // The ads arrive asynchronously after setup. The poll repeats loadAdImages until the Me
        // slot's list is non-empty, so the tab is opened only once ads are there.
        Await.until("the ads", () -> !AdvertisingManager.Companion.getInstance()
                .loadAdImages(screen, "pro_Android_cn_Me").isEmpty());

        screen.findViewById(R.id.user_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup banner = screen.findViewById(R.id.other_ad_layout2);
        assertEquals(1, banner.getChildCount());
        ImageTitleBean shown = (ImageTitleBean) banner.getTag();
        assertEquals(web.httpsBase() + "wap/advert/img/points.png", shown.getImageUrl());
        assertEquals(web.httpsBase() + "wap/advert/index.html", shown.getClickUrl());

        // the heart-drill points the ad server keeps for the user
        TextView points = screen.findViewById(R.id.sign_integral_tv);
        // The expected value is the server's record for this uid. The later assertNotEquals rules
        // out "0", which a contains check could match too easily, so the sign-in must really have
        // granted points.
        String expected = String.valueOf(web.points(uid));
        Await.until("the points", () -> points.getText().toString().contains(expected));
        assertNotEquals("0", expected);
    }

    @Test
    public void anAdChannelStartsOnAFreshInstallWithNoLaunchAdStored() {
        AdBannerManager.INSTANCE.initAdSdk("launch");
    }

    /** The daily sign-in a person does on the points page (a form post). */
    private static void signInOnThePointsPage(String uid) throws Exception {
        // Posts to the plain-HTTP base, while the app's ad URLs are checked against the https
        // base. The 200 check ensures the sign-in is recorded before the screen starts.
        HttpURLConnection post = (HttpURLConnection) new URL(web.httpBase() + "wap/advert/signin").openConnection();
        post.setDoOutput(true);
        post.getOutputStream().write(("uid=" + uid).getBytes(StandardCharsets.UTF_8));
        assertEquals(200, post.getResponseCode());
        post.disconnect();
    }
}
