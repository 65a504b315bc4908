/*
 * Holds two delete-account cases. In the first, an account with no camera goes from its profile to
 * the delete page, confirms in a dialog, and must end on the login screen. Its credentials must
 * then fail to sign in. In the second, an account with a bound camera sees a tip in the dialog;
 * pressing OK only closes it and the account stays logged in. Both tests wait a short time on the
 * main looper for the dialog before looking it up.
 */
package com.torrelia.care.viewer.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.databinding.DataBindingUtil;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.BoundCamera;
import com.torrelia.care.viewer.prologin.MainLoginActivity;
import com.torrelia.framwork.databinding.RootDialogBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import standin.Await;
import standin.Cloud;

/**
 * Profile → Delete account → Delete removes the account from the cloud and shows the login screen;
 * an account that still has a camera is only told to remove it first.
 */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountJobTest {

    @Test
    public void deletingTheAccountRemovesItAndShowsTheLoginScreen() throws Exception {
        // The account is logged in with no camera bound, which is the case where deletion goes
        // ahead.
        Cloud.logIn("gone@example.org");
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        profile.findViewById(R.id.delete_account_layout).performClick();
        Intent next = shadowOf(profile).getNextStartedActivity();
        DeleteAccountActivity page = Robolectric.buildActivity(DeleteAccountActivity.class, next).setup().get();
        page.findViewById(R.id.delete_account).performClick();
        // The dialog appears only after main-looper work, so the looper is advanced 100 ms before
        // ShadowDialog is asked for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Dialog question = ShadowDialog.getLatestDialog();
        // ok_btn on this dialog confirms the deletion.
        question.findViewById(R.id.ok_btn).performClick();
        Await.until("the login screen", page::isFinishing);
        assertEquals(MainLoginActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // Success is mapped to SUCCESS's int and an error to its code, so one reference holds
        // either outcome. Null means no answer yet.
        AtomicReference<Integer> answer = new AtomicReference<>();
        ZJViewerSdk.getInstance().getUserInstance().loginByEmail("gone@example.org", "secret-1", new IResultCallback() {
            @Override
            public void onSuccess() {
                answer.set(ErrorEnum.SUCCESS.intValue());
            }

            @Override
            public void onError(int code) {
                answer.set(code);
            }
        });
        Await.until("the login answer", () -> answer.get() != null);
        // Any code other than SUCCESS passes.
        assertNotEquals("the deleted account still signs in", ErrorEnum.SUCCESS.intValue(), (int) answer.get());
        assertFalse(ZJViewerSdk.getInstance().getUserInstance().isLogin());
    }

    @Test
    public void anAccountThatStillHasACameraIsKept() throws Exception {
        // A bound camera puts the account in the case that is refused.
        BoundCamera.bind("keeper@example.org", "SIMCAM000001");
        // Built with no intent, since the page reads no extras in this case.
        DeleteAccountActivity page = Robolectric.buildActivity(DeleteAccountActivity.class).setup().get();
        page.findViewById(R.id.delete_account).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Dialog prompt = ShadowDialog.getLatestDialog();
        // The dialog's layout is data-bound, and the binding found from its button gives access to
        // the shown content text.
        RootDialogBinding shown = DataBindingUtil.findBinding(prompt.findViewById(R.id.ok_btn));
        assertEquals(page.getString(R.string.device_delete_account_tip4), shown.contentText.getText().toString());
        // Here OK only dismisses the dialog; the login check below shows the account was kept.
        prompt.findViewById(R.id.ok_btn).performClick();
        assertFalse(prompt.isShowing());
        assertTrue(ZJViewerSdk.getInstance().getUserInstance().isLogin());
    }
}
