package com.torrelia.care.viewer.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.BoundCamera;
import com.torrelia.care.viewer.main.CareMainActivity;
import com.torrelia.care.viewer.main.CareViewerApplication;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Proxy;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.PurchasePage;
import standin.web.WebStandIn;

/** Job 54: Me → voice assistant shows the vendor's page for the account; its link button opens the assistant's sign-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CareViewerApplication.class)
public class VoiceAssistantJobTest {
    private static WebStandIn web;

    @BeforeClass
    public static void startWeb() throws Exception {
        web = WebStandIn.start();
    }

    @AfterClass
    public static void stopWeb() {
        web.close();
    }

    @Test
    public void theLinkButtonOpensTheAssistantsSignIn() throws Exception {
        BoundCamera.bind("tara@example.org", "SIMCAM000001");
        Application app = RuntimeEnvironment.getApplication();
        CareMainActivity screen = Robolectric.buildActivity(CareMainActivity.class).setup().get();
        screen.findViewById(R.id.user_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).clearNextStartedActivities();
        screen.findViewById(R.id.voice_assistant_layout).performClick();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(OtherWebPageActivity.class.getName(), opened.getComponent().getClassName());
        OtherWebPageActivity page = Robolectric.buildActivity(OtherWebPageActivity.class, opened).setup().get();
        WebView view = page.findViewById(R.id.cloud_buy_webview);
        String shown = PurchasePage.shown(view, web.httpsBase());
        assertTrue(shown, shown.contains("Alexa: not linked"));

        // the page's button calls the app's bridge, as its script does
        Matcher link = Pattern.compile("bridge\\('(\\w+)','startVoiceAssistant',\\{url:'([^']*)'").matcher(shown);
        assertTrue(link.find());
        Class<?> receiver = Class.forName("android.webkit.JsResult$ResultReceiver");
        JsPromptResult result = ReflectionHelpers.callConstructor(JsPromptResult.class, ClassParameter.from(receiver,
                Proxy.newProxyInstance(receiver.getClassLoader(), new Class<?>[]{receiver}, (p, m, a) -> null)));
        shadowOf(view).getWebChromeClient().onJsPrompt(view, shadowOf(view).getLastLoadedUrl(), "https://jsbridge/"
                + link.group(1) + "/startVoiceAssistant?{\"url\":\"" + link.group(2) + "\",\"assistantName\":\"Alexa\"}", "", result);

        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(link.group(2), browser.getDataString());
        assertTrue(link.group(2).startsWith(web.httpsBase() + "alexa/authorize"));
    }
}
