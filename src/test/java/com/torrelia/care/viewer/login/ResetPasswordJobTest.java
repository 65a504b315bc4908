/*
 * Covers the forgotten-password flow of ResetPwdMainActivity and its e-mail step,
 * ResetPwdByEmailFragment. The first test binds a camera to an address, logs out, and carries the
 * address from the login field into the reset page. There an unknown address must be refused; the
 * test then sends a code, reads it from Outbox, sets a new password and proves it by logging in
 * with that password. The second test opens the reset page directly for a signed-in account,
 * deletes the account before confirming, destroys the page, and still expects the failure toast
 * with ACCOUNT_NOT_EXIST's code. emailStep returns null while the step is absent, which the waits
 * rely on.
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
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.BoundCamera;
import com.torrelia.care.viewer.main.CareViewerApplication;
import com.torrelia.care.viewer.prologin.MainLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import standin.Await;
import standin.Cloud;
import standin.Toasts;

/** From the login screen, a forgotten password is replaced with the code sent to the account; an unknown account is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CareViewerApplication.class)
public class ResetPasswordJobTest {

    @Test
    public void theCodeSentToTheAccountSetsANewPassword() throws Exception {
        String email = "omar@example.org";
        BoundCamera.bind(email, "SIMCAM000001");
        // bind leaves the account signed in; logging out returns the app to the state that the
        // forgotten-password path starts from.
        ZJViewerSdk.getInstance().getUserInstance().logout();
        MainLoginActivity login = Robolectric.buildActivity(MainLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.account_edit)).setText(email);
        login.findViewById(R.id.forget_pwd_tv).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        // The address typed into the login field goes along with this intent; the second test
        // passes the same value directly as the "account" extra.
        assertEquals(ResetPwdMainActivity.class.getName(), next.getComponent().getClassName());

        ResetPwdMainActivity page = Robolectric.buildActivity(ResetPwdMainActivity.class, next).setup().get();
        // an address the cloud doesn't know is refused
        EditText account = page.findViewById(R.id.phone_number_edit);
        account.setText("nobody@example.org");
        page.findViewById(R.id.reset_next_btn).performClick();
        // The expected text is read once, before waiting, because the toast comes only after the
        // cloud answers; each check compares it with the latest toast.
        String unknown = page.getString(R.string.login_failed_invalid_account);
        Await.until("the refusal", () -> unknown.equals(Toasts.latest()));
        account.setText(email);
        page.findViewById(R.id.reset_next_btn).performClick();
        // Both the fragment and its view must exist before requireView below; emailStep is called
        // again inside the check because the fragment may be added between checks.
        Await.until("the account's page", () -> emailStep(page) != null && emailStep(page).getView() != null);
        View step = emailStep(page).requireView();
        step.findViewById(R.id.send_verify_code).performClick();
        // The code is read from Outbox, as if from the account's mailbox; null means nothing has
        // been sent yet.
        Await.until("the code", () -> Outbox.lastCode(email) != null);
        ((EditText) step.findViewById(R.id.verify_code_edit)).setText(Outbox.lastCode(email));
        ((EditText) step.findViewById(R.id.password_edit)).setText("new-secret");
        step.findViewById(R.id.confirm_btn).performClick();
        Await.until("the end of the reset", page::isFinishing);

        // into stores SUCCESS's int value or the error code, so non-null means the login has
        // answered, and only SUCCESS proves the new password works.
        AtomicReference<Integer> code = new AtomicReference<>();
        ZJViewerSdk.getInstance().getUserInstance().loginByEmail(email, "new-secret", BoundCamera.into(code));
        Await.until("the login", () -> code.get() != null);
        assertEquals(ErrorEnum.SUCCESS.intValue(), (int) code.get());
        assertTrue(ZJViewerSdk.getInstance().getUserInstance().isLogin());
    }

    @Test
    public void aFailedResetIsToldAfterThePageIsLeft() throws Exception {
        String email = "lena@example.org";
        // Unlike bind, this only resets Outbox and signs in, so no camera is bound to the account.
        Outbox.resetCloud();
        Cloud.logIn(email);
        // The address comes in the "account" extra, so the login screen is skipped.
        ActivityController<ResetPwdMainActivity> controller = Robolectric.buildActivity(ResetPwdMainActivity.class,
                new Intent().putExtra("account", email)).setup();
        ResetPwdMainActivity page = controller.get();
        page.findViewById(R.id.reset_next_btn).performClick();
        Await.until("the account's page", () -> emailStep(page) != null && emailStep(page).getView() != null);
        View step = emailStep(page).requireView();
        step.findViewById(R.id.send_verify_code).performClick();
        Await.until("the code", () -> Outbox.lastCode(email) != null);
        // the account is deleted elsewhere while the reset is on its way, and the user leaves
        AtomicReference<Integer> deleted = new AtomicReference<>();
        ZJViewerSdk.getInstance().getUserInstance().deleteAccount(BoundCamera.into(deleted));
        // The deletion completes before confirm is pressed, so the reset request goes out for an
        // account that no longer exists.
        Await.until("the deletion", () -> deleted.get() != null);
        ((EditText) step.findViewById(R.id.verify_code_edit)).setText(Outbox.lastCode(email));
        ((EditText) step.findViewById(R.id.password_edit)).setText("new-secret");
        step.findViewById(R.id.confirm_btn).performClick();
        // The page is torn down right after confirming, so the answer arrives after it is gone;
        // the failure toast must still be shown.
        controller.pause().stop().destroy();
        // The expected text is the failure label followed directly by "ErrCode:" and the number,
        // that is label + "ErrCode:" + ACCOUNT_NOT_EXIST's int value.
        String failed = page.getString(R.string.reset_password_failed_tips) + "ErrCode:" + ErrorEnum.ACCOUNT_NOT_EXIST.intValue();
        Await.until("the failure", () -> failed.equals(Toasts.latest()));
    }

    private static Fragment emailStep(ResetPwdMainActivity page) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof ResetPwdByEmailFragment) {
                return f;
            }
        }
        // Returns null rather than throwing, because callers keep checking until the step appears.
        return null;
    }
}
