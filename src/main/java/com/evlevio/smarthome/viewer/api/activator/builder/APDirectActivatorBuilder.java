package com.evlevio.smarthome.viewer.api.activator.builder;

/**
 * Parameters of an IZJAPDirectActivator, handed to IZJActivatorFactory.
 */
public class APDirectActivatorBuilder {
}
