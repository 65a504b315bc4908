/*
 * Checks that a published app-version notice becomes an upgrade prompt on CareMainActivity, and
 * that Upgrade opens the store listing. After HmSdkHelper's singleton is cleared and a camera is
 * bound, the notice is published. The test waits until the notice is saved under "SystemNotice"
 * through PreferenceHelper, then pauses and resumes the screen so it reads the notice. The latest
 * AlertDialog must show version and text on two lines under the new-version title, and its
 * positive button must start an intent whose data is this package's market details link.
 */
package com.torrelia.care.viewer.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.evlevio.smarthome.viewer.business.impl.Notices;
import com.torrelia.care.viewer.R;
import com.torrelia.framwork.utiles.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import standin.Await;

/** A new-version notice from the service is offered when the main screen comes back; Upgrade opens the store. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CareViewerApplication.class)
public class AppVersionNoticeJobTest {

    @Test
    public void aNewerVersionIsOfferedAndUpgradeOpensTheStore() throws Exception {
        // A new process: the SDK helper keeps the application it was first made with, so a helper
        // left by an earlier test would keep the notice in that application's preferences.
        Field helper = HmSdkHelper.class.getDeclaredField("instance");
        helper.setAccessible(true);
        // Setting the static field to null lets the next use build a new helper with this test's
        // application.
        helper.set(null, null);
        BoundCamera.bind("current@example.org", "SIMCAM000001");
        ActivityController<CareMainActivity> main = Robolectric.buildActivity(CareMainActivity.class).setup();
        Notices.publishAppVersion("9.9.9", 0, "Faster live view");
        // Resuming before the notice is saved would have nothing to offer, so the wait comes
        // before pause and resume.
        Await.until("the kept notice", () -> !PreferenceHelper.getInstance(main.get()).getString("SystemNotice", "").isEmpty());

        main.pause().resume();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        // Version and text are joined by a newline, for example "9.9.9" and "Faster live view"
        // give "9.9.9\nFaster live view".
        assertEquals("9.9.9\nFaster live view", shadowOf(prompt).getMessage().toString());
        assertEquals(main.get().getString(R.string.check_new_version_label), shadowOf(prompt).getTitle().toString());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the click's work; the loop below then takes every started intent, since the
        // store intent need not be the first one.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> opened = new ArrayList<>();
        for (Intent i = shadowOf(main.get()).getNextStartedActivity(); i != null; i = shadowOf(main.get()).getNextStartedActivity()) {
            opened.add(i.getDataString());
        }
        assertTrue(opened.toString(), opened.contains("market://details?id=" + main.get().getPackageName()));
    }
}
