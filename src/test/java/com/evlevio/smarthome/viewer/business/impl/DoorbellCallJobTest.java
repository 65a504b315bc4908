/*
 * Builds a bare activity and a VideoCallViewModel in the doorbell's call, and records every
 * CallState the model shows. It then checks three paths: answering a ring writes 1 under the
 * doorbell's "acceptCall" setting, a ring created over 30 seconds ago ends the call, and a voice
 * call keeps an open push stream to the doorbell until a reject closes it. The setting is removed
 * before each test, so a null reading means the doorbell has not been told yet.
 */
package com.evlevio.smarthome.viewer.business.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.torrelia.care.viewer.main.BoundCamera;
import com.torrelia.care.viewer.main.videoFun.VideoCallViewModel;
import com.torrelia.framwork.base.BaseApplication;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.annotation.CallEvent;
import app.annotation.CallState;
import event.BuyEvent;
import standin.Await;

/**
 * A call from the doorbell reaches the live view's call model (VideoCallViewModel)
 * on the event bus, and the user's answer goes to the doorbell; the user's voice call talks to it
 * (in this package to read what the doorbell's stand-in was told and which streams it has).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DoorbellCallJobTest {

    private static final String DOORBELL = "SIMDBL000003";
    private VideoCallViewModel call;
    private AppCompatActivity screen;
    private final List<CallState> shown = new ArrayList<>();

    @Before
    public void bindDoorbellAndOpenTheCall() throws Exception {
        BoundCamera.bind("dina@example.org", DOORBELL);
        // The engine's thread changes this state too, so reads and writes here take its lock.
        synchronized (StandInEngine.get().lock) {
            StandInEngine.get().cameras.get(DOORBELL).settings.remove("acceptCall");
        }
        screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        call = new VideoCallViewModel();
        call.onCreate(screen);
        call.observeCallState(shown::add);
        // This puts the model into the doorbell's call before any ring is posted.
        call.handleEvent(new CallEvent.DeviceCallEvent(DOORBELL, true, true));
    }

    @After
    public void closeTheCall() {
        call.onDestroy(screen);
    }

    /** The doorbell's call, as the push side posts it on the bus (code 2078). */
    private EventBean ring(Date created) throws InterruptedException {
        EventBean bean = new EventBean();
        bean.setDeviceId(DOORBELL);
        // The ring's age comes only from this create time; the 31-second-old ring below depends on
        // it.
        bean.setCreateTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(created));
        EventBus.getDefault().post(new BuyEvent<>(2078, bean));
        // The helper returns only once an EventState is shown, so the tests go on with the call
        // already on screen.
        Await.until("the call shown", () -> shown.stream().anyMatch(s -> s instanceof CallState.EventState));
        return bean;
    }

    private static Object toldTheDoorbell() {
        synchronized (StandInEngine.get().lock) {
            return StandInEngine.get().cameras.get(DOORBELL).settings.get("acceptCall");
        }
    }

    @Test
    public void answeringTellsTheDoorbellTheCallIsTaken() throws InterruptedException {
        EventBean bean = ring(new Date());
        call.handleEvent(new CallEvent.EventReceived(1, bean));
        Await.until("the doorbell told", () -> toldTheDoorbell() != null);
        // The stored value is some Number, so it is compared through intValue.
        assertEquals(1, ((Number) toldTheDoorbell()).intValue());
    }

    @Test
    public void aCallLeftUnansweredForHalfAMinuteEnds() throws InterruptedException {
        // 31 000 ms back puts the ring just past the half-minute the test's name gives.
        ring(new Date(System.currentTimeMillis() - 31_000));
        Await.until("the call ended", () -> shown.stream().anyMatch(s -> s == CallState.EndedState.INSTANCE));
    }

    private static boolean phoneSoundGoesToTheDoorbell() {
        // Only a still-open push stream to this doorbell counts; a closed one does not.
        return StandInEngine.get().streams.values().stream()
                .anyMatch(st -> "push".equals(st.kind) && DOORBELL.equals(st.deviceId) && !st.closed);
    }

    /** A voice call sends the phone's sound up to the doorbell until the user hangs up. */
    @Test
    public void aVoiceCallTalksToTheDoorbellUntilHangUp() throws InterruptedException {
        // Right after TimeoutEvent, the test expects a push stream to be open and an active
        // UpdatedState shown.
        call.handleEvent(CallEvent.TimeoutEvent.INSTANCE);
        assertTrue(phoneSoundGoesToTheDoorbell());
        assertTrue(shown.stream().anyMatch(s -> s instanceof CallState.UpdatedState && ((CallState.UpdatedState) s).isActive()));
        // RejectEvent hangs up; once DisconnectedState shows, no open push stream may remain.
        call.handleEvent(CallEvent.RejectEvent.INSTANCE);
        Await.until("the call ended", () -> shown.contains(CallState.DisconnectedState.INSTANCE));
        assertFalse(phoneSoundGoesToTheDoorbell());
    }
}
