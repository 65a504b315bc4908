/*
 * Signs a bound user out through the main screen's user page and checks the result. After a user
 * is logged out, the test expects the SDK to report no session, the login screen to be started,
 * and both the main screen and an earlier login screen to be finishing.
 */
package com.torrelia.care.viewer.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.prologin.MainLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Me → Log out → OK signs the user out and shows the login screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CareViewerApplication.class)
public class LogoutJobTest {

    @Test
    public void okOnTheLogoutQuestionSignsOutAndShowsTheLoginScreen() throws Exception {
        BoundCamera.bind("leaving@example.org", "SIMCAM000001");
        // The login screen is opened first so the test can check that logging out also finishes
        // one that was already open.
        MainLoginActivity earlierLogin = Robolectric.buildActivity(MainLoginActivity.class).setup().get();
        CareMainActivity screen = Robolectric.buildActivity(CareMainActivity.class).setup().get();
        screen.findViewById(R.id.user_layout).performClick();
        // Running the main looper's pending work lets the user page show before its logout button
        // is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.logout_btn).performClick();
        Dialog question = ShadowDialog.getLatestDialog();
        // The question dialog's right button is its OK answer.
        question.findViewById(R.id.right_btn).performClick();
        // The sign-out runs through posted work, so the looper is idled again before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(ZJViewerSdk.getInstance().getUserInstance().isLogin());
        assertEquals(MainLoginActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertTrue(earlierLogin.isFinishing());
    }
}
