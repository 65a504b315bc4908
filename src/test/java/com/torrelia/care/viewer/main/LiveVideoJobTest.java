package com.torrelia.care.viewer.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevio.smarthome.viewer.business.impl.EngineState;
import com.evlevio.smarthome.viewer.constant.PTZCtrlTypeEnum;
import com.torrelia.care.viewer.R;
import com.torrelia.care.viewer.timeLine.TimeLineActivity;
import com.torrelia.framwork.manager.DeviceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import standin.Await;

/** Jobs 18, 21, 23, 24, 28: the camera's card on the device list opens the live view, which plays the camera, turns it with the rocker, records a clip, sounds its alarm, plays back its cloud recordings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CareViewerApplication.class)
public class LiveVideoJobTest {

    private static final String CAMERA = "SIMCAM000001";   // a PTZ camera with an SD card

    /** Taps the camera's card on the main screen's device list and opens what it starts. */
    private static LiveVideoActivity open() throws Exception {
        BoundCamera.bind("oda@example.org", CAMERA);
        Await.until("the camera online", () -> DeviceManager.getInstance().isDeviceOnline(CAMERA));
        CareMainActivity main = Robolectric.buildActivity(CareMainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.device_list_rv);
        Await.until("the camera's card", () -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LiveVideoActivity.class.getName(), intent.getComponent().getClassName());
        LiveVideoActivity screen = Robolectric.buildActivity(LiveVideoActivity.class, intent).setup().get();
        Await.until("the live stream", () -> EngineState.liveStreams(CAMERA) > 0);
        return screen;
    }

    @Test
    public void theLiveViewPlaysTheCamerasLiveStream() throws Exception {
        open();
        assertEquals(1, EngineState.liveStreams(CAMERA));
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

    @Test
    public void theRecordButtonWritesAClipOfTheLiveStream() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);   // the phone's storage
        LiveVideoActivity screen = open();
        screen.findViewById(R.id.record_imgBtn).performClick();
        Thread.sleep(1100);
        screen.findViewById(R.id.record_imgBtn).performClick();
        File dir = new File(com.torrelia.framwork.utiles.FileUtil.getFilePath("Care/app_cache/local/video"));
        Await.until("the clip on disk", () -> dir.list() != null && dir.list().length == 1);
        assertTrue(new File(dir, dir.list()[0]).length() > 0);
    }

    /** Job 28: the playback tab opens the timeline, which plays the camera's latest cloud recording. */
    @Test
    public void thePlaybackTabPlaysTheCloudRecordings() throws Exception {
        LiveVideoActivity screen = open();
        EngineState.cloudPaidSince(CAMERA, 2);
        screen.findViewById(R.id.play_back_btn).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(TimeLineActivity.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildActivity(TimeLineActivity.class, intent).setup();
        Await.until("the cloud playback", () -> EngineState.streams(CAMERA, "cloud") > 0);
    }

    /** Job 24: the function tab's one-click alarm sounds the camera's buzzer. */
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

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
