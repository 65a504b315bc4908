package standin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.JsPromptResult;
import android.webkit.WebView;

import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * What a person does on a purchase page the app shows (WebViews load nothing under Robolectric): the
 * page the WebView was pointed at is fetched from the web stand-in, and a package's pay button is
 * pressed, which calls the app's bridge as the page's script does (prompt("https://jsbridge/ID/METHOD?JSON")).
 */
public final class PurchasePage {
    private PurchasePage() {
    }

    /** The page the WebView shows, as the server serves it; it must come from the stand-in at base. */
    public static String shown(WebView view, String base) throws IOException {
        String url = shadowOf(view).getLastLoadedUrl();
        assertTrue(url, url != null && url.startsWith(base));
        return Http.get(url);
    }

    /** Presses the first package's button for the platform (alipay, weixin, paypal, google); returns its poid. */
    public static String buyFirst(WebView view, String page, String platform) throws Exception {
        return buyFirst(view, page, platform, "");
    }

    /** The same, with what the person typed or chose on the page too (JSON members, e.g. a 4G SIM's "phoneNo", a chosen "did"). */
    public static String buyFirst(WebView view, String page, String platform, String typed) throws Exception {
        Matcher button = Pattern.compile("bridge\\('([^']*)','(\\w+)',\\{poid:'([^']*)',did:(?:'([^']*)'|dev\\.value),price:'([^']*)',"
                + "currency_symbol:'([^']*)',platform:'" + platform + "',google_key:'([^']*)'").matcher(page);
        assertTrue("no " + platform + " button on the page", button.find());
        String json = String.format("{\"poid\":\"%s\",%s\"price\":\"%s\",\"currency_symbol\":\"%s\","
                        + "\"platform\":\"%s\",\"google_key\":\"%s\",\"show_url\":\"%s\"%s}", button.group(3),
                button.group(4) == null ? "" : "\"did\":\"" + button.group(4) + "\",", button.group(5), button.group(6), platform,
                button.group(7), shadowOf(view).getLastLoadedUrl(), typed.isEmpty() ? "" : "," + typed);
        call(view, button.group(1), button.group(2), json);
        return button.group(3);
    }

    /** A call of the page's script to the app's bridge: function id, method, JSON argument. */
    public static void call(WebView view, String id, String method, String json) throws Exception {
        Class<?> receiver = Class.forName("android.webkit.JsResult$ResultReceiver");
        JsPromptResult result = ReflectionHelpers.callConstructor(JsPromptResult.class, ClassParameter.from(receiver,
                Proxy.newProxyInstance(receiver.getClassLoader(), new Class<?>[]{receiver}, (p, m, a) -> null)));
        shadowOf(view).getWebChromeClient().onJsPrompt(view, shadowOf(view).getLastLoadedUrl(),
                "https://jsbridge/" + id + "/" + method + "?" + json, "", result);
    }
}
