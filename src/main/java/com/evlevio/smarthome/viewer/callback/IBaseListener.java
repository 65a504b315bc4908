package com.evlevio.smarthome.viewer.callback;

/**
 * Marker base of the SDK notice listeners registered on ZJViewerSdk.
 */
public interface IBaseListener {
}
