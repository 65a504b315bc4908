package com.torrelia.hubiotmodule.nvrDevice.viewModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.NvrSubDevInfoBean;
import com.evlevio.smarthome.viewer.callback.ICreateGroupCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.torrelia.framwork.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import device.model.SubDeviceModel;
import standin.Await;

/**
 * Job 48: an NVR's channel list (what its sub-device list page shows) and putting a camera on a
 * free channel, on the NVR's stand-in. The list page itself stays off the build until the send-log
 * page it reaches compiles, so the test starts at the page's view model.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class NvrChannelJobTest {

    private static final String NVR = "SIMNVR000004";

    @Test
    public void aCameraPutOnAFreeChannelIsListedThere() throws Exception {
        java.lang.reflect.Method reset = Class.forName("com.evlevio.smarthome.viewer.business.impl.StandInEngine")
                .getDeclaredMethod("resetCloud");
        reset.setAccessible(true);
        reset.invoke(null);
        ZJViewerSdk sdk = ZJViewerSdk.getInstance();
        assertTrue(sdk.initWithHost(RuntimeEnvironment.getApplication(), "company", "app",
                "127.0.0.1", "http://127.0.0.1/"));
        AtomicReference<Integer> code = new AtomicReference<>();
        sdk.getUserInstance().registerByEmail("nia@example.org", "pw-123456", into(code));
        Await.until("registration", () -> code.get() != null);
        code.set(null);
        sdk.getUserInstance().loginByEmail("nia@example.org", "pw-123456", into(code));
        Await.until("login", () -> code.get() != null);
        AtomicReference<String> group = new AtomicReference<>();
        sdk.getGroupManagerInstance().createGroup("Home", null, new ICreateGroupCallback() {
            @Override
            public void onSuccess(String groupId, String extra) {
                group.set(groupId);
            }

            @Override
            public void onError(int errorCode) {
                group.set("error " + errorCode);
            }
        });
        Await.until("group", () -> group.get() != null);
        code.set(null);
        sdk.newGroupInstance(group.get()).addDevice(NVR, into(code));
        Await.until("binding", () -> code.get() != null);
        assertEquals(ErrorEnum.SUCCESS.intValue(), (int) code.get());

        NvrSubDeviceListViewModel model = new NvrSubDeviceListViewModel();
        assertEquals(1, channelOf(model.getSubDeviceModels(NVR), "Gate"));
        assertEquals(0, channelOf(model.getSubDeviceModels(NVR), "Driveway"));

        NvrSubDevInfoBean driveway = null;
        for (NvrSubDevInfoBean sub : sdk.newNVRDeviceInstance(NVR).getSubDeviceInfos()) {
            if ("Driveway".equals(sub.getSubDevName())) {
                driveway = sub;
            }
        }
        code.set(null);
        model.bindChannel(NVR, 3, driveway, null, into(code));
        Await.until("channel", () -> code.get() != null);
        assertEquals(ErrorEnum.SUCCESS.intValue(), (int) code.get());

        List<SubDeviceModel> listed = model.getSubDeviceModels(NVR);
        assertEquals(3, channelOf(listed, "Driveway"));
        assertEquals(1, channelOf(listed, "Gate"));
    }

    private static int channelOf(List<SubDeviceModel> listed, String name) {
        for (SubDeviceModel sub : listed) {
            if (name.equals(sub.getSubDeviceName())) {
                return sub.getChannelId();
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    private static IResultCallback into(AtomicReference<Integer> code) {
        return new IResultCallback() {
            @Override
            public void onSuccess() {
                code.set(ErrorEnum.SUCCESS.intValue());
            }

            @Override
            public void onError(int errorCode) {
                code.set(errorCode);
            }
        };
    }
}
