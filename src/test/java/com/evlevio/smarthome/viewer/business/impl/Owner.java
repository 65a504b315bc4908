package com.evlevio.smarthome.viewer.business.impl;

/** Test helper: what the engine stand-in's cloud holds for the tests' accounts, homes and cameras. */
public final class Owner {
    private Owner() {
    }

    /** A 30-day event-recording package for the camera, as a paid order gives, then a motion the camera sees now. */
    public static void motionUploaded(String deviceId) {
        StandInEngine.grantChargePackage(deviceId, 3, 30);
        // the app reloads the camera's packages, as after a paid order
        com.torrelia.framwork.manager.ChargeManager.getInstance().refreshDevicePackages(deviceId);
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

    /** A setting of the camera's first lens as the camera keeps it. */
    public static Object camSetting(String deviceId, String key) {
        synchronized (StandInEngine.get().lock) {
            return StandInEngine.get().camProps(StandInEngine.get().cameras.get(deviceId), 0).get(key);
        }
    }
}
