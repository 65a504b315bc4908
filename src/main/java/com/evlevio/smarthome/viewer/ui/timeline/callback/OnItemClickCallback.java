/*
 * Declares a generic callback that receives the clicked item.
 */
package com.evlevio.smarthome.viewer.ui.timeline.callback;

public interface OnItemClickCallback<T> {
    void onItemClick(T t);
}
