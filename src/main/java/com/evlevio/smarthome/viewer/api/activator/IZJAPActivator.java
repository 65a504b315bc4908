package com.evlevio.smarthome.viewer.api.activator;

/**
 * Network configuration of a device in AP mode (the phone joins the device's hotspot).
 */
public interface IZJAPActivator {
}
