package com.torrelia.hubiotmodule.nvrDevice.viewModel;

import static org.junit.Assert.assertEquals;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.NvrSubDevInfoBean;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.torrelia.care.viewer.main.BoundCamera;
import com.torrelia.framwork.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import device.model.SubDeviceModel;
import standin.Await;

/**
 * Job 48: an NVR's channel list (what its sub-device list page shows) and putting a camera on a
 * free channel, on the NVR's stand-in. No screen calls bindChannel, so the test starts at the list
 * page's view model.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class NvrChannelJobTest {

    private static final String NVR = "SIMNVR000004";

    @Test
    public void aCameraPutOnAFreeChannelIsListedThere() throws Exception {
        BoundCamera.bind("nia@example.org", NVR);
        ZJViewerSdk sdk = ZJViewerSdk.getInstance();

        NvrSubDeviceListViewModel model = new NvrSubDeviceListViewModel();
        assertEquals(1, channelOf(model.getSubDeviceModels(NVR), "Gate"));
        assertEquals(0, channelOf(model.getSubDeviceModels(NVR), "Driveway"));

        NvrSubDevInfoBean driveway = null;
        for (NvrSubDevInfoBean sub : sdk.newNVRDeviceInstance(NVR).getSubDeviceInfos()) {
            if ("Driveway".equals(sub.getSubDevName())) {
                driveway = sub;
            }
        }
        AtomicReference<Integer> code = new AtomicReference<>();
        model.bindChannel(NVR, 3, driveway, null, BoundCamera.into(code));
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
}
