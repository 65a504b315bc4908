/*
 * Drives the main screen under Robolectric: a camera account is bound, CareMainActivity is set up,
 * and two tab buttons are clicked in turn. After each click the main Looper is idled, and the
 * helper `shown` reports which tab pages are visible. The helper keeps only fragments that sit in
 * a container, are added and are not hidden. Comparing against a one-element list therefore
 * demands that exactly one page is visible.
 */
package com.torrelia.care.viewer.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.torrelia.care.viewer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The main screen's tab bar shows one tab's page and hides the others. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CareViewerApplication.class)
public class MainTabsJobTest {

    @Test
    public void theServiceAndMeTabsEachShowTheirOwnPage() throws Exception {
        BoundCamera.bind("ines@example.org", "SIMCAM000001");
        CareMainActivity screen = Robolectric.buildActivity(CareMainActivity.class).setup().get();
        assertFalse("the main screen gave up while starting", screen.isFinishing());

        screen.findViewById(R.id.intelligent_service).performClick();
        // The click's fragment transaction is posted to the main Looper. Idling runs it, so the
        // check below sees the switched page and not the previous one.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(ServiceFragment.class), shown(screen));

        screen.findViewById(R.id.user_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(UserFragment.class), shown(screen));
    }

    private static List<Class<?>> shown(CareMainActivity screen) {
        List<Class<?>> shown = new ArrayList<>();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // The tab pages sit in the tab container; headless helpers (Glide's) have no container.
            if (f.getId() != 0 && f.isAdded() && !f.isHidden()) {
                shown.add(f.getClass());
            }
        }
        return shown;
    }
}
