/*
 * Drives the ZJViewerSdk singleton end to end against StandInEngine. Each test starts from a
 * cleared cloud and a fresh initWithHost. The tests cover refused folders, an account's register
 * and login, a bound camera's listing, renaming, IR mode and decoded live frame, the card's events
 * and recordings, and pairing a sub-camera with an NVR channel. Callbacks write into
 * AtomicReferences, and await reads them back. The device tests first bind their device to a new
 * account through BoundCamera.
 */
package com.evlevio.smarthome.viewer.business.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evlevio.smarthome.viewer.api.IZJViewerDevice;
import com.evlevio.smarthome.viewer.api.IZJViewerNVRDevice;
import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.EventBean;
import com.evlevio.smarthome.viewer.bean.config.GroupBean;
import com.evlevio.smarthome.viewer.bean.config.GroupDeviceBean;
import com.evlevio.smarthome.viewer.bean.config.NvrChannelPairBean;
import com.evlevio.smarthome.viewer.bean.config.NvrSubDevInfoBean;
import com.evlevio.smarthome.viewer.bean.config.RecordBean;
import com.evlevio.smarthome.viewer.bean.config.StreamDescBean;
import com.evlevio.smarthome.viewer.callback.IEventListCallback;
import com.evlevio.smarthome.viewer.callback.INVRBindSubDevCallback;
import com.evlevio.smarthome.viewer.callback.IRecordListCallback;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.constant.IRModeEnum;
import com.torrelia.care.viewer.main.BoundCamera;
import com.torrelia.framwork.base.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The SDK as the app drives it (ZJViewerSdk.getInstance()...), on the camera engine's stand-in.
 * All in one class: the engine's native libraries load into one Robolectric sandbox per JVM.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CameraSdkTest {

    /**
     * The camera that the single-camera tests bind, list, configure and stream from.
     */
    private static final String CAMERA = "SIMCAM000001";
    private ZJViewerSdk sdk;

    @Before
    public void initSdk() {
        // Clearing the cloud before init means each test starts with no accounts, groups or
        // bindings, whatever test ran before it.
        StandInEngine.resetCloud();
        sdk = ZJViewerSdk.getInstance();
        // Every test below relies on this call returning true on the shared instance.
        assertTrue(sdk.initWithHost(RuntimeEnvironment.getApplication(), "company", "app",
                "127.0.0.1", "http://127.0.0.1/"));
    }

    /** Runs the main looper until the callback has answered (the engine answers from its thread). */
    private static <T> T await(AtomicReference<T> result) {
        // The wait is capped at five seconds. A callback that never fires, or one that stores null
        // as the event list's onError does, ends in the assertNotNull below with "no answer".
        long deadline = System.currentTimeMillis() + 5000;
        while (result.get() == null && System.currentTimeMillis() < deadline) {
            // Idling the main looper for 20 ms runs posted and delayed main-thread work, so
            // answers delivered there reach the reference; the short sleep gives the engine's
            // thread time to work.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // This restores the interrupt flag, and polling then continues until the deadline.
                Thread.currentThread().interrupt();
            }
        }
        assertNotNull("no answer", result.get());
        return result.get();
    }

    /** Yesterday's midnight: the simulated camera has been recording for two days. */
    private static String yesterday() {
        // 86_400_000 ms is one day; the date is taken in the default time zone with ASCII digits
        // from Locale.US, and the time is fixed at midnight.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(System.currentTimeMillis() - 86_400_000L)) + " 00:00:00";
    }

    @Test
    public void initRefusesFoldersItCannotUse() {
        // The SDK initialized in initSdk is destroyed first, so the call below is a fresh
        // initialization; with its two empty folder arguments it must return false.
        sdk.destroy();
        assertFalse(sdk.initWithHost(RuntimeEnvironment.getApplication(), "company", "app",
                "127.0.0.1", "http://127.0.0.1/", "", ""));
    }

    @Test
    public void accountRegistersAndLogsInButNotWithAWrongPassword() {
        AtomicReference<Integer> registered = new AtomicReference<>();
        // BoundCamera.into gives a callback whose answer await reads back from the reference as an
        // int code.
        sdk.getUserInstance().registerByEmail("ana@example.org", "secret-1", BoundCamera.into(registered));
        assertEquals(ErrorEnum.SUCCESS.intValue(), (int) await(registered));

        AtomicReference<Integer> wrong = new AtomicReference<>();
        sdk.getUserInstance().loginByEmail("ana@example.org", "secret-2", BoundCamera.into(wrong));
        // The same account with a wrong password gets ERR and stays signed out.
        assertEquals(ErrorEnum.ERR.intValue(), (int) await(wrong));
        assertFalse(sdk.getUserInstance().isLogin());

        AtomicReference<Integer> right = new AtomicReference<>();
        sdk.getUserInstance().loginByEmail("ana@example.org", "secret-1", BoundCamera.into(right));
        // Logging in after the failed attempt still works, so one wrong password does not lock the
        // account.
        assertEquals(ErrorEnum.SUCCESS.intValue(), (int) await(right));
        assertTrue(sdk.getUserInstance().isLogin());
    }

    @Test
    public void cameraIsBoundListedRenamedConfiguredAndStreamed() throws Exception {
        // bind returns the id of the new account's home, so the group list must hold exactly that
        // one group, with the camera as its first device.
        String groupId = BoundCamera.bind("bo@example.org", CAMERA);

        List<GroupBean> groups = sdk.getGroupManagerInstance().getGroupList();
        assertEquals(1, groups.size());
        assertEquals(groupId, groups.get(0).getGroupId());
        List<GroupDeviceBean> devices = groups.get(0).getDeviceList();
        assertEquals(CAMERA, devices.get(0).getDeviceId());

        IZJViewerDevice device = sdk.newDeviceInstance(CAMERA);
        AtomicReference<Integer> renamed = new AtomicReference<>();
        device.setDeviceName(RuntimeEnvironment.getApplication(), "Hall", BoundCamera.into(renamed));
        assertEquals(ErrorEnum.SUCCESS.intValue(), (int) await(renamed));
        // The getters are read only after await has seen SUCCESS, so they show what the engine
        // accepted.
        assertEquals("Hall", device.getDeviceInfo().getDeviceName());

        AtomicReference<Integer> configured = new AtomicReference<>();
        device.setCamIRMode(IRModeEnum.IR, 0, BoundCamera.into(configured));
        assertEquals(ErrorEnum.SUCCESS.intValue(), (int) await(configured));
        assertEquals(IRModeEnum.IR, device.getCamInfo().getCurIRWorkMode());

        // A positive handle means the live stream opened; closeStream at the end releases it.
        int stream = sdk.getStreamInstance().openLiveStreamEx(CAMERA, 0, 0, 0);
        assertTrue(stream > 0);
        StreamDescBean desc = sdk.getStreamInstance().getStreamDesc(stream);
        int width = desc.getVideoParam().getVideoWidth();
        int height = desc.getVideoParam().getVideoHeight();
        // These are YUV 4:2:0 planes: Y is width*height and U and V are a quarter each, so
        // 1280x720 gives 921600 and 230400 bytes.
        byte[] y = new byte[width * height];
        byte[] u = new byte[width * height / 4];
        byte[] v = new byte[width * height / 4];
        // The decoder fills size and info; size[0] must equal the stream's width.
        int[] size = new int[2];
        int[] info = new int[4];
        assertEquals(ErrorEnum.SUCCESS.intValue(),
                sdk.getStreamInstance().getVideoDecodedFrame(stream, y, u, v, size, info));
        assertEquals(width, size[0]);
        // This compares the luma at the middle of the first row, index width/2, with the middle of
        // the last row, width*(height-1)+width/2; a uniform frame makes them equal.
        assertTrue("a picture, not a blank frame", y[width / 2] != y[width * (height - 1) + width / 2]);
        sdk.getStreamInstance().closeStream(stream);
    }

    @Test
    public void eventsAndRecordingsOfTheCardAreListed() throws Exception {
        BoundCamera.bind("cy@example.org", CAMERA);

        AtomicReference<List<EventBean>> events = new AtomicReference<>();
        // The list holds the day before's events on the card; an error stores null, which await
        // reports as no answer.
        sdk.newMessageInstance(CAMERA).getLocalEventList(yesterday(), new IEventListCallback() {
            @Override
            public void onSuccess(boolean hasMore, List<EventBean> eventList) {
                events.set(eventList);
            }

            @Override
            public void onError(int errorCode) {
                events.set(null);
            }
        });
        assertFalse(await(events).isEmpty());
        // The first event must belong to this camera and not to another device.
        assertEquals(CAMERA, events.get().get(0).getDeviceId());

        AtomicReference<List<RecordBean>> records = new AtomicReference<>();
        // An error leaves the reference unset, so await fails after its five seconds.
        sdk.newRecordInstance(CAMERA).getLocalRecordList(yesterday(), 0, new IRecordListCallback() {
            @Override
            public void onSuccess(List<RecordBean> recordList) {
                records.set(recordList);
            }

            @Override
            public void onError(int errorCode) {
            }
        });
        assertFalse(await(records).isEmpty());
    }

    /**
     * Pairs one channel with one camera and returns SUCCESS from onSuccess, or else the engine's
     * error code.
     */
    private static Integer bindChannel(IZJViewerNVRDevice nvr, int channel, String camera) {
        AtomicReference<Integer> code = new AtomicReference<>();
        List<NvrChannelPairBean> pairs = new ArrayList<>();
        pairs.add(new NvrChannelPairBean(channel, camera));
        nvr.bindNVRChannels(pairs, new INVRBindSubDevCallback() {
            @Override
            public void onSuccess(List<NvrChannelPairBean> bound) {
                code.set(ErrorEnum.SUCCESS.intValue());
            }

            @Override
            public void onError(int errorCode) {
                code.set(errorCode);
            }
        });
        return await(code);
    }

    @Test
    public void nvrShowsACameraOnAFreeChannelOnly() throws Exception {
        BoundCamera.bind("di@example.org", "SIMNVR000004");
        IZJViewerNVRDevice nvr = sdk.newNVRDeviceInstance("SIMNVR000004");
        // Channel 1 shows the gate camera already.
        assertEquals(ErrorEnum.ERR.intValue(), (int) bindChannel(nvr, 1, "SIMSUB000043"));
        // Channel 3 is free, so the same camera binds there; the check reads channel 3 at index 2
        // of the channel infos.
        assertEquals(ErrorEnum.SUCCESS.intValue(), (int) bindChannel(nvr, 3, "SIMSUB000043"));
        assertEquals(1, nvr.getNvrChannelConfig().getChannelInfos().get(2).getIsBind());
        // The camera must be on channel 3 in the sub-device list; if it is absent from that list,
        // the loop asserts nothing.
        for (NvrSubDevInfoBean sub : nvr.getSubDeviceInfos()) {
            if ("SIMSUB000043".equals(sub.getSubDevID())) {
                assertEquals(3, sub.getChannelID());
            }
        }
    }
}
