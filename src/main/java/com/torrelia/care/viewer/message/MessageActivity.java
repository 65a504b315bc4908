/*
 * Hosts a MessageListFragment and feeds it a device list built from the launching Intent. onCreate
 * reads the device id, AP mode flag, device type and preselected id, creates the fragment, builds
 * the list through getDeviceList and adds the fragment to the content view. While alive the
 * activity is registered on EventBus, and showStoreEvent maps BuyEvent codes to one of three
 * fragment refresh calls. Registration happens in onCreate and is undone in onDestroy.
 */
package com.torrelia.care.viewer.message;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentTransaction;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.bean.config.NvrSubDevInfoBean;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.torrelia.care.viewer.R;
import com.torrelia.framwork.base.BasicActivity;
import com.torrelia.framwork.bean.Device;
import com.torrelia.framwork.utiles.StatusBarHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import event.BuyEvent;
import app.device.model.RefreshEvent;

public class MessageActivity extends BasicActivity {

    private String mDeviceId;
    private boolean apMode = false;

    /**
     * Stays -1 unless the Intent supplies device_type; only the NVR value adds sub-devices.
     */
    private int deviceType = -1;
    private MessageListFragment messageFragment;

    /**
     * Compared with each built sub-device id; a null extra matches none.
     */
    private String selectDeviceId = "";

    public List<Device> getDeviceList(boolean apMode) {
        List<Device> deviceList = new ArrayList<>();
        // AP mode adds one entry carrying only the device id; if the type is also NVR, the
        // channels are added after it.
        if(apMode){
            Device device = new Device();
            device.setDeviceId(mDeviceId);
            deviceList.add(device);
        }

        if (deviceType == DeviceTypeEnum.NVR.intValue()) {//NVR
            List<NvrSubDevInfoBean> camera = ZJViewerSdk.getInstance().newNVRDeviceInstance(mDeviceId).getSubDeviceInfos();
            // Sorts the SDK list in place by channel id, ascending, so channels 3, 1, 2 become 1,
            // 2, 3.
            Collections.sort(camera, new Comparator<NvrSubDevInfoBean>() {
                @Override
                public int compare(NvrSubDevInfoBean infoBean, NvrSubDevInfoBean t1) {
                    if (infoBean.getChannelID() > t1.getChannelID()) {
                        return 1;
                    } else if (infoBean.getChannelID() < t1.getChannelID()) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            });
            for (NvrSubDevInfoBean infoBean : camera) {
                Device device = new Device();
                // Example: device id abc and channel 2 give abc_2; without a sub-device name the
                // display name is the title string followed by _2.
                String smartDevId = mDeviceId + "_" + infoBean.getChannelID();
                device.setDeviceName(
                        TextUtils.isEmpty(infoBean.getSubDevName()) ? getString(R.string.title_device_name_smart) + "_" + infoBean.getChannelID()
                                : infoBean.getSubDevName());
                device.setDeviceId(smartDevId);
                // messageFragment must already exist here, which is why onCreate creates it before
                // calling getDeviceList.
                if(smartDevId.equals(selectDeviceId)){
                    messageFragment.selectDevice(device);
                }
                deviceList.add(device);
            }
        }
        // Empty when not in AP mode and the type is not NVR.
        return deviceList;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(true, R.layout.ap_messagelist_main);
        StatusBarHelper.create(this).setDarkMode(true).applyStatusBar();
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        mDeviceId = getIntent().getStringExtra("deviceId");
        apMode = getIntent().getBooleanExtra("ap_mode", false);
        deviceType = getIntent().getIntExtra("device_type", -1);
        selectDeviceId = getIntent().getStringExtra("intent_selected");
        messageFragment = new MessageListFragment();
        List<Device> deviceList = getDeviceList(apMode);
        // If the activity is finishing, the fragment is never added.
        if (!isFinishing()) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // AP mode gives the fragment only the list; otherwise the parent device id goes with
            // it.
            if(apMode){
                messageFragment.setDeviceList(deviceList);
            }else{
                messageFragment.setDevices(mDeviceId, deviceList);
            }
            ft.add(R.id.content, messageFragment);
            ft.show(messageFragment);
            ft.commit();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showStoreEvent(BuyEvent storeEvent) {
        // Codes 1014 and 1042 trigger refreshOnBuy, and the sticky copy is removed so it is not
        // delivered again.
        if (storeEvent.getCode() == 1014 || storeEvent.getCode() == 1042) {
            if (messageFragment != null) {
                org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(storeEvent);
                messageFragment.refreshOnBuy(storeEvent.getCode());
            }
        } else if (storeEvent.getCode() == 1015
                || storeEvent.getCode() == 1049
                || storeEvent.getCode() == 1041
                || storeEvent.getCode() == 1047
                || storeEvent.getCode() == 1046) {
            // These five codes refresh the fragment and also post a RefreshEvent on the rxbus Bus.
            if (messageFragment != null) {
                org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(storeEvent);
                messageFragment.refreshOnRefresh(storeEvent.getCode());
                com.eightbitlab.rxbus.Bus.INSTANCE.send(new RefreshEvent());
            }
        }else if (storeEvent.getCode() == 1072) {
            // 1072 leaves the sticky event in place; any other code is ignored, as is every event
            // while messageFragment is null.
            if (messageFragment != null) {
                messageFragment.refreshOnUpdate(storeEvent.getCode());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super so no event is delivered to an activity being destroyed.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }




}
