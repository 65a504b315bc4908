/*
 * Walks from the device settings page to the message reminder page, turns the push switch on,
 * picks the 10-minute interval from the bottom list and saves. It then reads the camera's event
 * IoT entry from the SDK to check the stored interval and push flag. The reminder page is built
 * from exactly the intent the settings page started for a result, so the extras it needs come from
 * the real settings row.
 */
package com.torrelia.hubiotmodule.camera_device.setting.messageRemind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.InnerIoTBean;
import com.evlevio.smarthome.viewer.bean.prop.EventProp;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.torrelia.care.viewer.main.BoundCamera;
import com.torrelia.care.viewer.setting.DeviceSettingActivity;
import com.torrelia.framwork.network.JsonSerializer;
import com.torrelia.hubiotmodule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.Await;

/** From the device settings, the message reminder's push switch and interval land on the camera. */
@RunWith(RobolectricTestRunner.class)
public class MessageRemindJobTest {

    private static final String CAMERA = "SIMCAM000001";

    @Test
    public void aTenMinutePushIntervalIsSavedOnTheCamera() throws Exception {
        // bind returns the group id, which the settings page needs in its intent.
        String group = BoundCamera.bind("remy@example.org", CAMERA);
        DeviceSettingActivity settings = Robolectric.buildActivity(DeviceSettingActivity.class,
                new Intent().putExtra("deviceId", CAMERA).putExtra("groupId", group)).setup().get();
        settings.findViewById(R.id.setting_notice_setting_layout).performClick();
        Intent opened = shadowOf(settings).getNextStartedActivityForResult().intent;

        MessageRemindActivity page = Robolectric.buildActivity(MessageRemindActivity.class, opened).setup().get();
        ((SwitchCompat) page.findViewById(R.id.push_switch)).setChecked(true);
        page.findViewById(R.id.push_interval_layout).performClick();
        RecyclerView intervals = ShadowDialog.getLatestDialog().findViewById(R.id.bottom_recyclerView);
        // Measuring and laying out the list creates its row views; before that no view holder
        // exists to click.
        intervals.measure(0, 0);
        intervals.layout(0, 0, 480, 800);
        intervals.findViewHolderForAdapterPosition(3).itemView.performClick();   // title, 1, 5, 10 minutes
        page.findViewById(R.id.title_layout).findViewById(R.id.right_btn).performClick();
        // The save is asynchronous, so the test waits for the page to finish before reading the
        // camera.
        Await.until("saved", page::isFinishing);
        // Flushes main-thread work queued by the save before the SDK state is read.
        shadowOf(Looper.getMainLooper()).idle();

        EventProp saved = null;
        for (InnerIoTBean iot : ZJViewerSdk.getInstance().newIoTInstance(CAMERA).getInnerIoTInfo().getIoTList()) {
            // If several event entries exist, the last one is the one checked.
            if (iot.getIoTType() == AIIoTTypeEnum.EVENT) {
                saved = JsonSerializer.fromJson(iot.getProp(), EventProp.class);
            }
        }
        assertNotNull(saved);
        // 10 minutes is 600 seconds, matching the row picked above.
        assertEquals(600, saved.getInterval());
        assertEquals(7, saved.getPushFlag());
    }
}
