/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.evlevio.smarthome.viewer.api.addDevice;

public final class AddDeviceMarkerK {

}
