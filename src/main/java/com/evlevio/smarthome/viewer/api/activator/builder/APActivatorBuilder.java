package com.evlevio.smarthome.viewer.api.activator.builder;

/**
 * Parameters of an IZJAPActivator, handed to IZJActivatorFactory.
 */
public class APActivatorBuilder {
}
