package com.torrelia.framwork.activity.alexa;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.torrelia.framwork.databinding.CareViewerproLinkAmazonBinding;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.constant.ApiUrls;
import standin.Await;
import standin.Http;
import standin.StandIns;
import standin.web.WebStandIn;

/** Job 54: linking the account to a voice assistant, on the vendor web server (the web stand-in). */
@RunWith(RobolectricTestRunner.class)
public class VoiceAssistantLinkTest {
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
    public void allowingTheAssistantsCodeLinksTheAccountOnce() throws Exception {
        String token = logIn();
        // the assistant's sign-in page, as the browser shows it, hands its code back in the app link
        Matcher link = Pattern.compile("href=\"([^\"]*/applink/[^\"]*)\"").matcher(Http.get(web.httpsBase() + "alexa/authorize?state=s1"));
        assertTrue(link.find());
        Uri appLink = Uri.parse(link.group(1));

        AlexaGemagtigActivity page = allow(appLink);
        Await.until("the link", page::isFinishing);
        assertTrue(web.isVoiceLinked(token));

        // the code is good once: another account can't link with it, and its page stays
        String other = logIn();
        AlexaGemagtigActivity again = allow(appLink);
        Await.until("the answer", () -> web.hits("alexa/linkAlexaAccount") == 2);
        assertFalse(again.isFinishing());
        assertFalse(web.isVoiceLinked(other));
    }

    private static AlexaGemagtigActivity allow(Uri appLink) {
        AlexaGemagtigActivity page = Robolectric.buildActivity(AlexaGemagtigActivity.class,
                new Intent(Intent.ACTION_VIEW, appLink)).setup().get();
        View root = ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        CareViewerproLinkAmazonBinding binding = DataBindingUtil.getBinding(root);
        binding.actionButton.performClick();
        return page;
    }

    /** Signs a new account in on the cloud (the camera engine's stand-in), as the login screen does. */
    private static String logIn() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        ZJViewerSdk sdk = ZJViewerSdk.getInstance();
        assertTrue(sdk.initWithHost(app, "YOUR_ZJ_APP_ID", "YOUR_ZJ_APP_KEY", ApiUrls.getWebDomain(), ApiUrls.getWebBaseUrl()));
        sdk.getUserInstance().logout();
        String email = UUID.randomUUID() + "@example.com";
        AtomicInteger done = new AtomicInteger();
        sdk.getUserInstance().registerByEmail(email, "secret-1", counting(done));
        Await.until("registration", () -> done.get() == 1);
        sdk.getUserInstance().loginByEmail(email, "secret-1", counting(done));
        Await.until("login", () -> done.get() == 2);
        assertTrue(sdk.getUserInstance().isLogin());
        return sdk.getUserInstance().getUserToken();
    }

    private static IResultCallback counting(AtomicInteger done) {
        return new IResultCallback() {
            @Override
            public void onSuccess() {
                done.incrementAndGet();
            }

            @Override
            public void onError(int errorCode) {
                throw new AssertionError("error " + errorCode);
            }
        };
    }
}
