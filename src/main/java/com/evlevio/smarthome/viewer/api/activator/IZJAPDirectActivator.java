package com.evlevio.smarthome.viewer.api.activator;

/**
 * Network configuration of a device in AP direct mode (the device is used over its own hotspot).
 */
public interface IZJAPDirectActivator {
}
