package com.evlevio.smarthome.viewer.business.impl;

import static org.junit.Assert.assertEquals;

import com.evlevio.smarthome.viewer.api.ZJViewerSdk;
import com.evlevio.smarthome.viewer.callback.ICreateGroupCallback;
import com.evlevio.smarthome.viewer.callback.IResultCallback;

import java.util.concurrent.atomic.AtomicReference;

import standin.Await;
import standin.Cloud;

/** Test helper: a fresh cloud (StandInEngine.resetCloud) and a new account that owns a simulated camera. */
public final class Owner {
    private Owner() {
    }

    /** Signs a new account in on a fresh cloud and binds the camera into its new home; returns the home's group id. */
    public static String ofCamera(String deviceId) throws InterruptedException {
        StandInEngine.resetCloud();
        Cloud.logIn();
        ZJViewerSdk sdk = ZJViewerSdk.getInstance();
        AtomicReference<String> groupId = new AtomicReference<>();
        sdk.getGroupManagerInstance().createGroup("Home", null, new ICreateGroupCallback() {
            @Override
            public void onSuccess(String createdGroupId, String extra) {
                groupId.set(createdGroupId);
            }

            @Override
            public void onError(int errorCode) {
                groupId.set("error " + errorCode);
            }
        });
        Await.until("the home", () -> groupId.get() != null);
        AtomicReference<String> bound = new AtomicReference<>();
        sdk.newGroupInstance(groupId.get()).addDevice(deviceId, new IResultCallback() {
            @Override
            public void onSuccess() {
                bound.set("ok");
            }

            @Override
            public void onError(int errorCode) {
                bound.set("error " + errorCode);
            }
        });
        Await.until("the camera", () -> bound.get() != null);
        assertEquals("ok", bound.get());
        return groupId.get();
    }

    /** A 30-day event-recording package for the camera, as a paid order gives, then a motion the camera sees now. */
    public static void motionUploaded(String deviceId) {
        StandInEngine.grantChargePackage(deviceId, 3, 30);
        StandInEngine.detectMotion(deviceId);
    }

    /** The accounts the cloud lets into a home besides its owner. */
    public static java.util.Set<String> membersOf(String groupId) {
        synchronized (StandInEngine.get().lock) {
            return new java.util.HashSet<>(StandInEngine.get().groups.get(groupId).members.keySet());
        }
    }

    /** The nickname the cloud keeps for the account. */
    public static String nickNameOf(String userId) {
        synchronized (StandInEngine.get().lock) {
            return StandInEngine.get().accounts.get(userId).nickName;
        }
    }

    /** Whether the camera holds a timer (record) policy that is switched on. */
    public static boolean timePolicyOpen(String deviceId) {
        synchronized (StandInEngine.get().lock) {
            for (Object p : StandInEngine.get().cameras.get(deviceId).timePolicies) {
                if (((com.evlevio.smarthome.viewer.bean.config.TimePolicyBean) p).isOpenFlag()) {
                    return true;
                }
            }
            return false;
        }
    }
}
