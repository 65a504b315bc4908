/*
 * Drives the white-lamp time-slot pages against the simulated camera "SIMCAM000002" and checks
 * which lamp timers end up on it. Each test binds a user to the camera, saves a slot through the
 * page's pickers, through intent extras, or through the SDK's slot object directly, and then reads
 * the camera's timer list. Because saves finish asynchronously, every check first waits with Await
 * until the timer or result code appears. A slot that runs past midnight is expected to take a
 * second policy id as well, and editing or deleting the slot must clear that second policy too.
 */
package com.torrelia.care.viewer.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.TimePicker;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean;
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.timePeriod.MultiLightTime;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.alibc.WhiteLightTimePeriodManager;
import com.torrelia.framwork.base.BaseApplication;
import com.torrelia.framwork.dataBase.MultilightTimeDataBase;
import com.torrelia.framwork.viewModle.TimeRangeViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import standin.Await;

/** A white-light time slot set from the live view (LightSettingActivity) lands on the camera. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LightSlotJobTest {

    private static final String CAMERA = "SIMCAM000002";

    /**
     * Returns the first timer on the camera with the given policy id, or null if the SDK reports
     * no list or no timer matches. Tests use null to mean the slot is off the camera.
     */
    private static TimePolicyBean lampTimer(int policyId) {
        List<TimePolicyBean> timers = ZJViewerSdk.getInstance().newPolicyInstance(CAMERA).getTimePolicyInfo();
        if (timers != null) {
            for (TimePolicyBean timer : timers) {
                if (timer.getPolicyId() == policyId) {
                    return timer;
                }
            }
        }
        return null;
    }

    /** Opens the slot page from the live view, sets its begin and end pickers and saves. */
    private static LightSettingActivity saveFromThePickers(int beginHour, int beginMinute, int endHour, int endMinute) {
        // Only the device id is passed, so the page opens with no existing slot and saving creates
        // a new one.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LightSettingActivity.class)
                .putExtra("deviceId", CAMERA);
        // setup() runs the activity through create, start and resume, so its pickers exist before
        // they are set.
        LightSettingActivity screen = Robolectric.buildActivity(LightSettingActivity.class, intent).setup().get();
        TimePicker begin = screen.findViewById(R.id.light_begin_picker);
        begin.setHour(beginHour);
        begin.setMinute(beginMinute);
        TimePicker end = screen.findViewById(R.id.light_end_picker);
        end.setHour(endHour);
        end.setMinute(endMinute);
        screen.findViewById(R.id.light_save_btn).performClick();
        return screen;
    }

    @Test
    public void aSlotFromSevenToHalfPastElevenLightsTheLampFiveHours() throws Exception {
        BoundCamera.bind("lia@example.org", CAMERA);
        LightSettingActivity screen = saveFromThePickers(19, 0, 23, 30);

        int first = DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_1.intValue();
        // The timer is written asynchronously, so the test waits for it before waiting for the
        // screen to close and reading it.
        Await.until("the lamp timer on the camera", () -> lampTimer(first) != null);
        Await.until("the screen closed", screen::isFinishing);
        TimePolicyBean timer = lampTimer(first);
        assertNotNull(timer);
        // The start is stored in seconds since midnight: 19 * 3600 = 68400.
        assertEquals(19 * 3600, timer.getStartTime());
        // The expected end is 24 * 3600 = 86400, that is 24:00 and not the 23:30 set on the
        // picker, so the slot is held as five whole hours.
        assertEquals(24 * 3600, timer.getEndTime());
    }

    @Test
    public void aSlotPastMidnightChangedToAnEveningSlotLeavesNoAfterMidnightHalf() throws Exception {
        BoundCamera.bind("leon@example.org", CAMERA);
        int first = DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_1.intValue();
        int second = DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_2.intValue();
        // The begin and end extras preset the pickers to 22:00–06:00 without touching them. This
        // slot crosses midnight, so its part after midnight goes into the second policy.
        LightSettingActivity night = Robolectric.buildActivity(LightSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LightSettingActivity.class)
                        .putExtra("deviceId", CAMERA).putExtra("beginTime", "22:00").putExtra("endTime", "06:00")).setup().get();
        night.findViewById(R.id.light_save_btn).performClick();
        Await.until("the night slot closed", night::isFinishing);
        // The second policy existing proves the overnight slot was split across two timers.
        assertNotNull(lampTimer(second));

        // The bean passed as an extra carries the first policy id, so this save edits the existing
        // slot instead of adding a new one.
        MultilightTimeDataBase slot = new MultilightTimeDataBase();
        slot.setDeviceID(CAMERA);
        slot.setPolicyId(first);
        LightSettingActivity evening = Robolectric.buildActivity(LightSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LightSettingActivity.class)
                        .putExtra("deviceId", CAMERA).putExtra("bean", slot)
                        .putExtra("beginTime", "19:00").putExtra("endTime", "23:30")).setup().get();
        evening.findViewById(R.id.light_save_btn).performClick();
        Await.until("the evening slot closed", evening::isFinishing);
        assertEquals(19 * 3600, lampTimer(first).getStartTime());
        // Once the slot no longer crosses midnight, its after-midnight half must be removed from
        // the camera.
        assertNull(lampTimer(second));
    }

    @Test
    public void aSlotFromTenAtNightToSixInTheMorningIsListedAsEightHours() throws Exception {
        BoundCamera.bind("lea@example.org", CAMERA);
        TimePolicyBean slot = new TimePolicyBean();
        slot.setStartTime(22 * 3600);
        slot.setEndTime(6 * 3600);
        // The week flag 127 has all seven low bits set.
        slot.setWeekFlag(127);
        slot.setOpenFlag(true);
        AtomicReference<Integer> code = new AtomicReference<>();
        // This save goes straight through the SDK's slot object, bypassing the page.
        // BoundCamera.into stores the result code once it arrives.
        new MultiLightTime(CAMERA, DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_3).saveTimerPolicy(slot, BoundCamera.into(code));
        Await.until("the night slot on the camera", () -> code.get() != null);
        assertEquals(ErrorEnum.SUCCESS.intValue(), (int) code.get());

        MultilightTimeDataBase listed = null;
        // If more than one listed range had the third policy id, the last one would win.
        for (MultilightTimeDataBase range : new TimeRangeViewModel(CAMERA).getMultiLightTimeList()) {
            if (range.getPolicyId() == DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_3.intValue()) {
                listed = range;
            }
        }
        assertNotNull(listed);
        assertEquals("22:00", listed.getHourAndMinute());
        // The duration wraps past midnight: (24 − 22) + 6 = 8 hours.
        assertEquals("8", listed.getDuration());
    }

    @Test
    public void deletingASlotPastMidnightTakesBothHalvesOffTheCamera() throws Exception {
        BoundCamera.bind("lia@example.org", CAMERA);
        // 22:00 to 04:00 crosses midnight, so the save is expected to fill both the first and
        // second policies.
        saveFromThePickers(22, 0, 4, 0);
        int first = DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_1.intValue();
        int second = DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_2.intValue();
        Await.until("both halves on the camera", () -> lampTimer(first) != null && lampTimer(second) != null);

        MultilightTimeDataBase slot = new MultilightTimeDataBase();
        // Only the first policy id is set on the bean, yet the delete is expected to remove both
        // halves.
        slot.setPolicyId(first);
        AtomicReference<Integer> code = new AtomicReference<>();
        WhiteLightTimePeriodManager.getInstance(RuntimeEnvironment.getApplication(), CAMERA)
                .deleteTimePeriod(slot, BoundCamera.into(code));
        Await.until("the slot deleted", () -> code.get() != null);
        assertEquals(ErrorEnum.SUCCESS.intValue(), (int) code.get());
        assertNull(lampTimer(first));
        assertNull(lampTimer(second));
    }
}
