package com.torrelia.scene_mode.manager;

import android.app.Activity;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.protection.ProtectionManager;
import com.evlevio.smarthome.viewer.bean.config.ProtectionModeParam;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.ProtectionModeEnum;
import com.torrelia.framwork.network.JsonSerializer;
import com.torrelia.framwork.utiles.DialogManager;
import com.torrelia.framwork.utiles.KdToast;
import com.torrelia.scene_mode.R;

/**
 * Switches one device's protection (scene) mode: the device gets the mode and what each mode
 * switches on.
 */
public class ProtectionHandler {

    /**
     * At home only the doorway watch rings (motion and people, pushed, no buzzer); away everything
     * is watched and the buzzer sounds. Protection itself starts off.
     */
    private static final String DEFAULT_PARAM = "{\"openFlag\":0,"
            + "\"home\":{\"motion\":{\"status\":1},\"human\":{\"status\":1},\"face\":{\"status\":0},"
            + "\"pushFlag\":1,\"buzzerFlag\":0,\"hubList\":[]},"
            + "\"away\":{\"motion\":{\"status\":1},\"human\":{\"status\":1},\"face\":{\"status\":1},"
            + "\"pushFlag\":1,\"buzzerFlag\":1,\"hubList\":[]}}";

    private final Activity activity;
    private final String deviceId;
    private final DialogManager loadingDialog = DialogManager.create();

    public ProtectionHandler(Activity activity, String deviceId) {
        this.activity = activity;
        this.deviceId = deviceId;
    }

    public ProtectionModeParam createDefaultParam() {
        return JsonSerializer.fromJson(DEFAULT_PARAM, ProtectionModeParam.class);
    }

    /**
     * Sends mode and param to the device; with showLoading the loading dialog stays until it
     * answers. A failure is told to the user; the callback hears either way.
     */
    public void setProtectionMode(ProtectionModeEnum mode, ProtectionModeParam param, boolean showLoading,
                                  IResultCallback callback) {
        if (showLoading) {
            loadingDialog.showLoading(activity);
        }
        ProtectionManager manager = (ProtectionManager) ZJViewerSdk.getInstance().getSystemService(ZJViewerSdk.PROTECTION_SERVICE);
        manager.setProtectionMode(deviceId, mode, param, new IResultCallback() {
            @Override
            public void onSuccess() {
                loadingDialog.dismiss();
                callback.onSuccess();
            }

            @Override
            public void onError(int errorCode) {
                loadingDialog.dismiss();
                KdToast.showFaildToast(R.string.warnning_request_failed);
                callback.onError(errorCode);
            }
        });
    }
}
