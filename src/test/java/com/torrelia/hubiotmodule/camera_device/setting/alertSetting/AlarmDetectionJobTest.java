/*
 * Drives the camera alarm settings page through Robolectric and checks what a save leaves in the
 * SDK's motion alarm policy for the bound camera. Each UI test opens the page with the extras the
 * device settings row passes, sets the motion switch, the sensitivity list and the schedule page,
 * then taps save and waits for the page to finish. Results are read back from the policy's JSON
 * prop and event list, or from a freshly opened page. The face test skips the UI and calls the
 * policy manager directly, then polls until the face section appears.
 */
package com.torrelia.hubiotmodule.camera_device.setting.alertSetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.AlarmPolicyBean;
import com.evlevio.smarthome.viewer.bean.config.PolicyEventBean;
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum;
import com.evlevio.smarthome.viewer.constant.Sensitivity;
import com.torrelia.care.viewer.main.BoundCamera;
import com.torrelia.framwork.base.BaseApplication;
import com.torrelia.framwork.manager.AlarmPolicyManager;
import com.torrelia.framwork.bean.prop.MotionProp;
import com.torrelia.framwork.network.JsonSerializer;
import com.torrelia.hubiotmodule.R;
import com.torrelia.hubiotmodule.camera_device.setting.time_select.SettingTimeSelectActivity;
import com.torrelia.hubiotmodule.databinding.ActivityNoticeTimeLayoutBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.Await;

