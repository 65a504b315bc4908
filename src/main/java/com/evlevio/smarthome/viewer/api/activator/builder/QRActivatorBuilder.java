package com.evlevio.smarthome.viewer.api.activator.builder;

/**
 * Parameters of an IZJQRActivator, handed to IZJActivatorFactory.
 */
public class QRActivatorBuilder {
}
