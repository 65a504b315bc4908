/*
 * Drives the alarm-tone page end to end against a simulated cloud and camera, the way a person
 * would. Each test binds the same camera id and opens PromptToneActivity with that device and the
 * motion event. It then taps rows, holds the record button and answers dialogs through the helpers
 * below. Results are checked in two places: the camera's motion policy read back through the SDK,
 * and the alarm sound DeviceConfigManager keeps for the camera. Work done off the main thread is
 * waited for with Await.until, which keeps running the main Looper while it polls.
 */
package com.torrelia.prompttone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.AlarmPolicyBean;
import com.evlevio.smarthome.viewer.bean.config.PolicyEventBean;
import com.evlevio.smarthome.viewer.bean.output.OutputBean;
import com.evlevio.smarthome.viewer.business.impl.EngineState;
import com.evlevio.smarthome.viewer.constant.AIIoTTypeEnum;
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum;
import com.evlevio.smarthome.viewer.constant.EventTypeID;
import com.torrelia.care.viewer.main.BoundCamera;
import com.torrelia.care.viewer.main.CareViewerApplication;
import com.torrelia.framwork.bean.PromptToneBean;
import com.torrelia.framwork.bean.output.BuzzerOutputParam;
import com.torrelia.framwork.manager.DeviceConfigManager;
import com.torrelia.framwork.network.JsonSerializer;
import com.torrelia.framwork.utiles.EasySharedPrefs;
import com.torrelia.prompttone.fragment.RecordFragment;
import com.torrelia.prompttone.viewmodel.PromptToneViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import standin.Await;
import standin.Toasts;

