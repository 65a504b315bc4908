/*
 * Declares an empty abstract class, so subclasses inherit no members from it.
 */
package com.evlevio.smarthome.viewer.api.addDevice.wifi;

public abstract class WifiMarkerC {
}
