/*
 * Walks from the main screen's Me tab to the voice assistant entry, follows the started intent
 * into OtherWebPageActivity, and reads the page it loads. The page's button is not pressed in a
 * browser. Instead, a regex pulls the bridge callback name and the authorize URL out of the page
 * script, and the test hands the web chrome client the same jsbridge prompt that script would
 * send. The resulting VIEW intent must carry that URL. The test then fetches the URL, takes the
 * allow link from the reply, delivers it as a new intent to the same controller, and waits until
 * the account's token is linked.
 */
package com.torrelia.care.viewer.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.BoundCamera;
import com.torrelia.care.viewer.main.CareMainActivity;
import com.torrelia.care.viewer.main.CareViewerApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Proxy;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.Await;
import standin.Http;
import standin.WithWebStandIn;
import standin.PurchasePage;

/** Me → voice assistant: the vendor's page for the account; linking goes through the assistant's sign-in and back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CareViewerApplication.class)
public class VoiceAssistantJobTest extends WithWebStandIn {
    @Test
    public void linkingThroughTheAssistantsSignInLinksTheAccount() throws Exception {
        BoundCamera.bind("tara@example.org", "SIMCAM000001");
        Application app = RuntimeEnvironment.getApplication();
        CareMainActivity screen = Robolectric.buildActivity(CareMainActivity.class).setup().get();
        screen.findViewById(R.id.user_layout).performClick();
        // Idling the main looper lets the Me tab's work settle; clearing the recorded intents
        // afterwards means the next one read comes from the voice assistant click.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).clearNextStartedActivities();
        screen.findViewById(R.id.voice_assistant_layout).performClick();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(OtherWebPageActivity.class.getName(), opened.getComponent().getClassName());
        // Kept as a controller so the sign-in's return can later be delivered to this same
        // instance with newIntent.
        ActivityController<OtherWebPageActivity> controller = Robolectric.buildActivity(OtherWebPageActivity.class, opened).setup();
        OtherWebPageActivity page = controller.get();
        WebView view = page.findViewById(R.id.cloud_buy_webview);
        String shown = PurchasePage.shown(view, web.httpsBase());
        assertTrue(shown, shown.contains("Alexa: not linked"));

        // the page's button calls the app's bridge, as its script does
        Matcher link = Pattern.compile("bridge\\('(\\w+)','startVoiceAssistant',\\{url:'([^']*)'").matcher(shown);
        // Group 1 is the bridge callback name, group 2 the URL between single quotes; both are
        // needed to rebuild the prompt below.
        assertTrue(link.find());
        // JsPromptResult needs a JsResult.ResultReceiver, which is loaded by name and satisfied by
        // a proxy whose every method returns null, since the test never reads the prompt's answer.
        Class<?> receiver = Class.forName("android.webkit.JsResult$ResultReceiver");
        JsPromptResult result = ReflectionHelpers.callConstructor(JsPromptResult.class, ClassParameter.from(receiver,
                Proxy.newProxyInstance(receiver.getClassLoader(), new Class<?>[]{receiver}, (p, m, a) -> null)));
        shadowOf(view).getWebChromeClient().onJsPrompt(view, shadowOf(view).getLastLoadedUrl(), "https://jsbridge/"
                + link.group(1) + "/startVoiceAssistant?{\"url\":\"" + link.group(2) + "\",\"assistantName\":\"Alexa\"}", "", result);

        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(link.group(2), browser.getDataString());
        // The link must point at the alexa/authorize path on the same server, so the fetch below
        // reaches the test's own sign-in page.
        assertTrue(link.group(2).startsWith(web.httpsBase() + "alexa/authorize"));

        // the person allows on the assistant's page, which sends its code back to the voice page's link
        Matcher allow = Pattern.compile("href=\"([^\"]*)\"").matcher(Http.get(link.group(2)));
        // The first href in the fetched authorize page is taken as the allow link that carries the
        // code back.
        assertTrue(allow.find());
        // HTML attributes escape & as &amp;, so unescaping restores the query separators before
        // the Uri is parsed.
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse(allow.group(1).replace("&amp;", "&")));
        // Resolving through the package manager checks that the manifest routes this link to
        // OtherWebPageActivity, as it would be routed when a browser opens it.
        assertEquals(OtherWebPageActivity.class.getName(), app.getPackageManager().resolveActivity(back, 0).activityInfo.name);
        controller.newIntent(back);
        String token = ZJViewerSdk.getInstance().getUserInstance().getUserToken();
        // The link is confirmed on the server side by the signed-in user's token rather than by
        // anything the page shows.
        Await.until("the link", () -> web.isVoiceLinked(token));
    }
}
