/*
 * Runs the sign-in path from the launcher. AdvertisingActivity is set up and the main Looper
 * advanced four seconds, after which it must have started MainLoginActivity. A fresh account is
 * registered through the SDK and logged out again. The login screen is then driven through its
 * checks in order: empty account, empty password, wrong password, and finally the right password,
 * which must start CareMainActivity. Toasts.latest supplies the message for each check; the last
 * two steps are awaited because their answers come back asynchronously.
 */
package com.torrelia.care.viewer.prologin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.ad.AdvertisingActivity;
import com.torrelia.care.viewer.main.CareMainActivity;
import com.torrelia.care.viewer.main.CareViewerApplication;
import com.evlevio.smarthome.viewer.business.impl.Outbox;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import standin.Await;
import standin.StandIns;
import standin.Toasts;

/** From the launcher, logged out, the login screen checks its fields and logs the account in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CareViewerApplication.class)
public class LoginJobTest {

    /** The launcher reaches Retrofit: its callbacks go to the main Looper, as on a device, for this and later tests. */
    @BeforeClass
    public static void onDevice() throws Exception {
        StandIns.retrofitCallbacksOnMainLooper();
    }

    @Test
    public void theLoginScreenChecksItsFieldsAndOpensTheMainScreen() throws Exception {
        Outbox.resetCloud();
        // the launcher starts the SDK and, with no one logged in, opens the login screen
        AdvertisingActivity launch = Robolectric.buildActivity(AdvertisingActivity.class).setup().get();
        // Four seconds of simulated time lets the launcher's delayed work run, so its next started
        // activity can be checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(MainLoginActivity.class.getName(), next.getComponent().getClassName());
        String email = account("secret-1");

        MainLoginActivity page = Robolectric.buildActivity(MainLoginActivity.class, next).setup().get();
        EditText account = page.findViewById(R.id.account_edit);
        EditText password = page.findViewById(R.id.password_edit);
        View login = page.findViewById(R.id.login_btn);

        // Both fields are empty at this point, so the account check is the one that answers. Each
        // later click fills one more field to reach the next check.
        login.performClick();
        assertEquals(page.getString(R.string.login_account_empty_tips), Toasts.latest());
        account.setText(email);
        login.performClick();
        assertEquals(page.getString(R.string.login_password_empty_tips), Toasts.latest());
        password.setText("secret-2");
        login.performClick();
        String refused = page.getString(R.string.login_failed_password_error);
        // The refusal comes back from the cloud asynchronously. Unlike the two field checks, it is
        // therefore polled rather than asserted at once.
        Await.until("the refusal", () -> refused.equals(Toasts.latest()));

        password.setText("secret-1");
        login.performClick();
        Await.until("the main screen", () -> {
            // peekNextStartedActivity leaves the intent queued, so repeated polls keep seeing it
            // once it has been started.
            Intent started = shadowOf(page).peekNextStartedActivity();
            return started != null && CareMainActivity.class.getName().equals(started.getComponent().getClassName());
        });
    }

    /** An account on the stand-in cloud, registered as the register screen would and then logged out. */
    private static String account(String secret) throws InterruptedException {
        String email = UUID.randomUUID() + "@example.com";
        AtomicBoolean done = new AtomicBoolean();
        // The email is random per run, so registration never collides with an account from an
        // earlier run. An error is raised from the callback and leaves `done` false, so a failed
        // registration never counts as success.
        ZJViewerSdk.getInstance().getUserInstance().registerByEmail(email, secret, new IResultCallback() {
            @Override
            public void onSuccess() {
                done.set(true);
            }

            @Override
            public void onError(int errorCode) {
                throw new AssertionError("error " + errorCode);
            }
        });
        Await.until("registration", done::get);
        // Logging out leaves no session behind, so the login screen must sign the account in
        // itself.
        ZJViewerSdk.getInstance().getUserInstance().logout();
        return email;
    }
}
