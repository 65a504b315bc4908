/*
 * Checks the NVR's channel list through NvrSubDeviceListViewModel and the per-channel alarm path
 * through the screens. The first test reads channel numbers from the model, binds a sub-device to
 * channel 3, waits for the callback's result code and reads the list again. The second walks from
 * the main screen through the channel list, the NVR settings and the alarm list to one channel's
 * alarm page, saves motion detection there, and takes the alarm list through its lifecycle so its
 * rows can be read again. The helpers look rows and channels up by name and throw an
 * AssertionError when a name is missing.
 */
package com.torrelia.hubiotmodule.nvrDevice.viewModel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.NvrSubDevInfoBean;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.torrelia.care.viewer.main.BoundCamera;
import com.torrelia.care.viewer.main.CareMainActivity;
import com.torrelia.care.viewer.main.CareViewerApplication;
import com.torrelia.hubiotmodule.R;
import com.torrelia.hubiotmodule.base.BaseDeviceSettingActivity;
import com.torrelia.hubiotmodule.camera_device.setting.alertSetting.CameraAlertSettingActivity;
import com.torrelia.hubiotmodule.nvrDevice.NVRSubdeviceListActivity;
import com.torrelia.hubiotmodule.nvrDevice.setting.NVRAlarmSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import device.model.SubDeviceModel;
import standin.Await;

/**
 * An NVR's channel list (what its sub-device list page shows), putting a camera on a
 * free channel, and the per-channel alarm, on the NVR's stand-in. No screen calls bindChannel, so
 * that test starts at the list page's view model.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CareViewerApplication.class)
public class NvrChannelJobTest {

    private static final String NVR = "SIMNVR000004";

    @Test
    public void aCameraPutOnAFreeChannelIsListedThere() throws Exception {
        BoundCamera.bind("nia@example.org", NVR);
        ZJViewerSdk sdk = ZJViewerSdk.getInstance();

        NvrSubDeviceListViewModel model = new NvrSubDeviceListViewModel();
        // Before binding, Gate is on channel 1 and Driveway is listed with channel 0.
        assertEquals(1, channelOf(model.getSubDeviceModels(NVR), "Gate"));
        assertEquals(0, channelOf(model.getSubDeviceModels(NVR), "Driveway"));

        NvrSubDevInfoBean driveway = null;
        // The Driveway bean comes from the SDK's own sub-device list; if no name matches it stays
        // null.
        for (NvrSubDevInfoBean sub : sdk.newNVRDeviceInstance(NVR).getSubDeviceInfos()) {
            if ("Driveway".equals(sub.getSubDevName())) {
                driveway = sub;
            }
        }
        AtomicReference<Integer> code = new AtomicReference<>();
        // The callback stores the result code; the wait below polls until it arrives.
        model.bindChannel(NVR, 3, driveway, null, BoundCamera.into(code));
        Await.until("channel", () -> code.get() != null);
        assertEquals(ErrorEnum.SUCCESS.intValue(), (int) code.get());

        // A fresh read after binding shows Driveway on channel 3 while Gate keeps channel 1.
        List<SubDeviceModel> listed = model.getSubDeviceModels(NVR);
        assertEquals(3, channelOf(listed, "Driveway"));
        assertEquals(1, channelOf(listed, "Gate"));
    }

    /**
     * The NVR's settings (from its channel page) list the channels' alarms; a channel's row opens
     * the alarm page of that channel ("nvrId_channel"); its motion alarm, saved there, reads on in
     * that channel's row only.
     */
    @Test
    public void theNvrSettingsOpenTheAlarmOfAChannel() throws Exception {
        BoundCamera.bind("nils@example.org", NVR);
        // the NVR's card on the main screen opens its channel list
        CareMainActivity main = Robolectric.buildActivity(CareMainActivity.class).setup().get();
        RecyclerView cards = main.findViewById(com.torrelia.care.viewer.R.id.device_list_rv);
        // Cards appear asynchronously, so the click waits until the list has a child and then
        // takes the first one.
        Await.until("the NVR's card", () -> cards.getChildCount() > 0);
        cards.getChildAt(0).performClick();
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(NVRSubdeviceListActivity.class.getName(), list.getComponent().getClassName());
        NVRSubdeviceListActivity channels = Robolectric.buildActivity(NVRSubdeviceListActivity.class, list).setup().get();
        channels.findViewById(R.id.nvr_setting_icon).performClick();
        BaseDeviceSettingActivity settings = Robolectric.buildActivity(BaseDeviceSettingActivity.class,
                shadowOf(channels).getNextStartedActivity()).setup().get();
        settings.findViewById(R.id.setting_alarm_setting_layout).performClick();
        ActivityController<NVRAlarmSettingActivity> alarmPage = Robolectric.buildActivity(
                NVRAlarmSettingActivity.class, shadowOf(settings).getNextStartedActivity()).setup();
        NVRAlarmSettingActivity alarms = alarmPage.get();
        // Gate's row must show off before any channel alarm is saved.
        View gate = rowOf(alarms.findViewById(R.id.sub_device_list), "Gate");
        assertEquals(alarms.getString(R.string.setting_switch_status_off),
                ((TextView) gate.findViewById(R.id.alarm_switch_tv)).getText().toString());

        gate.performClick();
        Intent opened = shadowOf(alarms).getNextStartedActivity();
        assertEquals(CameraAlertSettingActivity.class.getName(), opened.getComponent().getClassName());
        // The channel page's device id joins the NVR id and Gate's channel number, 1, with an
        // underscore.
        assertEquals(NVR + "_1", opened.getStringExtra("deviceId"));

        // The alarm list is paused and stopped, as it would be while the channel page covers it.
        alarmPage.pause().stop();
        CameraAlertSettingActivity channel = Robolectric.buildActivity(CameraAlertSettingActivity.class, opened)
                .setup().get();
        channel.dataBinding.detectionAlarmLayout.motionDetectSwitch.setChecked(true);
        channel.findViewById(R.id.title_layout).findViewById(R.id.right_btn).performClick();
        Await.until("saved channel alarm", channel::isFinishing);
        // The channel page finishes with the same result code the camera alarm test checks after a
        // save.
        assertEquals(1030, shadowOf(channel).getResultCode());

        // Restarting and resuming brings the alarm list back to the foreground; the rows are
        // looked up again afterwards, so Gate must now read on while Shed stays off.
        alarmPage.restart().resume();
        assertEquals(alarms.getString(R.string.setting_switch_status_on), switchOf(alarms, "Gate"));
        assertEquals(alarms.getString(R.string.setting_switch_status_off), switchOf(alarms, "Shed"));
    }

    private static String switchOf(NVRAlarmSettingActivity alarms, String name) {
        View row = rowOf(alarms.findViewById(R.id.sub_device_list), name);
        return ((TextView) row.findViewById(R.id.alarm_switch_tv)).getText().toString();
    }

    /**
     * Measures and lays out the list 1600 pixels tall so its rows are attached as children; only
     * attached rows are searched, and a name with no attached row throws.
     */
    private static View rowOf(RecyclerView rows, String name) {
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 1600);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.sub_device_name)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError(name + " has no alarm row");
    }

    /**
     * Returns the channel id of the first sub-device with that name.
     */
    private static int channelOf(List<SubDeviceModel> listed, String name) {
        for (SubDeviceModel sub : listed) {
            if (name.equals(sub.getSubDeviceName())) {
                return sub.getChannelId();
            }
        }
        throw new AssertionError(name + " is not listed");
    }
}
