package com.evlevio.smarthome.viewer.callback;

/**
 * A value produced by the render view.
 */
public interface IResultValueCallback<T> {

    void onResult(T value);
}
