package com.evlevio.smarthome.viewer.business.impl;

import com.evlevio.smarthome.viewer.constant.ErrorEnum;
import com.evlevio.smarthome.viewer.constant.ServerStatusEnum;

/** Test code only: the cloud ends the phone's session (its token expired), and says so over the link. */
public final class Session {
    private Session() {
    }

    public static void expire() {
        StandInEngine e = StandInEngine.get();
        synchronized (e.lock) {
            e.token = null;
        }
        e.schedule(0, () -> e.answer("onServerStatusChange", ServerStatusEnum.DISCONNECTED.intValue(),
                ErrorEnum.UTOKEN_NOT_EXIST.intValue()));
    }
}
