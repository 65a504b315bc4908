package com.evlevio.smarthome.viewer.business.impl;

/** Test code only: the cloud ends the phone's session (the account's tokens dropped), and says so over the link. */
public final class Session {
    private Session() {
    }

    public static void expire() {
        StandInEngine e = StandInEngine.get();
        synchronized (e.lock) {
            StandInEngine.dropSession(e.currentUser().userId);
        }
    }
}
