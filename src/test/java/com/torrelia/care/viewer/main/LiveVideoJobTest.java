package com.torrelia.care.viewer.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evlevio.smarthome.viewer.api.IZJViewerStream;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.bean.config.StreamDescBean;
import com.evlevio.smarthome.viewer.bean.config.TimePolicyBean;
import com.evlevio.smarthome.viewer.business.impl.EngineState;
import com.evlevio.smarthome.viewer.business.impl.ImagePlayView;
import com.evlevio.smarthome.viewer.constant.DefaultPolicyIDEnum;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.constant.IRModeEnum;
import com.evlevio.smarthome.viewer.constant.PTZCtrlTypeEnum;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.databinding.PresetFragmentBinding;
import com.torrelia.care.viewer.databinding.PresetItemBinding;
import com.torrelia.care.viewer.preset.PresetEditActivity;
import com.torrelia.care.viewer.setting.TimeSlotSettingActivity;
import com.torrelia.care.viewer.timeLine.TimeLineActivity;
import com.torrelia.framwork.manager.ChargeManager;
import com.torrelia.framwork.manager.DeviceManager;
import com.torrelia.framwork.utiles.FileUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import event.BuyEvent;
import standin.Await;
import standin.Toasts;

/** The camera's card on the device list opens the live view, which plays the camera (a tap on its failure retries), talks to it, answers its ring, turns it with the rocker and to its presets, takes a snapshot and records a clip, sounds its alarm, switches its night vision, plays back its cloud recordings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CareViewerApplication.class)
public class LiveVideoJobTest {

    private static final String CAMERA = "SIMCAM000001";   // a PTZ camera with an SD card

    /** Taps the camera's card on the main screen's device list and opens what it starts. */
    private static LiveVideoActivity open() throws Exception {
        return open(CAMERA);
    }

    private static LiveVideoActivity open(String camera) throws Exception {
        BoundCamera.bind("oda@example.org", camera);
        return openBound(camera);
    }

    private static LiveVideoActivity openBound(String camera) throws Exception {
        Await.until("the camera online", () -> DeviceManager.getInstance().isDeviceOnline(camera));
        CareMainActivity main = Robolectric.buildActivity(CareMainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.device_list_rv);
        Await.until("the camera's card", () -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LiveVideoActivity.class.getName(), intent.getComponent().getClassName());
        LiveVideoActivity screen = Robolectric.buildActivity(LiveVideoActivity.class, intent).setup().get();
        Await.until("the live stream", () -> EngineState.liveStreams(camera) > 0);
        return screen;
    }

    @Test
    public void theLiveViewPlaysTheCamerasLiveStream() throws Exception {
        LiveVideoActivity screen = open();
        assertEquals(1, EngineState.liveStreams(CAMERA));
        shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.SECONDS);   // no first H.264 frame here (GL draws it)
        View failed = screen.findViewById(R.id.connect_fail_view);
        assertEquals(View.VISIBLE, failed.getVisibility());
        failed.performClick();   // "tap to retry"
        assertEquals(View.GONE, failed.getVisibility());
    }

    @Test
    public void theRockerTurnsTheCameraAndReleasingStopsIt() throws Exception {
        LiveVideoActivity screen = open();
        screen.findViewById(R.id.ptz_imgBtn).performClick();
        View rocker = screen.findViewById(R.id.rocker_view);
        rocker.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        rocker.layout(0, 0, 300, 300);
        touch(rocker, MotionEvent.ACTION_DOWN, 150, 150);
        touch(rocker, MotionEvent.ACTION_MOVE, 280, 150);
        Await.until("the camera turning right",
                () -> Integer.valueOf(PTZCtrlTypeEnum.RIGHT.intValue()).equals(EngineState.ptzMoving(CAMERA)));
        touch(rocker, MotionEvent.ACTION_UP, 280, 150);
        Await.until("the camera standing still", () -> EngineState.ptzMoving(CAMERA) == null);
    }

    /** On a camera that streams MJPEG, the snapshot button keeps the picture shown and the record button a clip, which the prompt shares; its playback opens. */
    @Test
    public void theSnapshotAndRecordButtonsKeepAPictureAndAClip() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);   // the phone's storage
        String camera = "SIMCAM000002";
        BoundCamera.bind("oda@example.org", camera);
        LiveVideoActivity screen = openShowingPictures(camera);
        screen.findViewById(R.id.capture_imgBtn).performClick();
        File pictures = new File(FileUtil.getFilePath("Care/app_cache/local/picture"));
        assertEquals(1, pictures.list().length);
        assertTrue(new File(pictures, pictures.list()[0]).length() > 0);

        screen.findViewById(R.id.record_imgBtn).performClick();
        Thread.sleep(1100);
        screen.findViewById(R.id.record_imgBtn).performClick();
        File clips = new File(FileUtil.getFilePath("Care/app_cache/local/video"));
        Await.until("the clip on disk", () -> clips.list() != null && clips.list().length == 1);
        String clip = clips.list()[0];
        assertTrue(clip.endsWith("_jpeg.mp4") && new File(clips, clip).length() > 0);
        // FileProvider keeps the roots it read once per process: drop those an earlier test's own files dirs left
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        screen.findViewById(R.id.record_capture_prompt_share).performClick();   // an MJPEG clip is turned into H.264 first
        Await.until("the H.264 clip opened", () -> {
            Intent next = shadowOf(screen).getNextStartedActivity();
            return next != null && Intent.ACTION_VIEW.equals(next.getAction())
                    && next.getData().getPath().endsWith(clip.replace("_jpeg.mp4", "_format.mp4"));
        });
        screen.findViewById(R.id.play_back_btn).performClick();   // the timeline opens on a JPEG stream too
        assertFalse(Robolectric.buildActivity(TimeLineActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get().isFinishing());
    }

    /** Opens the live view of the bound camera, streaming MJPEG, and waits for its first picture. */
    private static LiveVideoActivity openShowingPictures(String camera) throws Exception {
        EngineState.streamsMjpeg(camera);
        LiveVideoActivity screen = openBound(camera);
        ImagePlayView picture = find(screen.getWindow().getDecorView(), ImagePlayView.class);
        Await.until("the first picture", () -> picture.captureVideoImage() != null);
        return screen;
    }

    /** The preset panel's add button saves the picture shown, under the name typed, as a preset of the camera, whose tile shows it. */
    @Test
    public void thePresetPanelAddsThePictureShownAsAPreset() throws Exception {
        BoundCamera.bind("oda@example.org", CAMERA);
        LiveVideoActivity screen = openShowingPictures(CAMERA);
        screen.findViewById(R.id.added_preset_icon).performClick();
        Fragment panel = screen.getSupportFragmentManager().findFragmentById(R.id.preset_bit_favorites);
        ((PresetFragmentBinding) DataBindingUtil.getBinding(panel.getView())).presetAddIcon.performClick();
        Await.until("the name asked", () -> ShadowDialog.getLatestDialog().findViewById(R.id.preset_name) != null);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertFalse(ask.findViewById(R.id.save_btn).isEnabled());   // no name yet, nothing to save
        ((EditText) ask.findViewById(R.id.preset_name)).setText("Porch");
        ask.findViewById(R.id.save_btn).performClick();
        Await.until("the preset on the camera", () -> EngineState.presets(CAMERA).size() == 1);
        RecyclerView tiles = ((PresetFragmentBinding) DataBindingUtil.getBinding(panel.getView())).presetList;
        Await.until("the preset's tile shows its picture", () -> tiles.getChildCount() == 1
                && ((PresetItemBinding) DataBindingUtil.getBinding(tiles.getChildAt(0))).thumbImg.getDrawable() instanceof BitmapDrawable);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The playback tab opens the timeline, which plays the camera's card recordings (a tapped row of the list mode from its own time), and its latest cloud recording once the cloud is paid. */
    @Test
    public void thePlaybackTabPlaysTheCloudRecordings() throws Exception {
        LiveVideoActivity screen = open();
        EngineState.detectMotion(CAMERA);   // two events today, a second apart, even just after midnight
        Thread.sleep(1000);
        EngineState.detectMotion(CAMERA);
        Thread.sleep(1000);   // the card's recordings, listed up to now, reach past both
        ChargeManager.getInstance().removeCachedPackages(CAMERA);   // the process-wide cache may hold an earlier test's package
        screen.findViewById(R.id.play_back_btn).performClick();
        TimeLineActivity card = Robolectric.buildActivity(TimeLineActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        Await.until("the card playback", () -> EngineState.streams(CAMERA, "record") > 0);
        card.findViewById(com.evlevio.smarthome.viewer.R.id.timeline_menu).performClick();   // the list mode
        RecyclerView rows = card.findViewById(com.evlevio.smarthome.viewer.R.id.event_recyclerView);
        Await.until("the day's events listed", () -> rows.getChildCount() > 1);
        for (int row = 1; row >= 0; row--) {   // tapped in turn
            rows.getChildAt(row).performClick();
            String time = ((TextView) rows.getChildAt(row).findViewById(com.evlevio.smarthome.viewer.R.id.event_createtime_tv)).getText().toString();
            Await.until("row " + row + " playing from " + time, () -> {
                java.util.List<String> from = EngineState.playingFrom(CAMERA, "record");
                return from.size() == 1 && from.get(0).endsWith(" " + time);
            });
        }
        EngineState.cloudPaidSince(CAMERA, 2);
        ChargeManager.getInstance().refreshDevicePackages(CAMERA);   // as the cloud's package notice does
        Await.until("the package known", () -> ChargeManager.getInstance().hasBasicPackageActive(CAMERA));
        screen.findViewById(R.id.play_back_btn).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(TimeLineActivity.class.getName(), intent.getComponent().getClassName());
        TimeLineActivity timeline = Robolectric.buildActivity(TimeLineActivity.class, intent).setup().get();
        Await.until("the cloud playback", () -> EngineState.streams(CAMERA, "cloud") > 0);
        timeline.findViewById(com.evlevio.smarthome.viewer.R.id.timeline_calendar).performClick();
        assertTrue(timeline.findViewById(com.evlevio.smarthome.viewer.R.id.calendar_view).isShown());   // the days to pick
    }

    /** The function tab's one-click alarm sounds the camera's buzzer. */
    @Test
    public void theFunctionTabsOneClickAlarmSoundsTheBuzzer() throws Exception {
        LiveVideoActivity screen = open();
        screen.findViewById(R.id.dunction_imgBtn).performClick();
        ViewGroup panel = screen.findViewById(R.id.control_content_layout);
        Await.until("the functions", () -> panel.getChildCount() > 0
                && ((RecyclerView) panel.getChildAt(0)).getChildCount() > 0);
        ((RecyclerView) panel.getChildAt(0)).getChildAt(0).performClick();
        Await.until("the buzzer sounding", () -> String.valueOf(EngineState.setting(CAMERA, "func.ClickAlarm"))
                .contains("\"CtrlType\":\"1\""));
    }

    /** Holding the mic button sends the phone's sound to the camera; letting go ends it. */
    @Test
    public void holdingTheMicTalksToTheCameraUntilReleased() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        LiveVideoActivity screen = open();
        View mic = screen.findViewById(R.id.mic_image);
        mic.performLongClick();
        Await.until("the phone's sound going up", () -> EngineState.streams(CAMERA, "push") > 0);
        touch(mic, MotionEvent.ACTION_UP, 1, 1);
        Await.until("the talk ended", () -> EngineState.streams(CAMERA, "push") == 0);
    }

    /** The night-vision button's full-colour choice switches the camera's night mode. */
    @Test
    public void theNightVisionButtonSwitchesTheCameraToFullColour() throws Exception {
        LiveVideoActivity screen = open();
        View nightVision = screen.findViewById(R.id.infrared_imgBtn);
        assertEquals(View.VISIBLE, nightVision.getVisibility());
        nightVision.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.night_mode_setting_colorful_clayout).performClick();
        Await.until("the camera in full colour", () -> Integer.valueOf(IRModeEnum.FULLCOLOR.intValue())
                .equals(EngineState.lensSetting(CAMERA, "curIRWorkMode")));
    }

    /** A two-lens camera offers its play modes. */
    @Test
    public void aTwoLensCameraOffersItsPlayModes() throws Exception {
        View playModes = open("SIMDUO000007").findViewById(R.id.video_paly_mode_iv);
        assertEquals(View.VISIBLE, playModes.getVisibility());
        playModes.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A camera with a white lamp has the light button in place of night vision; its panel adds a time slot, lights the lamp by time and picks infrared, each on the camera. */
    @Test
    public void aLampCameraHasTheLightButton() throws Exception {
        String lamp = "SIMLMP000008";
        LiveVideoActivity screen = open(lamp);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.light_imgBtn).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.infrared_imgBtn).getVisibility());

        screen.findViewById(R.id.light_imgBtn).performClick();
        screen.findViewById(R.id.added_view).performClick();
        TimeSlotSettingActivity slot = Robolectric.buildActivity(TimeSlotSettingActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        slot.findViewById(R.id.start_time_layout).performClick();   // from now
        slot.findViewById(R.id.duration_layout).performClick();     // for an hour
        slot.findViewById(R.id.monday).performClick();
        slot.findViewById(R.id.save_btn).performClick();
        TimePolicyBean[] first = new TimePolicyBean[1];
        Await.until("the slot on the camera", () -> (first[0] = lampSlot(lamp)) != null);
        assertEquals(1, first[0].getWeekFlag());

        screen.findViewById(R.id.light_imgBtn).performClick();
        screen.findViewById(R.id.custom_time_period_layout).performClick();   // its slots, to confirm
        ViewGroup slots = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        slots.getChildAt(slots.getChildCount() - 2).performClick();
        screen.findViewById(R.id.new_light_ok_btn).performClick();
        Await.until("the slot switched on", () -> lampSlot(lamp).isOpenFlag());

        screen.findViewById(R.id.light_imgBtn).performClick();
        assertTrue(((android.widget.CheckBox) screen.findViewById(R.id.time_slot_1_checked)).isChecked());
        screen.findViewById(R.id.light_ir).performClick();
        screen.findViewById(R.id.new_light_ok_btn).performClick();
        Await.until("the camera on infrared", () -> Integer.valueOf(IRModeEnum.AUTO_NOLAMP.intValue())
                .equals(EngineState.lensSetting(lamp, "curIRWorkMode")));
    }

    private static TimePolicyBean lampSlot(String camera) {
        for (TimePolicyBean timer : ZJViewerSdk.getInstance().newPolicyInstance(camera).getTimePolicyInfo()) {
            if (timer.getPolicyId() == DefaultPolicyIDEnum.TIME_WHITE_LAMP_CTRL_1.intValue()) {
                return timer;
            }
        }
        return null;
    }

    /** A ring while the doorbell's live view is open asks to answer; answering tells the doorbell. */
    @Test
    public void answeringARingTellsTheDoorbellTheCallIsTaken() throws Exception {
        String doorbell = "SIMDBL000003";
        open(doorbell);
        EventBean ring = new EventBean();
        ring.setDeviceId(doorbell);
        ring.setCreateTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        EventBus.getDefault().post(new BuyEvent<>(2078, ring));   // as the push side posts a ring
        Await.until("the ring shown", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(com.torrelia.framwork.R.id.right_btn).performClick();
        Await.until("the doorbell told", () -> "1".equals(String.valueOf(EngineState.setting(doorbell, "acceptCall"))));
    }

    /** The preset panel turns the camera to a preset and switches on its cruise; its editor deletes one and makes another the watched position. */
    @Test
    public void thePresetPanelTurnsToAPresetAndCruisesAndItsEditorDeletesAndWatches() throws Exception {
        BoundCamera.bind("oda@example.org", CAMERA);
        BoundCamera.addPreset(CAMERA, 101, "Door", false, 0);
        BoundCamera.addPreset(CAMERA, 102, "Gate", false, 0);
        LiveVideoActivity screen = openBound(CAMERA);
        screen.findViewById(R.id.added_preset_icon).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.preset_bit_favorites).getVisibility());
        Fragment panel = screen.getSupportFragmentManager().findFragmentById(R.id.preset_bit_favorites);
        PresetFragmentBinding binding = DataBindingUtil.getBinding(panel.getView());
        Await.until("the presets listed", () -> binding.presetList.getChildCount() == 2);
        View added = screen.findViewById(R.id.added_preset_icon);
        binding.presetList.getChildAt(1).performClick();
        assertFalse(added.isEnabled());   // locked while the camera turns
        Await.until("the camera at the preset", added::isEnabled);
        RecyclerView cruises = binding.presetRecycler;
        Await.until("the cruise listed", () -> cruises.getChildCount() == 1);
        View cruiseSwitch = cruises.getChildAt(0).findViewById(R.id.cruising_task_switch);
        touch(cruiseSwitch, MotionEvent.ACTION_DOWN, 1, 1);
        touch(cruiseSwitch, MotionEvent.ACTION_UP, 1, 1);
        Await.until("the cruise on", () -> "1".equals(String.valueOf(EngineState.cruise(CAMERA, 1, "openFlag"))));
        assertEquals(2, ((java.util.List<?>) EngineState.cruise(CAMERA, 1, "cruisePointList")).size());   // over both presets
        binding.presetAddIcon.performClick();   // no picture: H.264 frames are drawn by GL, which the host lacks
        Await.until("the failure told", () -> screen.getString(R.string.load_url_fail_tips).equals(Toasts.latest()));

        binding.presetSettingsIcon.performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        PresetEditActivity editor = Robolectric.buildActivity(PresetEditActivity.class, intent).setup().get();
        RecyclerView rows = editor.findViewById(R.id.preset_edit_recycler);
        Await.until("the presets to edit", () -> rows.getChildCount() == 2);
        rows.getChildAt(0).findViewById(R.id.delete_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.right_btn).performClick();
        Await.until("preset 101 deleted", () -> !EngineState.presets(CAMERA).contains(101));
        Await.until("its row gone", () -> rows.getChildCount() == 1);
        rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.watch_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        Await.until("the watched position", () -> Integer.valueOf(102).equals(EngineState.setting(CAMERA, "watchPoint")));
    }

    /** A stream's second camera keeps its own decoder when the next stream, whose id is one higher, is closed. */
    @Test
    public void aSecondCameraKeepsItsDecoderWhenTheNextStreamCloses() throws Exception {
        BoundCamera.bind("oda@example.org", CAMERA);
        IZJViewerStream streams = ZJViewerSdk.getInstance().getStreamInstance();
        int first = streams.openLiveStreamEx(CAMERA, 0, 0, 0);
        int next = streams.openLiveStreamEx(CAMERA, 0, 0, 0);
        int secondCam = next - first;   // camera 1 when the ids follow on
        StreamDescBean desc = streams.getStreamDesc(first, secondCam);
        streams.getStreamDesc(next, 0);
        streams.closeStream(next);
        int pixels = desc.getVideoParam().getVideoWidth() * desc.getVideoParam().getVideoHeight();
        assertEquals(ErrorEnum.SUCCESS.intValue(), streams.getVideoDecodedFrame(secondCam, first,
                new byte[pixels], new byte[pixels / 4], new byte[pixels / 4], new int[2], new int[4]));
        streams.closeStream(first);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
