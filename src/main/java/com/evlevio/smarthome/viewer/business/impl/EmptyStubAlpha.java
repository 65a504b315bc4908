/*
 * Declares an empty final class that has no fields or methods.
 */
package com.evlevio.smarthome.viewer.business.impl;

public final class EmptyStubAlpha {
}
