package com.torrelia.framwork.addDevice;

import android.os.Handler;
import android.os.Looper;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.callback.ILanSearchListener;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.DeviceTypeEnum;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.constant.OSTypeEnum;

import app.callback.DirectAddListener;

/**
 * Adds a camera the phone reaches over the camera's own hotspot (AP direct): the camera is looked
 * for on the local network, then added to the group. The listener hears once, on the main thread.
 */
public class AddDeviceHolder implements ILanSearchListener {

    /** How long the camera is looked for. */
    private static final long SEARCH_TIMEOUT_MS = 30_000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String groupId;
    private DirectAddListener listener;

    private final Runnable timeout = () -> finishWithError(ErrorEnum.TIME_OUT.intValue());

    /** The one direct-add in progress at a time. */
    public static final class DirectAddManager {
        private static final AddDeviceHolder INSTANCE = new AddDeviceHolder();

        private DirectAddManager() {
        }

        public static AddDeviceHolder getInstance() {
            return INSTANCE;
        }
    }

    /** Looks for the camera on the hotspot and adds it to [groupId]. */
    public synchronized void startDirectAdd(String groupId, DirectAddListener listener) {
        release();
        this.groupId = groupId;
        this.listener = listener;
        ZJViewerSdk.getInstance().registerLanSearchListener(this);
        ZJViewerSdk.getInstance().getUserInstance().startLanSearch();
        mainHandler.postDelayed(timeout, SEARCH_TIMEOUT_MS);
    }

    @Override
    public void onLanSearchResult(String deviceId, String userId, String deviceName,
                                  OSTypeEnum platform, DeviceTypeEnum deviceType) {
        final String group;
        synchronized (this) {
            if (listener == null) {
                return;
            }
            group = groupId;
            ZJViewerSdk.getInstance().unregisterLanSearchListener(this);
            mainHandler.removeCallbacks(timeout);
        }
        ZJViewerSdk.getInstance().newGroupInstance(group).addDevice(deviceId, new IResultCallback() {
            @Override
            public void onSuccess() {
                DirectAddListener current = takeListener();
                if (current != null) {
                    mainHandler.post(() -> current.onDirectSuccess(deviceId));
                }
            }

            @Override
            public void onError(int errorCode) {
                finishWithError(errorCode);
            }
        });
    }

    private synchronized DirectAddListener takeListener() {
        DirectAddListener current = listener;
        listener = null;
        return current;
    }

    private void finishWithError(int errorCode) {
        ZJViewerSdk.getInstance().unregisterLanSearchListener(this);
        DirectAddListener current = takeListener();
        if (current != null) {
            mainHandler.post(() -> current.onError(errorCode));
        }
    }

    /** Stops looking; the listener hears nothing more. */
    public synchronized void release() {
        ZJViewerSdk.getInstance().unregisterLanSearchListener(this);
        mainHandler.removeCallbacks(timeout);
        listener = null;
    }
}
