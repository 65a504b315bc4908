/*
 * Goes from CareMainActivity to AddGroupActivity and on to GroupLiveVideoActivity1. It binds two
 * cameras to one account, picks both in the group screen, names the group and checks the LitePal
 * rows stored under the uuid the screen sends back. It then brings the main screen back to list
 * and open the group, and watches EngineState's live-stream counts rise to 2 and fall to 0 when
 * the view stops. The helpers touch and search the view tree. find is depth-first and returns the
 * first shown view the predicate accepts, and first and clickText narrow it by type or by text.
 */
package com.torrelia.grouping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.business.impl.EngineState;
import com.evlevio.smarthome.viewer.business.impl.ImagePlayView;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.BoundCamera;
import com.torrelia.care.viewer.main.CareMainActivity;
import com.torrelia.care.viewer.main.CareViewerApplication;
import com.torrelia.care.viewer.main.GroupLiveVideoActivity1;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.grouping.ui.activity.AddGroupActivity;
import com.torrelia.grouping.uihelp.FirstVideoUiHelper;
import com.torrelia.hubiotmodule.camera_device.model.LocalDataGroupBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import standin.Await;

/**
 * On the device tab, "+" then "add group": the camera picked and the name given make a
 * stored group, which the device tab then lists and opens in the group view with the camera in
 * its first tile.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CareViewerApplication.class)
public class GroupingJobTest {

    private static final String CAMERA = "SIMCAM000001";
    private static final String GARDEN = "SIMCAM000002";

    @Test
    public void aPickedAndNamedGroupIsStoredAndOpensInTheGroupView() throws Exception {
        AtomicReference<Integer> added = new AtomicReference<>();
        // GARDEN is added through the group instance that bind's result opens; the callback from
        // BoundCamera.into is expected to fill added when the add answers.
        ZJViewerSdk.getInstance().newGroupInstance(BoundCamera.bind("gina@example.org", CAMERA)).addDevice(GARDEN, BoundCamera.into(added));
        Await.until("the second camera bound", () -> added.get() != null);
        ActivityController<CareMainActivity> main = Robolectric.buildActivity(CareMainActivity.class).setup();
        CareMainActivity home = main.get();
        // The add flow needs the device list loaded first, so the test waits until DeviceManager
        // returns at least one device.
        Await.until("the device list", () -> !DeviceManager.getInstance().getDeviceList(true).isEmpty());

        home.findViewById(R.id.device_list_add_iv).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.added_group_text_layout).performClick();
        Intent adding = shadowOf(home).getNextStartedActivity();
        assertEquals(AddGroupActivity.class.getName(), adding.getComponent().getClassName());
        // The main screen is paused and stopped as if covered by the next screen; it is restarted
        // later to show the new group.
        main.pause().stop();

        AddGroupActivity add = Robolectric.buildActivity(AddGroupActivity.class, adding).setup().get();
        View root = add.getWindow().getDecorView();
        RecyclerView devices = root.findViewById(com.sfiord.kianam.ertebat.R.id.recycler_view);
        // The select circle is hit with a real touch at its centre rather than a click on the row.
        tapOn(devices.getChildAt(0), devices.getChildAt(0).findViewById(com.torrelia.care.viewer.R.id.added_device_list_item_b1));   // the row's select circle
        devices.getChildAt(1).performClick();
        // The title-bar button reads next_step followed by the number of picked devices, here
        // "(2)".
        clickText(root, add.getString(com.hm.adbase.R.string.next_step) + "(2)");   // the count on the title bar's button
        shadowOf(Looper.getMainLooper()).idle();
        // The first shown EditText and Button are the name field and its confirm button; the
        // looper idles between them so the steps take effect.
        first(root, EditText.class).setText("Porch");
        shadowOf(Looper.getMainLooper()).idle();
        first(root, Button.class).performClick();

        Intent back = shadowOf(add).getNextStartedActivity();
        assertEquals(CareMainActivity.class.getName(), back.getComponent().getClassName());
        String uuid = back.getStringExtra("uuid");
        List<LocalDataGroupBean> rows = LitePal.where("uuid = ?", uuid).find(LocalDataGroupBean.class);
        // Both picked cameras give one row each under the uuid; the first row is CAMERA and
        // carries the group name.
        assertEquals(2, rows.size());
        assertEquals(CAMERA, rows.get(0).getDeviceID());
        assertEquals("Porch", rows.get(0).getGroupName());

        // restart, start and resume bring the main screen back so it re-reads the stored groups.
        main.restart().start().resume();
        ViewGroup groups = home.findViewById(R.id.device_group_list);
        assertEquals("Porch", ((TextView) groups.getChildAt(0)).getText().toString());
        groups.getChildAt(0).performClick();
        Intent watching = shadowOf(home).getNextStartedActivity();
        assertEquals(GroupLiveVideoActivity1.class.getName(), watching.getComponent().getClassName());
        assertEquals(uuid, watching.getStringExtra("uuid"));

        ActivityController<GroupLiveVideoActivity1> watch = Robolectric.buildActivity(GroupLiveVideoActivity1.class, watching).setup();
        // The camera's helper being FirstVideoUiHelper is how the test tells that CAMERA sits in
        // the first tile.
        assertTrue(watch.get().getCurrentSelectVideo(CAMERA) instanceof FirstVideoUiHelper);
        Await.until("both tiles streaming", () -> EngineState.liveStreams(CAMERA) + EngineState.liveStreams(GARDEN) == 2);
        ImagePlayView garden = (ImagePlayView) find(watch.get().getWindow().getDecorView(), ImagePlayView.class::isInstance);
        // The tile has shown a frame once captureVideoImage returns a picture.
        Await.until("the Garden tile's first picture", () -> garden.captureVideoImage() != null);
        TextView time = first(garden, TextView.class);
        // Pixel size divided by scaledDensity gives sp. For example, 24 px at a scaledDensity of 2
        // is 12 sp, within a 0.01 tolerance.
        assertEquals(12f, time.getTextSize() / time.getResources().getDisplayMetrics().scaledDensity, 0.01f);   // the tile's time: 12 sp
        watch.get().findViewById(R.id.light_imgBtn).performClick();   // the light button opens the white-light panel
        assertEquals(View.VISIBLE, watch.get().findViewById(R.id.new_light_setting).getVisibility());
        watch.pause().stop();   // leaving the group view stops every tile
        assertEquals(0, EngineState.liveStreams(CAMERA) + EngineState.liveStreams(GARDEN));
    }

    /** A finger's tap on the row where the given view of it shows. */
    private static void tapOn(View row, View at) {
        // The circle's left and top are relative to its parent, so this centre falls on it when
        // that parent is the row.
        float x = at.getLeft() + at.getWidth() / 2f, y = at.getTop() + at.getHeight() / 2f;
        row.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // Down at 0 ms and up at 10 ms at the same point make a tap; View posts the click on
        // ACTION_UP, so the looper is idled to run it.
        row.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the clickable view showing this text. */
    private static void clickText(View view, String text) {
        // Only views with a click listener and exactly this text match; contentEquals compares any
        // CharSequence, styled text included.
        View found = find(view, v -> v instanceof TextView && v.hasOnClickListeners()
                && text.contentEquals(((TextView) v).getText()));
        found.performClick();
    }

    private static <T extends View> T first(View view, Class<T> type) {
        // type.cast(null) returns null, so first gives null when nothing matches.
        return type.cast(find(view, type::isInstance));
    }

    private static View find(View view, java.util.function.Predicate<View> wanted) {
        // A hidden match is skipped. Its children are still searched, but isShown is false below a
        // hidden parent, so nothing there matches.
        if (view.isShown() && wanted.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when neither this view nor any descendant matches.
        return null;
    }
}
