package com.evlevio.smarthome.viewer.receiver;

/**
 * Final class with no members; it declares no constants.
 */
public final class ReceiverConstantsA {
}
