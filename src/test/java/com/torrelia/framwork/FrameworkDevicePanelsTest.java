/*
 * Opens three framework pieces for one camera on a bare Activity built fresh before each test: the
 * alarm banner view, the night-mode dialog and the light control dialog. Each test passes in a
 * recording callback, such as a counter array, a list or a values array. It then checks what that
 * callback received after clicks on the shown views.
 */
package com.torrelia.framwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.constant.IRModeEnum;
import com.torrelia.framwork.bean.prop.LightControlItemData;
import com.torrelia.framwork.dialog.LightControlDialog;
import com.torrelia.framwork.dialog.NightModeSettingDialog;
import com.torrelia.framwork.eventBus.bean.BusNotifyEvent;
import com.torrelia.framwork.utiles.AlarmPromptWindow;
import com.torrelia.framwork.view.LightControlSeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The framework's panels for one camera, as the live view opens them. */
@RunWith(RobolectricTestRunner.class)
public class FrameworkDevicePanelsTest {

    private static final String CAMERA = "SIMCAM000001";
    private Activity activity;

    @Before
    public void openScreen() {
        // setup() runs create, start and resume, so the dialogs below have a resumed activity to
        // attach to, and each test gets its own.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The in-app alarm banner (AlarmPromptWindow.prepareAlarmView): a motion alarm's title; close dismisses it. */
    @Test
    public void alarmBannerNamesTheEventAndCloseDismisses() {
        EventBean event = new EventBean();
        event.setDeviceId(CAMERA);
        event.setEventId(100000);
        // A one-element array serves as a counter the lambda can change.
        int[] dismissed = {0};
        View banner = AlarmPromptWindow.INSTANCE.prepareAlarmView(activity, new BusNotifyEvent("event", event),
                () -> dismissed[0]++);
        assertEquals(activity.getString(R.string.push_alarm_motion_detect_label),
                ((TextView) banner.findViewById(R.id.alarm_prompt_name)).getText().toString());
        banner.findViewById(R.id.close).performClick();
        // One close tap must run the dismiss callback exactly once.
        assertEquals(1, dismissed[0]);
    }

    /** The night mode sheet (NightModeSettingDialog): picking full colour reports it and closes the sheet. */
    @Test
    public void nightModeSheetReportsThePickedMode() {
        List<IRModeEnum> picked = new ArrayList<>();
        // picked::add records every mode the sheet reports, so a double report would show as two
        // entries.
        NightModeSettingDialog sheet = new NightModeSettingDialog(activity, CAMERA, picked::add);
        sheet.show();
        assertTrue(sheet.isShowing());
        // The sheet's views are reached through the latest shown dialog's decor view.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.getWindow().getDecorView().findViewById(R.id.night_mode_setting_colorful_clayout).performClick();
        // Exactly one report, FULLCOLOR; then the tick shows on that row and the sheet has closed
        // itself.
        assertEquals(List.of(IRModeEnum.FULLCOLOR), picked);
        assertEquals(View.VISIBLE,
                dialog.getWindow().getDecorView().findViewById(R.id.night_mode_setting_colorful_flag_img).getVisibility());
        assertFalse(sheet.isShowing());
    }

    /** The lamp panel (LightControlDialog): the add tile hands the bars' values to the screen to save a scene. */
    @Test
    public void lampPanelAddTileHandsTheBarValuesOn() {
        // -1 marks "never reported", which no progress value of 40 or 70 could be mistaken for.
        int[] values = {-1, -1};
        LightControlDialog panel = new LightControlDialog(activity, CAMERA);
        // Only the brightness and colour callback records anything; saving and dismissal are not
        // part of this check.
        panel.setCallback(new LightControlDialog.LightControlCallback() {
            @Override
            public void onItemSaved(LightControlItemData item) {
            }

            @Override
            public void onBrightnessAndColorChanged(int brightness, int colorTemperature) {
                values[0] = brightness;
                values[1] = colorTemperature;
            }

            @Override
            public void onDismissed() {
            }
        });
        panel.show();
        // Runs the work the panel posted to the main thread while showing, before its views are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView scenes = dialog.getWindow().getDecorView().findViewById(R.id.lightSceneRv);
        // The width is exactly 1080 and the height at most 1920, so the RecyclerView has room to
        // create its rows.
        scenes.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        scenes.layout(0, 0, 1080, 1920);
        // Only one row exists, the add tile, because this camera has no saved scenes.
        assertEquals(1, scenes.getChildCount());
        ((LightControlSeekBar) dialog.getWindow().getDecorView().findViewById(R.id.brightnessPB)).setProgress(40);
        ((LightControlSeekBar) dialog.getWindow().getDecorView().findViewById(R.id.colorTemperaturePB)).setProgress(70);
        // Setting 40 and 70 on the bars, then tapping the tile, must report those same two
        // numbers, in that order.
        scenes.getChildAt(0).performClick();
        assertEquals(40, values[0]);
        assertEquals(70, values[1]);
    }
}
