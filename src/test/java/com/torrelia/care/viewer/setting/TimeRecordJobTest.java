/*
 * Switches timed recording on for a bound camera, checking the camera's record policy through
 * Owner.timePolicyOpen before and after the save. Saving is first tried with an end time equal to
 * the start time, which must be refused with a toast and leave the page open. The end time first
 * shown is then restored and saved, and the test waits for the page to finish. pickEnd opens the
 * end-time picker and confirms a time the way a user would.
 */
package com.torrelia.care.viewer.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.evlevio.smarthome.viewer.business.impl.Owner;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.BoundCamera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.Await;
import standin.Toasts;

/** Timed recording switched on at its page is the camera's record policy; a span ending when it starts is refused. */
@RunWith(RobolectricTestRunner.class)
public class TimeRecordJobTest {
    private static final String CAMERA = "SIMCAM000001";

    @Test
    public void timedRecordingSwitchedOnReachesTheCamera() throws Exception {
        BoundCamera.bind("timer@example.org", CAMERA);
        // Starts from a closed policy, so the final assert shows that the save opened it.
        assertFalse(Owner.timePolicyOpen(CAMERA));
        TimeRecordSettingActivity page = Robolectric.buildActivity(TimeRecordSettingActivity.class,
                new Intent().putExtra("deviceId", CAMERA)).setup().get();
        ((SwitchCompat) page.findViewById(R.id.record_switch)).setChecked(true);
        // a span that ends when it starts is refused
        String[] start = ((TextView) page.findViewById(R.id.start_time_tv)).getText().toString().split(":");
        // The end time as first shown is kept so the second pick can restore a valid span.
        String endsAt = ((TextView) page.findViewById(R.id.end_time_tv)).getText().toString();
        // start[0] and start[1] are the hour and minute; for a start of "08:00" the end is set to
        // 08:00 as well.
        pickEnd(page, start[0] + ":" + start[1]);
        page.findViewById(R.id.save_btn).performClick();
        assertEquals(page.getString(R.string.time_record_same_time_tips), Toasts.latest());
        // The refusal leaves the page open, so the same page is saved again with the original end.
        pickEnd(page, endsAt);
        page.findViewById(R.id.save_btn).performClick();
        Await.until("the saved policy", page::isFinishing);
        assertTrue(Owner.timePolicyOpen(CAMERA));
    }

    /**
     * The end-time field opens a TimePickerDialog, and the latest dialog is cast to it, so this
     * click must open exactly that dialog. updateTime and the positive button then commit the time
     * as a user's pick would.
     */
    private static void pickEnd(TimeRecordSettingActivity page, String hhmm) {
        page.findViewById(R.id.end_time_tv).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        String[] at = hhmm.split(":");
        picker.updateTime(Integer.parseInt(at[0]), Integer.parseInt(at[1]));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