/** The camera's alarm page (motion detection, sensitivity, schedule) saved onto the camera's stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AlarmDetectionJobTest {

    private static final String CAMERA = "SIMCAM000001";
    private ZJViewerSdk sdk;

    /**
     * Runs before each test so the SDK has a bound camera; sdk is kept for the lookups in
     * motionPolicy.
     */
    @Before
    public void bindCamera() throws Exception {
        BoundCamera.bind("al@example.org", CAMERA);
        sdk = ZJViewerSdk.getInstance();
    }

    /**
     * Scans the camera's policy list for the motion alarm policy by id and returns null when none
     * matches, so a caller that may run before a save has landed must check for null first, as the
     * face test's wait does.
     */
    private AlarmPolicyBean motionPolicy() {
        for (AlarmPolicyBean policy : sdk.newPolicyInstance(CAMERA).getAlarmPolicyInfo()) {
            if (policy.getPolicyId() == DefaultPolicyIDEnum.MOTION_ALARM.intValue()) {
                return policy;
            }
        }
        return null;
    }

    @Test
    public void motionDetectionWithSensitivityAndNightScheduleLandsOnTheCamera() throws InterruptedException {
        CameraAlertSettingActivity page = openAlarmPage();

        page.dataBinding.detectionAlarmLayout.motionDetectSwitch.setChecked(true);

        // Sensitivity: the bottom list (title, high, middle, low, cancel); "high" is picked.
        page.dataBinding.alarmWeekLayoutOuter.performClick();
        RecyclerView levels = ShadowDialog.getLatestDialog().findViewById(R.id.bottom_recyclerView);
        // The dialog's RecyclerView has no child views until it is measured and laid out; without
        // this, findViewHolderForAdapterPosition returns null and the click fails.
        levels.measure(0, 0);
        levels.layout(0, 0, 480, 800);
        // Adapter position 0 is the title row, so position 1 is the first level, high.
        levels.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(page.getString(R.string.alarm_sensitivity_level_high),
                page.dataBinding.alarmSensitivityValueText.getText().toString());

        // Schedule: 22:00 to 06:30 on the schedule page, handed back to the alarm page.
        pickSchedule(page, 22, 0, 6, 30);
        // 22:00 is later than 06:30, so the range wraps past midnight and the text gains the
        // next-day suffix.
        assertEquals("22:00-06:30（next day）", page.dataBinding.alarmTimeValue.getText().toString());   // one pair of brackets

        save(page);

        AlarmPolicyBean saved = motionPolicy();
        // The prop is a JSON string; parsing it as MotionProp exposes the motion switch and its
        // sensitivity.
        MotionProp prop = JsonSerializer.fromJson(saved.getProp(), MotionProp.class);
        assertTrue(prop.getMotion().getStatus());
        assertEquals(Sensitivity.HIGH, prop.getMotion().getSensitive());
        PolicyEventBean motion = null;
        // If several events carry id 100000, the last one is the one checked.
        for (PolicyEventBean event : saved.getPolicyEventList()) {
            if (event.getEventId() == 100000) {
                motion = event;
            }
        }
        assertNotNull(motion);
        assertTrue(motion.isOpenFlag());
        // Times are seconds from midnight: 22 * 3600 = 79200 for the start and 6 * 3600 + 30 * 60
        // = 23400 for the end; with the end below the start, the span flag is expected to be set.
        assertEquals(22 * 3600, motion.getStartTime());
        assertEquals(6 * 3600 + 30 * 60, motion.getEndTime());
        assertTrue(motion.getSpanFlag());
    }

    @Test
    public void anEndOfMidnightIsTheDaysEndNotTheNextDay() throws InterruptedException {
        CameraAlertSettingActivity page = openAlarmPage();
        page.dataBinding.detectionAlarmLayout.motionDetectSwitch.setChecked(true);
        pickSchedule(page, 23, 30, 0, 0);
        save(page);

        // A new page instance reads the schedule back from the camera, so this checks the saved
        // value rather than the first page's text: a 00:00 end after a 23:30 start comes back as
        // 23:59 on the same day, with no next-day suffix.
        assertEquals("23:30-23:59", openAlarmPage().dataBinding.alarmTimeValue.getText().toString());
    }

    @Test
    public void faceDetectionSwitchedOnWithoutAFaceEntryIsSavedOnTheCamera() throws InterruptedException {
        // Switches face detection on through the manager instead of a page, so no page finishing
        // can be waited for.
        AlarmPolicyManager.getInstance5(CAMERA).setFaceDetection(CAMERA, true);

        // The save completes asynchronously; this polls until the motion policy exists and its
        // prop has a face section, which also guards against the null motionPolicy can return.
        Await.until("face detection on the camera", () -> motionPolicy() != null
                && JsonSerializer.fromJson(motionPolicy().getProp(), MotionProp.class).getFace() != null);
        MotionProp prop = JsonSerializer.fromJson(motionPolicy().getProp(), MotionProp.class);
        assertTrue(prop.getFace().getStatus());
        assertEquals(1, prop.getFace().getDiscernFlag());
    }

    private static CameraAlertSettingActivity openAlarmPage() {
        // What DeviceSettingActivity's alarm row passes for a camera.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CameraAlertSettingActivity.class)
                .putExtra("deviceId", CAMERA).putExtra("iCam", 0).putExtra("apMode", false);
        // Builds the page through create, start and resume, then runs the main looper's queued
        // tasks so work posted during setup is done before the test touches its views.
        CameraAlertSettingActivity page = Robolectric.buildActivity(CameraAlertSettingActivity.class, start)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /** The schedule page, its start and end picked and handed back to the alarm page. */
    private static void pickSchedule(CameraAlertSettingActivity page, int startHour, int startMinute,
                                     int endHour, int endMinute) {
        page.dataBinding.alarmWeekLayout.performClick();
        // Takes the schedule page's intent from the alarm page's started-for-result queue; the
        // same intent is handed to receiveResult below so Robolectric can match the result to that
        // request.
        Intent scheduleIntent = shadowOf(page).getNextStartedActivityForResult().intent;
        SettingTimeSelectActivity schedule = Robolectric.buildActivity(SettingTimeSelectActivity.class,
                scheduleIntent).setup().get();
        ActivityNoticeTimeLayoutBinding rows = DataBindingUtil.findBinding(schedule.findViewById(R.id.tv_daily));
        // The layoutRepeat row takes the start time and layoutSummary the end; clicking
        // layoutEndTime then finishes the schedule page, which must report RESULT_OK.
        pickTime(rows.layoutRepeat, startHour, startMinute);
        pickTime(rows.layoutSummary, endHour, endMinute);
        rows.layoutEndTime.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(schedule).getResultCode());
        // Delivers the schedule page's result intent to the alarm page's onActivityResult, as
        // returning from the schedule page would.
        shadowOf(page).receiveResult(scheduleIntent, Activity.RESULT_OK, shadowOf(schedule).getResultIntent());
    }

    private static void save(CameraAlertSettingActivity page) throws InterruptedException {
        // Save is the right button inside the page's title bar.
        page.findViewById(R.id.title_layout).findViewById(R.id.right_btn).performClick();
        // The save is asynchronous and the page finishes once it is done, so waiting for
        // isFinishing makes the result code checkable.
        Await.until("saved policy", page::isFinishing);
        assertEquals(1030, shadowOf(page).getResultCode());
    }

    private static void pickTime(android.view.View row, int hour, int minute) {
        row.performClick();
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // updateTime only moves the picker; the positive button is what reports the time to the
        // page.
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs tasks posted by the time-set callback so the row's state is current before the next
        // step.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
