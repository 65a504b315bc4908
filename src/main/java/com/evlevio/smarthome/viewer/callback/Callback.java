/*
 * A bare signal with no data and no error method, so one lambda can implement it.
 */
package com.evlevio.smarthome.viewer.callback;

/**
 * Parameterless notification.
 */
public interface Callback {

    void onCall();
}
