package com.evlevio.smarthome.viewer.callback;

/**
 * A lens switch starts.
 */
public interface LensSwitchCallback {

    void startSwitch(int switchType);
}
