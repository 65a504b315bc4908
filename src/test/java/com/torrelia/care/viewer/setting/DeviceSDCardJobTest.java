/*
 * Tests the memory-card page, built directly from a device ID. For one camera it waits for the
 * card sizes to load and expects a total of 32768 MB with less free. It then formats through the
 * confirm dialog and waits until free equals total. For a second camera it waits for the not-found
 * text and checks that the format button is disabled.
 */
package com.torrelia.care.viewer.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.widget.TextView;

import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.main.BoundCamera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.Await;

/** The camera's memory card, from the settings row that opens its page, formatted at the camera. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSDCardJobTest {
    private static final String CAMERA = "SIMCAM000001";

    @Test
    public void formattingTheCardFreesItAtTheCamera() throws Exception {
        BoundCamera.bind("card@example.org", CAMERA);
        DeviceSDSettingActivity page = Robolectric.buildActivity(DeviceSDSettingActivity.class,
                new Intent().putExtra("deviceId", CAMERA)).setup().get();
        TextView total = page.findViewById(R.id.sd_total_tv);
        TextView free = page.findViewById(R.id.sd_free_tv);
        // The free text starts empty; once it has any text the card info has arrived, so both
        // fields can be read.
        Await.until("the card", () -> free.getText().length() > 0);
        assertEquals("32768 MB", total.getText().toString());
        // two days of recording fill part of it
        assertNotEquals("32768 MB", free.getText().toString());

        page.findViewById(R.id.format_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.right_btn).performClick();
        // Formatting is judged by free space: the wait ends only when free reads exactly the 32768
        // MB total.
        Await.until("the formatted card", () -> "32768 MB".equals(free.getText().toString()));
    }

    /** A camera without a card: the page says so and offers no formatting. */
    @Test
    public void aCameraWithoutACardSaysSo() throws Exception {
        BoundCamera.bind("nocard@example.org", "SIMCAM000002");
        DeviceSDSettingActivity page = Robolectric.buildActivity(DeviceSDSettingActivity.class,
                new Intent().putExtra("deviceId", "SIMCAM000002")).setup().get();
        TextView status = page.findViewById(R.id.sd_status_tv);
        // contentEquals compares the resource string with the view's CharSequence, so the match
        // works whatever CharSequence type the view holds.
        Await.until("the card's state", () -> page.getString(R.string.warnning_sd_card_not_found).contentEquals(status.getText()));
        // With no card there is nothing to format, so the button must be disabled.
        assertFalse(page.findViewById(R.id.format_btn).isEnabled());
    }
}
