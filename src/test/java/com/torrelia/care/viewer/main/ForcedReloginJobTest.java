package com.torrelia.care.viewer.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.business.impl.Session;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.prologin.MainLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.Await;

/** When the cloud ends the session, the main screen says so, signs out and OK opens the login screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CareViewerApplication.class)
public class ForcedReloginJobTest {

    @Test
    public void anEndedSessionLeadsToTheLoginScreen() throws Exception {
        // Robolectric leaves the manifest's providers alone; as on a phone, the startup provider
        // starts ProcessLifecycleOwner, which tells the app when it is in front.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.sfiord.kianam.ertebat.androidx-startup");
        BoundCamera.bind("expired@example.org", "SIMCAM000001");
        CareMainActivity screen = Robolectric.buildActivity(CareMainActivity.class).setup().visible().get();
        Session.expire();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        Await.until("the notice", () -> !shown.isEmpty());
        Dialog notice = shown.get(shown.size() - 1);
        assertFalse(ZJViewerSdk.getInstance().getUserInstance().isLogin());
        String expected = screen.getString(R.string.warnning_member_sessionid_invalid_pro, screen.getString(R.string.app_name_pro));
        assertEquals(expected, ((TextView) notice.findViewById(R.id.dialog_content)).getText().toString());
        notice.findViewById(R.id.right_btn).performClick();
        assertEquals(MainLoginActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertFalse(notice.isShowing());
    }
}
