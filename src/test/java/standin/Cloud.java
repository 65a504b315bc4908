package standin;

import static org.junit.Assert.assertTrue;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.callback.IResultCallback;

import org.robolectric.RuntimeEnvironment;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import app.constant.ApiUrls;

/** The vendor cloud as the app meets it (the camera engine's stand-in), set up as HmSdkHelper does. */
public final class Cloud {
    private Cloud() {
    }

    /** Starts the SDK on the app's hosts and signs a new account in; returns its token. */
    public static String logIn() throws InterruptedException {
        return logIn(UUID.randomUUID() + "@example.com");
    }

    /** Starts the SDK on the app's hosts and signs a new account of this address in; returns its token. */
    public static String logIn(String email) throws InterruptedException {
        ZJViewerSdk sdk = ZJViewerSdk.getInstance();
        assertTrue(sdk.initWithHost(RuntimeEnvironment.getApplication(), "YOUR_ZJ_APP_ID", "YOUR_ZJ_APP_KEY",
                ApiUrls.getWebDomain(), ApiUrls.getWebBaseUrl()));
        sdk.getUserInstance().logout();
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
