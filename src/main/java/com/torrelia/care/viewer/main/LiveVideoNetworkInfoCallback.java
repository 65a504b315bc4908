package com.torrelia.care.viewer.main;

import android.view.View;

import com.evlevio.smarthome.viewer.api.ZJLog;
import com.evlevio.smarthome.viewer.bean.config.NetworkBean;
import com.evlevio.smarthome.viewer.callback.ICurNetWorkCallback;
import com.evlevio.smarthome.viewer.constant.DeviceStatusEnum;

import java.lang.ref.WeakReference;

/**
 * Shows how the device of the live view is connected, in both orientations: a WiFi device (net
 * type 1) gets the WiFi signal icon, a mobile one the signal icon and its network type. The icons
 * show the signal strength (0 to 100) as a level of 0 to 4. Nothing shows for a device that is
 * not online (the status handed over in statusHolder[0]) or when the query fails.
 */
public class LiveVideoNetworkInfoCallback implements ICurNetWorkCallback {
    private static final int NET_TYPE_WIFI = 1;
    private final WeakReference<LiveVideoActivity> activityRef;
    private final int[] statusHolder;

    public LiveVideoNetworkInfoCallback(LiveVideoActivity activity, int[] statusHolder) {
        this.activityRef = new WeakReference<>(activity);
        this.statusHolder = statusHolder;
    }

    @Override
    public void onError(int errorCode) {
        ZJLog.d("LiveVideoNetworkInfo", "errorCode = " + errorCode);
    }

    @Override
    public void onSuccess(NetworkBean bean) {
        LiveVideoActivity activity = activityRef.get();
        if (activity == null || bean == null || activity.isFinishing()) {
            return;
        }
        int status = statusHolder[0];
        if (status != DeviceStatusEnum.ONLINE.intValue() && status != DeviceStatusEnum.CANUSE.intValue()) {
            return;
        }
        int level = Math.max(0, Math.min(4, bean.getSignalStrength() / 25));
        if (bean.getNetType() == NET_TYPE_WIFI) {
            activity.wifi_signal_iv.setImageLevel(level);
            activity.wifi_signal_iv.setVisibility(View.VISIBLE);
            activity.vertical_wifi_signal_iv.setImageLevel(level);
            activity.vertical_wifi_signal_iv.setVisibility(View.VISIBLE);
        } else {
            String type = bean.getSignalType() > 0 ? bean.getSignalType() + "G" : "";
            activity.net_icon.setImageLevel(level);
            activity.network_type.setText(type);
            activity.traffic_and_signals.setVisibility(View.VISIBLE);
            activity.net_icon.setVisibility(View.VISIBLE);
            activity.network_type.setVisibility(View.VISIBLE);
            activity.vertical_net_icon.setImageLevel(level);
            activity.vertical_network_type.setText(type);
            activity.vertical_traffic_and_signals.setVisibility(View.VISIBLE);
            activity.vertical_net_icon.setVisibility(View.VISIBLE);
            activity.vertical_network_type.setVisibility(View.VISIBLE);
        }
    }
}
