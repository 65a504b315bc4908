/*
 * Registers a new e-mail account from the login screen through RegisterMainActivity and its
 * EmailRegisterFragment. The test resets Outbox and initialises the SDK with the app's URLs first.
 * A name without a domain must raise the invalid-address toast. The real address is then typed, a
 * verification code is taken from Outbox if the form shows that field, a password is set and the
 * form is submitted. The test passes once CareMainActivity has been started, the user is logged in
 * and the login screen is finishing. emailPage finds the fragment among the activity's fragments.
 */
package com.torrelia.care.viewer.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.business.impl.Outbox;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.CareMainActivity;
import com.torrelia.care.viewer.main.CareViewerApplication;
import com.torrelia.care.viewer.prologin.MainLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.constant.ApiUrls;
import standin.Await;
import standin.Toasts;

/** From the login screen, an e-mail account is registered and logged in; an address without a domain is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CareViewerApplication.class)
public class RegisterJobTest {

    @Test
    public void anEmailAccountIsRegisteredAndOpensTheMainScreen() throws Exception {
        // Resetting Outbox clears earlier state so this address registers as new; initWithHost
        // must return true before any screen uses the SDK.
        Outbox.resetCloud();
        assertTrue(ZJViewerSdk.getInstance().initWithHost(RuntimeEnvironment.getApplication(), "YOUR_ZJ_APP_ID",
                "YOUR_ZJ_APP_KEY", ApiUrls.getWebDomain(), ApiUrls.getWebBaseUrl()));
        MainLoginActivity login = Robolectric.buildActivity(MainLoginActivity.class).setup().get();
        login.findViewById(R.id.register_tv).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterMainActivity.class.getName(), next.getComponent().getClassName());

        RegisterMainActivity page = Robolectric.buildActivity(RegisterMainActivity.class, next).setup().get();
        // requireView throws if the fragment has no view yet, so the fragment must be created
        // during the activity's setup.
        View form = emailPage(page).requireView();
        String email = "nadia@example.org";
        // an address without its domain is refused before anything is sent
        ((EditText) form.findViewById(R.id.account_edit)).setText("nadia");
        form.findViewById(R.id.register_btn).performClick();
        assertEquals(page.getString(R.string.register_email_invalid_tips), Toasts.latest());
        ((EditText) form.findViewById(R.id.account_edit)).setText(email);
        // The code row is handled only when it is visible, so the test passes whether or not the
        // form asks for a code.
        if (form.findViewById(R.id.verify_code_layout).getVisibility() == View.VISIBLE) {
            form.findViewById(R.id.send_verify_code).performClick();
            // Outbox.lastCode stays null until a code has been sent to this address.
            Await.until("the code", () -> Outbox.lastCode(email) != null);
            ((EditText) form.findViewById(R.id.verify_code_edit)).setText(Outbox.lastCode(email));
        }
        ((EditText) form.findViewById(R.id.password_edit)).setText("secret-1");
        form.findViewById(R.id.register_btn).performClick();

        Await.until("the main screen", () -> {
            // peek leaves the intent queued, so the condition can be checked many times without
            // using it up; null is handled until something starts.
            Intent started = shadowOf(page).peekNextStartedActivity();
            return started != null && CareMainActivity.class.getName().equals(started.getComponent().getClassName());
        });
        assertTrue(ZJViewerSdk.getInstance().getUserInstance().isLogin());
        // Registration must also finish the login screen that started the flow.
        assertTrue(login.isFinishing());
    }

    private static EmailRegisterFragment emailPage(RegisterMainActivity page) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof EmailRegisterFragment) {
                return (EmailRegisterFragment) f;
            }
        }
        // Failing here, rather than returning null, turns a missing fragment into this message
        // instead of a NullPointerException at requireView.
        throw new AssertionError("no e-mail page");
    }
}
