package com.evlevio.smarthome.viewer.business.impl;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the vendor cloud's records as the vendor's web server reads them (the two servers
 * share them): an account's devices and a device's SIM card, for the web pages that offer a choice
 * of cameras or show a card's data. Reads the engine stand-in's state ({@link StandInEngine}).
 */
public final class CloudDirectory {
    private CloudDirectory() {
    }

    /** The devices of the groups the account owns or shares: id -> name, in binding order. */
    public static Map<String, String> devicesOf(String userId) {
        StandInEngine e = StandInEngine.get();
        Map<String, String> list = new LinkedHashMap<>();
        synchronized (e.lock) {
            for (StandInEngine.Group g : e.groups.values()) {
                if (userId.equals(g.ownerId) || g.members.containsKey(userId)) {
                    for (String id : g.deviceIds) {
                        StandInEngine.SimCamera c = e.device(id);
                        list.put(id, c == null ? id : String.valueOf(c.device.get("deviceName")));
                    }
                }
            }
        }
        return list;
    }

    /** A device's SIM card: iccid, totalMb, usedMb, daysLeft of its data package; null without one. */
    public static String[] simOf(String deviceId) {
        StandInEngine e = StandInEngine.get();
        synchronized (e.lock) {
            StandInEngine.SimCamera c = e.device(deviceId);
            return c == null || c.sim == null ? null : new String[] {c.sim.optString("iccid"),
                    c.sim.optString("totalMb"), c.sim.optString("usedMb"), c.sim.optString("daysLeft")};
        }
    }
}
