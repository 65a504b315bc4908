package com.evlevio.smarthome.viewer.business.impl;

import java.util.List;

/** Test code only: the verification codes the engine stand-in "sent" by mail or SMS (its outbox). */
public final class Outbox {
    private Outbox() {
    }

    /** The last code sent to the account, or null while none was sent. */
    public static String lastCode(String account) {
        StandInEngine e = StandInEngine.get();
        synchronized (e.lock) {
            List<String> sent = e.outbox;
            for (int i = sent.size() - 1; i >= 0; i--) {
                if (sent.get(i).startsWith(account + ": ")) {
                    return sent.get(i).substring(account.length() + 2);
                }
            }
            return null;
        }
    }

    /** A fresh stand-in cloud: no accounts, groups or bindings. */
    public static void resetCloud() {
        StandInEngine.resetCloud();
    }
}