/**
 * From an alarm event's tone row (EventTypeSettingActivity passes deviceID and eventID), a tone picked and
 * saved becomes the sound of that event's buzzer on the camera; a tone recorded and named there is listed, can be
 * picked, and is deleted from its row's icon.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CareViewerApplication.class)
public class PromptToneJobTest {

    /**
     * One camera id is used for binding, for the activity's deviceID extra and for
     * DeviceConfigManager lookups, so all three must stay the same.
     */
    private static final String CAMERA = "SIMCAM000001";

    @Test
    public void aPickedToneIsSavedToTheCamerasMotionAlarm() throws Exception {
        // The SDK returned here is queried directly later, both to seed the motion policy and to
        // read the sound the camera ends up with.
        ZJViewerSdk sdk = bindCamera();
        // The policy is seeded with one enabled motion event that already has a buzzer output, so
        // that motionAlarmSound finds a buzzer to read once the page saves a tone.
        AlarmPolicyBean motion = new AlarmPolicyBean();
        motion.setPolicyId(DefaultPolicyIDEnum.MOTION_ALARM.intValue());
        PolicyEventBean event = new PolicyEventBean();
        event.setEventId(EventTypeID.MOTION);
        event.setOpenFlag(true);
        event.getOutputList().add(new OutputBean(AIIoTTypeEnum.BUZZER.intValue(), 0, "{\"CtrlType\":\"0\"}"));
        // The singleton list is copied into an ArrayList so that the event list can still be
        // changed by whoever receives the policy.
        motion.setPolicyEventList(new ArrayList<>(Collections.singletonList(event)));
        // The callback from BoundCamera.into fills this reference when the call completes,
        // possibly on another thread; the await below polls for a non-null value.
        AtomicReference<Integer> set = new AtomicReference<>();
        sdk.newPolicyInstance(CAMERA).setAlarmPolicy(motion, BoundCamera.into(set));
        Await.until("the motion policy", () -> set.get() != null);

        PromptToneActivity activity = openTones();
        View root = activity.getWindow().getDecorView();
        // The built-in tone's label showing up is the sign that the tone list has loaded.
        Await.until("the tone list", () -> find(root, activity.getString(R.string.prompt_tone_b1)) != null);

        // the recorder opens in the page's own container, and Back there returns to the list
        RecordFragment recorder = openRecorder(activity, root);
        // The recorder's view must sit directly inside the page's content_layout, not in a
        // separate window or container.
        assertEquals(activity.findViewById(R.id.content_layout), recorder.requireView().getParent());
        // Back from the recorder must bring the list back; the await below confirms it by finding
        // the built-in tone again.
        recorder.handleBackPress();
        Await.until("the tone list again", () -> find(root, activity.getString(R.string.prompt_tone_b1)) != null);

        // a tone recorded (the record button held), named, listed, picked, then deleted from its row's icon
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The recorder is reopened only after the microphone permission is granted, so this time
        // the hold can actually start recording.
        recorder = openRecorder(activity, root);
        View button = recorder.requireView().findViewById(R.id.recoding);
        // MotionEvent.obtain takes down time 0, event time 0, action, x 1, y 1 and meta state 0;
        // only the action and the times matter here.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));   // held past the 500 ms that start it
        Thread.sleep(1000);     // the recorder's thread takes the microphone's sound meanwhile
        // The up event's time of 1600 ms, taken with the down at 0, makes a hold of 1.6 s.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 1600, MotionEvent.ACTION_UP, 1, 1, 0));
        // Idling runs what the release posted to the main thread before the done button is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        recorder.requireView().findViewById(R.id.recoding_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping done brings up the naming dialog, so nameAs reads it as the latest dialog.
        nameAs("Chime");
        // scrolledToEnd always returns true, so it sits in the condition only for its side effect:
        // each poll scrolls the list to its last row and lays it out, so the new recording's row
        // exists as a view when find searches for it.
        Await.until("the recording listed", () -> scrolledToEnd(activity) && find(root, "Chime") != null);
        clickRow(root, "Chime");
        // Picking a row is what enables Save; the assertion checks that a recording can be picked
        // like a built-in tone.
        assertTrue(find(root, activity.getString(R.string.save_btn)).isEnabled());
        openRowMenu(root, "Chime");
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping delete_item opens a second dialog, and its delete row is the confirmation, so
        // the latest dialog is fetched again instead of reusing the sheet.
        clickRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.delete));
        Await.until("the recording gone", () -> scrolledToEnd(activity) && find(root, "Chime") == null);

        // After the recording is gone, the built-in tone is picked and saved, and that is what
        // must reach the camera.
        clickRow(root, activity.getString(R.string.prompt_tone_b1));
        find(root, activity.getString(R.string.save_btn)).performClick();

        // The camera's buzzer reports the tone by its short name "b1", not by the label shown in
        // the list.
        Await.until("the tone on the camera", () -> "b1".equals(motionAlarmSound(sdk)));
    }

    @Test
    public void aToneTheCameraRefusesIsNotKeptAsTheAlarmSound() throws Exception {
        bindCamera();
        // The stored alarm sound is set to "c1" first, so the final assertion can tell that a
        // failed save left it unchanged.
        DeviceConfigManager.getInstance(RuntimeEnvironment.getApplication(), CAMERA).setAlarmSound("c1");
        PromptToneActivity activity = openTones();
        View root = activity.getWindow().getDecorView();
        Await.until("the tone list", () -> find(root, activity.getString(R.string.prompt_tone_b1)) != null);
        clickRow(root, activity.getString(R.string.prompt_tone_b1));
        find(root, activity.getString(R.string.save_btn)).performClick();
        Thread.sleep(500);      // the camera lists its sounds meanwhile
        EngineState.unplug(CAMERA);     // and is unplugged before the tone is written to it

        // The toast is the app's report that the write failed.
        Await.until("the refusal told", () -> activity.getString(R.string.save_faild).equals(Toasts.latest()));
        // Even though b1 was picked and Save was tapped, the refused write must leave the stored
        // sound at c1.
        assertEquals("c1", DeviceConfigManager.getInstance(activity, CAMERA).getAlarmSoundName(CAMERA));
    }

    @Test
    public void renamingAToneThatIsNotTheAlarmSoundKeepsTheAlarmSound() throws Exception {
        bindCamera();
        // Here the alarm sound is b1, and the recording to be renamed is not it.
        DeviceConfigManager.getInstance(RuntimeEnvironment.getApplication(), CAMERA).setAlarmSound("b1");
        recordedEarlier("Chime");
        PromptToneActivity activity = openTones();
        View root = activity.getWindow().getDecorView();
        Await.until("the recording listed", () -> scrolledToEnd(activity) && find(root, "Chime") != null);
        openRowMenu(root, "Chime");
        // The sheet's chege_name item opens the same naming dialog that a new recording uses, so
        // nameAs can answer it.
        ShadowDialog.getLatestDialog().findViewById(R.id.chege_name).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        nameAs("Bell");
        Await.until("the recording renamed", () -> scrolledToEnd(activity) && find(root, "Bell") != null);
        // Renaming a recording other than the alarm sound must not change the stored sound.
        assertEquals("b1", DeviceConfigManager.getInstance(activity, CAMERA).getAlarmSoundName(CAMERA));
    }

    @Test
    public void deletingTheAlarmSoundLeavesTheFirstBuiltInToneChosen() throws Exception {
        bindCamera();
        recordedEarlier("Chime");
        PromptToneActivity activity = openTones();
        View root = activity.getWindow().getDecorView();
        Await.until("the recording listed", () -> scrolledToEnd(activity) && find(root, "Chime") != null);
        clickRow(root, "Chime");
        find(root, activity.getString(R.string.save_btn)).performClick();
        // The recording must first become the stored alarm sound, so that deleting it tests the
        // fallback.
        Await.until("the recording the alarm sound",
                () -> "Chime".equals(DeviceConfigManager.getInstance(activity, CAMERA).getAlarmSoundName(CAMERA)));
        openRowMenu(root, "Chime");
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        clickRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.delete));
        Await.until("the recording gone", () -> scrolledToEnd(activity) && find(root, "Chime") == null);
        // Deleting the recording that is the alarm sound leaves "a1" stored, which is the first
        // built-in tone.
        assertEquals("a1", DeviceConfigManager.getInstance(activity, CAMERA).getAlarmSoundName(CAMERA));
    }

    @Test
    public void aHoldTheSystemCancelsStopsTheRecording() throws Exception {
        bindCamera();
        PromptToneActivity activity = openTones();
        View root = activity.getWindow().getDecorView();
        Await.until("the tone list", () -> find(root, activity.getString(R.string.prompt_tone_b1)) != null);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        RecordFragment recorder = openRecorder(activity, root);
        View button = recorder.requireView().findViewById(R.id.recoding);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The system cancels the hold at 700 ms, after the 600 ms of idling have let recording
        // start.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 700, MotionEvent.ACTION_CANCEL, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // After a cancel the done button is enabled, which shows the cancel stopped the recording
        // the same way a release does.
        assertTrue(recorder.requireView().findViewById(R.id.recoding_done).isEnabled());
    }

    /** The tone page of the camera's motion alarm, as an alarm event's tone row opens it. */
    private static PromptToneActivity openTones() {
        // setup() takes the activity through create, start and resume, so its views are attached
        // when it is returned.
        return Robolectric.buildActivity(PromptToneActivity.class,
                new Intent().putExtra("deviceID", CAMERA).putExtra("eventID", EventTypeID.MOTION)).setup().get();
    }

    /** A recording this account made before, as the recorder saves it. */
    private static void recordedEarlier(String name) throws Exception {
        PromptToneBean recording = new PromptToneBean();
        // The lower-cased name serves as the uuid, which names both the stored row and the audio
        // file.
        recording.setUuid(name.toLowerCase());
        recording.setFileName(name);
        // The row carries the account that is signed in, read from the app's preferences under
        // "account", so the page lists it for that account.
        recording.setAccount(EasySharedPrefs.getInstance(RuntimeEnvironment.getApplication()).getString("account"));
        recording.save();
        // A PromptToneViewModel is built only to get its recordDir, the directory the page reads
        // recordings from. A file of 3200 zero bytes, named after the uuid with a .pcm suffix, is
        // written there.
        Files.write(new File(new PromptToneViewModel(RuntimeEnvironment.getApplication(), 0).recordDir,
                recording.getUuid() + ".pcm").toPath(), new byte[3200]);
    }

    /** Opens a row's rename-and-delete sheet from its icon. */
    private static void openRowMenu(View root, String text) {
        // find must have matched, or row is null and the loop below throws a NullPointerException.
        View row = find(root, text);
        // The text is usually a child of the row, so the walk climbs to the first ancestor that
        // has a click listener, which is taken as the row.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        ((ViewGroup) row).findViewById(R.id.tone_setting_item_layout_b4).performClick();
        // Idling lets the sheet show, so callers can take it from ShadowDialog.getLatestDialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types a name into the naming dialog and confirms it. */
    private static void nameAs(String name) {
        // The naming dialog is the most recent one shown and is a framework AlertDialog, which is
        // what lets getButton reach its positive button.
        android.app.AlertDialog naming = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) naming.findViewById(android.R.id.edit)).setText(name);
        naming.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Taps the record row, which lies below the fold, and returns the recorder it opens. */
    private static RecordFragment openRecorder(PromptToneActivity activity, View root) {
        // Scrolling first makes the record row exist as a view, since find only searches views
        // that have been laid out.
        scrolledToEnd(activity);
        clickRow(root, activity.getString(R.string.prompt_tone_record));
        // Idling commits the fragment transaction that the tap started.
        shadowOf(Looper.getMainLooper()).idle();
        // This relies on the recorder being the first fragment in the activity's manager.
        return (RecordFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    private static boolean scrolledToEnd(PromptToneActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The target is the adapter's last position, itemCount minus one.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Advancing the main Looper 100 ms lets the scroll's layout pass run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The result is always true, so the call can be chained into Await conditions with &&.
        return true;
    }

    private static void clickRow(View root, String text) {
        // Like openRowMenu, this climbs from the matched text to the first clickable ancestor and
        // clicks that.
        View row = find(root, text);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    /** The sound the camera's motion alarm rings, from its buzzer output. */
    private static String motionAlarmSound(ZJViewerSdk sdk) {
        for (AlarmPolicyBean policy : sdk.newPolicyInstance(CAMERA).getAlarmPolicyInfo()) {
            // Policies other than the motion alarm, and motion policies with no event list, are
            // skipped.
            if (policy.getPolicyId() != DefaultPolicyIDEnum.MOTION_ALARM.intValue() || policy.getPolicyEventList() == null) {
                continue;
            }
            for (PolicyEventBean event : policy.getPolicyEventList()) {
                for (OutputBean output : event.getOutputList()) {
                    if (output.getIoTType() == AIIoTTypeEnum.BUZZER.intValue()) {
                        // The first buzzer output found wins: its JSON param is parsed into
                        // BuzzerOutputParam and its sound name is returned.
                        return JsonSerializer.fromJson(output.getParam(), BuzzerOutputParam.class).getSoundName();
                    }
                }
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        // contentEquals compares characters only, so a styled label still matches plain text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // The search is depth first: the first match in child order is returned, and null comes
        // back when the subtree has none.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A fresh stand-in cloud, an account signed in and the camera bound to it. */
    private static ZJViewerSdk bindCamera() throws Exception {
        BoundCamera.bind("tones@example.org", CAMERA);
        return ZJViewerSdk.getInstance();
    }
}
