package com.torrelia.care.viewer.setting;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.appcompat.widget.SwitchCompat;

import com.evlevio.smarthome.viewer.business.impl.Owner;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.BoundCamera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.Await;

/** Job 41: timed recording switched on at its page is the camera's record policy. */
@RunWith(RobolectricTestRunner.class)
public class TimeRecordJobTest {
    private static final String CAMERA = "SIMCAM000001";

    @Test
    public void timedRecordingSwitchedOnReachesTheCamera() throws Exception {
        BoundCamera.bind("timer@example.org", CAMERA);
        assertFalse(Owner.timePolicyOpen(CAMERA));
        TimeRecordSettingActivity page = Robolectric.buildActivity(TimeRecordSettingActivity.class,
                new Intent().putExtra("deviceId", CAMERA)).setup().get();
        ((SwitchCompat) page.findViewById(R.id.record_switch)).setChecked(true);
        page.findViewById(R.id.save_btn).performClick();
        Await.until("the saved policy", page::isFinishing);
        assertTrue(Owner.timePolicyOpen(CAMERA));
    }
}
