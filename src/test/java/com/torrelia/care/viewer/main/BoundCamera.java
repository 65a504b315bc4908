package com.torrelia.care.viewer.main;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.api.preset.PresetManager;
import com.evlevio.smarthome.viewer.bean.config.PresetBean;
import com.evlevio.smarthome.viewer.callback.ICreateGroupCallback;
import com.evlevio.smarthome.viewer.callback.IGetUserIdCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;
import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.torrelia.framwork.manager.DeviceManager;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicReference;

import standin.Await;
import standin.Cloud;

/** The live-view tests' start: a fresh stand-in cloud, a new account signed in, one camera bound to it. */
public final class BoundCamera {
    private BoundCamera() {
    }

    public static IResultCallback into(AtomicReference<Integer> code) {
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

    /** Binds the device (a camera, doorbell or NVR) into the new account's new home; returns the home's group id. */
    public static String bind(String email, String deviceId) throws Exception {
        // The engine stand-in's test-only reset: every test signs up anew.
        Method reset = Class.forName("com.evlevio.smarthome.viewer.business.impl.StandInEngine")
                .getDeclaredMethod("resetCloud");
        reset.setAccessible(true);
        reset.invoke(null);
        Cloud.logIn(email);
        ZJViewerSdk sdk = ZJViewerSdk.getInstance();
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
        AtomicReference<Integer> code = new AtomicReference<>();
        sdk.newGroupInstance(group.get()).addDevice(deviceId, into(code));
        Await.until("binding", () -> code.get() != null);
        assertEquals(ErrorEnum.SUCCESS.intValue(), (int) code.get());
        // the device registers with the cloud a moment after binding; pages that check it first (Save, Rename) wait for that
        Await.until("the device online", () -> DeviceManager.getInstance().isDeviceOnline(deviceId));
        return group.get();
    }

    /** Registers another account (the one a camera is shared with); returns its user id, or "error N". */
    public static String registerFriend(String email, String password) throws InterruptedException {
        ZJViewerSdk sdk = ZJViewerSdk.getInstance();
        AtomicReference<Integer> code = new AtomicReference<>();
        sdk.getUserInstance().registerByEmail(email, password, into(code));
        Await.until("the friend's account", () -> code.get() != null);
        if (code.get() != ErrorEnum.SUCCESS.intValue()) {
            return "error " + code.get();
        }
        AtomicReference<String> friend = new AtomicReference<>();
        sdk.getUserInstance().getUserIdByEmail(email, new IGetUserIdCallback() {
            @Override
            public void onSuccess(String userId) {
                friend.set(userId);
            }

            @Override
            public void onError(int errorCode) {
                friend.set("error " + errorCode);
            }
        });
        Await.until("the friend's id", () -> friend.get() != null);
        return friend.get();
    }

    /** Saves a preset, with a small picture, on the bound PTZ camera. */
    public static void addPreset(String deviceId, int id, String name, boolean watched, int watchedPollTime)
            throws InterruptedException {
        AtomicReference<Integer> added = new AtomicReference<>();
        ZJViewerSdk.getInstance().getPresetInstance(RuntimeEnvironment.getApplication()).addOnePreset(deviceId, id,
                name, Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888), 1.0, watched, watchedPollTime,
                new PresetManager.IAddPresetCallback() {
                    @Override
                    public void onSuccess(PresetBean presetBean) {
                        added.set(ErrorEnum.SUCCESS.intValue());
                    }

                    @Override
                    public void onError(int errorCode) {
                        added.set(errorCode);
                    }
                });
        Await.until("preset " + name, () -> added.get() != null);
        assertEquals("preset " + name, ErrorEnum.SUCCESS.intValue(), (int) added.get());
    }
}
