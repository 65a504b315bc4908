package com.evlevio.smarthome.viewer.api.activator;

/**
 * Network configuration of a device in a QR code the device's camera scans.
 */
public interface IZJQRActivator {
}
