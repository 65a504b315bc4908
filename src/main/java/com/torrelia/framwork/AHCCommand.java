package com.torrelia.framwork;

import java.util.Map;

/** A command sent to a device through the custom command channel, and its reply. */
public interface AHCCommand {

    /** Gets the device's reply to one command. */
    interface CommandCallback {
        void onResponse(Map reply);
    }
}
